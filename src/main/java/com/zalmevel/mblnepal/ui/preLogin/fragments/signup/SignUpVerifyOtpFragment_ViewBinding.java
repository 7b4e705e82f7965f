/*
 * Binds the OTP screen's views into SignUpVerifyOtpFragment and attaches its click handlers.
 * Tapping the mobile number opens a confirmation popup whose listener is given the fragment.
 * Continue sends tempId and the typed OTP to verifyOtp, and the resend link calls
 * resendOtpWithoutToken with the same tempId. The terms and privacy texts open WebViewActivity
 * with a URL from ApiClient and a type tag. Replies are handed to VerifyOtpCallback and
 * ResendOtpCallback, each built with the fragment so it can reach the same fields this class
 * fills.
 */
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

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import app.network.ApiClient;
import app.signup.listeners.OtpDialogListener;
import app.signup.listeners.VerifyOtpCallback;
import app.signup.listeners.ResendOtpCallback;

public class SignUpVerifyOtpFragment_ViewBinding implements Unbinder {
  public SignUpVerifyOtpFragment_ViewBinding(SignUpVerifyOtpFragment target, View source) {
    target.rlMain = Utils.findRequiredViewAsType(source, R.id.rlMain, "field 'rlMain'", RelativeLayout.class);
    LinearLayout llHeaderLayout = Utils.findRequiredViewAsType(source, R.id.llHeaderLayout, "field 'llHeaderLayout'", LinearLayout.class);
    // Fetched once as a plain View so one object is cast into edMobileNumber and also given the
    // listener; findRequiredView throws if the layout lacks the id.
    View view = Utils.findRequiredView(source, R.id.edMobileNumber, "field 'edMobileNumber' and method 'edMobileNumberClick'");
    target.edMobileNumber = Utils.castView(view, R.id.edMobileNumber, "field 'edMobileNumber'", EditText.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The popup is shown through the activity's fragment manager, and the vibration and sound
        // below fire at once, before the user answers it.
        new LMTPopup("popupWarning", "Info", "Are you sure you want to change mobile number now?", "Yes", "No",
                true, true, true, true, 100, new OtpDialogListener(target)).show(target.requireActivity().getSupportFragmentManager(), "");
        target.vibrator.vibrate(50L);
        target.playSound(target.getContext(), "soundAlert");
      }
    });
    View fbContinueButton = Utils.findRequiredView(source, R.id.fbContinueButton, "field 'fbContinueButton' and method 'fbContinueButtonClick'");
    target.fbContinueButton = Utils.castView(fbContinueButton, R.id.fbContinueButton, "field 'fbContinueButton'", FancyButton.class);
    fbContinueButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // An empty OTP never reaches the server: focus, a shake, a sound and a vibration point the
        // user at the field instead.
        if (TextUtils.isEmpty(target.edOtp.getText())) {
          target.edOtp.requestFocus();
          target.shakeView(target.edOtp);
          target.playSound(target.getContext(), "soundAlert");
          target.vibrator.vibrate(50L);
        } else {
          // Colour 0 is fully transparent. The button then switches to its progress state and is
          // disabled before the request, so further taps cannot send a second verifyOtp while this
          // one is pending; the debouncing listener alone only drops rapid repeat clicks.
          target.fbContinueButton.setBackgroundColor(0);
          target.fbContinueButton.showProgress();
          target.fbContinueButton.setEnabled(false);
          target.apiService.verifyOtp(target.tempId, target.edOtp.getText().toString()).enqueue(new VerifyOtpCallback(target));
        }
      }
    });
    View tvTermsAndCondition = Utils.findRequiredView(source, R.id.tvTermsAndCondition, "field 'tvTermsAndCondition' and method 'tvTermsAndConditionClick'");
    TextView termsAndConditionText = Utils.castView(tvTermsAndCondition, R.id.tvTermsAndCondition, "field 'tvTermsAndCondition'", TextView.class);
    tvTermsAndCondition.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The terms and privacy handlers differ only in the ApiClient URL and the webViewType
        // extra passed to WebViewActivity.
        String url = ApiClient.customerTermsUrl;
        Intent intent = new Intent(target.getContext(), WebViewActivity.class);
        intent.putExtra("URL", url);
        intent.putExtra("webViewType", "webViewTypeTermsAndConditions");
        target.startActivity(intent);
      }
    });
    View tvPrivacyPolicy = Utils.findRequiredView(source, R.id.tvPrivacyPolicy, "field 'tvPrivacyPolicy' and method 'tvPrivacyPolicyClick'");
    TextView privacyPolicyText = Utils.castView(tvPrivacyPolicy, R.id.tvPrivacyPolicy, "field 'tvPrivacyPolicy'", TextView.class);
    tvPrivacyPolicy.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        String url = ApiClient.customerPrivacyUrl;
        Intent intent = new Intent(target.getContext(), WebViewActivity.class);
        intent.putExtra("URL", url);
        intent.putExtra("webViewType", "webViewTypePrivacyPolicy");
        target.startActivity(intent);
      }
    });
    // The Continue listener reads target.edOtp only when clicked, so binding edOtp after the
    // listener is attached still leaves it set by then.
    target.tvOtpHint = Utils.findRequiredViewAsType(source, R.id.tvOtpHint, "field 'tvOtpHint'", TextView.class);
    target.edOtp = Utils.findRequiredViewAsType(source, R.id.edOtp, "field 'edOtp'", EditText.class);
    ImageView imgShowPassword = Utils.findRequiredViewAsType(source, R.id.imgShowPassword, "field 'imgShowPassword'", ImageView.class);
    target.llNotReceivedOtp = Utils.findRequiredViewAsType(source, R.id.llNotReceivedOtp, "field 'llNotReceivedOtp'", LinearLayout.class);
    View tvResendOtp = Utils.findRequiredView(source, R.id.tvResendOtp, "field 'tvResendOtp' and method 'tvResendOtpClick'");
    target.tvResendOtp = Utils.castView(tvResendOtp, R.id.tvResendOtp, "field 'tvResendOtp'", TextView.class);
    tvResendOtp.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The link hides itself and the progress bar appears before the request, so a gone link
        // cannot be tapped again until something shows it; tempId and the fixed purpose
        // "Registration" go with the resend request.
        target.tvResendOtp.setVisibility(View.GONE);
        target.progressBar.setVisibility(View.VISIBLE);
        target.apiService.resendOtpWithoutToken(target.tempId, "Registration").enqueue(new ResendOtpCallback(target));
      }
    });
    target.tvTimer = Utils.findRequiredViewAsType(source, R.id.tvTimer, "field 'tvTimer'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
  }

}
