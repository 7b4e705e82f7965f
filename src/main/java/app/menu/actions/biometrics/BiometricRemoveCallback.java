/*
 * Retrofit callback for a biometric removal request from the configure-biometrics screen. An
 * accepted body resets a biometric login type to password, clears the locally-added biometric
 * flag, saves user details marked as disabled, refreshes the labels and shows a success popup
 * whose text depends on whether the login type changed. HTTP errors show a session-timeout or
 * server-error popup, network failures a no-internet or server-error popup. Every path ends by
 * re-enabling the enroll button, hiding its progress and hiding the home loader.
 */
package app.menu.actions.biometrics;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.zalmevel.mblnepal.ui.home.HomeActivity;
import com.zalmevel.mblnepal.ui.sideMenu.sideMenuPages.biometrics.ConfigureBiometricFragment;
import com.zalmevel.mblnepal.utils.LMTPopup;

import util.network.NetworkUtils;

import app.common.IndexedClickListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BiometricRemoveCallback implements Callback<JsonObject> {

    public final ConfigureBiometricFragment fragment;
    public BiometricRemoveCallback(ConfigureBiometricFragment fragment) { this.fragment = fragment; }

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        if (response.isSuccessful() && response.body() != null) {
            String strResponse = new Gson().toJson(response.body());
            if (fragment.handleLoginResponse(strResponse, true, true)) {
                // Remember the login type before it is switched back to password.
                boolean wasBiometricLogin = fragment.userPrefs.prefs.getString("userLoginType", "").equalsIgnoreCase("userLoginTypeBiometrics");
                // The check ignores letter case; a missing key reads as empty and leaves the login
                // type alone.
                if (wasBiometricLogin) {
                    fragment.userPrefs.editor.putString("userLoginType", "userLoginTypePassword").commit();
                }
                // This flag is cleared whether or not the login type was biometric.
                fragment.userPrefs.editor.putBoolean("userLoginTypeIsBiometricAddedLocally", false).commit();
                // User details record biometrics as disabled however the popup is closed.
                fragment.userDetails.setBioMetricEnabled("false");
                fragment.saveUserDetails(fragment.userDetails);
                // Labels are refreshed only after the new details are saved.
                ConfigureBiometricFragment.refreshLabels(fragment);
                String popupDesc;
                // Example: a stored type of userLoginTypeBiometrics picks the text announcing the
                // switch to password; any other value picks the plain removal text.
                if (wasBiometricLogin) {
                    popupDesc = fragment.dbManager.getLanguages("biometricsRemovedtoPwdDescription",
                            "Biometrics has been successfully removed from your account. Your login preference is automatically set to password input mode.");
                } else {
                    popupDesc = fragment.dbManager.getLanguages("biometricsRemovedDescription",
                            "Biometrics has been successfully removed from your account. You are no longer able to login Zalmevel with your biometrics.");
                }
                // Both click handlers are empty, so the popup triggers no follow-up action.
                new LMTPopup("popupSuccess",
                        fragment.dbManager.getLanguages("biometricsRemovedHeader", "Biometric Removed Successfully"),
                        popupDesc,
                        fragment.dbManager.getLanguages("ok", "Ok"),
                        fragment.dbManager.getLanguages("notNow", "Not Now"),
                        true, true, false, false, 100, new IndexedClickListener() {
                            @Override
                            public void onPrimaryClick(int id) {}
                            @Override
                            public void onSecondaryClick(int id) {}
                        }
                ).show(fragment.requireActivity().getSupportFragmentManager(), "");
            }
        } else {
            // A 401 shows session timeout; other statuses, or a 2xx with a null body, show the
            // server-error popup.
            if (response.raw().code() == 401) {
                fragment.showSessionTimeoutPopup();
            } else {
                fragment.showServerErrorPopup();
            }
        }
        fragment.fbEnrollButton.setEnabled(true);
        fragment.fbEnrollButton.hideProgress();
        ((HomeActivity) HomeActivity.instance).hideLoader();
    }

    @Override
    public void onFailure(Call<JsonObject> call, Throwable t) {
        fragment.fbEnrollButton.setEnabled(true);
        fragment.fbEnrollButton.hideProgress();
        ((HomeActivity) HomeActivity.instance).hideLoader();
        if (!NetworkUtils.isNetworkAvailable(fragment.getContext())) {
            fragment.showNoInternetPopup();
        } else {
            fragment.showServerErrorPopup();
        }
    }
}
