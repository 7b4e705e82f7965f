/*
 * Receives the customer's bank list for SelectPaymentServiceFragment. An accepted, non-empty
 * response is stored as banksResponse, its entries go in front of the fragment's account list, and
 * the adapter and view state are refreshed. Failures show a session timeout, server or internet
 * error, while a rejected body plays no sound. Every path ends by hiding progress and telling
 * HomeActivity the call finished.
 */
package app.wallet.addmoney.payment;

import com.google.gson.Gson;
import com.zalmevel.mblnepal.api.responsePojo.CustomerMBLBanksPojo;
import com.zalmevel.mblnepal.ui.home.HomeActivity;
import com.zalmevel.mblnepal.ui.home.bottomTabs.myWallet.addMoney.selectPaymentService.SelectPaymentServiceFragment;

import util.network.NetworkUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BankAccountsCallback implements Callback<CustomerMBLBanksPojo> {

    private final SelectPaymentServiceFragment fragment;

    public BankAccountsCallback(SelectPaymentServiceFragment f) {
        this.fragment = f;
    }

    @Override
    public void onResponse(Call<CustomerMBLBanksPojo> call, Response<CustomerMBLBanksPojo> response) {
        if (response.isSuccessful() && response.body() != null) {
            String json = new Gson().toJson(response.body());
            if (fragment.handleApiResponse(json, true, false)) {
                // An accepted but empty list leaves banksResponse, the list and the views
                // unchanged.
                if (response.body().getData().size() > 0) {
                    fragment.banksResponse = response.body();
                    // Inserting at index 0 puts the fetched banks first: existing [A] plus fetched
                    // [B, C] becomes [B, C, A].
                    fragment.accountsList.addAll(0, response.body().getData());
                    fragment.accountsAdapter.notifyDataSetChanged();
                    // Runs after the list and adapter are updated, so it sees the new contents.
                    fragment.updateViewState();
                }
            }
        } else {
            // HTTP 401 means the session expired; any other failure is a server error.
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
    public void onFailure(Call<CustomerMBLBanksPojo> call, Throwable t) {
        fragment.progressView.hide();
        ((HomeActivity) HomeActivity.instance).onApiCallFinished();
        // The error message depends on whether a network is available.
        if (!NetworkUtils.isNetworkAvailable(fragment.getContext())) {
            fragment.showInternetError();
        } else {
            fragment.showServerError();
        }
    }
}
