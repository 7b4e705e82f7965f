/*
 * Wires the easy-login screen's views into EasyLoginActivity's fields and attaches debounced click
 * handlers that carry out its actions. Each lookup throws if the id is absent from source, so the
 * layout must already be inflated and contain every id. A shared loginType string on the activity
 * decides which panel is shown and which path the login button takes. The forgot links switch it
 * to password mode and reveal the password panel. The login button then dispatches to password
 * login, a fixed-PIN request or a biometric dialog, and the switch-user link wipes stored
 * preferences and restarts at StartupActivity.
 */
package com.zalmevel.mblnepal.ui.preLogin;

import android.content.Intent;
import android.graphics.Color;
import android.provider.Settings.Secure;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alimuzaffar.lib.pin.PinEntryEditText;
import com.zalmevel.mblnepal.R;
import com.zalmevel.mblnepal.ui.home.common.VerifyBiometricsDialog;
import com.zalmevel.mblnepal.ui.preLogin.fragments.ForgotPasswordActivity;
import com.zalmevel.mblnepal.utils.fancyButton.FancyButton;

import de.hdodenhof.circleimageview.CircleImageView;

import app.login.LoginActionListener;
import app.login.PasswordLoginPinCallback;

public class EasyLoginActivity_ViewBinding implements Unbinder {

    public EasyLoginActivity_ViewBinding(final EasyLoginActivity target, View source) {
        target.tvHello = Utils.findRequiredViewAsType(source, R.id.tvHello, "field 'tvHello'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        // The local view is reused for each clickable view: it is both cast into the target field
        // and given the click handler named in the description string.
        View view = Utils.findRequiredView(source, R.id.tvLoginAsDifferent, "field 'tvLoginAsDifferent' and method 'tvLoginAsDifferentClick'");
        target.tvLoginAsDifferent = Utils.castView(view, R.id.tvLoginAsDifferent, "field 'tvLoginAsDifferent'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Clearing and committing the editor wipes every saved preference, so the startup
                // screen opens with no remembered user; commit writes synchronously before this
                // screen is replaced.
                target.prefs.editor.clear();
                target.prefs.editor.commit();
                Intent intent = new Intent(target, StartupActivity.class);
                // NEW_TASK together with CLEAR_TASK drops the whole back stack, so pressing back
                // on the startup screen cannot return here; finish also ends this activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                target.startActivity(intent);
                target.finish();
            }
        });
        target.imgUser = Utils.findRequiredViewAsType(source, R.id.imgUser, "field 'imgUser'", CircleImageView.class);
        target.imgQr = Utils.findRequiredViewAsType(source, R.id.imgQr, "field 'imgQr'", ImageView.class);
        target.tvYourQrCodeHint = Utils.findRequiredViewAsType(source, R.id.tvYourQrCodeHint, "field 'tvYourQrCodeHint'", TextView.class);
        target.llQr = Utils.findRequiredViewAsType(source, R.id.llQr, "field 'llQr'", LinearLayout.class);
        target.llBottomMain = Utils.findRequiredViewAsType(source, R.id.llBottomMain, "field 'llBottomMain'", LinearLayout.class);
        target.llSwitchLayout = Utils.findRequiredViewAsType(source, R.id.llSwitchLayout, "field 'llSwitchLayout'", LinearLayout.class);
        target.mSwitch = Utils.findRequiredViewAsType(source, R.id.mySwitch, "field 'mSwitch'", Switch.class);
        target.llPasswordLogin = Utils.findRequiredViewAsType(source, R.id.llPasswordLogin, "field 'llPasswordLogin'", LinearLayout.class);
        target.tvPasswordHint = Utils.findRequiredViewAsType(source, R.id.tvPasswordHint, "field 'tvPasswordHint'", TextView.class);
        target.edPassword = Utils.findRequiredViewAsType(source, R.id.edPassword, "field 'edPassword'", EditText.class);
        target.imgShowPassword = Utils.findRequiredViewAsType(source, R.id.imgShowPassword, "field 'imgShowPassword'", ImageView.class);

