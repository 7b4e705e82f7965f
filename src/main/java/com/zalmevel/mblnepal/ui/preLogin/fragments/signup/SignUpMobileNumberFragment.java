/*
 * Collects the phone number that starts sign-up, checks it, and asks the server to verify it.
 * onCreateView binds the views and builds a dial-code prefix from the SIM's country. It also
 * records whether a SIM is present, then either restores a number passed in the arguments or
 * reveals the header texts and bottom layout on staggered delays. The continue click reads
 * countryDialCode and hasSimCard, which only onCreateView sets, so it relies on that having run
 * first. Valid input shrinks and disables the continue button and sends the number, with its
 * spaces removed, to verifyMobileNumber, whose result goes to a VerifyMobileCallback holding this
 * fragment.
 */
package com.zalmevel.mblnepal.ui.preLogin.fragments.signup;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import app.signup.listeners.MobileNumberTextWatcher;
import app.signup.listeners.NoOpMobileDialogListener;
import app.signup.listeners.NoOpMobileDialogListener2;
import app.signup.listeners.NoOpMobileDialogListener3;
import app.signup.listeners.NoOpMobileDialogListener4;
import app.signup.listeners.ShowMobileBottomLayRunnable;
import app.signup.listeners.ShowMobileInfo1Runnable;
import app.signup.listeners.ShowMobileInfo2Runnable;
import app.signup.listeners.VerifyMobileCallback;

import com.google.i18n.phonenumbers.PhoneNumberUtil;

public class SignUpMobileNumberFragment extends AppFragment {

    @BindView(R.id.rlMain) public RelativeLayout rlMain;
    @BindView(R.id.edMobileNumber) public EditText edMobileNumber;
    @BindView(R.id.fbContinueButton) public FancyButton fbContinueButton;
    @BindView(R.id.tvInfo1) public TextView tvInfo1;
    @BindView(R.id.tvInfo2) public TextView tvInfo2;

    @BindView(R.id.tvMobileHint) public TextView tvMobileHint;

    @BindView(R.id.rlBottomLay) public RelativeLayout rlBottomLay;

    public int unusedCounter;

    /**
     * Holds "+", the dial code and one trailing space, for example "+977 " for a region whose code
     * is 977. It stays empty when the lookup returns 0, and then both SIM-country checks fail.
     */
    public String countryDialCode = "";
    /**
     * Starts true and is cleared only when the SIM state reads absent, so states such as locked or
     * unknown still count as a SIM being present.
     */
    public boolean hasSimCard = true;

