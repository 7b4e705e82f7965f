/*
 * Handles the reply to the bank-account validation and, once it is accepted, starts the next step
 * according to where the add form was opened from and whether a merchant is logged in. From the
 * accounts list or the wallet, the fragment's static updateBankAccount or addBankAccount is
 * called. From send money, a bank beneficiary is added through one of two API calls, each with its
 * own callback. Failures restore the add button, and the shared loader is hidden at the end of
 * every reply.
 */
package app.wallet.addaccount.callbacks;

import com.zalmevel.mblnepal.api.responsePojo.ValidateBankPojo;
import com.zalmevel.mblnepal.ui.home.HomeActivity;
import com.zalmevel.mblnepal.ui.home.bottomTabs.myWallet.myAccounts.addAccount.AddBankAccountFragment;

import util.network.NetworkUtils;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ValidateBankCallback implements Callback<ValidateBankPojo> {

    public final AddBankAccountFragment fragment;

    public ValidateBankCallback(AddBankAccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Call<ValidateBankPojo> call, Throwable t) {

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
    public void onResponse(Call<ValidateBankPojo> call, Response<ValidateBankPojo> response) {

        if (response.isSuccessful() && response.body() != null) {

            String myJson = new Gson().toJson(response.body());

            if (fragment.handleApiResponse(myJson, true, true)) {

                // Page names are compared with case-sensitive equals here; a value matching none
                // of the three branches leads to no further call.
                if (fragment.intentFromPage.equals("fragmentMyAccounts")) {

                    // Non-merchant users go to updateBankAccount and merchants go to
                    // addBankAccount; the same split repeats for the wallet page below.
                    if (!fragment.prefs.sharedPreferences.getBoolean("isMerchantLogged", false)) {
                        AddBankAccountFragment.updateBankAccount(fragment);
                    } else {
                        AddBankAccountFragment.addBankAccount(fragment);
                    }

                } else if (fragment.intentFromPage.equals("fragmentSendMoney")) {

                    if (fragment.prefs.sharedPreferences.getBoolean("isMerchantLogged",false)) {

                        ((HomeActivity) HomeActivity.instance).showLoading();
                        // Requires bankList and branchList to be loaded and both indexes set;
                        // selectedBranchIndex is -1 after a new bank is picked until a branch is
                        // chosen. Name, bank id, branch id and account number are read from the
                        // form at this moment.
                        fragment.apiService.addMerchantBankBeneficiary(fragment.prefs.sharedPreferences.getString("userAccessToken", ""),
                                fragment.edName.getText().toString(), fragment.bankList.getData().get(fragment.selectedBankIndex).getBankID() + "",
                                fragment.branchList.getData().get(fragment.selectedBranchIndex).getBankBranchID() + "",
                                fragment.edAccountNumber.getText().toString()).enqueue(new BeneficiaryAddResponseCallback(fragment));

                    } else {

                        ((HomeActivity) HomeActivity.instance).showLoading();
                        // The non-merchant path sends the same fields to addBankBeneficiary and
                        // hands the reply to BeneficiaryAddCallback.
                        fragment.apiService.addBankBeneficiary(fragment.prefs.sharedPreferences.getString("userAccessToken", ""),
                                fragment.edName.getText().toString(), fragment.bankList.getData().get(fragment.selectedBankIndex).getBankID() + "",
                                fragment.branchList.getData().get(fragment.selectedBranchIndex).getBankBranchID() + "",
                                fragment.edAccountNumber.getText().toString()).enqueue(new BeneficiaryAddCallback(fragment));

                    }

                } else if (fragment.intentFromPage.equals("fragmentMyWallet")) {

                    if (!fragment.prefs.sharedPreferences.getBoolean("isMerchantLogged", false)) {
                        AddBankAccountFragment.updateBankAccount(fragment);
                    } else {
                        AddBankAccountFragment.addBankAccount(fragment);
                    }

                }

            } else {
                fragment.fbAddButton.setEnabled(true);
                fragment.fbAddButton.expand();
            }

        } else {

            // An HTTP error ends the flow here, so after the message the button is restored for
            // another attempt.
            if (response.code() == 401) {
                fragment.showSessionTimeout();
            } else {
                fragment.showServerError();
            }

            fragment.fbAddButton.setEnabled(true);
            fragment.fbAddButton.expand();

        }

        ((HomeActivity)HomeActivity.instance).hideLoading();

    }

}
