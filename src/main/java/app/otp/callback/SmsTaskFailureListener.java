package app.otp.callback;

import com.zalmevel.mblnepal.ui.home.common.VerifyOtpFragment;
import f.g.a.b.n.e_2;

/**
 * Listener for SMS task failure.
 */
public class SmsTaskFailureListener implements e_2 {
    public SmsTaskFailureListener(VerifyOtpFragment fragment) {
    }

    /**
     * Prints a fixed line only; neither the exception nor the fragment is used.
     */
    @Override
    public void c(Exception e) {
        System.out.println("SMS task failed");
    }
}
