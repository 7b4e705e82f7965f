/*
 * Runs a three-step password reset screen: the user enters a mobile number, then a one-time code,
 * then a new password. onCreate inflates and binds the views, builds a dialling prefix from the
 * SIM country, attaches the input helpers, and tints the labels and button according to the stored
 * merchant flag. requestOtp sends the number to the reset endpoint. On an accepted reply it stores
 * tempId, moves step from 1 to 2 unless this is a resend, shows the code field and restarts a
 * 60-second countdown. step, tempId and isResendRequested are public so the view-binding class can
 * read and set them, and onDestroy cancels the countdown.
 */
package com.zalmevel.mblnepal.ui.preLogin.fragments;

import android.content.Context;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalmevel.mblnepal.R;
import com.zalmevel.mblnepal.api.responsePojo.ForgotPasswordPojo;
import com.zalmevel.mblnepal.utils.fancyButton.FancyButton;

import app.common.BaseActivity;
import app.prelogin.fragments.listeners.ForgotPasswordMobileWatcher;
import app.prelogin.fragments.listeners.OtpCountDownTimer;

import util.network.NetworkUtils;
import com.google.gson.Gson;
import com.google.i18n.phonenumbers.PhoneNumberUtil;

import retrofit2.Callback;
import retrofit2.Call;
import retrofit2.Response;

/**
 * The views are filled in by ButterKnife.bind in onCreate, so they are null before that call and
 * after the bindings are released.
 */
public class ForgotPasswordActivity extends BaseActivity {


    @BindView(R.id.imgBackgroundAnimation)
    public ImageView imgBackgroundAnimation;
    @BindView(R.id.imgCenter)
    public ImageView imgCenter;
    @BindView(R.id.tvForgotPasswordHintTitle)
    public TextView tvForgotPasswordHintTitle;
    @BindView(R.id.tvForgotPasswordHintMessage)
    public TextView tvForgotPasswordHintMessage;
    @BindView(R.id.llMobileAndOtp)
    public LinearLayout llMobileAndOtp;
    @BindView(R.id.tvMobileNumberHint)
    public TextView tvMobileNumberHint;
    @BindView(R.id.edMobileNumber)
    public EditText edMobileNumber;
    @BindView(R.id.tvOtpHint)
    public TextView tvOtpHint;
    @BindView(R.id.rlOtp)
    public RelativeLayout rlOtp;
    @BindView(R.id.edOtp)
    public EditText edOtp;
    @BindView(R.id.imgShowOtp)
    public ImageView imgShowOtp;
    @BindView(R.id.llNotReceivedOtp)
    public LinearLayout llNotReceivedOtp;
    @BindView(R.id.tvResendOtp)
    public TextView tvResendOtp;
    @BindView(R.id.progressBar)
    public ProgressBar progressBar;
    @BindView(R.id.tvTimer)
    public TextView tvTimer;
    @BindView(R.id.llChangePassword)
    public LinearLayout llChangePassword;
    @BindView(R.id.tvPasswordHint)
    public TextView tvPasswordHint;
    @BindView(R.id.edPassword)
    public EditText edPassword;
    @BindView(R.id.imgShowPassword)
    public ImageView imgShowPassword;
    @BindView(R.id.tvConfirmPasswordHint)
    public TextView tvConfirmPasswordHint;
    @BindView(R.id.edConfirmPassword)
    public EditText edConfirmPassword;
    @BindView(R.id.imgShowConfirmPassword)
    public ImageView imgShowConfirmPassword;
    @BindView(R.id.fbContinueButton)
    public FancyButton fbContinueButton;

    /**
     * Stays empty when the SIM region has no known dialling code; otherwise it is "+" plus the
     * code.
     */
    public String countryCode = "";
    /**
     * Identifier returned by a successful reset request; the continue handler sends it with the
     * entered code to the verify endpoint.
     */
    public int tempId;
    public boolean isVerified = false;
    /**
     * Set by the resend click so a repeat request does not advance step a second time.
     */
    public boolean isResendRequested = false;
    /**
     * Current stage of the flow (1 number, 2 code, 3 new password), which picks what the continue
     * button does.
     */
    public int step = 1;
    /**
     * Holds at most one running countdown; it is replaced after each accepted request and
     * cancelled on destroy.
     */
    private OtpCountDownTimer otpCountDownTimer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        ButterKnife.bind(this);

