/*
 * Shows a bottom sheet inviting the user to refer friends. Like the feedback sheet, it opens
 * expanded and cannot be swiped away. onCreateView binds the views, copies the inherited
 * userDetails into userProfile, sets the localised texts, and picks merchant or customer artwork
 * and title colour. InviteFriendsFragment_ViewBinding handles the clicks: the terms text opens a
 * web page, and the invite button builds a referral link from userProfile.
 */
package com.zalmevel.mblnepal.ui.sideMenu.sideMenuPages.inviteFriends;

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
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.zalmevel.mblnepal.R;
import com.zalmevel.mblnepal.utils.fancyButton.FancyButton;

import app.common.SessionFragment;

/**
 * The public view fields are filled by the binding class and stay null until ButterKnife.bind runs
 * in onCreateView.
 */
public class InviteFriendsFragment extends SessionFragment {

    @BindView(R.id.imgv_back)
    public ImageView imgv_back;
    @BindView(R.id.tvPageTitle)
    public TextView tvPageTitle;
    @BindView(R.id.tvMessage)
    public TextView tvMessage;
    @BindView(R.id.tvTerms)
    public TextView tvTerms;
    @BindView(R.id.imgIcon)
    public ImageView imgIcon;
    @BindView(R.id.fbInvite)
    public FancyButton fbInvite;

    // userDetails, also read as userProfile
    public com.zalmevel.mblnepal.model.UserDetails userProfile;

    public InviteFriendsFragment() {
        // Required empty public constructor
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The cast relies on the base creating a BottomSheetDialog; any other Dialog type throws
        // ClassCastException.
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog1) {
                BottomSheetDialog d = (BottomSheetDialog) dialog1;

                // Open the sheet fully expanded
                FrameLayout bottomSheet = (FrameLayout) d.findViewById(R.id.design_bottom_sheet);
                // Because the sheet is expanded and non-hideable, it closes through dismiss() from
                // the back image rather than by swiping.
                BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
                BottomSheetBehavior.from(bottomSheet).setHideable(false);

            }
        });
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_invite_friends, container, false);
        // Binding must come before the field accesses below, or they would hit null views.
        ButterKnife.bind(this, rootView);
        // The invite click reads userProfile, so it keeps the reference taken here. If userDetails
        // is null at this point, the referral link built on click fails with NullPointerException.
        userProfile = userDetails;
        imgv_back.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.rotateanim));
        fbInvite.setText(dbManager.getLanguages("inviteFriends", "Invite Friends"));
        tvPageTitle.setText(dbManager.getLanguages("inviteFriendsHeader", "Invite friends and get rewards"));
        tvMessage.setText(dbManager.getLanguages("inviteFriendsCaption", "Ask your friends to join and get the reward as soon as they start using Exampay."));
        tvTerms.setText(dbManager.getLanguages("knowMore", "Know More"));

        // Only the icon and the title colour follow the merchant flag here; the invite button
        // keeps the styling from its layout.
        if (userPrefs.prefs.getBoolean("isMerchantLogged", false)) {
            imgIcon.setImageResource(R.drawable.login_options_bg_merchant);
            tvPageTitle.setTextColor(getContext().getColor(R.color.colorPrimaryMerchant));
        } else {
            imgIcon.setImageResource(R.drawable.login_options_bg);
            tvPageTitle.setTextColor(getContext().getColor(R.color.colorPrimary));
        }
        return rootView;
    }
}
