/*
 * Records rlImage's current height in itemCount, its width in lastVisibleItem and its top margin
 * in previousScrollY, the base sizes that RewardsScrollListener shrinks from; these values only
 * mean something once rlImage has been laid out.
 */
package app.rewards.ui;

import android.widget.LinearLayout;

import com.zalmevel.mblnepal.ui.sideMenu.sideMenuPages.rewards.RewardsFragment;

public class RewardsImageMeasurer
implements Runnable {
    public final RewardsFragment fragment;

    public RewardsImageMeasurer(RewardsFragment rewardsFragment) {
        this.fragment = rewardsFragment;
    }

    @Override
    public void run() {
        this.fragment.itemCount = this.fragment.rlImage.getHeight();
        this.fragment.lastVisibleItem = this.fragment.rlImage.getWidth();
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)this.fragment.rlImage.getLayoutParams();
        this.fragment.previousScrollY = layoutParams.topMargin;
    }
}
