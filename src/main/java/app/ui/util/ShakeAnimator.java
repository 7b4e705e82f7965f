/*
 * Shakes a view horizontally while tinting its background, then restores both. The constructor
 * builds four reusable animators. playAnimation runs the shake with the error tint and switches
 * the tint back after it. When the whole set ends, a zero-length animator snaps translationX to 0.
 */
package app.ui.util;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

public class ShakeAnimator {
    private ObjectAnimator translateAnimator;
    private ObjectAnimator resetAnimator;
    private ObjectAnimator colorInAnimator;
    private ObjectAnimator colorOutAnimator;

    public ShakeAnimator(View editText, float start, float end, int defaultColor, int errorColor) {
        translateAnimator = ObjectAnimator.ofFloat(editText, "translationX", start, end);
        translateAnimator.setDuration(60);
        // Five repeats give six 60 ms passes (360 ms), alternating start to end and back, with the
        // last pass ending at start.
        translateAnimator.setRepeatCount(5);
        translateAnimator.setRepeatMode(ObjectAnimator.REVERSE);
        resetAnimator = ObjectAnimator.ofFloat(editText, "translationX", 0, 0);
        resetAnimator.setDuration(0);
        resetAnimator.setRepeatCount(0);
        // Animates the background drawable's setColor(int), so the view needs a background with
        // that setter, such as a ColorDrawable or GradientDrawable.
        colorInAnimator = ObjectAnimator.ofInt(editText.getBackground(), "Color", defaultColor, errorColor);
        colorInAnimator.setEvaluator(new ArgbEvaluator());
        colorInAnimator.setInterpolator(new DecelerateInterpolator());
        colorInAnimator.setDuration(0);
        colorOutAnimator = ObjectAnimator.ofInt(editText.getBackground(), "Color", errorColor, defaultColor);
        colorOutAnimator.setEvaluator(new ArgbEvaluator());
        colorOutAnimator.setInterpolator(new DecelerateInterpolator());
        colorOutAnimator.setDuration(0);
    }

    public void playAnimation() {
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(translateAnimator).with(colorInAnimator);
        // Both colour animators last 0 ms, so the colour flips back only once the shake ends.
        animatorSet.play(colorOutAnimator).after(translateAnimator);
        animatorSet.start();
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Resetting after the set ends puts the view back at 0 even when start is not 0.
                AnimatorSet animatorSet1 = new AnimatorSet();
                animatorSet1.play(resetAnimator);
                animatorSet1.start();
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
    }
}
