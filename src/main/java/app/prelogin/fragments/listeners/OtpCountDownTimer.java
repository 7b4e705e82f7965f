/*
 * Countdown timer for the forgot-password OTP screen. It shows the remaining seconds on each tick
 * and, when done, hides the timer and reveals the OTP-not-received section.
 */
package app.prelogin.fragments.listeners;

import android.annotation.SuppressLint;
import android.os.CountDownTimer;
import android.view.View;

import app.util.text.TextUtil;

import com.zalmevel.mblnepal.ui.preLogin.fragments.ForgotPasswordActivity;

public class OtpCountDownTimer extends CountDownTimer {

    public final ForgotPasswordActivity activity;
    /**
     * One-element array shared with the creator, so the decremented count stays visible outside
     * this timer. The displayed number comes from it, not from millisUntilFinished.
     */
    public final int[] secondsLeft;

    public OtpCountDownTimer(ForgotPasswordActivity forgotPasswordActivity, long maxTime, long counterTick, int[] secondsLeft) {
        super(maxTime, counterTick);
        activity = forgotPasswordActivity;
        this.secondsLeft = secondsLeft;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onTick(long millisUntilFinished) {
        int seconds = secondsLeft[0];
        // single digits get a leading zero
        activity.tvTimer.setText("" + (seconds <= 9 ? TextUtil.concat("0", seconds) : String.valueOf(seconds)));
        // Decremented after display: a value of 5 shows "05" and leaves 4 for the next tick.
        secondsLeft[0]--;
    }

    @Override
    public void onFinish() {
        activity.llNotReceivedOtp.setVisibility(View.VISIBLE);
        activity.tvTimer.setVisibility(View.INVISIBLE);
    }

}
