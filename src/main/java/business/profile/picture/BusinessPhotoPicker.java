package business.profile.picture;

import android.Manifest;

import com.karumi.dexter.Dexter;
import com.zalmevel.mblnepal.ui.sideMenu.sideMenuPages.profileBusiness.BusinessProfileFragment;
import com.zalmevel.mblnepal.utils.LMTImagePickerBottomSheet;

/**
 * Class to show the functionalities available when user interacts
 * with the LMTImagePickerBottomSheet dialog
 */

public class BusinessPhotoPicker implements LMTImagePickerBottomSheet.PickerListener {

    public final BusinessProfileFragment fragment;

    public BusinessPhotoPicker(BusinessProfileFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * will handle when the user selects the camera option within
     * profile picture picker dialog
     */

    @Override
    public void onCameraClick() {
        // Camera asks for the same two permissions as gallery. The listener alone decides which
        // source opens.
        Dexter.withActivity(fragment.requireActivity())
                .withPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .withListener(new BusinessCameraPermissionListener(fragment)).check();
    }

    /**
     * will handle when the user selects the gallery option within
     * profile picture picker dialog
     */


    @Override
    public void onGalleryClick() {
        // The permissions requested are identical to the camera option.
        // BusinessGalleryPermissionListener is what selects the gallery.
        Dexter.withActivity(fragment.requireActivity())
                .withPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .withListener(new BusinessGalleryPermissionListener(fragment)).check();
    }

    /**
     * will handle when the user selects the cancel option within
     * profile picture picker dialog
     */

    @Override
    public void onCancelClick() {

    }

}
