/*
 * Shows ShareContactEntry rows as headers (type 0) or radio-button contact rows (type 1). Each
 * contact bind attaches a fresh ContactClickListener that carries the row position and reports
 * clicks to the public listener field. The adapter never changes isSelected itself. Whoever
 * handles the click must update the entries and notify the adapter for the check mark to move.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.recyclerview.widget.RecyclerView;

import io.quateren.quaterenVideoChat.R;

import java.util.List;


public class ShareContactAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final List<ShareContactEntry> items;

    public ShareContactAdapter(Context context, List<ShareContactEntry> items) {
        this.items = items;
    }

    /**
     * May stay null; clicks are then ignored by ContactClickListener.
     */
    public OnItemClickListener listener;


    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        final ShareContactEntry item = items.get(position);
        // These numbers must match the types onCreateViewHolder switches on.
        if (item.isHeader) return 0;
        else return 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof ShareHeaderViewHolder) {
            ShareContactEntry e = items.get(position);
            ShareHeaderViewHolder h = (ShareHeaderViewHolder) holder;
            h.titleView.setText(e.title);
        } else if (holder instanceof ContactViewHolder) {
            ShareContactEntry e = items.get(position);
            ContactViewHolder h = (ContactViewHolder) holder;
            h.radioButton.setText(e.title);
            // Set on every bind so a recycled button does not keep the previous row's checked
            // state.
            h.radioButton.setChecked(e.isSelected);


            // A new listener replaces the one left on the recycled button, so clicks report the
            // current position.
            ContactClickListener contactClickListener = new ContactClickListener(h, position);
            h.radioButton.setOnClickListener(contactClickListener);
        }


    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == 0) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.sharecontact_header, parent, false);
            return new ShareHeaderViewHolder(v);
        } else if (viewType == 1) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.sharecontact_item, parent, false);
            return new ContactViewHolder(v);
        }

        return null;
    }

    @Override
    public long getItemId(int position) {
        // IDs equal positions, so they identify slots rather than contacts.
        return position;
    }

    public class ShareHeaderViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;

        public ShareHeaderViewHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.textView);
        }
    }

    public class ContactViewHolder extends RecyclerView.ViewHolder {

        public AppCompatRadioButton radioButton;
        // owning adapter, read by ContactClickListener
        public final ShareContactAdapter adapter = ShareContactAdapter.this;

        public ContactViewHolder(View view) {
            super(view);
            radioButton = view.findViewById(R.id.radioButton);
        }
    }


}
