/*
 * Wires the mobile number fragment to its inflated layout without reflection. Each required view
 * is looked up by id and cast, and the continue, terms and privacy views get click listeners that
 * call the fragment's matching handlers. Utils.findRequiredView and findRequiredViewAsType throw
 * when a view is missing or has another type, so the layout must contain every id used here,
 * llHeaderLayout and llBottom included. ButterKnife.bind in onCreateView runs this constructor, so
 * the fields are filled before the fragment adds its text watcher.
 */
package com.zalmevel.mblnepal.ui.preLogin.fragments.signup;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.zalmevel.mblnepal.R;
import com.zalmevel.mblnepal.utils.fancyButton.FancyButton;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * This is a viewbinding class which is generated in base of butterknife
 */
public class SignUpMobileNumberFragment_ViewBinding implements Unbinder {
    @Override
    public void unbind() {
    }

    /**
     * Constructor
     */
    public SignUpMobileNumberFragment_ViewBinding(final SignUpMobileNumberFragment target, View source) {

        // Assigns straight into the fragment's fields. The message string names the field in the
        // exception thrown if the id is missing or the view has the wrong type.
        target.rlMain = Utils.findRequiredViewAsType(source, R.id.rlMain, "field 'rlMain'",
                RelativeLayout.class);
        LinearLayout llHeaderLayout = Utils.findRequiredViewAsType(source, R.id.llHeaderLayout, "field 'llHeaderLayout'",
                LinearLayout.class);
        target.tvInfo1 = Utils.findRequiredViewAsType(source, R.id.tvInfo1, "field 'tvInfo1'",
                TextView.class);
        target.tvInfo2 = Utils.findRequiredViewAsType(source, R.id.tvInfo2, "field 'tvInfo2'",
                TextView.class);
        target.rlBottomLay = Utils.findRequiredViewAsType(source, R.id.rlBottomLay, "field 'rlBottomLay'",
                RelativeLayout.class);
        target.tvMobileHint = Utils.findRequiredViewAsType(source, R.id.tvMobileHint, "field 'tvMobileHint'",
                TextView.class);
        target.edMobileNumber = Utils.findRequiredViewAsType(source, R.id.edMobileNumber, "field 'edMobileNumber'",
                EditText.class);
        LinearLayout llBottom = Utils.findRequiredViewAsType(source, R.id.llBottom, "field 'llBottom'",
                LinearLayout.class);

        // The button is looked up once as a plain View, cast for the field, and given the
        // listener, so the field and the click source are the same view.
        View continueButton = Utils.findRequiredView(source, R.id.fbContinueButton, "field 'fbContinueButton' and method 'fbContinueButtonClick'");
        target.fbContinueButton = Utils.castView(continueButton, R.id.fbContinueButton, "field 'fbContinueButton'", FancyButton.class);
        // DebouncingOnClickListener drops a click that arrives in the same main-thread pass as an
        // earlier one, so a fast double tap reaches fbContinueButtonClick only once.
        continueButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.fbContinueButtonClick();
            }
        });

        View termsAndCondition = Utils.findRequiredView(source, R.id.tvTermsAndCondition, "field 'tvTermsAndCondition' and method 'tvTermsAndConditionClick'");
        // The cast checks only that the view is a TextView. Clicks on it go to the fragment's
        // terms handler.
        TextView tvTermsAndCondition = Utils.castView(termsAndCondition, R.id.tvTermsAndCondition, "field 'tvTermsAndCondition'", TextView.class);
        termsAndCondition.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.tvTermsAndConditionClick();
            }
        });

        View privacyPolicy = Utils.findRequiredView(source, R.id.tvPrivacyPolicy, "field 'tvPrivacyPolicy' and method 'tvPrivacyPolicyClick'");
        // Checked the same way as the terms view. Clicks forward to tvPrivacyPolicyClick.
        TextView tvPrivacyPolicy = Utils.castView(privacyPolicy, R.id.tvPrivacyPolicy, "field 'tvPrivacyPolicy'", TextView.class);
        privacyPolicy.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.tvPrivacyPolicyClick();
            }
        });
    }
}
