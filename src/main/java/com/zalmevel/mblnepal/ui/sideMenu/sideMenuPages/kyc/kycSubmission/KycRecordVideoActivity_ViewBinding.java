/*
 * Wires the KYC video screen's views and click handlers into KycRecordVideoActivity's fields, and
 * carries the submit logic inside the submit button's listener. The constructor looks up each
 * required view, casts it and stores it on the activity, and gives four of those views debounced
 * click listeners. Submit only proceeds when the acknowledgement box is ticked. It then switches
 * the screen to its uploading state, reads the location from preferences, serializes the document
 * fields, and posts the cached front image, back image and recorded video as one multipart
 * request. Progress and the result of that request go to VideoUploadCallback and UploadCallback.
 * If the box is unticked, submit vibrates and shows the acknowledgement popup instead.
 */
package com.zalmevel.mblnepal.ui.sideMenu.sideMenuPages.kyc.kycSubmission;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.camera.view.CameraView;
import androidx.core.content.FileProvider;

import butterknife.Unbinder;

import com.zalmevel.mblnepal.R;
import com.zalmevel.mblnepal.utils.LMTPopup;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import app.kyc.submission.AcknowledgeListener;
import app.kyc.submission.VideoUploadCallback;
import app.ui.util.FileUploader;
import app.ui.util.UploadCallback;

import java.io.File;
import java.util.ArrayList;

import okhttp3.RequestBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;

import org.json.JSONException;
import org.json.JSONObject;

