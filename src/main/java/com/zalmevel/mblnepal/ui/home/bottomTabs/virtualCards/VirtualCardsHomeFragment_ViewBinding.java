package com.zalmevel.mblnepal.ui.home.bottomTabs.virtualCards;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.zalmevel.mblnepal.R;
import com.zalmevel.mblnepal.ui.home.HomeActivity;

import e.b.b_2;
import e.b.c_2;

public class VirtualCardsHomeFragment_ViewBinding implements Unbinder {
  /**
   * Finds each view by id and wires imgBack to imgBackClick, matching the fragment's annotations.
   */
  public VirtualCardsHomeFragment_ViewBinding(final VirtualCardsHomeFragment target, View source) {
    target.tvMainTitle = c_2.c(source, R.id.tvMainTitle, "field 'tvMainTitle'", TextView.class);
    target.recyclerVirtualCardsTab = c_2.c(source, R.id.recyclerVirtualCardsTab, "field 'recyclerVirtualCardsTab'", RecyclerView.class);
    target.innerLayout = c_2.c(source, R.id.innerLayout, "field 'innerLayout'", FrameLayout.class);
    target.innerLayout2 = c_2.c(source, R.id.innerLayout2, "field 'innerLayout2'", FrameLayout.class);
    View view;
    view = c_2.b(source, R.id.imgBack, "field 'imgBack' and method 'imgBackClick'");
    target.imgBack = c_2.a(view, R.id.imgBack, "field 'imgBack'", ImageView.class);
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View view) {
        target.imgBackClick();
      }
    });
    // imgClose has no field in the fragment. Only its click is wired, and it closes the current
    // tab through the shared HomeActivity instance.
    view = c_2.b(source, R.id.imgClose, "method 'imgCloseClick'");
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View view) {
        ((HomeActivity) HomeActivity.instance).closeCurrentTab(true);
      }
    });
  }

  @Override
  public void unbind() {
    // Bound views are not released
  }

}
