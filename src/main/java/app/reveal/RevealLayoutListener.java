/*
 * Starts the reveal once the root view has sizes: it shows the view, grows a circular reveal from
 * the state's centre, and hands the colour fade to ColorRevealRunnable.
 */
package app.reveal;

import android.animation.Animator;
import android.os.Handler;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewTreeObserver;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

public final class RevealLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

  public final RevealState state;

  @Override
  public void onGlobalLayout() {
    long duration = state.duration;
    // Width and height are only known after layout; for example, 1080 by 1920 gives a final radius
    // of 2112.
    float radius = Math.max(state.rootView.getWidth(), state.rootView.getHeight());
    radius *= 1.1f;
    state.rootView.setVisibility(View.VISIBLE);
    // With the default durationScale of 1.8, a duration of 500 ms gives a 900 ms reveal.
    long animationDuration = (long) (duration * state.durationScale);
    Animator animator = ViewAnimationUtils.createCircularReveal(state.rootView,
        state.centerX, state.centerY, 0, radius);
    animator.setDuration(animationDuration);
    animator.setInterpolator(new FastOutSlowInInterpolator());
    animator.addListener(new CancelOnEndListener(animator));
    animator.start();
    // The new runnable overwrites state.timer, so any earlier fade is stopped first.
    if (state.timer != null) {
      state.timer.cancel();
    }
    // A zero delay still queues the fade on this thread's looper, so it starts after this callback
    // returns.
    new Handler().postDelayed(new ColorRevealRunnable(state, 0.4f, true),
        0);
    // Runs only once, for the first layout pass
    state.rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
  }

  public RevealLayoutListener(RevealState state) {
    this.state = state;
  }
}
