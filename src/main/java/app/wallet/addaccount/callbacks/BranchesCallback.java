package app.wallet.addaccount.callbacks;

import com.zalmevel.mblnepal.api.responsePojo.BranchPojo;
import com.zalmevel.mblnepal.ui.home.HomeActivity;
import com.zalmevel.mblnepal.ui.home.bottomTabs.myWallet.myAccounts.addAccount.AddBankAccountFragment;

import f.g.c.v.h_2;
import f.g.d.j_2;

import n.Call;
import n.Callback;
import n.Response;

/**
 * Loads the branches of the selected bank.
 */
public class BranchesCallback implements Callback<BranchPojo> {

    public final AddBankAccountFragment fragment;

    public BranchesCallback(AddBankAccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Call<BranchPojo> call, Throwable t) {

        fragment.progressView.a();
        ((HomeActivity)HomeActivity.instance).hideLoading();

        if (!h_2.S(fragment.d0())) {
            fragment.showInternetError();
        } else {
            fragment.showServerError();
        }

    }

    @Override
    public void onResponse(Call<BranchPojo> call, Response<BranchPojo> response) {

        if (response.b() && response.b != null) {

            String myJson = new j_2().f(response.b);

            // A reply rejected by handleApiResponse clears branchList. An HTTP failure instead
            // keeps the earlier list.
            fragment.branchList = fragment.handleApiResponse(myJson, true, true) ? response.b : null;

        } else {

            if (response.a.d == 401) {
                fragment.showSessionTimeout();
            } else {
                fragment.showServerError();
            }

        }

        // The progress view and loader are hidden on every reply, matching the showLoading call in
        // BankSelectedListener.
        fragment.progressView.a();
        ((HomeActivity)HomeActivity.instance).hideLoading();

    }

}
