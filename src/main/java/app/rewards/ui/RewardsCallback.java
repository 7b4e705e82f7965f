/*
 * Retrofit callback that fills RewardsFragment from the rewards reply: a two-column grid of
 * referral details wired to the fragment's scroll listener, and a formatted total reward label.
 * Both the failure and response paths hide the overlay and the HomeActivity loading indicator,
 * which requires HomeActivity.instance to be a HomeActivity. Errors lead to no-internet, server
 * error or session timeout popups.
 */
package app.rewards.ui;

import android.content.Context;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import app.rewards.RewardsAdapter;
import app.ui.util.AmountFormatter;
import util.network.NetworkUtils;
import app.util.text.TextUtil;

import com.google.gson.Gson;
import com.zalmevel.mblnepal.api.responsePojo.RewardsPojo;
import com.zalmevel.mblnepal.ui.home.HomeActivity;
import com.zalmevel.mblnepal.ui.sideMenu.sideMenuPages.rewards.RewardsFragment;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RewardsCallback
implements Callback<RewardsPojo> {
    public final RewardsFragment fragment;

    public RewardsCallback(RewardsFragment rewardsFragment) {
        this.fragment = rewardsFragment;
    }

    @Override
    public void onFailure(Call<RewardsPojo> call, Throwable throwable) {
        this.fragment.overlayView.hide();
        ((HomeActivity)HomeActivity.instance).hideLoading();
        RewardsFragment rewardsFragment = this.fragment;
        Context context = rewardsFragment.getContext();
        // Without a network the no-internet popup is shown; otherwise the failure counts as a
        // server error.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            this.fragment.showNoInternetPopup();
            return;
        }
        this.fragment.showServerErrorPopup();
    }

    @Override
    public void onResponse(Call<RewardsPojo> call, Response<RewardsPojo> response) {
        if (response.isSuccessful() && response.body() != null) {
            String json = new Gson().toJson(response.body());
            // When handleLoginResponse rejects the reply, the else branch changes the visibility
            // of recyclerRewards and tvNoRewards instead of filling the list.
            if (this.fragment.handleLoginResponse(json, true, false)) {
                this.fragment.recyclerRewards.setLayoutManager(new GridLayoutManager(this.fragment.getContext(), 2));
                RewardsAdapter adapter = new RewardsAdapter(this.fragment.getContext(), response.body().getData().getReferralDetails(), this.fragment.scrollListener);
                this.fragment.recyclerRewards.setAdapter(adapter);
                TextView tvTotalReward = this.fragment.tvTotalReward;
                StringBuilder stringBuilder = new StringBuilder();
                // The label is built by TextUtil.appendCurrencyAndReset from userDetails and the
                // same builder, followed by getReferralRewards, and the whole string passes
                // through AmountFormatter.format before being appended.
                stringBuilder.append(AmountFormatter.format(TextUtil.appendCurrencyAndReset(this.fragment.userDetails, stringBuilder, " ").append(response.body().getData().getReferralRewards()).append("").toString()));
                tvTotalReward.setText(stringBuilder.toString());
            } else {
                this.fragment.recyclerRewards.setVisibility(8);
                this.fragment.tvNoRewards.setVisibility(0);
            }
        } else if (response.code() == 401) {
            this.fragment.showSessionTimeoutPopup();
        } else {
            this.fragment.showServerErrorPopup();
        }
        // Runs after every response branch, so the loading indicators are always cleared once a
        // reply arrives.
        this.fragment.overlayView.hide();
        ((HomeActivity)HomeActivity.instance).hideLoading();
    }
}
