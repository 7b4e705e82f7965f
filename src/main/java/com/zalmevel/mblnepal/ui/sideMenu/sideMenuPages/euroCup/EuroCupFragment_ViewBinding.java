/*
 * Wires EuroCupFragment's view fields and its two click handlers to views in the inflated layout,
 * following ButterKnife's generated binding pattern.
 */
package com.zalmevel.mblnepal.ui.sideMenu.sideMenuPages.euroCup;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalmevel.mblnepal.R;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

public class EuroCupFragment_ViewBinding implements Unbinder {
    public EuroCupFragment_ViewBinding(EuroCupFragment euroCupFragment, View view) {
        // findRequiredViewAsType throws IllegalStateException if the id is missing from the
        // layout, so each of these ids must exist in fragment_euro_cup.
        euroCupFragment.viewPager = Utils.findRequiredViewAsType(view, R.id.viewPager, "field 'viewPager'", ViewPager2.class);
        euroCupFragment.scrollingPageIndicator = Utils.findRequiredViewAsType(view, R.id.scrollingPageIndicator, "field 'scrollingPageIndicator'", ScrollingPagerIndicator.class);
        euroCupFragment.tvTapHintMatch = Utils.findRequiredViewAsType(view, R.id.tvTapHintMatch, "field 'tvTapHintMatch'", TextView.class);
        euroCupFragment.tvPredictWin = Utils.findRequiredViewAsType(view, R.id.tvPredictWin, "field 'tvPredictWin'", TextView.class);
        // The view is fetched once as a plain View so it can serve as both the typed field and the
        // click target; castView then checks that it is a TextView.
        View knowMoreView = Utils.findRequiredView(view, R.id.tvKnowMore, "field 'tvKnowMore' and method 'tvKnowMoreClick'");
        euroCupFragment.tvKnowMore = Utils.castView(knowMoreView, R.id.tvKnowMore, "field 'tvKnowMore'", TextView.class);
        // DebouncingOnClickListener ignores taps that arrive while an earlier click is still being
        // handled, so a quick double tap opens only one web view.
        knowMoreView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                euroCupFragment.tvKnowMoreClick();
            }
        });
        euroCupFragment.tvNoMatches = Utils.findRequiredViewAsType(view, R.id.tvNoMatches, "field 'tvNoMatches'", TextView.class);
        // The close image gets no field; only its click is bound, and it routes to imgCloseClick.
        Utils.findRequiredView(view, R.id.imgClose, "method 'imgCloseClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                euroCupFragment.imgCloseClick();
            }
        });
    }

    /**
     * Nothing is cleared here, so the fragment's view fields keep pointing at the old views after
     * unbind is called.
     */
    public void unbind() {
    }
}
