package profile.picture;

import com.zalmevel.mblnepal.api.responsePojo.UploadProfilePicPojo;
import com.zalmevel.mblnepal.ui.home.HomeActivity;
import com.zalmevel.mblnepal.ui.sideMenu.sideMenuPages.profile.ProfileFragment;

import app.common.SimpleActionListener;

import java.io.File;

import okhttp3.RequestBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;

import retrofit2.Call;

/**
 * Calls the api that uploads the profile picture when invoked
 */

public class ProfilePhotoUploader implements SimpleActionListener {

    public final ProfileFragment fragment;

    public ProfilePhotoUploader(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss() {
        // Not Now only reloads the profile. The upload itself runs from onConfirm.
        fragment.populateProfile();
    }

    @Override
    public void onConfirm() {
        // parsing file path to the best suitable format which can be sent to data by Retrofit
        fragment.networkHelper.showLoader(false);
        ((HomeActivity) HomeActivity.instance).showProgress();
        // imageUri must be set and have a path. new File(null) throws NullPointerException while
        // the loaders are already showing.
        File docFile = new File(fragment.imageUri.getPath());
        RequestBody retFiler = RequestBody.create(MediaType.parse("image/*"), docFile);
        MultipartBody.Part requestParams[] = new MultipartBody.Part[1];
        requestParams[0] = MultipartBody.Part.createFormData("DocumentPath", docFile.getName(), retFiler);

        // A missing token is sent as an empty string; the call is still made.
        Call<UploadProfilePicPojo> call = fragment.apiService.uploadProfilePic(
                fragment.userPrefs.preferences.getString("userAccessToken", ""),
                requestParams
        );
        // The callback hides both loaders on every outcome.
        call.enqueue(new ProfilePhotoUploadCallback(fragment));
    }

}
