/*
 * Forwards choices from the image picker bottom sheet to static permission requests on the
 * business KYC activity.
 */
package app.kyc.business.callbacks;

import com.zalmevel.mblnepal.ui.sideMenu.sideMenuPages.kycBusiness.businessOnboarding.FillBusinessKycActivity;
import com.zalmevel.mblnepal.utils.LMTImagePickerBottomSheet;

public class ImagePickerListener implements LMTImagePickerBottomSheet.PickerListener {

    private final FillBusinessKycActivity activity;

    public ImagePickerListener(FillBusinessKycActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGalleryClick() {
        FillBusinessKycActivity.requestCameraPermission(activity);
    }

    @Override
    public void onCameraClick() {
        FillBusinessKycActivity.requestGalleryPermission(activity);
    }

    @Override
    public void onCancelClick() {

    }
}
