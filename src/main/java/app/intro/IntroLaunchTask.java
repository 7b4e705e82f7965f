package app.intro;

import com.zalmevel.mblnepal.ui.intro.IntroActivity;

/**
 * Runnable that passes the activity back to its static delayed-task starter, unless the
 * activity is gone.
 */
public class IntroLaunchTask implements Runnable {
    public final IntroActivity activity;

    public IntroLaunchTask(IntroActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.isDestroyed()) IntroActivity.startDelayedTask(activity);
    }
}
