/*
 * Handles the response to the payment-gateway add-money request made from
 * SelectPaymentServiceFragment. An accepted body opens BrowserActivity at the gateway address and
 * marks the browser as opened on HomeActivity. Any other outcome shows an error or plays the alert
 * sound. Every path hides the fragment's progress view and reports the call as finished to
 * HomeActivity.
 */
package app.wallet.addmoney.payment;

import android.content.Intent;

import com.google.gson.Gson;
import com.zalmevel.mblnepal.api.responsePojo.AddMoneyEncryptedDataPojo;
import com.zalmevel.mblnepal.ui.home.HomeActivity;
import com.zalmevel.mblnepal.ui.home.bottomTabs.myWallet.addMoney.selectPaymentService.SelectPaymentServiceFragment;
import com.zalmevel.mblnepal.ui.home.common.BrowserActivity;

import util.network.NetworkUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddMoneyGatewayCallback implements Callback<AddMoneyEncryptedDataPojo> {

    private final SelectPaymentServiceFragment fragment;

    public AddMoneyGatewayCallback(SelectPaymentServiceFragment f) {
        this.fragment = f;
    }

    @Override
    public void onResponse(Call<AddMoneyEncryptedDataPojo> call, Response<AddMoneyEncryptedDataPojo> response) {
        if (response.isSuccessful() && response.body() != null) {
            String json = new Gson().toJson(response.body());
            // The body is serialized back to JSON so that the fragment's shared handleApiResponse
            // can check it; false plays the alert instead.
            if (fragment.handleApiResponse(json, true, true)) {
                Intent intentBrowser = new Intent(fragment.getActivity(), BrowserActivity.class);
                // The gateway URL and the append string are joined directly, with no separator
                // added.
                intentBrowser.putExtra("url", response.body().getData().getPaymentGatewayURL() + response.body().getData().getUrlAppendString());
                fragment.startActivity(intentBrowser);
                ((HomeActivity) HomeActivity.instance).setOpenedBrowser(true);
            } else {
                fragment.playSound(fragment.getContext(), "soundAlert");
            }
        } else {
            // HTTP 401 shows the session timeout; any other failing code, or a successful response
            // with an empty body, shows a server error.
            if (response.raw().code() == 401) {
                fragment.showSessionTimeout();
            } else {
                fragment.showServerError();
            }
        }
        fragment.progressView.hide();
        ((HomeActivity) HomeActivity.instance).onApiCallFinished();
    }

    @Override
    public void onFailure(Call<AddMoneyEncryptedDataPojo> call, Throwable t) {
        fragment.progressView.hide();
        ((HomeActivity) HomeActivity.instance).onApiCallFinished();
        // A failed call shows the internet error when there is no network and a server error
        // otherwise.
        if (!NetworkUtils.isNetworkAvailable(fragment.getContext())) {
            fragment.showInternetError();
        } else {
            fragment.showServerError();
        }
    }
}
