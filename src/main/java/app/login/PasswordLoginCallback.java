/*
 * Handles the server's reply to a password login. A failed call restores the login button and
 * shows a no-internet or server-error popup, depending on connectivity. An accepted reply saves
 * the user details and the logged-in flag, then reloads and re-saves the details. It then either
 * fetches the language pack or opens the home screen with a circular reveal, and finally records
 * the reply's language ID for the next comparison.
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

public class PasswordLoginCallback implements Callback<PasswordLoginPojo> {
    public final EasyLoginActivity loginActivity;

    public PasswordLoginCallback(EasyLoginActivity loginActivity) {
        this.loginActivity = loginActivity;
    }

    @Override
    public void onFailure(Call<PasswordLoginPojo> call, Throwable t) {
        // Re-enabling and expanding the button undoes the disabled, shrunk state it was put in
        // when the Done action started the login.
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
        PasswordLoginPojo rawJson = null, jsonResponse = null;
        if (response.isSuccessful() && response.body() != null) {
            jsonResponse = response.body();
            rawJson = jsonResponse;
            String json = new Gson().toJson(rawJson);
            // handleResponse decides whether the serialized reply counts as accepted. When it
            // returns false, this method only restores the button.
            if (this.loginActivity.handleResponse(json, true, true)) {
                String json2 = new Gson().toJson(rawJson.getData());
                this.loginActivity.prefs.editor.putString("userDetails", json2);
                this.loginActivity.prefs.editor.commit();
                // This is the flag the splash navigation task checks, so the next launch goes to
                // the login activity instead of the intro.
                this.loginActivity.prefs.editor.putBoolean("isUserLogged", true);
                this.loginActivity.prefs.editor.commit();
                this.loginActivity.loadUserDetails();

                // For a rejected KYC status, "isPopupKycShouldSkip" is reset to false. Any other
                // status leaves it unchanged.
                if (this.loginActivity.userDetails.getKYCStatus().equalsIgnoreCase("rejected")) {
                    this.loginActivity.prefs.editor.putBoolean("isPopupKycShouldSkip", false);
                    this.loginActivity.prefs.editor.commit();
                }
                this.loginActivity.saveUserDetails(this.loginActivity.userDetails);
                try {
                    Calendar rightNow = Calendar.getInstance();
                    // diffMins holds milliseconds: the current time minus the stored last language
                    // update time. An empty or non-numeric stored time makes parseLong throw, and
                    // the catch below then fetches the language.
                    long diffMins = rightNow.getTimeInMillis() - Long.parseLong(this.loginActivity.globalPrefs.prefs.getString("userLastLanguageUpdateTime", ""));
                    // 86400000 ms is 24 hours. The language is fetched when the last update is at
                    // least a day old or the reply's language ID differs from the stored one. For
                    // example, 90000000 ms elapsed triggers a fetch, while 3600000 ms with a
                    // matching ID goes to home.
                    if (!(diffMins < 86400000) || !("" + rawJson.getData().getLanguageId()).equalsIgnoreCase(this.loginActivity.globalPrefs.prefs.getString("userLastLanguageId", ""))) {
                        this.loginActivity.languagePresenter.doFetchLanguage(
                                this.loginActivity.prefs.prefs.getString("userAccessToken", ""),
                                "1"
                        );
                    } else {
                        //loading to home activity with a circular reveal centred on the login button
                        View revealView = loginActivity.fbLoginButton;
                        // The reveal centre is the login button's window position plus half its
                        // width and height. For example, a 200 by 80 button at (40, 600) gives
                        // (140, 640).
                        Intent intent = new Intent(loginActivity.getApplicationContext(), HomeActivity.class);
                        int[] location = new int[2];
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
                    // Any exception in the freshness check, such as a missing stored time, falls
                    // back to fetching the language.
                    this.loginActivity.languagePresenter.doFetchLanguage(
                            this.loginActivity.prefs.prefs.getString("userAccessToken", ""),
                            "1"
                    );
                }

                // The ID is stored on every accepted login, whichever branch ran above, so the
                // next login compares against it.
                this.loginActivity.globalPrefs.editor.putString("userLastLanguageId", "" + jsonResponse.getData().getLanguageId());
                this.loginActivity.globalPrefs.editor.commit();
            } else {
                this.loginActivity.fbLoginButton.setEnabled(true);
                this.loginActivity.fbLoginButton.expand();
            }
        } else {
            // A non-success HTTP status or an empty body restores the button and shows the
            // server-error popup.
            this.loginActivity.fbLoginButton.setEnabled(true);
            this.loginActivity.fbLoginButton.expand();
            this.loginActivity.showServerErrorPopup();
        }
    }
}
