/*
 * Handles the server reply after biometric enrollment is confirmed by OTP on a VerifyOtpFragment,
 * whose fields and helpers it reads and drives directly. An accepted reply marks the user details
 * as biometric-enabled and saves them. It then shows a popup asking whether biometrics should
 * become the preferred login, and the popup buttons write login preferences and dismiss the
 * fragment. Rejections, 401s, other HTTP errors and transport failures each lead to their own
 * error display. Every path ends by restoring the continue button and hiding the loader, reached
 * through the static HomeActivity.actionCallback, which must hold a HomeActivity for the casts to
 * succeed.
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

public class BiometricEnrolledCallback implements Callback<JsonObject> {

    /**
     * The fragment that issued the request. The success branch calls requireActivity on it to show
     * the popup, and that throws if the fragment is no longer attached.
     */
    public final VerifyOtpFragment fragment;

    public BiometricEnrolledCallback(VerifyOtpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        if (response.isSuccessful() && response.body() != null) {

            // The typed body is serialized back to JSON text so handleApiResponse can judge it.
            // Its boolean result alone picks the success branch.
            String data = new Gson().toJson(response.body());

            if (fragment.handleApiResponse(data, true, true)) {
                fragment.callback.onComplete();
                // The flag is stored as the string "true", not a boolean, and is saved on the next
                // line so the persisted details carry it.
                fragment.userDetails.setBioMetricEnabled("true");
                fragment.saveUserDetails(fragment.userDetails);
                LMTPopup lmtPopup;
                String primaryText;
                // The message is built as the hint, a blank line, then the question. Each part is
                // looked up by key through dbManager.getLanguages, which also receives an English
                // text.
                StringBuilder message = new StringBuilder();
                primaryText = fragment.dbManager.getLanguages("biometricEnrolledSuccess", "Biometrics Enrolled Successfully");
                message.append(fragment.dbManager.getLanguages("fingerPrintHint", "Finger Print allows you to login securely instead of entering you mobile and password. your login credentials will not be stored on this device."));
                message.append("\n\n");
                message.append(fragment.dbManager.getLanguages("biometicsSetQuestion", "Do you want to set biometrics as your preferred login mode?"));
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
                                // Ok makes biometrics the login type and also sets the
                                // locally-added flag, with a commit after each put.
                                fragment.prefs.editor.putString("userLoginType", "userLoginTypeBiometrics");
                                fragment.prefs.editor.commit();
                                fragment.prefs.editor.putBoolean("userLoginTypeIsBiometricAddedLocally", true);
                                fragment.prefs.editor.commit();
                                fragment.dismiss();
                            }

                            @Override
                            public void onSecondaryClick(int index) {
                                // Not Now sets only the locally-added flag, so any stored login
                                // type stays as it was.
                                fragment.prefs.editor.putBoolean("userLoginTypeIsBiometricAddedLocally", true);
                                fragment.prefs.editor.commit();
                                fragment.dismiss();
                            }
                        });

                lmtPopup.show(fragment.requireActivity().getSupportFragmentManager(), "");
            } else {
                fragment.callback.onError();
                fragment.playSound(fragment.getContext(), "soundAlert");
            }

        } else if (response.raw().code() == 401) {
            // Reached only when the reply is not both successful and non-empty and its raw HTTP
            // code is 401. A 200 with a null body skips this branch and ends in showServerError.
            fragment.showSessionTimeout();
        } else {
            fragment.showServerError();
        }
        // Runs after whichever branch above ran, so the button is usable again after errors too.
        fragment.fbContinueButton.setEnabled(true);
        fragment.fbContinueButton.expand();
        ((HomeActivity) HomeActivity.actionCallback).hideLoader();
    }

    @Override
    public void onFailure(Call<JsonObject> call, Throwable t) {
        fragment.fbContinueButton.setEnabled(true);
        fragment.fbContinueButton.expand();
        ((HomeActivity) HomeActivity.actionCallback).hideLoader();

        // Retrofit calls onFailure when no HTTP reply was obtained. The connectivity check shows
        // an internet error when offline and a server error otherwise.
        if (!NetworkUtils.isNetworkAvailable(fragment.getContext())) {
            fragment.showInternetError();
        } else {
            fragment.showServerError();
        }
    }

}
