/*
 * Builds the bottom-sheet page where the user types a new quick access pin twice. onCreateView
 * inflates the layout, binds the views through ButterKnife and fills each label from dbManager by
 * key. It then picks the merchant or standard colour scheme from the isMerchantLogged preference.
 * onCreateDialog keeps the sheet fully expanded. The two small public methods at the end are the
 * hooks the binding's click handler uses to report bad input and a missing network.
 */
package com.zalmevel.mblnepal.ui.sideMenu.sideMenuPages.obviRel;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alimuzaffar.lib.pin.PinEntryEditText;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.zalmevel.mblnepal.R;
import com.zalmevel.mblnepal.utils.fancyButton.FancyButton;

import app.obvirel.ui.ObviRelTextListener;
import app.common.SessionFragment;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Page for setting a new quick access pin, typed twice. Its views and click handlers are wired by
 * ChangeObviRelFragment_ViewBinding, which also validates the pins and sends the request.
 */
public class ChangeObviRelFragment extends SessionFragment {
    /**
     * Animated with the rotate animation in onCreateView; the back click itself is attached to
     * R.id.imgBack by the binding.
     */
    @BindView(R.id.imgv_back)
    public ImageView imgv_back;
    @BindView(R.id.tvPageTitle)
    public TextView tvPageTitle;
    @BindView(R.id.tvMessage)
    public TextView tvMessage;
    @BindView(R.id.tvPinHint)
    public TextView tvPinHint;
    @BindView(R.id.tvConfirmPinHint)
    public TextView tvConfirmPinHint;
    /**
     * Read by the binding's click handler, which checks that each holds at least four characters
     * and that both are equal before any request is sent.
     */
    @BindView(R.id.pinEntryEdPin)
    public PinEntryEditText pinEntryEdPin;
    @BindView(R.id.pinEntryEdConfirmPin)
    public PinEntryEditText pinEntryEdConfirmPin;
    /**
     * The binding disables this button and switches it to its progress state once a request
     * starts.
     */
    @BindView(R.id.fbSetButton)
    public FancyButton fbSetButton;
    @BindView(R.id.llPinView)
    public LinearLayout llPinView;
    @BindView(R.id.innerFragment)
    public FrameLayout innerFragment;
    @BindView(R.id.imgIcon)
    public ImageView imgIcon;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Inflated with attachToRoot false, since the fragment machinery adds the returned view
        // itself.
        View v = layoutInflater.inflate(R.layout.fragment_change_quick_access_pin, viewGroup, false);
        // Finds ChangeObviRelFragment_ViewBinding by name and runs its constructor, which fills
        // every field above and installs the click handlers, so it must run before any field is
        // touched below.
        ButterKnife.bind(this, v);
        imgv_back.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.rotateanim));
        // Each label comes from dbManager by key, with the English text passed as the second
        // argument.
        tvPageTitle.setText(dbManager.getLanguages("setPinHeader", "Set Quick Access Pin"));
        tvMessage.setText(dbManager.getLanguages("setPinCaption", "Quick access pin allows you to login securely with Moneylane instead of entering you mobile number and password."));
        tvPinHint.setText(dbManager.getLanguages("newPin", "New Pin"));
        tvConfirmPinHint.setText(dbManager.getLanguages("confirmPin", "Confirm Pin"));
        fbSetButton.setText(dbManager.getLanguages("set", "Set"));

        // merchant sessions use the merchant colour scheme
        if (userPrefs.prefs.getBoolean("isMerchantLogged", false)) {
            imgIcon.setImageResource(R.drawable.quick_access_pin_bg_merchant);
            tvPageTitle.setTextColor(getContext().getColor(R.color.colorPrimaryMerchant));
            tvPinHint.setTextColor(getContext().getColor(R.color.colorPrimaryMerchant));
            tvConfirmPinHint.setTextColor(getContext().getColor(R.color.colorPrimaryMerchant));
            // Sets both the border drawable and the progress colour, so the spinner shown during a
            // request matches the chosen scheme.
            fbSetButton.setBackgroundDr(getContext().getDrawable(R.drawable.button_border_primary_merchant));
            fbSetButton.setProgressColorDr(getContext().getColor(R.color.colorPrimaryMerchant));

        } else {
            // Also taken when isMerchantLogged was never stored, because the lookup defaults to
            // false.
            imgIcon.setImageResource(R.drawable.quick_access_pin_bg);
            tvPageTitle.setTextColor(getContext().getColor(R.color.colorPrimary));
            tvPinHint.setTextColor(getContext().getColor(R.color.colorPrimary));
            tvConfirmPinHint.setTextColor(getContext().getColor(R.color.colorPrimary));
            fbSetButton.setBackgroundDr(getContext().getDrawable(R.drawable.button_border_primary));
            fbSetButton.setProgressColorDr(getContext().getColor(R.color.colorPrimary));
        }

        // Only the first pin field gets an entered-listener; the confirm field is read only when
        // the set button is clicked.
        pinEntryEdPin.setOnPinEnteredListener(new ObviRelTextListener(this));
        return v;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The cast requires the inherited dialog to be a BottomSheetDialog; otherwise it throws
        // ClassCastException.
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                BottomSheetDialog d = (BottomSheetDialog) dialog;
                // design_bottom_sheet is the material library's container for the sheet content,
                // and it is looked up in onShow because by then the dialog is attached.
                FrameLayout bsDialog = d.findViewById(R.id.design_bottom_sheet);
                BottomSheetBehavior.from(bsDialog).setState(BottomSheetBehavior.STATE_EXPANDED);
                // Not hideable, so the sheet cannot be dragged down and dismissed; the imgBack
                // click handler closes it instead.
                BottomSheetBehavior.from(bsDialog).setHideable(false);
            }
        });
        return dialog;

    }

    /** Marks a pin field that failed validation by shaking it. */
    public void showFieldError(PinEntryEditText field) {
        // Uses the inherited shakeView; the binding may call this twice on the same field in one
        // click.
        shakeView(field);
    }

    // also called as showNoConnection
    public void showNoConnection() {
        // Delegates to the inherited showInternetError; the binding calls it when NetworkUtils
        // reports no network.
        showInternetError();
    }
}
