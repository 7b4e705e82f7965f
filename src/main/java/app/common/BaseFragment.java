/*
 * Base dialog fragment whose onCreate builds the vibrator, Retrofit API service, two preference
 * stores, two loading dialogs and an opened DBManager, restores the saved user, and then copies
 * those objects into alias fields. handleApiResponse parses the server's JSON reply, stores any
 * access token and sends failures to popups whose title and button text come from dbManager;
 * showApiMessage turns a few known server messages into localized texts before showing them. Other
 * helpers save the user, format amounts, test numbers, drive the shared MediaPlayer, hide the
 * keyboard and animate views. All of them depend on onCreate having run, and the popups need an
 * attached activity.
 */
package app.common;

import androidx.fragment.app.DialogFragment;
import com.google.gson.Gson;
import util.network.NetworkUtils;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import app.ui.util.ShakeAnimator;
import ui.progress.LoadingDialog;
import app.network.ApiClient;
import app.network.ApiService;
import app.util.text.TextUtil;

import com.zalmevel.mblnepal.language.DBManager;
import com.zalmevel.mblnepal.model.UserDetails;
import com.zalmevel.mblnepal.ui.preLogin.EasyLoginActivity;
import com.zalmevel.mblnepal.utils.LMTPopup;

import java.text.DecimalFormat;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseFragment extends DialogFragment {

    /**
     * One player at a time, created by loadSoundResource and replaced by playSound.
     */
    public MediaPlayer soundPlayer;
    public Vibrator vibrator;
    /**
     * overlayView is a second LoadingDialog built with an extra 0 argument; the alias fields point
     * only at progressView.
     */
    public LoadingDialog progressView, overlayView;

    public DBManager dbManager;
    public UserDetails userDetails;
    public SharedPrefsHelper prefs;
    public SharedPrefsHelper globalPrefs;

    public ApiService apiService;
    // the same objects under the names some screens read them by
    public DBManager languageHelper, languageManager, databaseManager, languages;
    /**
     * The aliases are filled once, at the end of onCreate: they are null before that, and
     * reassigning an original later, such as prefs, does not update them.
     */
    public SharedPrefsHelper userPrefs, sharedPrefsHelper;
    public ApiService repository, apiInterface;
    public LoadingDialog networkHelper, loader, progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requireActivity throws IllegalStateException without a host activity; onCreate runs
        // after attachment, so it is valid here.
        vibrator = (Vibrator) requireActivity().getSystemService(Context.VIBRATOR_SERVICE);
        apiService = ApiClient.createRetrofit().create(ApiService.class);
        prefs = new SharedPrefsHelper(getContext(), getString(com.karumi.dexter.R.string.app_name));
        globalPrefs = new SharedPrefsHelper(getContext(), getString(com.karumi.dexter.R.string.app_name) + "Global");

        progressView = new LoadingDialog(requireActivity());
        overlayView = new LoadingDialog(requireActivity(), 0);

        dbManager = new DBManager(getContext());
        dbManager.open();

        // Must follow the prefs line above because it reads the user JSON from prefs.
        loadUserDetails();
        // Chained assignment gives all four names the single DBManager instance; it must follow
        // the creation lines above or the aliases would copy null.
        languageHelper = languageManager = databaseManager = languages = dbManager;
        userPrefs = sharedPrefsHelper = prefs;
        repository = apiInterface = apiService;
        networkHelper = loader = progressDialog = progressView;
    }

    // handleApiResponse and the popups below are also called by these names
    public boolean handleLoginResponse(String response, boolean processToken, boolean showError) {
        // Pure delegation: the same arguments, popups and result as handleApiResponse.
        return handleApiResponse(response, processToken, showError);
    }

    public void showSessionTimeoutPopup() {
        showSessionTimeout();
    }

    public void showServerErrorPopup() {
        showServerError();
    }

    public void showNoInternetPopup() {
        showInternetError();
    }

    public void showNoInternetDialog() {
        showInternetError();
    }

    public void loadUserDetails(){
        // Gson returns null for the empty default, so userDetails stays null until a user has been
        // saved.
        String userJson = prefs.prefs.getString("userDetails", "");
        userDetails = new Gson().fromJson(userJson, UserDetails.class);
    }

    /**
     * A missing isMerchantLogged flag counts as false, giving "Customer".
     */
    public String getUserType(){
        Boolean isMerchant = prefs.prefs.getBoolean("isMerchantLogged", false);

        return isMerchant? "Merchant" : "Customer";
    }

    /**
     * Writes to the same "userDetails" key that loadUserDetails reads, commits synchronously, then
     * reloads, so the field becomes a new object parsed from the stored JSON rather than the
     * argument itself.
     */
    public void saveUserDetails(UserDetails userDetails){
        String userJson = new Gson().toJson(userDetails);
        prefs.editor.putString("userDetails", userJson);
        prefs.editor.commit();
        loadUserDetails();
    }

    /**
     * True only when "success" reads true (case-insensitive; getString also turns a JSON boolean
     * into "true") and, with processToken, TokenStatus is absent or true. A missing "success" key
     * or non-JSON text returns false without any popup. Any AccessToken is persisted first,
     * whatever the outcome.
     */
    public boolean handleApiResponse(String response, boolean processToken, boolean showError){
        String success = "", msg = null, tokenStatus = null, accessToken = null;
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(response);
            success = jsonObject.getString("success");

            // Each optional key has its own try, so a missing one leaves only that variable null.
            try {
                tokenStatus = jsonObject.getString("TokenStatus");
            } catch (JSONException e) {
                e.printStackTrace(); //not always exists in response
            }

            try {
                accessToken = jsonObject.getString("AccessToken");
            } catch (Exception e) {
                e.printStackTrace(); //not always exists in response
            }

            try {
                msg = jsonObject.getString("message");
            } catch (JSONException e) {
                e.printStackTrace(); //not always exists in response
            }

            if(accessToken != null){
                // Stored with the Bearer prefix, so a token "abc" becomes "Bearer abc"; commit
                // writes it before any popup or return.
                prefs.editor.putString("userAccessToken", "Bearer " + accessToken);
                prefs.editor.commit();
            }

            // With showError off, failures fall through to the token check:
            // {"success":"false","TokenStatus":"false"} with processToken true shows the
            // session-timeout popup. With showError on, the error popup is shown and TokenStatus
            // is ignored.
            if(!success.equalsIgnoreCase("true") && showError){
                //Error
                if (msg != null) {
                    showErrorPopup(NetworkUtils.localizeMessage(dbManager, msg));
                } else {
                    showServerError();
                }
                return false;
            } else{
                if(processToken){
                    //Check if session is valid
                    if(tokenStatus != null && !tokenStatus.equalsIgnoreCase("true")){
                        showSessionTimeout();
                        return false;
                    } else {
                        if(success.equalsIgnoreCase("true")){
                            return true;
                        } else {
                            return false;
                        }
                    }
                } else {
                    if(success.equalsIgnoreCase("true")){
                        return true;
                    } else {
                        return false;
                    }
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
            //Treat as failure in exception
            return false;
        }
    }

    /**
     * Hides v, then posts a task that shows it again 1 ms later on the Looper of the calling
     * thread; v ends VISIBLE whatever its earlier state, including INVISIBLE.
     */
    public void blinkView(final View v){
        v.setVisibility(View.GONE);

        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {

                v.setVisibility(View.VISIBLE);

            }
        }, 1);
    }

    /**
     * Replaces soundPlayer with an already prepared player for the given key; an unlisted key
     * leaves soundPlayer as it was.
     */
    public final void loadSoundResource(Context c, String soundName){
        switch (soundName){
            case "soundAlert":
                this.soundPlayer = MediaPlayer.create(c, com.zalmevel.mblnepal.R.raw.alert);
                break;
            case "soundAlertOption":
                this.soundPlayer = MediaPlayer.create(c, com.zalmevel.mblnepal.R.raw.alert_options);
                break;
            case "soundNotification":
                this.soundPlayer = MediaPlayer.create(c, com.zalmevel.mblnepal.R.raw.notification);
                break;
            case "soundPelvanixSuccess":
                this.soundPlayer = MediaPlayer.create(c, com.zalmevel.mblnepal.R.raw.pelvanix_success);
                break;
            case "soundRequestQR":
                this.soundPlayer = MediaPlayer.create(c, com.zalmevel.mblnepal.R.raw.request_qr);
                break;
            case "soundToggleAction":
                this.soundPlayer = MediaPlayer.create(c, com.zalmevel.mblnepal.R.raw.toggle_action);
                break;
            case "soundToggleClose":
                this.soundPlayer = MediaPlayer.create(c, com.zalmevel.mblnepal.R.raw.toggle_close);
                break;
            case "soundToggleOpen":
                this.soundPlayer = MediaPlayer.create(c, com.zalmevel.mblnepal.R.raw.toggle_open);
                break;
            case "soundTransactionSuccessful":
                this.soundPlayer = MediaPlayer.create(c, com.zalmevel.mblnepal.R.raw.transaction_successful);
                break;
        }
    }

    /**
     * The check looks for "+" anywhere, not only at the start: "123" becomes "+123", while "12+3"
     * is returned unchanged.
     */
    public String ensurePlusPrefix(String str){
        if(!str.contains("+")){
            return TextUtil.concatTwoStrings("+", str);
        } else {
            return str;
        }
    }

    public void hideKeyboard(View v){
        try{
            InputMethodManager imm = (InputMethodManager) requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            // Any failure here, such as no host activity or a null view, is printed and otherwise
            // ignored.
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Accepts anything Double.parseDouble does: "1e3", "NaN", "-2.5" and text with surrounding
     * spaces give true, while null and "" give false because their exceptions are caught.
     */
    public boolean isNumeric(String strNum) {
        try {
            Double.parseDouble(strNum);
        } catch (Exception nfe) {
            return false;
        }
        return true;
    }

    /**
     * A request while a sound is playing is dropped; otherwise the old player is stopped and
     * released, and the player from MediaPlayer.create, already prepared, is started directly.
     */
    public void playSound(final Context context, final String soundName){
        if(soundPlayer != null){
            if (soundPlayer.isPlaying()) {
                return;
            } else {
                //Stop any song playing
                try{
                    soundPlayer.stop();
                    soundPlayer.release();
                    soundPlayer = null;
                } catch (Exception e){
                    e.printStackTrace();
                }
                loadSoundResource(context, soundName);
                soundPlayer.start();

            }

        } else {
            loadSoundResource(context, soundName);
            soundPlayer.start();
        }
    }

    public String formatAmount(String amount){
        try {
            // Removes one trailing group of one to four zeros after the point before parsing:
            // "1500.00" matches only the second pattern and becomes "1500".
            String trimmed = amount.replaceAll("\\.0$", "")
                    .replaceAll("\\.00$", "")
                    .replaceAll("\\.000$", "")
                    .replaceAll("\\.0000$", "");

            // Groups thousands and keeps at most two decimals: 1500 gives "1,500", and 1234.567
            // gives "1,234.57" under DecimalFormat's default half-even rounding.
            DecimalFormat formatter = new DecimalFormat("#,###.##");
            return formatter.format(Double.parseDouble(trimmed)).replaceAll("\\.0$", "")
                    .replaceAll("\\.00$", "")
                    .replaceAll("\\.000$", "")
                    .replaceAll("\\.0000$", "");
        } catch (Exception e){
            e.printStackTrace();
        }

        // If parsing fails, the input comes back with only the trailing-zero stripping and no
        // grouping, so "abc" stays "abc".
        return amount.replaceAll("\\.0$", "")
                .replaceAll("\\.00$", "")
                .replaceAll("\\.000$", "")
                .replaceAll("\\.0000$", "");
    }

    public void shakeView(View v) {
        ShakeAnimator animator = new ShakeAnimator(v, -15, 15, com.zalmevel.mblnepal.R.color.darkGrey , Color.RED);
        animator.playAnimation();
    }

    /**
     * tv is shown while et has text and made INVISIBLE otherwise, keeping its layout space;
     * nothing changes until the first edit.
     */
    public void bindClearVisibility(final EditText et, final TextView tv){
        et.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if(TextUtil.getTextLength(et) > 0){
                    tv.setVisibility(View.VISIBLE);
                } else {
                    tv.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    /**
     * msg is shown as given; only the title and button text are fetched from dbManager.
     */
    public void showErrorPopup(String msg){
        LMTPopup lmtPopup = new LMTPopup("popupError", dbManager.getLanguages("error", "Error"), msg , dbManager.getLanguages("ok", "Ok"), "",
                true, true, false, false,
                100, new IndexedClickListener() {
            public void onPrimaryClick(int i) {
            }
            public void onSecondaryClick(int i) {
            }
        });

        lmtPopup.show(requireActivity().getSupportFragmentManager(), "");
    }

    public void showInternetError() {
        // Title, message and button each use a key plus an English default; the empty callbacks
        // mean the popup starts no further action.
        LMTPopup lmtPopup = new LMTPopup("popupInternet", dbManager.getLanguages("internetUnreach", "Can't reach the Internet") , dbManager.getLanguages("noInternetAlert", "Seems like you're offline. Please check your internet connection."), dbManager.getLanguages("ok", "Ok"), "",
                true, true, false, false,
                100, new IndexedClickListener() {
            public void onPrimaryClick(int i) {
            }
            public void onSecondaryClick(int i) {
            }
        });

        lmtPopup.show(requireActivity().getSupportFragmentManager(), "");
    }

    /**
     * optString with a null fallback gives null when "message" is missing, which leads to the
     * generic server error. Text that is not JSON shows no popup and only prints the trace.
     */
    public void showApiMessage(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            String message = jsonObject.optString("message", null);

            if(message!=null){
                // Matching uses the lower-cased text, so "Invalid OTP" and "invalid otp" hit the
                // same case; any other message is shown as received. The OTP case uses fixed
                // English text instead of a dbManager lookup.
                switch (message.toLowerCase()){
                    case "invalid pelvanix number":
                        message = dbManager.getLanguages("invalidPelvaNixError", "Sorry, It seems you have entered a wrong PelvaNix number. Please try again.");
                        break;
                    case "coming soon":
                        message = dbManager.getLanguages("comingSoonMessage", "We are working hard to bring to you this feature soon. You will be surely notified when the update comes right in.");
                        break;
                    case "invalid otp":
                        message = "Sorry, It seems you have entered a wrong OTP.\nPlease try again";
                        break;
                }

                showErrorPopup(message);
            } else {
                showServerError();
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public void showServerError() {
        LMTPopup lmtPopup = new LMTPopup("popupError", dbManager.getLanguages("error", "Error"),
                dbManager.getLanguages("serverError", "Error retrieving information from the server."),
                dbManager.getLanguages("ok", "Ok"), "",
                true, true, false, false,
                100, new IndexedClickListener() {
            public void onPrimaryClick(int i) {
            }

            public void onSecondaryClick(int i) {
            }
        });

        lmtPopup.show(requireActivity().getSupportFragmentManager(), "");
    }


    /**
     * Only the primary action acts: it opens EasyLoginActivity as a new task and finishes the host
     * activity.
     */
    public void showSessionTimeout(){
        LMTPopup lmtPopup = new LMTPopup("popupSessionTimeout",
                dbManager.getLanguages("sessionTimeOutHeader", "Session Timed Out"),
                dbManager.getLanguages("sessionTimeOut", "Sorry, your session has been timed out. Please log in again."),
                dbManager.getLanguages("ok", "Ok"), "",
                true, true, false, false,
                100, new IndexedClickListener() {
            public void onPrimaryClick(int i) {
                Intent loginIntent = new Intent(getContext(), EasyLoginActivity.class);
                // CLEAR_TASK takes effect only with NEW_TASK; together they clear the back stack,
                // so Back cannot reach the screens behind.
                loginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(loginIntent);
                requireActivity().finish();
            }
            public void onSecondaryClick(int i) {
            }
        });

        lmtPopup.show(requireActivity().getSupportFragmentManager(), "");
    }
}
