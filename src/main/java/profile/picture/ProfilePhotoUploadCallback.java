/*
 * Handles the reply to the profile photo upload that ProfilePhotoUploader.onConfirm enqueues. A
 * passing reply shows a success popup, and only the popup's primary click stores the new path in
 * the fragment's user details, saves them and notifies listener. Other outcomes lead to a toast,
 * session-expired, server or no-internet handling, and every path closes the loader and
 * HomeActivity progress that onConfirm opened.
 */
package profile.picture;

import androidx.annotation.NonNull;

import com.zalmevel.mblnepal.api.responsePojo.UploadProfilePicPojo;
import com.zalmevel.mblnepal.ui.home.HomeActivity;
import com.zalmevel.mblnepal.ui.sideMenu.sideMenuPages.profile.ProfileFragment;
import com.zalmevel.mblnepal.utils.LMTPopup;

import app.common.IndexedClickListener;

import com.shashank.sony.fancytoastlib.FancyToast;

import util.network.NetworkUtils;
import com.google.gson.Gson;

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
        // A 2xx reply with an empty body fails here and, not being 401, ends in showServerError.
        if (response.isSuccessful() && response.body() != null) {
            UploadProfilePicPojo uploadProfilePicPojo = response.body();
            // The body goes back to JSON because isResponseSuccessful takes a string.
            String json = new Gson().toJson(uploadProfilePicPojo);
            if (fragment.isResponseSuccessful(json, true, true)) {
                // If the fragment is no longer attached, no popup appears, since requireActivity
                // would throw, and so the new photo path is never saved.
                if (fragment.isAdded()) {
                new LMTPopup("popupSuccess",
                        fragment.dbManager.getLanguages("success", "Success"),
                        fragment.dbManager.getLanguages("uploadCompleteDescription",
                                "Your profile photo updated successfully."),
                        fragment.dbManager.getLanguages("ok", "Ok"), "", true, true, false, false, 100, new IndexedClickListener() {
                    @Override
                    public void onPrimaryClick(int position) {
                        // Reads the body again at click time; response is final so this later
                        // callback can use it.
                        fragment.userDetails.setProfilePicturePath(response.body().getData().getPhotoPath());
                        fragment.saveUserDetails(fragment.userDetails);
                        fragment.listener.onProfileUpdated();
                    }

                    @Override
                    public void onSecondaryClick(int position) {
                    }
                }).show(fragment.requireActivity().getSupportFragmentManager(), "");
                }
            } else {
                // HTTP passed but isResponseSuccessful did not: the alert sound plays, then a
                // toast reading error.
                fragment.playSound(fragment.getContext(), "soundAlert");
                int toastDefault = FancyToast.DEFAULT;
                FancyToast.makeText(fragment.getContext(), "error", 0, 3, false).show();
            }
        } else if (response.raw().code() == 401) {
            fragment.onSessionExpired();
        } else {
            // if any un-handled errors
            fragment.showServerError();
        }
        // Runs after every branch, so the loader closes whatever the reply was.
        fragment.networkHelper.hideLoader();
        ((HomeActivity) HomeActivity.instance).hideProgress();
    }

    @Override
    public void onFailure(@NonNull Call<UploadProfilePicPojo> call, @NonNull Throwable t) {
        fragment.networkHelper.hideLoader();
        ((HomeActivity) HomeActivity.instance).hideProgress();
        // Connectivity is checked now to choose between the no-internet and server messages.
        if (!NetworkUtils.isNetworkAvailable(fragment.getContext())) {
            fragment.showNoInternetError();
        } else {
            fragment.showServerError();
        }
    }

}
