package app.prelogin.fragments.listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.zalmevel.mblnepal.api.responsePojo.ServerMaintenanceCheckPojo;
import com.zalmevel.mblnepal.ui.preLogin.fragments.LoginFragment;
import com.zalmevel.mblnepal.utils.LMTPopup;

import app.common.PopupListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Check run before login. A passing reply shows the maintenance popup unless isMaintenance is
 * "No". Otherwise it shows the update popup when the server version is newer. A non-passing reply
 * also shows the maintenance popup.
 */
public class ServerMaintenanceCallback implements Callback<ServerMaintenanceCheckPojo> {

    public final LoginFragment fragment;

    public ServerMaintenanceCallback(LoginFragment loginFragment) {
        fragment = loginFragment;
    }

    @Override
    public void onResponse(Call<ServerMaintenanceCheckPojo> call, Response<ServerMaintenanceCheckPojo> response) {
        if (response.b() && response.b != null) {
            try {
                String res = new f.g.d.j_2().f(response.b);
                boolean isValid = fragment.handleApiResponse(res, false, false);
                if (isValid) {
                    // Compared ignoring case, so "no" also passes. A null value throws into the
                    // outer catch, and no popup appears.
                    if (!response.b.getData().getIsMaintenance().equalsIgnoreCase("No")) {
                        LMTPopup lmtPopup = new LMTPopup("popupWarning", "We're undergoing a bit of server maintenance.",
                                "Sorry for the inconvenience. We'll be back up and running as fast as possible.",
                                "Ok", "Notnow", true, true, false, false, 100, new app.common.PopupListener() {
                            // Notnow does nothing; only Ok ends the screen through finish().
                            @Override
                            public void onSecondaryClick(int position) {

                            }

                            @Override
                            public void onPrimaryClick(int position) {
                                com.zalmevel.mblnepal.R().finish();
                            }
                        });
                        lmtPopup.z1(com.zalmevel.mblnepal.R().k(), "");
                        // A 50 ms vibration and the alert sound accompany every popup in this
                        // class.
                        fragment.vibrator.vibrate(50);
                        fragment.playSound(fragment.d0(), "soundAlert");
                    } else {
                        try {
                            // Example: versionName "1.2.3" becomes 123, so a server version of 124
                            // shows the update popup and 123 does not. Any non-digit other than a
                            // dot makes parseInt throw, and the catch below skips the popup.
                            final String currentAppVersionName = com.zalmevel.mblnepal.R().getPackageManager().getPackageInfo(com.zalmevel.mblnepal.R().getPackageName(), 0).versionName;

                            // versions are compared as integers with the dots removed
                            if (response.b.getData().getVersion() > Integer.parseInt(currentAppVersionName.replaceAll("\\.", ""))) {
                                String upgradeMessage = fragment.dbManager3.getLanguages("updateAlertMessageAndroid", "There is a newer version of Sendora is available for download! Please update the app by visiting the Play Store.");
                                String upgradeTitle = fragment.dbManager3.getLanguages("updateAlertTitle", "New Version Available");
                                LMTPopup updatePopup = new LMTPopup("popupWarning", upgradeTitle, upgradeMessage, "Ok", "Notnow", true, true, false, false, 100, new app.common.PopupListener() {
                                    @Override
                                    public void onSecondaryClick(int position) {

                                    }

                                    @Override
                                    public void onPrimaryClick(int position) {
                                        String appPackageName = com.zalmevel.mblnepal.R().getPackageName();
                                        try {
                                            // Tries the store app through the market scheme first.
                                            // If no app handles it, ActivityNotFoundException
                                            // falls back to the web page. Both paths then finish.
                                            fragment.q1(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                                        } catch (ActivityNotFoundException anfe) {
                                            fragment.q1(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                                        }
                                        com.zalmevel.mblnepal.R().finish();
                                    }
                                });
                                updatePopup.z1(com.zalmevel.mblnepal.R().k(), "");
                                fragment.vibrator.vibrate(50);
                                fragment.playSound(fragment.d0(), "soundAlert");
                            }
                        } catch (Exception er) {
                            er.printStackTrace();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Placed after the try, so loadingHelper.a() still runs when parsing throws.
            fragment.loadingHelper.a();
        } else {
            // A non-passing reply is shown as maintenance, not as a generic server error.
            fragment.loadingHelper.a();
            LMTPopup lmtPopup = new LMTPopup("popupWarning", "We're undergoing a bit of server maintenance.",
                    "Sorry for the inconvenience. We'll be back up and running as fast as possible.", "Ok", "Notnow",
                    true, true, false, false, 100, new PopupListener() {
                @Override
                public void onSecondaryClick(int position) {

                }

                @Override
                public void onPrimaryClick(int position) {
                    com.zalmevel.mblnepal.R().finish();
                }
            });
            lmtPopup.z1(com.zalmevel.mblnepal.R().k(), "");
            fragment.vibrator.vibrate(50);
            fragment.playSound(fragment.d0(), "soundAlert");
        }
    }

    @Override
    public void onFailure(Call<ServerMaintenanceCheckPojo> call, Throwable t) {
        fragment.loadingHelper.a();
        // When S returns false nothing is shown, and only loadingHelper.a() has run.
        if (f.g.c.v.h_2.S(fragment.d0())) {
            LMTPopup lmtPopup = new LMTPopup("popupWarning", "We're undergoing a bit of server maintenance.",
                    "Sorry for the inconvenience. We'll be back up and running as fast as possible.", "Ok", "Notnow",
                    true, true, false, false, 100, new app.common.PopupListener() {
                @Override
                public void onSecondaryClick(int position) {

                }

                @Override
                public void onPrimaryClick(int position) {
                    com.zalmevel.mblnepal.R().finish();
                }
            });
            lmtPopup.z1(com.zalmevel.mblnepal.R().k(), "");
            fragment.vibrator.vibrate(50);
            fragment.playSound(fragment.d0(), "soundAlert");
        }
    }

}
