/*
 * Handles the response to adding money from another source. When the fragment accepts the body,
 * its reference id is passed to SelectPaymentServiceFragment.submitBankAccountPayment. A rejected
 * body plays the alert sound, 401 shows the session timeout, and other failures show a server or
 * internet error. Every path ends by hiding the progress view and telling HomeActivity the call
 * finished.
 */
package app.wallet.addmoney.payment;

import com.google.gson.Gson;
import com.zalmevel.mblnepal.api.responsePojo.AddMoneyToWalletFromOtherPojo;
import com.zalmevel.mblnepal.ui.home.HomeActivity;
import com.zalmevel.mblnepal.ui.home.bottomTabs.myWallet.addMoney.selectPaymentService.SelectPaymentServiceFragment;

import util.network.NetworkUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddMoneyOtherCallback implements Callback<AddMoneyToWalletFromOtherPojo> {

    private final SelectPaymentServiceFragment fragment;

    public AddMoneyOtherCallback(SelectPaymentServiceFragment f) {
        this.fragment = f;
    }

    @Override
    public void onResponse(Call<AddMoneyToWalletFromOtherPojo> call, final Response<AddMoneyToWalletFromOtherPojo> response) {
        if (response.isSuccessful() && response.body() != null) {
            String json = new Gson().toJson(response.body());
            if (fragment.handleApiResponse(json, true, true)) {
                // The second request starts only after handleApiResponse accepts the body;
                // getData() is read here without a null check.
                SelectPaymentServiceFragment.submitBankAccountPayment(fragment, response.body().getData().getReferenceId());
            } else {
                fragment.playSound(fragment.getContext(), "soundAlert");
            }
        } else {
            // Separates an expired session, 401, from any other failing code or empty body.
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
    public void onFailure(Call<AddMoneyToWalletFromOtherPojo> call, Throwable t) {
        fragment.progressView.hide();
        ((HomeActivity) HomeActivity.instance).onApiCallFinished();
        // Without a network the user sees the internet error rather than a server error.
        if (!NetworkUtils.isNetworkAvailable(fragment.getContext())) {
            fragment.showInternetError();
        } else {
            fragment.showServerError();
        }
    }
}
