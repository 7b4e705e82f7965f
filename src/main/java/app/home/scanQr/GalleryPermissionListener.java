/*
 * Receives the result of a Dexter multiple-permission request made by the scanner. Only when every
 * requested permission is granted does it open the system image picker from the fragment with
 * request code 1, and the picked image returns to the fragment under that code. If any permission
 * is denied, nothing happens.
 */
package app.home.scanQr;

import android.content.Intent;
import android.provider.MediaStore;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.zalmevel.mblnepal.ui.home.toggle.scanQR.ScanQrFragment;

import java.util.List;

public class GalleryPermissionListener implements MultiplePermissionsListener {

    public final ScanQrFragment fragment;

    public GalleryPermissionListener(ScanQrFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport report) {

        if (report.areAllPermissionsGranted()) {

            Intent intent = new Intent(Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

            fragment.startActivityForResult(intent, 1);
        }
    }

    @Override
    public void onPermissionRationaleShouldBeShown(
            List<PermissionRequest> permissions,
            PermissionToken token) {

        // Continuing the token lets Dexter go on to the system prompt without showing any
        // explanation first.
        token.continuePermissionRequest();
    }
}
