/*
 * A bottom-sheet screen that lets the user block their account as a security step. onCreateView
 * inflates the layout and binds views through ButterKnife. It then sets the title, caption and
 * button text from language keys with English texts, and picks merchant or standard styling from a
 * stored preference. onCreateDialog opens the sheet expanded and stops it from being swiped away.
 * The block confirmation and back tap are wired in BlockAccountFragment_ViewBinding. Unlike the
 * biometrics screen, the labels are set only once, here, with no method to refresh them.
 */
package com.zalmevel.mblnepal.ui.sideMenu.sideMenuPages.blockAccount;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.zalmevel.mblnepal.R;
import com.zalmevel.mblnepal.utils.fancyButton.FancyButton;

import app.common.SessionFragment;

public class BlockAccountFragment extends SessionFragment {

    /**
     * Public so the binding class in this package can assign them; they are null until the bind in
     * onCreateView.
     */
    @BindView(R.id.imgv_back) public ImageView imgv_back;
    @BindView(R.id.tvPageTitle) public TextView tvPageTitle;
    @BindView(R.id.tvMessage) public TextView tvMessage;
    @BindView(R.id.fbBlockButton) public FancyButton fbBlockButton;
    @BindView(R.id.imgIcon) public ImageView imgIcon;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_block_account, container, false);
        // Every view use below depends on this bind having filled the fields first.
        ButterKnife.bind(this, view);


        imgv_back.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.rotateanim));

        // Each label is looked up by key, with English text passed alongside the key to
        // getLanguages.
        tvPageTitle.setText(
                dbManager.getLanguages(
                        "blockAccountHeader",
                        "Block My Account"));

        tvMessage.setText(
                dbManager.getLanguages(
                        "blockAccountCaption",
                        "If you detect any suspicious activity on your Sendwell account, you could temporarily block your account as a security precaution. You could contact our customer support to secure your account back."));

        fbBlockButton.setText(
                dbManager.getLanguages(
                        "block",
                        "Block"));

        // A missing preference reads as false, so it falls through to the standard icon and
        // colours.
        if (userPrefs.sharedPreferences.getBoolean("isMerchantLogged", false)) {
            imgIcon.setImageResource(R.drawable.block_account_bg_merchant);
            tvPageTitle.setTextColor(getContext().getColor(R.color.colorPrimaryMerchant));
            fbBlockButton.setBackgroundDr(getContext().getDrawable(R.drawable.button_border_primary_merchant));
            fbBlockButton.setProgressColorDr(getContext().getColor(R.color.colorPrimaryMerchant));

        } else {
            imgIcon.setImageResource(R.drawable.block_account_bg);
            tvPageTitle.setTextColor(getContext().getColor(R.color.colorPrimary));
            fbBlockButton.setBackgroundDr(getContext().getDrawable(R.drawable.button_border_primary));
            fbBlockButton.setProgressColorDr(getContext().getColor(R.color.colorPrimary));

        }

        return view;
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The cast relies on the parent class supplying a BottomSheetDialog.
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        // The sheet container is only looked up once the dialog shows, when its content view is
        // attached.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                BottomSheetDialog d = (BottomSheetDialog) dialog;

                FrameLayout bottomSheet = (FrameLayout) d.findViewById(R.id.design_bottom_sheet);
                // Open the sheet fully expanded
                BottomSheetBehavior.from(bottomSheet).setState(3);
                // With hiding off, the sheet cannot be dragged closed; the back image's dismiss in
                // the binding class closes it.
                BottomSheetBehavior.from(bottomSheet).setHideable(false);
            }
        });
        return dialog;
    }
}
