/*
 * Looks up the fragment's views in the inflated layout, assigns them to its fields, and attaches
 * the two click handlers. Each view is found by id with ButterKnife's required-view helpers, which
 * throw when a view is missing or has the wrong type. The layout must therefore contain every id
 * used here, including the containers that are only held in locals. fbCreateButton and
 * imgContactBook get debouncing listeners that forward to fbCreateButtonClick and
 * imgContactBookClick. The fragment's handlers can safely read the bound fields only after this
 * constructor has run.
 */
package com.zalmevel.mblnepal.ui.home.bottomTabs.virtualCards.createCard;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.zalmevel.mblnepal.R;
import com.zalmevel.mblnepal.utils.fancyButton.FancyButton;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CreatePelvaNixFragment_ViewBinding implements Unbinder {
  /**
   * Runs with the fragment and its inflated root view. Every field is assigned before any click
   * can be dispatched, because the listeners are attached here too.
   */
  public CreatePelvaNixFragment_ViewBinding(final CreatePelvaNixFragment target, View source) {
    target.tvMainHint = Utils.findRequiredViewAsType(source, R.id.tvMainHint, "field 'tvMainHint'", TextView.class);
    target.tvAmountHint = Utils.findRequiredViewAsType(source, R.id.tvAmountHint, "field 'tvAmountHint'", TextView.class);
    target.edAmount = Utils.findRequiredViewAsType(source, R.id.edAmount, "field 'edAmount'", EditText.class);
    target.tvNameHint = Utils.findRequiredViewAsType(source, R.id.tvNameHint, "field 'tvNameHint'", TextView.class);
    target.edName = Utils.findRequiredViewAsType(source, R.id.edName, "field 'edName'", EditText.class);
    View view;
    // The button is found as a plain View first, so the same object can be cast into the field and
    // also receive the click listener.
    view = Utils.findRequiredView(source, R.id.fbCreateButton, "field 'fbCreateButton' and method 'fbCreateButtonClick'");
    target.fbCreateButton = Utils.castView(view, R.id.fbCreateButton, "field 'fbCreateButton'", FancyButton.class);
    // DebouncingOnClickListener ignores rapid repeat taps. This guard comes on top of the button
    // disabling itself while createCard runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.fbCreateButtonClick();
      }
    });
    target.llCharges = Utils.findRequiredViewAsType(source, R.id.llCharges, "field 'llCharges'", LinearLayout.class);
    target.tvAmountToCreditHint = Utils.findRequiredViewAsType(source, R.id.tvAmountToCreditHint, "field 'tvAmountToCreditHint'", TextView.class);
    target.tvAmountToCredit = Utils.findRequiredViewAsType(source, R.id.tvAmountToCredit, "field 'tvAmountToCredit'", TextView.class);
    target.tvServiceChargeHint = Utils.findRequiredViewAsType(source, R.id.tvServiceChargeHint, "field 'tvServiceChargeHint'", TextView.class);
    target.tvServiceCharge = Utils.findRequiredViewAsType(source, R.id.tvServiceCharge, "field 'tvServiceCharge'", TextView.class);
    target.tvTotalAmountHint = Utils.findRequiredViewAsType(source, R.id.tvTotalAmountHint, "field 'tvTotalAmountHint'", TextView.class);
    target.tvTotalAmount = Utils.findRequiredViewAsType(source, R.id.tvTotalAmount, "field 'tvTotalAmount'", TextView.class);
    LinearLayout llCreditAmount = Utils.findRequiredViewAsType(source, R.id.llCreditAmount, "field 'llCreditAmount'", LinearLayout.class);
    LinearLayout llServiceCharge = Utils.findRequiredViewAsType(source, R.id.llServiceCharge, "field 'llServiceCharge'", LinearLayout.class);
    LinearLayout llTotalAmount = Utils.findRequiredViewAsType(source, R.id.llTotalAmount, "field 'llTotalAmount'", LinearLayout.class);
    LinearLayout llMain = Utils.findRequiredViewAsType(source, R.id.llMain, "field 'llMain'", LinearLayout.class);
    FrameLayout innerLayout = Utils.findRequiredViewAsType(source, R.id.innerLayout, "field 'innerLayout'", FrameLayout.class);
    target.tvMobileHint = Utils.findRequiredViewAsType(source, R.id.tvMobileHint, "field 'tvMobileHint'", TextView.class);
    target.edMobile = Utils.findRequiredViewAsType(source, R.id.edMobile, "field 'edMobile'", EditText.class);
    // The contact book icon needs only its click listener, which forwards to imgContactBookClick
    // and is where the contacts permission check starts.
    view = Utils.findRequiredView(source, R.id.imgContactBook, "field 'imgContactBook' and method 'imgContactBookClick'");
    ImageView imgContactBook = Utils.castView(view, R.id.imgContactBook, "field 'imgContactBook'", ImageView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.imgContactBookClick();
      }
    });
    target.llMobile = Utils.findRequiredViewAsType(source, R.id.llMobile, "field 'llMobile'", LinearLayout.class);
    target.llCardDetails = Utils.findRequiredViewAsType(source, R.id.llCardDetails, "field 'llCardDetails'", LinearLayout.class);
  }

  @Override
  public void unbind() {
  }
}
