/*
 * Forwards a click on a share-contact radio button to the owning adapter's listener. It passes the
 * row position captured at bind time and does nothing when no listener is set.
 */
package app.adapters;

import android.view.View;


public class ContactClickListener implements View.OnClickListener {

        public final ShareContactAdapter.ContactViewHolder holder;
        public final int position;

        public ContactClickListener(ShareContactAdapter.ContactViewHolder provider, int pos) {
            this.holder = provider;
            this.position = pos;
        }

        @Override
        public void onClick(View v) {

            if (holder.adapter.listener != null) {
                holder.adapter.listener.onItemClick(position);
            }
        }


}
