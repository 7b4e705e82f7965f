package app.common;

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

public class BaseFragment extends c.o.d.c_2 {

    public MediaPlayer soundPlayer;
    public Vibrator vibrator;
    public LoadingDialog progressView, overlayView;

    public DBManager dbManager;
    public UserDetails userDetails;
    public SharedPrefsHelper prefs;

    public ApiService apiService;

    @Override
    public void D0(Bundle savedInstanceState) {
        super.D0(savedInstanceState);

        vibrator = (Vibrator) R().getSystemService(Context.VIBRATOR_SERVICE);
        apiService = ApiClient.createRetrofit().b(ApiService.class);
        prefs = new SharedPrefsHelper(d0(), o0(com.karumi.dexter.R.string.app_name));
        d0().getSharedPreferences(o0(com.karumi.dexter.R.string.app_name) + "Global", Context.MODE_PRIVATE).edit();

        progressView = new LoadingDialog(R());
        overlayView = new LoadingDialog(R(), 0);

        dbManager = new DBManager(d0());
        dbManager.open();

        loadUserDetails();
    }

    public void loadUserDetails(){
        String userJson = prefs.prefs.getString("userDetails", "");
        userDetails = new f.g.d.j_2().b(userJson, UserDetails.class);
    }

    public String getUserType(){
        Boolean isMerchant = prefs.prefs.getBoolean("isMerchantLogged", false);

        return isMerchant? "Merchant" : "Customer";
    }

    public void saveUserDetails(UserDetails userDetails){
        String userJson = new f.g.d.j_2().f(userDetails);
        prefs.editor.putString("userDetails", userJson);
        prefs.editor.commit();
        loadUserDetails();
    }

    public boolean handleApiResponse(String response, boolean processToken, boolean showError){
        String success = "", msg = null, tokenStatus = null, accessToken = null;
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(response);
            success = jsonObject.getString("success");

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
                prefs.editor.putString("userAccessToken", "Bearer " + accessToken);
                prefs.editor.commit();
            }

            if(!success.equalsIgnoreCase("true") && showError){
                //Error
                if (msg != null) {
                    showErrorPopup(f.g.c.v.h_2.z(dbManager, msg));
                } else {
                    showServerError();
                }
                return false;
            } else{
                if(processToken){
                    //Check if session is valid
                    if(!tokenStatus.equalsIgnoreCase("true")){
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
            //Assume true in exception
            return true;
        }
    }

    public void blinkView(final View v){
        v.setVisibility(View.GONE);

        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {

                v.setVisibility(View.VISIBLE);

            }
        }, 1);
    }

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

    public String ensurePlusPrefix(String str){
        if(!str.contains("+")){
            return TextUtil.concatTwoStrings("+", str);
        } else {
            return str;
        }
    }

    public void hideKeyboard(View v){
        try{
            InputMethodManager imm = (InputMethodManager) R().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    public boolean isNumeric(String strNum) {
        try {
            Double.parseDouble(strNum);
        } catch (Exception nfe) {
            return false;
        }
        return true;
    }

    public void playSound(final Context context, final String soundName){
        if(soundPlayer != null){
            if (soundPlayer.isPlaying()) {
                return;
            } else {
                //Stop any song playing
                try{
                    soundPlayer.stop();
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

            }

        } else {
            loadSoundResource(context, soundName);
            soundPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                public void onPrepared(MediaPlayer mediaPlayer) {
                    mediaPlayer.start();
                }
            });
        }
    }

    public String formatAmount(String amount){
        try {
            String trimmed = amount.replaceAll("\\.0$", "")
                    .replaceAll("\\.00$", "")
                    .replaceAll("\\.000$", "")
                    .replaceAll("\\.0000$", "");

            DecimalFormat formatter = new DecimalFormat("#,###.##");
            return formatter.format(Double.parseDouble(trimmed)).replaceAll("\\.0$", "")
                    .replaceAll("\\.00$", "")
                    .replaceAll("\\.000$", "")
                    .replaceAll("\\.0000$", "");
        } catch (Exception e){
            e.printStackTrace();
        }

        return amount.replaceAll("\\.0$", "")
                .replaceAll("\\.00$", "")
                .replaceAll("\\.000$", "")
                .replaceAll("\\.0000$", "");
    }

    public void shakeView(View v) {
        ShakeAnimator animator = new ShakeAnimator(v, -15, 15, com.zalmevel.mblnepal.R.color.darkGrey , Color.RED);
        animator.playAnimation();
    }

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

    public void showErrorPopup(String msg){
        LMTPopup lmtPopup = new LMTPopup("popupError", dbManager.getLanguages("error", "Error"), msg , dbManager.getLanguages("ok", "Ok"), "",
                true, true, false, false,
                100, new IndexedClickListener() {
            public void onPrimaryClick(int i) {
            }
            public void onSecondaryClick(int i) {
            }
        });

        lmtPopup.z1(R().k(), "");
    }

    public void showInternetError() {
        LMTPopup lmtPopup = new LMTPopup("popupInternet", dbManager.getLanguages("internetUnreach", "Can't reach the Internet") , dbManager.getLanguages("noInternetAlert", "Seems like you're offline. Please check your internet connection."), dbManager.getLanguages("ok", "Ok"), "",
                true, true, false, false,
                100, new IndexedClickListener() {
            public void onPrimaryClick(int i) {
            }
            public void onSecondaryClick(int i) {
            }
        });

        lmtPopup.z1(R().k(), "");
    }

    public void showApiMessage(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            String message = jsonObject.getString("message");

            if(message!=null){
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

        lmtPopup.z1(R().k(), "");
    }


    public void showSessionTimeout(){
        LMTPopup lmtPopup = new LMTPopup("popupSessionTimeout",
                dbManager.getLanguages("sessionTimeOutHeader", "Session Timed Out"),
                dbManager.getLanguages("sessionTimeOut", "Sorry, your session has been timed out. Please log in again."),
                dbManager.getLanguages("ok", "Ok"), "",
                true, true, false, false,
                100, new IndexedClickListener() {
            public void onPrimaryClick(int i) {
                Intent loginIntent = new Intent(d0(), EasyLoginActivity.class);
                loginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                q1(loginIntent);
                R().finish();
            }
            public void onSecondaryClick(int i) {
            }
        });

        lmtPopup.z1(R().k(), "");
    }
}
