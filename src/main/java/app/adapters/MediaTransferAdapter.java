/*
 * Shows a grid of Videochatorder entries, one cell per order. Each bind fills the cell from the
 * order: the customer title or a fallback string, and the formatted creation date with a postfix.
 * It also sets a status icon picked from the internal order status, a thumbnail from the first
 * image or video medium, and a delete button shown only in delete mode. The adapter keeps the list
 * it was given and reads it on every bind, so changes to that list appear once the caller notifies
 * the adapter.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quateren.quateren_videochat.backend_sdk.models.enums.MediaType;
import com.quateren.quateren_videochat.backend_sdk.models.singleorder.Medium;
import com.quateren.quateren_videochat.backend_sdk.models.singleorder.Videochatorder;
import com.quateren.quateren_videochat.utils.ImageUtils;

import io.quateren.quaterenVideoChat.R;

import java.util.List;

import util.StringUtils;

/*
 * Adapter for the media transfer order grid
 *
 * */
public class MediaTransferAdapter extends RecyclerView.Adapter {

    /** data store **/
    public final List<Videochatorder> items;
    /**
     * Used for string lookups, date formatting and image loading during binds.
     */
    public Context context;

    public class MediaViewHolder extends RecyclerView.ViewHolder {
        public ImageView buttonImage;
        public ImageView titleImage;
        public TextView titleText;
        public TextView subtitleText;
        public ImageView deleteButton;

        public MediaViewHolder(View view) {
            super(view);
            buttonImage = view.findViewById(R.id.imageView_button);
            titleImage = view.findViewById(R.id.imageView_title);
            titleText = view.findViewById(R.id.textView_title);
            subtitleText = view.findViewById(R.id.textView_subtitle);
            deleteButton = view.findViewById(R.id.btn_delete);
        }
    }

    public MediaTransferAdapter(Context context, List<Videochatorder> items) {
        this.items = items;
        this.context = context;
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
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder genericHolder, int position) {

        Videochatorder item = items.get(position);
        MediaViewHolder holder = (MediaViewHolder) genericHolder;

        // Title
        String mediaName = context.getString(R.string.mediatransfer_unknownCustomer);
        // The unknown-customer string stays when the order has no customer or the customer's title
        // is empty.
        if (item.getCustomer() != null && !StringUtils.isEmpty(item.getCustomer().getTitle())) {
            mediaName = item.getCustomer().getTitle();
        }
        holder.titleText.setText(mediaName);

        // Subtitle
        String subTitle = "";
        // Without a creation date the subtitle stays empty, so a recycled cell does not keep the
        // previous order's date; otherwise it is the formatted date, a space and the postfix
        // string.
        if (!StringUtils.isEmpty(item.getCrdate())) {
            subTitle = StringUtils.formatDate(context, item.getCrdate());
            subTitle += " " + context.getResources().getString(R.string.appointment_dateTime_postfix);
        }

        holder.subtitleText.setText(subTitle);


        // Image
        switch (item.getInternalOrderStatus()) {
            // Each of the four listed statuses gets its own icon and UNKNOWN clears the image; any
            // other value hits default and leaves whatever image the view already shows.
            case PENDING:
                ImageUtils.loadImage(context, R.drawable.ic_loading, holder.titleImage);
                break;
            case READ:
                ImageUtils.loadImage(context, R.drawable.ic_read, holder.titleImage);
                break;
            case SEND:
                ImageUtils.loadImage(context, R.drawable.ic_send, holder.titleImage);
                break;
            case APPROVED:
                ImageUtils.loadImage(context, R.drawable.ic_approved, holder.titleImage);
                break;
            case UNKNOWN:
                holder.titleImage.setImageBitmap(null);
                break;
            default:
                break;
        }


        // Image
        String imageUrl = null;
        // Only the first medium of type IMAGE or VIDEO counts; the loop stops there even when that
        // medium's thumbnail is empty, and later media are not tried.
        if (item.getMedia() != null && item.getMedia().size() > 0) {
            for (Medium m : item.getMedia()) {
                if (m.getMediaType() == MediaType.IMAGE || m.getMediaType() == MediaType.VIDEO) {
                    imageUrl = m.getThumb();
                    break;
                }
            }
        }


        // A null or empty URL, which includes orders without media, shows the placeholder
        // drawable.
        if (!StringUtils.isEmpty(imageUrl)) {
            ImageUtils.loadImageUrl(context, imageUrl, holder.buttonImage, null, ImageView.ScaleType.CENTER_INSIDE);

        } else {
            holder.buttonImage.setImageResource(R.drawable.ic_placeholder);
        }


        // Delete button visibility
        if (item.isDeleteMode()) {
            // Both branches are set because a recycled holder keeps the visibility from its last
            // order.
            holder.deleteButton.setVisibility(View.VISIBLE);
        } else {
            holder.deleteButton.setVisibility(View.GONE);
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mediatransfer_grid_item, parent, false);
        return new MediaViewHolder(view);
    }


}
