/*
 * Shows an OTP entry screen inside HomeActivity. It fills in the code automatically when the SMS
 * Retriever delivers a matching SMS, and it lets the user ask for a new code once a 60-second
 * countdown ends. onCreateView binds the views, starts the countdown, sets texts and theme colors,
 * then registers a broadcast receiver and starts the retriever, which reports back through
 * onOtpReceived. resendOtp shares otpSentSoFar, maximumResend and tempId with each server reply,
 * so every successful resend updates both the limit check and the id sent on the next request. The
 * countdown is released in onDestroyView and the receiver in onDestroy.
 */
package com.zalmevel.mblnepal.ui.home.common;

import android.animation.LayoutTransition;
import android.annotation.SuppressLint;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alimuzaffar.lib.pin.PinEntryEditText;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.auth.api.phone.SmsRetrieverClient;
import com.google.android.gms.tasks.Task;
import com.google.gson.Gson;
import com.zalmevel.mblnepal.R;
import com.zalmevel.mblnepal.api.responsePojo.ResendOtpPojo;
import app.common.BaseFragment;
import app.common.IndexedClickListener;
import sms.otp.SmsRetrieverReceiver;
import app.otp.callback.SmsTaskFailureListener;
import app.otp.callback.SmsTaskStartedListener;
import com.zalmevel.mblnepal.ui.home.HomeActivity;
import com.zalmevel.mblnepal.utils.LMTPopup;
import com.zalmevel.mblnepal.utils.fancyButton.FancyButton;

