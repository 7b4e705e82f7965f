/*
 * Receives the instance-ID task result and stores its token in the shared global preferences under
 * "deviceToken", committing at once. Any exception while reading or saving the token is printed
 * and otherwise ignored.
 */
package app.intro;

import com.google.android.gms.tasks.OnSuccessListener;
import android.util.Log;

import com.zalmevel.mblnepal.ui.intro.IntroActivity;

import com.google.firebase.iid.InstanceIdResult;

public class DeviceTokenListener implements OnSuccessListener<Object> {
    public final IntroActivity activity;

    public DeviceTokenListener(IntroActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        // The cast expects the result of the instance-ID task. Any other result type throws here,
        // before the try block.
        InstanceIdResult iidResult = (InstanceIdResult) result;
        try {
            String deviceToken = iidResult.getToken();
            Log.e("newToken", deviceToken);
            this.activity.globalPrefs.editor.putString("deviceToken", deviceToken);
            this.activity.globalPrefs.editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
