package walletTopUp.listeners;

import com.zalmevel.mblnepal.api.responsePojo.RecentWalletUsersPojo;
import com.zalmevel.mblnepal.api.responsePojo.SearchCustomerWithNumberOrQr;
import com.zalmevel.mblnepal.ui.home.HomeActivity;
import com.zalmevel.mblnepal.ui.home.bottomTabs.sendMoney.SendMoneyHomeFragment$WalletTopUpListener;
import com.zalmevel.mblnepal.ui.home.bottomTabs.sendMoney.walletTopUp.WalletTopUpFragment;

import f.g.c.v.h_2;
import f.g.d.j_2;

import n.b_2;
import n.d_2;
import n.n_2;

/**
 * Handles a customer lookup by number or QR. A match selects that wallet user, a miss gives
 * feedback, and every outcome restores the button and hides the loader.
 */
public class SearchCustomerCallback implements d_2<SearchCustomerWithNumberOrQr> {

    public final WalletTopUpFragment fragment;

    public SearchCustomerCallback(WalletTopUpFragment walletTopUpFragment) {
        fragment = walletTopUpFragment;
    }

    @Override
    public void onResponse(b_2<SearchCustomerWithNumberOrQr> call, n_2<SearchCustomerWithNumberOrQr> response) {
        if (response.b() && response.b != null) {
            String responseString = new j_2().f(response.b);
            boolean isSuccess = fragment.handleApiResponse(responseString, true, false);
            if (isSuccess) {
                RecentWalletUsersPojo.DataBean dataBean = new RecentWalletUsersPojo.DataBean();
                dataBean.setDisplayName(response.b.getData().getCustomerName());
                // Appending "" turns the mobile number into a String, whatever its type.
                dataBean.setMobileNumber(response.b.getData().getMobileNumber() + "");
                ((SendMoneyHomeFragment$WalletTopUpListener) fragment.listener).this$0.selectWalletUser(dataBean, true);
                fragment.t1(false, false);
            } else {
                // A rejected lookup gets a 50 ms vibration, an alert sound and a shake of the
                // number field.
                fragment.vibrator.vibrate(50);
                fragment.PlaySound(com.zalmevel.mblnepal.R(), "soundAlert");
                fragment.shakeView(fragment.edMobileNumber);
            }
        } else {
            // When response.a.d is 401, the session-timeout message is shown; any other value, or
            // an empty body, shows the server error.
            if (response.a.d == 401)
                fragment.showSessionTimeout();
            else
                fragment.showServerError();
        }
        // Re-enabled on every response so the user can search again.
        fragment.fbLoginButton.setEnabled(true);
        fragment.fbLoginButton.b();
        ((HomeActivity) HomeActivity.instance).hideLoader();
    }

    @Override
    public void onFailure(b_2<SearchCustomerWithNumberOrQr> call, Throwable t) {
        fragment.fbLoginButton.setEnabled(true);
        fragment.fbLoginButton.b();
        ((HomeActivity) HomeActivity.instance).hideLoader();
        if (!h_2.S(fragment.d0()))
            fragment.showInternetError();
        else
            fragment.showServerError();
    }
}
