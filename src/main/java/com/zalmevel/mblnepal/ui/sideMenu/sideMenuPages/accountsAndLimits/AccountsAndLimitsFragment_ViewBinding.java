/*
 * Connects the accounts-and-limits fragment to its inflated layout. The constructor looks up each
 * required view by id under source, casts it to the declared widget type and stores it on a field
 * of the target fragment. It then attaches debounced click listeners that either call fragment
 * methods or switch panels by setting their visibility directly. All state lives on the target:
 * the listeners read its view fields and its returnToLimits flag when a click happens. Every
 * lookup throws if the id is missing from source or the view has another type, so this code and
 * the layout ids must change together.
 */
package com.zalmevel.mblnepal.ui.sideMenu.sideMenuPages.accountsAndLimits;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.zalmevel.mblnepal.R;
import com.zalmevel.mblnepal.ui.home.HomeActivity;
import com.zalmevel.mblnepal.utils.fancyButton.FancyButton;

public class AccountsAndLimitsFragment_ViewBinding implements Unbinder {
  /**
   * target receives the views and handles the clicks; source is the root searched for every id.
   * Each quoted description appears only in the exception message when a lookup or cast fails,
   * naming the field and the handler method involved.
   */
  public AccountsAndLimitsFragment_ViewBinding(AccountsAndLimitsFragment target, View source) {
    // Reused for every control that needs both a field and a listener. Each listener is attached
    // to the found view before the variable is reassigned to the next control.
    View view;
    target.recyclerViewLimits = Utils.findRequiredViewAsType(source, R.id.recyclerViewLimits, "field 'recyclerViewLimits'",
        RecyclerView.class);
    target.recyclerMyAccounts = Utils.findRequiredViewAsType(source, R.id.recyclerMyAccounts, "field 'recyclerMyAccounts'",
        RecyclerView.class);
    target.tvNoKycMessage = Utils.findRequiredViewAsType(source, R.id.tvNoKycMessage, "field 'tvNoKycMessage'", TextView.class);
    // findRequiredView returns the plain View so the listener can go on it, and castView then
    // checks that the same view is a TextView before it is stored.
    view = Utils.findRequiredView(source, R.id.tvSubmitKyc, "field 'tvSubmitKyc' and method 'tvSubmitKycClick'");
    target.tvSubmitKyc = Utils.castView(view, R.id.tvSubmitKyc, "field 'tvSubmitKyc'", TextView.class);
    // This handler casts HomeActivity.currentActivity three times. It fails at click time unless
    // that field holds a non-null HomeActivity. The KYC screen is requested before the drawer
    // check, and target.dismiss() runs last.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        ((HomeActivity) HomeActivity.currentActivity).setHomeVisible(false);
        ((HomeActivity) HomeActivity.currentActivity).openKycScreen();
        HomeActivity activity = (HomeActivity) HomeActivity.currentActivity;
        // 8388611 is the start-side gravity: close the navigation drawer if it is open
        if (activity.drawerLayout.isDrawerOpen(8388611)) {
          activity.drawerLayout.closeDrawer(8388611);
        }
        target.dismiss();
      }
    });
    target.tvTotalBalanceAmount = Utils.findRequiredViewAsType(source, R.id.tvTotalBalanceAmount, "field 'tvTotalBalanceAmount'", TextView.class);
    target.imgBg = Utils.findRequiredViewAsType(source, R.id.imgBg, "field 'imgBg'", ImageView.class);
    target.imgBgInner = Utils.findRequiredViewAsType(source, R.id.imgBgInner, "field 'imgBgInner'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.fbAddAccount, "field 'fbAddAccount' and method 'fbAddAccountClick'");
    target.fbAddAccount = Utils.castView(view, R.id.fbAddAccount, "field 'fbAddAccount'", FancyButton.class);
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap on this button
    // starts the add-account flow once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // Only this button sets the flag, and it does so before the shared add-account handler
        // runs. imgBackX later reads it to return to the limits panel instead of llAfter.
        target.returnToLimits = true;
        target.fbAddAccountBelowClick();
      }
    });
    // tvCheckYourLimits opens the limits view through the fragment method. imgBackX reuses that
    // same method when returnToLimits is true.
    view = Utils.findRequiredView(source, R.id.tvCheckYourLimits, "field 'tvCheckYourLimits' and method 'tvCheckYourLimitsClick'");
    target.tvCheckYourLimits = Utils.castView(view, R.id.tvCheckYourLimits, "field 'tvCheckYourLimits'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.tvCheckYourLimitsClick();
      }
    });
    // llAfter, llSuccess and llAddBankAccount are the panels whose visibility the close and back
    // listeners below change directly.
    target.llBefore = Utils.findRequiredViewAsType(source, R.id.llBefore, "field 'llBefore'", LinearLayout.class);
    target.llAfter = Utils.findRequiredViewAsType(source, R.id.llAfter, "field 'llAfter'", LinearLayout.class);
    target.llSuccess = Utils.findRequiredViewAsType(source, R.id.llSuccess, "field 'llSuccess'", LinearLayout.class);
    target.llAddBankAccount = Utils.findRequiredViewAsType(source, R.id.llAddBankAccount, "field 'llAddBankAccount'", LinearLayout.class);
    target.llBeforeInner = Utils.findRequiredViewAsType(source, R.id.llBeforeInner, "field 'llBeforeInner'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.llMyAccountsTitle, "field 'llMyAccountsTitle' and method 'llMyAccountsTitleClick'");
    LinearLayout llMyAccountsTitle = Utils.castView(view, R.id.llMyAccountsTitle, "field 'llMyAccountsTitle'", LinearLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.llMyAccountsTitleClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.llMyLimitsTitle, "field 'llMyLimitsTitle' and method 'llMyLimitsTitleClick'");
    LinearLayout llMyLimitsTitle = Utils.castView(view, R.id.llMyLimitsTitle, "field 'llMyLimitsTitle'", LinearLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.llMyLimitsTitleClick();
      }
    });
    target.llMyLimits = Utils.findRequiredViewAsType(source, R.id.llMyLimits, "field 'llMyLimits'", LinearLayout.class);
    target.llMyAccounts = Utils.findRequiredViewAsType(source, R.id.llMyAccounts, "field 'llMyAccounts'", LinearLayout.class);
    // viewAccounts and viewLimits are fetched without a type check, so any View subclass at these
    // ids is accepted.
    target.viewAccounts = Utils.findRequiredView(source, R.id.viewAccounts, "field 'viewAccounts'");
    target.viewLimits = Utils.findRequiredView(source, R.id.viewLimits, "field 'viewLimits'");
    target.tvHeading = Utils.findRequiredViewAsType(source, R.id.tvHeading, "field 'tvHeading'", TextView.class);
    FrameLayout innerLayoutAccounts = Utils.findRequiredViewAsType(source, R.id.innerLayoutAccounts, "field 'innerLayoutAccounts'", FrameLayout.class);
    target.cvInnerLayoutAccounts = Utils.findRequiredViewAsType(source, R.id.cvInnerLayoutAccounts, "field 'cvInnerLayoutAccounts'", CardView.class);
    // fbAddAccountBelow and fbAddAccountInner both call fbAddAccountBelowClick and leave
    // returnToLimits unchanged. Closing the flow started from either of them therefore depends on
    // whatever value the flag already holds.
    view = Utils.findRequiredView(source, R.id.fbAddAccountBelow, "field 'fbAddAccountBelow' and method 'fbAddAccountBelowClick'");
    target.fbAddAccountBelow = Utils.castView(view, R.id.fbAddAccountBelow, "field 'fbAddAccountBelow'", Button.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.fbAddAccountBelowClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.fbAddAccountInner, "field 'fbAddAccountInner' and method 'fbAddAccountInnerClick'");
    target.fbAddAccountInner = Utils.castView(view, R.id.fbAddAccountInner, "field 'fbAddAccountInner'", FancyButton.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.fbAddAccountBelowClick();
      }
    });
    target.lottieView = Utils.findRequiredViewAsType(source, R.id.lottieView, "field 'lottieView'", LottieAnimationView.class);
    FrameLayout innerLayoutAddAccount = Utils.findRequiredViewAsType(source, R.id.innerLayoutAddAccount, "field 'innerLayoutAddAccount'", FrameLayout.class);
    // imgCloseDetailsClick is the fragment step shared by this button, tvCloseSuccess and
    // imgBackS. The other two also force panel visibility afterwards.
    view = Utils.findRequiredView(source, R.id.imgCloseDetails, "field 'imgCloseDetails' and method 'imgCloseDetailsClick'");
    target.imgCloseDetails = Utils.castView(view, R.id.imgCloseDetails, "field 'imgCloseDetails'", ImageView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.imgCloseDetailsClick();
      }
    });
    target.llTop = Utils.findRequiredViewAsType(source, R.id.llTop, "field 'llTop'", LinearLayout.class);
    target.tvLinkYourBankAccount = Utils.findRequiredViewAsType(source, R.id.tvLinkYourBankAccount, "field 'tvLinkYourBankAccount'", TextView.class);
    target.tvBenefitsOne = Utils.findRequiredViewAsType(source, R.id.tvBenefitsOne, "field 'tvBenefitsOne'", TextView.class);
    target.tvBenefitsTwo = Utils.findRequiredViewAsType(source, R.id.tvBenefitsTwo, "field 'tvBenefitsTwo'", TextView.class);
    target.tvBenefitsThree = Utils.findRequiredViewAsType(source, R.id.tvBenefitsThree, "field 'tvBenefitsThree'", TextView.class);
    target.tvBenefitsFour = Utils.findRequiredViewAsType(source, R.id.tvBenefitsFour, "field 'tvBenefitsFour'", TextView.class);
    target.tvBenefitsFive = Utils.findRequiredViewAsType(source, R.id.tvBenefitsFive, "field 'tvBenefitsFive'", TextView.class);
    target.tvPaymentSuccess = Utils.findRequiredViewAsType(source, R.id.tvPaymentSuccess, "field 'tvPaymentSuccess'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvCloseSuccess, "field 'tvCloseSuccess' and method 'tvCloseSuccessClick'");
    target.tvCloseSuccess = Utils.castView(view, R.id.tvCloseSuccess, "field 'tvCloseSuccess'", TextView.class);
    // The fragment method runs first, then the four visibility calls. Whatever visibility it set
    // on these panels is overridden: accounts and llAfter are shown, and limits and success are
    // hidden.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.imgCloseDetailsClick();
        target.llMyAccounts.setVisibility(View.VISIBLE);
        target.llAfter.setVisibility(View.VISIBLE);
        target.llMyLimits.setVisibility(View.GONE);
        target.llSuccess.setVisibility(View.GONE);
      }
    });
    target.tvTotalBalance = Utils.findRequiredViewAsType(source, R.id.tvTotalBalance, "field 'tvTotalBalance'", TextView.class);
    target.tvAddBankHint = Utils.findRequiredViewAsType(source, R.id.tvAddBankHint, "field 'tvAddBankHint'", TextView.class);
    target.tvAddBank = Utils.findRequiredViewAsType(source, R.id.tvAddBank, "field 'tvAddBank'", TextView.class);
    target.tvBenefitsFiveInner = Utils.findRequiredViewAsType(source, R.id.tvBenefitsFiveInner, "field 'tvBenefitsFiveInner'", TextView.class);
    target.tvBenefitsFourInner = Utils.findRequiredViewAsType(source, R.id.tvBenefitsFourInner, "field 'tvBenefitsFourInner'", TextView.class);
    target.tvBenefitsThreeInner = Utils.findRequiredViewAsType(source, R.id.tvBenefitsThreeInner, "field 'tvBenefitsThreeInner'", TextView.class);
    target.tvBenefitsTwoInner = Utils.findRequiredViewAsType(source, R.id.tvBenefitsTwoInner, "field 'tvBenefitsTwoInner'", TextView.class);
    target.tvBenefitsOneInner = Utils.findRequiredViewAsType(source, R.id.tvBenefitsOneInner, "field 'tvBenefitsOneInner'", TextView.class);
    target.tvLinkHint = Utils.findRequiredViewAsType(source, R.id.tvLinkHint, "field 'tvLinkHint'", TextView.class);
    target.tvLinkYourBankAccountInner = Utils.findRequiredViewAsType(source, R.id.tvLinkYourBankAccountInner, "field 'tvLinkYourBankAccountInner'", TextView.class);
    target.tvLimitsHead = Utils.findRequiredViewAsType(source, R.id.tvLimitsHead, "field 'tvLimitsHead'", TextView.class);
    target.tvMyAccounts = Utils.findRequiredViewAsType(source, R.id.tvMyAccounts, "field 'tvMyAccounts'", TextView.class);
    // imgBackS is found only to attach its listener and is not stored. Its handler repeats the
    // tvCloseSuccess sequence step for step, so the two stay identical only if edited together.
    view = Utils.findRequiredView(source, R.id.imgBackS, "method 'imgBackSClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.imgCloseDetailsClick();
        target.llMyAccounts.setVisibility(View.VISIBLE);
        target.llAfter.setVisibility(View.VISIBLE);
        target.llMyLimits.setVisibility(View.GONE);
        target.llSuccess.setVisibility(View.GONE);
      }
    });
    // Leaves the add-account flow. It reloads the accounts with argument true, hides the success
    // and add-account panels, and then picks the return target from the flag.
    view = Utils.findRequiredView(source, R.id.imgBackX, "method 'imgBackXClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.loadBankAccounts(true);
        target.llSuccess.setVisibility(View.GONE);
        target.llAddBankAccount.setVisibility(View.GONE);
        // Example: after fbAddAccount the flag is true, so tvCheckYourLimitsClick reopens limits.
        // After fbAddAccountBelow or fbAddAccountInner, with the flag false, llAfter is shown
        // instead.
        if (target.returnToLimits) {
          target.tvCheckYourLimitsClick();
        } else {
          target.llAfter.setVisibility(View.VISIBLE);
        }
        // The flag is cleared after the branch has used it. A later flow started from
        // fbAddAccountBelow or fbAddAccountInner then returns to llAfter.
        target.returnToLimits = false;
      }
    });
    // imgBack and imgBackN only dismiss the fragment. They reload nothing and change no panel
    // first.
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'imgBackClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.dismiss();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgBackN, "method 'imgBackNClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.dismiss();
      }
    });
  }

  /**
   * Nothing is detached here: the listeners stay on their views, and the fragment fields keep
   * their view references after unbind.
   */
  @Override
  public void unbind() {
  }
}
