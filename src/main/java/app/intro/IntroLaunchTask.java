package app.intro;

import com.zalmevel.mblnepal.ui.intro.IntroActivity;

/**
 * Runnable that passes the activity back to its static delayed-task starter.
 */
public class IntroLaunchTask implements Runnable {
    public final IntroActivity activity;

    public IntroLaunchTask(IntroActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        IntroActivity.startDelayedTask(activity);
    }
}
