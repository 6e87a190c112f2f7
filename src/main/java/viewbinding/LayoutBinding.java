/*
 * SmsVerificationBinding implements it by returning its root ConstraintLayout.
 */
package viewbinding;

import android.view.View;

/**
 * A view binding: the views of one layout, under its root.
 */
public interface LayoutBinding {
    View getRoot();
}
