/*
 * Stores rlImage's current height, width and top margin on the fragment as starting values for
 * NotificationScrollListener. getHeight and getWidth return 0 before layout, so the values matter
 * only if this runs after layout.
 */
package app.ui.notifications.listeners;

import android.widget.LinearLayout;

import com.zalmevel.mblnepal.ui.sideMenu.sideMenuPages.notifications.NotificationFragment;

/**
 * Measure image layout for {@link NotificationFragment}.
 */
public class ImageLayoutMeasurer implements Runnable {

    public final NotificationFragment fragment;

    public ImageLayoutMeasurer(NotificationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Height goes into previousTotalItemCount and width into visibleItemCount, and the scroll
        // listener reads them back in that same pairing.
        fragment.previousTotalItemCount = fragment.rlImage.getHeight();
        fragment.visibleItemCount = fragment.rlImage.getWidth();
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) fragment.rlImage.getLayoutParams();
        // The cast requires rlImage's parent to be a LinearLayout; this margin is reapplied on
        // every scroll.
        fragment.totalItemCount = params.topMargin;
    }

}
