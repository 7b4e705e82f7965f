/*
 * Handles the reply to adding a bank beneficiary for the add-bank fragment. An accepted reply
 * shows a success popup. The popup's OK button builds a recent-user record from the returned
 * account data and hands it to the fragment's listener. After any response and any failure, the
 * add button is re-enabled and expanded and the activity loader is hidden. Transport failures show
 * an internet or server error depending on connectivity.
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

public class BeneficiaryAddCallback implements Callback<AddBankAccountPojo> {
    public final AddBankAccountFragment fragment;

    public BeneficiaryAddCallback(AddBankAccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(final Call<AddBankAccountPojo> call, final Response<AddBankAccountPojo> response) {
        // A 401 status becomes a session timeout. Any other non-2xx status, or a 2xx with no body,
        // becomes a server error.
        if (response.isSuccessful() && response.body() != null) {
            String json = new Gson().toJson(response.body());
            // When handleApiResponse returns false, no popup appears and only the button is
            // restored.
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
                                // This runs only when the user taps OK and reads the captured
                                // response at that moment. The returned QR code is stored as the
                                // record's id.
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
        // Runs on every response path, including success, so the button is usable again while the
        // popup is still shown.
        fragment.fbAddButton.setEnabled(true);
        fragment.fbAddButton.expand();
        ((HomeActivity) HomeActivity.instance).hideLoader();
    }

    @Override
    public void onFailure(Call<AddBankAccountPojo> call, Throwable t) {
        fragment.fbAddButton.setEnabled(true);
        fragment.fbAddButton.expand();
        ((HomeActivity) HomeActivity.instance).hideLoader();
        // Offline devices get the internet error. With a network present, the failure is reported
        // as a server error.
        if (!NetworkUtils.isNetworkAvailable(fragment.getContext())) {
            fragment.showInternetError();
        } else {
            fragment.showServerError();
        }
    }
}
