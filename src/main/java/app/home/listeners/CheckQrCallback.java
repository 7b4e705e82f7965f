/*
 * Retrofit callback for the tag check. A successful body is turned back into JSON and passed
 * through the activity's handleResponse, which decides whether the result is usable before the
 * mode is looked at. A 401 shows the session timeout popup and any other failed status shows the
 * server error popup. Whatever the outcome, the session manager and the API loader are dismissed
 * afterwards.
 */
package app.home.listeners;

import android.widget.Toast;

import com.google.gson.Gson;
import com.zalmevel.mblnepal.api.responsePojo.CheckQrPojo;
import com.zalmevel.mblnepal.ui.home.HomeActivity;
import com.zalmevel.mblnepal.ui.home.bottomTabs.virtualCards.scanCard.PelvanixPaymentFragment;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Result of checking a Pelvanix tag a merchant read by NFC. A PelvaNix code opens the Pelvanix
 * payment sheet, where the merchant enters the amount to receive; any other mode is refused.
 */
public class CheckQrCallback implements Callback<CheckQrPojo> {

    public final HomeActivity activity;

    public CheckQrCallback(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<CheckQrPojo> call, Response<CheckQrPojo> response) {
        try {
            if (response.isSuccessful() && response.body() != null) {
                String json = new Gson().toJson(response.body());
                if (activity.handleResponse(json, true, true)) {
                    // A missing data block gives the empty mode, which falls to the refusal toast
                    // instead of dereferencing null.
                    String mode = response.body().getData() == null ? "" : response.body().getData().getMode();
                    if ("PelvaNix".equalsIgnoreCase(mode)) {
                        CheckQrPojo.DataBean data = response.body().getData();
                        // The name falls back to the empty string; the reference id and amount are
                        // passed on as the server sent them.
                        new PelvanixPaymentFragment(data.getName() == null ? "" : data.getName(), data.getReferenceId(),
                                data.getAmount(), new PelvanixPaymentFragment.PaymentListener() {
                        }).show(activity.getSupportFragmentManager(), "PelvanixPayment");
                    } else {
                        Toast.makeText(activity, "Invalid Pelvanix", Toast.LENGTH_SHORT).show();
                    }
                }
            } else if (response.code() == 401) {
                activity.showSessionTimeoutPopup();
            } else {
                activity.showServerErrorPopup();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs after every branch, and also after a caught exception, so a thrown error inside the
        // handling still takes the loader down.
        activity.sessionManager.dismiss();
        activity.hideApiLoader();
    }

    @Override
    public void onFailure(Call<CheckQrPojo> call, Throwable t) {
        // A transport failure has no status code, so it always ends in the server error popup,
        // after the loader is cleared.
        activity.sessionManager.dismiss();
        activity.hideApiLoader();
        activity.showServerErrorPopup();
    }
}
