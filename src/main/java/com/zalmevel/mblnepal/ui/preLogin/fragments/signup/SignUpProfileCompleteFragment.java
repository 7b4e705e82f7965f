/*
 * Collects name, email, password and gender for a new account, checks them all on continue, and
 * submits a registration tied to the verification id from the arguments. onCreateView binds views,
 * animates the intro, reveals the form on delays, adds hint and password-toggle behaviour to the
 * inputs, and gives the gender group a GenderCheckedChangeListener holding this fragment. The
 * continue click runs every field check so that all invalid fields shake together, then requires a
 * gender, then builds fullName and calls registerCustomer with a RegistrationCallback.
 * navigateToSuccess replaces frameLayout with SignUpSuccessFragment and passes it that fullName.
 */
package com.zalmevel.mblnepal.ui.preLogin.fragments.signup;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalmevel.mblnepal.R;
import com.zalmevel.mblnepal.ui.preLogin.WebViewActivity;
import com.zalmevel.mblnepal.utils.LMTPopup;
import com.zalmevel.mblnepal.utils.fancyButton.FancyButton;

import app.common.AppFragment;
import app.ui.util.TextAnimator;
import app.network.ApiClient;
import app.signup.listeners.GenderCheckedChangeListener;
import app.signup.listeners.NoOpProfileDialogListener;
import app.signup.listeners.RegistrationCallback;
import app.signup.listeners.ShowProfileDetailsRunnable;
import app.signup.listeners.ShowProfileInfoRunnable;

import com.shashank.sony.fancytoastlib.FancyToast;

import java.util.regex.Pattern;

public class SignUpProfileCompleteFragment extends AppFragment {

    @BindView(R.id.edFirstName) public EditText edFirstName;
    @BindView(R.id.edMiddleName) public EditText edMiddleName;
    @BindView(R.id.edLastName) public EditText edLastName;
    @BindView(R.id.edEmail) public EditText edEmail;
    @BindView(R.id.edPassword) public EditText edPassword;

    @BindView(R.id.fbContinueButton) public FancyButton fbContinueButton;
    @BindView(R.id.tvInfo) public TextView tvInfo;

    /**
     * An empty value blocks registration even when every text field passes. Nothing in this class
     * assigns it, so it stays empty unless the code holding this fragment changes it.
     */
    public String gender = "";
    /**
     * Built only on a continue click that reaches registration, and read by navigateToSuccess.
     * Navigating before such a click passes an empty name.
     */
    public String fullName = "";

    /**
     * Copied from the "verificationId" argument and stays 0 without arguments. It is sent as text,
     * so 0 is sent as "0".
     */
    public int verificationId;
    
    // =========================================================================
    
    @BindView(R.id.llDetails) public LinearLayout llDetails;
    @BindView(R.id.llBottom) public LinearLayout llBottom;
    @BindView(R.id.rgGender) public RadioGroup rgGender;
    @BindView(R.id.tvFirstNameHint) public TextView tvFirstNameHint;
    @BindView(R.id.tvMiddleNameHint) public TextView tvMiddleNameHint;
    @BindView(R.id.tvLastNameHint) public TextView tvLastNameHint;
    @BindView(R.id.tvEmailHint) public TextView tvEmailHint;
    @BindView(R.id.tvPasswordHint) public TextView tvPasswordHint;
    @BindView(R.id.edConfirmPassword) public EditText edConfirmPassword;
    @BindView(R.id.tvConfirmPasswordHint) public TextView tvConfirmPasswordHint;
    @BindView(R.id.imgShowPassword) public ImageView imgShowPassword;
    @BindView(R.id.imgShowCnfPassword) public ImageView imgShowCnfPassword;

