package app.sendmoney.home;

import com.zalmevel.mblnepal.api.responsePojo.RecentWalletUsersPojo;
import com.zalmevel.mblnepal.api.responsePojo.SearchCustomerWithNumberOrQr;
import com.zalmevel.mblnepal.ui.home.HomeActivity;
import com.zalmevel.mblnepal.ui.home.bottomTabs.sendMoney.SendMoneyHomeFragment;

import f.g.c.v.h_2;
import f.g.d.j_2;

import n.b_2;
import n.d_2;
import n.n_2;

/**
 * Handles the customer lookup by number or QR. A handled result opens wallet top-up for the
 * customer found; otherwise the first inner tab is shown again.
 */
public class SearchCustomerCallback implements d_2<SearchCustomerWithNumberOrQr> {

    public final SendMoneyHomeFragment fragment;

    public SearchCustomerCallback(SendMoneyHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void onResponse(b_2<SearchCustomerWithNumberOrQr> call, n_2<SearchCustomerWithNumberOrQr> response) {
        if (response.b() && response.b != null) {
            String responseString = new j_2().f(response.b);

            boolean isCheckingBeforeTopUp = true;
            boolean isFromScanQr = true;

            // Both flags are passed as true, and the returned value decides whether top-up opens.
            boolean isHandled = fragment.handleApiResponse(responseString, isCheckingBeforeTopUp, isFromScanQr);
            if (isHandled) {
                RecentWalletUsersPojo.DataBean dataBean = new RecentWalletUsersPojo.DataBean();
                dataBean.setDisplayName(response.b.getData().getCustomerName());
                // Appending "" turns the mobile number into its string form.
                dataBean.setMobileNumber(response.b.getData().getMobileNumber() + "");
                fragment.showWalletTopUp(dataBean, isFromScanQr);

            } else {
                SendMoneyHomeFragment.showInnerTab(fragment, 0);
            }

        } else {
            if (response.a.d == 401) {
                fragment.showSessionTimeout();
            } else {
                fragment.showServerError();
            }
        }

        // Runs after every branch, so both progress indicators are cleared whatever the outcome.
        fragment.progressView.hide();

        ((HomeActivity) HomeActivity.instance).hideProgress();
    }

    @Override public void onFailure(b_2<SearchCustomerWithNumberOrQr> call, Throwable t) {
        fragment.progressView.hide();

        ((HomeActivity) HomeActivity.instance).hideProgress();

        if (!h_2.S(fragment.d0()))
            fragment.showInternetError();
        else
            fragment.showServerError();
    }
}
