/*
 * Cancels the animator given to its constructor once an animation it listens to ends; it cancels
 * the stored reference, not the callback's argument.
 */
package app.reveal;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class CancelOnEndListener extends AnimatorListenerAdapter {

  public final Animator animator;

  @Override
  public void onAnimationEnd(Animator animation) {
    animator.cancel();
  }

  public CancelOnEndListener(Animator animator) {
    this.animator = animator;
  }
}
