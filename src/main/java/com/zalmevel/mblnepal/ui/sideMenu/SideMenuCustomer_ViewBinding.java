/*
 * Binds the side menu's views into fields of a SideMenuCustomer fragment and attaches click
 * handlers to its menu rows, all within a single constructor run against the inflated layout. Each
 * handler opens a dialog fragment or bottom sheet through the target's activity fragment manager,
 * so the target must be attached to an activity whenever a row is tapped. Some rows only get a
 * handler, some only a field, and some both. unbind has no body, so the fields and listeners set
 * here remain after it is called.
 */
package com.zalmevel.mblnepal.ui.sideMenu;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalmevel.mblnepal.R;
import com.zalmevel.mblnepal.ui.home.common.WebViewFragment;
import com.zalmevel.mblnepal.ui.sideMenu.sideMenuPages.accountsAndLimits.AccountsAndLimitsFragment;
import com.zalmevel.mblnepal.ui.sideMenu.sideMenuPages.biometrics.ConfigureBiometricFragment;
import com.zalmevel.mblnepal.ui.sideMenu.sideMenuPages.blockAccount.BlockAccountFragment;
import com.zalmevel.mblnepal.ui.sideMenu.sideMenuPages.changePassword.ChangePasswordFragment;
import com.zalmevel.mblnepal.ui.sideMenu.sideMenuPages.feedback.WriteFeedbackFragment;
import com.zalmevel.mblnepal.ui.sideMenu.sideMenuPages.inviteFriends.InviteFriendsFragment;
import com.zalmevel.mblnepal.ui.sideMenu.sideMenuPages.kyc.CompleteYourKycFragment;
import com.zalmevel.mblnepal.ui.sideMenu.sideMenuPages.kycBusiness.BusinessKycFragment;
import com.zalmevel.mblnepal.ui.sideMenu.sideMenuPages.language.ChangeLanguageFragment;
import com.zalmevel.mblnepal.ui.sideMenu.sideMenuPages.loginPreference.LoginPreferenceFragment;
import com.zalmevel.mblnepal.ui.sideMenu.sideMenuPages.notifications.NotificationFragment;
import com.zalmevel.mblnepal.ui.sideMenu.sideMenuPages.profile.ProfileFragment;
import com.zalmevel.mblnepal.ui.sideMenu.sideMenuPages.obviRel.ChangeObviRelFragment;
import com.zalmevel.mblnepal.ui.sideMenu.sideMenuPages.rewards.RewardsFragment;
import com.zalmevel.mblnepal.utils.LMTBottomSheet;

import de.hdodenhof.circleimageview.CircleImageView;

import app.network.ApiClient;
import app.menu.actions.CustomerProfileAltListener;
import app.menu.actions.CustomerProfileListener;
import app.menu.actions.EnableMerchantLoginListener;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

/**
 * Implements Butter Knife's Unbinder contract, so a caller can hold the result of the binding and
 * call unbind later, even though that call changes nothing here.
 */
