/*
 * Handles the Dexter result for the permission request made by BusinessPhotoPicker.onGalleryClick
 * and opens the ImagePicker gallery on BusinessProfileFragment, which then receives the picked
 * image.
 */
package business.profile.picture;

import com.github.dhaval2404.imagepicker.ImagePicker;
import androidx.annotation.NonNull;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.zalmevel.mblnepal.ui.sideMenu.sideMenuPages.profileBusiness.BusinessProfileFragment;

import app.ui.util.AmountFormatter;

import java.util.List;

/**
 * Class to open out the functions within app to open gallery when a certain action
 * is performed on Picker
 */

public class BusinessGalleryPermissionListener implements MultiplePermissionsListener {

    public final BusinessProfileFragment fragment;

    public BusinessGalleryPermissionListener(BusinessProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPermissionsChecked(@NonNull MultiplePermissionsReport report) {
        // That request holds both camera and storage, so both must be granted before the gallery
        // opens; a permanent denial opens app settings and a one-time denial does nothing.
        if (report.areAllPermissionsGranted()) {
            ImagePicker.Builder imagePicker = new ImagePicker.Builder(fragment);
            // The image is cropped, kept within 256 KB and capped at 300 by 300 pixels.
            imagePicker.crop();
            imagePicker.compress(256);
            imagePicker.maxResultSize(300, 300);
            imagePicker.galleryOnly();
            imagePicker.start();
        } else if (report.isAnyPermissionPermanentlyDenied()) {
            AmountFormatter.openAppSettings(fragment.requireActivity(),100);
        }
    }

    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
        // Resumes the request without showing a rationale of its own.
        token.continuePermissionRequest();
    }
}
