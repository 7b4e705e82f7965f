/*
 * Assigns the main fragment's pager, tab layout and load container by id; these are the views the
 * details tab's load money handler later shows and hides.
 */
package com.zalmevel.mblnepal.ui.home.bottomTabs.virtualCards.myCards.details;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.zalmevel.mblnepal.R;

/**
 * Binds the pager, tabs and load frame of PelvaNixDetailsMainFragment. A missing id throws.
 */
public class PelvaNixDetailsMainFragment_ViewBinding implements Unbinder {

  public PelvaNixDetailsMainFragment_ViewBinding(PelvaNixDetailsMainFragment target, View source) {
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.slidingTabs = Utils.findRequiredViewAsType(source, R.id.slidingTabs, "field 'slidingTabs'", TabLayout.class);
    // innerLayoutLoad is the container that handler replaces the load form into.
    target.innerLayoutLoad = Utils.findRequiredViewAsType(source, R.id.innerLayoutLoad, "field 'innerLayoutLoad'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    // Bindings are not cleared.
  }
}
