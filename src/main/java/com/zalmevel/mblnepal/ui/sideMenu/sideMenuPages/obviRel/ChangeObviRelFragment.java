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
import app.shared.widgets.design.sheet.SheetDialog;

/**
 * Page for setting a new quick access pin, typed twice. Its views and click handlers are wired by
 * ChangeObviRelFragment_ViewBinding, which also validates the pins and sends the request.
 */
public class ChangeObviRelFragment extends SessionFragment {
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
    @BindView(R.id.pinEntryEdPin)
    public PinEntryEditText pinEntryEdPin;
    @BindView(R.id.pinEntryEdConfirmPin)
    public PinEntryEditText pinEntryEdConfirmPin;
    @BindView(R.id.fbSetButton)
    public FancyButton fbSetButton;
    @BindView(R.id.llPinView)
    public LinearLayout llPinView;
    @BindView(R.id.innerFragment)
    public FrameLayout innerFragment;
    @BindView(R.id.imgIcon)
    public ImageView imgIcon;

    @Override
    public View G0(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View v = layoutInflater.inflate(R.layout.fragment_change_quick_access_pin, viewGroup, false);
        // Binding must come before any field access, because every @BindView field is null until
        // then.
        ButterKnife.bind(this, v);
        imgv_back.setAnimation(AnimationUtils.loadAnimation(d0(), R.anim.rotateanim));
        tvPageTitle.setText(dbManager.getLanguages("setPinHeader", "Set Quick Access Pin"));
        tvMessage.setText(dbManager.getLanguages("setPinCaption", "Quick access pin allows you to login securely with Moneylane instead of entering you mobile number and password."));
        tvPinHint.setText(dbManager.getLanguages("newPin", "New Pin"));
        tvConfirmPinHint.setText(dbManager.getLanguages("confirmPin", "Confirm Pin"));
        fbSetButton.setText(dbManager.getLanguages("set", "Set"));

        // merchant sessions use the merchant colour scheme
        if (userPrefs.prefs.getBoolean("isMerchantLogged", false)) {
            // Reached only when isMerchantLogged is stored as true. A missing key reads as false
            // and gets the regular scheme.
            imgIcon.setImageResource(R.drawable.quick_access_pin_bg_merchant);
            tvPageTitle.setTextColor(d0().getColor(R.color.colorPrimaryMerchant));
            tvPinHint.setTextColor(d0().getColor(R.color.colorPrimaryMerchant));
            tvConfirmPinHint.setTextColor(d0().getColor(R.color.colorPrimaryMerchant));
            fbSetButton.setBackgroundDr(d0().getDrawable(R.drawable.button_border_primary_merchant));
            fbSetButton.setProgressColorDr(d0().getColor(R.color.colorPrimaryMerchant));

        } else {
            imgIcon.setImageResource(R.drawable.quick_access_pin_bg);
            tvPageTitle.setTextColor(d0().getColor(R.color.colorPrimary));
            tvPinHint.setTextColor(d0().getColor(R.color.colorPrimary));
            tvConfirmPinHint.setTextColor(d0().getColor(R.color.colorPrimary));
            fbSetButton.setBackgroundDr(d0().getDrawable(R.drawable.button_border_primary));
            fbSetButton.setProgressColorDr(d0().getColor(R.color.colorPrimary));
        }

        // Only the first pin field gets an entered listener. The confirm field is checked only
        // when Set is tapped.
        pinEntryEdPin.setOnPinEnteredListener(new ObviRelTextListener(this));
        return v;
    }

    @Override
    public Dialog u1(Bundle savedInstanceState) {
        SheetDialog dialog = (SheetDialog) super.u1(savedInstanceState);
        // The sheet container is looked up once the dialog is showing and its content is in place.
        // BottomSheetBehavior.from throws if the view carries no BottomSheetBehavior.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                SheetDialog d = (SheetDialog) dialog;
                FrameLayout bsDialog = d.findViewById(R.id.design_bottom_sheet);
                BottomSheetBehavior.from(bsDialog).L(BottomSheetBehavior.STATE_EXPANDED);
                BottomSheetBehavior.from(bsDialog).J(false);
            }
        });
        return dialog;

    }
}
