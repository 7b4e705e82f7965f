/*
 * Starts a typewriter run by handing the animator, context, text and view to
 * TextAnimator.typeNext. It is package-private, so only classes in app.ui.util can create it.
 */
package app.ui.util;

import android.content.Context;
import android.widget.TextView;

class TypewriterStartTask implements Runnable {

    private final TextAnimator animator;
    private final TextView view;
    private final Context context;
    private final String text;

    /* package */
    TypewriterStartTask(
            TextAnimator animator,
            Context context,
            String text,
            TextView view) {
        this.animator = animator;
        this.context = context;
        this.text = text;
        this.view = view;
    }

    @Override
    public void run() {
        TextAnimator.typeNext(animator, context, text, view);
    }
}
