/*
 * Handles the reply to a card top-up request. An accepted reply hides the load form and opens an
 * OTP screen for the returned reference ID; a rejected one plays an alert sound. When the OTP step
 * succeeds, the listener receives the amount from the input field with spaces and the currency
 * symbol removed. A 401 reply, other errors and failures show the matching error screens. The load
 * button is re-enabled and its spinner stopped on every path.
 */
package cydaVex;

import android.view.View;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import app.util.text.TextUtil;

import com.zalmevel.mblnepal.R;
import com.zalmevel.mblnepal.api.responsePojo.TopUpPelvanixPojo;
import com.zalmevel.mblnepal.ui.home.HomeActivity;
import com.zalmevel.mblnepal.ui.home.bottomTabs.virtualCards.myCards.details.loadCard.LoadMoneyToCardFragment;
import com.zalmevel.mblnepal.ui.home.common.VerifyOtpFragment;

import util.network.NetworkUtils;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TopUpPelvanixCallback implements Callback<TopUpPelvanixPojo> {

    public final LoadMoneyToCardFragment fragment;

    public TopUpPelvanixCallback(LoadMoneyToCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<TopUpPelvanixPojo> call, Response<TopUpPelvanixPojo> response) {
        if (response.isSuccessful() && response.body() != null) {
            String strResponse = new Gson().toJson(response.body());
            if (fragment.handleApiResponse(strResponse, true, true)) {
                fragment.rlMain.setVisibility(View.GONE);
                fragment.innerLayoutOtp.setVisibility(View.VISIBLE);
                FragmentManager fragmentManager = fragment.requireActivity().getSupportFragmentManager();
                FragmentTransaction ft = fragmentManager.beginTransaction();
                // The "" prefix turns the reference ID into text, and the title falls back to
                // "Load PelvaNix"; the OTP failure callback is empty.
                VerifyOtpFragment f1 = new VerifyOtpFragment("otpPageTopUpPelvanix", "" + response.body().getData().getReferenceID(), fragment.dbManager.getLanguages("loadPelvaNix", "Load PelvaNix"), new VerifyOtpFragment.OtpCallback() {
                    @Override
                    public void onSuccess() {
                        // The amount is read from the field when the OTP succeeds, not when the
                        // request was sent.
                        fragment.listener.onMoneyLoaded(TextUtil.replaceTextAll(fragment.edAmount, " ", "").replace(fragment.userDetails.getCurrencySymbol(), ""));
                    }

                    @Override
                    public void onFailure2() {

                    }

                });
                // Replaces whatever fragment occupies innerLayoutOtp; commit schedules the change
                // rather than running it at once.
                ft.replace(R.id.innerLayoutOtp, f1, "VerifyOtpFragment");
                ft.commit();
            } else {
                fragment.playSound(fragment.getContext(), "soundAlert");
            }
        } else if (response.code() == 401) {
            fragment.showSessionTimeout();
        } else {
            fragment.showServerError();
        }

        // Re-enabled on every response branch, so the button works again after any outcome.
        fragment.fbLoadButton.setEnabled(true);
        fragment.fbLoadButton.stopLoading();
        ((HomeActivity) HomeActivity.instance).hideProgress();
    }

    @Override
    public void onFailure(Call<TopUpPelvanixPojo> call, Throwable t) {
        fragment.fbLoadButton.setEnabled(true);
        fragment.fbLoadButton.stopLoading();
        ((HomeActivity) HomeActivity.instance).hideProgress();
        if (!NetworkUtils.isNetworkAvailable(fragment.getContext()))
            fragment.showInternetError();
        else
            fragment.showServerError();
    }
}
