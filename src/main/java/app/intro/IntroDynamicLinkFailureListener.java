package app.intro;

import android.util.Log;
import android.widget.Toast;

import com.zalmevel.mblnepal.ui.intro.IntroActivity;

/**
 * Failure callback: logs the exception and shows it to the user in a short toast.
 */
public class IntroDynamicLinkFailureListener implements f.g.a.b.n.e_2 {
    public final IntroActivity activity;

    public IntroDynamicLinkFailureListener(IntroActivity activity) {
        this.activity = activity;
    }

    @Override
    public void c(Exception e) {
        Log.w("HAHA", "getDynamicLink:onFailure", e);
        Toast.makeText(this.activity, "Referral Code: failed " + e, Toast.LENGTH_SHORT).show();
    }
}
