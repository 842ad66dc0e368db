/*
 * Holds one option row: a key, a display label, and header and selection flags.
 */
package app.adapters;


public class OptionItem {

    public String key = "";
    public String label = "";
    public boolean isHeader = false;
    public boolean isSelected = false;
}
