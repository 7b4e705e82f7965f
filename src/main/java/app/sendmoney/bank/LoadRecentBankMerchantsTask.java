package app.sendmoney.bank;

import com.zalmevel.mblnepal.api.responsePojo.RecentBankUsersPojo;
import com.zalmevel.mblnepal.ui.home.HomeActivity;
import com.zalmevel.mblnepal.ui.home.bottomTabs.sendMoney.bank.SendMoneyBankFragment;

import f.g.c.v.h_2;
import f.g.d.j_2;

import n.b_2;
import n.d_2;
import n.n_2;

/**
 * Same flow as LoadRecentBankUsersTask, but for merchants, and posted by
 * BankTransferRefreshCallback. The result is stored under "recentWalletToBankMerchant" instead.
 */
public class LoadRecentBankMerchantsTask implements Runnable {

    public final SendMoneyBankFragment fragment;

    public LoadRecentBankMerchantsTask(SendMoneyBankFragment fragment) {this.fragment = fragment;}

    @Override public void run() {
        fragment.progressView.show(false);
        // show progress of parent activity
        ((HomeActivity) HomeActivity.instance).showProgress();

        // run api call in background
        b_2<RecentBankUsersPojo> call = fragment.apiService.getRecentBankMerchants(fragment.prefs.preferences.getString("userAccessToken", ""));
        call.Z(new d_2<RecentBankUsersPojo>() {
            @Override public void onResponse(b_2<RecentBankUsersPojo> call, n_2<RecentBankUsersPojo> response) {
                if (response.b() && response.b != null) {
                    String JSONString = new j_2().f(response.b);

                    fragment.handleApiResponse(JSONString, true, false);

                    // save recent merchants to shared preferences
                    fragment.prefs.editor.putString("recentWalletToBankMerchant", JSONString);
                    // commit writes before returning, so the stored merchants are in place before
                    // reloadRecentUsers is called.
                    fragment.prefs.editor.commit();

                    SendMoneyBankFragment.reloadRecentUsers(fragment);
                } else {
                    // A 401 shows the session timeout. Any other unsuccessful response shows the
                    // server error.
                    if (response.a.d == 401) {
                        fragment.showSessionTimeout();
                    } else {
                        fragment.showServerError();
                    }
                }

                // Reached from both branches, so the progress started in run() is always hidden.
                fragment.progressView.hide();
                // hide progress of parent activity
                ((HomeActivity) HomeActivity.instance).hideProgress();
            }

            @Override public void onFailure(b_2<RecentBankUsersPojo> call, Throwable t) {
                fragment.progressView.hide();
                // hide progress of parent activity
                ((HomeActivity) HomeActivity.instance).hideProgress();

                if (!h_2.S(fragment.d0()))
                    fragment.showInternetError();
                else
                    fragment.showServerError();
            }
        });
    }
}
