package app.login;

import android.util.Log;

import com.zalmevel.mblnepal.ui.preLogin.StartupActivity;

import f.g.c.r.o_2;

import f.g.a.b.n.f_2;

/**
 * Saves the token string from the result to globalPrefs under deviceToken.
 */
public class DeviceTokenListener implements f_2<o_2> {

    public final StartupActivity activity;

    public DeviceTokenListener(StartupActivity startupActivity) {
        activity = startupActivity;
    }

    @Override
    public void a(o_2 instanceIdResult) {
        try {
            String newToken = instanceIdResult.a();
            Log.e("newToken", newToken);
            activity.globalPrefs.editor.putString("deviceToken", newToken);
            activity.globalPrefs.editor.commit();
        } catch (Exception e) {
            // On any exception nothing is written, and the previously stored token is kept.
            e.printStackTrace();
        }
    }

}