    /**
     * Inflates the XML file into View
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sign_up_profile_complete, container, false);
        ButterKnife.bind(this, view);

        // * Pan the window so the focused field stays visible above the keyboard
        requireActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        // ** Delay for Animation
        Handler handler1 = new Handler();
        // Both runnables are posted to handlers bound to the main thread's looper: the info text
        // is shown at 300 ms and the form details at 1500 ms.
        handler1.postDelayed(new ShowProfileInfoRunnable(this), 300);

        // ** Delay for Animation
        String introText = "Fill in your details to create an account";
        TextAnimator tx1 = new TextAnimator();
        tx1.animate(requireContext(), introText, tvInfo, 700, 300, "blackLightColor", 1);

        // ** Delay for Animation
        Handler handler2 = new Handler();
        handler2.postDelayed(new ShowProfileDetailsRunnable(this), 1500);

        // ** Get the Bundle Data
        Bundle bundle = getArguments();
        if (bundle != null) {
            int tempId = bundle.getInt("tempId");
            verificationId = bundle.getInt("verificationId");
            String mobileNumber = bundle.getString("number");
        }

        // These helpers are inherited from the base fragment. Each pairs an input with its hint
        // view, and the password versions also take the icon that toggles visibility.
        bindClearVisibility(edFirstName, tvFirstNameHint);
        bindClearVisibility(edMiddleName, tvMiddleNameHint);
        bindClearVisibility(edLastName, tvLastNameHint);
        bindClearVisibility(edEmail, tvEmailHint);

        bindPasswordToggle(edPassword, tvPasswordHint, imgShowPassword);
        bindPasswordToggle(edConfirmPassword, tvConfirmPasswordHint, imgShowCnfPassword);

        rgGender.setOnCheckedChangeListener(new GenderCheckedChangeListener(this));
        // * Return the This as Inflater Layout XML
        return view;
    }

    /**
     * isValid starts true, and each failed check clears it without returning, so every failing
     * field shakes on one tap. Each failure except the pattern check also requests focus, so the
     * last failing field in order keeps the focus; for example, a bad email and an empty confirm
     * field leave focus on confirm.
     */
    @OnClick(R.id.fbContinueButton)
    void fbContinueButtonClick() {
        // ** For Validation
        boolean isValid = true;

        // ** Validate the First Name
        if (TextUtils.isEmpty(edFirstName.getText())) {
            isValid = false;
            edFirstName.requestFocus();
            shakeView(edFirstName);

        }

        // ** Validate the Last Name
        if (TextUtils.isEmpty(edLastName.getText())) {
            isValid = false;
            edLastName.requestFocus();
            shakeView(edLastName);
        }

        // ** Validate the Email Address
        String email = edEmail.getText().toString();
        // Patterns.EMAIL_ADDRESS must match the whole string. The empty check comes first, so an
        // empty field fails without running the matcher.
        boolean isValidEmail = !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();

        if (!isValidEmail) {
            isValid = false;
            edEmail.requestFocus();
            shakeView(edEmail);
        }

        // ** Password Part Start
        // ** Validate the Password
        if (TextUtils.isEmpty(edPassword.getText())) {
            isValid = false;
            edPassword.requestFocus();
            shakeView(edPassword);

        } else {
            String password = edPassword.getText().toString();

            // The lookaheads require at least one digit, one upper-case letter and one of the
            // listed symbols, and no whitespace anywhere; .{8,} then sets the minimum length.
            // Example: "Abcdefg1!" passes at nine characters, while "abcdefg1!" fails because it
            // has no upper-case letter.
            String PASSWORD_PATTERN = "^(?=.*[0-9])(?=.*[A-Z])(?=.*[\\\\*/'\"():;,._<>?~@#$%^&+=!\\-])(?=\\S+$).{8,}$";
            Pattern pattern = Pattern.compile(PASSWORD_PATTERN);
            boolean valid = pattern.matcher(password).matches();

            if (!valid) {
                String message = "Must be at least eight(8) characters long.\n" +
                        "Must contain both uppercase " + "and lowercase letters.\n" +
                        "Must contain a number.\n" +
                        "Must contain a special character.";

                // This popup appears only for a password that is not empty and fails the pattern.
                // An empty password only shakes and takes focus.
                LMTPopup dialog = new LMTPopup("popupError","Your password must meet the following criteria",message,"Ok","",
                        true,true,false,true,
                        100,new NoOpProfileDialogListener(this));
                dialog.show(requireActivity().getSupportFragmentManager(), "");

                isValid = false;
                shakeView(edPassword);
            }
        }

        // ** Validate the Confirm Password
        if (TextUtils.isEmpty(edConfirmPassword.getText()) ||
                !edPassword.getText().toString().equals(edConfirmPassword.getText().toString())) {

            // Fails when confirm is empty or differs from the password in a case-sensitive
            // comparison. It is checked even when the password itself has already failed.
            isValid = false;
            edConfirmPassword.requestFocus();
            shakeView(edConfirmPassword);
        }
        // ** Password Part End

        // ** Check for the Valid
        if (isValid) {
            // ** Now Check for the Gender
            if (TextUtils.isEmpty(gender)) {
                // Gender is checked only after every text field passes. A missing gender gets its
                // own toast and shake, but no vibration or sound.
                rgGender.requestFocus();
                FancyToast.makeText(requireContext(),
                        "Please ensure that you have selected Gender", 0,
                        3, false).show();

                shakeView(rgGender);
            } else {
                // * Set Continue Button Fancy Progress Behaviour on Click
                fbContinueButton.setBackgroundColor(Color.TRANSPARENT);
                fbContinueButton.shrink();
                // The button stays shrunk and disabled, and nothing in this class enables it
                // again. The request also sends the referral code stored under "userReferralCode",
                // or "" when none is stored, and the fixed type "Individual".
                fbContinueButton.setEnabled(false);

                // ** Get the Full Name
                fullName = capitalizeFirst(edFirstName.getText().toString()) + " " + capitalizeFirst(edLastName.getText().toString());

                // The middle name goes between first and last only when it has text other than
                // whitespace. A middle field of only spaces trims to length 0, so the two-part
                // name built above is kept.
                if (edMiddleName.getText().toString().trim().length() > 0) {
                    fullName = capitalizeFirst(edFirstName.getText().toString()) + " " + capitalizeFirst(edMiddleName.getText().toString()) + " " + capitalizeFirst(edLastName.getText().toString());
                }

                // * Register the user with these parameters
                apiService.registerCustomer(
                        fullName,
                        edPassword.getText().toString(),
                        verificationId + "",
                        edEmail.getText().toString(),
                        gender,
                        globalPrefs.defaultPrefs.getString("userReferralCode", ""),
                        "Individual").enqueue(new RegistrationCallback(this));
            }
        } else {
            // * Vibrate the Device
            vibrator.vibrate(50);

            // * Play Sound
            playSound(requireContext(), "soundAlert");
        }
    }

