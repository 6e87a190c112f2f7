/*
 * Makes a span of text clickable: the span's Annotation holds the link, and a click starts an
 * ACTION_VIEW intent from the fragment.
 */
package ui.authorization.verification;

import android.content.Intent;
import android.net.Uri;
import android.text.Annotation;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * The link of an annotated span of the terms text: a click opens the annotation's value in the
 * browser.
 */
public final class LinkSpanClickListener extends ClickableSpan {
    public final Annotation annotation;
    public final Fragment fragment;

    public LinkSpanClickListener(Annotation annotation, Fragment fragment) {
        this.annotation = annotation;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View widget) {
        // The annotation's value is parsed as it is, and whichever app handles ACTION_VIEW for it
        // opens the link.
        this.fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(this.annotation.getValue())));
    }
}
