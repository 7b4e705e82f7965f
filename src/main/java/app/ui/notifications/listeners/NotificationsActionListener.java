/*
 * Answers a confirm/cancel prompt in NotificationFragment. Cancel does nothing, while confirm
 * reads the isMerchantLogged preference and calls loadNotificationsPage for merchants or
 * clearNotificationsList for everyone else.
 */
package app.ui.notifications.listeners;

import app.common.SimpleActionListener;

import com.zalmevel.mblnepal.ui.sideMenu.sideMenuPages.notifications.NotificationFragment;

public class NotificationsActionListener implements SimpleActionListener {

    public final NotificationFragment fragment;

    public NotificationsActionListener(NotificationFragment notificationFragment) {
        this.fragment = notificationFragment;
    }

    @Override
    public void onCancel() {
        //Do nothing
    }

    @Override
    public void onConfirm() {
        // The preference defaults to false, so a missing key takes the clearNotificationsList
        // path.
        if (fragment.userPrefs.prefs.getBoolean("isMerchantLogged", false)) {
            NotificationFragment.loadNotificationsPage(fragment);
        } else {
            NotificationFragment.clearNotificationsList(fragment);
        }
    }

}
