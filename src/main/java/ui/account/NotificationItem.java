/*
 * Immutable notification row data for NotificationAdapter, with value equality over all five
 * fields. Its layout id R.layout.item_notification is passed to ListItem and later returned as the
 * row's view type.
 */
package ui.account;

import com.zalbeno.nelsetteapp.R;
import helpers.StringHelpers;

import items.ListItem;

import runtime.NullChecks;

public final class NotificationItem extends ListItem {
    public final String action;
    public final String time;
    public final String title;
    public final String link;
    public final boolean read;
    public NotificationItem(String title, String action, String time, boolean read, String link) {
        super(R.layout.item_notification);
        // Only time is checked for null; title, action and link may be null, and equals and
        // hashCode both handle that.
        NullChecks.checkParameter("time", time);
        this.title = title;
        this.action = action;
        this.time = time;
        this.read = read;
        this.link = link;
    }

    @Override
    public final boolean equals(final Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof NotificationItem)) {
            return false;
        }
        final NotificationItem item = (NotificationItem) other;
        // equals compares exactly the fields that hashCode mixes, so equal items get equal hashes.
        if (!NullChecks.areEqual(this.title, item.title)) {
            return false;
        } else if (!NullChecks.areEqual(this.action, item.action)) {
            return false;
        } else if (!NullChecks.areEqual(this.time, item.time)) {
            return false;
        } else if (this.read != item.read) {
            return false;
        } else return NullChecks.areEqual(this.link, item.link);
    }

    @Override
    public final int hashCode() {
        // Fields are combined with factor 31 in the order title, action, time, read, link. read
        // adds 1231 or 1237, the values Boolean.hashCode uses; a null field adds 0.
        return (this.link == null ? 0 : this.link.hashCode())
            + ((StringHelpers.mixHash(this.time, StringHelpers.mixHash(this.action, (this.title == null ? 0 : this.title.hashCode()) * 31, 31), 31)
            + (this.read ? 1231 : 1237)) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder;
        stringBuilder =
            new StringBuilder("NotificationItem(title=").append(this.title).append(", action=");
        stringBuilder =
            stringBuilder
                .append(this.action)
                .append(", time=")
                .append(this.time)
                .append(", read=")
                .append(this.read)
                .append(", link=");
        // Produces for example NotificationItem(title=Sale, action=Open, time=now, read=false,
        // link=x); appendClosing adds the link and the closing parenthesis.
        return StringHelpers.appendClosing(stringBuilder, this.link, ')');
    }
}