public class SideMenuCustomer_ViewBinding implements Unbinder {
  /**
   * Does all lookups eagerly: any id listed here that is missing from source, or has the wrong
   * view type, makes the lookup throw, and the description string is used in the error message.
   */
  public SideMenuCustomer_ViewBinding(final SideMenuCustomer target, View source) {
    // findRequiredViewAsType combines the lookup and the type check, so each target field is
    // assigned a view of the declared class or the constructor fails at this point.
    target.recyclerAds = Utils.findRequiredViewAsType(source, R.id.recyclerAds, "field 'recyclerAds'", RecyclerView.class);
    target.scrollingPageIndicator = Utils.findRequiredViewAsType(source, R.id.scrollingPageIndicator, "field 'scrollingPageIndicator'", ScrollingPagerIndicator.class);
    target.imgUser = Utils.findRequiredViewAsType(source, R.id.imgUser, "field 'imgUser'", CircleImageView.class);
    target.tvHello = Utils.findRequiredViewAsType(source, R.id.tvHello, "field 'tvHello'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tvNumber, "field 'tvNumber'", TextView.class);

    // llProfile is declared here but only assigned much further down, after all the TextView
    // fields are bound.
    View llUserProfileLayout, llProfile;

    // The description names both a field and a method, so a failed lookup reports both bindings,
    // although only the click handler is kept.
    llUserProfileLayout = Utils.findRequiredView(source, R.id.llUserProfileLayout, "field 'llUserProfileLayout' and method 'llUserProfileLayoutClick'");
    // The cast is still checked, but the view is not kept in a field.
    Utils.castView(llUserProfileLayout, R.id.llUserProfileLayout, "field 'llUserProfileLayout'", LinearLayout.class);
    // DebouncingOnClickListener lets doClick run only once for taps that arrive in quick
    // succession, which stops a double tap from stacking two copies of the same dialog.
    llUserProfileLayout.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // requireActivity is evaluated at click time, not at bind time, so it throws if the
        // fragment has been detached by the time the row is tapped. The profile dialog receives a
        // CustomerProfileListener wrapping the target, so callbacks from the dialog go back to
        // this side menu.
        new ProfileFragment(new CustomerProfileListener(target)).show(target.requireActivity().getSupportFragmentManager(),"UserProfileFragment");
      }
    });

    View llCompleteKyc;
    llCompleteKyc = Utils.findRequiredView(source, R.id.llCompleteKyc, "field 'llCompleteKyc' and method 'llCompleteKycClick'");
    // Unlike llUserProfileLayout, this row is stored on the target as well as being given a click
    // handler, so the target can change it after binding.
    target.llCompleteKyc = Utils.castView(llCompleteKyc, R.id.llCompleteKyc, "field 'llCompleteKyc'", LinearLayout.class);
    llCompleteKyc.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // A new CompleteYourKycFragment is built on every tap; no state from an earlier dialog is
        // reused.
        new CompleteYourKycFragment().show(target.requireActivity().getSupportFragmentManager(),"CompleteYourKycFragment");
      }
    });

    View llBecomeMerchant;
    llBecomeMerchant = Utils.findRequiredView(source, R.id.llBecomeMerchant, "field 'llBecomeMerchant' and method 'llBecomeMerchantClick'");
    // Stored on the target and also wired to open the business KYC dialog, following the same
    // pattern as the KYC row above.
    target.llBecomeMerchant = Utils.castView(llBecomeMerchant, R.id.llBecomeMerchant, "field 'llBecomeMerchant'", LinearLayout.class);
    llBecomeMerchant.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        new BusinessKycFragment().show(target.requireActivity().getSupportFragmentManager(),"BusinessKycFragment");
      }
    });

    View llSwitchToBusiness;
    llSwitchToBusiness = Utils.findRequiredView(source, R.id.llSwitchToBusiness, "field 'llSwitchToBusiness' and method 'llSwitchToBusinessClick'");
    // Both stored and clickable; tapping it asks for confirmation before anything switches.
    target.llSwitchToBusiness = Utils.castView(llSwitchToBusiness, R.id.llSwitchToBusiness, "field 'llSwitchToBusiness'", LinearLayout.class);
    llSwitchToBusiness.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The four strings are looked up from target.languageHelper at tap time by key, with the
        // English text as the fallback, so the sheet uses whatever language is active when it
        // opens. languageHelper must be set on the target before the first tap. The three flags
        // are passed unchanged to LMTBottomSheet, and the EnableMerchantLoginListener wrapping the
        // target receives the sheet's outcome.
        new LMTBottomSheet(target.languageHelper.getLanguages("switchBusiness","Switch to Business"),
                target.languageHelper.getLanguages("switchBusinessAlert","Switch to your business profile?"),
                target.languageHelper.getLanguages("proceed","Proceed"),
                target.languageHelper.getLanguages("notNow","Not Now"),true,true,true,new EnableMerchantLoginListener(target)).show(target.requireActivity().getSupportFragmentManager(),"Switch to Business");
      }
    });

    // These TextViews are bound only as fields, with no listeners, so taps on them are handled by
    // whichever enclosing row has a handler.
    target.tvPersonal = Utils.findRequiredViewAsType(source, R.id.tvPersonal, "field 'tvPersonal'", TextView.class);
    target.tvMyProfile = Utils.findRequiredViewAsType(source, R.id.tvMyProfile, "field 'tvMyProfile'", TextView.class);
    target.tvNotifications = Utils.findRequiredViewAsType(source, R.id.tvNotifications, "field 'tvNotifications'", TextView.class);
    target.tvCompleteYourKyc = Utils.findRequiredViewAsType(source, R.id.tvCompleteYourKyc, "field 'tvCompleteYourKyc'", TextView.class);
    // The id, field and description strings must all stay in step with the layout and the target's
    // field names; changing one without the others causes a failure at bind time.
    target.tvBusinessWithZalmevel = Utils.findRequiredViewAsType(source, R.id.tvBusinessWithZalmevel, "field 'tvBusinessWithZalmevel'", TextView.class);
    target.tvSwitchToBusiness = Utils.findRequiredViewAsType(source, R.id.tvSwitchToBusiness, "field 'tvSwitchToBusiness'", TextView.class);
    target.tvSettings = Utils.findRequiredViewAsType(source, R.id.tvSettings, "field 'tvSettings'", TextView.class);
    target.tvChangeLanguage = Utils.findRequiredViewAsType(source, R.id.tvChangeLanguage, "field 'tvChangeLanguage'", TextView.class);
    target.tvLoginPreferences = Utils.findRequiredViewAsType(source, R.id.tvLoginPreferences, "field 'tvLoginPreferences'", TextView.class);
    target.tvBlockAccount = Utils.findRequiredViewAsType(source, R.id.tvBlockAccount, "field 'tvBlockAccount'", TextView.class);
    target.tvConfigureBiometrics = Utils.findRequiredViewAsType(source, R.id.tvConfigureBiometrics, "field 'tvConfigureBiometrics'", TextView.class);
    target.tvObviRel = Utils.findRequiredViewAsType(source, R.id.tvObviRel, "field 'tvObviRel'", TextView.class);
    target.tvChangePassword = Utils.findRequiredViewAsType(source, R.id.tvChangePassword, "field 'tvChangePassword'", TextView.class);
    target.tvSupport = Utils.findRequiredViewAsType(source, R.id.tvSupport, "field 'tvSupport'", TextView.class);
    target.tvFaq = Utils.findRequiredViewAsType(source, R.id.tvFaq, "field 'tvFaq'", TextView.class);
    target.tvContactSupport = Utils.findRequiredViewAsType(source, R.id.tvContactSupport, "field 'tvContactSupport'", TextView.class);
    target.tvWriteFeedback = Utils.findRequiredViewAsType(source, R.id.tvWriteFeedback, "field 'tvWriteFeedback'", TextView.class);
    target.tvPromotions = Utils.findRequiredViewAsType(source, R.id.tvPromotions, "field 'tvPromotions'", TextView.class);
    target.tvOffers = Utils.findRequiredViewAsType(source, R.id.tvOffers, "field 'tvOffers'", TextView.class);
    target.tvRewards = Utils.findRequiredViewAsType(source, R.id.tvRewards, "field 'tvRewards'", TextView.class);
    target.tvInviteFriends = Utils.findRequiredViewAsType(source, R.id.tvInviteFriends, "field 'tvInviteFriends'", TextView.class);
    target.tvLegal = Utils.findRequiredViewAsType(source, R.id.tvLegal, "field 'tvLegal'", TextView.class);
    target.tvTermsOfUse = Utils.findRequiredViewAsType(source, R.id.tvTermsOfUse, "field 'tvTermsOfUse'", TextView.class);
    target.tvPrivacyPolicy = Utils.findRequiredViewAsType(source, R.id.tvPrivacyPolicy, "field 'tvPrivacyPolicy'", TextView.class);
    // tvVersion is bound like the other labels; nothing in this constructor sets its text.
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tvVersion, "field 'tvVersion'", TextView.class);
    target.tvAccountsAndLimits = Utils.findRequiredViewAsType(source, R.id.tvAccountsAndLimits, "field 'tvAccountsAndLimits'", TextView.class);
    // The ads container is bound as a ConstraintLayout, so the root view with this id in the
    // layout must be that class or a subclass of it.
    target.ccAdsLayout = Utils.findRequiredViewAsType(source, R.id.ccAdsLayout, "field 'ccAdsLayout'", ConstraintLayout.class);

    // The description mentions only a method, so this row has no field on the target and is
    // reached only through its listener.
    llProfile = Utils.findRequiredView(source, R.id.llProfile, "method 'llProfileClick'");
    llProfile.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Opens the same ProfileFragment under the same tag as the user profile header, but with
        // CustomerProfileAltListener, so the two entry points can react to profile callbacks
        // differently.
        new ProfileFragment(new CustomerProfileAltListener(target)).show(target.requireActivity().getSupportFragmentManager(),"UserProfileFragment");
      }
    });

    View imgNotifications;

    // The notification bell is only clickable; no field for it is set on the target.
    imgNotifications = Utils.findRequiredView(source, R.id.imgNotifications, "method 'imgNotificationsClick'");
    imgNotifications.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        new NotificationFragment().show(target.requireActivity().getSupportFragmentManager(),"NotificationFragment");
      }
    });

    View llAccountsAndLimits;
    // The accounts and limits row only opens its dialog; its label is bound separately as
    // tvAccountsAndLimits.
    llAccountsAndLimits = Utils.findRequiredView(source, R.id.llAccountsAndLimits, "method 'llAccountsAndLimitsClick'");
    llAccountsAndLimits.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        new AccountsAndLimitsFragment().show(target.requireActivity().getSupportFragmentManager(),"AccountsAndLimitsFragment");
      }
    });

    View llChangeLanguage;
    llChangeLanguage = Utils.findRequiredView(source, R.id.llChangeLanguage, "method 'llChangeLanguageClick'");
    llChangeLanguage.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Unlike the other rows, this dialog is created first and configured before it is shown,
        // because the target fragment has to be set before show is called.
        ChangeLanguageFragment changeLanguageFragment = new ChangeLanguageFragment();
        // Registers target as the target fragment with request code 101, which the language dialog
        // can read back through getTargetFragment and getTargetRequestCode to report to this side
        // menu.
        changeLanguageFragment.setTargetFragment(target, 101);
        changeLanguageFragment.show(target.requireActivity().getSupportFragmentManager(),"ChangeLanguageFragment");
      }
    });

    View llChangeObviRel;
    llChangeObviRel = Utils.findRequiredView(source, R.id.llChangeObviRel, "method 'llChangeObviRelClick'");
    llChangeObviRel.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // This dialog is shown under the tag string "ChangeLanguageFragment", the same string the
        // language row uses, so a tag lookup cannot distinguish between the two.
        new ChangeObviRelFragment().show(target.requireActivity().getSupportFragmentManager(),"ChangeLanguageFragment");
      }
    });

    View llConfigureBiometrics;
    llConfigureBiometrics = Utils.findRequiredView(source, R.id.llConfigureBiometrics, "method 'llConfigureBiometricsClick'");
    llConfigureBiometrics.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Each of the settings rows from here down to the account-blocking row follows the same
        // pattern: a fresh dialog, tagged with its class name, shown on the activity's fragment
        // manager.
        new ConfigureBiometricFragment().show(target.requireActivity().getSupportFragmentManager(),"ConfigureBiometricFragment");
      }
    });

    View llLoginPreference;
    llLoginPreference = Utils.findRequiredView(source, R.id.llLoginPreference, "method 'llLoginPreferenceClick'");
    llLoginPreference.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        new LoginPreferenceFragment().show(target.requireActivity().getSupportFragmentManager(),"LoginPreferenceFragment");
      }
    });

    View llChangePassword;
    llChangePassword = Utils.findRequiredView(source, R.id.llChangePassword, "method 'llChangePasswordClick'");
    llChangePassword.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        new ChangePasswordFragment().show(target.requireActivity().getSupportFragmentManager(),"ChangePasswordFragment");
      }
    });

    View llBlockAccount;
    llBlockAccount = Utils.findRequiredView(source, R.id.llBlockAccount, "method 'llBlockAccountClick'");
    llBlockAccount.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The block account dialog opens straight from the tap, with no confirmation sheet in this
        // handler, unlike the switch to business row.
        new BlockAccountFragment().show(target.requireActivity().getSupportFragmentManager(),"BlockAccountFragment");
      }
    });

    View llFaq;
    llFaq = Utils.findRequiredView(source, R.id.llFaq, "method 'llFaqClick'");
    llFaq.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The URL is read from the static ApiClient.customerFaqUrl at tap time, so changing that
        // field later affects the next tap. The second argument is a type key passed to
        // WebViewFragment together with the URL.
        new WebViewFragment(ApiClient.customerFaqUrl, "webViewTypeFAQ").show(target.requireActivity().getSupportFragmentManager(), "WebViewFragment FAQ");
      }
    });

    View llContactSupport;
    llContactSupport = Utils.findRequiredView(source, R.id.llContactSupport, "method 'llContactSupportClick'");
    llContactSupport.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Same WebViewFragment as the FAQ row, differing only in the URL field, the type key and a
        // distinct tag, so both can be open or looked up separately.
        new WebViewFragment(ApiClient.customerSupportUrl, "webViewTypeContactSupport").show(target.requireActivity().getSupportFragmentManager(),"WebViewFragment Contact Support");
      }
    });

    View llTermsOfUse;
    llTermsOfUse = Utils.findRequiredView(source, R.id.llTermsOfUse, "method 'llTermsOfUseClick'");
    llTermsOfUse.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Terms of use reuses the web view dialog with the terms URL and its own type key and tag.
        new WebViewFragment(ApiClient.customerTermsUrl, "webViewTypeTermsAndConditions").show(target.requireActivity().getSupportFragmentManager(),"WebViewFragment Terms");
      }
    });

    View llPrivacyPolicy;
    llPrivacyPolicy = Utils.findRequiredView(source, R.id.llPrivacyPolicy, "method 'llPrivacyPolicyClick'");
    llPrivacyPolicy.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Privacy policy reuses the web view dialog with the privacy URL and its own type key and
        // tag.
        new WebViewFragment(ApiClient.customerPrivacyUrl, "webViewTypePrivacyPolicy").show(target.requireActivity().getSupportFragmentManager(),"WebViewFragment Privacy");
      }
    });

    View llWriteFeedback;
    llWriteFeedback = Utils.findRequiredView(source, R.id.llWriteFeedback, "method 'llWriteFeedbackClick'");
    llWriteFeedback.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The feedback row opens its dialog directly with no argument, like the other simple rows.
        new WriteFeedbackFragment().show(target.requireActivity().getSupportFragmentManager(),"WriteFeedbackFragment");
      }
    });

    View llInviteFriends;
    llInviteFriends = Utils.findRequiredView(source, R.id.llInviteFriends, "method 'llInviteFriendsClick'");
    llInviteFriends.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Invite friends follows the same fresh-instance pattern as the rows above.
        new InviteFriendsFragment().show(target.requireActivity().getSupportFragmentManager(),"InviteFriendsFragment");
      }
    });

    View llRewards;
    llRewards = Utils.findRequiredView(source, R.id.llRewards, "method 'llRewardsClick'");
    llRewards.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The rewards row is the last one bound; the tvPromotions and tvOffers labels have fields
        // but no handler of their own in this constructor.
        new RewardsFragment().show(target.requireActivity().getSupportFragmentManager(),"RewardsFragment");
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
  }
}
