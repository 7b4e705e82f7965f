package app.utilities.callbacks.details;

import com.zalmevel.mblnepal.api.responsePojo.UtilityServiceChargesPojo;
import com.zalmevel.mblnepal.ui.home.HomeActivity;
import com.zalmevel.mblnepal.ui.home.bottomTabs.utilityPayments.details.UtilityPaymentBillDetailsFragment;

import f.g.c.v.h_2;
import f.g.d.j_2;

import n.Call;
import n.Callback;
import n.Response;

/**
 * Copies the amount to pay, the package code and the service id from the charges reply into the
 * fragment.
 */
public class UtilityServiceChargesCallback implements Callback<UtilityServiceChargesPojo> {
  public final UtilityPaymentBillDetailsFragment fragment;

  public UtilityServiceChargesCallback(UtilityPaymentBillDetailsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onResponse(Call<UtilityServiceChargesPojo> call, Response<UtilityServiceChargesPojo> response) {
    if (response.b() && response.b != null) {
      j_2 jsonConverter = new j_2();
      String jsonString = jsonConverter.f(response.b);

      if (fragment.handleApiResponse(jsonString, true, true)) {
        fragment.serviceCharges = response.b;

        if (fragment.serviceCharges.getData() != null) {
          // The amount is written as text, which replaces whatever the user typed.
          fragment.edAmount.setText(fragment.serviceCharges.getData().getAmountToPay() + "");
          fragment.packageCode = fragment.serviceCharges.getData().getPackageCode();
          // The fragment's details and their data must already be loaded, or this throws.
          fragment.details.getData().setServiceId(fragment.serviceCharges.getData().getServiceId());
        } else
          fragment.showApiMessage(jsonString);
      }
    } else if (response.a.d == 401)
      fragment.showSessionTimeout();
    else
      fragment.showServerError();

    // Reached on every outcome of the reply, so the loader always closes.
    fragment.progressView.a();
    ((HomeActivity) HomeActivity.instance).hideLoader();
  }

  @Override
  public void onFailure(Call<UtilityServiceChargesPojo> call, Throwable t) {
    fragment.progressView.a();
    ((HomeActivity) HomeActivity.instance).hideLoader();

    if (!h_2.S(fragment.d0()))
      fragment.showInternetError();
    else
      fragment.showServerError();
  }
}
