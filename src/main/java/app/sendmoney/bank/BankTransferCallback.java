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
 * Handles the result of a bank transfer. Only a response that handleApiResponse accepts triggers a
 * reload of the recent users list.
 */
public class BankTransferCallback implements d_2<p> {

    public final SendMoneyBankFragment fragment;

    public BankTransferCallback(SendMoneyBankFragment fragment) {this.fragment = fragment;}

    @Override public void onResponse(b_2<p> call, n_2<p> response) {
        if (response.b() && response.b != null) {
            String responseJSONString = new j_2().e(response.b);

            boolean isCheckingBeforeTopUp = true;

            boolean isHandled = fragment.handleApiResponse(responseJSONString, isCheckingBeforeTopUp, true);
            if (isHandled) {
                // The reload runs on fragment.handler after this callback has finished, not inside
                // it. It shows its own progress again.
                fragment.handler.postDelayed(new LoadRecentBankUsersTask(fragment), 500); // reload recent wallet to bank users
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