import util.network.NetworkUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VerifyOtpFragment extends BaseFragment implements SmsRetrieverReceiver.OtpListener {
    public OtpCallback callback;
    public String pageType;
    /**
     * Identifier sent with every resend request; it is replaced by the id in each successful
     * resend reply.
     */
    public String tempId;
    /**
     * Count of codes sent and the cap on resends. They start at 0 and 5 and are replaced by the
     * server's figures after each successful resend, so the limit check in resendOtp follows the
     * server.
     */
    public int otpSentSoFar = 0;
    public int maximumResend = 5;
    public SmsRetrieverReceiver smsReceiver;
    /**
     * The single running countdown, kept so that a restart can cancel the previous one and
     * onDestroyView can stop it.
     */
    private CountDownTimer resendTimer;
    @BindView(R.id.llMain)
    public LinearLayout llMain;
    @BindView(R.id.llBaseLayout)
    public LinearLayout llBaseLayout;
    @BindView(R.id.llSubBaseLayout)
    public LinearLayout llSubBaseLayout;
    @BindView(R.id.tvEnterCode)
    public TextView tvEnterCode;
    @BindView(R.id.tvOtpCaption)
    public TextView tvOtpCaption;
    @BindView(R.id.tvOtpHint)
    public TextView tvOtpHint;
    @BindView(R.id.edOtp)
    public PinEntryEditText edOtp;
    @BindView(R.id.tvTimer)
    public TextView tvTimer;
    @BindView(R.id.llNotReceivedOtp)
    public LinearLayout llNotReceivedOtp;
    @BindView(R.id.tvDidNotGetSMS)
    public TextView tvDidNotGetSMS;
    @BindView(R.id.tvResendOtp)
    public TextView tvResendOtp;
    @BindView(R.id.progressBar)
    public ProgressBar progressBar;
    @BindView(R.id.fbContinueButton)
    public FancyButton fbContinueButton;
    @BindView(R.id.llOtpLayout)
    public LinearLayout llOtpLayout;


    public VerifyOtpFragment(String pageType, String tempId, String dialCode, OtpCallback callback) {
        this.pageType = pageType;
        this.tempId = tempId;
        this.callback = callback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_verify_otp, container, false);
        // Views must be bound before startResendTimer, which changes their visibility at once.
        ButterKnife.bind(this, rootView);
        startResendTimer();
        bindClearVisibility(edOtp, tvOtpHint);
        tvEnterCode.setText(languageHelper.getLanguages("verificationHeader", "Enter the code"));
        tvOtpCaption.setText(languageHelper.getLanguages("verificationMessage", "To continue, please enter the verification code we've just sent you."));
        tvOtpHint.setText(languageHelper.getLanguages("otp", "OTP"));
        tvDidNotGetSMS.setText(languageHelper.getLanguages("smsDelayed", "Didn't get an SMS?"));
        tvResendOtp.setText(languageHelper.getLanguages("resendOtp", "Resend OTP"));
        fbContinueButton.setText(languageHelper.getLanguages("verify", "Verify"));


        // For the three instant-pay page types, one shared LayoutTransition animates visibility
        // changes in the nested layouts. setAnimateParentHierarchy(false) keeps the animation from
        // spreading to the parent containers.
        if (pageType.equalsIgnoreCase("otpPageInstantPay") || pageType.equalsIgnoreCase("otpPageInstantPayPelvaNixHome") ||
                pageType.equalsIgnoreCase("otpPageInstantPayPelvaNix")) {
            LayoutTransition layoutTransition = new LayoutTransition();
            layoutTransition.setAnimateParentHierarchy(false);

            llMain.setLayoutTransition(layoutTransition);
            llBaseLayout.setLayoutTransition(layoutTransition);
            llSubBaseLayout.setLayoutTransition(layoutTransition);
            llOtpLayout.setLayoutTransition(layoutTransition);
            llNotReceivedOtp.setLayoutTransition(layoutTransition);
        }
        // Merchant sessions use the merchant primary color on the hint, resend link, timer and
        // button; all other sessions get the standard primary color.
        if(prefs.sharedPreferences.getBoolean("isMerchantLogged", false)) {
            tvOtpHint.setTextColor(getContext().getColor(R.color.colorPrimaryMerchant));
            tvResendOtp.setTextColor(getContext().getColor(R.color.colorPrimaryMerchant));
            tvTimer.setTextColor(getContext().getColor(R.color.colorPrimaryMerchant));
            fbContinueButton.setBackgroundDr(getContext().getDrawable(R.drawable.button_border_primary_merchant));
            fbContinueButton.setProgressColorDr(getContext().getColor(R.color.colorPrimaryMerchant));
        }else {
            tvOtpHint.setTextColor(getContext().getColor(R.color.colorPrimary));
            tvResendOtp.setTextColor(getContext().getColor(R.color.colorPrimary));
            tvTimer.setTextColor(getContext().getColor(R.color.colorPrimary));
            fbContinueButton.setBackgroundDr(getContext().getDrawable(R.drawable.button_border_primary));
            fbContinueButton.setProgressColorDr(getContext().getColor(R.color.colorPrimary));
        }


        // Listen for the incoming OTP SMS through the SMS Retriever API
        try {
            // A receiver left from an earlier view of this same fragment is unregistered first, so
            // the activity never holds two receivers pointing at this fragment.
            if (smsReceiver != null) {
                requireActivity().unregisterReceiver(smsReceiver);
            }
            smsReceiver = new SmsRetrieverReceiver();
            smsReceiver.listener = this;
            IntentFilter filter = new IntentFilter();
            filter.addAction(SmsRetriever.SMS_RETRIEVED_ACTION);
            requireActivity().registerReceiver(smsReceiver, filter);

            SmsRetrieverClient client = SmsRetriever.getClient(getContext());
            // The task only reports whether listening started; the code itself arrives later as an
            // SMS_RETRIEVED broadcast to smsReceiver.
            Task<Void> task = client.startSmsRetriever();
            task.addOnSuccessListener(new SmsTaskStartedListener(this));
            task.addOnFailureListener(new SmsTaskFailureListener(this));
        } catch (Exception e) {
            // A failure here is only logged, so the screen still appears and the code can be typed
            // by hand.
            e.printStackTrace();
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // onTick writes to tvTimer, so the countdown is stopped before the views go away.
        if (resendTimer != null) {
            resendTimer.cancel();
            resendTimer = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The receiver lives as long as the fragment rather than its view, so it is released here
        // and not in onDestroyView.
        if (smsReceiver != null) {
            requireActivity().unregisterReceiver(smsReceiver);
        }
    }


    public final void resendOtp(String countryCode) {
        // The server is asked only while the sent count is below the cap. For example, after a
        // reply of 5 sent with a maximum of 5, the next tap shows the limit popup without a
        // network call.
        if (otpSentSoFar < maximumResend) {
            overlayView.show(false);
            ((HomeActivity) HomeActivity.instance).showLoader();
            // The stored access token and the current tempId go with the country code; if no token
            // is stored, an empty string is sent.
            apiService.resendOtp(prefs.sharedPreferences.getString("userAccessToken", ""), tempId, countryCode).enqueue(new Callback<ResendOtpPojo>() {
                @Override
                public void onResponse(Call<ResendOtpPojo> call, Response<ResendOtpPojo> response) {
                    if (response.isSuccessful() && response.body() != null) {
                        Gson gson = new Gson();
                        // The body is turned back into JSON for handleApiResponse, and the
                        // counters, tempId and timer change only when that call returns true.
                        String responseJson = gson.toJson(response.body());
                        if (handleApiResponse(responseJson, true, true)) {
                            otpSentSoFar = response.body().getData().getOtpSentSoFar();
                            maximumResend = response.body().getData().getMaximumResend();
                            // Concatenating with an empty string turns the id into text, whatever
                            // its type.
                            tempId = response.body().getData().getTempId() + "";
                            startResendTimer();
                        }
                    } else {
                        // A 401 means the session is no longer accepted; any other non-success
                        // status, or an empty body, shows a general server error.
                        if (response.code() == 401) {
                            showSessionTimeout();
                        } else {
                            showServerError();
                        }
                    }
                    // Runs on every response path, restoring the resend link and clearing the
                    // overlay and loader.
                    tvResendOtp.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                    overlayView.dismiss();
                    ((HomeActivity) HomeActivity.instance).hideLoader();
                }

                @Override
                public void onFailure(Call<ResendOtpPojo> call, Throwable t) {
                    tvResendOtp.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                    overlayView.dismiss();
                    ((HomeActivity) HomeActivity.instance).hideLoader();
                    // With no connection the user sees the internet message; otherwise the failure
                    // is treated as a server error.
                    if(!NetworkUtils.isNetworkAvailable(getContext())){
                        showInternetError();
                    }else {
                        showServerError();
                    }
                }
            });
        } else {
            // The limit is reached, so an error popup is shown; its button listeners add nothing
            // to what the popup does itself.
            LMTPopup lmtPopup = new LMTPopup("popupError", languageHelper.getLanguages("failed", "Failed"),
                    languageHelper.getLanguages("resendExceedAlert", "Sorry, we couldn't resend your OTP, as you have exceeded the sending limit. Please try again after sometime."),
                    languageHelper.getLanguages("ok", "Ok"),
                    languageHelper.getLanguages("notNow", "Not Now"),
                    true, true, false, false,
                    100, new IndexedClickListener() {
                @Override
                public void onPrimaryClick(int index) {

                }

                @Override
                public void onSecondaryClick(int index) {

                }
            });
            lmtPopup.show(getParentFragmentManager(), "");
        }
    }

    public final void startResendTimer() {
        // A one-element array lets the anonymous timer decrement the seconds it shows.
        final int[] time = {60};

        // A restart shows the timer and hides the row for a missing SMS until the countdown ends.
        tvTimer.setVisibility(View.VISIBLE);
        llNotReceivedOtp.setVisibility(View.GONE);
        tvResendOtp.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        if (resendTimer != null) {
            resendTimer.cancel();
        }
        // Runs for about 60 seconds with one tick per second.
        resendTimer = new CountDownTimer(60000 + 2, 1000) {
            @SuppressLint("SetTextI18n")
            public void onTick(long millisUntilFinished) {
                // Shows the current value padded to two digits, then counts down: 60 shows as "60"
                // and 9 as "09".
                tvTimer.setText("" + (time[0] <= 9 ? "0" + time[0] : String.valueOf(time[0])));
                time[0]--;
            }

            public void onFinish() {
                llNotReceivedOtp.setVisibility(View.VISIBLE);
                // INVISIBLE rather than GONE keeps the timer's space, so the layout around it does
                // not shift.
                tvTimer.setVisibility(View.INVISIBLE);
            }
        }.start();
    }


    /**
     * Fills the code field with the code read from the OTP SMS; the user still taps Verify.
     */
    @Override
    public void onOtpReceived(String otp) {
        // Guards against a broadcast that arrives while the field is not bound.
        if (edOtp != null) {
            edOtp.setText(otp);
        }
    }

    /**
     * No SMS came within the retriever's 5 minutes; the code can still be typed or resent.
     */
    @Override
    public void onOtpTimeout() {
    }

    /**
     * Result handler supplied by the screen that opens this fragment. Only onSuccess is abstract,
     * so an implementation can be a lambda. The defaults route onComplete to onSuccess, and route
     * onError through onFailure2 to onFailure, which does nothing unless overridden.
     */
    public interface OtpCallback {
        void onSuccess();

        /** Some openers implement the failure as onFailure(). */
        default void onFailure2() {
            onFailure();
        }

        default void onFailure() {
        }

        // also called as onComplete() for success and onError() for failure
        default void onComplete() {
            onSuccess();
        }

        default void onError() {
            onFailure2();
        }
    }

}
