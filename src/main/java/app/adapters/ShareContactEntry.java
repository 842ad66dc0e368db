package app.adapters;


/**
 * One row of the share-contact list; header rows show their subtitle as the title.
 */
public class ShareContactEntry {

    public String id = "";
    public String title = "";
    public String subtitle = "";
    public boolean isHeader = false;
    public boolean isSelected = false;
}
