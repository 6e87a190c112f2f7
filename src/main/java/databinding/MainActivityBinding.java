/*
 * Inflates the main activity layout and keeps its container and progress bar for the activity to
 * control.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zalbeno.nelsetteapp.R;

import viewbinding.LayoutBinding;

/**
 * Binding of activity_main: the screens' container and the progress bar.
 */
public final class MainActivityBinding implements LayoutBinding {
    public final ConstraintLayout rootView;
    public final FrameLayout flContainer;
    public final ProgressBar progressBar;

    public MainActivityBinding(ConstraintLayout rootView, FrameLayout flContainer, ProgressBar progressBar) {
        this.rootView = rootView;
        this.flContainer = flContainer;
        this.progressBar = progressBar;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    public static MainActivityBinding inflate(LayoutInflater inflater) {
        // With no parent and attachToRoot false, the returned root is detached. It is shown only
        // once the caller installs getRoot, for example with setContentView, and its root layout
        // params are not resolved against a parent.
        View view = inflater.inflate(R.layout.activity_main, null, false);
        // The cast throws ClassCastException if the root of activity_main is not a
        // ConstraintLayout.
        return new MainActivityBinding((ConstraintLayout) view, view.findViewById(R.id.fl_container), view.findViewById(R.id.progress_bar));
    }
}
