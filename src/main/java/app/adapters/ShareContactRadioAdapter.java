/*
 * Shows ShareContactItem entries as header rows and single-choice radio rows. getItemViewType maps
 * each entry to code 0 or 1, onCreateViewHolder inflates the header or radio layout for that code,
 * and onBindViewHolder fills the holder according to its class. Radio rows get a fresh
 * RadioClickListener on each bind, which reads the adapter's public listener field only when
 * clicked.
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

public class ShareContactRadioAdapter extends RecyclerView.Adapter {

    public final List<ShareContactItem> items;

    public ShareContactRadioAdapter(Context context, List<ShareContactItem> items) {
        this.items = items;
    }

    /**
     * Code 0 marks a header and 1 a radio row; onCreateViewHolder relies on the same codes.
     */
    @Override
    public int getItemViewType(int position) {
        if (items.get(position).header) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder genericHolder, int position) {
        if (genericHolder instanceof HeaderViewHolder) {
            ShareContactItem item = items.get(position);
            HeaderViewHolder holder = (HeaderViewHolder) genericHolder;
            // Headers show the item's text, not its name field.
            holder.titleText.setText(item.text);
        }
        else if (genericHolder instanceof RadioViewHolder) {
           ShareContactItem item = items.get(position);
           RadioViewHolder holder = (RadioViewHolder) genericHolder;
           holder.radioButton.setText(item.text);
           // Only the clicked radio changes on screen; other rows change only when their checked
           // flags are updated and the rows are rebound.
           holder.radioButton.setChecked(item.checked);
           // Replacing the listener on each bind keeps the reported position matched to the row's
           // current position.
           holder.radioButton.setOnClickListener(new RadioClickListener(holder, position));

        }
  }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 0 ) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sharecontact_header, parent, false);
            return new HeaderViewHolder(view);
        } else if (viewType == 1 ) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sharecontact_item, parent, false);
            return new RadioViewHolder(view);
        }
        return null;
    }

    public class RadioViewHolder extends RecyclerView.ViewHolder {
            public AppCompatRadioButton radioButton;
            // enclosing adapter, read by the click listener
            final ShareContactRadioAdapter adapter = ShareContactRadioAdapter.this;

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
     * While null, a click only checks the radio on screen and no callback runs.
     */
    public OnItemClickListener listener;
}
