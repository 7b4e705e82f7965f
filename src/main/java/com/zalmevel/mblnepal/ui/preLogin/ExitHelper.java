package com.zalmevel.mblnepal.ui.preLogin;

import android.app.Activity;

/**
 * Closes the app from a pre-login screen: finishes the given activity together with every activity
 * below it in the task, so nothing is left to go back to.
 */
public class ExitHelper {

    public static void exitApplication(Activity activity) {
        activity.finishAffinity();
    }
}
