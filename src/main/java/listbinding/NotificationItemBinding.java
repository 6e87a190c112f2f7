/*
 * Holds the views of one notification row, which whoever inflated the row looks up and passes in,
 * since this class has no bind method. getRoot returns the row's ConstraintLayout for the view
 * holder.
 */
package listbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import viewbinding.LayoutBinding;

/**
 * Binding of the notification row (item_notification).
 */
public final class NotificationItemBinding implements LayoutBinding {
    public final ConstraintLayout root;
    /**
     * The constructor takes the views in this field order, with the icon before the three texts.
     */
    public final ImageView statusIcon;
    public final TextView actionView;
    public final TextView timeView;
    public final TextView titleView;

    public NotificationItemBinding(ConstraintLayout root, ImageView statusIcon, TextView actionView, TextView timeView, TextView titleView) {
        this.root = root;
        this.statusIcon = statusIcon;
        this.actionView = actionView;
        this.timeView = timeView;
        this.titleView = titleView;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
