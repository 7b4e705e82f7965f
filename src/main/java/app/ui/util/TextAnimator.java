package app.ui.util;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.widget.TextView;

/**
 * Types a text into a view one letter at a time, after a start delay, in the named colour.
 */
public class TextAnimator {

    public int charIndex;
    public long stepDelay;
    public Handler handler = new Handler();

    /**
     * @param duration   time to type the whole text, in ms
     * @param startDelay time before the first letter, in ms
     * @param colorName  name of a colour resource
     * @param style      Typeface style of the text
     */
    public void animateText(Context context, String text, TextView view, long duration, long startDelay, String colorName, int style) {
        charIndex = 0;
        stepDelay = Math.max(1, duration / Math.max(1, text.length()));
        int color = context.getResources().getIdentifier(colorName, "color", context.getPackageName());
        handler.postDelayed(() -> {
            if (color != 0) {
                view.setTextColor(context.getColor(color));
            }
            view.setTypeface(view.getTypeface(), style);
        }, startDelay);
        handler.postDelayed(new TypewriterStartTask(this, context, text, view), startDelay);
    }

    public void animate(Context context, String text, TextView view, long duration, long startDelay, String colorName, int style) {
        animateText(context, text, view, duration, startDelay, colorName, style);
    }

    /**
     * Shows one more letter and schedules the next step.
     */
    static void typeNext(TextAnimator animator, Context context, String text, TextView view) {
        view.setText(text.substring(0, Math.min(animator.charIndex, text.length())));
        animator.charIndex++;
        animator.handler.postDelayed(new TypewriterStepTask(animator, text, context, view), animator.stepDelay);
    }
}
