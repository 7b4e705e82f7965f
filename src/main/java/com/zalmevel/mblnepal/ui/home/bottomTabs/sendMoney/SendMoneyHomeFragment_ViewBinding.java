/*
 * Binds SendMoneyHomeFragment's view fields to the children of an inflated send-money layout and
 * wires its back and close buttons. Each lookup is required, so the constructor fails if an id is
 * missing or has the wrong view type.
 */
package com.zalmevel.mblnepal.ui.home.bottomTabs.sendMoney;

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

public class SendMoneyHomeFragment_ViewBinding implements Unbinder {
  public SendMoneyHomeFragment_ViewBinding(final SendMoneyHomeFragment target, View source) {
    target.recyclerSendMoneyTab = Utils.findRequiredViewAsType(source, R.id.recyclerSendMoneyTab, "field 'recyclerSendMoneyTab'", RecyclerView.class);
    target.sendMoneyInnerLayout = Utils.findRequiredViewAsType(source, R.id.sendMoneyInnerLayout, "field 'sendMoneyInnerLayout'", FrameLayout.class);
    target.sendMoneyInnerLayout2 = Utils.findRequiredViewAsType(source, R.id.sendMoneyInnerLayout2, "field 'sendMoneyInnerLayout2'", FrameLayout.class);
    target.tvMainTitle = Utils.findRequiredViewAsType(source, R.id.tvMainTitle, "field 'tvMainTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'imgBackClick'");
    target.imgBack = Utils.castView(view, R.id.imgBack, "field 'imgBack'", ImageView.class);
    // DebouncingOnClickListener drops repeated taps that arrive in quick succession, so the back
    // handling runs once per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.imgBackClick();
        }
    });
    // The close button has no field; its tap animates the fragments out through HomeActivity's
    // active instance and calls nothing on the fragment.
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
