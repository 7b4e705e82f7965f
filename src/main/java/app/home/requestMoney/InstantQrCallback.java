/*
 * Handles the server reply to a request for an instant payment QR code from the request-money
 * sheet. If the reply is a success and the fragment's handleLoginResponse accepts it, the code is
 * drawn as a QR bitmap into two image views. The typed amount and the user's name are copied into
 * the QR card, and the sheet switches from the request form to the QR view with a sound. Every
 * path, success, error or failure, re-enables and expands the continue button and hides the
 * activity loader.
 */
package app.home.requestMoney;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.zalmevel.mblnepal.R;
import com.zalmevel.mblnepal.api.responsePojo.InstantQrPojo;
import com.zalmevel.mblnepal.ui.home.HomeActivity;
import com.zalmevel.mblnepal.ui.home.toggle.RequestMoney.RequestMoneyQrBottomSheetFragment;

import util.network.NetworkUtils;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InstantQrCallback implements Callback<InstantQrPojo> {

    public final RequestMoneyQrBottomSheetFragment fragment;

    public InstantQrCallback(RequestMoneyQrBottomSheetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<InstantQrPojo> call, Response<InstantQrPojo> response) {

        // A 2xx reply with an empty body is treated like an error. Unless its code is 401, it
        // shows the server error popup.
        if (response.isSuccessful() && response.body() != null) {

            // The body is turned back into JSON so that handleLoginResponse can check it. If that
            // check returns false, only the button and loader reset below take effect.
            String json = new Gson().toJson(response.body());

            if (fragment.handleLoginResponse(json, true, true)) {

                // Set QR images
                fragment.imgQr.setImageBitmap(
                        NetworkUtils.generateQrBitmap(response.body().getData().getQRCode())
                );

                // A second bitmap is built from the same code for imgQrReq, and tvAmountReq and
                // tvUserNameReq are filled in the same way.
                fragment.imgQrReq.setImageBitmap(
                        NetworkUtils.generateQrBitmap(response.body().getData().getQRCode())
                );

                // Set Amount + Name
                fragment.tvAmount.setText(fragment.edAmount.getText().toString());
                fragment.tvAmountReq.setText(fragment.edAmount.getText().toString());
                fragment.tvUserNameReq.setText(fragment.userDetails.getName());

                // UI State
                fragment.llQr.startAnimation(
                        AnimationUtils.loadAnimation(fragment.getContext(), R.anim.fade_in_faster)
                );

                fragment.llQr.setVisibility(View.VISIBLE);
                fragment.llRequest.setVisibility(View.GONE);
                fragment.imgBack.setVisibility(View.VISIBLE);
                // INVISIBLE, unlike GONE, keeps llReq laid out with a non-zero width and height.
                // QrImageSaver needs those sizes to build its bitmap.
                fragment.llReq.setVisibility(View.INVISIBLE);

                fragment.playSound(fragment.getContext(), "soundRequestQR");

                // Store Code
                fragment.amountText = response.body().getData().getCodeID();
            }

        } else if (response.raw().code() == 401) {
            // A 401 status means the session has expired, so the timeout popup is shown instead of
            // the generic server error.
            fragment.showSessionTimeoutPopup();
        } else {
            fragment.showServerErrorPopup();
        }

        fragment.fbContinueButton.setEnabled(true);
        fragment.fbContinueButton.expand();
        ((HomeActivity) HomeActivity.instance).hideLoader();
    }

    @Override
    public void onFailure(Call<InstantQrPojo> call, Throwable t) {

        fragment.fbContinueButton.setEnabled(true);
        fragment.fbContinueButton.expand();
        ((HomeActivity) HomeActivity.instance).hideLoader();

        // A transport failure with no network shows the no-internet popup, and any other failure
        // shows the server error popup.
        if (!NetworkUtils.isNetworkAvailable(fragment.getContext())) {
            fragment.showNoInternetPopup();
        } else {
            fragment.showServerErrorPopup();
        }
    }
}
