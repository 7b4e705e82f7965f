/*
 * Records a short video after the address and document screens, whose values arrive as intent
 * extras, and shows upload progress for the submission. isRecording and isRecordingFinished form
 * three states: idle, recording, and finished. startClick moves between them, tvCancelClick
 * returns to idle or closes the screen, and onBackPressed cancels an active take. While recording,
 * updateTimer runs a one-second Handler chain that stops the take after ten ticks; onStop cuts the
 * chain and onStart resumes it. The acknowledgement text gets clickable, colored Terms and Privacy
 * spans. Upload progress comes in through setUploadProgress and updateUploadProgress, which maps
 * two uploads onto a single 0–100 bar.
 */
package com.zalmevel.mblnepal.ui.sideMenu.sideMenuPages.kyc.kycSubmission;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.camera.view.CameraView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.karumi.dexter.Dexter;
import com.zalmevel.mblnepal.R;
import com.zalmevel.mblnepal.model.DynamicViewsModel;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import app.kyc.submission.CameraPermissionListener;
import app.kyc.submission.PrivacyClickableSpan;
import app.kyc.submission.TermsClickableSpan;
import app.common.BaseActivity;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class KycRecordVideoActivity extends BaseActivity {

    /**
     * Filled once in onCreate from the intent extras of the earlier screens. A missing extra
     * leaves the field null.
     */
    public String address1;
    public String address2;
    public String city;
    public String state;
    public String email;
    public String zipCode;
    public String countryCode;
    public String frontImagePath;
    public String backImagePath;

    @BindView(R.id.llBottomFirst)
    public LinearLayout llBottomFirst;
    @BindView(R.id.llBottomSecond)
    public LinearLayout llBottomSecond;
    @BindView(R.id.cameraKitView)
    public CameraView cameraKitView;
    @BindView(R.id.imgVideoRecord)
    public ImageView imgVideoRecord;
    @BindView(R.id.imgRecording)
    public ImageView imgRecording;
    @BindView(R.id.tvTimer)
    public TextView tvTimer;
    @BindView(R.id.previewView)
    public ImageView previewView;
    @BindView(R.id.playButton)
    public ImageView playButton;
    @BindView(R.id.llText)
    public LinearLayout llText;
    @BindView(R.id.tvCancel)
    public TextView tvCancel;
    @BindView(R.id.tvContinue)
    public TextView tvContinue;

    @BindView(R.id.tvSubmit)
    public TextView tvSubmit;
    @BindView(R.id.tvCurrentUploaded)
    public TextView tvCurrentUploaded;


    @BindView(R.id.fakeView)
    public View fakeView;

    @BindView(R.id.tvReadText)
    public TextView tvReadText;
    @BindView(R.id.tvKycReadHint)
    public TextView tvKycReadHint;
    @BindView(R.id.tvAcknowledgeMessage)
    public TextView tvAcknowledgeMessage;

    @BindView(R.id.cbAcknowledge)
    public CheckBox cbAcknowledge;

    @BindView(R.id.progressBarHorizontal)
    public ProgressBar progressBarHorizontal;
    @BindView(R.id.tvUploadingHint)
    public TextView tvUploadingHint;

    @BindView(R.id.llProgress)
    public LinearLayout llProgress;

    public String videoPath;

    /**
     * Both false means idle; isRecording means a take is running; isRecordingFinished alone means
     * a take is waiting to be continued or retaken.
     */
    public boolean isRecording = false;
    public boolean isRecordingFinished = false;
    /**
     * Counts timer ticks in the current take. It reaches 10 when the automatic stop fires.
     */
    public int timerSeconds = 0;
    public Animation blinkAnimation;
    public Handler timerHandler;
    public ArrayList<DynamicViewsModel> documentDetails;
    // Also read under these names: documentFields is documentDetails, zip is zipCode and countryId
    // is countryCode; the submit handler keeps its upload state in the three flags.
    public ArrayList<DynamicViewsModel> documentFields;
    public String zip;
    public String countryId;
    public boolean isSubmitting;
    public boolean isUploadComplete;
    public boolean isUploading;
    public String documentId;
    /**
     * While true, back presses outside recording are ignored.
     */
    public boolean isBackBlocked=false;

    /**
     * State for the two-phase progress mapping in updateUploadProgress. The bar covers the first
     * upload as 0–10% and the second as 10–100%.
     */
    public boolean isFirstUploadPhase = true;
    public boolean isUploadHalfwayMarked = false;
    public int uploadPercent = 0;

    @Override
    public void onBackPressed() {
        // A back press during recording discards the take in the same way as Cancel, instead of
        // leaving the screen.
        if (isRecording) {
            tvCancelClick();
        } else {
            if (!isBackBlocked)
                getOnBackPressedDispatcher().onBackPressed();
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record_kyc_video);
        ButterKnife.bind(this);


        address1 = getIntent().getStringExtra("intentAddress1");
        address2 = getIntent().getStringExtra("intentAddress2");
        city = getIntent().getStringExtra("intentCity");
        state = getIntent().getStringExtra("intentState");
        email = getIntent().getStringExtra("intentEmail");
        zipCode = getIntent().getStringExtra("intentZip");
        countryCode = getIntent().getStringExtra("intentCountryCode");

        frontImagePath = getIntent().getStringExtra("intentImageFront");
        backImagePath = getIntent().getStringExtra("intentImageBack");

        documentDetails = getIntent().getParcelableArrayListExtra("intentDocumentDetails");
        // The intentDocumentId extra must be present, because toString is called on it directly.
        documentId = getIntent().getExtras().get("intentDocumentId").toString();
        // This second read replaces the Parcelable list read two lines above with the same extra,
        // cast from the Bundle.
        documentDetails = (ArrayList<DynamicViewsModel>) getIntent().getExtras().get("intentDocumentDetails");
        documentId = getIntent().getExtras().get("intentDocumentId").toString();
        documentFields = documentDetails;
        zip = zipCode;
        countryId = countryCode;

        // Every take uses this one cache path, so a retake replaces the previous file.
        videoPath = getCacheDir() + "/remitapkyc.mp4";


        // Camera, and storage on older platform versions, must already be granted when the screen
        // opens. If either is missing,
        // a toast is shown for each and the screen closes. Audio is requested only when recording
        // starts.
        boolean isAllPermitted = true;
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            isAllPermitted = false;
            Toast.makeText(getApplicationContext(), "Please grand camera permissions from settings", Toast.LENGTH_SHORT).show();
        }
        // The storage check applies only below Android 10 (API 29).
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            isAllPermitted = false;
            Toast.makeText(getApplicationContext(), "Please grand storage permissions from settings", Toast.LENGTH_SHORT).show();
        }
        // finish does not return early, so the text setup below still runs before the screen
        // closes.
        if (isAllPermitted)
            cameraKitView.bindToLifecycle(this);
        else
            finish();


        tvReadText.setText(dbManager.getLanguages("kycReadText", "Hi, my name is (YOUR NAME), and I'm holding my uploaded ID."));
        tvKycReadHint.setText(dbManager.getLanguages("kycReadHint", "Please say aloud the yellow text while recording. Press the stop button when you're done."));

        tvCancel.setText(dbManager.getLanguages("cancel", "Cancel"));
        tvContinue.setText(dbManager.getLanguages("continueStr", "Continue"));


        tvAcknowledgeMessage.setText(dbManager.getLanguages("kycAgreeTerms", "I acknowledge and confirm that I have read, understood and accepted the Terms of Use and Privacy Policy"));


        // The localized phrases are compiled as regular expressions, so any regex characters in
        // them act as pattern syntax.
        Pattern termsPattern = Pattern.compile(dbManager.getLanguages("termsHyperlink", "Terms of Use"));
        Pattern privacyPattern = Pattern.compile(dbManager.getLanguages("policyHyperlink", "Privacy Policy"));

        // Matching runs on the same localized text that is set on the view, so the match offsets
        // line up with the spannable.
        Matcher termsMatcher = termsPattern.matcher(dbManager.getLanguages("kycAgreeTerms", "I acknowledge and confirm that I have read, understood and accepted the Terms of Use and Privacy Policy"));
        Matcher privacyMatcher = privacyPattern.matcher(dbManager.getLanguages("kycAgreeTerms", "I acknowledge and confirm that I have read, understood and accepted the Terms of Use and Privacy Policy"));


        tvAcknowledgeMessage.setMovementMethod(LinkMovementMethod.getInstance());
        tvAcknowledgeMessage.setText(dbManager.getLanguages("kycAgreeTerms", "I acknowledge and confirm that I have read, understood and accepted the Terms of Use and Privacy Policy"), TextView.BufferType.SPANNABLE);
        Spannable mySpannable = (Spannable) tvAcknowledgeMessage.getText();


        int termsStart = 0;
        int termsEnd = 0;

        // The last match wins. If a phrase is absent, start and end stay 0. With the English text,
        // Terms of Use covers 72 to 84 and Privacy Policy covers 89 to 103.
        while (termsMatcher.find()) {
            System.out.println("Found love at index " + termsMatcher.start() + " - " + (termsMatcher.end() - 1));
            termsStart = termsMatcher.start();
            termsEnd = termsMatcher.end();
        }

        int policyStart = 0;
        int policyEnd = 0;

        while (privacyMatcher.find()) {
            System.out.println("Found love at index " + privacyMatcher.start() + " - " + (privacyMatcher.end() - 1));
            policyStart = privacyMatcher.start();
            policyEnd = privacyMatcher.end();
        }

        // Any exception from span setup is printed and leaves the message as plain text.
        try {
            mySpannable.setSpan(new TermsClickableSpan(this), termsStart, termsEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // Merchant logins color the links with the merchant primary color; other logins use
            // the standard primary color.
            if (prefs.sharedPreferences.getBoolean("isMerchantLogged", false)) {
                ForegroundColorSpan blue2Span = new ForegroundColorSpan(this.getColor(R.color.colorPrimaryMerchant));
                mySpannable.setSpan(blue2Span, termsStart, termsEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                ForegroundColorSpan blueSpan = new ForegroundColorSpan(this.getColor(R.color.colorPrimary));
                mySpannable.setSpan(blueSpan, termsStart, termsEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            }


            mySpannable.setSpan(new PrivacyClickableSpan(this), policyStart, policyEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


            if (prefs.sharedPreferences.getBoolean("isMerchantLogged", false)) {
                ForegroundColorSpan blue2Span = new ForegroundColorSpan(this.getColor(R.color.colorPrimaryMerchant));
                mySpannable.setSpan(blue2Span, policyStart, policyEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                ForegroundColorSpan blueSpan = new ForegroundColorSpan(this.getColor(R.color.colorPrimary));


                mySpannable.setSpan(blueSpan, policyStart, policyEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            }

            tvAcknowledgeMessage.setText(mySpannable);

        } catch (Exception e) {
            e.printStackTrace();
        }


    }
    @OnClick(R.id.imgVideoRecord)
    public void startClick() {
        // Stop branch: the view switches from the camera to a preview with Continue and Try Again.
        if (isRecording) {


            toggleBlinkAnimation(false);

            vibrator.vibrate(50);
            playSound(getApplicationContext(), "soundToggleAction");

            isRecording = false;
            cameraKitView.stopRecording();

            cameraKitView.setVisibility(View.GONE);
            previewView.setVisibility(View.VISIBLE);
            playButton.setVisibility(View.VISIBLE);
            tvContinue.setVisibility(View.VISIBLE);
            tvCancel.setText(dbManager.getLanguages("tryAgain", "Try Again"));

            imgVideoRecord.setAlpha(0.4f);
            // Black is shown first, so the preview is never left showing an earlier image while
            // Glide loads.
            previewView.setImageResource(R.color.black);

            try {
                // Both caches are skipped because the path never changes, so a cached frame would
                // show the previous take after a retake.
                Glide.with(getApplicationContext())
                        .load(videoPath)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .thumbnail(0.1f)
                        .placeholder(R.color.black)
                        .error(R.color.black)
                        .into(previewView);
            } catch (Exception e) {
                e.printStackTrace();
            }


            imgVideoRecord.setImageResource(R.mipmap.start_record_icon);
            // In the finished state a further tap on the record button falls through both branches
            // and does nothing, until Try Again resets the state.
            isRecordingFinished = true;

        } else if (!isRecordingFinished) {

            // Start branch: the timer restarts at 00:00 and isRecording is set before the
            // permission check returns, so the timer chain sees an active take.
            toggleBlinkAnimation(true);
            updateTimer(true);
            vibrator.vibrate(50);
            playSound(getApplicationContext(), "soundToggleAction");
            cameraKitView.setVisibility(View.VISIBLE);
            previewView.setVisibility(View.GONE);
            playButton.setVisibility(View.GONE);

            isRecording = true;
            String path = videoPath;
            // Audio is requested only now, together with camera and storage. The result goes to
            // CameraPermissionListener along with the output path.
            Dexter.withActivity(KycRecordVideoActivity.this).withPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO).withListener(new CameraPermissionListener(this, path)).check();


            imgVideoRecord.setImageResource(R.mipmap.stop_record_icon);

        }
    }

    @OnClick(R.id.tvCancel)
    @SuppressLint("UnsafeExperimentalUsageError")
    public void tvCancelClick() {

        // A running or finished take is discarded and the screen returns to idle for a retake.
        // Only from idle does Cancel close the screen.
        if (isRecordingFinished || isRecording) {
            if (isRecording) {
                cameraKitView.stopRecording();
            }
            isRecording = false;
            isRecordingFinished = false;
            tvCancel.setText(dbManager.getLanguages("cancel", "Cancel"));
            cameraKitView.setVisibility(View.VISIBLE);
            llBottomFirst.setVisibility(View.VISIBLE);
            previewView.setVisibility(View.GONE);
            playButton.setVisibility(View.GONE);
            llBottomSecond.setVisibility(View.GONE);
            imgVideoRecord.setAlpha(1.0f);
            imgVideoRecord.setImageResource(R.mipmap.start_record_icon);
            toggleBlinkAnimation(false);
            tvTimer.setText("00:00");

        } else {
            toggleBlinkAnimation(false);
            finish();
        }
    }

    /**
     * Starting creates a new 750 ms fade that reverses and repeats until cancelled. blinkAnimation
     * is null before the first start, and the catch absorbs the exception that stopping then
     * raises.
     */
    public final void toggleBlinkAnimation(boolean startAnim) {

        try {
            if (startAnim) {
                blinkAnimation = new AlphaAnimation(1, 0); // Change alpha from fully visible to invisible
                blinkAnimation.setDuration(750);
                blinkAnimation.setInterpolator(new LinearInterpolator()); // do not alter animation rate
                blinkAnimation.setRepeatCount(Animation.INFINITE); // Repeat animation infinitely
                blinkAnimation.setRepeatMode(Animation.REVERSE); // Reverse animation at the end so the button will fade back in
                imgRecording.startAnimation(blinkAnimation);
            } else
                blinkAnimation.cancel();
        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    /**
     * Shows the current count, increments it, and posts the next tick one second later. A reset
     * shows 00:00; nine later ticks show 00:01 to 00:09; at the tenth tick the count is 10, so
     * startClick stops the take and 00:10 is shown. A reset clears pending ticks first, so only
     * one chain runs.
     */
    public final void updateTimer(boolean reset) {

        try {
            if (reset) {
                timerSeconds = 0;
                toggleBlinkAnimation(true);
                if (timerHandler != null)
                    timerHandler.removeCallbacksAndMessages(null);
                timerHandler = new Handler();
            }
            if (timerSeconds < 10)
                tvTimer.setText("00:0" + timerSeconds);
            else
                tvTimer.setText("00:" + timerSeconds);

            ++timerSeconds;

            // When isRecording is false as the tick fires, the chain ends without posting again.
            // This is how stopping or cancelling stops the timer.
            timerHandler.postDelayed(new Runnable() {
                public void run() {
                    if (isRecording) {

                        if (timerSeconds < 10)
                            updateTimer(false);
                        else {
                            startClick();
                            tvTimer.setText("00:10");
                        }
                    }
                }
            }, 1000);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    // also called as setUploadProgress
    public void setUploadProgress(int progress) {
        updateUploadProgress(progress);
    }

    /**
     * The first upload, with progress from 0 to 100, fills the bar from 0 to 10%. Once it has
     * passed 4, a later value below 4 is taken as the second upload starting, which then fills the
     * bar from 10 to 100%.
     */
    public void updateUploadProgress(int progress) {

        try {
            // A value below 4 after the first upload passed 4 marks the start of the second
            // upload.
            if (isUploadHalfwayMarked && progress < 4) {

                tvUploadingHint.setText("2/2 Uploading video...");
                isFirstUploadPhase = false;
            }


            if (isFirstUploadPhase) {

                // Integer division maps first-phase progress 0–100 onto 0–10. For example, 47
                // gives 4.
                uploadPercent = (((int) (progress / 10)));
                progressBarHorizontal.setProgress(uploadPercent);
                tvCurrentUploaded.setText("" + uploadPercent + "%");
            } else {
                // Second-phase progress is scaled into the remaining 90%. For example, 0 gives 10,
                // 50 gives 55 and 100 gives 100.
                uploadPercent = (int) (10 + (progress * 0.9));


                tvCurrentUploaded.setText("" + uploadPercent + "%");

                progressBarHorizontal.setProgress(uploadPercent);


            }


            // Values up to 4 do not mark the first upload as started. This keeps early low values
            // from triggering the switch to the second phase.
            if (progress > 4 && isFirstUploadPhase) {

                isUploadHalfwayMarked = true;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onStart() {
        // A take that was running when the screen stopped resumes its count from timerSeconds,
        // without a reset.
        super.onStart();
        if (isRecording && timerHandler != null)
            updateTimer(false);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Removes the pending tick so the timer does not run while the screen is stopped. Before
        // the first take timerHandler is null, and the catch absorbs the exception.
        try {
            timerHandler.removeCallbacksAndMessages(null);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }
}
