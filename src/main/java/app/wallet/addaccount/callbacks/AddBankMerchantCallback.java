package app.wallet.addaccount.callbacks;

import android.view.View;
import android.widget.Toast;

import c.o.d.a0;
import c.o.d.r;

import com.zalmevel.mblnepal.R;
import com.zalmevel.mblnepal.api.responsePojo.AddBankPojo;
import com.zalmevel.mblnepal.ui.home.HomeActivity;
import com.zalmevel.mblnepal.ui.home.bottomTabs.myWallet.myAccounts.addAccount.AddBankAccountFragment;
import com.zalmevel.mblnepal.ui.home.common.VerifyOtpFragment;
import com.zalmevel.mblnepal.utils.LMTPopup;

import f.g.c.v.h_2;
import f.g.d.j_2;
import app.common.IndexedClickListener;

import n.Call;
import n.Callback;
import n.Response;

/**
 * Handles the reply to adding a bank account for a merchant profile. An accepted reply opens the
 * OTP step. Every other outcome re-enables the add button so the user can try again.
 */
public class AddBankMerchantCallback implements Callback<AddBankPojo> {
    public final AddBankAccountFragment fragment;

    public AddBankMerchantCallback(AddBankAccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<AddBankPojo> call, Response<AddBankPojo> response) {
        if (response.b() && response.b != null) {
            String json = new j_2().f(response.b);
            if (fragment.handleApiResponse(json,true,true)) {
                // The match ignores case but needs this exact wording. Any other message, even a
                // reworded rejection, goes on to the OTP step.
                if (!response.b.getMessage().equalsIgnoreCase("Invalid Account Number")) {
                    r fm = com.zalmevel.mblnepal.R().k();
                    a0 transaction = new c.o.d.a(fm);
                    // When opened from the My Accounts page, the transaction is rebuilt on
                    // fragment.c0() instead of the manager from R().k().
                    if (fragment.intentFromPage.equalsIgnoreCase("fragmentMyAccounts"))
                        transaction = new c.o.d.a(fragment.c0());

                    // Concatenating with an empty string passes the temp id to the OTP screen as
                    // text, whatever its type.
                    transaction.j(R.id.layoutAddBankAccount,
                            new VerifyOtpFragment("otpPageAddBankAccountMerchantSelf", "" + response.b.getData().getTempId(), fragment.dbManager.getLanguages("myWallet", "My Wallet"), new VerifyOtpFragment.OtpCallback() {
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
                                                    // Unlike the beneficiary callbacks, no account
                                                    // object is built here, so the listener receives
                                                    // null.
                                                    fragment.recentUserSelectListener.onRecentUserSelected(null);
                                                    fragment.t1(false, false);
                                                }

                                                @Override
                                                public void onSecondaryClick(int position) {

                                                }
                                            }).z1(com.zalmevel.mblnepal.R().k(), "");

                                }

                                @Override
                                public void onFailure() {

                                }
                            }), "VerifyOtpFragment");
                    transaction.d();
                    // Hiding the form and showing this container brings the OTP fragment just
                    // committed into view.
                    fragment.llMain.setVisibility(View.GONE);
                    fragment.layoutAddBankAccount.setVisibility(View.VISIBLE);

                } else {
                    // This text is fixed English and is not looked up through dbManager like the
                    // popup strings.
                    Toast.makeText(fragment.d0(), "Invalid account number", Toast.LENGTH_SHORT).show();
                    fragment.fbAddButton.setEnabled(true);
                    fragment.fbAddButton.b();
                }

            } else {
                fragment.fbAddButton.setEnabled(true);
                fragment.fbAddButton.b();
            }

        } else {
            // Only 401 takes the session-timeout path. Every other value is reported as a server
            // error.
            if (response.a.d == 401) {
                fragment.showSessionTimeout();
            } else {
                fragment.showServerError();
            }

            fragment.fbAddButton.setEnabled(true);
            fragment.fbAddButton.b();
        }
        ((HomeActivity) HomeActivity.instance).hideLoader();
    }

    @Override
    public void onFailure(Call<AddBankPojo> call, Throwable t) {
        // The button and loader are restored before the message is chosen, so both branches leave
        // the form usable.
        fragment.fbAddButton.setEnabled(true);
        fragment.fbAddButton.b();
        ((HomeActivity) HomeActivity.instance).hideLoader();
        if (!h_2.S(fragment.d0())) {
            fragment.showInternetError();
        } else {
            fragment.showServerError();
        }
    }
}
