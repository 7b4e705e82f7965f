/*
 * Fades the root view's background with a CountDownTimer that ticks every millisecond for
 * state.duration times the fraction, blending between the saved background colour and endColor.
 * The timer is stored in the shared state so the layout listener can cancel it.
 */
package app.reveal;

import android.os.CountDownTimer;
import androidx.core.graphics.ColorUtils;

public final class ColorRevealRunnable implements Runnable {
  public final RevealState state;
  public final float fraction;
  public final boolean reverse;

  @Override
  public final void run() {
    final float totalTime = state.duration * fraction;
    state.timer = new CountDownTimer((long) totalTime, 1) {
      @Override public void onTick(long millisUntilFinished) {
        // With duration 500 and fraction 0.4, totalTime is 200; at 150 ms left, factor is 0.25, so
        // reverse gives a blend ratio of 0.75, mostly endColor, falling to 0 at the end.
        float factor = Math.abs(totalTime - (float) millisUntilFinished) / totalTime;
        // Reverse percentage
        float percentage = !reverse ? 1 - factor : factor;
        float fraction = 1 - percentage;

        // A view whose background was not a ColorDrawable has no saved colour, so both ticks and
        // finish leave it unchanged.
        if (state.backgroundColor != null) {
          state.rootView.setBackgroundColor(ColorUtils.blendARGB(state.backgroundColor, state.endColor, fraction));
        }
      }

      @Override public void onFinish() {
        if (state.backgroundColor != null) {
          state.rootView.setBackgroundColor(state.backgroundColor);
        }
        if (state.timer != null) {
          state.timer.cancel();
        }
      }
    }.start();
  }

  public ColorRevealRunnable(RevealState state, float fraction, boolean reverse) {
    this.state = state;
    this.fraction = fraction;
    this.reverse = reverse;
  }
}
