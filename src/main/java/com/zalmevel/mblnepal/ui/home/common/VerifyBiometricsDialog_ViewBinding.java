/*
 * Binds VerifyBiometricsDialog's two hint labels, its cancel label and its fingerprint icon into
 * the dialog's public fields. A debounced click on the cancel label dismisses the dialog, with no
 * call to the completion listener. Each lookup fails with the quoted description when its id is
 * missing from the layout.
 */
package com.zalmevel.mblnepal.ui.home.common;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalmevel.mblnepal.R;

public class VerifyBiometricsDialog_ViewBinding implements Unbinder {
  @Override public void unbind() {}

  public VerifyBiometricsDialog_ViewBinding(final VerifyBiometricsDialog target, View source) {
    target.tvVerifyHint = Utils.findRequiredViewAsType(source, R.id.tvVerifyHint, "field 'tvVerifyHint'", TextView.class);
    target.tvFingerPrintHint = Utils.findRequiredViewAsType(source, R.id.tvFingerPrintHint, "field 'tvFingerPrintHint'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tvCancel, "field 'tvCancel' and method 'tvCancelClick'");
    target.tvCancel = Utils.castView(view, R.id.tvCancel, "field 'tvCancel'", TextView.class);
    // Cancelling by click only dismisses the dialog; onDestroyView then stops any fingerprint scan
    // in progress.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dismiss();
      }
    });
    target.imgFingerPrint = Utils.findRequiredViewAsType(source, R.id.imgFingerPrint, "field 'imgFingerPrint'", ImageView.class);
  }
}
