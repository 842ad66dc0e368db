/*
 * Row data for ShareListRadioAdapter: header picks the row type, checked sets the radio state.
 */
package app.adapters;

public class ShareListItem {
        public String text = "";
        public boolean header = false;
        public boolean checked = false;
}
