/*
 * Connects an AccountDetailsFragment to its layout. The constructor looks up nine views by id into
 * the fragment's fields, then finds the three action rows. It keeps each row in a field and
 * attaches a click listener that calls the matching fragment method. unbind clears the fragment's
 * ten view fields, then removes the three row listeners and drops the rows.
 */
package com.zalmevel.mblnepal.ui.home.bottomTabs.myWallet.myAccounts.accountDetails;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalmevel.mblnepal.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class AccountDetailsFragment_ViewBinding implements Unbinder {
  private AccountDetailsFragment target;

  /**
   * The three row views are kept only so that unbind can remove their click listeners.
   */
  private View viewSendFundsToBank;

  private View viewSetAsPrimary;

  private View viewRemoveAccount;

  /**
   * Every lookup is required, so a missing id or a view of the wrong type fails during binding and
   * not later at click time.
   */
  public AccountDetailsFragment_ViewBinding(final AccountDetailsFragment target, View source) {
    this.target = target;

    View view;
    target.imgUser = Utils.findRequiredViewAsType(source, R.id.imgUser, "field 'imgUser'", CircleImageView.class);
    target.tvFirstLetter = Utils.findRequiredViewAsType(source, R.id.tvFirstLetter, "field 'tvFirstLetter'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvAccountNo = Utils.findRequiredViewAsType(source, R.id.tvAccountNo, "field 'tvAccountNo'", TextView.class);
    target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tvBankName, "field 'tvBankName'", TextView.class);
    target.tvBranchName = Utils.findRequiredViewAsType(source, R.id.tvBranchName, "field 'tvBranchName'", TextView.class);
    target.tvSendFunds = Utils.findRequiredViewAsType(source, R.id.tvSendFunds, "field 'tvSendFunds'", TextView.class);
    target.tvSetAsPrimary = Utils.findRequiredViewAsType(source, R.id.tvSetAsPrimary, "field 'tvSetAsPrimary'", TextView.class);
    target.tvRemoveAccount = Utils.findRequiredViewAsType(source, R.id.tvRemoveAccount, "field 'tvRemoveAccount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlSendFundsToBank, "field 'rlSendFundsToBank' and method 'rlSendFundsToBankClick'");
    // The cast result is not stored, because the fragment has no field for this row; the call only
    // checks that the row is a LinearLayout.
    Utils.castView(view, R.id.rlSendFundsToBank, "field 'rlSendFundsToBank'", LinearLayout.class);
    viewSendFundsToBank = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.rlSendFundsToBankClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlSetAsPrimary, "field 'rlSetAsPrimary' and method 'rlSetAsPrimaryClick'");
    // The set-primary row is the only action row stored on the fragment, because bindAccount dims
    // it for a primary account.
    target.rlSetAsPrimary = Utils.castView(view, R.id.rlSetAsPrimary, "field 'rlSetAsPrimary'", LinearLayout.class);
    viewSetAsPrimary = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.rlSetAsPrimaryClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlRemoveAccount, "field 'rlRemoveAccount' and method 'rlRemoveAccountClick'");
    // Type-checked like the send-funds row, but not stored on the fragment.
    Utils.castView(view, R.id.rlRemoveAccount, "field 'rlRemoveAccount'", LinearLayout.class);
    viewRemoveAccount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.rlRemoveAccountClick();
      }
    });
  }

  @Override
  public void unbind() {
    AccountDetailsFragment target = this.target;
    // The target reference is dropped before the fragment's fields are cleared, so this binder
    // keeps no reference to the fragment.
    this.target = null;

    target.imgUser = null;
    target.tvFirstLetter = null;
    target.tvName = null;
    target.tvAccountNo = null;
    target.tvBankName = null;
    target.tvBranchName = null;
    target.tvSendFunds = null;
    target.tvSetAsPrimary = null;
    target.tvRemoveAccount = null;
    target.rlSetAsPrimary = null;

    // The anonymous listeners capture target, so removing each one stops the row view from
    // reaching the fragment.
    viewSendFundsToBank.setOnClickListener(null);
    viewSendFundsToBank = null;
    viewSetAsPrimary.setOnClickListener(null);
    viewSetAsPrimary = null;
    viewRemoveAccount.setOnClickListener(null);
    viewRemoveAccount = null;
  }
}
