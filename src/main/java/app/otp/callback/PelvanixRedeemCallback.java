/*
 * Handles the reply to an OTP-confirmed redemption issued from a VerifyOtpFragment. An accepted
 * reply signals completion, tells HomeActivity a transaction finished, and shows a success popup
 * whose Ok button dismisses the fragment. Unlike the payment callbacks it reads no fields from the
 * reply, so a plain JsonObject body is enough. Rejections play an alert sound, and HTTP or
 * transport errors map to session-timeout, server or internet error displays. Whichever branch
 * runs, the continue button is re-enabled and the loader hidden.
 */
package app.otp.callback;

import com.zalmevel.mblnepal.ui.home.HomeActivity;
import com.zalmevel.mblnepal.ui.home.common.VerifyOtpFragment;
import com.zalmevel.mblnepal.utils.LMTPopup;

import app.common.IndexedClickListener;
import util.network.NetworkUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PelvanixRedeemCallback implements Callback<JsonObject> {

    public final VerifyOtpFragment fragment;

    public PelvanixRedeemCallback(VerifyOtpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        if (response.isSuccessful() && response.body() != null) {

            // The body is re-serialized only so handleApiResponse can judge it as text.
            String data = new Gson().toJson(response.body());

            if (fragment.handleApiResponse(data, true, true)) {
                fragment.callback.onComplete();
                ((HomeActivity) HomeActivity.actionCallback).onTransactionComplete(false);
                LMTPopup lmtPopup;
                String secondaryText;
                // The secondary label is empty and onSecondaryClick below does nothing, so only
                // the primary button has an action here.
                secondaryText = "";
                lmtPopup = new LMTPopup("popupSuccess",
                        fragment.dbManager.getLanguages("pelvanixRedeemSuccessHeader", "PelvaNix Redeemed"),
                        fragment.dbManager.getLanguages("pelvanixRedeemSuccessMessage", "You have successfully redeemed a PelvaNix."),
                        fragment.dbManager.getLanguages("ok", "Ok"),
                        secondaryText,
                        true,
                        true,
                        false,
                        false,
                        100,
                        new IndexedClickListener() {
                            @Override
                            public void onPrimaryClick(int index) {
                                // Ok only closes the OTP fragment. No preference is written in
                                // this flow.
                                fragment.dismiss();
                            }

                            @Override
                            public void onSecondaryClick(int index) {
                            }
                        });

                // Needs the fragment still attached, because requireActivity throws otherwise.
                lmtPopup.show(fragment.requireActivity().getSupportFragmentManager(), "");
            } else {
                fragment.callback.onError();
                fragment.playSound(fragment.getContext(), "soundAlert");
            }

        } else if (response.raw().code() == 401) {
            // A reply that is not successful-with-body is split by raw code: 401 means session
            // timeout, and anything else, including a 200 with no body, means a server error.
            fragment.showSessionTimeout();
        } else {
            fragment.showServerError();
        }
        // Runs after every branch, including rejections.
        fragment.fbContinueButton.setEnabled(true);
        fragment.fbContinueButton.expand();
        ((HomeActivity) HomeActivity.actionCallback).hideLoader();
    }

    @Override
    public void onFailure(Call<JsonObject> call, Throwable t) {
        fragment.fbContinueButton.setEnabled(true);
        fragment.fbContinueButton.expand();
        ((HomeActivity) HomeActivity.actionCallback).hideLoader();

        // Chooses between an internet error and a server error by current connectivity, not by the
        // type of t.
        if (!NetworkUtils.isNetworkAvailable(fragment.getContext())) {
            fragment.showInternetError();
        } else {
            fragment.showServerError();
        }
    }

}
