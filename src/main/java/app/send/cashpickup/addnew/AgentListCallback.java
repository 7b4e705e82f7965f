/*
 * Loads the agent list for the new cash pickup contact form. An accepted reply is stored in the
 * fragment's agentList, which AgentSelectListener later indexes by the chosen position. HTTP
 * errors show a session timeout for a 401 and a server error otherwise. Network failures show an
 * internet error when offline and a server error when online. Both loading indicators are hidden
 * on every path.
 */
package app.send.cashpickup.addnew;

import com.zalmevel.mblnepal.api.responsePojo.AgentListPojo;
import com.zalmevel.mblnepal.ui.home.HomeActivity;
import com.zalmevel.mblnepal.ui.home.bottomTabs.sendMoney.cashPickUp.addNew.SendMoneyForCashPickUpNewContactFragment;

import util.network.NetworkUtils;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AgentListCallback implements Callback<AgentListPojo> {

    public final SendMoneyForCashPickUpNewContactFragment fragment;

    public AgentListCallback(SendMoneyForCashPickUpNewContactFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<AgentListPojo> call, Response<AgentListPojo> response) {
        if (response.isSuccessful() && response.body() != null) {
            Gson jsonConverter = new Gson();
            String json = jsonConverter.toJson(response.body());
            boolean isSuccessful = fragment.handleApiResponse(json, true, true);
            if (isSuccessful) {
                // agentList is replaced only when the reply is accepted. On any other outcome it
                // keeps its earlier value, and that value is what the agent selector reads.
                fragment.agentList = response.body();
            }
        } else {
            if (response.code() == 401) {
                fragment.showSessionTimeout();
            } else {
                fragment.showServerError();
            }
        }
        // The hide calls run after both the success branch and the error branch.
        fragment.progressView.hideLoading();
        ((HomeActivity) HomeActivity.instance).hideLoading();
    }

    @Override
    public void onFailure(Call<AgentListPojo> call, Throwable t) {
        // The indicators are hidden before the error is shown, so the error display does not
        // appear beneath a loading overlay.
        fragment.progressView.hideLoading();
        ((HomeActivity) HomeActivity.instance).hideLoading();
        if (!NetworkUtils.isNetworkAvailable(fragment.getContext())) {
            fragment.showInternetError();
        } else {
            fragment.showServerError();
        }
    }

}
