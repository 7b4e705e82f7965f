/*
 * Robolectric tests, run on a paused looper, that log in through AppTestSupport.loginToHome and
 * then check what HomeActivity shows. They check its views, the fragments placed in its slots and
 * what it writes to the app's shared preferences. Each test first sets the backend user's KYC
 * status or balance through AppTestSupport.backend().state(), then turns user gestures into view
 * events. Those gestures are a tab tap, a seek bar slide, a nav-button click and row clicks. After
 * each gesture the test advances the clock and waits until HomeActivity.apiCallInProgress clears
 * before asserting. Contacts come from PhoneContacts, a provider registered under the contacts
 * authority that answers from a static list.
 */
package com.zalmevel.mblnepal;

import static com.zalmevel.mblnepal.AppTestSupport.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.ContactsContract;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.karumi.dexter.DexterActivity;
import com.zalmevel.mblnepal.ui.home.HomeActivity;
import com.zalmevel.mblnepal.ui.home.bottomTabs.myWallet.MyWalletHomeFragment;
import com.zalmevel.mblnepal.ui.home.bottomTabs.sendMoney.SendMoneyHomeFragment;
import com.zalmevel.mblnepal.ui.home.bottomTabs.utilityPayments.UtilityPaymentsHomeFragment;
import com.zalmevel.mblnepal.ui.home.bottomTabs.viewReports.ViewReportsHomeFragment;
import com.zalmevel.mblnepal.ui.home.bottomTabs.virtualCards.VirtualCardsHomeFragment;
import com.zalmevel.mblnepal.ui.home.common.WebViewFragment;
import com.zalmevel.mblnepal.ui.home.common.kyc.KycStatusPopupFragment;
import com.zalmevel.mblnepal.ui.home.common.loginPopups.InfoBiometricBottomSheet;
import com.zalmevel.mblnepal.ui.home.common.loginPopups.InfoKycBottomSheet;
import com.zalmevel.mblnepal.ui.home.common.loginPopups.InfoMerchantKycBottomSheet;
import com.zalmevel.mblnepal.ui.home.common.loginPopups.InfoReferAndEarnBottomSheet;
import com.zalmevel.mblnepal.ui.preLogin.EasyLoginActivity;
import com.zalmevel.mblnepal.ui.sideMenu.SideMenuCustomer;
import com.zalmevel.mblnepal.ui.sideMenu.SideMenuMerchant;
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
import com.zalmevel.mblnepal.ui.sideMenu.sideMenuPages.obviRel.ChangeObviRelFragment;
import com.zalmevel.mblnepal.ui.sideMenu.sideMenuPages.profile.ProfileFragment;
import com.zalmevel.mblnepal.ui.sideMenu.sideMenuPages.profileBusiness.BusinessProfileFragment;
import com.zalmevel.mblnepal.ui.sideMenu.sideMenuPages.rewards.RewardsFragment;
import com.zalmevel.mblnepal.utils.LMTBottomSheet;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * H1-H7: the home shell after a login through the app's login screen against the stand-in: bottom
 * tabs, promo banners, wallet balance, contact sync, side menu, profile switch, KYC and login info
 * popups.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class HomeTest {

    /**
     * The same merchant number logs in to its business profile with loginToHome(MERCHANT, true)
     * and to its personal profile without the flag. The personal login is why h5 and h6 get a
     * SideMenuCustomer for this number.
     */
    private static final String CUSTOMER = "9800000001";
    private static final String MERCHANT = "9800000002";

    /**
     * Runs after every test because h5 and h7 leave a user Pending, Expired or Rejected. Tests
     * that log in later expect Verified users, for example with llCompleteKyc GONE in the customer
     * menu.
     */
    @After
    public void restoreDemoUsers() {
        AppTestSupport.backend().state().setKycStatus(CUSTOMER, "Verified");
        AppTestSupport.backend().state().setKycStatus(MERCHANT, "Verified");
    }

    // ---- H1 ----

    // At a phone's size each bottom tab's touch target holds its icon and title.
    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void h1_customerHomeHasFiveTabsAndEachOpensItsScreen() {
        HomeActivity home = AppTestSupport.loginToHome(CUSTOMER);
        // Checks only the first tab's llTabItem; a zero height would mean the item collapsed at
        // this screen size.
        assertTrue(home.recyclerBottomTab.getChildAt(0).findViewById(R.id.llTabItem).getHeight() > 0);
        // The customer profile colours the status bar with colorPrimary; the business profile uses
        // colorPrimaryMerchant, as the merchant tests check.
        assertEquals(home.getColor(R.color.colorPrimary), home.getWindow().getStatusBarColor());
        assertEquals(Arrays.asList("Add Money", "Send Money", "Virtual Cards", "Utility Payments", "View History"), tabTitles(home));

        // screens and slots are parallel: tab i is expected to place screens[i] in slots[i], so
        // both arrays must keep the tab order of the titles above.
        Class<?>[] screens = {MyWalletHomeFragment.class, SendMoneyHomeFragment.class, VirtualCardsHomeFragment.class,
                UtilityPaymentsHomeFragment.class, ViewReportsHomeFragment.class};
        int[] slots = {R.id.layout0, R.id.layout1, R.id.layout2, R.id.layout3, R.id.layout4};
        // Each pass opens one tab, then presses back and expects the slot to empty and homeVisible
        // to return to true. Each tab therefore starts from the bare home screen.
        for (int tab = 0; tab < screens.length; tab++) {
            openTab(home, tab);
            assertTrue(screens[tab].isInstance(home.getSupportFragmentManager().findFragmentById(slots[tab])));
            assertFalse(home.homeVisible);

            home.onBackPressed();
            // Gives the fragment removal time to run before the slot is checked for null.
            AppTestSupport.advance(1000);
            assertNull(home.getSupportFragmentManager().findFragmentById(slots[tab]));
            assertTrue(home.homeVisible);
        }
    }

    @Test
    public void h1_merchantHomeHasNoVirtualCardsTab() {
        // The true flag selects the business profile; the status bar colour below confirms it took
        // effect.
        HomeActivity home = AppTestSupport.loginToHome(MERCHANT, true);
        assertEquals(home.getColor(R.color.colorPrimaryMerchant), home.getWindow().getStatusBarColor());
        assertEquals(Arrays.asList("Add Money", "Send Money", "Utility Payments", "View History"), tabTitles(home));

        openTab(home, 2);
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.layout3) instanceof UtilityPaymentsHomeFragment);
        home.onBackPressed();
        AppTestSupport.advance(1000);
        openTab(home, 3);
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.layout4) instanceof ViewReportsHomeFragment);
        assertNull(home.getSupportFragmentManager().findFragmentById(R.id.layout2));
    }

    @Test
    public void h1_backTwiceWithinASecondLeavesHome() {
        HomeActivity home = AppTestSupport.loginToHome(CUSTOMER);

        // Called with no permissions named before the back presses, as in
        // h4_deniedContactsPermissionSyncsNothing.
        AppTestSupport.grantDexterPermissions(home);

        // The first press only arms the exit; the next press comes 1500 ms later, outside the
        // one-second window, so it arms again instead of leaving.
        home.onBackPressed();
        AppTestSupport.advance(1500);
        home.onBackPressed();
        assertFalse(home.isFinishing());
        assertNull(Shadows.shadowOf(home).getNextStartedActivity());

        // This press comes 300 ms after the previous one, inside the window. The activity finishes
        // and EasyLoginActivity is the next activity started.
        AppTestSupport.advance(300);
        home.onBackPressed();
        assertTrue(home.isFinishing());
        assertEquals(EasyLoginActivity.class.getName(), Shadows.shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    // ---- H2 ----

    @Test
    public void h2_promoBannersAreStoredAndShownInTheSideMenu() {
        HomeActivity customer = AppTestSupport.loginToHome(CUSTOMER);
        // Banners are kept as JSON under a per-profile key, with a "data" array. The customer gets
        // two entries here and the merchant one.
        JsonArray banners = JsonParser.parseString(prefs().getString("bannersCustomer", "")).getAsJsonObject().getAsJsonArray("data");
        assertEquals(2, banners.size());
        assertEquals("https://www.company.example/nepal/banners/cashback.png", banners.get(0).getAsJsonObject().get("sliderURL").getAsString());
        // The side menu is the fragment in flSideMenu; its ads layout is expected visible with one
        // adapter item per stored banner.
        SideMenuCustomer menu = (SideMenuCustomer) customer.getSupportFragmentManager().findFragmentById(R.id.flSideMenu);
        assertEquals(View.VISIBLE, menu.ccAdsLayout.getVisibility());
        assertEquals(2, menu.recyclerAds.getAdapter().getItemCount());

        HomeActivity merchant = AppTestSupport.loginToHome(MERCHANT, true);
        // Logging in as the business profile writes the separate bannersMerchant key;
        // bannersCustomer is not reused.
        banners = JsonParser.parseString(prefs().getString("bannersMerchant", "")).getAsJsonObject().getAsJsonArray("data");
        assertEquals(1, banners.size());
        SideMenuMerchant merchantMenu = (SideMenuMerchant) merchant.getSupportFragmentManager().findFragmentById(R.id.flSideMenu);
        assertEquals(1, merchantMenu.recyclerAds.getAdapter().getItemCount());
    }

    // ---- H3 ----

    @Test
    public void h3_slidingTheToggleToTheMiddleShowsTheCustomerBalanceAndStoresLimits() {
        // The balance is set before login so the value the toggle fetches is known.
        AppTestSupport.backend().state().setBalance(CUSTOMER, "Customer", 1234.5);
        HomeActivity home = AppTestSupport.loginToHome(CUSTOMER);
        // The amount stays hidden until the toggle is slid.
        assertEquals(View.GONE, home.tvBalanceAmount.getVisibility());

        slideToggle(home, 0.5f);
        assertTrue(AppTestSupport.waitFor(() -> home.tvBalanceAmount.getVisibility() == View.VISIBLE));
        // The amount is shown with a currency prefix, thousands grouping and two decimals: 1234.5
        // becomes "NPR 1,234.50".
        assertEquals("NPR 1,234.50", home.tvBalanceAmount.getText().toString());
        // The same balance call also updates the stored userDetails JSON, including WalletBalance
        // and a WalletHoldingLimit of 100000.
        JsonObject details = JsonParser.parseString(prefs().getString("userDetails", "")).getAsJsonObject();
        assertEquals(1234.5, details.get("WalletBalance").getAsDouble(), 0.001);
        assertEquals(100000, details.get("WalletHoldingLimit").getAsDouble(), 0.001);

        // after three seconds the amount hides behind the prompt again
        AppTestSupport.advance(3100);
        // 3100 ms is just past the three seconds after which the amount hides and the hint text
        // returns.
        assertEquals(View.GONE, home.tvBalanceAmount.getVisibility());
        assertEquals("View Balance", home.tvBalanceHint.getText().toString());
        // Puts the customer's balance back to 50000 for tests that follow.
        AppTestSupport.backend().state().setBalance(CUSTOMER, "Customer", 50000);
    }

    @Test
    public void h3_merchantSeesTheBusinessWalletBalance() {
        AppTestSupport.backend().state().setBalance(MERCHANT, "Merchant", 100000);
        HomeActivity home = AppTestSupport.loginToHome(MERCHANT, true);
        slideToggle(home, 0.5f);
        assertTrue(AppTestSupport.waitFor(() -> home.tvBalanceAmount.getVisibility() == View.VISIBLE));
        // 100000 is shown as "NPR 100,000.00", the same format as the customer balance.
        assertEquals("NPR 100,000.00", home.tvBalanceAmount.getText().toString());
    }

    @Test
    public void h3_expiredSessionShowsTheTimeoutPopupInsteadOfABalance() {
        HomeActivity home = AppTestSupport.loginToHome(CUSTOMER);
        // Sessions are expired after login, so only the balance request the toggle makes is
        // refused.
        AppTestSupport.backend().state().expireSessions(CUSTOMER);
        slideToggle(home, 0.5f);
        // Waits for the refused request to finish; checking the amount earlier could pass only
        // because nothing had answered yet.
        assertTrue(AppTestSupport.waitFor(() -> !HomeActivity.apiCallInProgress));
        assertEquals(View.GONE, home.tvBalanceAmount.getVisibility());
        // dialogTexts is also the failure message, so a failing run prints every visible dialog
        // text it found.
        assertTrue(dialogTexts(home), dialogTexts(home).contains("Session Timed Out"));
    }

    // ---- H4 ----

    @Test
    public void h4_phoneContactsAreSyncedIntoUserContacts() {
        // Registers PhoneContacts under the contacts authority, so HomeActivity's contact queries
        // reach it instead of an empty provider.
        Robolectric.setupContentProvider(PhoneContacts.class, ContactsContract.AUTHORITY);
        // The numbers come in mixed formats to test normalising. "+977 (980) 000-0002" is stored
        // as "9800000002" and "01-4400000" as "014400000", in provider order.
        PhoneContacts.numbers = new ArrayList<>(Arrays.asList("+977 (980) 000-0002", "9811111111", "01-4400000"));
        HomeActivity home = AppTestSupport.loginToHome(CUSTOMER);
        // Grants both contacts permissions; contact syncing depends on them, as the denied test
        // shows.
        AppTestSupport.grantDexterPermissions(home, Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS);
        // Polls because the sync finishes asynchronously after the permission result.
        assertTrue(AppTestSupport.waitFor(() -> prefs().getInt("userTotalContactsCount", 0) == 3));
        assertEquals("9800000002,9811111111,014400000", prefs().getString("userContacts", ""));

        // a change in the phone's contacts syncs again
        PhoneContacts.numbers.add("9822222222");
        // Notifying on Contacts.CONTENT_URI makes the app observe the change and sync again. The
        // added number then appears last and the count rises to 4.
        home.getContentResolver().notifyChange(ContactsContract.Contacts.CONTENT_URI, null);
        assertTrue(AppTestSupport.waitFor(() -> prefs().getInt("userTotalContactsCount", 0) == 4));
        assertTrue(prefs().getString("userContacts", "").endsWith(",9822222222"));
    }

    @Test
    public void h4_deniedContactsPermissionSyncsNothing() {
        Robolectric.setupContentProvider(PhoneContacts.class, ContactsContract.AUTHORITY);
        PhoneContacts.numbers = new ArrayList<>(Arrays.asList("9811111111"));
        HomeActivity home = AppTestSupport.loginToHome(CUSTOMER);
        // No contacts permission is granted, so after 500 ms the userContacts key must not exist
        // at all, not even empty.
        AppTestSupport.grantDexterPermissions(home);
        AppTestSupport.advance(500);
        assertFalse(prefs().contains("userContacts"));
    }

    // ---- H5 ----

    @Test
    public void h5_customerSideMenuRowsFollowKycStateAndEachOpensItsPage() {
        HomeActivity home = AppTestSupport.loginToHome(CUSTOMER);
        android.widget.ImageView navButton = home.findViewById(R.id.imgNavButton);
        // The nav button needs a drawable and a laid-out size, otherwise openSideMenu's click
        // would reach nothing visible.
        assertNotNull(navButton.getDrawable());
        assertTrue(navButton.getWidth() > 0 && navButton.getHeight() > 0);
        SideMenuCustomer menu = (SideMenuCustomer) openSideMenu(home);
        assertEquals("Demo Customer", menu.tvName.getText().toString());
        // The menu prefixes the stored mobile number with "+".
        assertEquals("+9800000001", menu.tvNumber.getText().toString());
        // verified, not a merchant yet
        assertEquals(View.GONE, menu.llCompleteKyc.getVisibility());
        assertEquals(View.VISIBLE, menu.llBecomeMerchant.getVisibility());
        assertEquals(View.GONE, menu.llSwitchToBusiness.getVisibility());

        // Each row pairs a view id in the menu with the fragment class its click must show. Two
        // rows can lead to the same page, for example both profile rows open ProfileFragment and
        // four rows open WebViewFragment.
        Object[][] rows = {
                {R.id.llUserProfileLayout, ProfileFragment.class}, {R.id.llProfile, ProfileFragment.class},
                {R.id.imgNotifications, NotificationFragment.class}, {R.id.llAccountsAndLimits, AccountsAndLimitsFragment.class},
                {R.id.llChangeLanguage, ChangeLanguageFragment.class}, {R.id.llChangeObviRel, ChangeObviRelFragment.class},
                {R.id.llConfigureBiometrics, ConfigureBiometricFragment.class}, {R.id.llLoginPreference, LoginPreferenceFragment.class},
                {R.id.llChangePassword, ChangePasswordFragment.class}, {R.id.llBlockAccount, BlockAccountFragment.class},
                {R.id.llFaq, WebViewFragment.class}, {R.id.llContactSupport, WebViewFragment.class},
                {R.id.llTermsOfUse, WebViewFragment.class}, {R.id.llPrivacyPolicy, WebViewFragment.class},
                {R.id.llWriteFeedback, WriteFeedbackFragment.class}, {R.id.llInviteFriends, InviteFriendsFragment.class},
                {R.id.llRewards, RewardsFragment.class}, {R.id.llBecomeMerchant, BusinessKycFragment.class}};
        checkRowsOpenTheirPages(home, menu, rows);
    }

    @Test
    public void h5_customerWithPendingOrExpiredKycIsOfferedToCompleteIt() {
        // With Pending KYC the menu swaps Become Merchant for Complete KYC.
        AppTestSupport.backend().state().setKycStatus(CUSTOMER, "Pending");
        HomeActivity home = AppTestSupport.loginToHome(CUSTOMER);
        SideMenuCustomer menu = (SideMenuCustomer) openSideMenu(home);
        assertEquals(View.VISIBLE, menu.llCompleteKyc.getVisibility());
        assertEquals(View.GONE, menu.llBecomeMerchant.getVisibility());
        checkRowsOpenTheirPages(home, menu, new Object[][]{{R.id.llCompleteKyc, CompleteYourKycFragment.class}});

        // An Expired merchant logged in to the personal profile gets the customer menu. That menu
        // offers Complete KYC and hides Switch to Business.
        AppTestSupport.backend().state().setKycStatus(MERCHANT, "Expired");
        menu = (SideMenuCustomer) openSideMenu(AppTestSupport.loginToHome(MERCHANT));
        assertEquals(View.VISIBLE, menu.llCompleteKyc.getVisibility());
        assertEquals(View.GONE, menu.llSwitchToBusiness.getVisibility());
    }

    @Test
    public void h5_merchantSideMenuRowsEachOpenTheirPage() {
        HomeActivity home = AppTestSupport.loginToHome(MERCHANT, true);
        SideMenuMerchant menu = (SideMenuMerchant) openSideMenu(home);
        assertEquals("Demo Store", menu.tvName.getText().toString());
        // The merchant menu has no Invite Friends, Rewards or Become Merchant rows (15 rows
        // against the customer's 18). Its profile rows open BusinessProfileFragment.
        Object[][] rows = {
                {R.id.llUserProfileLayout, BusinessProfileFragment.class}, {R.id.llProfile, BusinessProfileFragment.class},
                {R.id.imgNotifications, NotificationFragment.class}, {R.id.llAccountsAndLimits, AccountsAndLimitsFragment.class},
                {R.id.llChangeLanguage, ChangeLanguageFragment.class}, {R.id.llChangeObviRel, ChangeObviRelFragment.class},
                {R.id.llConfigureBiometrics, ConfigureBiometricFragment.class}, {R.id.llLoginPreference, LoginPreferenceFragment.class},
                {R.id.llChangePassword, ChangePasswordFragment.class}, {R.id.llBlockAccount, BlockAccountFragment.class},
                {R.id.llFaq, WebViewFragment.class}, {R.id.llContactSupport, WebViewFragment.class},
                {R.id.llTermsOfUse, WebViewFragment.class}, {R.id.llPrivacyPolicy, WebViewFragment.class},
                {R.id.llWriteFeedback, WriteFeedbackFragment.class}};
        checkRowsOpenTheirPages(home, menu, rows);
    }

    // ---- H6 ----

    @Test
    public void h6_switchToBusinessAndBackToPersonal() {
        // Snapshot of live timer threads before login, so the ones the personal menu starts can be
        // picked out by difference.
        java.util.Set<Thread> before = bannerTimers();
        HomeActivity home = AppTestSupport.loginToHome(MERCHANT);
        SideMenuCustomer personal = (SideMenuCustomer) openSideMenu(home);
        assertEquals(View.VISIBLE, personal.llSwitchToBusiness.getVisibility());
        // the personal menu turns its two banners on a timer of its own
        java.util.Set<Thread> personalTimers = bannerTimers();
        personalTimers.removeAll(before);
        // Exactly one new timer thread means the personal menu runs a single banner timer.
        assertEquals(1, personalTimers.size());

        personal.llSwitchToBusiness.performClick();
        AppTestSupport.advance(300);
        // The switch asks for confirmation in an LMTBottomSheet before doing anything.
        LMTBottomSheet sheet = shown(home, LMTBottomSheet.class);
        assertEquals("Switch to your business profile?", sheet.tvMessage.getText().toString());
        sheet.btnOk.performClick();
        AppTestSupport.advanceDrawing(home, 1000);
        // The switch makes a request; assertions wait until it has finished.
        AppTestSupport.waitFor(() -> !HomeActivity.apiCallInProgress);

        assertTrue(prefs().getBoolean("isMerchantLogged", false));
        // the personal menu's timer stops with the menu it turned
        assertTrue(AppTestSupport.waitFor(() -> personalTimers.stream().noneMatch(Thread::isAlive)));
        // The drawer is expected closed after the switch.
        assertFalse(home.drawerLayout.isDrawerOpen(8388611));
        assertEquals(home.getColor(R.color.colorPrimaryMerchant), home.getWindow().getStatusBarColor());
        // After the switch the home rebuilds as the business profile, with four tabs and the
        // merchant status bar colour.
        assertEquals(Arrays.asList("Add Money", "Send Money", "Utility Payments", "View History"), tabTitles(home));
        SideMenuMerchant business = (SideMenuMerchant) openSideMenu(home);

        // The switch-back row is looked up in the view because the test reaches it by id rather
        // than through a field.
        business.getView().findViewById(R.id.llSwitchToPersonal).performClick();
        AppTestSupport.advance(300);
        shown(home, LMTBottomSheet.class).btnOk.performClick();
        AppTestSupport.advanceDrawing(home, 1000);
        AppTestSupport.waitFor(() -> !HomeActivity.apiCallInProgress);
        assertFalse(prefs().getBoolean("isMerchantLogged", true));
        assertEquals(5, tabTitles(home).size());
        // Switching back replaces the business menu with a SideMenuCustomer again.
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.flSideMenu) instanceof SideMenuCustomer);
    }

    /**
     * Collects live threads whose names start with "Timer-", the default name java.util.Timer
     * gives its threads. Callers compare two snapshots to find timers started in between.
     */
    private static java.util.Set<Thread> bannerTimers() {
        java.util.Set<Thread> timers = new java.util.HashSet<>();
        // Thread.getAllStackTraces covers every live thread in the JVM, so threads from other code
        // are included too and only the difference between snapshots is meaningful.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().startsWith("Timer-") && thread.isAlive()) {
                timers.add(thread);
            }
        }
        return timers;
    }

    @Test
    public void h6_notNowKeepsThePersonalProfile() {
        HomeActivity home = AppTestSupport.loginToHome(MERCHANT);
        SideMenuCustomer personal = (SideMenuCustomer) openSideMenu(home);
        personal.llSwitchToBusiness.performClick();
        AppTestSupport.advance(300);
        LMTBottomSheet sheet = shown(home, LMTBottomSheet.class);
        // Cancel must only dismiss the sheet. isMerchantLogged stays false and the five personal
        // tabs remain.
        sheet.tvCancel.performClick();
        AppTestSupport.advance(500);
        assertFalse(sheet.isAdded());
        assertFalse(prefs().getBoolean("isMerchantLogged", false));
        assertEquals(5, tabTitles(home).size());
    }

    // ---- H7 ----

    @Test
    public void h7_pendingKycIsCheckedOnHomeAndItsStatusPopupShown() {
        // Pending at login makes the app check the KYC status again from home.
        AppTestSupport.backend().state().setKycStatus(CUSTOMER, "Pending");
        HomeActivity home = AppTestSupport.loginToHome(CUSTOMER);
        slideToggle(home, 0.5f);
        AppTestSupport.waitFor(() -> home.tvBalanceAmount.getVisibility() == View.VISIBLE);
        // The popup is awaited only after the 3100 ms that hide the balance again. The KYC check
        // is expected after the balance reveal, not at login.
        AppTestSupport.advance(3100);
        // The status popup lives in slot layout7.
        assertTrue(AppTestSupport.waitFor(() -> home.getSupportFragmentManager().findFragmentById(R.id.layout7) instanceof KycStatusPopupFragment));
        KycStatusPopupFragment popup = (KycStatusPopupFragment) home.getSupportFragmentManager().findFragmentById(R.id.layout7);
        assertEquals("Your Information is being verified", popup.tvTitle.getText().toString());

        popup.getView().findViewById(R.id.imgClose).performClick();
        AppTestSupport.advance(1000);
        // Closing the popup empties layout7 and brings the home screen back.
        assertNull(home.getSupportFragmentManager().findFragmentById(R.id.layout7));
        assertTrue(home.homeVisible);
    }

    @Test
    public void h7_kycVerifiedMeanwhileIsSavedWithoutPopup() {
        AppTestSupport.backend().state().setKycStatus(CUSTOMER, "Pending");
        HomeActivity home = AppTestSupport.loginToHome(CUSTOMER);
        // The backend turns Verified after login, so the later check finds a status different from
        // the one stored.
        AppTestSupport.backend().state().setKycStatus(CUSTOMER, "Verified");
        slideToggle(home, 0.5f);
        AppTestSupport.waitFor(() -> home.tvBalanceAmount.getVisibility() == View.VISIBLE);
        AppTestSupport.advance(3100);
        AppTestSupport.waitFor(() -> !HomeActivity.apiCallInProgress);
        // A short wait after the request ends, so a popup that was going to be added would have
        // time to appear before the null check.
        AppTestSupport.advance(200);
        // The verified status is written into the in-memory userDetails without showing any popup.
        assertEquals("Verified", home.userDetails.getKYCStatus());
        assertNull(home.getSupportFragmentManager().findFragmentById(R.id.layout7));
    }

    @Test
    public void h7_loginInfoPopupsComeOneALoginUntilDontShowAgain() {
        // verified customer who is no merchant: business onboarding, then biometrics, then refer & earn
        Class<?>[] order = {InfoMerchantKycBottomSheet.class, InfoBiometricBottomSheet.class, InfoReferAndEarnBottomSheet.class};
        // keys[i] is the preference tapping "do not show" on order[i] must set; the arrays are
        // parallel.
        String[] keys = {"isPopupMerchantKycShouldSkip", "isPopupBiometricShouldSkip", "isPopupReferShouldSkip"};
        // Each pass is a fresh login. Exactly one info popup shows per login, and the skip flags
        // left by earlier passes move the next login on to the next popup in order.
        for (int i = 0; i < order.length; i++) {
            HomeActivity home = AppTestSupport.loginToHome(CUSTOMER);
            DialogFragment popup = (DialogFragment) shown(home, order[i]);
            assertEquals(1, countInfoPopups(home));
            popup.getView().findViewById(R.id.tvDoNotShow).performClick();
            AppTestSupport.advance(300);
            assertFalse(popup.isAdded());
            assertTrue(prefs().getBoolean(keys[i], false));
        }
        // After all three are skipped, a login shows no info popup.
        assertEquals(0, countInfoPopups(AppTestSupport.loginToHome(CUSTOMER)));
    }

    @Test
    public void h7_rejectedKycBringsTheSkippedKycPopupBack() {
        AppTestSupport.backend().state().setKycStatus(CUSTOMER, "Rejected");
        // commit writes synchronously, so the skip flag is stored before the login reads it.
        prefs().edit().putBoolean("isPopupKycShouldSkip", true).commit();
        HomeActivity home = AppTestSupport.loginToHome(CUSTOMER);
        InfoKycBottomSheet popup = shown(home, InfoKycBottomSheet.class);
        assertEquals("KYC Submission Rejected", popup.tvTitle.getText().toString());
        // A Rejected status overrides the stored skip flag: the popup shows and the flag is reset
        // to false.
        assertFalse(prefs().getBoolean("isPopupKycShouldSkip", true));

        popup.getView().findViewById(R.id.btnOk).performClick();
        AppTestSupport.advance(500);
        // The popup's OK leads on to the Complete KYC page.
        assertNotNull(shown(home, CompleteYourKycFragment.class));
    }

    // ---- helpers ----

    private static SharedPreferences prefs() {
        // The app keeps its settings in a preferences file named after the app_name string, opened
        // in private mode (0).
        return RuntimeEnvironment.getApplication().getSharedPreferences(
                RuntimeEnvironment.getApplication().getString(R.string.app_name), 0);
    }

    /**
     * Reads the title of each RecyclerView child that is laid out. getChildCount counts only
     * attached children, so the result matches the tab count only while every tab fits on screen.
     */
    private static List<String> tabTitles(HomeActivity home) {
        List<String> titles = new ArrayList<>();
        RecyclerView tabs = home.recyclerBottomTab;
        for (int i = 0; i < tabs.getChildCount(); i++) {
            titles.add(((TextView) tabs.getChildAt(i).findViewById(R.id.tvTabTitle)).getText().toString());
        }
        return titles;
    }

    private static void openTab(HomeActivity home, int position) {
        // Waiting before and after the click keeps the tap and the following assertions from
        // overlapping a running request.
        AppTestSupport.waitFor(() -> !HomeActivity.apiCallInProgress);
        home.recyclerBottomTab.getChildAt(position).findViewById(R.id.llTabItem).performClick();
        AppTestSupport.advance(500);
        AppTestSupport.waitFor(() -> !HomeActivity.apiCallInProgress);
    }

    /** Slides the home toggle's thumb to the given share of its track and lets go. */
    private static void slideToggle(HomeActivity home, float share) {
        // x lies on the track between the paddings. For width 300 and padding 16 on each side, a
        // share of 0.5 gives 16 + 0.5 × 268 = 150.
        SeekBar seekBar = home.seekBar;
        float x = seekBar.getPaddingLeft() + share * (seekBar.getWidth() - seekBar.getPaddingLeft() - seekBar.getPaddingRight());
        // Touches the vertical centre so the event lands on the bar.
        float y = seekBar.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // Down and up at the same point, 50 ms apart with no move, make the thumb jump straight to
        // x and release there.
        seekBar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        seekBar.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        AppTestSupport.advance(100);
    }

    private static Fragment openSideMenu(HomeActivity home) {
        home.findViewById(R.id.imgNavButton).performClick();
        // advanceDrawing gives the drawer time to open before its state is asserted.
        AppTestSupport.advanceDrawing(home, 1000);
        assertTrue(home.drawerLayout.isDrawerOpen(8388611));
        // Returns whichever menu fragment the current profile placed in flSideMenu; callers cast
        // it to SideMenuCustomer or SideMenuMerchant.
        return home.getSupportFragmentManager().findFragmentById(R.id.flSideMenu);
    }

    /**
     * Each row is checked for visibility, clicked, and its page looked up. The page must be a
     * DialogFragment whose dialog is showing. It is then dismissed, so the next row starts again
     * from the open menu.
     */
    private static void checkRowsOpenTheirPages(HomeActivity home, Fragment menu, Object[][] rows) {
        for (Object[] row : rows) {
            View view = menu.getView().findViewById((Integer) row[0]);
            // The row's resource entry name is the failure message, so a hidden row is reported by
            // name.
            assertEquals(home.getResources().getResourceEntryName((Integer) row[0]), View.VISIBLE, view.getVisibility());
            view.performClick();
            AppTestSupport.advance(300);
            DialogFragment page = (DialogFragment) shown(home, (Class<?>) row[1]);
            assertTrue(page.getDialog().isShowing());
            // Lets any request the page started finish before dismissing, so the next row's wait
            // starts clean.
            AppTestSupport.waitFor(() -> !HomeActivity.apiCallInProgress);
            page.dismiss();
            AppTestSupport.advance(300);
        }
    }

    /**
     * Counts added fragments whose package name ends in "loginPopups", where the four
     * Info*BottomSheet classes live.
     */
    private static int countInfoPopups(HomeActivity home) {
        int count = 0;
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment.getClass().getPackage().getName().endsWith("loginPopups") && fragment.isAdded()) {
                count++;
            }
        }
        return count;
    }

    /**
     * Joins the visible texts of every DialogFragment that has a view, for a contains check and as
     * a readable failure message.
     */
    private static String dialogTexts(HomeActivity home) {
        StringBuilder texts = new StringBuilder();
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DialogFragment && fragment.getView() != null) {
                texts.append(AppTestSupport.visibleTexts(fragment.getView()));
            }
        }
        return texts.toString();
    }

    /** The phone's contacts, as the contacts provider answers HomeActivity's two queries. */
    public static class PhoneContacts extends ContentProvider {
        /**
         * Static and shared by every provider instance; each test sets it before login, and h4
         * adds to it to simulate a contacts change.
         */
        static List<String> numbers = new ArrayList<>();

        @Override
        public boolean onCreate() {
            // Returning true reports the provider as loaded.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"_id", "display_name", "data1"});
            for (int i = 0; i < numbers.size(); i++) {
                // Ids and names are 1-based: the first number becomes id 1, "Contact 1".
                cursor.addRow(new Object[]{i + 1, "Contact " + (i + 1), numbers.get(i)});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // No MIME type is given for any uri.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Inserts are not stored; the sync is expected to read contacts, not write them.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            // Deletes change nothing and report zero rows.
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            // Updates change nothing and report zero rows.
            return 0;
        }
    }
}