        view = Utils.findRequiredView(source, R.id.tvForgotPassword1, "field 'tvForgotPassword1' and method 'tvForgotPassword1Click'");
        target.tvForgotPassword1 = Utils.castView(view, R.id.tvForgotPassword1, "field 'tvForgotPassword1'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Opens the forgot-password screen on top of this one, which stays in the back
                // stack, and changes no login state.
                target.startActivity(new Intent(target.getApplicationContext(), ForgotPasswordActivity.class));
            }
        });

        target.llPinLogin = Utils.findRequiredViewAsType(source, R.id.llPinLogin, "field 'llPinLogin'", LinearLayout.class);
        TextView tvPinHint2 = Utils.findRequiredViewAsType(source, R.id.tvPinHint, "field 'tvPinHint'", TextView.class);
        target.pinEntryEdPin = Utils.findRequiredViewAsType(source, R.id.pinEntryEdPin, "field 'pinEntryEdPin'", PinEntryEditText.class);

        view = Utils.findRequiredView(source, R.id.tvForgotPassword2, "field 'tvForgotPassword2' and method 'tvForgotPassword2Click'");
        target.tvForgotPassword2 = Utils.castView(view, R.id.tvForgotPassword2, "field 'tvForgotPassword2'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Setting password mode before the panel appears makes the next login button press
                // validate edPassword and call loginWithPassword instead of the PIN path.
                target.loginType = "userLoginTypePassword";
                target.llPinLogin.setVisibility(View.GONE);
                Animation animFadeIn = AnimationUtils.loadAnimation(target.getApplicationContext(), R.anim.fade_in);
                target.llPasswordLogin.startAnimation(animFadeIn);
                target.llPasswordLogin.setVisibility(View.VISIBLE);
            }
        });

        target.llBiometricLogin = Utils.findRequiredViewAsType(source, R.id.llBiometricLogin, "field 'llBiometricLogin'", LinearLayout.class);

        // Same switch to password mode as tvForgotPassword2, but it hides the biometric panel
        // rather than the PIN panel.
        view = Utils.findRequiredView(source, R.id.tvForgotPassword3, "field 'tvForgotPassword3' and method 'tvForgotPassword3Click'");
        target.tvForgotPassword3 = Utils.castView(view, R.id.tvForgotPassword3, "field 'tvForgotPassword3'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.loginType = "userLoginTypePassword";
                target.llBiometricLogin.setVisibility(View.GONE);
                Animation animFadeIn = AnimationUtils.loadAnimation(target.getApplicationContext(), R.anim.fade_in);
                target.llPasswordLogin.startAnimation(animFadeIn);
                target.llPasswordLogin.setVisibility(View.VISIBLE);
            }
        });

        view = Utils.findRequiredView(source, R.id.fbLoginButton, "field 'fbLoginButton' and method 'fbLoginButtonClick'");
        target.fbLoginButton = Utils.castView(view, R.id.fbLoginButton, "field 'fbLoginButton'", FancyButton.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The empty-password check applies only in password mode. On an empty field it
                // focuses the field, shakes it, plays the alert sound and vibrates for 50 ms. The
                // button stays enabled so the user can retry.
                if (target.loginType.equalsIgnoreCase("userLoginTypePassword") && TextUtils.isEmpty(target.edPassword.getText())) {
                    target.edPassword.requestFocus();
                    target.shakeView(target.edPassword);
                    target.playSound(target.getApplicationContext(), "soundAlert");
                    target.vibrator.vibrate(50);
                } else {
                    // The button is made transparent, disabled and shrunk before any request
                    // starts, so further taps cannot send a second login; this handler never
                    // re-enables it.
                    target.fbLoginButton.setBackgroundColor(Color.TRANSPARENT);
                    target.fbLoginButton.setEnabled(false);
                    target.fbLoginButton.shrink();
                    // loginType is matched case-insensitively. Any value other than the password
                    // and PIN strings, including the biometric mode, opens VerifyBiometricsDialog.
                    if (target.loginType.equalsIgnoreCase("userLoginTypePassword")) {
                        target.loginWithPassword();
                    } else if (target.loginType.equalsIgnoreCase("userLoginTypePin")) {
                        // The device identifier sent with the request is a fixed prefix followed
                        // by the Android ID read from secure settings.
                        String denc = new StringBuilder("RT-Android-UNICODE").append(Secure.getString(target.getContentResolver(), Secure.ANDROID_ID)).toString();
                        // The entered PIN goes as the second argument, with the stored device
                        // token (empty if none was saved). The call runs asynchronously and its
                        // result is handled by PasswordLoginPinCallback.
                        target.appService.loginWithPassword("", target.pinEntryEdPin.getText().toString(), denc
                                , target.globalPrefs.preferences.getString("deviceToken", ""), "Android", "Fixed Pin").enqueue(new PasswordLoginPinCallback(target));
                    } else {
                        new VerifyBiometricsDialog(new LoginActionListener(target)).show(target.getSupportFragmentManager(), "verify_biometric_dialog");
                    }
                }
            }
        });

        target.tvTermsAndCondition = Utils.findRequiredViewAsType(source, R.id.tvTermsAndCondition, "field 'tvTermsAndCondition'", TextView.class);
    }

    /**
     * Releases nothing: the fields and listeners set in the constructor stay in place.
     */
    @Override
    public void unbind() {
    }
}
