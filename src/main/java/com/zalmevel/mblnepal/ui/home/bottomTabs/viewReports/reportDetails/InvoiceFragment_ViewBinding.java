/*
 * Connects InvoiceFragment's views and its one click handler. Every view, including each
 * ForSharing copy, is looked up as required, so a layout missing any of them fails when binding
 * rather than later. The share row starts the image export: it swaps the on-screen copy for the
 * sharing copy, then hands the fragment to InvoiceImageSaver after a delay.
 * InvoiceFragment.shareInvoice reverses that swap. Two views are looked up without being stored,
 * only so that a missing one fails the bind.
 */
package com.zalmevel.mblnepal.ui.home.bottomTabs.viewReports.reportDetails;

import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.zalmevel.mblnepal.R;

import app.invoice.export.InvoiceImageSaver;

public class InvoiceFragment_ViewBinding implements Unbinder {
  /**
   * The order of assignments does not matter, because the click handler reads the fragment's
   * fields only when tapped. By then the constructor has set all of them.
   */
  public InvoiceFragment_ViewBinding(InvoiceFragment target, View source) {
    target.tvInvoiceId = Utils.findRequiredViewAsType(source, R.id.tvInvoiceId, "field 'tvInvoiceId'", TextView.class);
    target.tvMode = Utils.findRequiredViewAsType(source, R.id.tvMode, "field 'tvMode'", TextView.class);
    target.imgQr = Utils.findRequiredViewAsType(source, R.id.imgQr, "field 'imgQr'", ImageView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.tvFromOrToHint = Utils.findRequiredViewAsType(source, R.id.tvFromOrToHint, "field 'tvFromOrToHint'", TextView.class);
    target.tvFromOrTo = Utils.findRequiredViewAsType(source, R.id.tvFromOrTo, "field 'tvFromOrTo'", TextView.class);
    target.tvTo = Utils.findRequiredViewAsType(source, R.id.tvTo, "field 'tvTo'", TextView.class);
    target.tvToName = Utils.findRequiredViewAsType(source, R.id.tvToName, "field 'tvToName'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tvNumber, "field 'tvNumber'", TextView.class);
    target.tvCountry = Utils.findRequiredViewAsType(source, R.id.tvCountry, "field 'tvCountry'", TextView.class);
    target.tvAdditionalInfo = Utils.findRequiredViewAsType(source, R.id.tvAdditionalInfo, "field 'tvAdditionalInfo'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tvAmount, "field 'tvAmount'", TextView.class);
    target.tvCharge = Utils.findRequiredViewAsType(source, R.id.tvCharge, "field 'tvCharge'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tvTotal, "field 'tvTotal'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.llShare, "field 'llShare' and method 'llShareClick'");
    target.llShare = Utils.castView(view, R.id.llShare, "field 'llShare'", LinearLayout.class);
    // Steps run in this order: show the loading state, hide the share row and the on-screen copy,
    // then bring the sharing copy into the layout.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.progressView.setLoading(false);
        target.llShare.setVisibility(View.GONE);
        target.llMain.setVisibility(View.GONE);
        // INVISIBLE rather than VISIBLE: the sharing copy is measured and laid out with a real
        // size, but it is not drawn on screen.
        target.llMainForSharing.setVisibility(View.INVISIBLE);
        // The 300 ms delay lets a layout pass run on the changed visibilities before
        // InvoiceImageSaver runs with the fragment. Only shareInvoice restores llShare and llMain,
        // so the on-screen copy stays hidden until it is called.
        new Handler().postDelayed(new InvoiceImageSaver(target), 300);
      }
    });
    target.llAmount = Utils.findRequiredViewAsType(source, R.id.llAmount, "field 'llAmount'", LinearLayout.class);
    target.llCharge = Utils.findRequiredViewAsType(source, R.id.llCharge, "field 'llCharge'", LinearLayout.class);
    target.llMain = Utils.findRequiredViewAsType(source, R.id.llMain, "field 'llMain'", LinearLayout.class);
    target.tvShareInvoice = Utils.findRequiredViewAsType(source, R.id.tvShareInvoice, "field 'tvShareInvoice'", TextView.class);
    target.imgShare = Utils.findRequiredViewAsType(source, R.id.imgShare, "field 'imgShare'", ImageView.class);
    // Looked up only to verify that the view exists
    ScrollView scrollViewMain = Utils.findRequiredViewAsType(source, R.id.scrollViewMain, "field 'scrollViewMain'", ScrollView.class);
    // From here on, each on-screen field gets a ForSharing counterpart bound the same way. These
    // counterparts are what sit in the layout after a share tap.
    target.tvInvoiceIdForSharing = Utils.findRequiredViewAsType(source, R.id.tvInvoiceIdForSharing, "field 'tvInvoiceIdForSharing'", TextView.class);
    target.tvModeForSharing = Utils.findRequiredViewAsType(source, R.id.tvModeForSharing, "field 'tvModeForSharing'", TextView.class);
    target.imgQrForSharing = Utils.findRequiredViewAsType(source, R.id.imgQrForSharing, "field 'imgQrForSharing'", ImageView.class);
    target.tvDateForSharing = Utils.findRequiredViewAsType(source, R.id.tvDateForSharing, "field 'tvDateForSharing'", TextView.class);
    target.tvFromOrToHintForSharing = Utils.findRequiredViewAsType(source, R.id.tvFromOrToHintForSharing, "field 'tvFromOrToHintForSharing'", TextView.class);
    target.tvFromOrToForSharing = Utils.findRequiredViewAsType(source, R.id.tvFromOrToForSharing, "field 'tvFromOrToForSharing'", TextView.class);
    target.tvToForSharing = Utils.findRequiredViewAsType(source, R.id.tvToForSharing, "field 'tvToForSharing'", TextView.class);
    target.tvToNameForSharing = Utils.findRequiredViewAsType(source, R.id.tvToNameForSharing, "field 'tvToNameForSharing'", TextView.class);
    target.tvNumberForSharing = Utils.findRequiredViewAsType(source, R.id.tvNumberForSharing, "field 'tvNumberForSharing'", TextView.class);
    target.tvCountryForSharing = Utils.findRequiredViewAsType(source, R.id.tvCountryForSharing, "field 'tvCountryForSharing'", TextView.class);
    target.tvAdditionalInfoForSharing = Utils.findRequiredViewAsType(source, R.id.tvAdditionalInfoForSharing, "field 'tvAdditionalInfoForSharing'", TextView.class);
    target.tvAmountForSharing = Utils.findRequiredViewAsType(source, R.id.tvAmountForSharing, "field 'tvAmountForSharing'", TextView.class);
    target.tvChargeForSharing = Utils.findRequiredViewAsType(source, R.id.tvChargeForSharing, "field 'tvChargeForSharing'", TextView.class);
    target.tvTotalForSharing = Utils.findRequiredViewAsType(source, R.id.tvTotalForSharing, "field 'tvTotalForSharing'", TextView.class);
    // Looked up only to verify that the view exists
    LinearLayout llShareForSharing = Utils.findRequiredViewAsType(source, R.id.llShareForSharing, "field 'llShareForSharing'", LinearLayout.class);
    target.llAmountForSharing = Utils.findRequiredViewAsType(source, R.id.llAmountForSharing, "field 'llAmountForSharing'", LinearLayout.class);
    target.llChargeForSharing = Utils.findRequiredViewAsType(source, R.id.llChargeForSharing, "field 'llChargeForSharing'", LinearLayout.class);
    // The share tap and shareInvoice both toggle this view's visibility: INVISIBLE while
    // exporting, GONE otherwise.
    target.llMainForSharing = Utils.findRequiredViewAsType(source, R.id.llMainForSharing, "field 'llMainForSharing'", LinearLayout.class);
    target.shimmerView = Utils.findRequiredViewAsType(source, R.id.shimmerView, "field 'shimmerView'", ShimmerFrameLayout.class);
  }

  /**
   * Nothing is released here; the fragment keeps its view references.
   */
  @Override
  public void unbind() {
  }
}
