/*
 * Shows a bottom-sheet screen where the signed-in user changes their password. onCreateView binds
 * the views, fills labels and hints from dbManager, wires each field's show/hide toggle through
 * shakeView, and tints the screen with the merchant or the regular primary color depending on the
 * isMerchantLogged preference. onCreateDialog keeps the sheet fully expanded and not
 * swipe-hideable. Tapping the change button validates the three fields and shows a criteria popup
 * when the new password fails the pattern. Only when every check passes, a network is available
 * and HomeActivity.requestsBlocked is false does it send the change through apiService to
 * ChangePasswordCallback.
 */
package com.zalmevel.mblnepal.ui.sideMenu.sideMenuPages.changePassword;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.zalmevel.mblnepal.R;
import app.common.SessionFragment;
import com.zalmevel.mblnepal.ui.home.HomeActivity;
import com.zalmevel.mblnepal.utils.LMTPopup;
import com.zalmevel.mblnepal.utils.fancyButton.FancyButton;

import util.network.NetworkUtils;

import java.util.regex.Pattern;

import app.sidemenu.changepassword.ChangePasswordCallback;
import app.sidemenu.changepassword.ChangePasswordListener;
import android.text.InputType;

/**
 * dbManager, userPrefs, apiService, vibrator and playSound are used without being declared here,
 * so they come from the SessionFragment hierarchy; the bound view fields are filled by
 * ChangePasswordFragment_ViewBinding.
 */
public class ChangePasswordFragment extends SessionFragment {
    /**
     * The bound view fields are public because the binding class sets them and later nulls them,
     * so they are only usable between ButterKnife.bind in onCreateView and unbind.
     */
    @BindView(R.id.imgIcon)
    public ImageView imgIcon;
    @BindView(R.id.fbChangeButton)
    public FancyButton fbChangeButton;
    @BindView(R.id.imgv_back)
    public ImageView imgv_back;

    @BindView(R.id.tvOldPasswordHint)
    public TextView tvOldPasswordHint;
    @BindView(R.id.tvNewPasswordHint)
    public TextView tvNewPasswordHint;
    @BindView(R.id.tvConfirmPasswordHint)
    public TextView tvConfirmPasswordHint;

    @BindView(R.id.edOldPassword)
    public EditText edOldPassword;
    @BindView(R.id.edNewPassword)
    public EditText edNewPassword;
    @BindView(R.id.edConfirmPassword)
    public EditText edConfirmPassword;

    @BindView(R.id.imgShowOldPassword)
    public ImageView imgShowOldPassword;
    @BindView(R.id.imgShowNewPassword)
    public ImageView imgShowNewPassword;
    @BindView(R.id.imgShowConfirmPassword)
    public ImageView imgShowConfirmPassword;

    @BindView(R.id.llPasswordFields)
    public LinearLayout llPasswordFields;

    @BindView(R.id.innerFragment)
    public FrameLayout innerFragment;

    @BindView(R.id.tvPageTitle)
    public TextView tvPageTitle;
    @BindView(R.id.tvMessage)
    public TextView tvMessage;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        View view = inflater.inflate(R.layout.fragment_change_password, container, false);
        // Binding must come before every line below, since all of them touch view fields that stay
        // null until it runs.
        ButterKnife.bind(this, view);

