/*
 * Receives the instance ID result from Firebase on success and saves its token under the
 * "deviceToken" key in the startup activity's global preferences. Any exception is printed rather
 * than thrown.
 */
package app.login;

import android.util.Log;

import com.zalmevel.mblnepal.ui.preLogin.StartupActivity;

import com.google.firebase.iid.InstanceIdResult;

import com.google.android.gms.tasks.OnSuccessListener;

public class DeviceTokenListener implements OnSuccessListener<InstanceIdResult> {

    public final StartupActivity activity;

    public DeviceTokenListener(StartupActivity startupActivity) {
        activity = startupActivity;
    }

    @Override
    public void onSuccess(InstanceIdResult instanceIdResult) {
        try {
            String newToken = instanceIdResult.getToken();
            Log.e("newToken", newToken);
            activity.globalPrefs.editor.putString("deviceToken", newToken);
            // commit writes synchronously; if any earlier step throws, the stored token is left
            // unchanged.
            activity.globalPrefs.editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
