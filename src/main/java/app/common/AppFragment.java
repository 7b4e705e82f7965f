/*
 * Base fragment that screens extend to share setup and UI helpers. onCreate builds the vibrator,
 * the Retrofit API service, two preference stores, a loading dialog and an opened DBManager, then
 * restores the saved user from preferences. handleApiResponse reads the server's JSON reply, saves
 * any returned access token and sends failures to the error, server-error or session-timeout
 * popups, each an LMTPopup whose title and button text come from dbManager. Other helpers play one
 * shared MediaPlayer, shake views, capitalize text and wire text watchers to edit fields. Every
 * helper that reads these fields needs onCreate to have run, and the popups need the fragment
 * attached to an activity.
 */
package app.common;

import com.google.gson.Gson;
import util.network.NetworkUtils;
import android.content.Context;

import com.shashank.sony.fancytoastlib.FancyToast;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.ui.util.ShakeAnimator;
import ui.progress.LoadingDialog;
import app.network.ApiClient;
import app.network.ApiService;
import app.util.text.TextUtil;

import com.zalmevel.mblnepal.language.DBManager;
import com.zalmevel.mblnepal.model.UserDetails;
import com.zalmevel.mblnepal.ui.preLogin.EasyLoginActivity;
import com.zalmevel.mblnepal.utils.LMTPopup;

import org.json.JSONException;
import org.json.JSONObject;

public class AppFragment extends Fragment {

    /**
     * Shared by playSound and loadSoundResource; there is one player at a time, and playSound
     * stops and releases the old one before loading the next sound.
     */
    public MediaPlayer soundPlayer;
    public Vibrator vibrator;
    public LoadingDialog progressView;

    public DBManager dbManager;
    public UserDetails userDetails;
    /**
     * prefs is the store named after the app_name string and receives the user JSON and the access
     * token; globalPrefs uses the same name with "Global" appended, so the two stores are
     * separate.
     */
    public SharedPrefsHelper prefs, globalPrefs;

    public ApiService apiService;

    /**
     * Returns true only when "success" reads true (case-insensitive; a JSON boolean true also
     * passes because getString converts it) and, when processToken is set, TokenStatus is absent
     * or true. "success" is required: if it is missing, or the text is not JSON, the method
     * returns false and shows nothing. Any AccessToken is saved before the outcome is decided, so
     * it is stored even on a failed reply.
     */
    public boolean handleApiResponse(String response, boolean processToken, boolean showError){
        String success = "", msg = null, tokenStatus = null, accessToken = null;
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(response);
            success = jsonObject.getString("success");

            // Each optional key is read in its own try, so a missing key leaves only that variable
            // null instead of abandoning the whole parse.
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

            // Saved in Bearer form, so a token "abc" is stored as "Bearer abc".
            if(accessToken != null){
                prefs.editor.putString("userAccessToken", "Bearer " + accessToken);
                // commit writes synchronously, so the token is persisted before any popup appears
                // or the method returns.
                prefs.editor.commit();
            }

            // With showError off, a failed reply skips this block and reaches the token check
            // below: {"success":"false","TokenStatus":"false"} with processToken true still shows
            // the session-timeout popup. With showError on, the error popup wins and TokenStatus
            // is never checked.
            if(!success.equalsIgnoreCase("true") && showError){
                //Error
                if (msg != null) {
                    // The server text is passed through NetworkUtils.localizeMessage with
                    // dbManager before display.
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
            //Treat unreadable response as failure
            return false;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireActivity throws IllegalStateException when there is no host activity; onCreate
        // runs after attachment, so the call is valid here.
        vibrator = (Vibrator) requireActivity().getSystemService(Context.VIBRATOR_SERVICE);
        apiService = ApiClient.createRetrofit().create(ApiService.class);

        prefs = new SharedPrefsHelper(getContext(), getString(com.karumi.dexter.R.string.app_name));
        globalPrefs = new SharedPrefsHelper(getContext(), getString(com.karumi.dexter.R.string.app_name) + "Global");

        progressView = new LoadingDialog(requireActivity());
        dbManager = new DBManager(getContext());
        // Every popup helper reads its texts through dbManager, so calling one before this line
        // would hit a null field.
        dbManager.open();

        // Runs last because it reads from prefs, which is created above.
        loadUserDetails();
    }

    public void loadUserDetails(){
        // Gson returns null for the empty default, so userDetails is null when no user JSON has
        // been saved.
        String userJson = prefs.prefs.getString("userDetails", "");
        userDetails = new Gson().fromJson(userJson, UserDetails.class);
    }

    public void showToast(String msg, int duration){
        // duration and the other arguments are forwarded to FancyToast unchanged, using the
        // fragment's context.
        FancyToast.makeText(getContext(), msg, 0, duration, false).show();
    }

    public void showInternetError() {
        // Each text is fetched with a key plus an English default; both click callbacks are empty,
        // so the popup starts no further action.
        LMTPopup lmtPopup = new LMTPopup("popupInternet", dbManager.getLanguages("internetUnreach", "Can't reach the Internet") , dbManager.getLanguages("noInternetAlert", "Seems like you're offline. Please check your internet connection."), dbManager.getLanguages("ok", "Ok"), "",
                true, true, false, false,
                100, new IndexedClickListener() {
            public void onPrimaryClick(int i) {
            }
            public void onSecondaryClick(int i) {
            }
        });

        // Shown through the host activity's support FragmentManager with an empty tag.
        lmtPopup.show(requireActivity().getSupportFragmentManager(), "");
    }

    /**
     * Only index 0 is upper-cased: "hello" becomes "Hello", but " hi" stays " hi" because its
     * first character is a space. Blank or empty input is returned unchanged, and str must not be
     * null.
     */
    public String capitalizeFirst(String str){
        if(str.trim().length()>0){
            StringBuilder stringBuilder = new StringBuilder(str);
            stringBuilder.setCharAt(0, Character.toUpperCase(stringBuilder.charAt(0)));
            return stringBuilder.toString();
        } else {
            return str;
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
     * Only the primary action does anything: it opens EasyLoginActivity as a fresh task and
     * finishes the host activity.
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
                // CLEAR_TASK works only together with NEW_TASK; the pair removes every existing
                // activity in the task, so Back cannot return to the logged-in screens.
                loginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(loginIntent);
                requireActivity().finish();
            }
            public void onSecondaryClick(int i) {
            }
        });

        lmtPopup.show(requireActivity().getSupportFragmentManager(), "");
    }

