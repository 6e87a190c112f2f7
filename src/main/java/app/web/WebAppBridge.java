/*
 * JavaScript interface that lets the page in the web fragment ask for native actions. handleEvent
 * decodes a JSON event with the fragment's JSON mapper and dispatches on its name. The events are
 * a contacts permission request, a clipboard copy, opening a URL outside the app, and switching
 * pull-to-refresh on or off; unknown names do nothing, and any exception is shown as a toast. The
 * other methods open the settings or profile screen, or sign out and reload the page.
 */
package app.web;

import app.auth.AuthHeaderCall;
import app.auth.AuthViewModel;
import auth.SignOutResultCall;
import binding.FragmentBinding;
import json.JsonMapper;
import lazy.LazyValue;
import logging.Logger;
import navigation.TransitionType;
import permissions.PermissionRequest;
import runtime.NullChecks;
import app.util.FragmentExtensions;
import appcontext.AppContextProvider;
import ui.Notifier;
import ui.account.SettingsFragment;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Toast;

import com.zalbeno.nelsetteapp.Payload;
import com.zalbeno.nelsetteapp.WebViewEvent;

public final class WebAppBridge {

    public final WebFragment fragment;

    public WebAppBridge(WebFragment fragment) {
        this.fragment = fragment;
    }

    @JavascriptInterface
    public final void handleEvent(String jsonEvent) {
        WebFragment fragment = this.fragment;

        try {
            // The raw event is logged before parsing, so an event that fails to decode is still
            // logged.
            Logger.log(String.valueOf(jsonEvent));

            // If decoding throws, the catch block shows the error as a toast.
            WebViewEvent event = (WebViewEvent) ((JsonMapper) ((LazyValue) fragment.sessionHolder).getValue()).fromJson(
                    WebViewEvent.class, jsonEvent);

            String name = event.getName();
            // An event with no name is dropped with no feedback.
            if (name == null) {
                return;
            }

            String value;
            Payload payload;
            switch (name) {

                case "GetPhoneContacts":
                    // The request carries the message shown on refusal and the labels of its
                    // settings and close buttons. A grant is answered by PermissionDeniedListener,
                    // which sends the contacts to the page.
                    PermissionRequest request = new PermissionRequest();
                    request.deniedMessage = "Вы отклонили разрешение. Пожалуйста дайте разрешение через настройки";
                    request.settingsButtonText = "Настройки";
                    request.closeButtonText = "Закрыть";
                    request.deniedListener = new PermissionDeniedListener(fragment);
                    request.permissions = new String[]{"android.permission.READ_CONTACTS"};
                    request.request();

                    return;

                case "CopyTo\u0421lipboard":
                    Context context = fragment.getActivity();
                    // With no activity the clipboard is null, and nothing is copied.
                    ClipboardManager clipboard = (ClipboardManager) (context != null ? context.getSystemService("clipboard") : null);
                    payload = event.getPayload();
                    value = null;
                    if (payload != null) {
                        value = payload.getText();
                    }

                    // A missing payload or missing text copies an empty string; the first argument
                    // is only the clip's label.
                    ClipData clip = ClipData.newPlainText("Exampleapp copy to clipboard link", value == null ? "" : value);
                    if (clipboard != null) {
                        clipboard.setPrimaryClip(clip);
                        return;
                    }
                    return;

                case "OpenUrlInBrowser":
                    Logger.log("openInBrowser " + jsonEvent);
                    payload = event.getPayload();
                    if (payload != null) {
                        value = payload.getUrl();
                        if (value != null) {
                            // The URL goes into an ACTION_VIEW intent in the browsable category.
                            // Clearing the component and the selector leaves the choice of app to
                            // the system.
                            Intent intent = new Intent("android.intent.action.VIEW");
                            intent.setData(Uri.parse(value));
                            intent.addCategory(Intent.CATEGORY_BROWSABLE);
                            intent.setComponent(null);
                            intent.setSelector(null);
                            // If no app can handle the URL, startActivity throws
                            // ActivityNotFoundException, and the catch shows it as a toast.
                            fragment.startActivity(intent);
                            return;
                        }
                    }
                    return;

                case "EnablePullToRefresh":
                    // A detached fragment has no activity, and then the change is skipped.
                    Activity enableActivity = fragment.getActivity();
                    if (enableActivity != null) {
                        // SwipeToggleTask enables the swipe with mode 1 and disables it with mode
                        // 0. runOnUiThread is needed because the swipe layout must be changed on
                        // the UI thread.
                        enableActivity.runOnUiThread(new SwipeToggleTask(fragment, 1));
                        return;
                    }
                    return;

                case "DisablePullToRefresh":
                    Activity disableActivity = fragment.getActivity();
                    if (disableActivity != null) {
                        disableActivity.runOnUiThread(new SwipeToggleTask(fragment, 0));
                        return;
                    }
                    return;
            }

        } catch (Exception e) {
            // The toast shows the exception's class name and message, as toString gives them.
            CharSequence message = (CharSequence) e.toString();
            Context context = fragment.getContext();
            Toast.makeText(context, message, Toast.LENGTH_LONG).show();
        }
    }

    @JavascriptInterface
    public final void openNotifications() {
        TransitionType transition = TransitionType.SLIDE_FROM_BOTTOM;
        // An empty token counts as signed out: a notice is shown instead of the settings screen.
        // getToken must not return null here, or length() throws.
        if (((AppContextProvider) ((LazyValue) this.fragment.authTokenProvider).getValue()).getToken().length() == 0) {
            Notifier.show(this.fragment.requireContext(), "Нужно войти в приложение", 0);
        } else {
            FragmentExtensions.replaceFragment(this.fragment.getActivity(), new SettingsFragment(), transition, false, 8);
        }
    }

    @JavascriptInterface
    public final void openProfile() {
        TransitionType transition = TransitionType.SLIDE_FROM_BOTTOM;
        // The profile screen is an ActionFragment. It opens without any token check and slides in
        // from the bottom.
        FragmentExtensions.replaceFragment(this.fragment.getActivity(), new ActionFragment(), transition, false, 8);
    }

    @JavascriptInterface
    public final void signOut() {
        WebFragment fragment = this.fragment;
        // helper is the lazy value that holds the AuthViewModel.
        AuthViewModel viewModel = (AuthViewModel) ((LazyValue) fragment.helper).getValue();
        // getClass() serves only as a null check: it throws NullPointerException if the view model
        // is null.
        viewModel.getClass();
        // launchRequest receives the view model, an AuthHeaderCall and a SignOutResultCall built
        // on that view model, and 6 is passed through unchanged.
        FragmentExtensions.launchRequest(viewModel, new AuthHeaderCall(viewModel, null), new SignOutResultCall(viewModel, null), 6);

        // The reload is posted right after launchRequest returns and does not wait for the
        // sign-out result.
        FragmentBinding binding = fragment.binding;
        NullChecks.checkNotNull(binding);
        // Bridge methods run on the JavaBridge thread, and a WebView takes calls on the UI thread only.
        binding.webView.post(() -> binding.webView.loadUrl("https://site.example/matches/"));
    }
}
