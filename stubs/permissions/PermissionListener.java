/*
 * Stand-in for the runtime-permission library's listener (see PermissionRequest).
 */
package permissions;

import androidx.fragment.app.Fragment;

import java.util.List;

public interface PermissionListener {
    // The screen whose activity asks.
    Fragment getFragment();

    void onPermissionGranted();

    void onPermissionDenied(List<String> deniedPermissions);
}
