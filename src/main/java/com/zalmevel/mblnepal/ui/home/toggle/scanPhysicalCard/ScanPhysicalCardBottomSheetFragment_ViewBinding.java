package com.zalmevel.mblnepal.ui.home.toggle.scanPhysicalCard;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.zalmevel.mblnepal.R;

import e.b.b_2;
import e.b.c_2;

/**
 * Looks up the three views in source and assigns them to the target's fields. It must run before
 * any of those fields are read.
 */
public class ScanPhysicalCardBottomSheetFragment_ViewBinding implements Unbinder {

  public ScanPhysicalCardBottomSheetFragment_ViewBinding(
      final ScanPhysicalCardBottomSheetFragment target, View source) {
    View view;
    target.lottieView = c_2.c(source, R.id.lottieView, "field 'lottieView'", LottieAnimationView.class);
    target.tvTitleHint = c_2.c(source, R.id.tvTitleHint, "field 'tvTitleHint'", TextView.class);
    target.tvMainTitle = c_2.c(source, R.id.tvMainTitle, "field 'tvMainTitle'", TextView.class);
    // A tap on the close icon makes the same s1() call that follows a repeat of the success
    // animation.
    view = c_2.b(source, R.id.imgClose, "method 'imgCloseClick'");
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View v) {
        target.s1();
      }
    });

  }

  @Override
  public void unbind() {
    // No bindings are released here.
  }
}
