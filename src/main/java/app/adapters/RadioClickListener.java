/*
 * Forwards a click on a radio row of ShareContactRadioAdapter to that adapter's item listener with
 * the position captured at bind time, and does nothing while no listener is set.
 */
package app.adapters;

import android.view.View;

public class RadioClickListener implements View.OnClickListener {

        public final ShareContactRadioAdapter.RadioViewHolder holder;
        public final int position;

        public RadioClickListener(ShareContactRadioAdapter.RadioViewHolder holder, int position) {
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
