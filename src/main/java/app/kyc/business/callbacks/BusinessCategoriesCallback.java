/*
 * Handles the reply to the business category request for the KYC form. An accepted reply is stored
 * in the activity's selectedCategory field, which BusinessCategorySelectListener later indexes by
 * the picked position. HTTP errors and transport failures show a popup instead, and every path
 * hides the progress indicator.
 */
package app.kyc.business.callbacks;

import com.zalmevel.mblnepal.api.responsePojo.BusinessCategoriesPojo;
import com.zalmevel.mblnepal.ui.sideMenu.sideMenuPages.kycBusiness.businessOnboarding.FillBusinessKycActivity;

import util.network.NetworkUtils;
import com.google.gson.Gson;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BusinessCategoriesCallback implements Callback<BusinessCategoriesPojo> {

    private final FillBusinessKycActivity activity;

    public BusinessCategoriesCallback(FillBusinessKycActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(
            Call<BusinessCategoriesPojo> call,
            Response<BusinessCategoriesPojo> response
    ) {
        if (response.isSuccessful() && response.body() != null) {
            String rawResponseJson = new Gson().toJson(response.body());
            boolean tokenExpired = true; boolean addActivityLog = true;
            // The serialised body is checked by handleResponse first, and the list is stored only
            // when that call returns true; otherwise selectedCategory keeps its earlier value.
            if (activity.handleResponse(rawResponseJson, tokenExpired, addActivityLog)) {
                activity.selectedCategory = response.body();
            }
        } else {
            // A 401 status gives the session timeout popup. Any other failed status, or a
            // successful reply with no body, gives the server error popup.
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
            Call<BusinessCategoriesPojo> call,
            Throwable t
    ) {
        activity.sessionManager.hideProgress();
        if (!NetworkUtils.isNetworkAvailable(activity.getApplicationContext())) {
            activity.showInternetPopup();
        } else {
            activity.showServerErrorPopup();
        }
    }
}
