/*
 * Connects the fragment's layout to its fields and click handlers; ButterKnife.bind in
 * onCreateView finds this class by name and runs its constructor. Each lookup fails if the id is
 * missing from the view, naming the field or method in the message. The back arrow calls
 * imgBackClick and the close icon closes the current tab in HomeActivity, both through debouncing
 * listeners that drop a second click arriving in quick succession.
 */
package com.zalmevel.mblnepal.ui.home.bottomTabs.virtualCards;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.zalmevel.mblnepal.R;
import com.zalmevel.mblnepal.ui.home.HomeActivity;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class VirtualCardsHomeFragment_ViewBinding implements Unbinder {
  public VirtualCardsHomeFragment_ViewBinding(final VirtualCardsHomeFragment target, View source) {
    target.tvMainTitle = Utils.findRequiredViewAsType(source, R.id.tvMainTitle, "field 'tvMainTitle'", TextView.class);
    target.recyclerVirtualCardsTab = Utils.findRequiredViewAsType(source, R.id.recyclerVirtualCardsTab, "field 'recyclerVirtualCardsTab'", RecyclerView.class);
    target.innerLayout = Utils.findRequiredViewAsType(source, R.id.innerLayout, "field 'innerLayout'", FrameLayout.class);
    target.innerLayout2 = Utils.findRequiredViewAsType(source, R.id.innerLayout2, "field 'innerLayout2'", FrameLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'imgBackClick'");
    target.imgBack = Utils.castView(view, R.id.imgBack, "field 'imgBack'", ImageView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.imgBackClick();
      }
    });
    // imgClose has no field; only its click is bound, and it goes straight to HomeActivity rather
    // than through the fragment.
    view = Utils.findRequiredView(source, R.id.imgClose, "method 'imgCloseClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        ((HomeActivity) HomeActivity.instance).closeCurrentTab(true);
      }
    });
  }

  @Override
  public void unbind() {
    // Bound views are not released
  }

}
