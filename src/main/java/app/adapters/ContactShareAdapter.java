/*
 * Shows a list of OptionItem entries as a mix of header rows and checkbox rows. getItemViewType
 * tags each entry, onCreateViewHolder inflates the matching layout for that tag, and
 * onBindViewHolder fills the holder according to its class. Each bind attaches a fresh
 * ContactCheckBoxClickListener, which reads the public listener field only at click time, so the
 * listener can be set or replaced after the adapter is built.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import io.quateren.quaterenVideoChat.R;

import java.util.List;

public class ContactShareAdapter extends RecyclerView.Adapter {

    public final List<OptionItem> items;

    public ContactShareAdapter(Context context, List<OptionItem> items) {
        this.items = items;
    }

    /**
     * Code 0 marks a header and 1 a checkbox row; onCreateViewHolder must use the same codes.
     */
    @Override
    public int getItemViewType(int position) {
        if (items.get(position).isHeader) {
            return 0;
        } else {
            return 1; // checkbox
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * The id is the position itself, so an entry's id changes when entries before it are inserted
     * or removed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder genericHolder, int position) {
        if (genericHolder instanceof HeaderHolder) {
            OptionItem item = items.get(position);
            HeaderHolder holder = (HeaderHolder) genericHolder;
            holder.titleText.setText(item.label);
        }
        else if (genericHolder instanceof CheckBoxHolder) {

            OptionItem item = items.get(position);
            CheckBoxHolder holder = (CheckBoxHolder) genericHolder;
            holder.checkBox.setText(item.label);
            // Clicks do not write back to isSelected here, so a toggle shown on screen is replaced
            // by the stored value the next time the row is bound.
            holder.checkBox.setChecked(item.isSelected);
            // A new listener on each bind replaces the one that held the row's earlier position.
            holder.checkBox.setOnClickListener(new ContactCheckBoxClickListener(holder, position));

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if(viewType == 0){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sharecontact_header, parent, false);
            return new HeaderHolder(view);
        }else if (viewType == 1) {

            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sharecontact_multichoice_item, parent, false);
            return new CheckBoxHolder(view);
        }
        return null;
    }

    public class CheckBoxHolder extends RecyclerView.ViewHolder {
        public CheckBox checkBox;
        // enclosing adapter, read by the click listener
        final ContactShareAdapter adapter = ContactShareAdapter.this;

        public CheckBoxHolder(@NonNull View itemView) {
            super(itemView);
            checkBox = itemView.findViewById(R.id.checkBox);
        }
    }

    public class HeaderHolder extends RecyclerView.ViewHolder {
        public TextView titleText;

        public HeaderHolder(@NonNull View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.textView);
        }
    }

    public OnItemClickListener listener;
}
