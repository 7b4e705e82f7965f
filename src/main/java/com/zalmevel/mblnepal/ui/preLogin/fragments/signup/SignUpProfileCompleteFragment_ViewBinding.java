/*
 * Binds the profile form fragment to its inflated layout. Every input, hint, toggle icon, the
 * gender group and the layout blocks are looked up by id and written into the fragment's fields,
 * and the continue, terms and privacy views get debounced listeners that forward to the fragment's
 * click handlers. findRequiredViewAsType throws if an id is missing or the view has another type,
 * so the layout must provide each id used here, including rgMr and rgMs. ButterKnife.bind runs
 * this constructor before onCreateView attaches its helpers, so every field is set by the time
 * they use it.
 */
package com.zalmevel.mblnepal.ui.preLogin.fragments.signup;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;

import com.zalmevel.mblnepal.R;
import com.zalmevel.mblnepal.utils.fancyButton.FancyButton;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * This is a viewbinding class which is generated in base of butterknife
 */
public class SignUpProfileCompleteFragment_ViewBinding implements Unbinder {
    @Override
    public void unbind() {
    }

    /**
     * Constructor
     */
    public SignUpProfileCompleteFragment_ViewBinding(final SignUpProfileCompleteFragment target, View source) {
        // The message string names the field in the exception thrown when the lookup or the type
        // check fails.
        target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tvInfo, "field 'tvInfo'",
                TextView.class);

        target.llDetails = Utils.findRequiredViewAsType(source, R.id.llDetails, "field " +
                "'llDetails'",
                LinearLayout.class);

        target.llBottom = Utils.findRequiredViewAsType(source, R.id.llBottom, "field 'llBottom'",
                LinearLayout.class);

        target.rgGender = Utils.findRequiredViewAsType(source, R.id.rgGender, "field 'rgGender'",
                RadioGroup.class);

        // Both radio buttons are only checked for presence and type. The fragment listens on the
        // group rather than on these buttons.
        RadioButton rgMr = Utils.findRequiredViewAsType(source, R.id.rgMr, "field 'rgMr'",
                RadioButton.class);

        RadioButton rgMs = Utils.findRequiredViewAsType(source, R.id.rgMs, "field 'rgMs'",
                RadioButton.class);

        target.tvFirstNameHint = Utils.findRequiredViewAsType(source, R.id.tvFirstNameHint,
                "field 'tvFirstNameHint'",
                TextView.class);

        target.edFirstName = Utils.findRequiredViewAsType(source, R.id.edFirstName, "field " +
                "'edFirstName'",
                EditText.class);

        target.tvMiddleNameHint = Utils.findRequiredViewAsType(source, R.id.tvMiddleNameHint,
                "field 'tvMiddleNameHint'",
                TextView.class);

        target.edMiddleName = Utils.findRequiredViewAsType(source, R.id.edMiddleName, "field " +
                "'edMiddleName'",
                EditText.class);

        target.tvLastNameHint = Utils.findRequiredViewAsType(source, R.id.tvLastNameHint,
                "field 'tvLastNameHint'",
                TextView.class);

        target.edLastName = Utils.findRequiredViewAsType(source, R.id.edLastName, "field " +
                "'edLastName'",
                EditText.class);

        target.tvEmailHint = Utils.findRequiredViewAsType(source, R.id.tvEmailHint,
                "field 'tvEmailHint'",
                TextView.class);

        target.edEmail = Utils.findRequiredViewAsType(source, R.id.edEmail, "field 'edEmail'",
                EditText.class);

        target.tvPasswordHint = Utils.findRequiredViewAsType(source, R.id.tvPasswordHint,
                "field 'tvPasswordHint'",
                TextView.class);

        target.edPassword = Utils.findRequiredViewAsType(source, R.id.edPassword, "field " +
                "'edPassword'",
                EditText.class);

        target.imgShowPassword = Utils.findRequiredViewAsType(source, R.id.imgShowPassword,
                "field 'imgShowPassword'",
                ImageView.class);

        target.tvConfirmPasswordHint = Utils.findRequiredViewAsType(source,
                R.id.tvConfirmPasswordHint,
                "field 'tvConfirmPasswordHint'", TextView.class);

        target.edConfirmPassword = Utils.findRequiredViewAsType(source, R.id.edConfirmPassword,
                "field " + "'edConfirmPassword'",
                EditText.class);

        target.imgShowCnfPassword = Utils.findRequiredViewAsType(source, R.id.imgShowCnfPassword,
                "field 'imgShowCnfPassword'", ImageView.class);

        // Looked up once as a plain View, then cast for the field and given the listener, so the
        // field and the click source are one view.
        View continueButton = Utils.findRequiredView(source, R.id.fbContinueButton,
                "field 'fbContinueButton' and method 'fbContinueButtonClick'");
        target.fbContinueButton = Utils.castView(continueButton, R.id.fbContinueButton,
                "field 'fbContinueButton'",
                FancyButton.class);

        // A second tap in the same main-thread pass is dropped here. This works alongside the
        // fragment disabling the button once the request is sent.
        continueButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.fbContinueButtonClick();
            }
        });

        // The terms and privacy views are not stored. Each lookup attaches the listener and throws
        // at bind time if the id is missing.
        Utils.findRequiredView(source, R.id.tvTermsAndCondition, "method 'tvTermsAndConditionClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.tvTermsAndConditionClick();
            }
        });

        Utils.findRequiredView(source, R.id.tvPrivacyPolicy, "method 'tvPrivacyPolicyClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.tvPrivacyPolicyClick();
            }
        });
    }
}
