package app.web;

public final class PermissionDeniedListener {

    public final WebFragment fragment;

    public PermissionDeniedListener(WebFragment fragment) {
        this.fragment = fragment;
    }

}
