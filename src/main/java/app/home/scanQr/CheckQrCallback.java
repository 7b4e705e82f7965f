/*
 * Handles the server's check of a scanned or typed code and routes the result by the mode field in
 * the reply. A reply that handleApiResponse accepts is dispatched according to whether a merchant
 * is logged in. Most modes are handed to the host fragment through QrScanResultListener, after
 * which the camera is stopped and the scanner is dismissed. A rejected reply shows its message in
 * a popup. An HTTP error shows the timeout or server-error popup, and a server error also restarts
 * the camera. The progress view and activity loader are hidden on every path.
 */
package app.home.scanQr;

import android.widget.Toast;

import com.zalmevel.mblnepal.api.responsePojo.CheckQrPojo;
import com.zalmevel.mblnepal.ui.home.HomeActivity;
import com.zalmevel.mblnepal.ui.home.toggle.scanQR.ScanQrFragment;

import app.home.listeners.QrScanResultListener;

import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CheckQrCallback implements Callback<CheckQrPojo> {

    public final ScanQrFragment fragment;
    /**
     * Used only in merchant mode, as the number passed to searchCustomerByNumber.
     */
    public final String scannedValue;
    /**
     * Used only to choose the wording when the reply message is "invalid qr code".
     */
    public final boolean pelvaNix;

    public CheckQrCallback(ScanQrFragment fragment, String scannedValue, boolean pelvaNix) {
        this.fragment = fragment;
        this.scannedValue = scannedValue;
        this.pelvaNix = pelvaNix;
    }

    @Override
    public void onResponse(Call<CheckQrPojo> call, Response<CheckQrPojo> response) {

        if (response.isSuccessful() && response.body() != null) {

            String json = new Gson().toJson(response.body());

            // A false result sends a body that has been received into the message-based error
            // handling below.
            if (fragment.handleApiResponse(json, true, false)) {

                // Merchant sessions look up Merchant and Customer codes by the scanned value,
                // reject Instant codes, and hand PelvaNix codes to the host.
                if (fragment.prefs.sharedPreferences.getBoolean("isMerchantLogged", false)) {

                    // MERCHANT MODE
                    if (response.body().getData().getMode().equalsIgnoreCase("Merchant")
                            || response.body().getData().getMode().equalsIgnoreCase("Customer")) {

                        // This branch neither stops the camera nor dismisses the scanner;
                        // searchCustomerByNumber carries the flow on.
                        fragment.searchCustomerByNumber(scannedValue);

                    } else if (response.body().getData().getMode().equalsIgnoreCase("Instant")) {
                        // The scanner sheet stays open after this toast.
                        Toast.makeText(
                                fragment.getContext(),
                                "Invalid QR",
                                Toast.LENGTH_SHORT
                        ).show();

                    } else if (response.body().getData().getMode().equalsIgnoreCase("PelvaNix")) {
                        ((QrScanResultListener) fragment.host)
                                .onQrScanned("PelvaNix", response.body());

                        fragment.mScannerView.stopCamera();
                        fragment.dismiss();
                    }

                } else {

                    // NON-MERCHANT MODE
                    if (response.body().getData().getMode().equalsIgnoreCase("Merchant")) {

                        ((QrScanResultListener) fragment.host)
                                .onQrScanned("Merchant", response.body());

                        // Each mode notifies the host first, then stops the camera, then
                        // dismisses. The host must implement QrScanResultListener, or the cast
                        // throws. A mode that matches none of the listed names does nothing, and
                        // the scanner stays open.
                        fragment.mScannerView.stopCamera();
                        fragment.dismiss();

                    } else if (response.body().getData().getMode().equalsIgnoreCase("Customer")) {

                        ((QrScanResultListener) fragment.host)
                                .onQrScanned("Customer", response.body());

                        fragment.mScannerView.stopCamera();
                        fragment.dismiss();

                    } else if (response.body().getData().getMode().equalsIgnoreCase("Instant")) {

                        ((QrScanResultListener) fragment.host)
                                .onQrScanned("Instant", response.body());

                        fragment.mScannerView.stopCamera();
                        fragment.dismiss();

                    } else if (response.body().getData().getMode().equalsIgnoreCase("PelvaNix")) {

                        ((QrScanResultListener) fragment.host)
                                .onQrScanned("PelvaNix", response.body());

                        fragment.mScannerView.stopCamera();
                        fragment.dismiss();
                    }
                }

            } else {
                // Error Handling
                if (response.body().getMessage() != null) {

                    // toLowerCase makes the match case-insensitive, so "Invalid QR Code" hits the
                    // first case. A null message shows no popup at all.
                    switch (response.body().getMessage().toLowerCase()) {
                        case "invalid qr code":
                            // pelvaNix true picks the invalid-card text, false the wrong-number
                            // text, each with built-in English wording.
                            String pelvaNixError =
                                    pelvaNix ? fragment.dbManager.getLanguages(
                                            "invalidPelvaNixMessage",
                                            "Sorry, This PelvaNix seems invalid. Please try again."
                                    ) :
                                            fragment.dbManager.getLanguages(
                                                    "invalidPelvaNixError",
                                                    "Sorry, It seems you have entered a wrong PelvaNix number. Please try again."
                                            );

                            ScanQrFragment.showErrorPopup(fragment, pelvaNixError);
                            break;

                        default:
                            // Any other message is shown exactly as the server sent it. The camera
                            // is not restarted here.
                            ScanQrFragment.showErrorPopup(fragment, response.body().getMessage());
                            break;
                    }
                }
            }

        } else {
            // A 401 status shows the session timeout and leaves the camera stopped.
            if (response.raw().code() == 401) {
                fragment.showSessionTimeout();
            } else {
                fragment.showServerError();
                // The fragment is registered as result handler again before startCamera, so that
                // the next scan reaches it.
                fragment.mScannerView.setResultHandler(fragment);
                fragment.mScannerView.startCamera();
            }
        }

        // Runs after every branch above, so the loading indicators never stay visible after a
        // reply.
        fragment.progressView.hide();
        ((HomeActivity) HomeActivity.instance).hideLoader();
    }

    @Override
    public void onFailure(Call<CheckQrPojo> call, Throwable t) {
        // Every transport failure is shown as a server error; no network check is made, and the
        // camera is restarted in the same way.
        fragment.progressView.hide();
        ((HomeActivity) HomeActivity.instance).hideLoader();

        fragment.showServerError();
        fragment.mScannerView.setResultHandler(fragment);
        fragment.mScannerView.startCamera();
    }
}
