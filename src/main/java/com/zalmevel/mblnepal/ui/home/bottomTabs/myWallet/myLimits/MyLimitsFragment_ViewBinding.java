/*
 * Wires MyLimitsFragment to its layout. The constructor finds the list, the caption and the KYC
 * button by id and assigns them to the fragment's public fields. It routes taps on the KYC button
 * to tvSubmitKycClick through a debouncing listener.
 */
package com.zalmevel.mblnepal.ui.home.bottomTabs.myWallet.myLimits;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalmevel.mblnepal.R;

public class MyLimitsFragment_ViewBinding implements Unbinder {
  public MyLimitsFragment_ViewBinding(final MyLimitsFragment target, View source) {
    target.recyclerViewLimits = Utils.findRequiredViewAsType(source, R.id.recyclerViewLimits, "field 'recyclerViewLimits'", RecyclerView.class);
    target.tvNoKycMessage = Utils.findRequiredViewAsType(source, R.id.tvNoKycMessage, "field 'tvNoKycMessage'", TextView.class);
    View view;
    // One lookup serves as both the field and the click target; the quoted names go into the error
    // thrown if the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.tvSubmitKyc, "field 'tvSubmitKyc' and method 'tvSubmitKycClick'");
    target.tvSubmitKyc = Utils.castView(view, R.id.tvSubmitKyc, "field 'tvSubmitKyc'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tvSubmitKycClick();
      }
    });

  }

  @Override
  public void unbind() {

  }
}
