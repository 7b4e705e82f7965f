package com.zalmevel.mblnepal.ui.sideMenu.sideMenuPages.accountsAndLimits;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import c.o.d.a;
import c.o.d.a0;

import com.zalmevel.mblnepal.R;
import com.zalmevel.mblnepal.ui.home.HomeActivity;
import com.zalmevel.mblnepal.ui.home.bottomTabs.myWallet.myAccounts.addAccount.AddBankAccountFragment;

import e.b.b_2;
import e.b.c_2;

/**
 * Binds the views of AccountsAndLimitsFragmentOld and its click handlers to the inflated layout.
 */
public class AccountsAndLimitsFragmentOld_ViewBinding implements Unbinder {
  public AccountsAndLimitsFragmentOld_ViewBinding(final AccountsAndLimitsFragmentOld target,
      View source) {
    target.recyclerViewLimits = c_2.c(source, R.id.recyclerViewLimits, "field 'recyclerViewLimits'", RecyclerView.class);
    target.recyclerMyAccounts = c_2.c(source, R.id.recyclerMyAccounts, "field 'recyclerMyAccounts'", RecyclerView.class);
    target.tvNoKycMessage = c_2.c(source, R.id.tvNoKycMessage, "field 'tvNoKycMessage'", TextView.class);
    View view;
    // The KYC link hides the bottom tabs and opens the KYC page. It closes the drawer only if it
    // is open, then calls s1() on the page.
    view = c_2.b(source, R.id.tvSubmitKyc, "field 'tvSubmitKyc' and method 'tvSubmitKycClick'");
    target.tvSubmitKyc = c_2.a(view, R.id.tvSubmitKyc, "field 'tvSubmitKyc'", TextView.class);
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View v) {
        ((HomeActivity) HomeActivity.instance).setBottomTabsVisible(false);
        ((HomeActivity) HomeActivity.instance).openKycPage();
        HomeActivity activity = (HomeActivity) HomeActivity.instance;
        // 8388611 is the START gravity of the navigation drawer
        if (activity.drawerLayout.m(8388611)) {
          activity.drawerLayout.b(8388611);
        }
        target.s1();
      }
    });
    target.tvHeading = c_2.c(source, R.id.tvHeading, "field 'tvHeading'", TextView.class);
    target.innerLayoutAccounts = c_2.c(source, R.id.innerLayoutAccounts, "field 'innerLayoutAccounts'", FrameLayout.class);
    target.llMyLimits = c_2.c(source, R.id.llMyLimits, "field 'llMyLimits'", LinearLayout.class);
    // The result is discarded, because the page keeps no llMyAccounts field.
    c_2.c(source, R.id.llMyAccounts, "field 'llMyAccounts'", LinearLayout.class);
    view = c_2.b(source, R.id.imgCloseDetails, "field 'imgCloseDetails' and method 'imgCloseDetailsClick'");
    target.imgCloseDetails = c_2.a(view, R.id.imgCloseDetails, "field 'imgCloseDetails'", ImageView.class);
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View v) {
        target.imgCloseDetailsClick();
      }
    });
    target.tvAddBank = c_2.c(source, R.id.tvAddBank, "field 'tvAddBank'", TextView.class);
    target.tvAddBankHint = c_2.c(source, R.id.tvAddBankHint, "field 'tvAddBankHint'", TextView.class);
    target.llTop = c_2.c(source, R.id.llTop, "field 'llTop'", LinearLayout.class);
    // Add-account swaps the limits view for the shared container and loads AddBankAccountFragment
    // into it, with the page as its listener.
    view = c_2.b(source, R.id.rlAddAccount, "method 'rlAddAccountClick'");
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View v) {
        target.llMyLimits.setVisibility(View.GONE);
        target.innerLayoutAccounts.setVisibility(View.VISIBLE);
        target.tvHeading.setVisibility(View.VISIBLE);
        target.imgCloseDetails.setVisibility(View.VISIBLE);
        target.tvHeading.setText(target.dbManager.getLanguages("addBankAccount", "Add Bank Account"));
        a0 aTransaction = new a(target.c0());
        Fragment fragment = new AddBankAccountFragment(target);
        Bundle bundle = new Bundle();
        // The pane receives "fragmentMyAccounts" as its origin under "intentFromPage".
        bundle.putString("intentFromPage", "fragmentMyAccounts");
        fragment.i1(bundle);
        // Tagged "VerifyOtpFragment", so a lookup by that tag finds this add-account pane.
        aTransaction.j(R.id.innerLayoutAccounts, fragment, "VerifyOtpFragment");
        aTransaction.d();
      }
    });
    // Back ends the same way as the KYC link, through s1().
    view = c_2.b(source, R.id.imgBack, "method 'imgBackClick'");
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View v) {
        target.s1();
      }
    });
  }
}
