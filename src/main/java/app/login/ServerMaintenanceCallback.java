/*
 * Handles the server maintenance check on the login screen. Each path calls sessionManager.hide().
 * A failed call shows a fixed maintenance popup only when the network is available; without a
 * network it shows nothing. An accepted reply with maintenance off leads to a version check that
 * may show an update popup. Maintenance on shows a maintenance popup with texts from the language
 * database. A bad status or missing body shows the fixed maintenance popup. In each of these
 * popups, Ok finishes the activity.
 */
package app.login;

import com.google.gson.Gson;
import util.network.NetworkUtils;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import app.common.IndexedClickListener;

import com.zalmevel.mblnepal.api.responsePojo.ServerMaintenanceCheckPojo;
import com.zalmevel.mblnepal.ui.preLogin.EasyLoginActivity;
import com.zalmevel.mblnepal.utils.LMTPopup;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ServerMaintenanceCallback implements Callback<ServerMaintenanceCheckPojo> {
    public final EasyLoginActivity activity;

    public ServerMaintenanceCallback(EasyLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call<ServerMaintenanceCheckPojo> call, Throwable t) {
        // hide runs first here; the response path calls it after parsing, and in its error branch.
        this.activity.sessionManager.hide();
        // A call failure is reported as maintenance only when the device has a network. Otherwise
        // nothing is shown.
        if (NetworkUtils.isNetworkAvailable(
                this.activity.getApplicationContext()
        )) {
            // Only the primary button acts: it finishes the login activity. The secondary button
            // does nothing.
            new LMTPopup("popupWarning", "We're undergoing a bit of server maintenance.", "Sorry for the inconvenience. We'll be back up and running as fast as possible.", "Ok", "Notnow", true, true, false, false, 100, new IndexedClickListener() {
                @Override
                public void onPrimaryClick(int index) {
                    ServerMaintenanceCallback.this.activity.finish();
                }

                @Override
                public void onSecondaryClick(int index) {

                }
            }).show(activity.getSupportFragmentManager(), "");
            // A 50 ms vibration accompanies the alert sound whenever a popup is shown.
            activity.vibrator.vibrate(50);
            activity.playSound(activity.getApplicationContext(), "soundAlert");

        }
    }

    @Override
    public void onResponse(Call<ServerMaintenanceCheckPojo> call, Response<ServerMaintenanceCheckPojo> response) {
        if (response.isSuccessful() && response.body() != null) {
            ServerMaintenanceCheckPojo rawJson = null;
            ServerMaintenanceCheckPojo jsonResponse = response.body();
            rawJson = jsonResponse;
            try {
                String json = new Gson().toJson(rawJson);
                // handleResponse is called with both flags false. When it returns false, no popup
                // is shown here and hide still runs below.
                if (this.activity.handleResponse(json, false, false)) {
                    // Maintenance counts as off only when the value equals "No", ignoring case;
                    // any other value shows the maintenance popup. A null value throws, and the
                    // outer catch skips both popups.
                    if (rawJson.getData().getIsMaintenance().equalsIgnoreCase("No")) {
                        try {
                            // Any failure in the version check, including a missing package entry,
                            // is caught below and shows nothing.
                            String version = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
                            int lastVersionCheckMobile = rawJson.getData().getVersion();
                            // Removing dots turns the installed version name into a number; for
                            // example, "1.2.3" becomes 123. A server version of 124 shows the
                            // update popup, while 123 or lower shows nothing. A name with
                            // non-digit characters makes parseInt throw, and the check is skipped.
                            if (lastVersionCheckMobile > Integer.parseInt(version.replaceAll("\\.", ""))) {
                                // Each getLanguages call passes a key and an English text for the
                                // popup.
                                String message = this.activity.dbManager.getLanguages("updateAlertMessageAndroid", "There is a newer version of PayBridge is available for download! Please update the app by visiting the Play Store.");
                                new LMTPopup("popupWarning", this.activity.dbManager.getLanguages("updateAlertTitle", "New Version Available"), message, "Ok", "Notnow", true, true, false, false, 100, new IndexedClickListener() {
                                    @Override
                                    public void onPrimaryClick(int index) {
                                        String packageName = ServerMaintenanceCallback.this.activity.getPackageName();
                                        try {
                                            // The store app link is tried first. If no activity
                                            // can open it, the web store page opens instead, and
                                            // the activity then finishes either way.
                                            ServerMaintenanceCallback.this.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
                                        } catch (ActivityNotFoundException anfe) {
                                            ServerMaintenanceCallback.this.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
                                        }
                                        ServerMaintenanceCallback.this.activity.finish();
                                    }

                                    @Override
                                    public void onSecondaryClick(int index) {

                                    }
                                }).show(activity.getSupportFragmentManager(), "");
                                activity.vibrator.vibrate(50);
                                activity.playSound(activity, "soundAlert");

                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // Any value other than "No" takes this branch, with title and message
                        // looked up by key.
                        String message = this.activity.dbManager.getLanguages("serverAlertMessage", "Sorry for the inconvenience. We'll be back up and running as fast as possible.");

                        new LMTPopup("popupWarning", this.activity.dbManager.getLanguages("serverAlertTitle", "We're undergoing a bit of server maintenance."), message, "Ok", "Notnow", true, true, false, false, 100, new IndexedClickListener() {
                            @Override
                            public void onPrimaryClick(int index) {
                                ServerMaintenanceCallback.this.activity.finish();
                            }

                            @Override
                            public void onSecondaryClick(int index) {

                            }
                        }).show(activity.getSupportFragmentManager(), "");
                        activity.vibrator.vibrate(50);
                        activity.playSound(activity, "soundAlert");

                    }
                }

            } catch (Exception e) {
                // An exception anywhere in parsing or popup building is printed, and hide still
                // runs right after.
                e.printStackTrace();
            }

            this.activity.sessionManager.hide();
        } else {
            // A non-success status or missing body is treated as maintenance and shows the fixed
            // English popup.
            this.activity.sessionManager.hide();
            new LMTPopup("popupWarning", "We're undergoing a bit of server maintenance.", "Sorry for the inconvenience. We'll be back up and running as fast as possible.", "Ok", "Notnow", true, true, false, false, 100, new IndexedClickListener() {
                @Override
                public void onPrimaryClick(int index) {
                    ServerMaintenanceCallback.this.activity.finish();
                }

                @Override
                public void onSecondaryClick(int index) {

                }
            }).show(activity.getSupportFragmentManager(), "");
            activity.vibrator.vibrate(50);
            activity.playSound(activity.getApplicationContext(), "soundAlert");
        }
    }
}
