/*
 * Shows a full-screen alert dialog whose text, icon, button colors and sound depend on a popup
 * type string and on whether the saved session marks a merchant login. onCreateView binds the
 * layout views and translates the texts through DBManager when the message has a translation. It
 * then hides the parts the caller switched off, styles the dialog by type, plays a sound and
 * vibrates, and turns the phrase "Customer Services" in the message into a colored clickable span.
 * onStart sizes the window and applies cancelability, and both buttons dismiss the dialog before
 * reporting actionId to the listener. The single mediaPlayer field is shared by playSound and
 * createPlayer and released in onDestroy.
 */
package com.zalmevel.mblnepal.utils;

import androidx.fragment.app.DialogFragment;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalmevel.mblnepal.R;
import com.zalmevel.mblnepal.language.DBManager;

import app.common.IndexedClickListener;
import app.common.PhoneLinkSpan;
import app.common.SharedPrefsHelper;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LMTPopup extends DialogFragment {

    @BindView(R.id.tvHeading)
    public TextView tvHeading;
    @BindView(R.id.tvMessage)
    public TextView tvMessage;
    @BindView(R.id.tvCancel)
    public TextView tvCancel;
    @BindView(R.id.btnOk)
    public Button btnOk;
    @BindView(R.id.imgBg)
    public ImageView imgBg;

    public DBManager dbManager;
    public SharedPrefsHelper session;
    public MediaPlayer mediaPlayer;
    public Vibrator vibrator;

    /**
     * These values are only read once the view is created; showHeading and cancelable stay
     * mutable, so changing them before onCreateView or onStart respectively still takes effect.
     */
    public final String popupType;
    public final String heading;
    public final String message;
    public final String okText;
    public final String cancelText;
    public final boolean showOk;
    public final boolean showCancel;
    public final int actionId;
    /**
     * Replaced in onCreateView when the language table has a non-empty "customerCareNumber" entry;
     * PhoneLinkSpan receives this fragment and so has access to this public field.
     */
    public String customerCareNumber = "015970555";
    /**
     * Called without a null check by both click handlers, so it must be non-null whenever a button
     * can be tapped.
     */
    public final IndexedClickListener listener;
    public boolean showHeading;
    public boolean cancelable;

    /**
     * Only stores the options; nothing is inflated, translated or played until the fragment's view
     * is created.
     */
    public LMTPopup(String popupType, String heading, String message, String okText, String cancelText, boolean showHeading, boolean showOk, boolean showCancel, boolean cancelable, int actionId, IndexedClickListener listener) {
        this.popupType = popupType;
        this.heading = heading;
        this.message = message;
        this.okText = okText;
        this.cancelText = cancelText;
        this.showHeading = showHeading;
        this.showOk = showOk;
        this.showCancel = showCancel;
        this.cancelable = cancelable;
        this.actionId = actionId;
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.lmt_popup, container, false);
        ButterKnife.bind(this, view);
        // The session supplies the "isMerchantLogged" flag, which defaults to false, so a missing
        // key gives the user styling.
        session = new SharedPrefsHelper(getContext(), getString(R.string.app_name));
        vibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);

        dbManager = new DBManager(getContext());
        dbManager.open();

        // A single lookup on the message, with apostrophes stripped, decides for all four texts:
        // an empty result keeps the raw strings, otherwise heading, OK and cancel text are looked
        // up too, each with its apostrophes left in.
        if (dbManager.getLanguages(message.replaceAll("'", ""), "").isEmpty()) {
            tvHeading.setText(heading);
            tvMessage.setText(message);
            btnOk.setText(okText);
            tvCancel.setText(cancelText);
        } else {
            tvHeading.setText(dbManager.getLanguages(heading, ""));
            tvMessage.setText(dbManager.getLanguages(message, ""));
            btnOk.setText(dbManager.getLanguages(okText, ""));
            tvCancel.setText(dbManager.getLanguages(cancelText, ""));
        }

        // GONE rather than INVISIBLE, so hidden parts take no layout space.
        if (!showOk) {
            btnOk.setVisibility(View.GONE);
        }

        if (!showCancel) {
            tvCancel.setVisibility(View.GONE);
        }

        if (!showHeading) {
            tvHeading.setVisibility(View.GONE);
        }

        // Maps the type string to an index; an unknown type gives -1, which matches no case below,
        // so the layout's default icon stays and no sound plays.
        int checkPopType;
        switch (popupType) {
            case "popupWarning":
                checkPopType = 0;
                break;
            case "popupError":
                checkPopType = 1;
                break;
            case "popupSuccess":
                checkPopType = 2;
                break;
            case "popupVpn":
                checkPopType = 3;
                break;
            case "popupInternet":
                checkPopType = 4;
                break;
            case "popupSessionTimeout":
                checkPopType = 5;
                break;
            default:
                checkPopType = -1;
                break;
        }

        // Warning and success choose merchant or user variants of the icon, OK background and
        // heading color and make the OK text white; error, VPN, internet and session-timeout
        // change only the icon. Success alone uses the transaction sound.
        switch (checkPopType) {
            case 0:
                if (session.prefs.getBoolean("isMerchantLogged", false)) {
                    imgBg.setImageResource(R.drawable.popup_warning_icon_merchant);
                    btnOk.setBackgroundResource(R.drawable.button_border_primary_merchant);
                    tvHeading.setTextColor(getContext().getColor(R.color.colorPrimaryMerchant));
                } else {
                    imgBg.setImageResource(R.drawable.popup_warning_icon_user);
                    btnOk.setBackgroundResource(R.drawable.button_border_primary);
                    tvHeading.setTextColor(getContext().getColor(R.color.colorPrimary));
                }
                btnOk.setTextColor(getContext().getColor(R.color.whiteCommon));
                playSound(getContext(), "soundAlert");
                break;
            case 1:
                imgBg.setImageResource(R.drawable.popup_error_icon);
                playSound(getContext(), "soundAlert");
                break;
            case 2:
                if (session.prefs.getBoolean("isMerchantLogged", false)) {
                    imgBg.setImageResource(R.drawable.popup_success_icon_merchant);
                    btnOk.setBackgroundResource(R.drawable.button_border_primary_merchant);
                    tvHeading.setTextColor(getContext().getColor(R.color.colorPrimaryMerchant));
                } else {
                    imgBg.setImageResource(R.drawable.popup_success_icon_user);
                    btnOk.setBackgroundResource(R.drawable.button_border_primary);
                    tvHeading.setTextColor(getContext().getColor(R.color.colorPrimary));
                }
                btnOk.setTextColor(getContext().getColor(R.color.whiteCommon));
                playSound(getContext(), "soundTransactionSuccessful");
                break;
            case 3:
                imgBg.setImageResource(R.drawable.popup_vpn_icon);
                playSound(getContext(), "soundAlert");
                break;
            case 4:
                imgBg.setImageResource(R.drawable.popup_no_internet_icon);
                playSound(getContext(), "soundAlert");
                break;
            case 5:
                imgBg.setImageResource(R.drawable.popup_time_out_icon);
                playSound(getContext(), "soundAlert");
                break;

        }
        // Runs for every type, unknown ones included, for 50 milliseconds.
        vibrator.vibrate(50);
        // Rebuilds the same text that tvMessage shows, so the phrase search runs on the translated
        // message when a translation exists.
        String newMessage = message;
        if (!dbManager.getLanguages(message.replaceAll("'", ""), "").isEmpty()) {
            newMessage = dbManager.getLanguages(message, "");
        }

        // Only a message containing this exact English phrase gets the link; a translated message
        // without it stays plain text.
        if (newMessage.contains("Customer Services")) {
            try {
                if (!dbManager.getLanguages("customerCareNumber", "").isEmpty()) {
                    customerCareNumber = dbManager.getLanguages("customerCareNumber", "");
                }

                String myTextString = newMessage;
                // Define your search string
                String mSLookFor = "Customer Services";

                // Compile a pattern
                Pattern mSPattern = Pattern.compile(mSLookFor);
                // Find match of pattern
                Matcher mSMatcher = mSPattern.matcher(myTextString);

                int startIndex = 0;
                int endIndex = 0;

                // The movement method lets the clickable span receive taps, and the SPANNABLE
                // buffer type makes getText return a Spannable that spans can be added to.
                tvMessage.setMovementMethod(LinkMovementMethod.getInstance());
                tvMessage.setText(myTextString, TextView.BufferType.SPANNABLE);
                Spannable mySpannable = (Spannable) tvMessage.getText();

                // If the phrase occurs more than once, the loop keeps the indices of the last
                // occurrence, so only that one is linked. For "Call Customer Services", the
                // indices are start 5 and end 22.
                while (mSMatcher.find()) {
                    System.out.println("Found love at index "
                            + mSMatcher.start() + " - " + (mSMatcher.end() - 1));
                    startIndex = mSMatcher.start();
                    endIndex = mSMatcher.end();
                }
                // The link and the color cover the same range, and the color follows the merchant
                // or user primary color used for the heading.
                mySpannable.setSpan(new PhoneLinkSpan(this), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                if (session.prefs.getBoolean("isMerchantLogged", false)) {
                    ForegroundColorSpan foregroundSpan = new ForegroundColorSpan(getContext().getColor(R.color.colorPrimaryMerchant));
                    mySpannable.setSpan(foregroundSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                } else {
                    ForegroundColorSpan foregroundSpan = new ForegroundColorSpan(getContext().getColor(R.color.colorPrimary));
                    mySpannable.setSpan(foregroundSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                tvMessage.setText(mySpannable);


            } catch (Exception e) {
                // On any failure the message stays as set earlier, without the link.
                e.printStackTrace();
            }
        }

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog is null when the fragment is not shown as a dialog, so window setup is skipped
        // then. The transparent background and MATCH_PARENT size let the layout draw its own
        // full-screen backdrop.
        final Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            dialog.setCancelable(cancelable);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The style has to be set here, before the dialog is built, for DialogTheme to apply.
        super.onCreate(savedInstanceState);

        // Create the dialog with the new theme
        setStyle(2, R.style.DialogTheme);
    }

    // Get the correct sound ID
    public final void createPlayer(Context ctx, String sound) {
        // Maps a sound name to a raw resource and stores a new player in mediaPlayer; an
        // unrecognized name returns early and leaves mediaPlayer unchanged.
        int audioId = 0;
        switch (sound) {
            case "soundAlert":
                audioId = R.raw.alert;
                break;
            case "soundAlertOption":
                audioId = R.raw.alert_options;
                break;
            case "soundNotification":
                audioId = R.raw.notification;
                break;
            case "soundPelvanixSuccess":
                audioId = R.raw.pelvanix_success;
                break;
            case "soundRequestQR":
                audioId = R.raw.request_qr;
                break;
            case "soundToggleAction":
                audioId = R.raw.toggle_action;
                break;
            case "soundToggleClose":
                audioId = R.raw.toggle_close;
                break;
            case "soundToggleOpen":
                audioId = R.raw.toggle_open;
                break;
            case "soundTransactionSuccessful":
                audioId = R.raw.transaction_successful;
                break;
            default:
                return;
        }
        mediaPlayer = MediaPlayer.create(ctx, audioId);
    }

    // Play the audio file. Prevent overlapping multiple audio sound playing at the same time sometimes.
    public void playSound(Context ctx, String sound) {
        // A sound that is still playing wins and the new request is dropped. A finished player is
        // stopped and released before createPlayer replaces it, so at most one player is held.
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                return;
            } else {
                try {
                    mediaPlayer.stop();
                    mediaPlayer.release();
                    mediaPlayer = null;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                createPlayer(ctx, sound);
                mediaPlayer.start();
            }
        } else {
            createPlayer(ctx, sound);
            mediaPlayer.start();
        }
    }

    @Override
    public void onDestroy() {
        // Frees the player even if its sound never finished; nulling it lets a later playSound
        // build a fresh one.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }

    @OnClick(R.id.tvCancel)
    public void tvCancelClick() {
        // The dialog is dismissed before the listener runs; cancel reports onSecondaryClick and OK
        // reports onPrimaryClick, both with the actionId given at construction.
        dismiss();
        this.listener.onSecondaryClick(actionId);
    }

    @OnClick(R.id.btnOk)
    public void btnOkClick() {
        dismiss();
        this.listener.onPrimaryClick(actionId);
    }
}
