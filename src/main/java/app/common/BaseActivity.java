/*
 * Base activity that the app's screens extend: onCreate builds shared services (analytics, the API
 * service, two preference stores, a loading dialog, the language database, cached user details and
 * the theme) into public fields that the other methods use. Server replies pass through
 * handleResponse, which stores any access token and picks between a localized error popup, a
 * server error popup and a session timeout popup. Wallet updates change the cached UserDetails and
 * write it back as JSON through saveUserDetails. Every helper dereferences prefs or dbManager, so
 * onCreate must have run first; onResume also warns when a VPN interface is up.
 */
package app.common;

import androidx.appcompat.app.AppCompatActivity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.network.ApiClient;
import app.network.ApiService;
import ui.progress.LoadingDialog;
import app.ui.util.ShakeAnimator;
import util.network.NetworkUtils;
import app.util.text.TextUtil;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.zalmevel.mblnepal.R;
import com.zalmevel.mblnepal.api.responsePojo.CustomerWalletBalancePojo;
import com.zalmevel.mblnepal.api.responsePojo.MerchantWalletBalancePojo;
import com.zalmevel.mblnepal.language.DBManager;
import com.zalmevel.mblnepal.model.UserDetails;
import com.zalmevel.mblnepal.ui.preLogin.EasyLoginActivity;
import com.zalmevel.mblnepal.utils.LMTPopup;