        imgBackgroundAnimation.setAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotateanim));

        // Derive the dialling prefix from the SIM's country
        String simCountryIso = ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).getSimCountryIso().toUpperCase();
        // libphonenumber returns 0 for an unknown or empty region, for example when no SIM is
        // present, and countryCode then stays "".
        int dialCode = PhoneNumberUtil.getInstance().getCountryCodeForRegion(simCountryIso);
        if (dialCode != 0) {
            // An int's string form has no "+", so the result is "+" followed by the code, e.g.
            // region "IN" gives 91 and then "+91".
            countryCode = String.valueOf(dialCode).contains("+") ? String.valueOf(dialCode) : "+" + dialCode;
        }

        edMobileNumber.addTextChangedListener(new ForgotPasswordMobileWatcher(this));
        // Each hidden-text field is paired with its hint label and its show icon through the
        // inherited helper.
        bindPasswordToggle(edOtp, tvOtpHint, imgShowOtp);
        bindPasswordToggle(edPassword, tvPasswordHint, imgShowPassword);
        bindPasswordToggle(edConfirmPassword, tvConfirmPasswordHint, imgShowConfirmPassword);

        int primaryColor;
        int drawable;

        // A missing key reads as false, so the regular colour scheme is the default.
        boolean isMerchant = prefs.sharedPreferences.getBoolean("isMerchantLogged", false);
        if (isMerchant) {
            primaryColor = R.color.colorPrimaryMerchant;
            drawable = R.drawable.button_border_primary_merchant;
            imgCenter.setImageResource(R.drawable.change_password_circle_bg_merchant);
        } else {
            primaryColor = R.color.colorPrimary;
            drawable = R.drawable.button_border_primary;
            imgCenter.setImageResource(R.drawable.change_password_circle_bg);
        }

        // The chosen colour is applied to every label, the timer and the button's progress
        // indicator.
        tvForgotPasswordHintTitle.setTextColor(getColor(primaryColor));
        tvMobileNumberHint.setTextColor(getColor(primaryColor));
        tvOtpHint.setTextColor(getColor(primaryColor));
        tvResendOtp.setTextColor(getColor(primaryColor));
        tvTimer.setTextColor(getColor(primaryColor));
        tvPasswordHint.setTextColor(getColor(primaryColor));
        tvConfirmPasswordHint.setTextColor(getColor(primaryColor));
        fbContinueButton.setBackgroundDr(getDrawable(drawable));
        fbContinueButton.setProgressColorDr(getColor(primaryColor));

    }

    /**
     * The button and resend link are disabled or hidden while the call is in flight; every outcome
     * path below re-enables the button and shows the link again.
     */
    public final void requestOtp() {
        fbContinueButton.setEnabled(false);
        tvResendOtp.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        appService.requestPasswordReset(edMobileNumber.getText().toString()).enqueue(new Callback<ForgotPasswordPojo>() {
            @Override
            public void onResponse(Call<ForgotPasswordPojo> call, Response<ForgotPasswordPojo> response) {
                // A non-2xx status or an empty body is treated as a server error rather than
                // parsed.
                if (response.isSuccessful() && response.body() != null) {
                    String responseText = new Gson().toJson(response.body());
                    // The body is turned back into JSON for the inherited handleResponse, and its
                    // boolean result decides whether the flow moves on.
                    boolean hold = handleResponse(responseText, false, true);

                    if (hold) {
                        tempId = response.body().getData().getTempId();
                        fbContinueButton.setEnabled(true);
                        fbContinueButton.expand();

                        // The first request moves step from 1 to 2; a resend made while on step 2
                        // leaves it at 2.
                        if (!isResendRequested) {
                            step = step + 1;
                        }
                        // The number is locked so the code stays tied to the number it was sent
                        // to.
                        edMobileNumber.setClickable(false);
                        edMobileNumber.setFocusable(false);
                        rlOtp.setVisibility(View.VISIBLE);
                        tvTimer.setVisibility(View.VISIBLE);
                        rlOtp.startAnimation(AnimationUtils.loadAnimation(ForgotPasswordActivity.this, R.anim.fade_in));
                        tvTimer.startAnimation(AnimationUtils.loadAnimation(ForgotPasswordActivity.this, R.anim.fade_in));
                        fbContinueButton.setText("Verify");

                        // A one-element array is passed to the timer as a mutable holder, starting
                        // at 60.
                        final int[] remainingTime = {60};
                        tvTimer.setVisibility(View.VISIBLE);
                        llNotReceivedOtp.setVisibility(View.GONE);

                        // Cancelling first stops a resend from leaving two countdowns updating the
                        // same views.
                        if (otpCountDownTimer != null) {
                            otpCountDownTimer.cancel();
                        }
                        // Runs for about 60 seconds with one-second ticks, which matches the
                        // starting value of 60.
                        otpCountDownTimer = new OtpCountDownTimer(ForgotPasswordActivity.this, 60002L, 1000L, remainingTime);
                        otpCountDownTimer.start();
                    } else {
                        fbContinueButton.setEnabled(true);
                        fbContinueButton.expand();
                    }
                } else {
                    fbContinueButton.setEnabled(true);
                    fbContinueButton.expand();
                    showServerErrorPopup();
                }
                // Reached after both success-path branches and after the error branch.
                progressBar.setVisibility(View.GONE);
                tvResendOtp.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailure(Call<ForgotPasswordPojo> call, Throwable t) {
                fbContinueButton.setEnabled(true);
                fbContinueButton.expand();
                progressBar.setVisibility(View.GONE);
                tvResendOtp.setVisibility(View.VISIBLE);
                // A missing connection shows the internet popup, and any other failure shows the
                // server-error popup.
                if (!NetworkUtils.isNetworkAvailable(getApplicationContext())) {
                    ForgotPasswordActivity.this.showInternetPopup();
                } else {
                    ForgotPasswordActivity.this.showServerErrorPopup();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cancelled and cleared so no further ticks reach the views of a destroyed activity.
        if (otpCountDownTimer != null) {
            otpCountDownTimer.cancel();
            otpCountDownTimer = null;
        }
        super.onDestroy();
    }

}
