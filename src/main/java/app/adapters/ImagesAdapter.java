/*
 * Shows a grid of MediumItem entries, each cell a thumbnail with a delete icon. Binding loads the
 * medium's thumbnail URL through ImageUtils with center crop. When there is no medium or no
 * thumbnail, it clears the view through Glide instead. The delete icon is shown only for entries
 * flagged deletable, and no click handling is wired here.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.quateren.quateren_videochat.utils.ImageUtils;

import io.quateren.quaterenVideoChat.R;

import java.util.List;

import util.StringUtils;

public class ImagesAdapter extends RecyclerView.Adapter {

    public final List<MediumItem> items;
    public Context context;

    public ImagesAdapter(Context context, List<MediumItem> items) {
        this.items = items;
        this.context = context;
    }

    /**
     * Calls size on items directly, so the list given to the constructor must be non-null.
     */
    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder genericHolder, int position) {
        MediumItem item = items.get(position);
        ImageViewHolder holder = (ImageViewHolder) genericHolder;

        // Without a thumbnail, the image view is cleared, so a recycled cell drops its previous
        // picture.
        if (item.medium != null && !StringUtils.isEmpty(item.medium.getThumb())) {
            ImageUtils.loadImageUrl(context, item.medium.getThumb(), holder.image, null, ImageView.ScaleType.CENTER_CROP);
        } else {
            Glide.with(context).clear(holder.image);
        }

        // GONE rather than INVISIBLE lets the cell reclaim the icon's space; both branches are
        // needed because a recycled holder keeps its last visibility.
        if (item.deletable) {
            holder.deleteImage.setVisibility(View.VISIBLE);
        } else {
            holder.deleteImage.setVisibility(View.GONE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.griditem_images, parent, false);
        return new ImageViewHolder(view);
    }

    /**
     * Ids equal positions, so they follow an entry's place in the list rather than the entry
     * itself.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    public class ImageViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public ImageView deleteImage;


        public ImageViewHolder(View view) {
            super(view);
            CardView containerView = view.findViewById(R.id.container_imageView);
            image = view.findViewById(R.id.imageView);
            deleteImage = view.findViewById(R.id.imageView_delete);
        }
    }
}
