/*
 * Forwards a click on a checkbox row to the adapter's item click listener, passing the list
 * position captured when the row was bound; nothing happens while no listener is set.
 */
package app.adapters;

import android.view.View;

public class ContactCheckBoxClickListener implements View.OnClickListener {

    public final ContactShareAdapter.CheckBoxHolder holder;
    public final int position;

    public ContactCheckBoxClickListener(ContactShareAdapter.CheckBoxHolder holder, int position) {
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
