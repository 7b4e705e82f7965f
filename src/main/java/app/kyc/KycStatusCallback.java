/*
 * Receives the KYC status response for CompleteYourKycFragment. When the body passes the
 * fragment's handleLoginResponse check, the returned status is written into the fragment's
 * userDetails and saved, and then the KYC screen is refreshed. Error statuses and transport
 * failures pick the session-timeout, server-error or no-internet popup. On every path the network
 * helper dialog is dismissed and the shared HomeActivity progress bar is hidden.
 */
package app.kyc;

import com.zalmevel.mblnepal.api.responsePojo.KycStatusPojo;
import com.zalmevel.mblnepal.ui.home.HomeActivity;
import com.zalmevel.mblnepal.ui.sideMenu.sideMenuPages.kyc.CompleteYourKycFragment;

import util.network.NetworkUtils;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Retrofit callback for the KYC status request of CompleteYourKycFragment. */
public class KycStatusCallback implements Callback<KycStatusPojo> {

    public final CompleteYourKycFragment fragment;

    public KycStatusCallback(CompleteYourKycFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<KycStatusPojo> call, Response<KycStatusPojo> response) {
        {
            if (response.isSuccessful() && response.body() != null) {
                String json = new Gson().toJson(response.body());
                if (fragment.handleLoginResponse(json, true, false)) {
                    // The status is set before saveUserDetails and refreshKycUi so that both see
                    // the new value.
                    fragment.userDetails.setKYCStatus(response.body().getData().getKycStatus());
                    fragment.saveUserDetails(fragment.userDetails);
                    CompleteYourKycFragment.refreshKycUi(fragment);
                }
            } else {
                if (response.raw().code() == 401) {
                    fragment.showSessionTimeoutPopup();

                } else {
                    fragment.showServerErrorPopup();
                }
            }
        }
        // Sits outside the status checks, so it runs after success and error responses alike.
        fragment.networkHelper.dismiss();
        ((HomeActivity) HomeActivity.instance).hideProgressBar();
    }

    @Override
    public void onFailure(Call<KycStatusPojo> call, Throwable throwable) {
        fragment.networkHelper.dismiss();
        ((HomeActivity) HomeActivity.instance).hideProgressBar();
        if (!NetworkUtils.isNetworkAvailable(fragment.getContext())) {
            fragment.showNoInternetPopup();
        } else
            fragment.showServerErrorPopup();
    }
}
