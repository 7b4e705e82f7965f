package app.intro;

import android.util.Log;

import com.zalmevel.mblnepal.ui.intro.IntroActivity;

import f.g.c.r.o_2;

/**
 * Stores the token under "deviceToken"; any exception is printed and ignored, so an earlier stored
 * token stays.
 */
public class DeviceTokenListener implements f.g.a.b.n.f_2 {
    public final IntroActivity activity;

    public DeviceTokenListener(IntroActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(Object result) {
        o_2 iidResult = (o_2) result;
        try {
            String deviceToken = iidResult.a();
            Log.e("newToken", deviceToken);
            this.activity.globalPrefs.editor.putString("deviceToken", deviceToken);
            this.activity.globalPrefs.editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
