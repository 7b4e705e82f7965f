/*
 * Connects AccountsAndLimitsFragmentOld to its layout: each required view is looked up by id and
 * stored in the fragment's field. Click listeners go on the KYC link, the close icon, the
 * add-account row and the back icon, and they call into the fragment and HomeActivity.instance.
 * The add-account row also puts AddBankAccountFragment into innerLayoutAccounts.
 */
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

import androidx.fragment.app.FragmentTransaction;

import com.zalmevel.mblnepal.R;
import com.zalmevel.mblnepal.ui.home.HomeActivity;
import com.zalmevel.mblnepal.ui.home.bottomTabs.myWallet.myAccounts.addAccount.AddBankAccountFragment;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AccountsAndLimitsFragmentOld_ViewBinding implements Unbinder {
  /**
   * Must run on the inflated layout; a findRequiredView call throws if its id is absent, and the
   * error message names the field or method it was for.
   */
  public AccountsAndLimitsFragmentOld_ViewBinding(final AccountsAndLimitsFragmentOld target,
      View source) {
    target.recyclerViewLimits = Utils.findRequiredViewAsType(source, R.id.recyclerViewLimits, "field 'recyclerViewLimits'", RecyclerView.class);
    target.recyclerMyAccounts = Utils.findRequiredViewAsType(source, R.id.recyclerMyAccounts, "field 'recyclerMyAccounts'", RecyclerView.class);
    target.tvNoKycMessage = Utils.findRequiredViewAsType(source, R.id.tvNoKycMessage, "field 'tvNoKycMessage'", TextView.class);
    View view;
    // The KYC link hides the bottom tabs and opens the KYC page. It closes the drawer only if it
    // is open, then calls dismiss() on the page.
    view = Utils.findRequiredView(source, R.id.tvSubmitKyc, "field 'tvSubmitKyc' and method 'tvSubmitKycClick'");
    target.tvSubmitKyc = Utils.castView(view, R.id.tvSubmitKyc, "field 'tvSubmitKyc'", TextView.class);
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, so a double tap does not run this twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        ((HomeActivity) HomeActivity.instance).setBottomTabsVisible(false);
        ((HomeActivity) HomeActivity.instance).openKycPage();
        HomeActivity activity = (HomeActivity) HomeActivity.instance;
        // 8388611 is the START gravity of the navigation drawer
        if (activity.drawerLayout.isDrawerOpen(8388611)) {
          activity.drawerLayout.closeDrawer(8388611);
        }
        target.dismiss();
      }
    });
    target.tvHeading = Utils.findRequiredViewAsType(source, R.id.tvHeading, "field 'tvHeading'", TextView.class);
    target.innerLayoutAccounts = Utils.findRequiredViewAsType(source, R.id.innerLayoutAccounts, "field 'innerLayoutAccounts'", FrameLayout.class);
    target.llMyLimits = Utils.findRequiredViewAsType(source, R.id.llMyLimits, "field 'llMyLimits'", LinearLayout.class);
    Utils.findRequiredViewAsType(source, R.id.llMyAccounts, "field 'llMyAccounts'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.imgCloseDetails, "field 'imgCloseDetails' and method 'imgCloseDetailsClick'");
    target.imgCloseDetails = Utils.castView(view, R.id.imgCloseDetails, "field 'imgCloseDetails'", ImageView.class);
    // Runs the same handler as the fragment's @OnClick method imgCloseDetailsClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.imgCloseDetailsClick();
      }
    });
    target.tvAddBank = Utils.findRequiredViewAsType(source, R.id.tvAddBank, "field 'tvAddBank'", TextView.class);
    target.tvAddBankHint = Utils.findRequiredViewAsType(source, R.id.tvAddBankHint, "field 'tvAddBankHint'", TextView.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.llTop, "field 'llTop'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rlAddAccount, "method 'rlAddAccountClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Makes the same visibility switch as tapping an account, then sets the heading.
        target.llMyLimits.setVisibility(View.GONE);
        target.innerLayoutAccounts.setVisibility(View.VISIBLE);
        target.tvHeading.setVisibility(View.VISIBLE);
        target.imgCloseDetails.setVisibility(View.VISIBLE);
        target.tvHeading.setText(target.dbManager.getLanguages("addBankAccount", "Add Bank Account"));
        FragmentTransaction aTransaction = target.getParentFragmentManager().beginTransaction();
        // The fragment is passed in as the RecentBankUserSelectListener, so choosing a recent user
        // returns to the limits through onRecentUserSelected.
        Fragment fragment = new AddBankAccountFragment(target);
        Bundle bundle = new Bundle();
        bundle.putString("intentFromPage", "fragmentMyAccounts");
        fragment.setArguments(bundle);
        aTransaction.replace(R.id.innerLayoutAccounts, fragment, "VerifyOtpFragment");
        aTransaction.commit();
      }
    });
    // Back ends the same way as the KYC link, through dismiss().
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'imgBackClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.dismiss();
      }
    });
  }

  /**
   * Nothing is released here, so the fragment's fields keep their views after unbind.
   */
  @Override
  public void unbind() {
  }
}
