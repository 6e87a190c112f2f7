/*
 * Stand-in for the EasyImage camera picker, which is not available here: it starts the camera
 * for a result, with the picture going to a new file of the app (shared through the app's
 * FileProvider), and hands that file's Uri back once the camera is done.
 */
package platform;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import java.io.File;

public final class EasyImageStorage {
    public static final int CAMERA_REQUEST_CODE = 34961;

    public final Context context;
    public final String folderName;
    public Uri pendingPicture;

    // The last argument is Kotlin's default-argument mask of the builder call.
    public EasyImageStorage(Context context, String folderName, int mask) {
        this.context = context;
        this.folderName = folderName;
    }

    public final void openCamera(Fragment fragment) {
        File folder = new File(this.context.getCacheDir(), this.folderName);
        folder.mkdirs();
        File picture = new File(folder, "camera_" + System.currentTimeMillis() + ".jpg");
        this.pendingPicture = FileProvider.getUriForFile(this.context, this.context.getPackageName() + ".easyimage", picture);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, this.pendingPicture);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        fragment.startActivityForResult(intent, CAMERA_REQUEST_CODE);
    }

    /**
     * The picture's Uri once the camera took it, else null.
     */
    public final Uri handleCameraResult(int resultCode) {
        Uri picture = resultCode == Activity.RESULT_OK ? this.pendingPicture : null;
        this.pendingPicture = null;
        return picture;
    }
}
