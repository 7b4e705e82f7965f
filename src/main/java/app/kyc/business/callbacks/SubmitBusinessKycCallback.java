/*
 * Handles the reply to the business KYC submission. On an accepted reply it marks the merchant KYC
 * as pending and uploaded in the saved user details. It then shows a success popup whose primary
 * button opens HomeActivity in a fresh task. HTTP errors and transport failures show a popup
 * instead, and every path hides the progress indicator.
 */
package app.kyc.business.callbacks;

import android.content.Intent;

import com.zalmevel.mblnepal.ui.home.HomeActivity;
import com.zalmevel.mblnepal.ui.sideMenu.sideMenuPages.kycBusiness.businessOnboarding.FillBusinessKycActivity;
import com.zalmevel.mblnepal.utils.LMTPopup;

import app.common.IndexedClickListener;
import util.network.NetworkUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SubmitBusinessKycCallback implements Callback<JsonObject> {

    private final FillBusinessKycActivity activity;

    public SubmitBusinessKycCallback(FillBusinessKycActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(
            Call<JsonObject> call,
            Response<JsonObject> response
    ) {
        if (response.isSuccessful() && response.body() != null) {
            String rawResponseJson = new Gson().toJson(response.body());
            boolean tokenExpired = true; boolean addActivityLog = true;
            // The status change and popup happen only when handleResponse accepts the serialised
            // body; a rejected body changes nothing here.
            if (activity.handleResponse(rawResponseJson, tokenExpired, addActivityLog)) {

                // The user details are updated and saved before the popup appears, so the new
                // status is stored even if the button is never pressed.
                activity.userDetails.setMerchantKYCStatus("Pending");
                activity.userDetails.setMerchantKYCUploaded("True");
                activity.saveUserDetails(activity.userDetails);

                // Header, message and button text are each looked up by key through
                // dbManager.getLanguages, which is also passed an English text. The secondary
                // button text is empty, and its click handler below does nothing.
                LMTPopup verifyPopup = new LMTPopup(
                        "popupSuccess",
                        activity.dbManager.getLanguages(
                                "businessCompleteHeader", "Business Onboarding Completed"
                        ),
                        activity.dbManager.getLanguages(
                                "businessVerificationMessage",
                                "Your uploaded business documents are being verified. We will let you know once its status changed. Please check back later."
                        ),
                        activity.dbManager.getLanguages("ok", "Ok"),
                        "",
                        true,
                        true,
                        false,
                        false,
                        100,
                        new IndexedClickListener() {
                            @Override
                            public void onPrimaryClick(int requestCode) {
                                Intent homeIntent = new Intent(
                                        activity.getApplicationContext(), HomeActivity.class
                                );
                                // NEW_TASK together with CLEAR_TASK removes every activity in the
                                // current task, so Back cannot return to the submitted form.
                                homeIntent.setFlags(
                                        Intent.FLAG_ACTIVITY_NEW_TASK |
                                                Intent.FLAG_ACTIVITY_CLEAR_TASK
                                );
                                activity.startActivity(homeIntent);
                                activity.finish();
                            }

                            @Override
                            public void onSecondaryClick(int requestCode) {

                            }
                        }
                );
                verifyPopup.show(activity.getSupportFragmentManager(), "");
            }
        } else {
            // 401 gives the session timeout popup. Other failed statuses, and a successful reply
            // with no body, give the server error popup.
            if (response.code() == 401) {
                activity.showSessionTimeoutPopup();
            } else {
                activity.showServerErrorPopup();
            }
        }
        // Runs after either branch, so the progress indicator is hidden on success and on error
        // alike.
        activity.sessionManager.hideProgress();
    }

    @Override
    public void onFailure(Call<JsonObject> call, Throwable t) {
        activity.sessionManager.hideProgress();
        if (!NetworkUtils.isNetworkAvailable(activity.getApplicationContext())) {
            activity.showInternetPopup();
        } else {
            activity.showServerErrorPopup();
        }
    }
}