public class KycRecordVideoActivity_ViewBinding implements Unbinder {
    /**
     * Runs once per bind. Any id missing from the layout makes Utils throw with the quoted field
     * description, so the layout must contain every id looked up here. Each listener closes over
     * the activity parameter and reads its fields only at click time.
     */
    public KycRecordVideoActivity_ViewBinding(KycRecordVideoActivity kycRecordVideoActivity, View view) {
        kycRecordVideoActivity.cameraKitView = Utils.findRequiredViewAsType(view, R.id.camera_view, "field 'cameraKitView'", CameraView.class);
        // The view is found once and used twice: cast into the field and given the listener, so
        // the field and the handler share the same view instance.
        View imgVideoRecordView = Utils.findRequiredView(view, R.id.imgVideoRecord, "field 'imgVideoRecord' and method 'startClick'");
        kycRecordVideoActivity.imgVideoRecord = Utils.castView(imgVideoRecordView, R.id.imgVideoRecord, "field 'imgVideoRecord'", ImageView.class);
        // DebouncingOnClickListener drops a click that follows another debounced click before its
        // reset is posted back on the main thread, so a double tap cannot call startClick twice.
        imgVideoRecordView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                kycRecordVideoActivity.startClick();
            }
        });
        View playButtonView = Utils.findRequiredView(view, R.id.playButton, "field 'playButton' and method 'playButtonClick'");
        kycRecordVideoActivity.playButton = Utils.castView(playButtonView, R.id.playButton, "field 'playButton'", ImageView.class);
        playButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                KycRecordVideoActivity activity = kycRecordVideoActivity;
                if (activity == null) {
                    // throw null raises a NullPointerException.
                    throw null;
                }
                Intent intent = new Intent("android.intent.action.VIEW");
                // The file is turned into a content Uri through the FileProvider with this
                // authority. That authority must match a provider declared for the app, and the
                // provider's paths must cover videoPath, otherwise getUriForFile throws
                // IllegalArgumentException.
                intent.setDataAndType(FileProvider.getUriForFile(activity, "com.zalmevel.mblnepal.provider", new File(activity.videoPath)), "video/*");
                // Flag 1 is FLAG_GRANT_READ_URI_PERMISSION, which lets the chosen player read the
                // content Uri; without it the player cannot open the file.
                intent.addFlags(1);
                activity.startActivity(intent);
            }
        });
        kycRecordVideoActivity.tvReadText = Utils.findRequiredViewAsType(view, R.id.tvReadText, "field 'tvReadText'", TextView.class);
        kycRecordVideoActivity.tvKycReadHint = Utils.findRequiredViewAsType(view, R.id.tvKycReadHint, "field 'tvKycReadHint'", TextView.class);
        View tvCancelView = Utils.findRequiredView(view, R.id.tvCancel, "field 'tvCancel' and method 'tvCancelClick'");
        kycRecordVideoActivity.tvCancel = Utils.castView(tvCancelView, R.id.tvCancel, "field 'tvCancel'", TextView.class);
        tvCancelView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                kycRecordVideoActivity.tvCancelClick();
            }
        });
        View tvContinueView = Utils.findRequiredView(view, R.id.tvContinue, "field 'tvContinue' and method 'tvContinueClick'");
        kycRecordVideoActivity.tvContinue = Utils.castView(tvContinueView, R.id.tvContinue, "field 'tvContinue'", TextView.class);
        tvContinueView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                KycRecordVideoActivity activity = kycRecordVideoActivity;
                // 0 is VISIBLE, 8 is GONE and 4 is INVISIBLE. The second button row replaces the
                // first, and the text block is hidden but keeps its space, so the views around it
                // do not shift.
                activity.llBottomSecond.setVisibility(0);
                activity.llBottomFirst.setVisibility(8);
                activity.llText.setVisibility(4);
            }
        });
        kycRecordVideoActivity.previewView = Utils.findRequiredViewAsType(view, R.id.previewView, "field 'previewView'", ImageView.class);
        RelativeLayout mainLayout = Utils.findRequiredViewAsType(view, R.id.mainLayout, "field 'mainLayout'", RelativeLayout.class);
        kycRecordVideoActivity.llBottomFirst = Utils.findRequiredViewAsType(view, R.id.llBottomFirst, "field 'llBottomFirst'", LinearLayout.class);
        kycRecordVideoActivity.llBottomSecond = Utils.findRequiredViewAsType(view, R.id.llBottomSecond, "field 'llBottomSecond'", LinearLayout.class);
        kycRecordVideoActivity.cbAcknowledge = Utils.findRequiredViewAsType(view, R.id.cbAcknowledge, "field 'cbAcknowledge'", CheckBox.class);
        kycRecordVideoActivity.tvAcknowledgeMessage = Utils.findRequiredViewAsType(view, R.id.tvAcknowledgeMessage, "field 'tvAcknowledgeMessage'", TextView.class);
        ProgressBar progressBar = Utils.findRequiredViewAsType(view, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        kycRecordVideoActivity.progressBarHorizontal = Utils.findRequiredViewAsType(view, R.id.progressBarHorizontal, "field 'progressBarHorizontal'", ProgressBar.class);
        kycRecordVideoActivity.tvTimer = Utils.findRequiredViewAsType(view, R.id.tvTimer, "field 'tvTimer'", TextView.class);
        kycRecordVideoActivity.imgRecording = Utils.findRequiredViewAsType(view, R.id.imgRecording, "field 'imgRecording'", ImageView.class);
        kycRecordVideoActivity.llText = Utils.findRequiredViewAsType(view, R.id.llText, "field 'llText'", LinearLayout.class);
        kycRecordVideoActivity.llProgress = Utils.findRequiredViewAsType(view, R.id.llProgress, "field 'llProgress'", LinearLayout.class);
        kycRecordVideoActivity.tvUploadingHint = Utils.findRequiredViewAsType(view, R.id.tvUploadingHint, "field 'tvUploadingHint'", TextView.class);
        kycRecordVideoActivity.tvCurrentUploaded = Utils.findRequiredViewAsType(view, R.id.tvCurrentUploaded, "field 'tvCurrentUploaded'", TextView.class);
        View tvSubmitView = Utils.findRequiredView(view, R.id.tvSubmit, "field 'tvSubmit' and method 'tvSubmitClick'");
        kycRecordVideoActivity.tvSubmit = Utils.castView(tvSubmitView, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
        tvSubmitView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                KycRecordVideoActivity activity = kycRecordVideoActivity;
                if (activity.cbAcknowledge.isChecked()) {
                    // The state flags and the visibility changes are applied before the request is
                    // built. The screen therefore already shows the progress bar at zero and the
                    // fakeView overlay while the parts and the JSON are being prepared.
                    activity.isSubmitting = true;
                    activity.isUploadComplete = false;
                    activity.tvSubmit.setVisibility(8);
                    activity.llProgress.setVisibility(0);
                    activity.progressBarHorizontal.setProgress(0);
                    activity.isUploading = true;
                    activity.fakeView.setVisibility(0);
                    ArrayList<String> paths = new ArrayList<>();
                    paths.add(activity.frontImagePath);
                    paths.add(activity.backImagePath);
                    paths.add(activity.videoPath);
                    MultipartBody.Part[] parts = new MultipartBody.Part[paths.size()];
                    for (int i = 0; i < paths.size(); i++) {
                        String path = paths.get(i);
                        File file = new File(path);
                        if (i == 2) {
                            RequestBody body = RequestBody.create(MediaType.parse("video/*"), file);
                            parts[i] = MultipartBody.Part.createFormData("DocumentPath", file.getName(), body);
                        } else {
                            RequestBody body = RequestBody.create(MediaType.parse("image/*"), file);
                            parts[i] = MultipartBody.Part.createFormData("DocumentPath", file.getName(), body);
                        }
                    }
                    float latitude;
                    float longitude;
                    // Both coordinates are stored in preferences as strings. The empty default, or
                    // any text Float.parseFloat rejects, lands in the catch, which resets both
                    // values to 0 even if latitude alone parsed. For example, Latitude "27.7" with
                    // Longitude missing sends 0.0 and 0.0.
                    try {
                        latitude = Float.parseFloat(activity.prefs.sharedPreferences.getString("Latitude", ""));
                        longitude = Float.parseFloat(activity.prefs.sharedPreferences.getString("Longitude", ""));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                        latitude = 0.0F;
                        longitude = 0.0F;
                    }
                    JSONObject fieldsJson = new JSONObject();
                    // Each document field becomes one pair keyed by its type name. The value has
                    // every " : " removed, so "Number : 123" becomes "Number123". A repeated type
                    // name overwrites the earlier entry, because JSONObject.put replaces the
                    // existing value.
                    for (int i = 0; i < activity.documentFields.size(); i++) {
                        try {
                            fieldsJson.put(activity.documentFields.get(i).getTypeName(),
                                    activity.documentFields.get(i).getValue().replaceAll(" : ", ""));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    FileUploader uploader = new FileUploader();
                    String accessToken = activity.prefs.sharedPreferences.getString("userAccessToken", "");
                    // documentId and countryId must hold decimal integer text, or Integer.parseInt
                    // throws NumberFormatException.
                    int documentId = Integer.parseInt(activity.documentId);
                    String address1 = activity.address1;
                    String address2 = activity.address2;
                    String city = activity.city;
                    String state = activity.state;
                    String zip = activity.zip;
                    int countryId = Integer.parseInt(activity.countryId);
                    String email = activity.email;
                    // The same VideoUploadCallback instance is set as the uploader's listener and
                    // also handed to UploadCallback, so progress reports and the final result
                    // reach one object.
                    VideoUploadCallback progressListener = new VideoUploadCallback(activity);
                    uploader.listener = progressListener;
                    // The uploaded files are read from fixed names in the cache directory, not
                    // from the activity's path fields. front.png, back.png and remitapkyc.mp4 must
                    // already exist there when submit is pressed.
                    String videoPath = activity.getCacheDir() + "/remitapkyc.mp4";
                    File videoFile = new File(activity.getCacheDir(), "remitapkyc.mp4");
                    ArrayList<String> uploadPaths = new ArrayList<>();
                    uploadPaths.add(activity.getCacheDir() + "/front.png");
                    uploadPaths.add(activity.getCacheDir() + "/back.png");
                    uploadPaths.add(videoPath);
                    MultipartBody.Part[] uploadParts = new MultipartBody.Part[uploadPaths.size()];
                    // Index 2 is the video and indexes 0 and 1 are the two images. Every part uses
                    // the form name DocumentPath with the file's own name, so the server receives
                    // three files under one name in front, back, video order.
                    for (int i = 0; i < uploadPaths.size(); i++) {
                        String path = uploadPaths.get(i);
                        File file = new File(path);
                        if (i == 2) {
                            // the video part reports upload progress
                            FileUploader.ProgressRequestBody videoBody = uploader.new ProgressRequestBody(videoFile);
                            RequestBody.create(MediaType.parse("video/*"), videoFile);
                            uploadParts[i] = MultipartBody.Part.createFormData("DocumentPath", file.getName(), videoBody);
                        } else {
                            RequestBody body = RequestBody.create(MediaType.parse("image/*"), file);
                            uploadParts[i] = MultipartBody.Part.createFormData("DocumentPath", file.getName(), body);
                        }
                    }
                    // After toString, all backslashes and double quotes are stripped, so
                    // {"Number":"123"} is sent as {Number:123}.
                    String fieldsText = fieldsJson.toString().replaceAll("\\\\", "").replaceAll("\"", "");
                    // enqueue runs the request asynchronously. The click handler returns at once,
                    // and the outcome arrives later through UploadCallback.
                    uploader.apiService.submitDocumentForVerification(accessToken, documentId, uploadParts, address1, address2, city, state, zip, countryId, email, latitude, longitude, fieldsText)
                            .enqueue(new UploadCallback(uploader, progressListener));
                } else {
                    // With the box unticked, the device vibrates for 50 ms and a warning popup
                    // appears with localized texts and English fallbacks. The popup's outcome goes
                    // to AcknowledgeListener.
                    activity.vibrator.vibrate(50L);
                    new LMTPopup("popupWarning", activity.dbManager.getLanguages("info", "Info"),
                            activity.dbManager.getLanguages("kycAgreeTerms",
                            "I acknowledge and confirm that I have read, understood and accepted the Terms of Use and Privacy Policy"),
                            activity.dbManager.getLanguages("accept", "Accept"), activity.dbManager.getLanguages("cancel", "Cancel"),
                            true, true, true, false, 100, new AcknowledgeListener(activity)).show(activity.getSupportFragmentManager(), "");
                }
            }
        });
        // fakeView is bound last, but the submit listener reads it only when clicked, and by then
        // this assignment has run.
        kycRecordVideoActivity.fakeView = Utils.findRequiredView(view, R.id.fakeView, "field 'fakeView'");
    }

    /**
     * Nothing is released here, so the bound fields and listeners stay on the activity.
     */
    @Override
    public void unbind() {
    }
}
