/*
 * Runs one later typewriter step, passing the same arguments to TextAnimator.typeNext while the
 * animator's charIndex is below the text length plus 16.
 */
package app.ui.util;

import android.content.Context;
import android.widget.TextView;

class TypewriterStepTask implements Runnable {

    private final TextAnimator animator;
    private final TextView view;
    private final Context context;
    private final String text;

    /* package */
    TypewriterStepTask(
            TextAnimator animator,
            String text,
            Context context,
            TextView view) {
        this.animator = animator;
        this.text = text;
        this.context = context;
        this.view = view;
    }

    @Override
    public void run() {
        // For a 10-character text, steps continue until charIndex reaches 26.
        if (animator.charIndex < text.length() + 16) TextAnimator.typeNext(animator, context, text, view);
    }
}
