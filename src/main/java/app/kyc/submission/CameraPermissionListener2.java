/*
 * Handles the camera permission result on the document upload screen: when all permissions are
 * granted it calls KycUploadDocumentActivity.openCamera, and when any is permanently denied it
 * opens the settings dialog.
 */
package app.kyc.submission;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.zalmevel.mblnepal.ui.sideMenu.sideMenuPages.kyc.kycSubmission.KycUploadDocumentActivity;

import app.ui.util.AmountFormatter;

import java.util.List;

// Opens the camera once the requested permissions are granted.
public class CameraPermissionListener2 implements MultiplePermissionsListener {

    public final KycUploadDocumentActivity activity;

    public CameraPermissionListener2(KycUploadDocumentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport report) {
        if (report.areAllPermissionsGranted()) {

            KycUploadDocumentActivity.openCamera(activity);

        } else {
            // A denial that can still be asked again does nothing here, so the user can pick the
            // camera option again to retry.
            if (report.isAnyPermissionPermanentlyDenied()) {
                AmountFormatter.showSettingsDialog(activity, 100);
            }
        }
    }

    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
        // Proceeds without showing a rationale.
        token.continuePermissionRequest();
    }
}
