package app.utilities.callbacks.details;

import c.o.d.a0;
import c.o.d.r;

import com.zalmevel.mblnepal.R;
import com.zalmevel.mblnepal.api.responsePojo.UtilityPaymentSendOtpPojo;
import com.zalmevel.mblnepal.ui.home.HomeActivity;
import com.zalmevel.mblnepal.ui.home.bottomTabs.utilityPayments.details.UtilityPaymentBillDetailsFragment;
import com.zalmevel.mblnepal.ui.home.common.VerifyOtpFragment;

import f.g.c.v.h_2;
import f.g.d.j_2;

import n.Call;
import n.Callback;
import n.Response;

/**
 * When the OTP request is accepted, VerifyOtpFragment is shown in innerLayoutDetailsUtility, with
 * the reply's tempId passed as text.
 */
public class UtilityPaymentOtpCallback implements Callback<UtilityPaymentSendOtpPojo> {
  public final UtilityPaymentBillDetailsFragment fragment;

  public UtilityPaymentOtpCallback(UtilityPaymentBillDetailsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onResponse(Call<UtilityPaymentSendOtpPojo> call, Response<UtilityPaymentSendOtpPojo> response) {
    if (response.b() && response.b != null) {
      j_2 jsonConverter = new j_2();
      String jsonString = jsonConverter.f(response.b);

      if (fragment.handleApiResponse(jsonString, true, true)) {
        r fragmentManager = com.zalmevel.mblnepal.R().k();
        a0 fragmentTransaction = new c.o.d.a(fragmentManager);
        // The title comes from dbManager with "Utility Payments" as the default. The tag
        // "VerifyOtpFragment" lets it be found later.
        fragmentTransaction.j(R.id.innerLayoutDetailsUtility,
                new VerifyOtpFragment("otpPageUtilityPayment", response.b.getData().getTempId() + "",
                        fragment.dbManager.getLanguages("utilityPayments", "Utility Payments"), new VerifyOtpFragment.OtpCallback() {
                  @Override
                  public void onSuccess() {
                    // Empty
                  }

                  @Override
                  public void onFailure2() {
                    // Empty
                  }
                }), "VerifyOtpFragment");
        fragmentTransaction.d();
      }
    } else if (response.a.d == 401)
      fragment.showSessionTimeout();
    else
      fragment.showServerError();

    // The pay button is re-enabled on every path, so a rejected or failed request can be retried.
    fragment.fbPay.setEnabled(true);
    fragment.fbPay.b();
    ((HomeActivity) HomeActivity.instance).hideLoader();
  }

  @Override
  public void onFailure(Call<UtilityPaymentSendOtpPojo> call, Throwable t) {
    // Re-enabled before the error is shown, the same as in onResponse.
    fragment.fbPay.setEnabled(true);
    fragment.fbPay.b();
    ((HomeActivity) HomeActivity.instance).hideLoader();

    if (!h_2.S(fragment.d0()))
      fragment.showInternetError();
    else
      fragment.showServerError();
  }
}
