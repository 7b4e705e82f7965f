package app.client.core.ui.menu.pages.kyc.submission;

import com.zalmevel.mblnepal.ui.sideMenu.sideMenuPages.kyc.kycSubmission.KycUploadDocumentActivity;

import app.kyc.submission.ImagePickerListener;

/**
 * The picker listener of the document's back side. It asks for the same permissions as the
 * front side; the activity's isFrontSide flag, set before the sheet opens, tells the sides apart.
 */
public class BackSideImagePickerListener extends ImagePickerListener {

    public BackSideImagePickerListener(KycUploadDocumentActivity activity) {
        super(activity);
    }
}
