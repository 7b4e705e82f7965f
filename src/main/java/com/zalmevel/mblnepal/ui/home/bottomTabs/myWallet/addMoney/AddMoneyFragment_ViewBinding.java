/*
 * Butter Knife binder for AddMoneyFragment. The constructor looks up each required view and stores
 * it in the fragment's public fields, then attaches the proceed logic to fbProceed. unbind
 * releases nothing, so the fields keep their views.
 */
package com.zalmevel.mblnepal.ui.home.bottomTabs.myWallet.addMoney;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalmevel.mblnepal.R;
import com.zalmevel.mblnepal.ui.home.HomeActivity;
import com.zalmevel.mblnepal.utils.fancyButton.FancyButton;

import app.util.text.TextUtil;

public class AddMoneyFragment_ViewBinding implements Unbinder {
  public AddMoneyFragment_ViewBinding(final AddMoneyFragment fragment, View view) {
    fragment.tvCurrencySymbol = Utils.findRequiredViewAsType(view, R.id.tvCurrencySymbol, "field 'tvCurrencySymbol'", TextView.class);
    fragment.tvBalanceAmount = Utils.findRequiredViewAsType(view, R.id.tvBalanceAmount, "field 'tvBalanceAmount'", TextView.class);
    fragment.tvCurrentBalanceHint = Utils.findRequiredViewAsType(view, R.id.tvCurrentBalanceHint, "field 'tvCurrentBalanceHint'", TextView.class);
    fragment.tvHowMuchHint = Utils.findRequiredViewAsType(view, R.id.tvHowMuchHint, "field 'tvHowMuchHint'", TextView.class);
    fragment.tvAmountHint = Utils.findRequiredViewAsType(view, R.id.tvAmountHint, "field 'tvAmountHint'", TextView.class);
    fragment.edAmount = Utils.findRequiredViewAsType(view, R.id.edAmount, "field 'edAmount'", EditText.class);
    // fbProceed is fetched as a plain View first so the same instance can be cast into the field
    // and also get the click listener.
    View proceedView = Utils.findRequiredView(view, R.id.fbProceed, "field 'fbProceed' and method 'fbProceedClick'");
    fragment.fbProceed  =  Utils.castView(proceedView, R.id.fbProceed, "field 'fbProceed'", FancyButton.class);
    // DebouncingOnClickListener ignores further clicks until its posted re-enable runs, so rapid
    // taps reach doClick once.
    proceedView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // A valid amount always goes to the listener. isWalletLimitReached is consulted only when
        // the amount is invalid, and then HomeActivity.instance is cast and told to leave the
        // add-money flow and show the limit screen.
        if (fragment.isAmountValid) {
          // Spaces and the currency symbol are stripped so the listener gets only the number text.
          // replace treats the symbol as literal text.
          fragment.mListener.onAmountEntered(TextUtil.replaceTextAll(fragment.edAmount, " ", "")
                  .replace(fragment.userDetails.getCurrencySymbol(), ""));
        } else if (fragment.isWalletLimitReached) {
          ((HomeActivity) HomeActivity.instance).setAddMoneyFlow(false);
          ((HomeActivity) HomeActivity.instance).showWalletLimitReached();
        } else {
          // Any other invalid amount gets a 50 ms vibration, the "soundAlert" sound and a shake of
          // the amount field.
          fragment.vibrator.vibrate(50L);
          fragment.playSound(fragment.getContext(), "soundAlert");
          fragment.shakeView(fragment.edAmount);
        }
      }
    });
    // Neither view is stored, but the required lookups still make binding fail when the layout
    // lacks llMain or layoutInner.
    LinearLayout llMain =  Utils.findRequiredViewAsType(view, R.id.llMain, "field 'llMain'", LinearLayout.class);
    FrameLayout layoutInner =  Utils.findRequiredViewAsType(view, R.id.layoutInner, "field 'layoutInner'", FrameLayout.class);
  }

  @Override public void unbind() {

  }
    }
