/*
 * Failure hook for an SMS task: the constructor ignores its fragment argument, and onFailure only
 * prints a line to standard output.
 */
package app.otp.callback;

import com.zalmevel.mblnepal.ui.home.common.VerifyOtpFragment;
import com.google.android.gms.tasks.OnFailureListener;

/**
 * Listener for SMS task failure.
 */
public class SmsTaskFailureListener implements OnFailureListener {
    public SmsTaskFailureListener(VerifyOtpFragment fragment) {
    }

    @Override
    public void onFailure(Exception e) {
        // The exception passed in is not logged.
        System.out.println("SMS task failed");
    }
}
