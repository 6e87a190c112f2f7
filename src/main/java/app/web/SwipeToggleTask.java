/*
 * Runnable run on the UI thread to turn the web fragment's pull-to-refresh on or off.
 */
package app.web;

import binding.FragmentBinding;
import runtime.NullChecks;

// mode 0 disables pull-to-refresh, any other mode enables it.
public final class SwipeToggleTask implements Runnable {
    public final int mode;
    public final WebFragment fragment;

    public SwipeToggleTask(WebFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // The binding is read when the task runs, not when it is built. checkNotNull covers a
        // binding that has been cleared before then.
        switch (this.mode) {
            case 0:
                FragmentBinding binding = this.fragment.binding;
                NullChecks.checkNotNull(binding);
                binding.swipeRefresh.setEnabled(false);
                break;
            default:
                FragmentBinding binding2 = this.fragment.binding;
                NullChecks.checkNotNull(binding2);
                binding2.swipeRefresh.setEnabled(true);
        }
    }
}
