/*
 * Shows a grid of OperationItem entries as service cells. Each bind writes the operation's title
 * and its price, formatted in German style with a euro sign. It also colors a button and labels it
 * according to the operation's internal status. The delete button is shown only for deletable
 * entries, and title, price and button are left untouched when an entry has no operation.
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

import io.quateren.quaterenVideoChat.R;

import java.util.List;
import java.util.Locale;

import util.StringUtils;

public class OperationsAdapter extends RecyclerView.Adapter {

    public final List<OperationItem> items;
    /**
     * Supplies resources for colors and strings during binds.
     */
    public Context context;

    public OperationsAdapter(Context context, List<OperationItem> items) {
        this.items = items;
        this.context = context;
    }

    /**
     * items must be non-null, since size is called on it directly.
     */
    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder genericHolder, int position) {
        // Always true here, as onCreateViewHolder creates only OperationViewHolder.
        if (genericHolder instanceof OperationViewHolder) {
            OperationItem item = items.get(position);
            OperationViewHolder holder = (OperationViewHolder) genericHolder;

            // With a null operation, the title, price and button keep whatever a recycled holder
            // last showed; only the delete button is reset below.
            if(item.operation != null) {

                // An empty title or price empties its text, so a recycled cell shows none of the
                // previous row's.
                if (!StringUtils.isEmpty(item.operation.getTitle())) {
                    holder.titleText.setText(item.operation.getTitle());
                } else {
                    holder.titleText.setText("");
                }

                // Subtitle
                if (!StringUtils.isEmpty(item.operation.getPrice())) {
                    double price = 0d;
                    // Text that is not a number, such as "n/a", leaves price at 0 and shows "0,00
                    // €".
                    try {
                        price = Double.parseDouble(item.operation.getPrice());
                    }catch (NumberFormatException nex) {
                        // Error parsing: keep 0
                    }
                    // The German locale uses a comma as decimal separator and rounds to two
                    // places: "12.5" becomes "12,50 €" and "3.456" becomes "3,46 €".
                    String formatted = String.format(Locale.GERMAN, "%.2f", price);
                    String priceText = formatted + " \u20AC";

                    holder.subtitleText.setText(priceText);
                } else {
                    // An empty price clears the subtitle rather than showing a zero price.
                    holder.subtitleText.setText("");
                }

                // RECOMMENDED, URGENT and MANDATORY each get their own color and label; every
                // other status falls through to the miscellaneous color and label.
                switch (item.operation.getInternalStatus()) {
                    case RECOMMENDED:
                        holder.buttonImage.setColorFilter(context.getResources().getColor(R.color.operationcolor_RECOMMENDED));
                        TextViewHelper.setTextFromResource(context, R.string.transfer_title_operations_RECOMMENDED, holder.buttonText);
                        break;
                    case URGENT:
                        holder.buttonImage.setColorFilter(context.getResources().getColor(R.color.operationcolor_URGENT));
                        TextViewHelper.setTextFromResource(context, R.string.transfer_title_operations_URGENT, holder.buttonText);
                        break;
                    case MANDATORY:
                        holder.buttonImage.setColorFilter(context.getResources().getColor(R.color.operationcolor_MANDATORY));
                        TextViewHelper.setTextFromResource(context, R.string.transfer_title_operations_MANDATORY, holder.buttonText);
                        break;
                    default:
                        holder.buttonImage.setColorFilter(context.getResources().getColor(R.color.operationcolor_MISCELLANEOUS));
                        TextViewHelper.setTextFromResource(context, R.string.transfer_title_operations_MISCELLANEOUS, holder.buttonText);
                        break;
                }
            }

            // Set in both branches so a recycled holder never keeps the previous entry's
            // visibility.
            if (item.deletable) {
                holder.deleteButton.setVisibility(View.VISIBLE);
            } else {
                holder.deleteButton.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.griditem_services, parent, false);
        return new OperationViewHolder(view);
    }

    /**
     * Ids are positions, so an entry's id shifts when earlier entries are added or removed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    public class OperationViewHolder extends RecyclerView.ViewHolder {
        public TextView titleText;
        public TextView subtitleText;
        public ImageView buttonImage;
        public TextView buttonText;
        public ImageView deleteButton;


        /**
         * Looks up the five views once per holder so that later binds reuse them.
         */
        public OperationViewHolder(View view) {
            super(view);
            titleText = view.findViewById(R.id.textView_title);
            subtitleText = view.findViewById(R.id.textView_subtitle);
            buttonImage = view.findViewById(R.id.imageView_button);
            buttonText = view.findViewById(R.id.textView_button);
            deleteButton = view.findViewById(R.id.imageView_button_delete);
        }
    }
}
