/*
 * Binds the reset screen's views and clicks the way ButterKnife does. The constructor looks up
 * each view by id, stores it in the activity's public fields, and attaches three click handlers:
 * resend, continue and back. The continue handler acts on the activity's step. Step 1 checks the
 * number length and calls requestOtp. Step 2 sends the code with tempId through VerifyOtpCallback.
 * Step 3 checks the password rules and the confirmation, then sends the new password with the
 * stored access token through UpdatePasswordCallback. unbind nulls every field it set and may be
 * called only once.
 */
package com.zalmevel.mblnepal.ui.preLogin.fragments;

import android.graphics.Color;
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
import com.zalmevel.mblnepal.utils.LMTPopup;
import com.zalmevel.mblnepal.utils.fancyButton.FancyButton;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import app.prelogin.fragments.listeners.EmptyDialogCallback;
import app.prelogin.fragments.listeners.VerifyOtpCallback;
import app.prelogin.fragments.listeners.UpdatePasswordCallback;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ForgotPasswordActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which makes a second unbind throw.
   */
  private ForgotPasswordActivity target;

  public ForgotPasswordActivity_ViewBinding(final ForgotPasswordActivity target, View source) {
    this.target = target;

    target.imgBackgroundAnimation = Utils.findRequiredViewAsType(source, R.id.imgBackgroundAnimation, "field 'imgBackgroundAnimation'", ImageView.class);
    target.imgCenter = Utils.findRequiredViewAsType(source, R.id.imgCenter, "field 'imgCenter'", ImageView.class);
    target.tvForgotPasswordHintTitle = Utils.findRequiredViewAsType(source, R.id.tvForgotPasswordHintTitle, "field 'tvForgotPasswordHintTitle'", TextView.class);
    target.tvForgotPasswordHintMessage = Utils.findRequiredViewAsType(source, R.id.tvForgotPasswordHintMessage, "field 'tvForgotPasswordHintMessage'", TextView.class);
    target.llMobileAndOtp = Utils.findRequiredViewAsType(source, R.id.llMobileAndOtp, "field 'llMobileAndOtp'", LinearLayout.class);
    target.tvMobileNumberHint = Utils.findRequiredViewAsType(source, R.id.tvMobileNumberHint, "field 'tvMobileNumberHint'", TextView.class);
    target.edMobileNumber = Utils.findRequiredViewAsType(source, R.id.edMobileNumber, "field 'edMobileNumber'", EditText.class);
    target.tvOtpHint = Utils.findRequiredViewAsType(source, R.id.tvOtpHint, "field 'tvOtpHint'", TextView.class);
    target.rlOtp = Utils.findRequiredViewAsType(source, R.id.rlOtp, "field 'rlOtp'", RelativeLayout.class);
    target.edOtp = Utils.findRequiredViewAsType(source, R.id.edOtp, "field 'edOtp'", EditText.class);
    target.imgShowOtp = Utils.findRequiredViewAsType(source, R.id.imgShowOtp, "field 'imgShowOtp'", ImageView.class);
    target.llNotReceivedOtp = Utils.findRequiredViewAsType(source, R.id.llNotReceivedOtp, "field 'llNotReceivedOtp'", LinearLayout.class);
    // findRequiredView throws with this description if the layout has no such id, so layout and
    // binder must stay in step.
    View view = Utils.findRequiredView(source, R.id.tvResendOtp, "field 'tvResendOtp' and method 'tvResendOtpClick'");
    target.tvResendOtp = Utils.castView(view, R.id.tvResendOtp, "field 'tvResendOtp'", TextView.class);
    // The debouncing listener drops a second tap that arrives before the first one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The flag is set before the request so requestOtp keeps step where it is.
        target.isResendRequested = true;
        target.requestOtp();
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.tvTimer = Utils.findRequiredViewAsType(source, R.id.tvTimer, "field 'tvTimer'", TextView.class);
    target.llChangePassword = Utils.findRequiredViewAsType(source, R.id.llChangePassword, "field 'llChangePassword'", LinearLayout.class);
    target.tvPasswordHint = Utils.findRequiredViewAsType(source, R.id.tvPasswordHint, "field 'tvPasswordHint'", TextView.class);
    target.edPassword = Utils.findRequiredViewAsType(source, R.id.edPassword, "field 'edPassword'", EditText.class);
    target.imgShowPassword = Utils.findRequiredViewAsType(source, R.id.imgShowPassword, "field 'imgShowPassword'", ImageView.class);
    target.tvConfirmPasswordHint = Utils.findRequiredViewAsType(source, R.id.tvConfirmPasswordHint, "field 'tvConfirmPasswordHint'", TextView.class);
    target.edConfirmPassword = Utils.findRequiredViewAsType(source, R.id.edConfirmPassword, "field 'edConfirmPassword'", EditText.class);
    target.imgShowConfirmPassword = Utils.findRequiredViewAsType(source, R.id.imgShowConfirmPassword, "field 'imgShowConfirmPassword'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.fbContinueButton, "field 'fbContinueButton' and method 'fbContinueButtonClick'");
    target.fbContinueButton = Utils.castView(view, R.id.fbContinueButton, "field 'fbContinueButton'", FancyButton.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // step 1: request OTP, step 2: verify OTP, step 3: set the new password
        if (target.step == 1) {
          // Both checks always run, so an empty field fails the empty test and the length test and
          // is shaken twice.
          boolean valid = true;
          if (TextUtils.isEmpty(target.edMobileNumber.getText())) {
            target.edMobileNumber.requestFocus();
            target.shakeView(target.edMobileNumber);
            valid = false;
          }
          // Accepts 7 to 16 characters counted as typed, so "12345" (5) fails and a 10-digit
          // number passes.
          if (target.edMobileNumber.length() < 7 || target.edMobileNumber.length() > 16) {
            target.edMobileNumber.requestFocus();
            target.shakeView(target.edMobileNumber);
            valid = false;
          }
          if (valid) {
            // The button collapses into its progress state; requestOtp calls expand to restore it.
            target.fbContinueButton.setBackgroundColor(Color.TRANSPARENT);
            target.fbContinueButton.setEnabled(false);
            target.fbContinueButton.shrink();
            target.requestOtp();
          } else {
            target.playSound(target.getApplicationContext(), "soundAlert");
            target.vibrator.vibrate(50L);
          }
        } else if (target.step == 2) {
          if (!TextUtils.isEmpty(target.edOtp.getText())) {
            target.fbContinueButton.setBackgroundColor(Color.TRANSPARENT);
            target.fbContinueButton.shrink();
            target.fbContinueButton.setEnabled(false);
            // The code must parse as an int; parseInt throws NumberFormatException for non-digit
            // text or values above 2147483647.
            target.appService.verifyForgotPasswordOtp(target.tempId, Integer.parseInt(target.edOtp.getText().toString())).enqueue(new VerifyOtpCallback(target));
          } else {
            target.edOtp.requestFocus();
            target.shakeView(target.edOtp);
            target.playSound(target.getApplicationContext(), "soundAlert");
            target.vibrator.vibrate(50L);
          }
        } else if (target.step == 3) {
          boolean valid_password = true;
          boolean valid_confirm_password = true;
          if (TextUtils.isEmpty(target.edPassword.getText())) {
            target.edPassword.requestFocus();
            target.shakeView(target.edPassword);
            valid_password = false;
          } else {
            String password = target.edPassword.getText().toString();
            // Needs a digit, a lowercase letter, an uppercase letter, one of @#$%^&+=!, no
            // whitespace and at least 8 characters: "Abcdef1!" matches, while "abcdef1!" fails for
            // lack of an uppercase letter.
            String passwordPattern = "^(?=.*[0-9])(?=.*[a-z])(?=.*[A-Z])(?=.*[@#$%^&+=!])(?=\\S+$).{8,}$";
            Pattern pattern = Pattern.compile(passwordPattern);
            Matcher matcher = pattern.matcher(password);
            if (!matcher.matches()) {
              // A popup lists the rules whenever the pattern fails; the field is shaken but not
              // focused.
              LMTPopup popup = new LMTPopup("popupError", "Your password must meet the following criteria",
                          "Must be at least eight(8) characters long.\nMust contain both uppercase and lowercase letters.\nMust contain a number.\nMust contain a special character.",
                  "Ok", "", true, true, false, true,
                          100, new EmptyDialogCallback(target));
              popup.show(target.getSupportFragmentManager(), "");
              target.shakeView(target.edPassword);
              valid_password = false;
            }
          }
          // The confirmation is checked even when the password itself failed, so both fields can
          // be flagged at once; it must be non-empty and exactly equal.
          if (TextUtils.isEmpty(target.edConfirmPassword.getText()) || !target.edPassword.getText().toString().equals(target.edConfirmPassword.getText().toString())) {
            target.edConfirmPassword.requestFocus();
            target.shakeView(target.edConfirmPassword);
            valid_confirm_password = false;
          }
          // The update call goes out only when both checks passed; otherwise the user gets a
          // vibration and an alert sound.
          if (valid_password && valid_confirm_password) {
            target.fbContinueButton.setBackgroundColor(Color.TRANSPARENT);
            target.fbContinueButton.shrink();
            target.fbContinueButton.setEnabled(false);
            // Authorises the change with the token stored in preferences under userAccessToken.
            target.appService.updateUserPassword(target.prefs.sharedPreferences.getString("userAccessToken", ""), target.edPassword.getText().toString()).enqueue(new UpdatePasswordCallback(target));
          } else {
            target.vibrator.vibrate(50L);
            target.playSound(target.getApplicationContext(), "soundAlert");
          }
        }
      }
    });
    // The back icon has no field, only a click that closes the activity.
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'imgBackClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.finish();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied locally so the fields can still be cleared after this.target has been
    // reset.
    ForgotPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBackgroundAnimation = null;
    target.imgCenter = null;
    target.tvForgotPasswordHintTitle = null;
    target.tvForgotPasswordHintMessage = null;
    target.llMobileAndOtp = null;
    target.tvMobileNumberHint = null;
    target.edMobileNumber = null;
    target.tvOtpHint = null;
    target.rlOtp = null;
    target.edOtp = null;
    target.imgShowOtp = null;
    target.llNotReceivedOtp = null;
    target.tvResendOtp = null;
    target.progressBar = null;
    target.tvTimer = null;
    target.llChangePassword = null;
    target.tvPasswordHint = null;
    target.edPassword = null;
    target.imgShowPassword = null;
    target.tvConfirmPasswordHint = null;
    target.edConfirmPassword = null;
    target.imgShowConfirmPassword = null;
    target.fbContinueButton = null;
  }
}
