/*
 * Handles the service charges reply for the bill details screen: an accepted response with data
 * fills the amount field and copies the package code and service id into the fragment's state,
 * while missing data shows the API message. A 401 leads to a session timeout and other
 * unsuccessful replies to a server error; call failures pick an internet or server error by
 * connectivity. Every path hides the progress view and loader.
 */
package app.utilities.callbacks.details;

import com.zalmevel.mblnepal.api.responsePojo.UtilityServiceChargesPojo;
import com.zalmevel.mblnepal.ui.home.HomeActivity;
import com.zalmevel.mblnepal.ui.home.bottomTabs.utilityPayments.details.UtilityPaymentBillDetailsFragment;

import util.network.NetworkUtils;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UtilityServiceChargesCallback implements Callback<UtilityServiceChargesPojo> {
  public final UtilityPaymentBillDetailsFragment fragment;

  public UtilityServiceChargesCallback(UtilityPaymentBillDetailsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onResponse(Call<UtilityServiceChargesPojo> call, Response<UtilityServiceChargesPojo> response) {
    if (response.isSuccessful() && response.body() != null) {
      Gson jsonConverter = new Gson();
      String jsonString = jsonConverter.toJson(response.body());

      if (fragment.handleApiResponse(jsonString, true, true)) {
        fragment.serviceCharges = response.body();

        if (fragment.serviceCharges.getData() != null) {
          // The amount to pay is written into the amount field as text by concatenation.
          fragment.edAmount.setText(fragment.serviceCharges.getData().getAmountToPay() + "");
          fragment.packageCode = fragment.serviceCharges.getData().getPackageCode();
          // Requires fragment.details and its data to be loaded already, since the service id is
          // copied into them.
          fragment.details.getData().setServiceId(fragment.serviceCharges.getData().getServiceId());
        } else
          fragment.showApiMessage(jsonString);
      }
    } else if (response.code() == 401)
      fragment.showSessionTimeout();
    else
      fragment.showServerError();

    // Runs after every response branch so the loaders are hidden whatever the outcome.
    fragment.progressView.hide();
    ((HomeActivity) HomeActivity.instance).hideLoader();
  }

  @Override
  public void onFailure(Call<UtilityServiceChargesPojo> call, Throwable t) {
    fragment.progressView.hide();
    ((HomeActivity) HomeActivity.instance).hideLoader();

    if (!NetworkUtils.isNetworkAvailable(fragment.getContext()))
      fragment.showInternetError();
    else
      fragment.showServerError();
  }
}
