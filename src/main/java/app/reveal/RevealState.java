/*
 * Holds the mutable settings and timer shared by the layout listener and the colour runnable for
 * one root view; the constructor sets durationScale to 1.8 and captures the background colour.
 */
package app.reveal;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.view.View;

public final class RevealState {

  public final View rootView;
  public long duration;
  public double durationScale;
  public int centerX;
  public int centerY;
  public Integer backgroundColor;
  public int endColor;
  public CountDownTimer timer;

  public RevealState(View rootLayout) {
    this.rootView = rootLayout;
    this.durationScale = 1.80D;

    Drawable background = rootView.getBackground();
    // Only a plain colour background is captured; any other drawable leaves backgroundColor null,
    // which turns the colour fade into a no-op.
    if (background instanceof ColorDrawable) {
      this.backgroundColor = ((ColorDrawable) background).getColor();
    }
  }
}
