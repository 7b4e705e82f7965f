package app.wallet.addaccount.callbacks;

import com.zalmevel.mblnepal.api.responsePojo.ValidateBankPojo;
import com.zalmevel.mblnepal.ui.home.HomeActivity;
import com.zalmevel.mblnepal.ui.home.bottomTabs.myWallet.myAccounts.addAccount.AddBankAccountFragment;

import f.g.c.v.h_2;
import f.g.d.j_2;

import n.Call;
import n.Callback;
import n.Response;

/**
 * Checks the account details, then continues according to intentFromPage and whether a merchant is
 * logged in.
 */
public class ValidateBankCallback implements Callback<ValidateBankPojo> {

    public final AddBankAccountFragment fragment;

    public ValidateBankCallback(AddBankAccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Call<ValidateBankPojo> call, Throwable t) {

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
    public void onResponse(Call<ValidateBankPojo> call, Response<ValidateBankPojo> response) {

        if (response.b() && response.b != null) {

            String myJson = new j_2().f(response.b);

            if (fragment.handleApiResponse(myJson, true, true)) {

                // For "fragmentMyAccounts" and "fragmentMyWallet", a non-merchant goes to
                // updateBankAccount and a merchant goes to addBankAccount. Any other value does
                // nothing here.
                if (fragment.intentFromPage.equals("fragmentMyAccounts")) {

                    if (!fragment.prefs.sharedPreferences.getBoolean("isMerchantLogged", false)) {
                        AddBankAccountFragment.updateBankAccount(fragment);
                    } else {
                        AddBankAccountFragment.addBankAccount(fragment);
                    }

                } else if (fragment.intentFromPage.equals("fragmentSendMoney")) {

                    if (fragment.prefs.sharedPreferences.getBoolean("isMerchantLogged",false)) {

                        ((HomeActivity) HomeActivity.instance).showLoading();
                        // Needs bankList and branchList loaded, and both selected indexes inside
                        // them. A branch index of -1 cannot be read.
                        fragment.apiService.addMerchantBank(fragment.prefs.sharedPreferences.getString("userAccessToken", ""),
                                fragment.edName.getText().toString(), fragment.bankList.getData().get(fragment.selectedBankIndex).getBankID() + "",
                                fragment.branchList.getData().get(fragment.selectedBranchIndex).getBankBranchID() + "",
                                fragment.edAccountNumber.getText().toString()).enqueue(new SendMoneyAddMerchantBankCallback(fragment));

                    } else {

                        ((HomeActivity) HomeActivity.instance).showLoading();
                        fragment.apiService.addCustomerBank(fragment.prefs.sharedPreferences.getString("userAccessToken", ""),
                                fragment.edName.getText().toString(), fragment.bankList.getData().get(fragment.selectedBankIndex).getBankID() + "",
                                fragment.branchList.getData().get(fragment.selectedBranchIndex).getBankBranchID() + "",
                                fragment.edAccountNumber.getText().toString()).enqueue(new SendMoneyAddBankCallback(fragment));

                    }

                } else if (fragment.intentFromPage.equals("fragmentMyWallet")) {

                    if (!fragment.prefs.sharedPreferences.getBoolean("isMerchantLogged", false)) {
                        AddBankAccountFragment.updateBankAccount(fragment);
                    } else {
                        AddBankAccountFragment.addBankAccount(fragment);
                    }

                }

            } else {
                // fbAddButton is re-enabled only on rejected or failed replies. On the paths that
                // go on, it stays disabled.
                fragment.fbAddButton.setEnabled(true);
                fragment.fbAddButton.b();
            }

        } else {

            if (response.a.d == 401) {
                fragment.showSessionTimeout();
            } else {
                fragment.showServerError();
            }

            fragment.fbAddButton.setEnabled(true);
            fragment.fbAddButton.b();

        }

        ((HomeActivity)HomeActivity.instance).hideLoading();

    }

}
