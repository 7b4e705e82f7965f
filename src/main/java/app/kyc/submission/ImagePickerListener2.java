/*
 * Behaves like ImagePickerListener: camera and gallery clicks in the picker sheet each call the
 * matching static permission-request method of KycUploadDocumentActivity with the stored activity.
 */
package app.kyc.submission;

import com.zalmevel.mblnepal.ui.sideMenu.sideMenuPages.kyc.kycSubmission.KycUploadDocumentActivity;
import com.zalmevel.mblnepal.utils.LMTImagePickerBottomSheet.PickerListener;

// Requests the permissions for the image source picked in the bottom sheet.
public class ImagePickerListener2 implements PickerListener {

    public final KycUploadDocumentActivity activity;

    public ImagePickerListener2(KycUploadDocumentActivity activity) {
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
