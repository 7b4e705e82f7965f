package app.otp.callback;

import com.zalmevel.mblnepal.ui.home.common.VerifyOtpFragment;

import f.g.a.b.n.f_2;

/**
 * The fragment argument is not kept. A result only prints a log line.
 */
public class SmsTaskStartedListener implements f_2 {

    public SmsTaskStartedListener(VerifyOtpFragment fragment) {
    }

    @Override
    public void a(Object result) {
        System.out.println("SMS task started");
    }
}
