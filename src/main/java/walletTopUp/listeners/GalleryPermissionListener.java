/*
 * Picks an image from the device gallery once the Dexter library reports that the requested
 * permissions were checked. The result comes back to the fragment's own activity-result handling,
 * under request code 1.
 */
package walletTopUp.listeners;

import android.content.Intent;
import android.provider.MediaStore;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.zalmevel.mblnepal.ui.home.bottomTabs.sendMoney.walletTopUp.WalletTopUpFragment;

import java.util.List;

public class GalleryPermissionListener implements MultiplePermissionsListener {

    public final WalletTopUpFragment fragment;

    public GalleryPermissionListener(WalletTopUpFragment walletTopUpFragment) {
        fragment = walletTopUpFragment;
    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport report) {
        // The picker opens only when every requested permission was granted; any denial does
        // nothing, with no message.
        if (report.areAllPermissionsGranted()) {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            // Request code 1 must match the code the fragment checks when the picked image is
            // returned.
            fragment.startActivityForResult(intent, 1);
        }
    }

    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
        // No rationale is shown; the request simply continues to the system prompt.
        token.continuePermissionRequest();
    }
}
