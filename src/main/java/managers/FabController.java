/*
 * Wraps a FabButton so its progress ring can be toggled from any thread. Each call records the new
 * state at once and hands the view change to the activity's UI thread. isProgressShown reports the
 * recorded state, which can run ahead of the view by one pending update.
 */
package managers;

import android.app.Activity;

import mbanje.kurt.fabbutton.FabButton;

/**
 * Shows and hides the progress ring of the connect button, on the UI thread, and remembers
 * whether it is shown.
 */
public class FabController {
    public FabButton fabButton;
    public Activity activity;
    public boolean progressShown = false;

    public FabController(FabButton fabButton, Activity activity) {
        this.fabButton = fabButton;
        this.activity = activity;
    }

    public void showProgress() {
        // The flag changes before posting, so it reflects the request even before the ring is
        // drawn.
        progressShown = true;
        // runOnUiThread runs the change at once on the UI thread and otherwise queues it there.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                fabButton.showProgress(true);
            }
        });
    }

    public void hideProgress() {
        progressShown = false;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                fabButton.showProgress(false);
            }
        });
    }

    public boolean isProgressShown() {
        return progressShown;
    }
}
