package profile.picture;

import android.Manifest;

import com.karumi.dexter.Dexter;
import com.zalmevel.mblnepal.ui.sideMenu.sideMenuPages.profile.ProfileFragment;
import com.zalmevel.mblnepal.utils.LMTImagePickerBottomSheet;

/**
 * Class to list out the functionalities available when user interacts
 * with the LMTImagePickerBottomSheet dialog
 */

public class ProfilePhotoPicker implements LMTImagePickerBottomSheet.PickerListener {

    public final ProfileFragment fragment;

    public ProfilePhotoPicker(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCameraClick() {
        // Camera asks for camera and storage permissions; gallery asks for storage only.
        // The listener passed in decides which source opens.
        Dexter.withActivity(fragment.requireActivity())
                .withPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .withListener(new CameraPermissionListener(fragment)).check();
    }

    @Override
    public void onGalleryClick() {
        Dexter.withActivity(fragment.requireActivity())
                .withPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .withListener(new GalleryPermissionListener(fragment)).check();
    }

    /**
     * Cancel takes no action here.
     */
    @Override
    public void onCancelClick() {

    }

}
