/*
 * Runs the sign-up OTP entry screen. onCreateView binds the views and copies tempId and the number
 * from the arguments into fields and the number box. It then starts a 60-second countdown whose
 * end swaps the timer label for the not-received row. The CountDownTimer is kept in a field so a
 * restart or onDestroyView can cancel the running instance. openMobileNumberScreen replaces this
 * screen with SignUpMobileNumberFragment and passes on the number currently typed in the box.
 */
package com.zalmevel.mblnepal.ui.preLogin.fragments.signup;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import app.common.AppFragment;

import com.zalmevel.mblnepal.R;

import com.zalmevel.mblnepal.utils.fancyButton.FancyButton;

public class SignUpVerifyOtpFragment extends AppFragment {

    @BindView(R.id.rlMain) public RelativeLayout rlMain;
    @BindView(R.id.edMobileNumber) public EditText edMobileNumber;
    @BindView(R.id.fbContinueButton) public FancyButton fbContinueButton;
    @BindView(R.id.edOtp) public EditText edOtp;
    @BindView(R.id.tvOtpHint) public TextView tvOtpHint;
    @BindView(R.id.tvResendOtp) public TextView tvResendOtp;
    @BindView(R.id.tvTimer) public TextView tvTimer;
    @BindView(R.id.llNotReceivedOtp) public LinearLayout llNotReceivedOtp;
    @BindView(R.id.progressBar) public ProgressBar progressBar;

    public String mobileNumber = "";
    public int tempId = 0;
    public int resendCount;
    private CountDownTimer otpCountDownTimer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(com.zalmevel.mblnepal.R.layout.fragment_sign_up_verify_otp, container, false);

        ButterKnife.bind(this, view);

        // Adjust-pan shifts the window instead of resizing it, so the focused field stays above
        // the keyboard.
        requireActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        Bundle bundle = getArguments();
        // With no arguments tempId stays 0 and mobileNumber stays empty; a missing "number" key
        // gives null from getString.
        if (bundle != null) {
            tempId = bundle.getInt("tempId");
            mobileNumber = bundle.getString("number");
            edMobileNumber.setText(mobileNumber);
        }

        startOtpCountdown();

        bindClearVisibility(edOtp, tvOtpHint);

        return view;
    }

    @Override
    public void onDestroyView() {
        // Cancelling stops further ticks from writing to views of a destroyed layout; nulling the
        // field lets the next startOtpCountdown skip its own cancel.
        if (otpCountDownTimer != null) {
            otpCountDownTimer.cancel();
            otpCountDownTimer = null;
        }
        super.onDestroyView();
    }

    /**
     * The number is read from edMobileNumber at call time, so any edit the user made is what
     * travels back; replace() swaps out whatever frameLayout holds, and no back-stack entry is
     * added.
     */
    public static void openMobileNumberScreen(SignUpVerifyOtpFragment signUpVerifyOtpFragment) {
        FragmentManager supportFragmentManager = signUpVerifyOtpFragment.requireActivity().getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
        Fragment BusinessDetailsFragment = new SignUpMobileNumberFragment();
        Bundle bundle = new Bundle();
        bundle.putString("number", signUpVerifyOtpFragment.edMobileNumber.getText().toString());
        BusinessDetailsFragment.setArguments(bundle);
        fragmentTransaction.replace(com.zalmevel.mblnepal.R.id.frameLayout, BusinessDetailsFragment, null);
        fragmentTransaction.commit();
    }

    public final void startOtpCountdown() {
        // One-element array so the anonymous timer can change a count local to this call; each
        // restart begins again at 60.
        final int[] seconds = {60};
        tvTimer.setVisibility(View.VISIBLE);
        llNotReceivedOtp.setVisibility(View.GONE);

        if (otpCountDownTimer != null) {
            otpCountDownTimer.cancel();
        }
        otpCountDownTimer = new CountDownTimer(60000 + 2, 1000) {

            @Override
            @SuppressLint("SetTextI18n")
            public void onTick(long millisUntilFinished) {
                // Shows the count before decrementing it and pads single digits, e.g. 9 appears as
                // "09" and 12 as "12".
                tvTimer.setText("".concat(seconds[0] <= 9 ? "0" + seconds[0] : String.valueOf(seconds[0])));
                seconds[0] = seconds[0] - 1;
            }

            @Override
            public void onFinish() {
                llNotReceivedOtp.setVisibility(View.VISIBLE);
                tvTimer.setVisibility(View.INVISIBLE);
            }
        };

        otpCountDownTimer.start();
    }
}
