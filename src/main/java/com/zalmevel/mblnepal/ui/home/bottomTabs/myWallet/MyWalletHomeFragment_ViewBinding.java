/*
 * Assigns MyWalletHomeFragment's bound views from its inflated root and attaches debounced click
 * handlers to the back and close buttons. It is built after inflation and writes straight into the
 * fragment's public fields.
 */
package com.zalmevel.mblnepal.ui.home.bottomTabs.myWallet;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalmevel.mblnepal.R;
import com.zalmevel.mblnepal.ui.home.HomeActivity;

/**
 * The layout must contain every id looked up here. imgBack returns to the tab that opened the
 * current screen; imgClose slides the home overlays away.
 */
public class MyWalletHomeFragment_ViewBinding implements Unbinder {
  public MyWalletHomeFragment_ViewBinding(final MyWalletHomeFragment target, View source) {
    target.recyclerWalletTab = Utils.findRequiredViewAsType(source, R.id.recyclerWalletTab, "field 'recyclerWalletTab'", RecyclerView.class);
    target.walletInnerLayout = Utils.findRequiredViewAsType(source, R.id.walletInnerLayout, "field 'walletInnerLayout'", FrameLayout.class);
    target.tvMainTitle = Utils.findRequiredViewAsType(source, R.id.tvMainTitle, "field 'tvMainTitle'", TextView.class);
    // One lookup serves both the imgBack field and its click handler, so the error text names
    // both.
    View view = Utils.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'imgBackClick'");
    // castView checks that the found view is an ImageView before it is stored.
    target.imgBack = Utils.castView(view, R.id.imgBack, "field 'imgBack'", ImageView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.imgBackClick();
      }
    });
    // imgClose has no field. Its handler assumes that HomeActivity.activeInstance holds the
    // running HomeActivity when the tap arrives.
    view = Utils.findRequiredView(source, R.id.imgClose, "method 'imgCloseClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        ((HomeActivity) HomeActivity.activeInstance).animateFragmentsOut(true);
      }
    });
  }

  @Override
  public void unbind() {
  }
}
