package app.sendmoney.bank;

import com.zalmevel.mblnepal.ui.home.HomeActivity;
import com.zalmevel.mblnepal.ui.home.bottomTabs.sendMoney.bank.SendMoneyBankFragment;

import f.g.c.v.h_2;
import f.g.d.j_2;
import f.g.d.p;

import n.b_2;
import n.d_2;
import n.n_2;

/**
 * Like BankTransferCallback, but a handled response reloads the recent merchants through
 * LoadRecentBankMerchantsTask instead of the users.
 */
public class BankTransferRefreshCallback implements d_2<p> {

    public final SendMoneyBankFragment fragment;

    public BankTransferRefreshCallback(SendMoneyBankFragment fragment) {this.fragment = fragment;}

    @Override public void onResponse(b_2<p> call, n_2<p> response) {
        if (response.b() && response.b != null) {
            String responseJSONString = new j_2().e(response.b);

            boolean isCheckingBeforeTopUp = true;

            boolean isHandled = fragment.handleApiResponse(responseJSONString, isCheckingBeforeTopUp, true);
            if (isHandled) {
                // The reload runs on fragment.handler after this callback has finished. It shows
                // its own progress while it fetches.
                fragment.handler.postDelayed(new LoadRecentBankMerchantsTask(fragment), 500); // reload recent wallet to bank merchant
            }

        } else {
            if (response.a.d == 401) {
                fragment.showSessionTimeout();
            } else {
                fragment.showServerError();
            }
        }

        fragment.progressView.hide();

        ((HomeActivity) HomeActivity.instance).hideProgress();
    }

    @Override public void onFailure(b_2<p> call, Throwable t) {
        fragment.progressView.hide();

        ((HomeActivity) HomeActivity.instance).hideProgress();

        if (!h_2.S(fragment.d0()))
            fragment.showInternetError();
        else
            fragment.showServerError();
    }
}
