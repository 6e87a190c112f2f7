/*
 * Stand-in for the runtime-permission library, which is not available here: it asks for the
 * permissions through the listener's activity and tells the listener; on a refusal it first shows
 * the denied message with a button to the app's settings and a close button.
 */
package permissions;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class PermissionRequest implements ActivityResultCallback<Map<String, Boolean>> {
    public String deniedMessage;
    public String settingsButtonText;
    public String closeButtonText;
    public PermissionListener deniedListener;
    public String[] permissions;
    public FragmentActivity activity;
    public ActivityResultLauncher<String[]> launcher;

    // The page may ask from the WebView's bridge thread: the request runs on the main thread.
    public final void request() {
        new Handler(Looper.getMainLooper()).post(this::ask);
    }

    private void ask() {
        this.activity = this.deniedListener.getFragment().requireActivity();
        List<String> missing = new ArrayList<>();
        for (String permission : this.permissions) {
            if (ContextCompat.checkSelfPermission(this.activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            this.deniedListener.onPermissionGranted();
            return;
        }
        this.launcher = this.activity.getActivityResultRegistry()
                .register("permissions.PermissionRequest", new ActivityResultContracts.RequestMultiplePermissions(), this);
        this.launcher.launch(missing.toArray(new String[0]));
    }

    @Override
    public final void onActivityResult(Map<String, Boolean> result) {
        this.launcher.unregister();
        List<String> denied = new ArrayList<>();
        for (String permission : this.permissions) {
            if (ContextCompat.checkSelfPermission(this.activity, permission) != PackageManager.PERMISSION_GRANTED
                    && !Boolean.TRUE.equals(result.get(permission))) {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            this.deniedListener.onPermissionGranted();
            return;
        }
        new AlertDialog.Builder(this.activity)
                .setMessage(this.deniedMessage)
                .setPositiveButton(this.settingsButtonText, (dialog, which) -> this.activity.startActivity(
                        new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", this.activity.getPackageName(), null))))
                .setNegativeButton(this.closeButtonText, null)
                .show();
        this.deniedListener.onPermissionDenied(denied);
    }
}
