/*
 * Handles the server reply to an add-bank-account request from AddBankAccountFragment and leads
 * the user into OTP verification. An accepted reply whose message is anything other than "Invalid
 * Account Number" places a VerifyOtpFragment over the form, keyed by the returned temp id. A
 * confirmed OTP then shows a success popup, and its button notifies the fragment's listener and
 * dismisses the fragment. Every failure path puts the add button back into its enabled, expanded
 * state so the user can retry, and the shared HomeActivity loader is hidden on every path.
 */
package app.wallet.addaccount.callbacks;

import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import app.common.IndexedClickListener;

import com.zalmevel.mblnepal.R;
import com.zalmevel.mblnepal.api.responsePojo.AddBankPojo;
import com.zalmevel.mblnepal.ui.home.HomeActivity;
import com.zalmevel.mblnepal.ui.home.bottomTabs.myWallet.myAccounts.addAccount.AddBankAccountFragment;
import com.zalmevel.mblnepal.ui.home.common.VerifyOtpFragment;
import com.zalmevel.mblnepal.utils.LMTPopup;

import util.network.NetworkUtils;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds only the fragment, and all UI state it touches lives there, so the fragment must still be
 * attached when the reply arrives because requireActivity is called on it.
 */
public class AddBankCallback implements Callback<AddBankPojo> {

    public final AddBankAccountFragment fragment;

    public AddBankCallback(AddBankAccountFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Runs when no HTTP reply arrived at all; isNetworkAvailable decides between the no-internet
     * message and the generic server message.
     */
    @Override
    public void onFailure(Call<AddBankPojo> call, Throwable t) {

        fragment.fbAddButton.setEnabled(true);
        fragment.fbAddButton.expand();

        ((HomeActivity) HomeActivity.instance).hideLoading();

        if (!NetworkUtils.isNetworkAvailable(fragment.getContext())) {
            fragment.showInternetError();
        } else {
            fragment.showServerError();
        }

    }

    @Override
    public void onResponse(Call<AddBankPojo> call, Response<AddBankPojo> response) {

        if (response.isSuccessful() && response.body() != null) {

            // The body is turned back into JSON because handleApiResponse takes text; only a true
            // result lets the flow go on, otherwise the button is restored.
            String myJson = new Gson().toJson(response.body());

            if (fragment.handleApiResponse(myJson, true, true)) {

                // The comparison ignores case, so "invalid account number" from the server also
                // lands in the toast branch.
                if (!response.body().getMessage().equalsIgnoreCase("Invalid Account Number")) {

                    // opened from the accounts list, the OTP page goes into this fragment's own manager
                    FragmentManager fragmentManager = fragment.requireActivity().getSupportFragmentManager();
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    // With intentFromPage "fragmentMyAccounts" the transaction is rebuilt on the
                    // parent fragment manager; any other page keeps the activity's support
                    // manager, and only the chosen transaction is committed.
                    if (fragment.intentFromPage.equalsIgnoreCase("fragmentMyAccounts")) {
                        fragmentManager = fragment.getParentFragmentManager();
                        fragmentTransaction = fragmentManager.beginTransaction();
                    }
                    // The temp id is made a string by concatenation, so 42 becomes "42", and the
                    // OTP page is tagged "VerifyOtpFragment".
                    fragmentTransaction.replace(R.id.layoutAddBankAccount, new VerifyOtpFragment("otpPageAddBankAccountSelf", "" + response.body().getData().getTempId(),
                            fragment.dbManager.getLanguages("myWallet","My Wallet"), new VerifyOtpFragment.OtpCallback() {
                        @Override
                        public void onSuccess() {
                            new LMTPopup("popupSuccess", fragment.dbManager.getLanguages("success","Success"), fragment.dbManager.getLanguages("addBankCustomerSuccessMessage",
                                    "Your bank account is now linked with your Acme personal profile."),
                                    fragment.dbManager.getLanguages("ok","Ok"), "", true, true, false, false, 100,
                                    new IndexedClickListener() {
                                        @Override
                                        public void onPrimaryClick(int code) {
                                            // The listener is called with null before the fragment
                                            // is dismissed, so the caller hears of the new account
                                            // before the form goes away.
                                            fragment.recentUserSelectListener.onRecentUserSelected(null);
                                            fragment.dismiss();
                                        }

                                        @Override
                                        public void onSecondaryClick(int code) {

                                        }
                                    }).show(fragment.requireActivity().getSupportFragmentManager(), "");
                        }

                        @Override
                        public void onFailure2() {

                        }
                    }), "VerifyOtpFragment");
                    fragmentTransaction.commit();

                    // The form is hidden and the OTP container shown; the add button is not
                    // restored on this path because the OTP page takes over.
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

            // A 401 means the session expired and any other HTTP error gets the server message;
            // both paths then restore the button.
            if (response.code() == 401) {
                fragment.showSessionTimeout();
            } else {
                fragment.showServerError();
            }

            fragment.fbAddButton.setEnabled(true);
            fragment.fbAddButton.expand();

        }

        ((HomeActivity) HomeActivity.instance).hideLoading();

    }

}
