/*
 * Binds UsedCardsFragment's fields to views in its inflated layout, and routes taps on Archive and
 * Details to the fragment's click methods. Each lookup is required, so a missing id or a view of
 * the wrong type makes binding throw when the view is created. Card-face views are also looked up
 * but not stored, so the layout must contain them even though the fragment never uses them.
 */
package com.zalmevel.mblnepal.ui.home.bottomTabs.virtualCards.myCards.tabs;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.islamkhsh.CardSliderViewPager;
import com.zalmevel.mblnepal.R;

/**
 * All binding happens in the constructor; unbind is empty and leaves the fields set.
 */
public class UsedCardsFragment_ViewBinding implements Unbinder {
  public UsedCardsFragment_ViewBinding(UsedCardsFragment target, View source) {

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", CardSliderViewPager.class);
    target.clNoCards = Utils.findRequiredViewAsType(source, R.id.clNoCards, "field 'clNoCards'", ConstraintLayout.class);
    target.llInUsedCardsMenu = Utils.findRequiredViewAsType(source, R.id.llInUsedCardsMenu, "field 'llInUsedCardsMenu'", LinearLayout.class);
    View view;
    // One lookup serves both the field and the click listener; the description string appears in
    // the error if the view is absent.
    view = Utils.findRequiredView(source, R.id.tvArchive, "field 'tvArchive' and method 'tvArchiveClick'");
    target.tvArchive = Utils.castView(view, R.id.tvArchive, "field 'tvArchive'", TextView.class);
    // ButterKnife's debouncing listener ignores a repeat tap posted before the previous one has
    // been handled, so a quick double tap opens one archive sheet.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tvArchiveClick(v);
      }
    });
    target.tvLoadMoney = Utils.findRequiredViewAsType(source, R.id.tvLoadMoney, "field 'tvLoadMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvDetails, "field 'tvDetails' and method 'tvDetailsClick'");
    target.tvDetails = Utils.castView(view, R.id.tvDetails, "field 'tvDetails'", TextView.class);
    // Same debounced wiring for Details, calling tvDetailsClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tvDetailsClick(v);
      }
    });
    target.tvAvailableBalanceHint = Utils.findRequiredViewAsType(source, R.id.tvAvailableBalanceHint, "field 'tvAvailableBalanceHint'", TextView.class);
    target.tvAvailableBalance = Utils.findRequiredViewAsType(source, R.id.tvAvailableBalance, "field 'tvAvailableBalance'", TextView.class);
    // These results are discarded; the calls only check that the card-face views exist with the
    // expected types.
    Utils.findRequiredViewAsType(source, R.id.flCardBack, "field 'flCardBack'", FrameLayout.class);
    Utils.findRequiredViewAsType(source, R.id.flCardFront, "field 'flCardFront'", FrameLayout.class);
    target.tvNoCardsHint = Utils.findRequiredViewAsType(source, R.id.tvNoCardsHint, "field 'tvNoCardsHint'", TextView.class);
    Utils.findRequiredViewAsType(source, R.id.tvPelvaNixValidity, "field 'tvPelvaNixValidity'", TextView.class);
    Utils.findRequiredViewAsType(source, R.id.tvPelvaNixNumber, "field 'tvPelvaNixNumber'", TextView.class);
    Utils.findRequiredViewAsType(source, R.id.tvPelvaNixName, "field 'tvPelvaNixName'", TextView.class);
    Utils.findRequiredViewAsType(source, R.id.tvPelvaNixCVV, "field 'tvPelvaNixCVV'", TextView.class);
    Utils.findRequiredViewAsType(source, R.id.tvPelvaNixHInt1, "field 'tvPelvaNixHInt1'", TextView.class);
    Utils.findRequiredViewAsType(source, R.id.tvPelvaNixHInt2, "field 'tvPelvaNixHInt2'", TextView.class);
    Utils.findRequiredViewAsType(source, R.id.imgPelvaNixQR, "field 'imgPelvaNixQR'", ImageView.class);
  }

  @Override
  public void unbind() {
  }
}
