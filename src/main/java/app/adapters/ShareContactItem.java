/*
 * Row data for ShareContactRadioAdapter: header picks the row type, checked sets the radio state.
 */
package app.adapters;

public class ShareContactItem {
    public String name = "";
    public String text = "";
    public boolean header = false;
    public boolean checked = false;
}
