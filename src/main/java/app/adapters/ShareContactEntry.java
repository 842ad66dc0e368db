package app.adapters;


/**
 * One row of the share-contact list; a channel row keeps its uid in subtitle, a colleague row in id.
 */
public class ShareContactEntry {

    public String id = "";
    public String title = "";
    public String subtitle = "";
    public boolean isHeader = false;
    public boolean isSelected = false;
}
