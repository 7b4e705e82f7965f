/*
 * Handles the reply to the forgot-password flow's password update. A 401 shows the session timeout
 * popup, and any other failed status or missing body shows a server error. A body that
 * handleResponse accepts brings up a success popup with the server's message, whose Ok closes the
 * activity. The continue button is re-enabled and expanded on every path.
 */
package app.prelogin.fragments.listeners;

import com.google.gson.Gson;
import util.network.NetworkUtils;
import com.zalmevel.mblnepal.api.responsePojo.UpdatePasswordPojo;
import com.zalmevel.mblnepal.ui.preLogin.fragments.ForgotPasswordActivity;
import com.zalmevel.mblnepal.utils.LMTPopup;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UpdatePasswordCallback implements Callback<UpdatePasswordPojo> {

    public final ForgotPasswordActivity activity;

    public UpdatePasswordCallback(ForgotPasswordActivity forgotPasswordActivity) {
        activity = forgotPasswordActivity;
    }

    @Override
    public void onResponse(Call<UpdatePasswordPojo> call, Response<UpdatePasswordPojo> response) {

        if (! response.isSuccessful() || response.body() == null) {
            // Only this status is treated as an expired session; every other error code gets the
            // generic server error popup.
            if (response.code() == 401) {
                activity.showSessionTimeoutPopup();
            } else {
                activity.showServerErrorPopup();
            }
        } else {
            final String res = new Gson().toJson(response.body());
            boolean isValid = activity.handleResponse(res, false, true);
            if (isValid) {
                new LMTPopup("popupSuccess", "Success", response.body().getMessage(), "Ok", "", true, true, false, true, 100, new app.common.IndexedClickListener() {
                    @Override
                    public void onSecondaryClick(int position) {

                    }

                    @Override
                    public void onPrimaryClick(int position) {
                        activity.finish();
                    }
                }).show(activity.getSupportFragmentManager(), "");
            }

        }
        // Runs after all branches, popup or not, so the user can press continue again.
        activity.fbContinueButton.setEnabled(true);
        activity.fbContinueButton.expand();
    }

    @Override
    public void onFailure(Call<UpdatePasswordPojo> call, Throwable t) {
        activity.fbContinueButton.setEnabled(true);
        activity.fbContinueButton.expand();
        // Network state decides the message: offline gets the internet popup, online gets a server
        // error.
        if (! NetworkUtils.isNetworkAvailable(activity.getApplicationContext())) {
            activity.showInternetPopup();
        } else {
            activity.showServerErrorPopup();
        }
    }

}
