/*
 * Mirrors a toggle's checked state into the "isMerchantLogged" preference, then refreshes and
 * reapplies the easy-login screen's theme to match that state.
 */
package app.login;

import android.widget.CompoundButton;

import com.zalmevel.mblnepal.ui.preLogin.EasyLoginActivity;

public class EasyLoginCheckedListener implements CompoundButton.OnCheckedChangeListener {

    public final EasyLoginActivity activity;

    public EasyLoginCheckedListener(EasyLoginActivity easyLoginActivity) {
        activity = easyLoginActivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if(isChecked){
            activity.prefs.editor.putBoolean("isMerchantLogged", true);
            activity.prefs.editor.commit();
            EasyLoginActivity.refreshTheme(activity,true);
        }else{
            activity.prefs.editor.putBoolean("isMerchantLogged", false);
            activity.prefs.editor.commit();
            EasyLoginActivity.refreshTheme(activity,false);
        }

        // Runs after the preference commit and refreshTheme in both branches, so the theme is
        // applied once per toggle change.
        activity.applyTheme();
    }

}
