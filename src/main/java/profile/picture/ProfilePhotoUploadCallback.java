package profile.picture;

import androidx.annotation.NonNull;

import com.zalmevel.mblnepal.api.responsePojo.UploadProfilePicPojo;
import com.zalmevel.mblnepal.ui.home.HomeActivity;
import com.zalmevel.mblnepal.ui.sideMenu.sideMenuPages.profile.ProfileFragment;
import com.zalmevel.mblnepal.utils.LMTPopup;

import app.common.IndexedClickListener;

import f.g.c.v.h_2;
import f.g.d.j_2;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Class to invoke the methods to handle the response
 */

public class ProfilePhotoUploadCallback implements Callback<UploadProfilePicPojo> {

    public final ProfileFragment fragment;

    public ProfilePhotoUploadCallback(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(@NonNull Call<UploadProfilePicPojo> call,
                           @NonNull final Response<UploadProfilePicPojo> response) {
        // A 2xx status with a null body falls to the last branch, since its code is not 401.
        if (response.isSuccessful() && response.body() != null) {
            UploadProfilePicPojo uploadProfilePicPojo = response.body();
            String json = new j_2().f(uploadProfilePicPojo);
            // HTTP success alone is not enough. The body is serialized back to JSON and its own
            // status is checked by the fragment.
            if (fragment.isResponseSuccessful(json, true, true)) {
                new LMTPopup("popupSuccess",
                        fragment.dbManager.getLanguages("success", "Success"),
                        fragment.dbManager.getLanguages("uploadCompleteDescription",
                                "Your profile photo updated successfully."),
                        fragment.dbManager.getLanguages("ok", "Ok"), "", true, true, false, false, 100, new IndexedClickListener() {
                    @Override
                    public void onPrimaryClick(int position) {
                        // body() was checked non-null above. The new photo path is saved only when
                        // the user taps Ok, so any other dismissal leaves userDetails unchanged.
                        fragment.userDetails.setProfilePicturePath(response.body().getData().getPhotoPath());
                        fragment.saveUserDetails(fragment.userDetails);
                        fragment.listener.onProfileUpdated();
                    }

                    @Override
                    public void onSecondaryClick(int position) {
                    }
                }).z1(fragment.R().k(), "");
            } else {
                fragment.playSound(fragment.d0(), "soundAlert");
                int toastDefault = f.l.a.a.a.b;
                f.l.a.a.a.a(fragment.d0(), "error", 0, 3, false).show();
            }
        } else if (response.raw().code() == 401) {
            // A 401 ends the session instead of showing a generic error.
            fragment.onSessionExpired();
        } else {
            // if any un-handled errors
            fragment.showServerError();
        }
        // Both loaders are hidden after every branch above.
        fragment.networkHelper.hideLoader();
        ((HomeActivity) HomeActivity.instance).hideProgress();
    }

    @Override
    public void onFailure(@NonNull Call<UploadProfilePicPojo> call, @NonNull Throwable t) {
        fragment.networkHelper.hideLoader();
        ((HomeActivity) HomeActivity.instance).hideProgress();
        // The message depends on connectivity: with no network the offline error is shown,
        // otherwise the server error.
        if (!h_2.S(fragment.d0())) {
            fragment.showNoInternetError();
        } else {
            fragment.showServerError();
        }
    }

}
