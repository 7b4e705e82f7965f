package app.send.cashpickup;

import com.zalmevel.mblnepal.ui.home.HomeActivity;
import com.zalmevel.mblnepal.ui.home.bottomTabs.sendMoney.cashPickUp.SendMoneyCashPickUpFragment;

import f.g.c.v.h_2;
import f.g.d.j_2;
import f.g.d.p;

import n.b_2;
import n.d_2;
import n.n_2;

/**
 * Callback for a cash pickup change. A successful response schedules a reload of the recent
 * beneficiaries.
 */
public class CashPickUpResponseCallback implements d_2<p> {

    public final SendMoneyCashPickUpFragment fragment;

    public CashPickUpResponseCallback(SendMoneyCashPickUpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(b_2<p> call, n_2<p> response) {
        if (response.b() && response.b != null) {
            String json = new j_2().e(response.b);
            boolean isSuccessful = fragment.handleApiResponse(json, true, true);
            // The reload runs 500 ms later through the fragment's handler. By then the hide below
            // has already run, and the reload shows the loading indicator again.
            if (isSuccessful) {
                // refresh list
                fragment.handler.postDelayed(new CashPickUpLoadTask(fragment), 500);
            }
        } else {
            if (response.a.d == 401) {
                fragment.showSessionTimeout();
            } else {
                fragment.showServerError();
            }
        }

        fragment.progressView.hideLoading();
        ((HomeActivity) HomeActivity.instance).hideLoading();
    }

    @Override
    public void onFailure(b_2<p> call, Throwable t) {
        fragment.progressView.hideLoading();
        ((HomeActivity) HomeActivity.instance).hideLoading();
        if (!h_2.S(fragment.d0())) {
            fragment.showInternetError();
        } else {
            fragment.showServerError();
        }
    }

}
