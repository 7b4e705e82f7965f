package app.wallet.addaccount.callbacks;

import android.view.View;
import android.widget.Toast;

import c.o.d.a0;
import c.o.d.r;

import app.common.IndexedClickListener;

import com.zalmevel.mblnepal.R;
import com.zalmevel.mblnepal.api.responsePojo.AddBankPojo;
import com.zalmevel.mblnepal.ui.home.HomeActivity;
import com.zalmevel.mblnepal.ui.home.bottomTabs.myWallet.myAccounts.addAccount.AddBankAccountFragment;
import com.zalmevel.mblnepal.ui.home.common.VerifyOtpFragment;
import com.zalmevel.mblnepal.utils.LMTPopup;

import f.g.c.v.h_2;
import f.g.d.j_2;

import n.Call;
import n.Callback;
import n.Response;

/**
 * Adds the bank account. An accepted reply opens the OTP page, and OTP success shows a success
 * popup.
 */
public class AddBankCallback implements Callback<AddBankPojo> {

    public final AddBankAccountFragment fragment;

    public AddBankCallback(AddBankAccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Call<AddBankPojo> call, Throwable t) {

        fragment.fbAddButton.setEnabled(true);
        fragment.fbAddButton.b();

        ((HomeActivity) HomeActivity.instance).hideLoading();

        if (!h_2.S(fragment.d0())) {
            fragment.showInternetError();
        } else {
            fragment.showServerError();
        }

    }

    @Override
    public void onResponse(Call<AddBankPojo> call, Response<AddBankPojo> response) {

        if (response.b() && response.b != null) {

            String myJson = new j_2().f(response.b);

            if (fragment.handleApiResponse(myJson, true, true)) {

                // A reply that handleApiResponse accepts can still carry this message, compared
                // ignoring case. It is shown as a toast and the button is re-enabled.
                if (!response.b.getMessage().equalsIgnoreCase("Invalid Account Number")) {

                    // opened from the accounts list, the OTP page goes into this fragment's own manager
                    r fragmentManager = com.zalmevel.mblnepal.R().k();
                    a0 fragmentTransaction = new c.o.d.a(fragmentManager);
                    // For every other intentFromPage the transaction from the default manager
                    // above is used.
                    if (fragment.intentFromPage.equalsIgnoreCase("fragmentMyAccounts")) {
                        fragmentManager = fragment.c0();
                        fragmentTransaction = new c.o.d.a(fragmentManager);
                    }
                    // The OTP page gets the add request's tempId as a string and replaces the
                    // content of layoutAddBankAccount.
                    fragmentTransaction.j(R.id.layoutAddBankAccount, new VerifyOtpFragment("otpPageAddBankAccountSelf", "" + response.b.getData().getTempId(),
                            fragment.dbManager.getLanguages("myWallet","My Wallet"), new VerifyOtpFragment.OtpCallback() {
                        @Override
                        public void onSuccess() {
                            // Shown only after OTP success. Its primary click runs the V and t1
                            // calls below, and an OTP failure does nothing here.
                            new LMTPopup("popupSuccess", fragment.dbManager.getLanguages("success","Success"), fragment.dbManager.getLanguages("addBankCustomerSuccessMessage",
                                    "Your bank account is now linked with your Acme personal profile."),
                                    fragment.dbManager.getLanguages("ok","Ok"), "", true, true, false, false, 100,
                                    new IndexedClickListener() {
                                        @Override
                                        public void onPrimaryClick(int code) {
                                            fragment.recentUserSelectListener.V(null);
                                            fragment.t1(false, false);
                                        }

                                        @Override
                                        public void onSecondaryClick(int code) {

                                        }
                                    }).z1(com.zalmevel.mblnepal.R().k(), "");
                        }

                        @Override
                        public void onFailure() {

                        }
                    }), "VerifyOtpFragment");
                    fragmentTransaction.d();

                    // The form is hidden while the OTP page takes its place. fbAddButton stays
                    // disabled.
                    fragment.llMain.setVisibility(View.GONE);
                    fragment.layoutAddBankAccount.setVisibility(View.VISIBLE);

                } else {
                    Toast.makeText(fragment.d0(), "Invalid account number", Toast.LENGTH_SHORT).show();
                    fragment.fbAddButton.setEnabled(true);
                    fragment.fbAddButton.b();
                }

            } else {
                fragment.fbAddButton.setEnabled(true);
                fragment.fbAddButton.b();
            }

        } else {

            // A 401 shows session timeout and any other failure shows a server error. In both
            // cases the button comes back.
            if (response.a.d == 401) {
                fragment.showSessionTimeout();
            } else {
                fragment.showServerError();
            }

            fragment.fbAddButton.setEnabled(true);
            fragment.fbAddButton.b();

        }

        ((HomeActivity) HomeActivity.instance).hideLoading();

    }

}
