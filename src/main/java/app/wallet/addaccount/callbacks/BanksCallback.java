package app.wallet.addaccount.callbacks;

import com.zalmevel.mblnepal.api.responsePojo.BanksPojo;
import com.zalmevel.mblnepal.ui.home.HomeActivity;
import com.zalmevel.mblnepal.ui.home.bottomTabs.myWallet.myAccounts.addAccount.AddBankAccountFragment;

import f.g.c.v.h_2;
import f.g.d.j_2;

import n.Call;
import n.Callback;
import n.Response;

/**
 * Loads the bank list for the picker.
 */
public class BanksCallback implements Callback<BanksPojo> {

    public final AddBankAccountFragment fragment;

    public BanksCallback(AddBankAccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Call<BanksPojo> call, Throwable t) {

        fragment.progressView.a();
        ((HomeActivity) HomeActivity.instance).hideLoading();

        if (!h_2.S(fragment.d0())) {
            fragment.showInternetError();
        } else {
            fragment.showServerError();
        }

    }

    @Override
    public void onResponse(Call<BanksPojo> call, Response<BanksPojo> response) {

        // A failed or empty reply leaves any earlier bankList in place. This happens also when
        // handleApiResponse rejects it.
        if (response.b() && response.b != null) {

            String myJson = new j_2().f(response.b);

            if (fragment.handleApiResponse(myJson, true, true)) {
                fragment.bankList = response.b;
            }

        } else {
            if (response.a.d == 401) {
                fragment.showSessionTimeout();
            } else {
                fragment.showServerError();
            }
        }

        // The progress view and loader are hidden on every reply. onFailure hides them too.
        fragment.progressView.a();
        ((HomeActivity) HomeActivity.instance).hideLoading();

    }

}
