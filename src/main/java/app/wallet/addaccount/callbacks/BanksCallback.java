/*
 * Receives the list of banks for AddBankAccountFragment and stores it in the fragment's bankList,
 * which BankSelectedListener later indexes by the picked position. The progress view and shared
 * loader are hidden whether the call fails, errors or succeeds.
 */
package app.wallet.addaccount.callbacks;

import com.zalmevel.mblnepal.api.responsePojo.BanksPojo;
import com.zalmevel.mblnepal.ui.home.HomeActivity;
import com.zalmevel.mblnepal.ui.home.bottomTabs.myWallet.myAccounts.addAccount.AddBankAccountFragment;

import util.network.NetworkUtils;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BanksCallback implements Callback<BanksPojo> {

    public final AddBankAccountFragment fragment;

    public BanksCallback(AddBankAccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Call<BanksPojo> call, Throwable t) {

        fragment.progressView.hide();
        ((HomeActivity) HomeActivity.instance).hideLoading();

        // Without network the user sees the internet message; otherwise the failure is reported as
        // a server error.
        if (!NetworkUtils.isNetworkAvailable(fragment.getContext())) {
            fragment.showInternetError();
        } else {
            fragment.showServerError();
        }

    }

    @Override
    public void onResponse(Call<BanksPojo> call, Response<BanksPojo> response) {

        if (response.isSuccessful() && response.body() != null) {

            String myJson = new Gson().toJson(response.body());

            // bankList is replaced only when handleApiResponse accepts the reply; a rejected reply
            // or an HTTP error keeps whatever list was there before.
            if (fragment.handleApiResponse(myJson, true, true)) {
                fragment.bankList = response.body();
            }

        } else {
            if (response.code() == 401) {
                fragment.showSessionTimeout();
            } else {
                fragment.showServerError();
            }
        }

        fragment.progressView.hide();
        ((HomeActivity) HomeActivity.instance).hideLoading();

    }

}
