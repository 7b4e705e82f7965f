package app.send.cashpickup;

import com.zalmevel.mblnepal.api.responsePojo.RecentCashPickUpPojo;
import com.zalmevel.mblnepal.ui.home.HomeActivity;
import com.zalmevel.mblnepal.ui.home.bottomTabs.sendMoney.cashPickUp.SendMoneyCashPickUpFragment;

import f.g.c.v.h_2;
import f.g.d.j_2;

import n.b_2;
import n.d_2;
import n.n_2;

/**
 * Reloads the recent cash pickup beneficiaries. CashPickUpResponseCallback posts it with a delay
 * after a successful change.
 */
public class CashPickUpLoadTask implements Runnable {

    public final SendMoneyCashPickUpFragment fragment;

    public CashPickUpLoadTask(SendMoneyCashPickUpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // The list's own progress view is switched off while the activity-wide loading is shown.
        // Both are hidden again when the request ends.
        fragment.progressView.setLoading(false);
        ((HomeActivity) HomeActivity.instance).showLoading();
        fragment.apiService.getRecentCashPickUp(fragment.prefs.prefs.getString("userAccessToken", ""))
                .Z(new d_2<RecentCashPickUpPojo>() {
                    @Override
                    public void onResponse(b_2<RecentCashPickUpPojo> call, n_2<RecentCashPickUpPojo> response) {
                        // An exception while handling the body is only printed. The loading
                        // indicators below are still hidden afterwards.
                        try {
                            if (response.b() && response.b != null) {
                                RecentCashPickUpPojo pojo = response.b;
                                j_2 jsonConverter = new j_2();
                                String json = jsonConverter.f(pojo);
                                // The result of handleApiResponse is not checked here. The JSON is
                                // stored and the list reloaded even when it returns false.
                                fragment.handleApiResponse(json, true, false);
                                // The JSON is stored and committed before reloadBeneficiaries is
                                // called.
                                fragment.prefs.editor.putString("recentWalletToCashPickUpUsers", json);
                                fragment.prefs.editor.commit();
                                SendMoneyCashPickUpFragment.reloadBeneficiaries(fragment);
                            } else {
                                if (response.a.d == 401) {
                                    fragment.showSessionTimeout();
                                } else {
                                    fragment.showServerError();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        fragment.progressView.hideLoading();
                        ((HomeActivity) HomeActivity.instance).hideLoading();
                    }

                    @Override
                    public void onFailure(b_2<RecentCashPickUpPojo> call, Throwable t) {
                        fragment.progressView.hideLoading();
                        ((HomeActivity) HomeActivity.instance).hideLoading();
                        if (!h_2.S(fragment.d0())) {
                            fragment.showInternetError();
                        } else {
                            fragment.showServerError();
                        }
                    }
                });
    }
}
