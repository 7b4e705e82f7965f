/*
 * Binds LoginFragment's views by ID and wires its click handlers; ButterKnife.bind in that
 * fragment finds this class by name and calls its constructor. The login button's handler checks
 * the mobile and password fields, then either shrinks and disables the button and calls
 * performLogin, or plays an alert and vibrates. The other handlers open the forgot-password screen
 * or WebViewActivity with the terms or privacy URL.
 */
package com.zalmevel.mblnepal.ui.preLogin.fragments;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalmevel.mblnepal.R;
import com.zalmevel.mblnepal.ui.preLogin.WebViewActivity;
import com.zalmevel.mblnepal.utils.fancyButton.FancyButton;

import app.network.ApiClient;

public class LoginFragment_ViewBinding implements Unbinder {
    /**
     * Each findRequiredView call throws if the ID is missing from the inflated layout, so every
     * view listed here must exist in fragment_login.
     */
    public LoginFragment_ViewBinding(final LoginFragment target, View source) {

        target.tvWelcomeText = Utils.findRequiredViewAsType(source, R.id.tvWelcomeText, "field 'tvWelcomeText'", TextView.class);
        target.tvLoginText = Utils.findRequiredViewAsType(source, R.id.tvLoginText, "field 'tvLoginText'", TextView.class);
        target.tvMobileNumberHint = Utils.findRequiredViewAsType(source, R.id.tvMobileNumberHint, "field 'tvMobileNumberHint'", TextView.class);
        target.edMobileNumber = Utils.findRequiredViewAsType(source, R.id.edMobileNumber, "field 'edMobileNumber'", EditText.class);
        target.tvPasswordHint = Utils.findRequiredViewAsType(source, R.id.tvPasswordHint, "field 'tvPasswordHint'", TextView.class);
        target.edPassword = Utils.findRequiredViewAsType(source, R.id.edPassword, "field 'edPassword'", EditText.class);
        target.imgShowPassword = Utils.findRequiredViewAsType(source, R.id.imgShowPassword, "field 'imgShowPassword'", ImageView.class);

        View view = Utils.findRequiredView(source, R.id.tvForgotPassword, "field 'tvForgotPassword' and method 'tvForgotPasswordClick'");
        TextView tvForgotPassword = Utils.castView(view, R.id.tvForgotPassword, "field 'tvForgotPassword'", TextView.class);
        // DebouncingOnClickListener ignores further clicks until its posted reset runs on the main
        // thread, so a quick double tap starts one activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.startActivity(new Intent(target.getContext(), ForgotPasswordActivity.class));
            }
        });

        View view1 = Utils.findRequiredView(source, R.id.fbLoginButton, "field 'fbLoginButton' and method 'fbLoginButtonClick'");
        target.fbLoginButton = Utils.castView(view1, R.id.fbLoginButton, "field 'fbLoginButton'", FancyButton.class);
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // All three checks run even after one fails, so each invalid field shakes and the
                // last failing field keeps focus: with an empty number and an empty password,
                // focus ends on the password.
                boolean isAllInputsValid = true;
                if (TextUtils.isEmpty(target.edMobileNumber.getText())) {
                    target.edMobileNumber.requestFocus();
                    target.shakeView(target.edMobileNumber);
                    isAllInputsValid = false;
                }

                // Length counts every character, spaces included: "98000" (5) fails and "+977
                // 9800000000" (15) passes. An empty number fails both this check and the one
                // above.
                if (!(target.edMobileNumber.length() >= 7 && target.edMobileNumber.length() <= 16)) {
                    target.edMobileNumber.requestFocus();
                    target.shakeView(target.edMobileNumber);
                    isAllInputsValid = false;
                }

                if (TextUtils.isEmpty(target.edPassword.getText())) {
                    target.edPassword.requestFocus();
                    target.shakeView(target.edPassword);
                    isAllInputsValid = false;
                }


                if (isAllInputsValid) {
                    target.fbLoginButton.setBackgroundColor(Color.TRANSPARENT);
                    // Disabling before performLogin blocks a second submit while the request runs;
                    // performLogin's callbacks re-enable and expand the button on failure.
                    target.fbLoginButton.setEnabled(false);
                    target.fbLoginButton.shrink();

                    target.performLogin();
                } else {
                    // Invalid input plays soundAlert and vibrates for 50 ms.
                    target.playSound(target.getContext(), "soundAlert");
                    target.vibrator.vibrate(50);
                }
            }
        });

        View view2 = Utils.findRequiredView(source, R.id.tvTermsAndCondition, "field 'tvTermsAndCondition' and method 'tvTermsAndConditionClick'");
        TextView tvTermsAndCondition = Utils.castView(view2, R.id.tvTermsAndCondition, "field 'tvTermsAndCondition'", TextView.class);
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // The terms and privacy handlers differ only in the URL taken from ApiClient and
                // the webViewType extra.
                String url = ApiClient.customerTermsUrl;
                Intent i = new Intent(target.getContext(), WebViewActivity.class);
                i.putExtra("URL", url);
                i.putExtra("webViewType", "webViewTypeTermsAndConditions");
                target.startActivity(i);
            }
        });

        View view3 = Utils.findRequiredView(source, R.id.tvPrivacyPolicy, "field 'tvPrivacyPolicy' and method 'tvPrivacyPolicyClick'");
        TextView tvPrivacyPolicy = Utils.castView(view3, R.id.tvPrivacyPolicy, "field 'tvPrivacyPolicy'", TextView.class);
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                String url = ApiClient.customerPrivacyUrl;
                Intent i = new Intent(target.getContext(), WebViewActivity.class);
                i.putExtra("URL", url);
                i.putExtra("webViewType", "webViewTypePrivacyPolicy");

                target.startActivity(i);
            }
        });

        target.llInputs = Utils.findRequiredViewAsType(source, R.id.llInputs, "field 'llInputs'", LinearLayout.class);
        target.llBottom = Utils.findRequiredViewAsType(source, R.id.llBottom, "field 'llBottom'", LinearLayout.class);
    }

    @Override
    public void unbind() {
    }
}
