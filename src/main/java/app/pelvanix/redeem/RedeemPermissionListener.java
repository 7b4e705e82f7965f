package app.pelvanix.redeem;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.zalmevel.mblnepal.ui.home.bottomTabs.virtualCards.redeem.RedeemFragment;

import java.util.List;

/**
 * Opens the gallery for a Pelvanix QR image once camera and storage access are granted.
 */
public class RedeemPermissionListener implements MultiplePermissionsListener {

    public final RedeemFragment fragment;

    public RedeemPermissionListener(RedeemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport report) {
        // Any denial leaves the picker closed.
        if (report.areAllPermissionsGranted()) {
            RedeemFragment.openGallery(fragment);
        }
    }

    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
        token.continuePermissionRequest();
    }
}
