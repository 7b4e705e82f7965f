/*
 * Handles the response to the MBL add-money request. An accepted response swaps the account list
 * for the inner container and shows VerifyOtpFragment there with the returned temp id. Only when
 * the OTP succeeds does it restore the list and add the amount to the locally stored wallet
 * balance. Errors, progress hiding and the HomeActivity notice follow the same pattern as the
 * sibling callbacks.
 */
package app.wallet.addmoney.payment;

import android.view.View;

import com.google.gson.Gson;
import com.zalmevel.mblnepal.R;
import com.zalmevel.mblnepal.api.responsePojo.AddMoneyToWalletFromMBLPojo;
import com.zalmevel.mblnepal.ui.home.HomeActivity;
import com.zalmevel.mblnepal.ui.home.bottomTabs.myWallet.addMoney.selectPaymentService.SelectPaymentServiceFragment;
import com.zalmevel.mblnepal.ui.home.common.VerifyOtpFragment;

import util.network.NetworkUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddMoneyWalletCallback implements Callback<AddMoneyToWalletFromMBLPojo> {

    private final SelectPaymentServiceFragment fragment;

    public AddMoneyWalletCallback(SelectPaymentServiceFragment f) {
        this.fragment = f;
    }

    @Override
    public void onResponse(Call<AddMoneyToWalletFromMBLPojo> call, final Response<AddMoneyToWalletFromMBLPojo> response) {
        if (response.isSuccessful() && response.body() != null) {
            String json = new Gson().toJson(response.body());
            if (fragment.handleApiResponse(json, true, true)) {
                // Hides the four list views and shows layoutInner, which receives the OTP fragment
                // below; onSuccess reverses these same changes.
                fragment.recyclerAccounts.setVisibility(View.GONE);
                fragment.tvMainTitle.setVisibility(View.GONE);
                fragment.tvLinkedAccountMessage.setVisibility(View.GONE);
                fragment.tvYourLinkedAccounts.setVisibility(View.GONE);
                fragment.layoutInner.setVisibility(View.VISIBLE);

                fragment.mListener.onBackToWallet();
                fragment.blinkView(fragment.layoutInner);

                // Replaces layoutInner's content with the OTP screen tagged 'VerifyOtpFragment';
                // concatenation turns the temp id into a string, and the title comes from
                // dbManager.getLanguages with key 'myWallet'.
                fragment.getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.layoutInner,
                        new VerifyOtpFragment("otpPageAddMoneyFromMbl", response.body().getData().getTempId() + "",fragment.dbManager.getLanguages("myWallet", "My Wallet"), new VerifyOtpFragment.OtpCallback() {
                            @Override
                            public void onSuccess() {
                                // Runs only after OTP verification: calls onAddBankAccount, then
                                // shows the list views again and hides the inner container.
                                fragment.mListener.onAddBankAccount();
                                fragment.recyclerAccounts.setVisibility(View.VISIBLE);
                                fragment.tvMainTitle.setVisibility(View.VISIBLE);
                                fragment.tvLinkedAccountMessage.setVisibility(View.VISIBLE);
                                fragment.tvYourLinkedAccounts.setVisibility(View.VISIBLE);
                                fragment.layoutInner.setVisibility(View.GONE);

                                // The balance is updated and saved locally: a previous 500.0 plus
                                // an amount of '250' gives 750.0. The amount string must parse as
                                // a number, or parseDouble throws.
                                double previousBalance = fragment.userDetails.getWalletBalance();
                                fragment.userDetails.setWalletBalance(previousBalance + Double.parseDouble(fragment.amount));
                                fragment.saveUserDetails(fragment.userDetails);
                            }

                            @Override
                            public void onFailure2() {

                            }
                        }), "VerifyOtpFragment").commit();

            } else {
                fragment.playSound(fragment.getContext(), "soundAlert");
            }
        } else {
            // HTTP 401 shows the session timeout; other failing codes, or an empty body, show a
            // server error.
            if (response.raw().code() == 401) {
                fragment.showSessionTimeout();
            } else {
                fragment.showServerError();
            }
        }
        // Runs on every response path, right after the OTP screen is shown, since verification
        // continues in that fragment.
        fragment.progressView.hide();
        ((HomeActivity) HomeActivity.instance).onApiCallFinished();
    }

    @Override
    public void onFailure(Call<AddMoneyToWalletFromMBLPojo> call, Throwable t) {
        fragment.progressView.hide();
        ((HomeActivity) HomeActivity.instance).onApiCallFinished();
        // A failed call shows the internet error when offline and a server error otherwise.
        if (!NetworkUtils.isNetworkAvailable(fragment.getContext())) {
            fragment.showInternetError();
        } else {
            fragment.showServerError();
        }
    }
}
