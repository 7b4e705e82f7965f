/*
 * Starts the block-account request when the user confirms. onConfirm puts the block button and the
 * HomeActivity loader into a busy state, then enqueues the repository's blockAccount call with the
 * stored access token. BlockAccountCallback undoes that busy state when the call completes, and
 * onDismiss takes no action.
 */
package app.sidemenu.blockaccount;

import android.provider.Settings;

import com.zalmevel.mblnepal.ui.home.HomeActivity;
import com.zalmevel.mblnepal.ui.sideMenu.sideMenuPages.blockAccount.BlockAccountFragment;

import app.common.SimpleActionListener;

import com.google.gson.JsonObject;

import retrofit2.Call;

/**
 * Sends the block-account request from onConfirm; Not Now only closes the sheet.
 */
public class BlockAccountPresenter implements SimpleActionListener {
    private final BlockAccountFragment fragment;

    public BlockAccountPresenter(BlockAccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss() {

    }

    @Override
    public void onConfirm() {
        fragment.fbBlockButton.setBackgroundColor(0);
        fragment.fbBlockButton.startLoading();
        // Disabling the button stops a second tap from enqueuing a duplicate request while this
        // one is still running.
        fragment.fbBlockButton.setEnabled(false);

        HomeActivity main = (HomeActivity) HomeActivity.instance;
        main.showLoader();
        Settings.Secure.getString(fragment.getContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);
        // The token is read from userPrefs under userAccessToken; if none is stored, an empty
        // string is sent.
        Call<JsonObject> call = fragment.repository.blockAccount(fragment.userPrefs.preferences
                .getString("userAccessToken", ""));
        call.enqueue(new BlockAccountCallback(fragment));
    }
}
