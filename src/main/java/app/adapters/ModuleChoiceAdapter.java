/*
 * Shows a grid of ModuleChoiceItem entries, each with an icon, a title and a subtitle. All three
 * come from resource ids stored on the item, so the adapter does no text or image formatting of
 * its own. It inflates one layout for every cell and binds the fields straight through.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import io.quateren.quaterenVideoChat.R;

import java.util.List;

public class ModuleChoiceAdapter extends RecyclerView.Adapter {

    /** data store **/
    public final List<ModuleChoiceItem> items;

    public class ModuleViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public TextView titleText;
        public TextView subtitleText;

        public ModuleViewHolder(View view) {
            super(view);
            ConstraintLayout containerView = view.findViewById(R.id.constraintLayout);
            titleText = view.findViewById(R.id.textView_title);
            subtitleText = view.findViewById(R.id.textView_subtitle);
            imageView = view.findViewById(R.id.imageView);
        }
    }

    public ModuleChoiceAdapter(Context context, List<ModuleChoiceItem> items) {
        this.items = items;
    }

    /**
     * Calls size directly, so items must not be null.
     */
    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Ids equal positions and shift when earlier entries are added or removed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder genericHolder, int position) {

        ModuleChoiceItem item = items.get(position);
        ModuleViewHolder holder = (ModuleViewHolder) genericHolder;

        // Title
        holder.titleText.setText(item.title);
        // The subtitle, like the title above, is an int, so setText reads it as a string resource
        // id; iconRes is likewise read as a drawable resource id.
        holder.subtitleText.setText(item.subtitle);
        holder.imageView.setImageResource(item.iconRes);
        
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every position uses this single layout, as getItemViewType is not overridden.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.modulechoice_griditem, parent, false);
        return new ModuleViewHolder(view);
    }

}
