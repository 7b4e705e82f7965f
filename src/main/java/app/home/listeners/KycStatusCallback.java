/*
 * Retrofit callback for the KYC status request. A usable body, as judged by the activity's
 * handleResponse, has its status stored on userDetails and persisted. The status popup follows for
 * any status other than approved or verified. Session timeouts and other HTTP errors get their own
 * popups. A failed call tells a missing network apart from a server problem.
 */
package app.home.listeners;

import com.google.gson.Gson;
import com.zalmevel.mblnepal.api.responsePojo.KycStatusPojo;
import com.zalmevel.mblnepal.ui.home.HomeActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import util.network.NetworkUtils;

/**
 * Result of the pending-KYC check on home. The fetched status is saved into userDetails; unless it
 * is approved, the KYC status popup then shows it.
 */
public class KycStatusCallback implements Callback<KycStatusPojo> {

    public final HomeActivity activity;

    public KycStatusCallback(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<KycStatusPojo> call, Response<KycStatusPojo> response) {
        try {
            if (response.isSuccessful() && response.body() != null) {
                String json = new Gson().toJson(response.body());
                if (activity.handleResponse(json, true, false) && response.body().getData() != null) {
                    String status = response.body().getData().getKycStatus();
                    // The status is stored and saved even when it is null, replacing whatever
                    // status was held before.
                    activity.userDetails.setKYCStatus(status);
                    activity.saveUserDetails(activity.userDetails);
                    // The comparison ignores case: "Pending" opens the popup, while "VERIFIED" and
                    // a null status do not.
                    if (status != null && !status.equalsIgnoreCase("approved") && !status.equalsIgnoreCase("verified")) {
                        activity.showKycStatusPopup();
                    }
                }
            } else if (response.code() == 401) {
                activity.showSessionTimeoutPopup();
            } else {
                activity.showServerErrorPopup();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Cleanup sits outside the try, so it also runs after a caught exception.
        activity.sessionManager.dismiss();
        activity.hideApiLoader();
    }

    @Override
    public void onFailure(Call<KycStatusPojo> call, Throwable t) {
        activity.sessionManager.dismiss();
        activity.hideApiLoader();
        // No connection at failure time shows the internet popup; otherwise the failure is treated
        // as a server error.
        if (!NetworkUtils.isNetworkAvailable(activity.getApplicationContext())) {
            activity.showInternetPopup();
        } else {
            activity.showServerErrorPopup();
        }
    }
}
