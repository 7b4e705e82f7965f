/*
 * Success listener that prints a line to standard output when the task it is attached to succeeds,
 * and does nothing else.
 */
package app.otp.callback;

import com.zalmevel.mblnepal.ui.home.common.VerifyOtpFragment;

import com.google.android.gms.tasks.OnSuccessListener;

public class SmsTaskStartedListener implements OnSuccessListener {

    public SmsTaskStartedListener(VerifyOtpFragment fragment) {
    }

    @Override
    public void onSuccess(Object result) {
        System.out.println("SMS task started");
    }
}