    /**
     * Maps a sound key to its raw resource and replaces soundPlayer with the player from
     * MediaPlayer.create, which comes back already prepared. A key not listed leaves soundPlayer
     * as it was.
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
     * A request made while a sound is playing is dropped; it neither queues nor interrupts.
     * Otherwise any old player is stopped and released, then the requested sound is loaded and
     * started.
     */
    public void playSound(final Context context, final String soundName){
        if(soundPlayer != null){
            if (soundPlayer.isPlaying()) {
                return;
            } else {
                //Stop any song playing
                try{
                    // release frees the player's native resources before the reference is cleared;
                    // the try keeps a failed stop from blocking the new sound.
                    soundPlayer.stop();
                    soundPlayer.release();
                    soundPlayer = null;
                } catch (Exception e){
                    e.printStackTrace();
                }
                loadSoundResource(context, soundName);
                soundPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    public void onPrepared(MediaPlayer mediaPlayer) {
                        mediaPlayer.start();
                    }
                });
                // The player from MediaPlayer.create is already prepared, so start begins playback
                // here.
                soundPlayer.start();

            }

        } else {
            loadSoundResource(context, soundName);
            soundPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                public void onPrepared(MediaPlayer mediaPlayer) {
                    mediaPlayer.start();
                }
            });
            soundPlayer.start();
        }
    }

   public void shakeView(View v) {
        // Passes the offsets -15 and 15, the darkGrey colour resource id and Color.RED to
        // ShakeAnimator, then plays it at once.
        ShakeAnimator animator = new ShakeAnimator(v, -15, 15, com.zalmevel.mblnepal.R.color.darkGrey , Color.RED);
        animator.playAnimation();
    }

    /**
     * tv is shown while et holds text and hidden otherwise; INVISIBLE keeps its layout space, so
     * neighbours do not shift. The watcher fires only on later edits, so tv keeps its current
     * state until the first change.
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
     * The label follows the same rule as bindClearVisibility, but iv uses GONE when the field is
     * empty, so it also gives up its layout space.
     */
    public void bindPasswordToggle(final EditText et, final TextView tv, final ImageView iv){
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
                    iv.setVisibility(View.VISIBLE);
                } else {
                    tv.setVisibility(View.INVISIBLE);
                    iv.setVisibility(View.GONE);
                }
            }
        });

        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Compares with the shared PasswordTransformationMethod instance: a masked field
                // switches to HideReturnsTransformationMethod, which shows the characters, and any
                // other state returns to masked.
                if(et.getTransformationMethod().equals(PasswordTransformationMethod.getInstance())){
                    et.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    et.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // Places the caret after the last character once the transformation has been
                // swapped.
                TextUtil.moveCursorToEnd(et);
            }
        });
    }

    /**
     * msg is shown as given; only the title and button text come from dbManager.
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
}
