/*
 * Shows ShareListItem entries as header rows and radio rows, in the same way as
 * ShareContactRadioAdapter but with ListRadioClickListener forwarding clicks. getItemViewType
 * returns 0 for headers and 1 otherwise, and onCreateViewHolder inflates the header or radio
 * layout for that code. onBindViewHolder then writes the text and checked state according to the
 * holder's class. Clicks reach the public listener with the row's bound position.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.recyclerview.widget.RecyclerView;

import io.quateren.quaterenVideoChat.R;

import java.util.List;

public class ShareListRadioAdapter extends RecyclerView.Adapter {

    public final List<ShareListItem> items;

    public ShareListRadioAdapter(Context context, List<ShareListItem> items) {
        this.items = items;
    }

    /**
     * onCreateViewHolder depends on these two codes; a new code would need its own branch there.
     */
    @Override
    public int getItemViewType(int position) {
        if (items.get(position).header) {
            return 0;
        } else {
            return 1;
        }
    }

    /**
     * A null list yields zero rows instead of an exception.
     */
    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * Ids are positions and shift when entries before them change.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder genericHolder, int position) {
        if (genericHolder instanceof ShareListRadioAdapter.HeaderViewHolder) {
            ShareListItem item = items.get(position);
            ShareListRadioAdapter.HeaderViewHolder holder = (ShareListRadioAdapter.HeaderViewHolder) genericHolder;
            holder.titleText.setText(item.text);
        }
        else if (genericHolder instanceof ShareListRadioAdapter.RadioViewHolder) {
           ShareListItem item = items.get(position);
            ShareListRadioAdapter.RadioViewHolder holder = (ShareListRadioAdapter.RadioViewHolder) genericHolder;
           holder.radioButton.setText(item.text);
           // The radio follows checked on every bind, so a click's on-screen check is replaced by
           // the stored flag when the row is rebound.
           holder.radioButton.setChecked(item.checked);
            // Each bind swaps in a listener for the current position, so a recycled holder never
            // reports its old position.
            holder.radioButton.setOnClickListener(new ListRadioClickListener(holder, position));

        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 0 ) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sharecontact_header, parent, false);
            return new ShareListRadioAdapter.HeaderViewHolder(view);
        } else if (viewType == 1 ) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sharecontact_item, parent, false);
            return new ShareListRadioAdapter.RadioViewHolder(view);
        }

        return null;
    }

    public class RadioViewHolder extends RecyclerView.ViewHolder {
        public AppCompatRadioButton radioButton;
        // enclosing adapter, read by the click listener
        final ShareListRadioAdapter adapter = ShareListRadioAdapter.this;

        public RadioViewHolder(@NonNull View itemView) {
            super(itemView);
            radioButton = itemView.findViewById(R.id.radioButton);
        }
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        public TextView titleText;

        public HeaderViewHolder(@NonNull View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.textView);
        }
    }

    /**
     * While left null, clicks produce no callback; it can be set at any time, since the listeners
     * read it only when a click happens.
     */
    public OnItemClickListener listener;




}
