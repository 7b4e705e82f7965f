/*
 * Handles the reply to a server maintenance check made from the login fragment. A successful reply
 * is turned back into JSON and validated by the fragment. If valid, a maintenance flag other than
 * "No" shows a popup whose Ok closes the activity; otherwise the server's version number is
 * compared with the installed one to offer a store update. An HTTP error, or a network failure
 * while the device is online, shows the same maintenance popup. The loading indicator is hidden on
 * every path, and each popup comes with a short vibration and an alert sound.
 */
package app.prelogin.fragments.listeners;

import com.google.gson.Gson;
import util.network.NetworkUtils;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import com.zalmevel.mblnepal.api.responsePojo.ServerMaintenanceCheckPojo;
import com.zalmevel.mblnepal.ui.preLogin.fragments.LoginFragment;
import com.zalmevel.mblnepal.utils.LMTPopup;

import app.common.IndexedClickListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ServerMaintenanceCallback implements Callback<ServerMaintenanceCheckPojo> {

    public final LoginFragment fragment;

    public ServerMaintenanceCallback(LoginFragment loginFragment) {
        fragment = loginFragment;
    }

    /** The activity of the login fragment, which the popups below are shown on and close. */
    private FragmentActivity requireActivity() {
        // Looked up on each call, so popup buttons pressed later use the activity the fragment is
        // attached to at that moment. Fragment.requireActivity throws IllegalStateException if the
        // fragment is not attached.
        return fragment.requireActivity();
    }

    @Override
    public void onResponse(Call<ServerMaintenanceCheckPojo> call, Response<ServerMaintenanceCheckPojo> response) {
        // A successful status with no body takes the else branch below, the same as an HTTP error.
        if (response.isSuccessful() && response.body() != null) {
            try {
                // The parsed body is converted back to a JSON string because handleApiResponse
                // takes text; nothing below runs when it reports the reply invalid.
                String res = new Gson().toJson(response.body());
                boolean isValid = fragment.handleApiResponse(res, false, false);
                if (isValid) {
                    // The comparison ignores case, so "no" or "NO" also mean no maintenance. A
                    // missing data object or flag throws and is caught below, so no popup is
                    // shown.
                    if (!response.body().getData().getIsMaintenance().equalsIgnoreCase("No")) {
                        LMTPopup lmtPopup = new LMTPopup("popupWarning", "We're undergoing a bit of server maintenance.",
                                "Sorry for the inconvenience. We'll be back up and running as fast as possible.",
                                "Ok", "Notnow", true, true, false, false, 100, new app.common.IndexedClickListener() {
                            @Override
                            public void onSecondaryClick(int position) {

                            }

                            @Override
                            public void onPrimaryClick(int position) {
                                // Ok closes the activity; Notnow does nothing.
                                requireActivity().finish();
                            }
                        });
                        lmtPopup.show(requireActivity().getSupportFragmentManager(), "");
                        // Vibrates for 50 milliseconds before the alert sound plays.
                        fragment.vibrator.vibrate(50);
                        fragment.playSound(fragment.getContext(), "soundAlert");
                    } else {
                        try {
                            // If this lookup fails, or the version name holds anything other than
                            // digits and dots, an exception goes to the catch below and the update
                            // check is skipped.
                            final String currentAppVersionName = requireActivity().getPackageManager().getPackageInfo(requireActivity().getPackageName(), 0).versionName;

                            // versions are compared as integers with the dots removed
                            if (response.body().getData().getVersion() > Integer.parseInt(currentAppVersionName.replaceAll("\\.", ""))) {
                                // Worked example: installed "1.2.3" becomes 123, so a server
                                // version of 124 shows this popup, while 123 or lower shows
                                // nothing. The texts are fetched by key, with English defaults
                                // passed in.
                                String upgradeMessage = fragment.dbManager.getLanguages("updateAlertMessageAndroid", "There is a newer version of Sendora is available for download! Please update the app by visiting the Play Store.");
                                String upgradeTitle = fragment.dbManager.getLanguages("updateAlertTitle", "New Version Available");
                                LMTPopup updatePopup = new LMTPopup("popupWarning", upgradeTitle, upgradeMessage, "Ok", "Notnow", true, true, false, false, 100, new app.common.IndexedClickListener() {
                                    @Override
                                    public void onSecondaryClick(int position) {

                                    }

                                    @Override
                                    public void onPrimaryClick(int position) {
                                        String appPackageName = requireActivity().getPackageName();
                                        try {
                                            // The market scheme opens the store app; if no app can
                                            // handle it, ActivityNotFoundException falls back to
                                            // the store's web page.
                                            fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                                        } catch (ActivityNotFoundException anfe) {
                                            fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                                        }
                                        // Runs after either store intent, so the app closes once
                                        // the store has been opened.
                                        requireActivity().finish();
                                    }
                                });
                                updatePopup.show(requireActivity().getSupportFragmentManager(), "");
                                fragment.vibrator.vibrate(50);
                                fragment.playSound(fragment.getContext(), "soundAlert");
                            }
                        } catch (Exception er) {
                            er.printStackTrace();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Placed after the try, so loadingHelper.hide() still runs when parsing throws.
            fragment.loadingHelper.hide();
        } else {
            // Hidden before the isAdded check so the indicator never stays on screen, even when
            // the fragment has left.
            fragment.loadingHelper.hide();
            // A detached fragment has no activity to show the popup on, and requireActivity would
            // throw.
            if (!fragment.isAdded()) {
                return;
            }
            LMTPopup lmtPopup = new LMTPopup("popupWarning", "We're undergoing a bit of server maintenance.",
                    "Sorry for the inconvenience. We'll be back up and running as fast as possible.", "Ok", "Notnow",
                    true, true, false, false, 100, new IndexedClickListener() {
                @Override
                public void onSecondaryClick(int position) {

                }

                @Override
                public void onPrimaryClick(int position) {
                    requireActivity().finish();
                }
            });
            lmtPopup.show(requireActivity().getSupportFragmentManager(), "");
            fragment.vibrator.vibrate(50);
            fragment.playSound(fragment.getContext(), "soundAlert");
        }
    }

    @Override
    public void onFailure(Call<ServerMaintenanceCheckPojo> call, Throwable t) {
        // Hidden before any popup, whether or not the device is online.
        fragment.loadingHelper.hide();
        // When S returns false nothing is shown, and only loadingHelper.hide() has run.
        if (NetworkUtils.isNetworkAvailable(fragment.getContext())) {
            // With the device online, a failed call is treated as server maintenance.
            LMTPopup lmtPopup = new LMTPopup("popupWarning", "We're undergoing a bit of server maintenance.",
                    "Sorry for the inconvenience. We'll be back up and running as fast as possible.", "Ok", "Notnow",
                    true, true, false, false, 100, new app.common.IndexedClickListener() {
                @Override
                public void onSecondaryClick(int position) {

                }

                @Override
                public void onPrimaryClick(int position) {
                    requireActivity().finish();
                }
            });
            lmtPopup.show(requireActivity().getSupportFragmentManager(), "");
            fragment.vibrator.vibrate(50);
            fragment.playSound(fragment.getContext(), "soundAlert");
        }
    }

}
