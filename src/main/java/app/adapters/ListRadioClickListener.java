/*
 * Forwards a click on a radio row of ShareListRadioAdapter to that adapter's item listener with
 * the position bound at that time, and does nothing while no listener is set.
 */
package app.adapters;

import android.view.View;

public class ListRadioClickListener implements View.OnClickListener {

    public final ShareListRadioAdapter.RadioViewHolder holder;
    public final int position;

    public ListRadioClickListener(ShareListRadioAdapter.RadioViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (holder.adapter.listener != null) {
            holder.adapter.listener.onItemClick(position);
        }
    }
}
