/*
 * Advances the intro slideshow by one step. It starts the animation for the image chosen by the
 * activity's shared counter, then moves the counter on through 0 to 11 and back to 0. Finally it
 * reschedules itself through the activity's static delayed-task starter, so the slides keep
 * cycling.
 */
package app.intro;

import com.zalmevel.mblnepal.ui.intro.IntroActivity;

public class IntroSlideshowTask implements Runnable {
    public final IntroActivity activity;

    public IntroSlideshowTask(IntroActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Each counter value from 0 to 11 maps to the image and animation numbered one higher: 0
        // animates image 1 and 11 animates image 12. Any other value animates nothing, but the
        // counter still advances.
        switch (this.activity.counter) {
            case 0:
                this.activity.introImage1.startAnimation(this.activity.introAnimation1);
                break;
            case 1:
                this.activity.introImage2.startAnimation(this.activity.introAnimation2);
                break;
            case 2:
                this.activity.introImage3.startAnimation(this.activity.introAnimation3);
                break;
            case 3:
                this.activity.introImage4.startAnimation(this.activity.introAnimation4);
                break;
            case 4:
                this.activity.introImage5.startAnimation(this.activity.introAnimation5);
                break;
            case 5:
                this.activity.introImage6.startAnimation(this.activity.introAnimation6);
                break;
            case 6:
                this.activity.introImage7.startAnimation(this.activity.introAnimation7);
                break;
            case 7:
                this.activity.introImage8.startAnimation(this.activity.introAnimation8);
                break;
            case 8:
                this.activity.introImage9.startAnimation(this.activity.introAnimation9);
                break;
            case 9:
                this.activity.introImage10.startAnimation(this.activity.introAnimation10);
                break;
            case 10:
                this.activity.introImage11.startAnimation(this.activity.introAnimation11);
                break;
            case 11:
                this.activity.introImage12.startAnimation(this.activity.introAnimation12);
                break;
        }

        this.activity.counter++;

        // Wrapping after 11 keeps the counter inside the twelve cases. After the twelfth image
        // runs, the counter returns to 0 and image 1 plays next.
        if (this.activity.counter > 11) {
            this.activity.counter = 0;
        }

        // Calling the starter on every run keeps the loop going, because this task has no stop
        // condition of its own.
        IntroActivity.startDelayedTask(activity);
    }
}
