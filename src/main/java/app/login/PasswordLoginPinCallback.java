/*
 * Handles the server's reply to a PIN login. A failed call restores the login button and shows a
 * no-internet or server-error popup, depending on connectivity. An accepted reply stores the
 * details and the logged-in flag, picks between a language fetch and a circular-reveal jump to
 * home, and records the reply's language ID. Every reply that arrives, accepted or not, ends by
 * clearing the PIN field; a failed call does not clear it.
 */
package app.login;

import androidx.core.content.ContextCompat;
import com.google.gson.Gson;
import util.network.NetworkUtils;
import android.app.ActivityOptions;
import android.content.Intent;
import android.view.View;

import com.zalmevel.mblnepal.api.responsePojo.PasswordLoginPojo;
import com.zalmevel.mblnepal.ui.home.HomeActivity;
import com.zalmevel.mblnepal.ui.preLogin.EasyLoginActivity;

import java.util.Calendar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PasswordLoginPinCallback implements Callback<PasswordLoginPojo> {
    public final EasyLoginActivity loginActivity;

    public PasswordLoginPinCallback(EasyLoginActivity loginActivity) {
        this.loginActivity = loginActivity;
    }

    @Override
    public void onFailure(Call<PasswordLoginPojo> call, Throwable t) {
        // Restoring the button reverses the disabled, shrunk state set when the Done action
        // submitted the PIN.
        this.loginActivity.fbLoginButton.setEnabled(true);
        this.loginActivity.fbLoginButton.expand();

        if (!NetworkUtils.isNetworkAvailable(this.loginActivity.getApplicationContext())) {
            this.loginActivity.showNoInternetPopup();
        } else {
            this.loginActivity.showServerErrorPopup();
        }
    }

    @Override
    public void onResponse(Call<PasswordLoginPojo> call, Response<PasswordLoginPojo> response) {
        PasswordLoginPojo rawJsonPin = null, jsonResponse = null;
        if (response.isSuccessful() && response.body() != null) {
            jsonResponse = response.body();
            rawJsonPin = jsonResponse;
            String json = new Gson().toJson(rawJsonPin);
            // Only a reply that handleResponse accepts is saved. A rejected one just gets the
            // button back.
            if (this.loginActivity.handleResponse(json, true, true)) {
                String json2 = new Gson().toJson(rawJsonPin.getData());
                this.loginActivity.prefs.editor.putString("userDetails", json2);
                this.loginActivity.prefs.editor.commit();
                // Setting "isUserLogged" makes the splash navigation task open the login activity
                // on later launches.
                this.loginActivity.prefs.editor.putBoolean("isUserLogged", true);
                this.loginActivity.prefs.editor.commit();
                this.loginActivity.loadUserDetails();

                // Only a rejected KYC status resets "isPopupKycShouldSkip" to false. Other
                // statuses keep the stored value.
                if (this.loginActivity.userDetails.getKYCStatus().equalsIgnoreCase("rejected")) {
                    this.loginActivity.prefs.editor.putBoolean("isPopupKycShouldSkip", false);
                    this.loginActivity.prefs.editor.commit();
                }
                this.loginActivity.saveUserDetails(this.loginActivity.userDetails);
                try {
                    Calendar rightNow = Calendar.getInstance();
                    // The difference is in milliseconds. If the stored update time is empty or not
                    // a number, parseLong throws and the catch fetches the language.
                    long diffMins = rightNow.getTimeInMillis() - Long.parseLong(this.loginActivity.globalPrefs.prefs.getString("userLastLanguageUpdateTime", ""));
                    // A gap of 86400000 ms or more (one day), or a changed language ID, triggers a
                    // fetch. For example, a 2-hour gap with the same ID takes the else branch to
                    // home.
                    if (!(diffMins < 86400000) || !("" + rawJsonPin.getData().getLanguageId()).equalsIgnoreCase(this.loginActivity.globalPrefs.prefs.getString("userLastLanguageId", ""))) {
                        this.loginActivity.languagePresenter.doFetchLanguage(
                                this.loginActivity.prefs.prefs.getString("userAccessToken", ""),
                                "1"
                        );
                    } else {
                        //loading to home activity with a circular reveal centred on the login button
                        View revealView = loginActivity.fbLoginButton;
                        Intent intent = new Intent(loginActivity.getApplicationContext(), HomeActivity.class);
                        int[] location = new int[2];
                        // The window position plus half the button's size gives the reveal centre.
                        // For example, a button at (20, 500) that is 300 by 100 yields (170, 550).
                        revealView.getLocationInWindow(location);
                        intent.putExtra("com.tombayley.activitycircularreveal.EXTRA_COLOR", 0)
                                .putExtra("com.tombayley.activitycircularreveal.EXTRA_DURATION", 600L);
                        intent.putExtra("com.tombayley.activitycircularreveal.EXTRA_REVEAL_X_POS", revealView.getWidth() / 2 + location[0]);
                        intent.putExtra("com.tombayley.activitycircularreveal.EXTRA_REVEAL_Y_POS", revealView.getHeight() / 2 + location[1]);
                        ContextCompat.startActivity(loginActivity, intent,
                                ActivityOptions.makeSceneTransitionAnimation(loginActivity, new View(loginActivity), "transition").toBundle());
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    // Any failure in the check above falls back to fetching the language, so an
                    // unreadable stored time never blocks login.
                    this.loginActivity.languagePresenter.doFetchLanguage(
                            this.loginActivity.prefs.prefs.getString("userAccessToken", ""),
                            "1"
                    );
                }

                // Recorded after either branch, so the next login's comparison uses this reply's
                // language ID.
                this.loginActivity.globalPrefs.editor.putString("userLastLanguageId", "" + jsonResponse.getData().getLanguageId());
                this.loginActivity.globalPrefs.editor.commit();
            } else {
                this.loginActivity.fbLoginButton.setEnabled(true);
                this.loginActivity.fbLoginButton.expand();
            }
        } else {
            // An unsuccessful status or missing body is reported as a server error after the
            // button is restored.
            this.loginActivity.fbLoginButton.setEnabled(true);
            this.loginActivity.fbLoginButton.expand();
            this.loginActivity.showServerErrorPopup();
        }
        // Runs after every reply, whatever its outcome, so the next attempt starts with an empty
        // PIN field.
        this.loginActivity.pinEntryEdPin.setText("");
    }
}
