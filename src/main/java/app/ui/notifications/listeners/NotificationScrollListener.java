/*
 * Shrinks the fragment's rlImage as the NestedScrollView scrolls, starting from the width, height
 * and top margin that ImageLayoutMeasurer stored on the fragment.
 */
package app.ui.notifications.listeners;

import android.view.View;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;

import com.zalmevel.mblnepal.ui.sideMenu.sideMenuPages.notifications.NotificationFragment;

public class NotificationScrollListener implements NestedScrollView.OnScrollChangeListener {

    public final NotificationFragment fragment;

    public NotificationScrollListener(NotificationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        System.out.println("HAHAHA: " + scrollX + " " + scrollY + " " + oldScrollX + " " + oldScrollY);
        // Shrink the header image as the content scrolls, hiding it once fully scrolled past
        if (fragment.visibleItemCount - scrollY >= 0) {
            LinearLayout.LayoutParams lm = new LinearLayout.LayoutParams(fragment.visibleItemCount - scrollY, fragment.previousTotalItemCount - scrollY);
            // New LayoutParams start with no margins, so the stored top margin has to be set again
            // on each scroll or it would be lost.
            lm.setMargins(0, this.fragment.totalItemCount, 0, 0);
            this.fragment.rlImage.setLayoutParams(lm);
            this.fragment.rlImage.setVisibility(View.VISIBLE);
        } else {
            fragment.rlImage.setVisibility(View.GONE);
        }
    }

}