    /**
     * Inflates the XML file into View
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sign_up_enter_mobile_number, container, false);
        ButterKnife.bind(this, view);

        // * Pan the window so the focused field stays visible above the keyboard
        requireActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        // * Get the Country Code from Sim Details
        TelephonyManager telephonyManager = (TelephonyManager) requireActivity().getSystemService(Context.TELEPHONY_SERVICE);
        // PhoneNumberUtil looks regions up by their upper-case two-letter code, so the SIM's ISO
        // code is upper-cased before the lookup.
        String simCountryIso = telephonyManager.getSimCountryIso().toUpperCase();

        // * Look up the dialling code for the SIM's country
        int countryCode = PhoneNumberUtil.getInstance().getCountryCodeForRegion(simCountryIso);

        // getCountryCodeForRegion returns 0 for an unknown or empty region, and then
        // countryDialCode keeps its empty initial value.
        if (countryCode != 0) {
            if (String.valueOf(countryCode).contains("+")) {
                countryDialCode = countryCode + " ";
            } else {
                // Example: code 977 becomes "+977 ". This is the same spaced prefix that the
                // continue click later strips from the field text before the length check.
                countryDialCode = "+" + countryCode + " ";
            }
        }

        // Warns as soon as the screen is created whenever the prefix is not exactly "+977 ",
        // including when it is empty. The screen still loads, and the continue click makes the
        // same check again.
        if (!countryDialCode.equalsIgnoreCase("+977 ")) {
            LMTPopup dialog = new LMTPopup("popupError","SIM Not Valid","The SIM card that you currently installed in this device is from a carrier outside Nepal. Please insert a Nepal SIM card and try again.",
                    "Ok","Notnow",
                    true,true,false,false,
                    100,new NoOpMobileDialogListener4(this));

            dialog.show(requireActivity().getSupportFragmentManager(), "");
        }

        // * Watch changes to the Mobile Number Field
        edMobileNumber.addTextChangedListener(new MobileNumberTextWatcher(this));

        // * Check whether a SIM card is present
        TelephonyManager tel = (TelephonyManager) requireActivity().getSystemService(Context.TELEPHONY_SERVICE);
        // hasSimCard is set only here, once per view creation, so a SIM inserted while this view
        // exists is not seen until the view is created again.
        if (tel.getSimState() == TelephonyManager.SIM_STATE_ABSENT) {
            hasSimCard = false;
        }

        // * Restore the passed number, otherwise make the Animation
        Bundle bundle = getArguments();
        // With arguments, the value under "number" goes back into the field, and the header texts
        // and bottom layout become visible at once instead of being revealed on timers.
        if (bundle != null) {
            String mobileNumber = bundle.getString("number");
            edMobileNumber.setText(mobileNumber);

            rlBottomLay.setVisibility(View.VISIBLE);
            tvInfo2.setVisibility(View.VISIBLE);
            tvInfo1.setVisibility(View.VISIBLE);

        } else {

            // ** Delay for Animation
            Handler handler1 = new Handler();
            // Each runnable is posted to a handler bound to the main thread's looper, so it runs
            // later on the UI thread: first at 300 ms, then at 1100 ms, and the bottom layout last
            // at 1800 ms.
            handler1.postDelayed(new ShowMobileInfo1Runnable(this), 300);

            // ** Delay for Animation
            Handler handler2 = new Handler();
            handler2.postDelayed(new ShowMobileInfo2Runnable(this), 1100);

            // ** Text Animation
            String introText = "Let's Get Started";
            TextAnimator tx1 = new TextAnimator();
            tx1.animate(requireContext(), introText, tvInfo1, 700, 200, "blackLightColor", 1);

            String text = "Verify your mobile number to get started";
            TextAnimator tx2 = new TextAnimator();
            tx2.animate(requireContext(), text, tvInfo2, 700, 1000, "grayDarkColor", 1);

            // * Delay for Animation
            Handler handler3 = new Handler();
            handler3.postDelayed(new ShowMobileBottomLayRunnable(this), 1800);
        }

        // * Return the This as Inflater Layout XML
        return view;
    }

    /**
     * The checks run in a fixed order: SIM present, then SIM prefix, then a non-empty field, then
     * length. The first check that fails decides the feedback. Every path ends with the alert
     * sound except the wrong-SIM popup and the sent request, which both return early.
     */
    @OnClick(R.id.fbContinueButton)
    void fbContinueButtonClick() {
        edMobileNumber.getText().toString().length();

        // ** Hide Keyboard
        InputMethodManager imm = (InputMethodManager) requireContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(edMobileNumber.getWindowToken(), 0);

        // Only continue when a SIM card is present
        if (hasSimCard) {

            // * Only Nepal SIM cards are accepted
            if (!countryDialCode.equalsIgnoreCase("+977 ")) {
                LMTPopup dialog = new LMTPopup("popupError","SIM Not Valid","The SIM card that you currently installed in this device is from a carrier outside Nepal. Please insert a Nepal SIM card and try again.",
                        "Ok","Notnow",
                        true,true,false,false,
                        100,new NoOpMobileDialogListener(this));

                dialog.show(requireActivity().getSupportFragmentManager(), "");
                // This early return also skips the alert sound played after the branches.
                return;
            } else {

                // ** Check if the Mobile Number is empty or not
                if(!TextUtils.isEmpty(edMobileNumber.getText())) {

                    // * Continue to Next Process

                    String replaceStr = edMobileNumber.getText().toString().replace(countryDialCode, "");

                    // ** Validation of length and number both
                    if (replaceStr.length() >= 10 && edMobileNumber.length() <= 16) {

                        // * Set Continue Button Fancy Progress Behaviour on Click
                        fbContinueButton.setBackgroundColor(Color.TRANSPARENT);
                        // Disabling the button blocks a second request while this one is pending.
                        // Nothing in this class enables the button again.
                        fbContinueButton.shrink();
                        fbContinueButton.setEnabled(false);

                        // * Get Mobile Number
                        String mobileNumber = edMobileNumber.getText().toString().replaceAll(" ", "");

                        // * Request for OTP
                        apiService.verifyMobileNumber(mobileNumber).enqueue(new VerifyMobileCallback(this));
                        // Returning here skips the alert sound at the end of the method, so a
                        // request that was sent makes no sound.
                        return;
                    } else {
                        LMTPopup dialog = new LMTPopup("popupError","Failed","Please enter a valid mobile number.",
                                "Ok","Notnow",
                                true,true,false,false,
                                100,new NoOpMobileDialogListener2(this));

                        dialog.show(requireActivity().getSupportFragmentManager(), "");
                        // * Make vibration when Invalid Mobile Number
                        vibrator.vibrate(50);
                        // * Shake the Layout
                        shakeView(edMobileNumber);
                    }
                } else {

                    // * Focus the Mobile Number Field when it is Empty
                    edMobileNumber.requestFocus();

                    // * Shake the Layout
                    shakeView(edMobileNumber);

                    // * Vibrate the Device
                    vibrator.vibrate(50);
                }
            }
        } else {
            // Reached only when onCreateView saw the SIM state as absent. The prefix check is not
            // made in this case.
            LMTPopup dialog = new LMTPopup("popupError","No SIM card inserted","You need a valid sim card inserted in your device to Sign Up with us.",
                    "Ok","Notnow",
                    true,true,false,false,
                    100,new NoOpMobileDialogListener3(this));

            dialog.show(requireActivity().getSupportFragmentManager(), "");
            // * Vibrate the Device
            vibrator.vibrate(50);
        }

        // * Play Sound
        playSound(requireContext(), "soundAlert");
    }

    /**
     * Opens WebViewActivity with the terms URL under the "URL" extra and a type string under
     * "webViewType".
     */
    @OnClick(R.id.tvTermsAndCondition)
    void tvTermsAndConditionClick() {
        String url = ApiClient.customerTermsUrl;
        Intent intent = new Intent(requireContext(), WebViewActivity.class);
        intent.putExtra("URL", url);
        intent.putExtra("webViewType", "webViewTypeTermsAndConditions");
        startActivity(intent);
    }

    /**
     * Uses the same two extras as the terms link, but carries the privacy URL and the privacy type
     * string.
     */
    @OnClick(R.id.tvPrivacyPolicy)
    void tvPrivacyPolicyClick() {
        String url = ApiClient.customerPrivacyUrl;
        Intent intent = new Intent(requireContext(), WebViewActivity.class);
        intent.putExtra("URL", url);
        intent.putExtra("webViewType", "webViewTypePrivacyPolicy");
        startActivity(intent);
    }
}
