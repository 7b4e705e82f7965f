/*
 * Loads the documents and their field definitions for KycUploadDocumentActivity. A successful body
 * is stored in documentsWithFields only when the activity's handleResponse accepts it. A 401 shows
 * the session-timeout popup and other HTTP errors the server-error popup. A transport failure
 * chooses the internet or server-error popup by checking connectivity.
 */
package app.kyc.submission;

import com.zalmevel.mblnepal.api.responsePojo.DocumentsWithFieldsPojo;
import com.zalmevel.mblnepal.ui.sideMenu.sideMenuPages.kyc.kycSubmission.KycUploadDocumentActivity;

import util.network.NetworkUtils;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Retrofit callback for the documents request of KycUploadDocumentActivity. */
public class DocumentsCallback implements Callback<DocumentsWithFieldsPojo> {

    public final KycUploadDocumentActivity activity;

    public DocumentsCallback(KycUploadDocumentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call<DocumentsWithFieldsPojo> call, Throwable throwable) {
        activity.loadingDialog.dismiss();
        if (!NetworkUtils.isNetworkAvailable(activity.getApplicationContext())) {
            activity.showInternetPopup();
        } else
            activity.showServerErrorPopup();
    }

    @Override
    public void onResponse(Call<DocumentsWithFieldsPojo> call, Response<DocumentsWithFieldsPojo> response) {
        if (response.isSuccessful() && response.body() != null) {
            String json = new Gson().toJson(response.body());
            if (activity.handleResponse(json, true, false)) {
                // DocumentSelectListener reads this list by the picked position, so a selection
                // needs this assignment to have run.
                activity.documentsWithFields = response.body();
            }
        } else {
            if (response.raw().code() == 401) {
                activity.showSessionTimeoutPopup();

            } else {
                activity.showServerErrorPopup();
            }
        }
        // Dismissed after both success and error responses.
        activity.loadingDialog.dismiss();
    }
}
