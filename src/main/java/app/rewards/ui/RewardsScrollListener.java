/*
 * Scroll listener that shrinks rlImage as the rewards page scrolls, using the base sizes
 * RewardsImageMeasurer stored on the fragment, and prints each scroll position to standard output.
 */
package app.rewards.ui;

import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;

import app.util.text.TextUtil;

import com.zalmevel.mblnepal.ui.sideMenu.sideMenuPages.rewards.RewardsFragment;

public class RewardsScrollListener
implements NestedScrollView.OnScrollChangeListener {
    public final RewardsFragment fragment;

    public RewardsScrollListener(RewardsFragment rewardsFragment) {
        this.fragment = rewardsFragment;
    }

    @Override
    public void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        StringBuilder stringBuilder = TextUtil.buildMixedString("HAHAHA: ", scrollX, " ", scrollY, " ");
        stringBuilder.append(oldScrollX);
        stringBuilder.append(" ");
        stringBuilder.append(oldScrollY);
        System.out.println(stringBuilder.toString());
        // Width and height both drop by scrollY while the top margin stays fixed. With a 300 by
        // 200 image, scrollY 50 gives 250 by 150; scrollY 250 makes the height negative, so the
        // image is not resized and the visibility change below applies instead.
        if (this.fragment.lastVisibleItem - scrollY >= 0 && this.fragment.itemCount - scrollY >= 0) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(this.fragment.lastVisibleItem - scrollY, this.fragment.itemCount - scrollY);
            params.setMargins(0, this.fragment.previousScrollY, 0, 0);
            this.fragment.rlImage.setLayoutParams(params);
            this.fragment.rlImage.setVisibility(0);
            return;
        }
        this.fragment.rlImage.setVisibility(8);
    }
}
