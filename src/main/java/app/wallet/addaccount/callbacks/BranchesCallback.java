/*
 * Receives the branches of the bank chosen in BankSelectedListener and stores them in the
 * fragment's branchList for BranchSelectedListener and ValidateBankCallback to read. Loading
 * indicators are hidden on every outcome.
 */
package app.wallet.addaccount.callbacks;

import com.zalmevel.mblnepal.api.responsePojo.BranchPojo;
import com.zalmevel.mblnepal.ui.home.HomeActivity;
import com.zalmevel.mblnepal.ui.home.bottomTabs.myWallet.myAccounts.addAccount.AddBankAccountFragment;

import util.network.NetworkUtils;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BranchesCallback implements Callback<BranchPojo> {

    public final AddBankAccountFragment fragment;

    public BranchesCallback(AddBankAccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Call<BranchPojo> call, Throwable t) {

        fragment.progressView.hide();
        ((HomeActivity)HomeActivity.instance).hideLoading();

        if (!NetworkUtils.isNetworkAvailable(fragment.getContext())) {
            fragment.showInternetError();
        } else {
            fragment.showServerError();
        }

    }

    @Override
    public void onResponse(Call<BranchPojo> call, Response<BranchPojo> response) {

        if (response.isSuccessful() && response.body() != null) {

            String myJson = new Gson().toJson(response.body());

            // Unlike the bank list, a rejected reply sets branchList to null instead of keeping
            // the previous bank's branches; an HTTP error, handled below, leaves it unchanged.
            fragment.branchList = fragment.handleApiResponse(myJson, true, true) ? response.body() : null;

        } else {

            // A 401 shows the session-timeout message, and other codes show the server error.
            if (response.code() == 401) {
                fragment.showSessionTimeout();
            } else {
                fragment.showServerError();
            }

        }

        fragment.progressView.hide();
        ((HomeActivity)HomeActivity.instance).hideLoading();

    }

}
