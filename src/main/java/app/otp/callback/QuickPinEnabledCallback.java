/*
 * Handles the reply after a quick access pin is enabled through OTP on a VerifyOtpFragment. An
 * accepted reply signals completion and shows a popup asking whether the pin should become the
 * preferred login. Ok stores the pin as the login type, while Not Now only records that a pin was
 * added; both then dismiss the fragment. Unlike BiometricEnrolledCallback, it neither updates nor
 * saves userDetails. Rejections, 401s, other HTTP errors and transport failures each get their own
 * display, and every path restores the continue button and hides the loader.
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

public class QuickPinEnabledCallback implements Callback<JsonObject> {

    public final VerifyOtpFragment fragment;

    public QuickPinEnabledCallback(VerifyOtpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        if (response.isSuccessful() && response.body() != null) {

            // The typed body is turned back into JSON text because handleApiResponse takes a
            // string. Its result decides between the popup and the alert sound.
            String data = new Gson().toJson(response.body());

            if (fragment.handleApiResponse(data, true, true)) {
                fragment.callback.onComplete();
                LMTPopup lmtPopup;
                String primaryText;
                StringBuilder message = new StringBuilder();
                // The title and the three message parts are looked up by key through
                // dbManager.getLanguages, each call also given an English text. The message is the
                // caption, a blank line, then the question.
                primaryText = fragment.dbManager.getLanguages("quickPinEnabledSuccess", "Quick Access Pin Enabled Successfully");
                message.append(fragment.dbManager.getLanguages("setPinCaption", "Quick access pin allows you to login securely with PayNest instead of entering you mobile number and password."));
                message.append("\n\n");
                message.append(fragment.dbManager.getLanguages("quickPinSetQuestion", "Do you want to set pin as your preferred login mode?"));
                lmtPopup = new LMTPopup("popupSuccess",
                        primaryText,
                        message.toString(),
                        fragment.dbManager.getLanguages("ok", "Ok"),
                        fragment.dbManager.getLanguages("notNow", "Not Now"),
                        true,
                        true,
                        true,
                        false,
                        100,
                        new IndexedClickListener() {
                            @Override
                            public void onPrimaryClick(int index) {
                                // The login type and the locally-added flag are written by
                                // separate puts, with a commit after each.
                                fragment.prefs.editor.putString("userLoginType", "userLoginTypePin");
                                fragment.prefs.editor.commit();
                                fragment.prefs.editor.putBoolean("userLoginTypeIsPinAddedLocally", true);
                                fragment.prefs.editor.commit();
                                fragment.dismiss();
                            }

                            @Override
                            public void onSecondaryClick(int index) {
                                // Not Now still sets the locally-added flag but leaves
                                // userLoginType as it was.
                                fragment.prefs.editor.putBoolean("userLoginTypeIsPinAddedLocally", true);
                                fragment.prefs.editor.commit();
                                fragment.dismiss();
                            }
                        });

                // The popup is shown on the activity's fragment manager, which requires the
                // fragment to be attached.
                lmtPopup.show(fragment.requireActivity().getSupportFragmentManager(), "");
            } else {
                fragment.callback.onError();
                fragment.playSound(fragment.getContext(), "soundAlert");
            }

        } else if (response.raw().code() == 401) {
            // Only reached when the reply is not both successful and non-empty, and its raw code
            // is 401.
            fragment.showSessionTimeout();
        } else {
            fragment.showServerError();
        }
        // Common tail of every onResponse branch.
        fragment.fbContinueButton.setEnabled(true);
        fragment.fbContinueButton.expand();
        ((HomeActivity) HomeActivity.actionCallback).hideLoader();
    }

    @Override
    public void onFailure(Call<JsonObject> call, Throwable t) {
        fragment.fbContinueButton.setEnabled(true);
        fragment.fbContinueButton.expand();
        ((HomeActivity) HomeActivity.actionCallback).hideLoader();

        // With a network available, a failed call is shown as a server error.
        if (!NetworkUtils.isNetworkAvailable(fragment.getContext())) {
            fragment.showInternetError();
        } else {
            fragment.showServerError();
        }
    }

}