    @OnClick(R.id.tvTermsAndCondition)
    void tvTermsAndConditionClick() {
        // Same intent as the terms link on the mobile number screen: the URL under "URL" and the
        // type under "webViewType".
        String url = ApiClient.customerTermsUrl;
        Intent intent = new Intent(requireContext(), WebViewActivity.class);
        intent.putExtra("URL", url);
        intent.putExtra("webViewType", "webViewTypeTermsAndConditions");
        startActivity(intent);
    }

    @OnClick(R.id.tvPrivacyPolicy)
    void tvPrivacyPolicyClick() {
        String url = ApiClient.customerPrivacyUrl;
        Intent intent = new Intent(requireContext(), WebViewActivity.class);
        intent.putExtra("URL", url);
        intent.putExtra("webViewType", "webViewTypePrivacyPolicy");
        startActivity(intent);
    }

    // =========================================================================
    
    public static void navigateToSuccess(SignUpProfileCompleteFragment fragment) {
        // requireActivity throws once the fragment is detached, so this must run while the
        // fragment passed in is still attached.
        FragmentManager fm = fragment.requireActivity().getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();

        // * Setup the Fragment
        Fragment fragment2 = new SignUpSuccessFragment();

        // * Prepare for Params and Set Arguments
        Bundle args = new Bundle();
        // The success screen reads this name under the "customerName" key.
        args.putString("customerName", fragment.fullName);
        fragment2.setArguments(args);

        // * Set Fragment
        ft.replace(R.id.frameLayout, fragment2);

        // * Commit the Changes
        ft.commit();
    }
}
