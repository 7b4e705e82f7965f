/*
 * Shows the user's referral rewards in a bottom sheet. onCreateView binds the views, sets the
 * total to zero in the user's currency and fills the labels. It then immediately requests the
 * first page of referral rewards, and RewardsCallback receives the reply. It also schedules
 * RewardsImageMeasurer and attaches RewardsScrollListener to the scroll view, and both are handed
 * the fragment itself. onCreateDialog keeps the sheet expanded and not hideable.
 */
package com.zalmevel.mblnepal.ui.sideMenu.sideMenuPages.rewards;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.zalmevel.mblnepal.R;
import com.zalmevel.mblnepal.ui.home.HomeActivity;

import app.rewards.ui.RewardsImageMeasurer;
import app.rewards.ui.RewardsCallback;
import app.rewards.ui.RewardsListener;
import app.rewards.ui.RewardsScrollListener;
import app.common.SessionFragment;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public class RewardsFragment extends SessionFragment implements RewardsListener {

    @BindView(R.id.imgv_back)
    public ImageView imgv_back;
    @BindView(R.id.imgIcon)
    public ImageView imgIcon;
    @BindView(R.id.tvPageTitle)
    public TextView tvPageTitle;
    @BindView(R.id.tvTotalReward)
    public TextView tvTotalReward;
    @BindView(R.id.tvNoRewards)
    public TextView tvNoRewards;
    @BindView(R.id.rlImage)
    public RelativeLayout rlImage;
    @BindView(R.id.recyclerRewards)
    public RecyclerView recyclerRewards;
    @BindView(R.id.sv)
    public NestedScrollView sv;
    /**
     * Set to the fragment itself in onCreateView, since the fragment implements RewardsListener.
     */
    public RewardsListener scrollListener;



    /**
     * Public scroll and paging state, all starting at zero; nothing in this class changes them
     * after that.
     */
    public int itemCount = 0, lastVisibleItem = 0, previousScrollY = 0;
    /**
     * With page starting at 1, the first request asks for page 1 at 1000 items per page.
     */
    public int pageSize = 1000;
    public int page = 1;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View v = layoutInflater.inflate(R.layout.fragment_rewards, viewGroup, false);
        ButterKnife.bind(this, v);

        scrollListener = this;
        imgv_back.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.rotateanim));
        // Starts as the currency symbol, a space and 0, before any rewards have been fetched.
        tvTotalReward.setText(userDetails.getCurrencySymbol() + " " + 0);
        tvPageTitle.setText(dbManager.getLanguages("rewardsHeader","My Rewards"));
        tvNoRewards.setText(dbManager.getLanguages("inviteFriendsHeader","Invite friends and get rewards"));


        imgIcon.setImageResource(R.drawable.rewards_circle_user);
        tvPageTitle.setTextColor(getContext().getColor(R.color.colorPrimary));
        // The network helper is marked inactive and the home activity refreshed before the request
        // goes out; the cast needs HomeActivity.currentActivity to be a HomeActivity.
        networkHelper.setActive(false);
        ((HomeActivity) HomeActivity.currentActivity).refreshState();
        // The request starts as soon as the view is created, using the stored access token and the
        // page fields above.
        apiService.fetchReferralRewards(
                userPrefs.prefs.getString("userAccessToken", ""), page,
                pageSize).enqueue(new RewardsCallback(RewardsFragment.this));

        // new Handler() binds to the calling thread's looper, here the main thread, so the
        // measurer runs there once, 300 ms after this call.
        new Handler().postDelayed(new RewardsImageMeasurer(this), 300);

        // Scroll changes on sv go to RewardsScrollListener, which is given the fragment.
        sv.setOnScrollChangeListener(new RewardsScrollListener(this));
        return v;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // As on the pin page, the cast relies on the inherited dialog being a BottomSheetDialog.
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                BottomSheetDialog d = (BottomSheetDialog) dialog;
                FrameLayout bsDialog = d.findViewById(R.id.design_bottom_sheet);
                BottomSheetBehavior.from(bsDialog).setState(BottomSheetBehavior.STATE_EXPANDED);
                // Expanded and not hideable, so the sheet cannot be swiped away; the imgBack
                // handler dismisses it.
                BottomSheetBehavior.from(bsDialog).setHideable(false);
            }
        });
        return dialog;

    }

}
