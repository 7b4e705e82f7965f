package business.profile.picture;

import com.zalmevel.mblnepal.api.responsePojo.UploadProfilePicPojo;
import com.zalmevel.mblnepal.ui.home.HomeActivity;
import com.zalmevel.mblnepal.ui.sideMenu.sideMenuPages.profileBusiness.BusinessProfileFragment;

import app.common.SimpleActionListener;

import java.io.File;

import okhttp3.RequestBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;

import retrofit2.Call;

/**
 * Calls the api that uploads the profile picture when invoked
 */

public class BusinessPhotoUploader implements SimpleActionListener {

    public final BusinessProfileFragment fragment;

    public BusinessPhotoUploader(BusinessProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss() {
        // Not Now only reloads the profile. The upload itself runs from onConfirm.
        fragment.loadProfile();
    }

    @Override
    public void onConfirm() {
        // parsing file path to the best suitable format which can be sent to data by Retrofit
        fragment.networkHelper.showLoader(false);
        ((HomeActivity) HomeActivity.instance).showProgress();
        // selectedImageUri must be set and have a path. new File(null) throws NullPointerException
        // while the loaders are already showing.
        File docFile = new File(fragment.selectedImageUri.getPath());
        RequestBody retFiler = RequestBody.create(MediaType.parse("image/*"), docFile);
        MultipartBody.Part requestParams[] = new MultipartBody.Part[1];
        requestParams[0] = MultipartBody.Part.createFormData("DocumentPath", docFile.getName(), retFiler);

        // This sends to the merchant endpoint. A missing token is sent as an empty string and the
        // call is still made.
        Call<UploadProfilePicPojo> call = fragment.apiService.uploadProfilePicMerchant(
                fragment.userPrefs.preferences.getString("userAccessToken", ""),
                requestParams
        );
        // The callback hides both loaders on every outcome.
        call.enqueue(new BusinessPhotoUploadCallback(fragment));
    }

}
