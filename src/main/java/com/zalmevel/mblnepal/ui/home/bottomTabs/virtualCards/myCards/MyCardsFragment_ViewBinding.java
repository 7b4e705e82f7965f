/*
 * Connects MyCardsFragment's fields to views in its inflated layout and wires the add-card row's
 * click to the host listener. ButterKnife.bind in MyCardsFragment.onCreateView creates this
 * binding. Every lookup is a required one, so a layout that lacks any of these ids fails at bind
 * time.
 */
package com.zalmevel.mblnepal.ui.home.bottomTabs.virtualCards.myCards;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.zalmevel.mblnepal.R;
import com.zalmevel.mblnepal.utils.utilities.CustomViewPager;

public class MyCardsFragment_ViewBinding implements Unbinder {
  public MyCardsFragment_ViewBinding(final MyCardsFragment target, View source) {
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SmartTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", CustomViewPager.class);
    // These three views are looked up only so that their presence is required; they stay in locals
    // and are never handed to the fragment.
    FrameLayout innerLayoutCards = Utils.findRequiredViewAsType(source, R.id.innerLayoutCards, "field 'innerLayoutCards'", FrameLayout.class);
    LinearLayout llMain = Utils.findRequiredViewAsType(source, R.id.llMain, "field 'llMain'", LinearLayout.class);
    FrameLayout innerLayoutDetails = Utils.findRequiredViewAsType(source, R.id.innerLayoutDetails, "field 'innerLayoutDetails'", FrameLayout.class);
    target.tvAddCard = Utils.findRequiredViewAsType(source, R.id.tvAddCard, "field 'tvAddCard'", TextView.class);
    target.tvHintAdd = Utils.findRequiredViewAsType(source, R.id.tvHintAdd, "field 'tvHintAdd'", TextView.class);
    // The debounced click goes straight to target.listener. That field is null after onDetach, so
    // the click relies on the fragment still being attached.
    View view = Utils.findRequiredView(source, R.id.rlAddAccount, "method 'rlAddAccountClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.listener.onAddCardClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // No target or view references are kept here, so there is nothing to release.
  }
}
