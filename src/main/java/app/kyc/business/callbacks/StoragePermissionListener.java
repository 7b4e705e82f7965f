/*
 * Dexter listener for a multi-permission request from the business KYC activity. It reacts to the
 * outcome, and it lets the request go on when a rationale would be due.
 */
package app.kyc.business.callbacks;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.zalmevel.mblnepal.ui.sideMenu.sideMenuPages.kycBusiness.businessOnboarding.FillBusinessKycActivity;

import app.ui.util.AmountFormatter;

import java.util.List;

public class StoragePermissionListener implements MultiplePermissionsListener {

    private final FillBusinessKycActivity activity;

    public StoragePermissionListener(
            FillBusinessKycActivity activity
    ) {
        this.activity = activity;
    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport report) {
        // When every requested permission is granted it calls captureImageFromCamera. If any is
        // permanently denied it calls AmountFormatter.openAppSettings with 100. A plain denial
        // does nothing.
        if (report.areAllPermissionsGranted()) {
            FillBusinessKycActivity.captureImageFromCamera(activity);
        } else if (report.isAnyPermissionPermanentlyDenied()) {
            AmountFormatter.openAppSettings(activity, 100);
        }
    }

    @Override
    public void onPermissionRationaleShouldBeShown(
            List<PermissionRequest> permissions,
            PermissionToken token
    ) {
        // No rationale is shown; the request goes straight on to the system prompt.
        token.continuePermissionRequest();
    }
}
