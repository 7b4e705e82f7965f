package app.send.cashpickup.addnew;

import com.zalmevel.mblnepal.api.responsePojo.AgentListPojo;
import com.zalmevel.mblnepal.ui.home.HomeActivity;
import com.zalmevel.mblnepal.ui.home.bottomTabs.sendMoney.cashPickUp.addNew.SendMoneyForCashPickUpNewContactFragment;

import f.g.c.v.h_2;
import f.g.d.j_2;

import n.b_2;
import n.d_2;
import n.n_2;

/**
 * Loads the agent list for the new cash pickup contact form.
 */
public class AgentListCallback implements d_2<AgentListPojo> {

    public final SendMoneyForCashPickUpNewContactFragment fragment;

    public AgentListCallback(SendMoneyForCashPickUpNewContactFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(b_2<AgentListPojo> call, n_2<AgentListPojo> response) {
        if (response.b() && response.b != null) {
            j_2 jsonConverter = new j_2();
            String json = jsonConverter.f(response.b);
            boolean isSuccessful = fragment.handleApiResponse(json, true, true);
            // agentList is replaced only when handleApiResponse accepts the body. Otherwise the
            // earlier list, possibly null, stays in place for AgentSelectListener to index.
            if (isSuccessful) {
                fragment.agentList = response.b;
            }
        } else {
            if (response.a.d == 401) {
                fragment.showSessionTimeout();
            } else {
                fragment.showServerError();
            }
        }
        // Both loading indicators are hidden in every response path.
        fragment.progressView.hideLoading();
        ((HomeActivity) HomeActivity.instance).hideLoading();
    }

    @Override
    public void onFailure(b_2<AgentListPojo> call, Throwable t) {
        fragment.progressView.hideLoading();
        ((HomeActivity) HomeActivity.instance).hideLoading();
        if (!h_2.S(fragment.d0())) {
            fragment.showInternetError();
        } else {
            fragment.showServerError();
        }
    }

}
