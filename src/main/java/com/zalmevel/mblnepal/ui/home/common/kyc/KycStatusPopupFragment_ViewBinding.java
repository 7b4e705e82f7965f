package com.zalmevel.mblnepal.ui.home.common.kyc;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalmevel.mblnepal.R;
import com.zalmevel.mblnepal.ui.home.HomeActivity;
import com.zalmevel.mblnepal.ui.sideMenu.sideMenuPages.kyc.CompleteYourKycFragment;

import app.common.SharedPrefsHelper;

/**
 * Binds the popup's views and three click handlers: don't-show-again, OK and close.
 */
public class KycStatusPopupFragment_ViewBinding implements Unbinder {
  private KycStatusPopupFragment target;

  private View tvDoNotShowView;

  private View btnOkView;

  @UiThread
  public KycStatusPopupFragment_ViewBinding(final KycStatusPopupFragment target, View source) {
    this.target = target;

    target.imgMain = Utils.c(source, R.id.imgMain, "field 'imgMain'", ImageView.class);
    target.tvMainTitle = Utils.c(source, R.id.tvMainTitle, "field 'tvMainTitle'", TextView.class);
    target.tvTitle = Utils.c(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvDetails = Utils.c(source, R.id.tvDetails, "field 'tvDetails'", TextView.class);
    target.llCompleteKyc = Utils.c(source, R.id.llCompleteKyc, "field 'llCompleteKyc'", LinearLayout.class);
    target.tvCompleteKycInfo = Utils.c(source, R.id.tvCompleteKycInfo, "field 'tvCompleteKycInfo'", TextView.class);
    target.tvBenefitsOne = Utils.c(source, R.id.tvBenefitsOne, "field 'tvBenefitsOne'", TextView.class);
    target.tvBenefitsTwo = Utils.c(source, R.id.tvBenefitsTwo, "field 'tvBenefitsTwo'", TextView.class);
    target.tvBenefitsThree = Utils.c(source, R.id.tvBenefitsThree, "field 'tvBenefitsThree'", TextView.class);
    target.tvBenefitsFour = Utils.c(source, R.id.tvBenefitsFour, "field 'tvBenefitsFour'", TextView.class);
    target.tvBenefitsFive = Utils.c(source, R.id.tvBenefitsFive, "field 'tvBenefitsFive'", TextView.class);

    // This view is both a field and a click target, so it is looked up once and then cast.
    View viewTvDoNotShow = Utils.findRequiredView(source, R.id.tvDoNotShow, "field 'tvDoNotShow' and method 'tvDoNotShowClick'");

    target.tvDoNotShow = Utils.a(viewTvDoNotShow, R.id.tvDoNotShow, "field 'tvDoNotShow'", TextView.class);
    tvDoNotShowView = viewTvDoNotShow;
    viewTvDoNotShow.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void a(View v) {
        // Stores "isPopupKycShouldSkip" = true through the fragment's prefs helper. This handler
        // does not dismiss the popup.
        SharedPrefsHelper prefs = target.prefs;
        prefs.editor.putBoolean("isPopupKycShouldSkip", true);
        prefs.editor.commit();
      }
    });

    View viewBtnOk = Utils.findRequiredView(source, R.id.btnOk, "field 'btnOk' and method 'btnOkClick'");

    target.btnOk = Utils.a(viewBtnOk, R.id.btnOk, "field 'btnOk'", Button.class);
    btnOkView = viewBtnOk;
    viewBtnOk.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void a(View v) {
        // Opens CompleteYourKycFragment under that tag, then marks the KYC popup closed.
        // HomeActivity.instance must be a HomeActivity for the cast.
        new CompleteYourKycFragment().z1(com.zalmevel.mblnepal.R().k(), "CompleteYourKycFragment");
        ((HomeActivity)HomeActivity.instance).setKycPopupClosed(true);
      }
    });

    // Marks the popup closed without storing the skip flag.
    View viewImgClose = Utils.findRequiredView(source, R.id.imgClose, "method 'imgCloseClick'");
    viewImgClose.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void a(View v) {
        ((HomeActivity)HomeActivity.instance).setKycPopupClosed(true);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    KycStatusPopupFragment target = this.target;
    // unbind may run only once. A second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgMain = null;
    target.tvMainTitle = null;
    target.tvTitle = null;
    target.tvDetails = null;
    target.llCompleteKyc = null;
    target.tvCompleteKycInfo = null;
    target.tvBenefitsOne = null;
    target.tvBenefitsTwo = null;
    target.tvBenefitsThree = null;
    target.tvBenefitsFour = null;
    target.tvBenefitsFive = null;
    target.tvDoNotShow = null;
    target.btnOk = null;

    // The click handlers capture target, so they are detached to stop the views holding the
    // fragment after unbind.
    tvDoNotShowView.setOnClickListener(null);
    tvDoNotShowView = null;
    btnOkView.setOnClickListener(null);
    btnOkView = null;
  }
}
