/*
 * Handles the reply to a cash-pickup fund transfer request. When the fragment's shared handler
 * accepts the reply, it tells the fragment's listener to proceed and replaces the inner send-money
 * layout with an OTP screen that carries the reply's temp id. Once the OTP succeeds, the amount
 * still in the field is taken off the cached wallet balance, the field is cleared and the user
 * details are saved. HTTP 401 leads to the session-timeout message and any other error reply to
 * the server error; every path re-enables the transfer button, stops its loading state and hides
 * the activity loader.
 */
package app.sendmoney.cashpickup.ui;

import app.util.text.TextUtil;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import com.google.gson.Gson;
import com.zalmevel.mblnepal.R;
import com.zalmevel.mblnepal.api.responsePojo.TransferFundToBankPojo;
import com.zalmevel.mblnepal.ui.home.HomeActivity;
import com.zalmevel.mblnepal.ui.home.bottomTabs.sendMoney.cashPickUp.sentMoneyForCashPickUp.SendMoneyForCashPickUpAccountFragment;
import com.zalmevel.mblnepal.ui.home.common.VerifyOtpFragment;

import util.network.NetworkUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TransferFundToBankCallback implements Callback<TransferFundToBankPojo> {

    public final SendMoneyForCashPickUpAccountFragment fragment;

    public TransferFundToBankCallback(SendMoneyForCashPickUpAccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<TransferFundToBankPojo> call, Response<TransferFundToBankPojo> response) {
        if (response.isSuccessful() && response.body() != null) {
            Gson converter = new Gson();
            String json = converter.toJson(response.body());
            // The body is turned back into JSON so the fragment's common handler can judge it; the
            // OTP step opens only when it returns true.
            boolean success = fragment.handleApiResponse(json, true, true);
            if (success) {
                fragment.interactionListener.onProceed();
                FragmentManager fragmentManager = fragment.requireActivity().getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                // The temp id becomes a string by concatenation with "", and the fragment is added
                // under the tag "VerifyOtpFragment".
                transaction.replace(R.id.sendMoneyInnerLayout2, new VerifyOtpFragment("otpPageSentMoneyForCashPickUp", "" + response.body().getData().getTempId(), fragment.dbManager.getLanguages("sendMoney", "Send Money"), new VerifyOtpFragment.OtpCallback() {
                    @Override
                    public void onSuccess() {
                        // Spaces are removed first and then the symbol, so a field showing the
                        // symbol, a space and "150" takes 150 off the balance, for example 1000 to
                        // 850. This must run before the field is cleared on the next line.
                        fragment.userDetails.setWalletBalance(fragment.userDetails.getWalletBalance() - Double.parseDouble(TextUtil.replaceTextAll(fragment.edAmount, " ", "").replace(fragment.userDetails.getCurrencySymbol(), "")));
                        fragment.edAmount.setText("");
                        fragment.saveUserDetails(fragment.userDetails);
                    }

                    @Override
                    public void onFailure2() {
                    }
                }), "VerifyOtpFragment");
                transaction.commit();
            }
        } else {
            if (response.raw().code() == 401) {
                fragment.showSessionTimeout();
            } else {
                fragment.showServerError();
            }
        }
        // Runs after accepted, rejected and error replies alike, so the button never stays
        // disabled once a reply arrives.
        fragment.fbTransferButton.setEnabled(true);
        fragment.fbTransferButton.stopLoading();
        ((HomeActivity) HomeActivity.instance).hideLoader();
    }

    @Override
    public void onFailure(Call<TransferFundToBankPojo> call, Throwable t) {
        fragment.fbTransferButton.setEnabled(true);
        fragment.fbTransferButton.stopLoading();
        ((HomeActivity) HomeActivity.instance).hideLoader();
        // With no network the user sees the connection message; any other failure is reported as a
        // server error.
        if (!NetworkUtils.isNetworkAvailable(fragment.getContext())) {
            fragment.showInternetError();
        } else {
            fragment.showServerError();
        }
    }
}
