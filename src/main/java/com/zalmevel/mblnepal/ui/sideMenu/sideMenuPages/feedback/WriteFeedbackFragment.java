/*
 * Shows a bottom sheet where the user gives a star rating and types feedback. onCreateDialog makes
 * the sheet open fully expanded and unswipeable. onCreateView inflates the layout, binds the views
 * through ButterKnife, fills in localised texts and applies either the merchant or the customer
 * colour scheme. The continue and back clicks are wired in WriteFeedbackFragment_ViewBinding,
 * which reads the rating and text fields along with the dbManager, userPrefs and apiService
 * members reached through the SessionFragment base.
 */
package com.zalmevel.mblnepal.ui.sideMenu.sideMenuPages.feedback;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.zalmevel.mblnepal.R;
import com.zalmevel.mblnepal.utils.fancyButton.FancyButton;

import app.common.SessionFragment;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

/**
 * The view fields are not private because the binding class assigns them directly, and they stay
 * null until ButterKnife.bind runs in onCreateView.
 */
public class WriteFeedbackFragment extends SessionFragment {

    @BindView(R.id.imgv_back)
    public ImageView imgv_back;
    @BindView(R.id.tvPageTitle)
    public TextView tvPageTitle;
    @BindView(R.id.tvMessage)
    public TextView tvMessage;
    @BindView(R.id.ratingBar)
    public MaterialRatingBar ratingBar;
    @BindView(R.id.edFeedback)
    public EditText edFeedback;
    @BindView(R.id.fbContinueButton)
    public FancyButton fbContinueButton;
    @BindView(R.id.imgIcon)
    public ImageView imgIcon;

    /**
     * The framework re-creates fragments through this no-argument constructor, so state cannot be
     * handed in through constructor arguments.
     */
    public WriteFeedbackFragment() {
        // Required empty public constructor
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The cast assumes the base dialog fragment builds a BottomSheetDialog; any other Dialog
        // type would throw ClassCastException here.
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog1) {
                BottomSheetDialog d = (BottomSheetDialog) dialog1;

                // Open the sheet fully expanded
                FrameLayout bottomSheet =  (FrameLayout) d.findViewById(R.id.design_bottom_sheet);
                // This runs in onShow, once the dialog's content, including the
                // design_bottom_sheet frame, is in place to be looked up.
                BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
                // With hideable off, a downward swipe cannot close the sheet, so closing goes
                // through dismiss(), as the back image's click handler does.
                BottomSheetBehavior.from(bottomSheet).setHideable(false);

            }
        });
        return dialog;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_write_feedback, container, false);
        // This must run before any field use below, because it is what fills the view fields and
        // attaches the click handlers through the binding class.
        ButterKnife.bind(this, rootView);
        imgv_back.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.rotateanim));
        // Each getLanguages call passes a lookup key together with the English text used as its
        // default.
        tvPageTitle.setText(dbManager.getLanguages("feedbackStarHeading","How was your experience?"));
        tvMessage.setText(dbManager.getLanguages("feedbackSubHeading","Do you have any suggestion or found some bug? Let us know in the field below."));
        edFeedback.setHint(dbManager.getLanguages("describeFeedback","Describe your experience here..."));
        fbContinueButton.setText(dbManager.getLanguages("proceed", "Proceed"));
        // The isMerchantLogged flag, false when absent, selects the merchant palette. Both
        // branches set the same six properties (icon, title colour, thumb tint, progress tint,
        // button background and progress colour), so neither branch leaves a value from the other.
        if (userPrefs.prefs.getBoolean("isMerchantLogged", false)) {
            imgIcon.setImageResource(R.drawable.feedback_bg_merchant);
            tvPageTitle.setTextColor(getContext().getColor(R.color.colorPrimaryMerchant));
            ratingBar.setThumbTintList(ColorStateList.valueOf(getContext().getColor(R.color.colorPrimaryMerchant)));
            ratingBar.setProgressTintList(ColorStateList.valueOf(getContext().getColor(R.color.colorPrimaryMerchant)));
            fbContinueButton.setBackgroundDr(getContext().getDrawable(R.drawable.button_border_primary_merchant));
            fbContinueButton.setProgressColorDr(getContext().getColor(R.color.colorPrimaryMerchant));
        } else {
            imgIcon.setImageResource(R.drawable.feedback_bg);
            tvPageTitle.setTextColor(getContext().getColor(R.color.colorPrimary));
            ratingBar.setThumbTintList(ColorStateList.valueOf(getContext().getColor(R.color.colorPrimary)));
            ratingBar.setProgressTintList(ColorStateList.valueOf(getContext().getColor(R.color.colorPrimary)));
            fbContinueButton.setBackgroundDr(getContext().getDrawable(R.drawable.button_border_primary));
            fbContinueButton.setProgressColorDr(getContext().getColor(R.color.colorPrimary));
        }
        return rootView;
    }
}
