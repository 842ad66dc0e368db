/*
 * Callback the share adapters call with the clicked row's bound position.
 */
package app.adapters;

public interface OnItemClickListener {
    void onItemClick(int position);
}
