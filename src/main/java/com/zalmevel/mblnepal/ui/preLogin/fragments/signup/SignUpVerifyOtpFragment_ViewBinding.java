package com.zalmevel.mblnepal.ui.preLogin.fragments.signup;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.zalmevel.mblnepal.R;
import com.zalmevel.mblnepal.ui.preLogin.WebViewActivity;
import com.zalmevel.mblnepal.utils.LMTPopup;
import com.zalmevel.mblnepal.utils.fancyButton.FancyButton;

import e.b.b_2;
import e.b.c_2;

import app.client.core.config.AppUrls;
import app.signup.listeners.OtpDialogListener;
import app.signup.listeners.VerifyOtpCallback;
import app.signup.listeners.ResendOtpCallback;

/**
 * Binds the views and click handlers. Listeners read fields bound further down, like edOtp and
 * progressBar, only on click, after this constructor has finished.
 */
public class SignUpVerifyOtpFragment_ViewBinding implements Unbinder {
  public SignUpVerifyOtpFragment_ViewBinding(SignUpVerifyOtpFragment target, View source) {
    target.rlMain = c_2.c(source, R.id.rlMain, "field 'rlMain'", RelativeLayout.class);
    LinearLayout llHeaderLayout = c_2.c(source, R.id.llHeaderLayout, "field 'llHeaderLayout'", LinearLayout.class);
    View view = c_2.b(source, R.id.edMobileNumber, "field 'edMobileNumber' and method 'edMobileNumberClick'");
    target.edMobileNumber = c_2.a(view, R.id.edMobileNumber, "field 'edMobileNumber'", EditText.class);
    view.setOnClickListener(new b_2() {
      @Override
      public void  a(View v) {
        // Changing the number needs confirmation first. OtpDialogListener(target) receives the
        // answer.
        new LMTPopup("popupWarning", "Info", "Are you sure you want to change mobile number now?", "Yes", "No",
                true, true, true, true, 100, new OtpDialogListener(target)).show(com.zalmevel.mblnepal.R().k(), "");
        target.vibrator.vibrate(50L);
        target.playSound(target.d0(), "soundAlert");
      }
    });
    View fbContinueButton = c_2.b(source, R.id.fbContinueButton, "field 'fbContinueButton' and method 'fbContinueButtonClick'");
    target.fbContinueButton = c_2.a(fbContinueButton, R.id.fbContinueButton, "field 'fbContinueButton'", FancyButton.class);
    fbContinueButton.setOnClickListener(new b_2() {
      @Override
      public void  a(View v) {
        // An empty OTP is never sent. The field is focused and highlighted, and a sound and
        // vibration play instead.
        if (TextUtils.isEmpty(target.edOtp.getText())) {
          target.edOtp.requestFocus();
          target.highlightField(target.edOtp);
          target.playSound(target.d0(), "soundAlert");
          target.vibrator.vibrate(50L);
        } else {
          // The button is disabled before the request is enqueued, so a second tap cannot send a
          // second verifyOtp.
          target.fbContinueButton.setBackgroundColor(0);
          target.fbContinueButton.showProgress();
          target.fbContinueButton.setEnabled(false);
          // Verifies against tempId from the fragment arguments, which is 0 if none were passed.
          target.apiService.verifyOtp(target.tempId, target.edOtp.getText().toString()).enqueue(new VerifyOtpCallback(target));
        }
      }
    });
    View tvTermsAndCondition = c_2.b(source, R.id.tvTermsAndCondition, "field 'tvTermsAndCondition' and method 'tvTermsAndConditionClick'");
    TextView termsAndConditionText = c_2.a(tvTermsAndCondition, R.id.tvTermsAndCondition, "field 'tvTermsAndCondition'", TextView.class);
    tvTermsAndCondition.setOnClickListener(new b_2() {
      @Override
      public void  a(View v) {
        // WebViewActivity gets the page address under "URL". The "webViewType" extra tells terms
        // and privacy apart.
        String url = AppUrls.termsAndConditionsUrl;
        Intent intent = new Intent(target.d0(), WebViewActivity.class);
        intent.putExtra("URL", url);
        intent.putExtra("webViewType", "webViewTypeTermsAndConditions");
        target.startActivity(intent);
      }
    });
    View tvPrivacyPolicy = c_2.b(source, R.id.tvPrivacyPolicy, "field 'tvPrivacyPolicy' and method 'tvPrivacyPolicyClick'");
    TextView privacyPolicyText = c_2.a(tvPrivacyPolicy, R.id.tvPrivacyPolicy, "field 'tvPrivacyPolicy'", TextView.class);
    tvPrivacyPolicy.setOnClickListener(new b_2() {
      @Override
      public void  a(View p0) {
        String url = AppUrls.privacyPolicyUrl;
        Intent intent = new Intent(target.d0(), WebViewActivity.class);
        intent.putExtra("URL", url);
        intent.putExtra("webViewType", "webViewTypePrivacyPolicy");
        target.startActivity(intent);
      }
    });
    target.tvOtpHint = c_2.c(source, R.id.tvOtpHint, "field 'tvOtpHint'", TextView.class);
    target.edOtp = c_2.c(source, R.id.edOtp, "field 'edOtp'", EditText.class);
    ImageView imgShowPassword = c_2.c(source, R.id.imgShowPassword, "field 'imgShowPassword'", ImageView.class);
    target.llNotReceivedOtp = c_2.c(source, R.id.llNotReceivedOtp, "field 'llNotReceivedOtp'", LinearLayout.class);
    View tvResendOtp = c_2.b(source, R.id.tvResendOtp, "field 'tvResendOtp' and method 'tvResendOtpClick'");
    target.tvResendOtp = c_2.a(tvResendOtp, R.id.tvResendOtp, "field 'tvResendOtp'", TextView.class);
    tvResendOtp.setOnClickListener(new b_2() {
      @Override
      public void  a(View p0) {
        // Hiding the link until the request finishes is the only guard against repeated resend
        // taps.
        target.tvResendOtp.setVisibility(View.GONE);
        target.progressBar.setVisibility(View.VISIBLE);
        // Resends for the same tempId, with "Registration" as the purpose string.
        target.apiService.resendOtp(target.tempId, "Registration").enqueue(new ResendOtpCallback(target));
      }
    });
    target.tvTimer = c_2.c(source, R.id.tvTimer, "field 'tvTimer'", TextView.class);
    target.progressBar = c_2.c(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

}
