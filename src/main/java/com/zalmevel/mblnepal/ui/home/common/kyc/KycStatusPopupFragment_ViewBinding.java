/*
 * ButterKnife binding for KycStatusPopupFragment, which copies each required view into the
 * fragment's fields and attaches three click handlers. The don't-show text records a skip
 * preference. Continue opens CompleteYourKycFragment in the activity's fragment manager and marks
 * the popup closed on HomeActivity, while the close icon only marks it closed. unbind clears the
 * fields and removes the two listeners whose views it keeps.
 */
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

public class KycStatusPopupFragment_ViewBinding implements Unbinder {
  private KycStatusPopupFragment target;

  /**
   * Kept so that unbind can remove the click listeners from these two views.
   */
  private View tvDoNotShowView;

  private View btnOkView;

  @UiThread
  public KycStatusPopupFragment_ViewBinding(final KycStatusPopupFragment target, View source) {
    this.target = target;

    target.imgMain = Utils.findRequiredViewAsType(source, R.id.imgMain, "field 'imgMain'", ImageView.class);
    target.tvMainTitle = Utils.findRequiredViewAsType(source, R.id.tvMainTitle, "field 'tvMainTitle'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvDetails = Utils.findRequiredViewAsType(source, R.id.tvDetails, "field 'tvDetails'", TextView.class);
    target.llCompleteKyc = Utils.findRequiredViewAsType(source, R.id.llCompleteKyc, "field 'llCompleteKyc'", LinearLayout.class);
    target.tvCompleteKycInfo = Utils.findRequiredViewAsType(source, R.id.tvCompleteKycInfo, "field 'tvCompleteKycInfo'", TextView.class);
    target.tvBenefitsOne = Utils.findRequiredViewAsType(source, R.id.tvBenefitsOne, "field 'tvBenefitsOne'", TextView.class);
    target.tvBenefitsTwo = Utils.findRequiredViewAsType(source, R.id.tvBenefitsTwo, "field 'tvBenefitsTwo'", TextView.class);
    target.tvBenefitsThree = Utils.findRequiredViewAsType(source, R.id.tvBenefitsThree, "field 'tvBenefitsThree'", TextView.class);
    target.tvBenefitsFour = Utils.findRequiredViewAsType(source, R.id.tvBenefitsFour, "field 'tvBenefitsFour'", TextView.class);
    target.tvBenefitsFive = Utils.findRequiredViewAsType(source, R.id.tvBenefitsFive, "field 'tvBenefitsFive'", TextView.class);

    View viewTvDoNotShow = Utils.findRequiredView(source, R.id.tvDoNotShow, "field 'tvDoNotShow' and method 'tvDoNotShowClick'");

    target.tvDoNotShow = Utils.castView(viewTvDoNotShow, R.id.tvDoNotShow, "field 'tvDoNotShow'", TextView.class);
    tvDoNotShowView = viewTvDoNotShow;
    // Writes isPopupKycShouldSkip as true and commits synchronously; this handler does not dismiss
    // the popup itself.
    viewTvDoNotShow.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        SharedPrefsHelper prefs = target.prefs;
        prefs.editor.putBoolean("isPopupKycShouldSkip", true);
        prefs.editor.commit();
      }
    });

    View viewBtnOk = Utils.findRequiredView(source, R.id.btnOk, "field 'btnOk' and method 'btnOkClick'");

    target.btnOk = Utils.castView(viewBtnOk, R.id.btnOk, "field 'btnOk'", Button.class);
    btnOkView = viewBtnOk;
    viewBtnOk.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // requireActivity throws if the fragment is no longer attached. HomeActivity.instance is
        // cast directly, so it must hold a HomeActivity when Continue is tapped.
        new CompleteYourKycFragment().show(target.requireActivity().getSupportFragmentManager(), "CompleteYourKycFragment");
        ((HomeActivity)HomeActivity.instance).setKycPopupClosed(true);
      }
    });

    // imgClose is looked up only to attach this handler; it has no field on the fragment and no
    // kept reference, so unbind leaves its listener in place.
    View viewImgClose = Utils.findRequiredView(source, R.id.imgClose, "method 'imgCloseClick'");
    viewImgClose.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        ((HomeActivity)HomeActivity.instance).setKycPopupClosed(true);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    KycStatusPopupFragment target = this.target;
    // A second call throws, because target is set to null on the first.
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

    // Removing the listeners means these views no longer hold the handlers, which capture target.
    tvDoNotShowView.setOnClickListener(null);
    tvDoNotShowView = null;
    btnOkView.setOnClickListener(null);
    btnOkView = null;
  }
}
