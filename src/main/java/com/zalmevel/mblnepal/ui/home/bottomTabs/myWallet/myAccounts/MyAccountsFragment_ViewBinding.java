/*
 * Connects a MyAccountsFragment to its inflated layout. The constructor looks up the four views by
 * id, stores them in the fragment's fields, and wires the rlAddAccount row to rlAddAccountClick.
 * unbind reverses the field assignments.
 */
package com.zalmevel.mblnepal.ui.home.bottomTabs.myWallet.myAccounts;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalmevel.mblnepal.R;

public class MyAccountsFragment_ViewBinding implements Unbinder {
  private MyAccountsFragment target;

  /**
   * Each lookup is required, so a layout without one of these ids, or with a view of the wrong
   * type, fails during binding; the click goes through a DebouncingOnClickListener.
   */
  public MyAccountsFragment_ViewBinding(MyAccountsFragment target, View source) {
    this.target = target;

    target.tvAddBank = Utils.findRequiredViewAsType(source, R.id.tvAddBank, "field 'tvAddBank'", TextView.class);
    target.tvAddBankHint = Utils.findRequiredViewAsType(source, R.id.tvAddBankHint, "field 'tvAddBankHint'", TextView.class);
    target.recyclerViewAccounts = Utils.findRequiredViewAsType(source, R.id.recyclerViewAccounts, "field 'recyclerViewAccounts'", RecyclerView.class);
    target.imgPlus = Utils.findRequiredViewAsType(source, R.id.imgPlus, "field 'imgPlus'", ImageView.class);

    View view;
    view = Utils.findRequiredView(source, R.id.rlAddAccount, "method 'rlAddAccountClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.rlAddAccountClick();
      }
    });
  }

  @Override
  public void unbind() {
    MyAccountsFragment target = this.target;
    // The four bound fields are cleared so the fragment stops holding the views.
    this.target = null;

    target.tvAddBank = null;
    target.tvAddBankHint = null;
    target.recyclerViewAccounts = null;
    target.imgPlus = null;


  }
}
