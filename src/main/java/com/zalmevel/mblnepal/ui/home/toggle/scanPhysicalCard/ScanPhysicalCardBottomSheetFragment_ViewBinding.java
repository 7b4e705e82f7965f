/*
 * Binds the scan-card sheet's views and its close button. The constructor looks up the three views
 * the sheet writes to and stores them in the target's public fields. It then wires imgClose so
 * that a tap dismisses the sheet. All lookups run in the constructor, so they must finish before
 * the fragment touches its views.
 */
package com.zalmevel.mblnepal.ui.home.toggle.scanPhysicalCard;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.zalmevel.mblnepal.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ScanPhysicalCardBottomSheetFragment_ViewBinding implements Unbinder {

  public ScanPhysicalCardBottomSheetFragment_ViewBinding(
      final ScanPhysicalCardBottomSheetFragment target, View source) {
    View view;
    // Each lookup throws if the layout lacks the id or the view has a different type, so the
    // layout must hold all three ids.
    target.lottieView = Utils.findRequiredViewAsType(source, R.id.lottieView, "field 'lottieView'", LottieAnimationView.class);
    target.tvTitleHint = Utils.findRequiredViewAsType(source, R.id.tvTitleHint, "field 'tvTitleHint'", TextView.class);
    target.tvMainTitle = Utils.findRequiredViewAsType(source, R.id.tvMainTitle, "field 'tvMainTitle'", TextView.class);
    // A tap on the close icon makes the same dismiss() call that follows a repeat of the success
    // animation.
    view = Utils.findRequiredView(source, R.id.imgClose, "method 'imgCloseClick'");
    // DebouncingOnClickListener drops taps that come right after another tap, so quick double taps
    // call dismiss() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.dismiss();
      }
    });

  }

  @Override
  public void unbind() {
    // No bindings are released here.
  }
}
