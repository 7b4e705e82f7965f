/*
 * Completes the KYC video upload on KycRecordVideoActivity. Both outcomes first lift the back
 * block and hide the overlay view. On success the response goes to handleResponse; if it is
 * accepted, the user's KYC status becomes Pending and uploaded becomes True. The details are then
 * saved, and a popup offers a single Ok that restarts HomeActivity as a new task and finishes this
 * screen. On failure the submit button returns, the progress layout hides and the session-timeout
 * popup appears.
 */
package app.kyc.submission;

import android.content.Intent;
import android.view.View;

import com.zalmevel.mblnepal.ui.home.HomeActivity;
import com.zalmevel.mblnepal.ui.sideMenu.sideMenuPages.kyc.kycSubmission.KycRecordVideoActivity;
import com.zalmevel.mblnepal.utils.LMTPopup;

import app.common.IndexedClickListener;
import app.ui.util.FileUploader;
import com.google.gson.JsonObject;

// Handles success and failure of the KYC video upload.
public class VideoUploadCallback implements FileUploader.UploadListener {

    public final KycRecordVideoActivity activity;
    // also read as view, by FileUploader
    public final KycRecordVideoActivity view;

    public VideoUploadCallback(KycRecordVideoActivity activity) {
        this.activity = activity;
        this.view = activity;
    }

    @Override
    public void onUploadSuccess(JsonObject basicResponse) {
        activity.isBackBlocked=false;
        activity.fakeView.setVisibility(View.GONE);
        // Progress is set to 100% before the response is checked, so it shows even if
        // handleResponse rejects the response.
        activity.tvCurrentUploaded.setText("100%");
        if (activity.handleResponse(basicResponse.toString(), true, false)) {
            activity.userDetails.setKYCStatus("Pending");
            activity.userDetails.setKYCUploaded("True");
            activity.saveUserDetails(activity.userDetails);
            LMTPopup popupSuccess = new LMTPopup("popupSuccess", activity.dbManager.getLanguages("uploadingCompleteHeader", "KYC Details Submitted"),
                    activity.dbManager.getLanguages("uploadingCompleteMessage", "Thank you. Your profile will be verified soon. Please check back later."), activity.dbManager.getLanguages("ok", "Ok"), "", true, true, false, false, 100, new IndexedClickListener() {
                @Override
                public void onPrimaryClick(int requestID) {
                    Intent intent = new Intent(activity.getApplicationContext(), HomeActivity.class);
                    // CLEAR_TASK with NEW_TASK removes the existing activities, so HomeActivity
                    // becomes the task root and back cannot return to the KYC screens.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK |
                            Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(intent);
                    activity.finish();
                }

                @Override
                public void onSecondaryClick(int requestID) {

                }
            });
            popupSuccess.show(activity.getSupportFragmentManager(), "");
        } else {
            // A rejected response is passed to handleResponse again, this time with the third
            // argument true.
            activity.handleResponse(basicResponse.toString(), true, true);
        }
    }

    @Override
    public void onUploadFailure(JsonObject basicResponse) {
        activity.isBackBlocked=false;
        activity.fakeView.setVisibility(View.GONE);
        activity.tvSubmit.setVisibility(View.VISIBLE);
        activity.llProgress.setVisibility(View.GONE);
        // The failure response is not inspected; every failure ends in this popup.
        activity.showSessionTimeoutPopup();
    }
}
