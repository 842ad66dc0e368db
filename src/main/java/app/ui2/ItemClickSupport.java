/*
 * Gives a RecyclerView item clicks that report the adapter position. Only one instance is kept per
 * RecyclerView, stored in its tag under R.id.item_click_support, so get returns the same object on
 * every call. A click handler is put on each child view as it attaches, but only when
 * onItemClickListener is already set. A click is then mapped to its view holder and forwarded with
 * the view.
 */
package app.ui2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import io.quateren.quaterenVideoChat.R;

public class ItemClickSupport {

    public final RecyclerView recyclerView;

    public RecyclerView.OnChildAttachStateChangeListener attachListener = new RecyclerView.OnChildAttachStateChangeListener() {

        @Override
        public void onChildViewAttachedToWindow(View view) {

            // Children attached while the listener is null get no handler, so a listener set later
            // only reaches views attached after that.
            if (onItemClickListener != null) {
                view.setOnClickListener(internalClickListener);
            }
        }

        // Nothing is removed on detach, so a recycled view keeps its click handler.
        @Override
        public void onChildViewDetachedFromWindow(View view) {

        }
    };

    public OnItemClickListener onItemClickListener;

    public View.OnClickListener internalClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // This check covers a listener that was cleared after the view got its handler.
            if (onItemClickListener != null) {
                RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(v);
                // The position can be RecyclerView.NO_POSITION (-1) while an adapter update is
                // pending, and it is passed on unchanged.
                onItemClickListener.onItemClicked(recyclerView, holder.getAdapterPosition(), v);
            }
        }
    };

    public View.OnLongClickListener internalLongClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            // Returning false leaves the long click unconsumed.
            return false;
        }
    };

    public ItemClickSupport(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        // The tag is what lets get find this instance again instead of adding a second attach
        // listener.
        recyclerView.setTag(R.id.item_click_support, this);
        // 注册子视图附着监听器
        recyclerView.addOnChildAttachStateChangeListener(attachListener);
    }

    public static ItemClickSupport get(RecyclerView recyclerView) {
        ItemClickSupport ics = (ItemClickSupport) recyclerView.getTag(R.id.item_click_support);
        if (ics == null) {
            ics = new ItemClickSupport(recyclerView);
        }
        return ics;
    }

    public interface OnItemClickListener {
        void onItemClicked(RecyclerView recyclerView, int position, View v);
    }
}