        // Starts the rotateanim animation on the imgv_back image, which is a separate view from
        // imgBack, whose click dismisses the sheet.
        imgv_back.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.rotateanim));

        // Each visible string is looked up in dbManager by key with the English wording passed as
        // the second argument; the hint labels and the field hints share the same keys.
        tvPageTitle.setText(dbManager.getLanguages("changePassword", "Change Password"));
        tvMessage.setText(dbManager.getLanguages("changePasswordHint", "It's a good idea to create a new strong password that you don't use elsewhere."));

        tvOldPasswordHint.setText(dbManager.getLanguages("oldPassword", "Old Password"));
        tvNewPasswordHint.setText(dbManager.getLanguages("newPassword", "New Password"));
        tvConfirmPasswordHint.setText(dbManager.getLanguages("confirmNewPassword", "Confirm New Password"));

        edOldPassword.setHint(dbManager.getLanguages("oldPassword", "Old Password"));
        edNewPassword.setHint(dbManager.getLanguages("newPassword", "New Password"));
        edConfirmPassword.setHint(dbManager.getLanguages("confirmNewPassword", "Confirm New Password"));

        fbChangeButton.setText(dbManager.getLanguages("change", "Change"));

        // Each call ties one field to its own hint label and eye icon, so the three triples must
        // stay matched or a tap would toggle the wrong field.
        shakeView(edOldPassword, tvOldPasswordHint, imgShowOldPassword);
        shakeView(edNewPassword, tvNewPasswordHint, imgShowNewPassword);
        shakeView(edConfirmPassword, tvConfirmPasswordHint, imgShowConfirmPassword);

        // The preference defaults to false, so a missing flag gives the regular colors; both
        // branches style the same views and differ only in the color and drawable resources.
        if (userPrefs.prefs.getBoolean("isMerchantLogged", false)) {
            ViewCompat.setBackgroundTintList(edOldPassword, ColorStateList.valueOf(getContext().getColor(R.color.colorPrimaryMerchant)));
            edNewPassword.setBackgroundTintList(ColorStateList.valueOf(getContext().getColor(R.color.colorPrimaryMerchant)));
            edConfirmPassword.setBackgroundTintList(ColorStateList.valueOf(getContext().getColor(R.color.colorPrimaryMerchant)));

            imgIcon.setImageResource(R.drawable.change_password_circle_bg_merchant);
            tvPageTitle.setTextColor(getContext().getColor(R.color.colorPrimaryMerchant));
            tvOldPasswordHint.setTextColor(getContext().getColor(R.color.colorPrimaryMerchant));
            tvNewPasswordHint.setTextColor(getContext().getColor(R.color.colorPrimaryMerchant));
            tvConfirmPasswordHint.setTextColor(getContext().getColor(R.color.colorPrimaryMerchant));
            fbChangeButton.setBackgroundDr(getContext().getDrawable(R.drawable.button_border_primary_merchant));
            fbChangeButton.setProgressColorDr(getContext().getColor(R.color.colorPrimaryMerchant));
        } else {
            ViewCompat.setBackgroundTintList(edOldPassword, ColorStateList.valueOf(getContext().getColor(R.color.colorPrimary)));
            edNewPassword.setBackgroundTintList(ColorStateList.valueOf(getContext().getColor(R.color.colorPrimary)));
            edConfirmPassword.setBackgroundTintList(ColorStateList.valueOf(getContext().getColor(R.color.colorPrimary)));

            imgIcon.setImageResource(R.drawable.change_password_circle_bg);
            tvPageTitle.setTextColor(getContext().getColor(R.color.colorPrimary));
            tvOldPasswordHint.setTextColor(getContext().getColor(R.color.colorPrimary));
            tvNewPasswordHint.setTextColor(getContext().getColor(R.color.colorPrimary));
            tvConfirmPasswordHint.setTextColor(getContext().getColor(R.color.colorPrimary));
            fbChangeButton.setBackgroundDr(getContext().getDrawable(R.drawable.button_border_primary));
            fbChangeButton.setProgressColorDr(getContext().getColor(R.color.colorPrimary));
        }
        return view;
    }

    /**
     * Wires one password field: its hint label shows once text is typed, and a tap on the eye icon
     * shows or hides the password.
     */
    public void shakeView(final EditText field, TextView hint, ImageView toggle) {
        bindClearVisibility(field, hint);
        toggle.setOnClickListener(v -> {
            // With the usual text-password type 0x81, masking with TYPE_MASK_VARIATION (0xff0)
            // leaves 0x80, the password variation, so hidden is true and the next line switches to
            // the visible variation 0x90; any other variation counts as shown and is switched to
            // hidden.
            boolean hidden = (field.getInputType() & InputType.TYPE_MASK_VARIATION) == InputType.TYPE_TEXT_VARIATION_PASSWORD;
            // The new type is rebuilt from TYPE_CLASS_TEXT plus one variation, so any other input
            // flags on the field are dropped on the first toggle.
            field.setInputType(InputType.TYPE_CLASS_TEXT | (hidden ? InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : InputType.TYPE_TEXT_VARIATION_PASSWORD));
            // Changing the input type can move the cursor, so it is put back at the end of the
            // typed text.
            field.setSelection(field.getText().length());
        });
    }

    /** Marks a field that failed validation by shaking it. */
    public void highlightField(EditText field) {
        // Calls the one-argument shakeView overload, not the three-argument wiring method above.
        shakeView(field);
    }

    // also called as showNoConnection
    public void showNoConnection() {
        showInternetError();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The cast requires the superclass to build a BottomSheetDialog; any other Dialog type
        // would throw ClassCastException here.
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);

        // On show, the sheet is opened to full height and made non-hideable, so a downward swipe
        // cannot hide it and all fields stay visible.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                FrameLayout bottomSheet = ((BottomSheetDialog) dialog).findViewById(R.id.design_bottom_sheet);
                BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
                BottomSheetBehavior.from(bottomSheet).setHideable(false);
            }
        });
        return dialog;
    }

    @OnClick(R.id.fbChangeButton)
    void fbChangeButtonClick() {
        // isValid is set from the old-password check alone; every later check can only set it to
        // false, never back to true, so any failing field blocks the request.
        boolean isValid;
        if (TextUtils.isEmpty(edOldPassword.getText())) {
            edOldPassword.requestFocus();
            highlightField(edOldPassword);
            isValid = false;
        } else {
            isValid = true;
        }
        // Each failing field takes focus in turn, so the last failing one keeps it; for example,
        // old and confirm both empty shakes both fields and leaves focus on the confirm field.
        if (TextUtils.isEmpty(edNewPassword.getText())) {
            edNewPassword.requestFocus();
            highlightField(edNewPassword);
            isValid = false;
        }
        // The new password's format is checked only when the confirm field has text, so with the
        // confirm field empty a weak new password is not reported yet.
        if (!TextUtils.isEmpty(edConfirmPassword.getText())) {
            String newPassword = edNewPassword.getText().toString();
            // At least 8 characters, a digit, an uppercase letter, a special character and no whitespace
            if (!Pattern.compile("^(?=.*[0-9])(?=.*[A-Z])(?=.*[@#$%^&+=!])(?=\\S+$).{8,}$").matcher(newPassword).matches()) {
                // The criteria text is built line by line from four dbManager entries and shown
                // under a header in an LMTPopup with a ChangePasswordListener given this fragment.
                StringBuilder criteria = new StringBuilder();
                criteria.append(dbManager.getLanguages("pwdCriteriaLength", "Must be at least eight (8) characters long."));
                criteria.append("\n");
                criteria.append(dbManager.getLanguages("pwdCriteriaCase", "Must contain both uppercase and lowercase letters."));
                criteria.append("\n");
                criteria.append(dbManager.getLanguages("pwdCriteriaNumber", "Must contain a number."));
                criteria.append("\n");
                String criteriaText = criteria.append(dbManager.getLanguages("pwdCriteriaCharacter",
                        "Must contain a special character.")).toString();
                String header = dbManager.getLanguages("pwdCriteriaHeader",
                        "You password must meet the following criteria:");
                new LMTPopup("popupError", header, criteriaText, dbManager.getLanguages("ok", "Ok"), "", true, true,
                        false, true, 100, new ChangePasswordListener(this)).show(requireActivity().getSupportFragmentManager(), "");
                highlightField(edNewPassword);
                isValid = false;
            } else if (!edNewPassword.getText().toString().equals(edConfirmPassword.getText().toString())) {
                edConfirmPassword.requestFocus();
                highlightField(edConfirmPassword);
                isValid = false;
            }
        } else {
            edConfirmPassword.requestFocus();
            highlightField(edConfirmPassword);
            isValid = false;
        }
        if (isValid) {
            // With no connection the error is shown and nothing is sent; while
            // HomeActivity.requestsBlocked is true the tap does nothing and shows no message.
            if (!NetworkUtils.isNetworkAvailable(getContext())) {
                showNoConnection();
            } else if (!HomeActivity.requestsBlocked) {
                // Clearing the background, showing progress and disabling the button before
                // enqueueing stops a second tap from sending a duplicate request while this one is
                // in flight.
                fbChangeButton.setBackgroundColor(0);
                fbChangeButton.showProgress();
                fbChangeButton.setEnabled(false);
                // The stored access token defaults to an empty string when absent; the call runs
                // asynchronously and its outcome goes to ChangePasswordCallback, which is given
                // this fragment.
                apiService.changePassword(userPrefs.prefs.getString("userAccessToken", ""),
                        edOldPassword.getText().toString(),
                        edNewPassword.getText().toString()).enqueue(new ChangePasswordCallback(this));
            }
        } else {
            // Failed validation adds a 50 ms vibration and the soundAlert sound to the shakes of
            // the failing fields.
            vibrator.vibrate(50L);
            playSound(getContext(), "soundAlert");
        }
    }

    @OnClick(R.id.imgBack)
    void imgBackClick() {
        // Closes the sheet without sending anything.
        dismiss();
    }

}
