/*
 * Routes the image source chosen in the picker sheet to KycUploadDocumentActivity: camera and
 * gallery clicks each call the matching static permission-request method with the stored activity.
 */
package app.kyc.submission;

import com.zalmevel.mblnepal.ui.sideMenu.sideMenuPages.kyc.kycSubmission.KycUploadDocumentActivity;
import com.zalmevel.mblnepal.utils.LMTImagePickerBottomSheet.PickerListener;

// Requests the permissions for the image source picked in the bottom sheet.
public class ImagePickerListener implements PickerListener {

    public final KycUploadDocumentActivity activity;

    public ImagePickerListener(KycUploadDocumentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCameraClick() {
        KycUploadDocumentActivity.requestCameraPermissions(activity);
    }

    @Override
    public void onGalleryClick() {
        KycUploadDocumentActivity.requestGalleryPermissions(activity);
    }

    /**
     * Cancelling makes no call, so no permission is requested.
     */
    @Override
    public void onCancelClick() {

    }
}