import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseActivity extends AppCompatActivity {
    public FirebaseAnalytics analytics;
    public DBManager dbManager;
    /**
     * Separate preference file named after the app with a "Global" suffix; prefs below uses the
     * plain app name and holds the merchant flag, the access token and the saved user details.
     */
    public SharedPrefsHelper globalPrefs;
    /**
     * Holds the player last created by loadSound; playSound stops and releases the previous one
     * before asking for a new one.
     */
    public MediaPlayer mediaPlayer;
    public SharedPrefsHelper prefs;
    public LoadingDialog sessionManager;
    public Vibrator vibrator;
    public ApiService appService;
    public UserDetails userDetails;

    /**
     * Chooses the merchant theme and status bar colour when isMerchantLogged is set, and the
     * default ones otherwise, including when the flag was never stored; onCreate calls it once the
     * preferences exist.
     */
    public void applyTheme() {
        if (this.prefs.prefs.getBoolean("isMerchantLogged", false)) {
            this.setTheme(R.style.AppThemeMerchant);
            this.getWindow().setStatusBarColor(this.getColor(R.color.colorPrimaryMerchant));
        } else {
            this.setTheme(R.style.AppTheme);
            this.getWindow().setStatusBarColor(this.getColor(R.color.colorPrimary));
        }
    }

    /**
     * Serializes the details with Gson under "userDetails" and commits synchronously, then
     * reloads, so the field ends up holding a new object read back from storage rather than the
     * one passed in.
     */
    public void saveUserDetails(UserDetails userDetails) {
        String s = new Gson().toJson(userDetails);

        this.prefs.editor.putString("userDetails", s);
        this.prefs.editor.commit();
        this.loadUserDetails();
    }

    /**
     * Parses a JSON reply and returns true when its "success" string equals "true" ignoring case;
     * a reply that cannot be parsed or lacks "success" also returns true. For example
     * {"success":"false","message":"m"} with showPopup true shows m localized and returns false,
     * while with showPopup false, checkToken true and "TokenStatus":"false" it shows the session
     * timeout popup instead.
     */
    public boolean handleResponse(String response, boolean checkToken, boolean showPopup) {
        String message = null;
        String success;
        String[] tokenStatus = new String[1];
        JSONObject jsonObj = null;
        try {
            jsonObj = new JSONObject(response);
            success = jsonObj.getString("success");
            try {
                // TokenStatus is optional; when it is absent the token check below is skipped.
                tokenStatus[0] = jsonObj.getString("TokenStatus");
            } catch (JSONException e) {
                e.printStackTrace();
                tokenStatus[0] = null;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // No popup and no token storage happen on this path.
            return true;
        }

        String accToken = null;
        try {
            accToken = jsonObj.getString("AccessToken");
        } catch (Exception e) {
            e.printStackTrace();
            accToken = null;
        }

        try {
            message = jsonObj.getString("message");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Any AccessToken in the reply is stored with the "Bearer " prefix before success is
        // looked at, so even a failed reply updates the saved token.
        if (accToken != null) {
            accToken = "Bearer " + accToken;
            this.prefs.editor.putString("userAccessToken", accToken);
            this.prefs.editor.commit();
        }


        // This runs before the token check, so a failed reply with showPopup set shows the error
        // popup, or the server error popup when there is no message, and never the session timeout
        // one.
        if (!success.equalsIgnoreCase("true") && showPopup) {
            if (message != null) {
                showErrorPopup(NetworkUtils.localizeMessage(this.dbManager, message));
            } else {
                showServerErrorPopup();
            }
            return false;
        }

        // Reached when the reply succeeded or popups were off; a TokenStatus other than "true"
        // then means the session has expired.
        if (checkToken && tokenStatus[0] != null) {
            if (!tokenStatus[0].equalsIgnoreCase("true")) {
                showSessionTimeoutPopup();
                return false;
            }
            if (!success.equalsIgnoreCase("true")) {
                return false;
            }
        }

        if (success.equalsIgnoreCase("true")) {
            return true;
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Collect the active network interfaces; a "tun0" interface indicates a VPN
        ArrayList<String> activeNetworkList = new ArrayList<>();
        try {
            // Enumerated afresh on every resume; if enumeration throws, the list stays empty and
            // no warning is shown.
            List<NetworkInterface> networkInterfaceList = Collections.list(NetworkInterface.getNetworkInterfaces());

            for (NetworkInterface networkInterface : networkInterfaceList) {
                if (networkInterface.isUp())
                    activeNetworkList.add(networkInterface.getName());
            }
        } catch (Exception e) {
            Log.e("", "isVpnUsing Network List didn't received");
        }

        // The warning appears on each resume while tun0 is up, and its EmptyPopupListener ignores
        // both buttons, so pressing them triggers no further action.
        if (activeNetworkList.contains("tun0")) {
            Log.e("logAppFlow", "onCreate: VPn ON");

            LMTPopup vpnAlertPopup = new LMTPopup("popupVpn", dbManager.getLanguages("vpnAlertTitle", "VPN Detected"), dbManager.getLanguages("vpnAlertMessage", "You seem to be using an unblocker or proxy. Please turn off these services and try again. If you continue to see this warning after turning off proxy, please reach us at our customer support."), dbManager.getLanguages("ok", "Ok"), "", true, true, false, false, 100, new EmptyPopupListener(this));
            vpnAlertPopup.show(getSupportFragmentManager(), "");
        }
    }

    /**
     * Logs one "select_content" event whose bundle values are fixed, so every screen sends the
     * same event.
     */
    public void logScreenView() {
        Bundle bundle = new Bundle();
        bundle.putString("item_id", "screen_view");
        bundle.putString("item_name", "screen_view");
        bundle.putString("content_type", "screen_view");
        this.analytics.logEvent("select_content", bundle);
    }

    /**
     * Reads the JSON written by saveUserDetails back into userDetails; when nothing was saved, the
     * default passed to getString is parsed instead.
     */
    public void loadUserDetails() {
        this.userDetails = new Gson().fromJson(
                this.prefs.prefs.getString("userDetails", ""), UserDetails.class);
    }

    /**
     * Shows s exactly as given, with a localized title and button; callers localize it first, as
     * handleResponse does. Both click handlers do nothing.
     */
    public void showErrorPopup(String s) {
        LMTPopup fragment = new LMTPopup("popupError", this.dbManager.getLanguages("error", "Error"), s, this.dbManager.getLanguages("ok", "Ok"), "", true, true, false, false, 100, new IndexedClickListener() {
            @Override
            public void onPrimaryClick(int tag) {
            }

            @Override
            public void onSecondaryClick(int tag) {
            }
        });
        fragment.show(this.getSupportFragmentManager(), "");
    }

    /**
     * Title, message and button text all come from dbManager.getLanguages; both click handlers do
     * nothing.
     */
    public void showInternetPopup() {
        LMTPopup fragment = new LMTPopup("popupInternet", this.dbManager.getLanguages("internetUnreach", "Can't reach the Internet"), this.dbManager.getLanguages("noInternetAlert", "Seems like you're offline. Please check your internet connection."), this.dbManager.getLanguages("ok", "Ok"), "", true, true, false, false, 100, new IndexedClickListener() {
            @Override
            public void onPrimaryClick(int tag) {
            }

            @Override
            public void onSecondaryClick(int tag) {
            }
        });
        fragment.show(this.getSupportFragmentManager(), "");
    }

    // also called as showNoInternetPopup
    public void showNoInternetPopup() {
        showInternetPopup();
    }

    /**
     * Unlike the other popups, the button label here is the literal "Ok" rather than a dbManager
     * lookup.
     */
    public void showServerErrorPopup() {
        LMTPopup fragment = new LMTPopup("popupError", this.dbManager.getLanguages("error", "Error"), this.dbManager.getLanguages("serverError", "Error retrieving information from the server."), "Ok", "", true, true, false, false, 100, new IndexedClickListener() {
            @Override
            public void onPrimaryClick(int tag) {
            }

            @Override
            public void onSecondaryClick(int tag) {
            }
        });
        fragment.show(this.getSupportFragmentManager(), "");
    }

    public void showSessionTimeoutPopup() {
        LMTPopup fragment = new LMTPopup("popupSessionTimeout", this.dbManager.getLanguages("sessionTimeOutHeader", "Session Timed Out"), this.dbManager.getLanguages("sessionTimeOut", "Sorry, your session has been timed out. Please log in again."), this.dbManager.getLanguages("ok", "Ok"), "", true, true, false, false, 100, new IndexedClickListener() {
            @Override
            public void onPrimaryClick(int tag) {
                // Pressing the button opens EasyLoginActivity with the given flags and finishes
                // this activity, sending the user back to log in.
                Intent intent = new Intent(BaseActivity.this.getApplicationContext(), EasyLoginActivity.class);
                intent.setFlags(268468224);
                BaseActivity.this.startActivity(intent);
                BaseActivity.this.finish();
            }

            @Override
            public void onSecondaryClick(int tag) {
            }
        });
        fragment.show(this.getSupportFragmentManager(), "");
    }

    /**
     * Copies the merchant balance, spent amounts and limits from data into the cached details,
     * taking monthly spent from getPerMonthWalletBalance, then persists them; userDetails must
     * already be loaded, or the first setter throws.
     */
    public void updateMerchantWallet(MerchantWalletBalancePojo.DataBean data) {
        userDetails.setMerchantWalletBalance(data.getWalletBalance());
        userDetails.setMonthlyWalletSpent(data.getPerMonthWalletBalance());
        userDetails.setDailyWalletTransferLimit(data.getPerDayWalletLimit());
        userDetails.setMonthlyWalletTransferLimit(data.getPerMonthWalletLimit());
        userDetails.setDailyWalletSpent(data.getPerDayWalletBalance());
        userDetails.setMonthlyWalletSpent(data.getPerMonthWalletBalance());
        userDetails.setWalletTransferLimit(data.getWalletTransferLimit());
        saveUserDetails(userDetails);
        this.loadUserDetails();
    }

    /**
     * Same pattern for customers, with the balance from getMnWalletBalance plus cash pickup,
     * holding and bank transfer limits; saveUserDetails then replaces userDetails with a reloaded
     * copy.
     */
    public void updateCustomerWallet(CustomerWalletBalancePojo.DataBean data) {
        userDetails.setWalletBalance(data.getMnWalletBalance());
        userDetails.setMonthlyWalletSpent(data.getMonthlyWalletSpent());
        userDetails.setDailyWalletTransferLimit(data.getDailyWalletTransferLimit());
        userDetails.setMonthlyWalletTransferLimit(data.getMonthlyWalletTransferLimit());
        userDetails.setDailyWalletSpent(data.getDailyWalletSpent());
        userDetails.setMonthlyWalletSpent(data.getMonthlyWalletSpent());
        userDetails.setWalletTransferLimit(data.getWalletTransferLimit());
        userDetails.setCashPickupTransferLimit(data.getCashPickUpTransferLimit());
        userDetails.setDailyCashPickupTransferLimit(data.getDailyCashPickupTransferLimit());
        userDetails.setDailyCashPickupSpent(data.getDailyCashPickupSpent());
        userDetails.setMonthlyCashPickupTransferLimit(data.getMonthlyCashPickupTransferLimit());
        userDetails.setMonthlyCashPickupSpent(data.getMonthlyCashPickupSpent());
        userDetails.setWalletHoldingLimit(data.getWalletHoldingLimit());
        userDetails.setBankTransferLimit(data.getBankTransferLimit());
        saveUserDetails(userDetails);
        this.loadUserDetails();
    }

    /**
     * Hides the soft keyboard for the view's window; any failure, such as a null view, is only
     * printed.
     */
    public void hideKeyboard(View view) {
        try {
            ((InputMethodManager)this.getSystemService("input_method")).hideSoftInputFromWindow(view.getWindowToken(), 0);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        this.getWindow().setFlags(1024, 1024);
        this.analytics = FirebaseAnalytics.getInstance(this);
        this.vibrator = (Vibrator)this.getSystemService("vibrator");
        // Each activity instance builds its own ApiService from ApiClient's Retrofit instance.
        this.appService = ApiClient.createRetrofit().create(ApiService.class);
        // The preferences are created before loadUserDetails and applyTheme, which both read them.
        this.prefs = new SharedPrefsHelper(this, this.getString(R.string.app_name));
        this.globalPrefs = new SharedPrefsHelper(this, this.getString(R.string.app_name) + "Global");
        this.sessionManager = new LoadingDialog(this);
        this.dbManager = new DBManager(this.getApplicationContext());
        // The language database is opened here because every popup and localized message reads
        // from it.
        this.dbManager.open();
        this.loadUserDetails();
        applyTheme();
    }

    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * Shakes the view between -15 and 15, passing the two colours to ShakeAnimator.
     */
    public void shakeView(View view) {
        new ShakeAnimator(view, -15.0f, 15.0f, R.color.darkGrey, Color.RED).playAnimation();
    }

    /**
     * Responsible to load the corresponding sound in the mediaPlayer
     *
     * @param type Tag of the sound being loaded
     */
    public final void loadSound(Context context, String type) {

        // Creates a new player for the matching tag without releasing the old one; an unmatched
        // tag leaves mediaPlayer as it was.
        switch (type) {
            case "soundAlert":
                mediaPlayer = MediaPlayer.create(context, R.raw.alert);
                return;

            case "soundAlertOption":
                mediaPlayer = MediaPlayer.create(context, R.raw.alert_options);
                return;

            case "soundNotification":
                mediaPlayer = MediaPlayer.create(context, R.raw.notification);
                return;

            case "soundToggleAction":
                mediaPlayer = MediaPlayer.create(context, R.raw.toggle_action);
                return;

            case "soundToggleClose":
                mediaPlayer = MediaPlayer.create(context, R.raw.toggle_close);
                return;

            case "soundToggleOpen":
                mediaPlayer = MediaPlayer.create(context, R.raw.toggle_open);
                return;

            case "soundTransactionSuccessful":
                mediaPlayer = MediaPlayer.create(context, R.raw.transaction_successful);
                return;

            case "soundRequestQR":
                mediaPlayer = MediaPlayer.create(context, R.raw.request_qr);
                return;

            case "soundPelvanixSuccess":
                mediaPlayer = MediaPlayer.create(context, R.raw.pelvanix_success);
                return;
        }
    }


    /**
     * Responsible to play the said sound
     *
     * @param type Tag of the sound to play
     */
    public void playSound(Context context, String type) {

        // If the current sound is still playing, the new request is dropped; otherwise the old
        // player is stopped and released before the new sound is loaded.
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                return;
            }
            try {
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
            loadSound(context, type);
            mediaPlayer.start();
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                }
            });
        } else {
            loadSound(context, type);
            mediaPlayer.start();
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                }
            });
        }


    }

    /**
     * Responsible to set the visibility of the clear input text
     */
    public void bindClearVisibility(EditText editText, TextView clearView) {

        // Visibility is only updated after a text change, so until the first edit the clear view
        // keeps whatever state the layout gave it.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                clearView.setVisibility(TextUtil.getTextLength(editText) > 0 ? View.VISIBLE : View.INVISIBLE);
            }
        });
    }

    /**
     * Responsible to set the visibility of the clear input text and the password toggle,
     * and to toggle the password visibility when the toggle is clicked
     */
    public void bindPasswordToggle(EditText editText, TextView clearView, ImageView toggleView) {

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear view becomes INVISIBLE and keeps its space, while the toggle becomes
                // GONE.
                if (TextUtil.getTextLength(editText) > 0) {
                    clearView.setVisibility(View.VISIBLE);
                    toggleView.setVisibility(View.VISIBLE);
                } else {
                    clearView.setVisibility(View.INVISIBLE);
                    toggleView.setVisibility(View.GONE);
                }
            }
        });

        toggleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The current method is compared with the shared PasswordTransformationMethod
                // instance; any other method counts as shown text and is switched back to masked.
                if (editText.getTransformationMethod().equals(PasswordTransformationMethod.getInstance())) {
                    editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // Keeps the cursor at the end after the switch.
                TextUtil.moveCursorToEnd(editText);
            }
        });
    }
}
