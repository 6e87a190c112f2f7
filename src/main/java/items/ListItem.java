/*
 * Base of adapter rows, where the view type alone tells the adapter which layout to inflate.
 */
package items;

/**
 * A row of a list; its view type is the row's layout id.
 */
public abstract class ListItem {
    public final int viewType;

    public ListItem(int viewType) {
        this.viewType = viewType;
    }
}
