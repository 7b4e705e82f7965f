/*
 * Handles the reply to the subcategory request that BusinessCategorySelectListener sends after a
 * category pick. An accepted reply becomes the activity's selectedSubCategory, which
 * BusinessSubCategorySelectListener indexes. HTTP errors and transport failures show a popup
 * instead. Every path ends by hiding the progress indicator that the category listener showed
 * before sending the request.
 */
package app.kyc.business.callbacks;

import com.zalmevel.mblnepal.api.responsePojo.BusinessSubCategoriesPojo;
import com.zalmevel.mblnepal.ui.sideMenu.sideMenuPages.kycBusiness.businessOnboarding.FillBusinessKycActivity;

import util.network.NetworkUtils;
import com.google.gson.Gson;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BusinessSubCategoriesCallback
        implements Callback<BusinessSubCategoriesPojo> {

    private final FillBusinessKycActivity activity;

    public BusinessSubCategoriesCallback(FillBusinessKycActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(
            Call<BusinessSubCategoriesPojo> call,
            Response<BusinessSubCategoriesPojo> response
    ) {
        if (response.isSuccessful() && response.body() != null) {
            String rawResponseJson = new Gson().toJson(response.body());
            boolean tokenExpired = true; boolean addActivityLog = true;
            if (activity.handleResponse(rawResponseJson, tokenExpired, addActivityLog)) {
                // The list is set only on an accepted reply. On rejection it stays empty, as the
                // category pick cleared it.
                activity.selectedSubCategory = response.body();
            }
        } else {
            // 401 means the session timed out. Other failed statuses, and a successful reply with
            // no body, both give the server error popup.
            if (response.code() == 401) {
                activity.showSessionTimeoutPopup();
            } else {
                activity.showServerErrorPopup();
            }
        }
        activity.sessionManager.hideProgress();
    }

    @Override
    public void onFailure(
            Call<BusinessSubCategoriesPojo> call,
            Throwable t
    ) {
        // The progress is hidden before a popup is chosen: the internet popup when there is no
        // network, otherwise the server error popup.
        activity.sessionManager.hideProgress();
        if (!NetworkUtils.isNetworkAvailable(activity.getApplicationContext())) {
            activity.showInternetPopup();
        } else {
            activity.showServerErrorPopup();
        }
    }
}
