/*
 * Chrome client for the web fragment's WebView that turns page alerts into a share sheet and sends
 * file chooser requests to the camera. onShowFileChooser stores the page's callback on the
 * fragment. It then either opens the camera through the fragment's lazily built image picker or
 * asks for the camera permission with the fragment's request code.
 */
package app.web;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.core.content.ContextCompat;

import lazy.LazyValue;
import platform.EasyImageStorage;
import runtime.NullChecks;

public final class BridgeChromeClient extends WebChromeClient {
    public final WebFragment fragment;

    public BridgeChromeClient(WebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        // The alert is shared as plain text through the system chooser.
        Intent intent = new Intent("android.intent.action.SEND");
        intent.putExtra("android.intent.extra.TEXT", url);
        if (message != null) {
            // putExtra overwrites the same key, so a non-null message replaces the URL as the
            // shared text.
            intent.putExtra("android.intent.extra.TEXT", message);
        }

        intent.setType("text/plain");
        Intent chooser = Intent.createChooser(intent, "");
        this.fragment.startActivity(chooser);
        // The base handler still runs, and its result is returned to the WebView.
        return super.onJsAlert(view, url, message, result);
    }

    @Override
    public final boolean onShowFileChooser(WebView webView, ValueCallback filePathCallback, FileChooserParams fileChooserParams) {
        NullChecks.checkParameter("webView", webView);
        NullChecks.checkParameter("filePathCallback", filePathCallback);
        NullChecks.checkParameter("fileChooserParams", fileChooserParams);
        // The callback is stored before either branch, so it is set even when only a permission
        // request follows.
        this.fragment.fileCallback = filePathCallback;
        // 0 is PackageManager.PERMISSION_GRANTED.
        if (ContextCompat.checkSelfPermission(this.fragment.requireContext(), "android.permission.CAMERA") == 0) {
            ((EasyImageStorage) ((LazyValue) this.fragment.imagePicker).getValue()).openCamera(this.fragment);
            return true;
        } else {
            // Runtime permission requests exist only from API 23. Below that, this branch only
            // returns false.
            if (Build.VERSION.SDK_INT >= 23) {
                Activity activity = this.fragment.getActivity();
                // A detached fragment has no activity, and then no request is made.
                if (activity != null) {
                    activity.requestPermissions(new String[]{"android.permission.CAMERA"}, this.fragment.permissionRequestCode);
                }
            }

            return false;
        }
    }
}
