/*
 * Handles the reply to adding a bank beneficiary for the add-bank fragment. An accepted reply
 * shows a success popup whose OK button copies the returned account details into a recent-user
 * record and passes it to the fragment's listener. Every response and failure path re-enables and
 * expands the add button and hides the activity loader. Error statuses and transport failures show
 * a session-timeout, internet or server error.
 */
package app.wallet.addaccount.callbacks;

import com.zalmevel.mblnepal.api.responsePojo.AddBankAccountPojo;
import com.zalmevel.mblnepal.api.responsePojo.RecentBankUsersPojo;
import com.zalmevel.mblnepal.ui.home.HomeActivity;
import com.zalmevel.mblnepal.ui.home.bottomTabs.myWallet.myAccounts.addAccount.AddBankAccountFragment;
import com.zalmevel.mblnepal.utils.LMTPopup;

import util.network.NetworkUtils;
import com.google.gson.Gson;
import app.common.IndexedClickListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BeneficiaryAddResponseCallback implements Callback<AddBankAccountPojo> {
    public final AddBankAccountFragment fragment;

    public BeneficiaryAddResponseCallback(AddBankAccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(final Call<AddBankAccountPojo> call, final Response<AddBankAccountPojo> response) {
        // A 401 status becomes a session timeout. Any other non-2xx status, or a 2xx with no body,
        // becomes a server error.
        if (response.isSuccessful() && response.body() != null) {
            String json = new Gson().toJson(response.body());
            // A false result from handleApiResponse skips the popup and only restores the button.
            if (fragment.handleApiResponse(json, true, true)) {
                new LMTPopup("popupSuccess",
                        fragment.dbManager.getLanguages("success", "Success"),
                        fragment.dbManager.getLanguages("beneficiaryAddedMessage", "Your beneficiary added successfully."),
                        fragment.dbManager.getLanguages("ok", "Ok"),
                        "",
                        true,
                        true,
                        false,
                        false,
                        100,
                        new IndexedClickListener() {
                            @Override
                            public void onPrimaryClick(int position) {
                                // This is built only when OK is tapped, from the response captured
                                // by the callback. The QR code from the reply fills the record's
                                // id.
                                RecentBankUsersPojo.DataBean recentUser = new RecentBankUsersPojo.DataBean();
                                recentUser.setAccountNumber(response.body().getData().getAccountNumber());
                                recentUser.setBankBranch(response.body().getData().getBankBranch());
                                recentUser.setBankName(response.body().getData().getBankName());
                                recentUser.setBeneficiaryName(response.body().getData().getBeneficiaryName());
                                recentUser.setId(response.body().getData().getQRCode());
                                fragment.recentUserSelectListener.onRecentUserSelected(recentUser);
                            }

                            @Override
                            public void onSecondaryClick(int position) {

                            }
                        }).show(fragment.requireActivity().getSupportFragmentManager(), "");
            } else {
                fragment.fbAddButton.setEnabled(true);
                fragment.fbAddButton.expand();
            }
        } else {
            if (response.code() == 401) {
                fragment.showSessionTimeout();
            } else {
                fragment.showServerError();
            }
        }
        // Runs on every response path, success included, so the button is active again even while
        // the popup is open.
        fragment.fbAddButton.setEnabled(true);
        fragment.fbAddButton.expand();
        ((HomeActivity) HomeActivity.instance).hideLoader();
    }

    @Override
    public void onFailure(Call<AddBankAccountPojo> call, Throwable t) {
        fragment.fbAddButton.setEnabled(true);
        fragment.fbAddButton.expand();
        ((HomeActivity) HomeActivity.instance).hideLoader();
        // The internet error is shown only when no network is available; otherwise the failure
        // counts as a server error.
        if (!NetworkUtils.isNetworkAvailable(fragment.getContext())) {
            fragment.showInternetError();
        } else {
            fragment.showServerError();
        }
    }
}
