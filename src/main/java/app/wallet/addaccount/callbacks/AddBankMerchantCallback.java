/*
 * Handles the reply to a request that links a bank account to a merchant profile, acting on the
 * add-bank fragment it was built with. An accepted reply whose message is not an invalid-account
 * notice swaps a one-time-password screen into the fragment's layoutAddBankAccount container. A
 * confirmed code there shows a success popup whose OK button closes the fragment. Other outcomes
 * re-enable and expand the add button for a retry, showing a toast or error where this code
 * detects one, and every response and failure path hides the activity loader.
 */
package app.wallet.addaccount.callbacks;

import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import com.zalmevel.mblnepal.R;
import com.zalmevel.mblnepal.api.responsePojo.AddBankPojo;
import com.zalmevel.mblnepal.ui.home.HomeActivity;
import com.zalmevel.mblnepal.ui.home.bottomTabs.myWallet.myAccounts.addAccount.AddBankAccountFragment;
import com.zalmevel.mblnepal.ui.home.common.VerifyOtpFragment;
import com.zalmevel.mblnepal.utils.LMTPopup;

import util.network.NetworkUtils;
import com.google.gson.Gson;
import app.common.IndexedClickListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddBankMerchantCallback implements Callback<AddBankPojo> {
    /**
     * Both callbacks read and change this fragment's public fields directly: its views, database
     * manager, listener and button.
     */
    public final AddBankAccountFragment fragment;

    public AddBankMerchantCallback(AddBankAccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<AddBankPojo> call, Response<AddBankPojo> response) {
        // Only a 2xx reply with a parsed body goes on. A 2xx with no body falls to the else
        // branch, where any status other than 401 shows the server error.
        if (response.isSuccessful() && response.body() != null) {
            // The body is turned back into JSON so the fragment's shared handleApiResponse can
            // inspect it. A false result is treated as a rejected request.
            String json = new Gson().toJson(response.body());
            if (fragment.handleApiResponse(json,true,true)) {
                // The check ignores case, so a message such as "INVALID ACCOUNT NUMBER" also takes
                // the toast branch instead of opening the OTP screen.
                if (!response.body().getMessage().equalsIgnoreCase("Invalid Account Number")) {
                    FragmentManager fm = fragment.requireActivity().getSupportFragmentManager();
                    FragmentTransaction transaction = fm.beginTransaction();
                    // When opened from the My Accounts page, the transaction is rebuilt on
                    // fragment.getParentFragmentManager() instead of the manager from requireActivity().getSupportFragmentManager().
                    if (fragment.intentFromPage.equalsIgnoreCase("fragmentMyAccounts"))
                        transaction = fragment.getParentFragmentManager().beginTransaction();

                    // Replaces whatever is in the container with the OTP screen, tagged
                    // "VerifyOtpFragment". The temp id is joined to an empty string so it is
                    // passed as text, for example 42 becomes "42".
                    transaction.replace(R.id.layoutAddBankAccount,
                            new VerifyOtpFragment("otpPageAddBankAccountMerchantSelf", "" + response.body().getData().getTempId(), fragment.dbManager.getLanguages("myWallet", "My Wallet"), new VerifyOtpFragment.OtpCallback() {
                                @Override
                                public void onSuccess() {

                                    new LMTPopup("popupSuccess",
                                            fragment.dbManager.getLanguages("success", "Success"),
                                            fragment.dbManager.getLanguages("addBankMerchantSuccessMessage", "Your bank account is now linked with your Fundwise business profile."),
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
                                                    // Passes null rather than an account, then dismisses
                                                    // the add-bank fragment once the user acknowledges
                                                    // the popup.
                                                    fragment.recentUserSelectListener.onRecentUserSelected(null);
                                                    fragment.dismiss();
                                                }

                                                @Override
                                                public void onSecondaryClick(int position) {

                                                }
                                            }).show(fragment.requireActivity().getSupportFragmentManager(), "");

                                }

                                @Override
                                public void onFailure2() {

                                }
                            }), "VerifyOtpFragment");
                    transaction.commit();
                    // Hides the form and shows the container that holds the OTP screen. commit
                    // only schedules the swap, so these visibility changes happen right away while
                    // the fragment arrives shortly after.
                    fragment.llMain.setVisibility(View.GONE);
                    fragment.layoutAddBankAccount.setVisibility(View.VISIBLE);

                } else {
                    Toast.makeText(fragment.getContext(), "Invalid account number", Toast.LENGTH_SHORT).show();
                    fragment.fbAddButton.setEnabled(true);
                    fragment.fbAddButton.expand();
                }

            } else {
                fragment.fbAddButton.setEnabled(true);
                fragment.fbAddButton.expand();
            }

        } else {
            // A 401 status is shown as a session timeout. Every other failing status, or an empty
            // body, is shown as a server error.
            if (response.code() == 401) {
                fragment.showSessionTimeout();
            } else {
                fragment.showServerError();
            }

            fragment.fbAddButton.setEnabled(true);
            fragment.fbAddButton.expand();
        }
        ((HomeActivity) HomeActivity.instance).hideLoader();
    }

    @Override
    public void onFailure(Call<AddBankPojo> call, Throwable t) {
        fragment.fbAddButton.setEnabled(true);
        fragment.fbAddButton.expand();
        ((HomeActivity) HomeActivity.instance).hideLoader();
        // A transport failure is reported as a connectivity problem only when no network is
        // available; otherwise it is shown as a server error.
        if (!NetworkUtils.isNetworkAvailable(fragment.getContext())) {
            fragment.showInternetError();
        } else {
            fragment.showServerError();
        }
    }
}
