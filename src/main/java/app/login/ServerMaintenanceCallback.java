package app.login;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import app.common.IndexedClickListener;

import com.zalmevel.mblnepal.api.responsePojo.ServerMaintenanceCheckPojo;
import com.zalmevel.mblnepal.ui.preLogin.EasyLoginActivity;
import com.zalmevel.mblnepal.utils.LMTPopup;

import n.b_2;
import n.d_2;
import n.n_2;

/**
 * Checks maintenance mode and app version; Ok on a maintenance popup closes the activity, Ok on
 * the update popup opens the store first.
 */
public class ServerMaintenanceCallback implements d_2<ServerMaintenanceCheckPojo> {
    public final EasyLoginActivity activity;

    public ServerMaintenanceCallback(EasyLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(b_2<ServerMaintenanceCheckPojo> call, Throwable t) {
        // Called before the popup decision; when the connectivity check below is false, nothing is
        // shown to the user.
        this.activity.sessionManager.a();
        if (f.g.c.v.h_2.S(
                this.activity.getApplicationContext()
        )) {
            // Built-in English text is used here, not the translated strings used for a successful
            // reply.
            new LMTPopup("popupWarning", "We're undergoing a bit of server maintenance.", "Sorry for the inconvenience. We'll be back up and running as fast as possible.", "Ok", "Notnow", true, true, false, false, 100, new IndexedClickListener() {
                @Override
                public void onPrimaryClick(int index) {
                    ServerMaintenanceCallback.this.activity.finish();
                }

                @Override
                public void onSecondaryClick(int index) {

                }
            }).z1(activity.k(), "");
            activity.vibrator.vibrate(50);
            activity.playSound(activity.getApplicationContext(), "soundAlert");

        }
    }

    @Override
    public void onResponse(b_2<ServerMaintenanceCheckPojo> call, n_2<ServerMaintenanceCheckPojo> response) {
        if (response.b() && response.b != null) {
            ServerMaintenanceCheckPojo rawJson = null;
            ServerMaintenanceCheckPojo jsonResponse = response.b;
            rawJson = jsonResponse;
            try {
                String json = new f.g.d.j_2().f(rawJson);
                // Only accepted replies are acted on; a rejected one still reaches the
                // sessionManager call further down.
                if (this.activity.handleResponse(json, false, false)) {
                    // Any value other than "No" (case-insensitive) counts as maintenance; a null
                    // value throws and is caught by the outer catch.
                    if (rawJson.getData().getIsMaintenance().equalsIgnoreCase("No")) {
                        try {
                            String version = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
                            int lastVersionCheckMobile = rawJson.getData().getVersion();
                            // Compares by stripping dots from versionName, e.g. "1.2.3" becomes
                            // 123; a non-numeric name throws and the version check is skipped.
                            if (lastVersionCheckMobile > Integer.parseInt(version.replaceAll("\\.", ""))) {
                                String message = this.activity.dbManager.getLanguages("updateAlertMessageAndroid", "There is a newer version of PayBridge is available for download! Please update the app by visiting the Play Store.");
                                new LMTPopup("popupWarning", this.activity.dbManager.getLanguages("updateAlertTitle", "New Version Available"), message, "Ok", "Notnow", true, true, false, false, 100, new IndexedClickListener() {
                                    @Override
                                    public void onPrimaryClick(int index) {
                                        String packageName = ServerMaintenanceCallback.this.activity.getPackageName();
                                        // Falls back to the web store page when no app handles the
                                        // market: scheme.
                                        try {
                                            ServerMaintenanceCallback.this.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
                                        } catch (ActivityNotFoundException anfe) {
                                            ServerMaintenanceCallback.this.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
                                        }
                                        // Ok always finishes the activity after opening the store;
                                        // Notnow does nothing and leaves the user on this screen.
                                        ServerMaintenanceCallback.this.activity.finish();
                                    }

                                    @Override
                                    public void onSecondaryClick(int index) {

                                    }
                                }).z1(activity.k(), "");
                                activity.vibrator.vibrate(50);
                                activity.playSound(activity, "soundAlert");

                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // Translated text is looked up with an English default for when no entry
                        // exists.
                        String message = this.activity.dbManager.getLanguages("serverAlertMessage", "Sorry for the inconvenience. We'll be back up and running as fast as possible.");

                        new LMTPopup("popupWarning", this.activity.dbManager.getLanguages("serverAlertTitle", "We're undergoing a bit of server maintenance."), message, "Ok", "Notnow", true, true, false, false, 100, new IndexedClickListener() {
                            @Override
                            public void onPrimaryClick(int index) {
                                ServerMaintenanceCallback.this.activity.finish();
                            }

                            @Override
                            public void onSecondaryClick(int index) {

                            }
                        }).z1(activity.k(), "");
                        activity.vibrator.vibrate(50);
                        activity.playSound(activity, "soundAlert");

                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            // Runs whether the reply was accepted, rejected or threw while being handled.
            this.activity.sessionManager.a();
        } else {
            // A failed status or empty body is treated the same as maintenance, with built-in
            // English text.
            this.activity.sessionManager.a();
            new LMTPopup("popupWarning", "We're undergoing a bit of server maintenance.", "Sorry for the inconvenience. We'll be back up and running as fast as possible.", "Ok", "Notnow", true, true, false, false, 100, new IndexedClickListener() {
                @Override
                public void onPrimaryClick(int index) {
                    ServerMaintenanceCallback.this.activity.finish();
                }

                @Override
                public void onSecondaryClick(int index) {

                }
            }).z1(activity.k(), "");
            activity.vibrator.vibrate(50);
            activity.playSound(activity.getApplicationContext(), "soundAlert");
        }
    }
}
