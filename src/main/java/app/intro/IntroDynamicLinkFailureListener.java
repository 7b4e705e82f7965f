/*
 * Handles a failed dynamic-link lookup on the intro screen. It logs the exception as a warning and
 * shows a short toast that includes the exception's text.
 */
package app.intro;

import com.google.android.gms.tasks.OnFailureListener;
import android.util.Log;
import android.widget.Toast;

import com.zalmevel.mblnepal.ui.intro.IntroActivity;

public class IntroDynamicLinkFailureListener implements OnFailureListener {
    public final IntroActivity activity;

    public IntroDynamicLinkFailureListener(IntroActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Exception e) {
        Log.w("HAHA", "getDynamicLink:onFailure", e);
        Toast.makeText(this.activity, "Referral Code: failed " + e, Toast.LENGTH_SHORT).show();
    }
}
