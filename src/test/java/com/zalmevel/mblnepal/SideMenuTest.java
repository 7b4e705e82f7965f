/*
 * Robolectric tests that log in through AppTestSupport, open one side-menu page at a time, drive
 * its views and then check both the screen and the effect on the backend state and on the app's
 * SharedPreferences. The looper is paused, so each click is followed by AppTestSupport.advance or
 * waitFor before its results are read. openRow and openFirstMatch bundle the drawer opening, the
 * tap and that settling. Tests that change an account's stored data take a mobile from freshUser,
 * while pages that are only read reuse the fixed CUSTOMER and MERCHANT logins.
 */
package com.zalmevel.mblnepal;

import static com.zalmevel.mblnepal.AppTestSupport.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.KeyguardManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.hardware.fingerprint.FingerprintManager;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.zalmevel.mblnepal.language.DBManager;
import com.zalmevel.mblnepal.ui.home.HomeActivity;
import com.zalmevel.mblnepal.ui.home.common.VerifyBiometricsDialog;
import com.zalmevel.mblnepal.ui.home.common.VerifyOtpFragment;
import com.zalmevel.mblnepal.ui.home.common.WebViewFragment;
import com.zalmevel.mblnepal.ui.preLogin.StartupActivity;
import com.zalmevel.mblnepal.ui.preLogin.WebViewActivity;
import com.zalmevel.mblnepal.ui.sideMenu.SideMenuCustomer;
import com.zalmevel.mblnepal.ui.sideMenu.sideMenuPages.biometrics.ConfigureBiometricFragment;
import com.zalmevel.mblnepal.ui.sideMenu.sideMenuPages.blockAccount.BlockAccountFragment;
import com.zalmevel.mblnepal.ui.sideMenu.sideMenuPages.changePassword.ChangePasswordFragment;
import com.zalmevel.mblnepal.ui.sideMenu.sideMenuPages.euroCup.EuroCupFragment;
import com.zalmevel.mblnepal.ui.sideMenu.sideMenuPages.euroCup.MatchFragment;
import com.zalmevel.mblnepal.ui.sideMenu.sideMenuPages.feedback.WriteFeedbackFragment;
import com.zalmevel.mblnepal.ui.sideMenu.sideMenuPages.inviteFriends.InviteFriendsFragment;
import com.zalmevel.mblnepal.ui.sideMenu.sideMenuPages.language.ChangeLanguageFragment;
import com.zalmevel.mblnepal.ui.sideMenu.sideMenuPages.loginPreference.LoginPreferenceFragment;
import com.zalmevel.mblnepal.ui.sideMenu.sideMenuPages.notifications.NotificationFragment;
import com.zalmevel.mblnepal.ui.sideMenu.sideMenuPages.obviRel.ChangeObviRelFragment;
import com.zalmevel.mblnepal.ui.sideMenu.sideMenuPages.rewards.RewardsFragment;
import com.zalmevel.mblnepal.utils.LMTBottomSheet;
import com.zalmevel.mblnepal.utils.LMTPopup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;

import app.network.ApiClient;
import backend.BackendState;

/**
 * P1-P12: the side-menu pages, each opened from its row of the customer or merchant side menu
 * after a login through the login screen, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(shadows = DynamicLinksStandIn.class)
public class SideMenuTest {

    /**
     * Fixed logins shared by tests that only read pages; a test that changes account data uses
     * freshUser instead, so these accounts stay as they were.
     */
    private static final String CUSTOMER = "9800000001";
    private static final String MERCHANT = "9800000002";

    // ---- P1 ----

    @Test
    public void p1_webPagesOpenTheirAddressesForCustomerAndMerchant() {
        HomeActivity home = AppTestSupport.loginToHome(CUSTOMER);
        // openRow returns the page as soon as it is shown, before its web view has finished any
        // load.
        WebViewFragment faq = openRow(home, R.id.llFaq, WebViewFragment.class);
        assertEquals("FAQ's", faq.tvTitle.getText().toString());
        assertEquals(ApiClient.customerFaqUrl, Shadows.shadowOf(faq.webView).getLastLoadedUrl());
        // the page shows once loaded
        assertEquals(View.GONE, faq.layout1.getVisibility());
        // The shadow web view never finishes a load by itself, so the test calls the page's
        // WebViewClient directly; only that call swaps the progress bar for the content.
        Shadows.shadowOf(faq.webView).getWebViewClient().onPageFinished(faq.webView, ApiClient.customerFaqUrl);
        assertEquals(View.VISIBLE, faq.layout1.getVisibility());
        assertEquals(View.GONE, faq.progressBar.getVisibility());
        // Dismissing and advancing 300 ms lets this page leave before the drawer is opened again
        // for the next row.
        faq.dismiss();
        AppTestSupport.advance(300);
        WebViewFragment privacy = openRow(home, R.id.llPrivacyPolicy, WebViewFragment.class);
        assertEquals("Privacy Policy", privacy.tvTitle.getText().toString());
        assertEquals(ApiClient.customerPrivacyUrl, Shadows.shadowOf(privacy.webView).getLastLoadedUrl());

        // With the true flag this login opens the merchant home, whose Terms row must load the
        // merchant address rather than a customer one.
        HomeActivity merchant = AppTestSupport.loginToHome(MERCHANT, true);
        WebViewFragment terms = openRow(merchant, R.id.llTermsOfUse, WebViewFragment.class);
        assertEquals("Terms of Use", terms.tvTitle.getText().toString());
        assertEquals(ApiClient.merchantTermsUrl, Shadows.shadowOf(terms.webView).getLastLoadedUrl());
    }

    @Test
    public void p1_supportPageHandsPhoneLinksToTheDialler() {
        HomeActivity home = AppTestSupport.loginToHome(CUSTOMER);
        WebViewFragment support = openRow(home, R.id.llContactSupport, WebViewFragment.class);
        assertEquals(ApiClient.customerSupportUrl, Shadows.shadowOf(support.webView).getLastLoadedUrl());
        // A true return means the page handled the tel: link itself by starting a dial intent
        // instead of loading it.
        assertTrue(Shadows.shadowOf(support.webView).getWebViewClient().shouldOverrideUrlLoading(support.webView, "tel:+9771400000"));
        // getNextStartedActivity takes the intent off Robolectric's queue, so it can be read only
        // once.
        Intent dial = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+9771400000", dial.getDataString());
        // other links stay in the page
        Shadows.shadowOf(support.webView).getWebViewClient().shouldOverrideUrlLoading(support.webView, "https://www.company.example/nepal/support/chat");
        // The return value of the call above is not checked; the test only needs the chat link to
        // end up as the web view's last loaded address.
        assertEquals("https://www.company.example/nepal/support/chat", Shadows.shadowOf(support.webView).getLastLoadedUrl());

        // a rotation rebuilds the page it showed
        HomeActivity rebuilt = AppTestSupport.rotate(home);
        // shown searches the rebuilt activity's fragments, so the title and address here come from
        // the restored page, not the old instance.
        WebViewFragment again = shown(rebuilt, WebViewFragment.class);
        assertEquals("Contact Support", again.tvTitle.getText().toString());
        assertEquals(ApiClient.customerSupportUrl, Shadows.shadowOf(again.webView).getLastLoadedUrl());
        // with no mail app a mail link does nothing and the page stays
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // With checkActivities on, Robolectric throws ActivityNotFoundException for an intent that
        // no activity resolves; the mailto branch must still report the link as handled and keep
        // the fragment attached.
        assertTrue(Shadows.shadowOf(again.webView).getWebViewClient().shouldOverrideUrlLoading(again.webView, "mailto:support@company.example"));
        assertTrue(again.isAdded());
    }

    // ---- P2 ----

    // At a phone's size the row's card, which takes the tap, holds its words.
    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void p2_choosingALanguageSavesItAndLoadsItsDictionary() {
        // A fresh account keeps this language change, which is saved at the server, off the shared
        // CUSTOMER login.
        String mobile = freshUser();
        HomeActivity home = AppTestSupport.loginToHome(mobile);
        ChangeLanguageFragment page = openRow(home, R.id.llChangeLanguage, ChangeLanguageFragment.class);
        AppTestSupport.advance(500);
        // Two bound rows are expected, one per language; row 1 is the Nepali one.
        assertTrue(AppTestSupport.waitFor(() -> page.recyclerLanguage.getAdapter() != null && page.recyclerLanguage.getChildCount() == 2));
        assertEquals("नेपाली", ((TextView) page.recyclerLanguage.getChildAt(1).findViewById(R.id.tvChooseLanguage)).getText().toString());
        // A non-zero card height shows the row was laid out at the configured phone size, so the
        // click below lands on a sized view.
        assertTrue(page.recyclerLanguage.getChildAt(1).findViewById(R.id.cvBg).getHeight() > 0);

        page.recyclerLanguage.getChildAt(1).findViewById(R.id.cvBg).performClick();
        // home's tabs are drawn again in the new language
        assertTrue(AppTestSupport.waitFor(() -> home.recyclerBottomTab.getChildCount() > 1 && "पैसा पठाउनुहोस्".equals(
                ((TextView) home.recyclerBottomTab.getChildAt(1).findViewById(R.id.tvTabTitle)).getText().toString())));
        // Reading the sendMoney key back from the local database shows the Nepali dictionary was
        // stored, not only the tab text redrawn.
        assertEquals("पैसा पठाउनुहोस्", new DBManager(home).open().getLanguages("sendMoney", "Send Money"));
        // The chosen id 2 must reach both the server's user record and the userDetails JSON cached
        // in prefs.
        assertEquals(2, AppTestSupport.backend().state().user(mobile).languageId);
        assertEquals(2, new com.google.gson.Gson().fromJson(prefs().getString("userDetails", ""), com.zalmevel.mblnepal.model.UserDetails.class).getLanguageId());
    }

    // ---- P3 ----

    @Test
    public void p3_loginPreferenceStoresTheChosenLoginType() {
        HomeActivity home = AppTestSupport.loginToHome(CUSTOMER);
        // a quick PIN set on this device (as P5 leaves it)
        prefs().edit().putBoolean("userLoginTypeIsPinAddedLocally", true).commit();
        LoginPreferenceFragment page = openRow(home, R.id.llLoginPreference, LoginPreferenceFragment.class);
        // The page opens with password checked, which the clicks below move away from and back to.
        assertTrue(page.rbPassword.isChecked());

        // With the PIN flag set, the PIN choice is stored at once, unlike the biometric choice in
        // the next test, which first offers enrolment.
        page.rbObviRel.performClick();
        assertEquals("userLoginTypePin", prefs().getString("userLoginType", ""));
        // The 300 ms advance lets the first click's work finish before the second click.
        AppTestSupport.advance(300);
        page.rbPassword.performClick();
        assertEquals("userLoginTypePassword", prefs().getString("userLoginType", ""));
        // The two radio buttons are exclusive: checking password clears the PIN option.
        assertFalse(page.rbObviRel.isChecked());
        // Puts the prefs back as they were before this test.
        prefs().edit().remove("userLoginTypeIsPinAddedLocally").commit();
    }

    @Test
    public void p3_biometricsNotEnrolledHereIsOfferedForEnrolment() {
        HomeActivity home = AppTestSupport.loginToHome(CUSTOMER);
        // Without the local biometric flag the page treats this device as not enrolled, so the
        // biometric choice goes through the enrolment offer.
        prefs().edit().remove("userLoginTypeIsBiometricAddedLocally").commit();
        LoginPreferenceFragment page = openRow(home, R.id.llLoginPreference, LoginPreferenceFragment.class);

        // Not Now keeps the stored type and its button
        page.rbBiometric.performClick();
        AppTestSupport.advance(300);
        LMTBottomSheet offer = shown(home, LMTBottomSheet.class);
        assertEquals("Enroll", offer.btnOk.getText().toString());
        offer.tvCancel.performClick();
        AppTestSupport.advance(300);
        // Cancelling stores no new type and moves the check back to password.
        assertEquals("userLoginTypePassword", prefs().getString("userLoginType", ""));
        assertTrue(page.rbPassword.isChecked());

        // Enroll opens the fingerprint page in its place
        page.rbBiometric.performClick();
        AppTestSupport.advance(300);
        // Enroll replaces the preference page with ConfigureBiometricFragment rather than stacking
        // on it.
        shown(home, LMTBottomSheet.class).btnOk.performClick();
        AppTestSupport.advance(300);
        assertFalse(page.isAdded());
        assertNotNull(shown(home, ConfigureBiometricFragment.class));
        // The login type is still password, since nothing has been enrolled yet.
        assertEquals("userLoginTypePassword", prefs().getString("userLoginType", ""));
    }

    // ---- P4 ----

    @Test
    public void p4_enrolFingerprintLoginWithTheSensorAndAnOtp() {
        // A fresh account starts with no biometric token at the server.
        String mobile = freshUser();
        HomeActivity home = AppTestSupport.loginToHome(mobile);
        // a device with a sensor, a finger and a lock screen
        AndroidKeyStoreStandIn.install();
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.USE_FINGERPRINT);
        // Shadow.extract reaches Robolectric's ShadowFingerprintManager behind the activity's
        // FingerprintManager, so the test can set its hardware and fingerprint state and fire its
        // callbacks.
        ShadowFingerprintManager sensor = Shadow.extract(home.getSystemService(FingerprintManager.class));
        sensor.setIsHardwareDetected(true);
        // setDefaultFingerprints(1) gives the sensor one enrolled finger.
        sensor.setDefaultFingerprints(1);
        Shadows.shadowOf(home.getSystemService(KeyguardManager.class)).setIsKeyguardSecure(true);

        ConfigureBiometricFragment page = openRow(home, R.id.llConfigureBiometrics, ConfigureBiometricFragment.class);
        assertEquals("Enroll", page.fbEnrollButton.label.getText().toString());
        page.fbEnrollButton.performClick();
        AppTestSupport.advance(300);
        assertNotNull(shown(home, VerifyBiometricsDialog.class));
        // authenticationSucceeds reports success to the callback from the most recent authenticate
        // call, which the dialog shown above made.
        sensor.authenticationSucceeds();

        // the OTP page takes the button's place
        VerifyOtpFragment otp = otpPage(page);
        assertEquals(View.GONE, page.llPinView.getVisibility());
        BackendState.User user = AppTestSupport.backend().state().user(mobile);
        // The server token stays empty until the OTP is confirmed, so the fingerprint alone enrols
        // nothing.
        assertNull(user.biometricToken);
        // lastOtp reads the code the backend generated for this mobile, which the user would
        // otherwise type from the message.
        otp.edOtp.setText(AppTestSupport.backend().state().lastOtp(mobile));
        otp.fbContinueButton.performClick();
        // The expected token is the fixed prefix followed by the device's ANDROID_ID from the
        // secure settings provider.
        String device = "RT-Android-UNICODE" + Settings.Secure.getString(home.getContentResolver(), Settings.Secure.ANDROID_ID);
        LMTPopup done = waitForPopup(home, "Biometrics Enrolled Successfully");
        assertEquals(device, user.biometricToken);
        // Not Now keeps password login, with the fingerprint enrolled on this device
        done.tvCancel.performClick();
        AppTestSupport.advance(300);
        // The local flag records enrolment on this device even though the login type stays
        // password.
        assertTrue(prefs().getBoolean("userLoginTypeIsBiometricAddedLocally", false));
        assertEquals("userLoginTypePassword", prefs().getString("userLoginType", ""));
    }

    @Test
    public void p4_removeFingerprintLoginAtTheServerAndOnTheDevice() {
        String mobile = freshUser();
        BackendState.User user = AppTestSupport.backend().state().user(mobile);
        // Seeding a token and device at the server before login makes the page open in its
        // enrolled state.
        user.biometricToken = "fingerprint-key";
        user.biometricDevice = "RT-Android-UNICODE1";
        HomeActivity home = AppTestSupport.loginToHome(mobile);
        // The local prefs match the server: biometric login chosen and this device marked as
        // enrolled.
        prefs().edit().putString("userLoginType", "userLoginTypeBiometrics")
                .putBoolean("userLoginTypeIsBiometricAddedLocally", true).commit();
        ConfigureBiometricFragment page = openRow(home, R.id.llConfigureBiometrics, ConfigureBiometricFragment.class);
        assertEquals("Remove", page.fbEnrollButton.label.getText().toString());

        page.fbEnrollButton.performClick();
        AppTestSupport.advance(300);
        LMTBottomSheet sheet = shown(home, LMTBottomSheet.class);
        assertEquals("Remove Biometrics", sheet.tvHeading.getText().toString());
        sheet.btnOk.performClick();
        // waitForPopup returns only once the removal reply has been shown, so the server and prefs
        // checks below see its result.
        LMTPopup done = waitForPopup(home, "Biometric Removed Successfully");
        assertNull(user.biometricToken);
        assertEquals("userLoginTypePassword", prefs().getString("userLoginType", ""));
        // The default of true makes this pass only if the flag was written as false, not merely
        // removed.
        assertFalse(prefs().getBoolean("userLoginTypeIsBiometricAddedLocally", true));

        // Ok on the popup resets the page's button and updates the cached userDetails, where the
        // flag is held as a string.
        done.btnOk.performClick();
        AppTestSupport.advance(300);
        assertEquals("Enroll", page.fbEnrollButton.label.getText().toString());
        assertEquals("false", storedUser().getBioMetricEnabled());
    }

    // ---- P5 ----

    @Test
    public void p5_setAQuickAccessPinWithAnOtp() {
        String mobile = freshUser();
        HomeActivity home = AppTestSupport.loginToHome(mobile);
        ChangeObviRelFragment page = openRow(home, R.id.llChangeObviRel, ChangeObviRelFragment.class);
        // Both fields hold the same four digits, so the page moves on to an OTP instead of
        // refusing.
        page.pinEntryEdPin.setText("4826");
        page.pinEntryEdConfirmPin.setText("4826");
        page.fbSetButton.performClick();
        VerifyOtpFragment otp = otpPage(page);
        assertEquals(View.GONE, page.llPinView.getVisibility());
        BackendState.User user = AppTestSupport.backend().state().user(mobile);
        // The PIN is not stored at the server until the OTP is confirmed.
        assertNull(user.fixedPin);

        otp.edOtp.setText(AppTestSupport.backend().state().lastOtp(mobile));
        otp.fbContinueButton.performClick();
        LMTPopup done = waitForPopup(home, "Quick Access Pin Enabled Successfully");
        assertEquals("4826", user.fixedPin);
        // Ok makes the PIN the login type on this device
        done.btnOk.performClick();
        AppTestSupport.advance(300);
        assertTrue(prefs().getBoolean("userLoginTypeIsPinAddedLocally", false));
        assertEquals("userLoginTypePin", prefs().getString("userLoginType", ""));
    }

    @Test
    public void p5_mismatchedPinsAreRefusedBeforeAnyRequest() {
        String mobile = freshUser();
        HomeActivity home = AppTestSupport.loginToHome(mobile);
        ChangeObviRelFragment page = openRow(home, R.id.llChangeObviRel, ChangeObviRelFragment.class);
        // The PINs differ only in the last digit, so the check compares the whole values.
        page.pinEntryEdPin.setText("1234");
        page.pinEntryEdConfirmPin.setText("1235");
        page.fbSetButton.performClick();
        // A full second gives any request time to run, so the null OTP below shows none was sent.
        AppTestSupport.advance(1000);
        // The button stays enabled and the PIN fields stay visible, leaving the entry open to
        // correction.
        assertTrue(page.fbSetButton.isEnabled());
        assertEquals(View.VISIBLE, page.llPinView.getVisibility());
        assertNull(AppTestSupport.backend().state().lastOtp(mobile));
        assertNull(AppTestSupport.backend().state().user(mobile).fixedPin);
    }

    // ---- P6 ----

    @Test
    public void p6_changePasswordWithAnOtp() {
        String mobile = freshUser();
        HomeActivity home = AppTestSupport.loginToHome(mobile);
        ChangePasswordFragment page = openRow(home, R.id.llChangePassword, ChangePasswordFragment.class);
        // Demo@1234 is the password freshUser gives every new account.
        page.edOldPassword.setText("Demo@1234");
        page.edNewPassword.setText("Fresh@2024");
        page.edConfirmPassword.setText("Fresh@2024");
        page.fbChangeButton.performClick();
        VerifyOtpFragment otp = otpPage(page);
        assertEquals(View.GONE, page.llPasswordFields.getVisibility());
        BackendState.User user = AppTestSupport.backend().state().user(mobile);
        // The server still holds the old password while the OTP is pending.
        assertEquals("Demo@1234", user.password);

        otp.edOtp.setText(AppTestSupport.backend().state().lastOtp(mobile));
        otp.fbContinueButton.performClick();
        // The server takes the new password and the page closes only after network replies, so
        // both are awaited.
        assertTrue(AppTestSupport.waitFor(() -> "Fresh@2024".equals(user.password)));
        assertTrue(AppTestSupport.waitFor(() -> !page.isAdded()));
    }

    @Test
    public void p6_mismatchedNewPasswordsAreRefusedBeforeAnyRequest() {
        String mobile = freshUser();
        HomeActivity home = AppTestSupport.loginToHome(mobile);
        ChangePasswordFragment page = openRow(home, R.id.llChangePassword, ChangePasswordFragment.class);
        page.edOldPassword.setText("Demo@1234");
        page.edNewPassword.setText("Fresh@2024");
        page.edConfirmPassword.setText("Fresh@2025");
        page.fbChangeButton.performClick();
        AppTestSupport.advance(1000);
        assertTrue(page.fbChangeButton.isEnabled());
        // Focus moves to the confirmation field, where the mismatch was found.
        assertTrue(page.edConfirmPassword.hasFocus());
        assertNull(AppTestSupport.backend().state().lastOtp(mobile));
        assertEquals("Demo@1234", AppTestSupport.backend().state().user(mobile).password);

        // the eye hides the typed password, shows it, then hides it again
        for (int tap = 0; tap < 3; tap++) page.imgShowNewPassword.performClick();
        // Masking with TYPE_MASK_VARIATION drops the class and flag bits, so only the text
        // variation is compared; after three taps it must be the hidden password variation.
        assertEquals(InputType.TYPE_TEXT_VARIATION_PASSWORD, page.edNewPassword.getInputType() & InputType.TYPE_MASK_VARIATION);
    }

    // ---- P7 ----

    @Test
    public void p7_blockMyAccountBlocksItAtTheServerAndSignsOut() {
        String mobile = freshUser();
        HomeActivity home = AppTestSupport.loginToHome(mobile);
        BlockAccountFragment page = openRow(home, R.id.llBlockAccount, BlockAccountFragment.class);
        page.fbBlockButton.performClick();
        AppTestSupport.advance(300);
        LMTBottomSheet sheet = shown(home, LMTBottomSheet.class);
        assertEquals("Are you sure you want to block your account?", sheet.tvMessage.getText().toString());
        sheet.btnOk.performClick();
        // The Success popup appears after the block request returns, by which time the server
        // records the account as blocked.
        LMTPopup done = waitForPopup(home, "Success");
        assertTrue(AppTestSupport.backend().state().user(mobile).blocked);

        // Ok signs out: the cached userDetails are removed, StartupActivity is started and the
        // home activity finishes.
        done.btnOk.performClick();
        AppTestSupport.advance(300);
        assertFalse(prefs().contains("userDetails"));
        Intent next = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(StartupActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(home.isFinishing());
    }

    @Test
    public void p7_notNowLeavesTheAccountOpen() {
        String mobile = freshUser();
        HomeActivity home = AppTestSupport.loginToHome(mobile);
        BlockAccountFragment page = openRow(home, R.id.llBlockAccount, BlockAccountFragment.class);
        page.fbBlockButton.performClick();
        AppTestSupport.advance(300);
        shown(home, LMTBottomSheet.class).tvCancel.performClick();
        // A second of settling gives any block request time to land before the checks.
        AppTestSupport.advance(1000);
        assertFalse(AppTestSupport.backend().state().user(mobile).blocked);
        assertTrue(page.isAdded());
    }

    // ---- P8 ----

    @Test
    public void p8_notificationsAreListedAndCleared() {
        String mobile = freshUser();
        // freshUser's KYC change left one notification; two more
        AppTestSupport.backend().state().setKycStatus(mobile, "Pending");
        AppTestSupport.backend().state().setKycStatus(mobile, "Verified");
        HomeActivity home = AppTestSupport.loginToHome(mobile);
        NotificationFragment page = openRow(home, R.id.imgNotifications, NotificationFragment.class);
        // The list fills after a network reply, so the count is awaited first; the extra 500 ms
        // lets the rows be laid out.
        assertTrue(AppTestSupport.waitFor(() -> page.recyclerViewNotifications.getAdapter().getItemCount() == 3));
        AppTestSupport.advance(500);
        assertEquals(3, page.recyclerViewNotifications.getAdapter().getItemCount());
        // All three notes fit in the first page, so the page records that there is nothing more to
        // load.
        assertTrue(page.isLastPage);
        // visibleTexts gathers the text shown under the page's view; the newest KYC message must
        // be among it.
        assertTrue(AppTestSupport.visibleTexts(page.getView()).contains("Your KYC status is now Verified."));
        assertEquals(View.VISIBLE, page.imgDelete.getVisibility());

        page.imgDelete.performClick();
        AppTestSupport.advance(300);
        // Confirming the sheet clears the list: the delete icon hides, the empty message shows and
        // the server keeps no notes for this mobile.
        shown(home, LMTBottomSheet.class).btnOk.performClick();
        assertTrue(AppTestSupport.waitFor(() -> page.imgDelete.getVisibility() == View.GONE));
        assertEquals(View.VISIBLE, page.tvNoNotifications.getVisibility());
        assertEquals(0, countNotes(mobile));
    }

    @Test
    public void p8_merchantClearsTheBusinessNotificationsOnly() {
        String mobile = freshUser();
        BackendState state = AppTestSupport.backend().state();
        // The merchant KYC change adds one business notification to the same mobile.
        state.setMerchantKycStatus(mobile, "Verified");
        // Subtracting that note leaves the personal notes; with freshUser's single KYC note the
        // count is 2 and personal is 2 − 1 = 1.
        int personal = countNotes(mobile) - 1;
        // The true flag opens the merchant home for this same mobile, whose list shows only the
        // business note.
        HomeActivity home = AppTestSupport.loginToHome(mobile, true);
        NotificationFragment page = openRow(home, R.id.imgNotifications, NotificationFragment.class);
        assertTrue(AppTestSupport.waitFor(() -> AppTestSupport.visibleTexts(page.getView())
                .contains("Your business KYC status is now Verified.")));
        assertEquals(1, page.recyclerViewNotifications.getAdapter().getItemCount());
        page.imgDelete.performClick();
        AppTestSupport.advance(300);
        shown(home, LMTBottomSheet.class).btnOk.performClick();
        assertTrue(AppTestSupport.waitFor(() -> page.imgDelete.getVisibility() == View.GONE));
        // After clearing, the count equals the personal notes, so only the business note was
        // deleted.
        assertEquals(personal, countNotes(mobile));
    }

    // ---- P9 ----

    @Test
    public void p9_feedbackWithRatingAndTextIsStored() {
        String mobile = freshUser();
        HomeActivity home = AppTestSupport.loginToHome(mobile);
        WriteFeedbackFragment page = openRow(home, R.id.llWriteFeedback, WriteFeedbackFragment.class);
        // Rating 4 is stored as the string "4" in the second slot of the record, after the mobile
        // and before the text.
        page.ratingBar.setRating(4);
        page.edFeedback.setText("Quick transfers, thanks");
        page.fbContinueButton.performClick();
        LMTPopup thanks = waitForPopup(home, "Thank You for your feedback.");
        // lastFeedback reads the newest record, which here is this test's entry.
        String[] stored = lastFeedback();
        assertEquals(mobile, stored[0]);
        assertEquals("4", stored[1]);
        assertEquals("Quick transfers, thanks", stored[2]);
        thanks.btnOk.performClick();
        AppTestSupport.advance(300);
        // Ok on the thank-you popup closes the feedback page.
        assertFalse(page.isAdded());
    }

    @Test
    public void p9_feedbackNeedsTextAndARating() {
        String mobile = freshUser();
        HomeActivity home = AppTestSupport.loginToHome(mobile);
        WriteFeedbackFragment page = openRow(home, R.id.llWriteFeedback, WriteFeedbackFragment.class);
        // The feedback count before any click; it must be unchanged at the end.
        int before = AppTestSupport.backend().state().feedback.size();
        page.ratingBar.setRating(5);
        // Text of only spaces is refused even with five stars, and an Info popup shows instead of
        // a request.
        page.edFeedback.setText("   ");
        page.fbContinueButton.performClick();
        waitForPopup(home, "Info");

        // Zero stars with real text is the second refusal; the one-second advance before the click
        // separates it from the first attempt.
        page.ratingBar.setRating(0);
        page.edFeedback.setText("No stars");
        AppTestSupport.advance(1000);
        page.fbContinueButton.performClick();
        AppTestSupport.advance(1000);
        // The button is still enabled and the backend holds no new record.
        assertTrue(page.fbContinueButton.isEnabled());
        assertEquals(before, AppTestSupport.backend().state().feedback.size());
    }

    // ---- P10 ----

    @Test
    public void p10_inviteSharesAReferralLinkAndShowsTheTerms() {
        HomeActivity home = AppTestSupport.loginToHome(CUSTOMER);
        InviteFriendsFragment page = openRow(home, R.id.llInviteFriends, InviteFriendsFragment.class);
        page.tvTerms.performClick();
        Intent terms = started(home, WebViewActivity.class.getName());
        // The terms link opens WebViewActivity with the referral terms address in its URL extra.
        assertEquals(ApiClient.referUrl, terms.getStringExtra("URL"));

        AppTestSupport.advance(300);
        page.fbInvite.performClick();
        // The share chooser intent has no component, so started is asked for null.
        Intent share = started(home, null);
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        // The chooser wraps the real SEND intent, whose text is the short link.
        Intent send = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri link = Uri.parse(send.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("links.example", link.getHost());
        // the short link opens the user's referral link
        Uri referral = Uri.parse(DynamicLinksStandIn.longLink(link).getQueryParameter("link"));
        // DynamicLinksStandIn.longLink maps the short link back to its long form; the referral
        // address in its link parameter carries the CUSTOMER account's code and name.
        assertEquals("DEMOCUS1", referral.getQueryParameter("referralCode"));
        assertEquals("Demo Customer", referral.getQueryParameter("referredBy"));
    }

    // ---- P11 ----

    @Test
    public void p11_referralRewardsShowTheTotalAndEachReward() {
        String mobile = freshUser();
        String friend = freshUser();
        // Two fresh accounts, the second referred by the first, give exactly one reward row.
        AppTestSupport.backend().state().addReferral(mobile, friend);
        HomeActivity home = AppTestSupport.loginToHome(mobile);
        RewardsFragment page = openRow(home, R.id.llRewards, RewardsFragment.class);
        // The adapter is set after the rewards reply; 300 ms more lets its rows bind.
        assertTrue(AppTestSupport.waitFor(() -> page.recyclerRewards.getAdapter() != null));
        AppTestSupport.advance(300);
        assertEquals(1, page.recyclerRewards.getAdapter().getItemCount());
        String name = AppTestSupport.backend().state().user(friend).name;
        // The first argument is the failure message, listing the page's visible texts to show what
        // was drawn instead.
        assertTrue(AppTestSupport.visibleTexts(page.getView()).toString(),
                ((TextView) page.recyclerRewards.getChildAt(0).findViewById(R.id.tvName)).getText().toString().endsWith("for referring " + name));
        // The total shown must include 50; the failure message repeats the text.
        assertTrue(page.tvTotalReward.getText().toString(), page.tvTotalReward.getText().toString().contains("50"));
    }

    @Test
    public void p11_noRewardsYetInvitesToRefer() {
        // A new account has no referrals, so the page shows its empty state.
        HomeActivity home = AppTestSupport.loginToHome(freshUser());
        RewardsFragment page = openRow(home, R.id.llRewards, RewardsFragment.class);
        assertTrue(AppTestSupport.waitFor(() -> page.tvNoRewards.getVisibility() == View.VISIBLE));
        assertEquals("Invite friends and get rewards", page.tvNoRewards.getText().toString());
        assertEquals(View.GONE, page.recyclerRewards.getVisibility());
    }

    // ---- P12 ----

    @Test
    public void p12_predictAMatchAsADrawFromTheSideMenuBanner() {
        String mobile = freshUser();
        HomeActivity home = AppTestSupport.loginToHome(mobile);
        // openFirstMatch reaches the match through the side menu's banner and checks it is match 1
        // of 2.
        MatchFragment match = openFirstMatch(home);
        // Voting controls show because this fresh account has not predicted yet.
        assertEquals(View.VISIBLE, match.llVoting.getVisibility());

        match.tvDraw.performClick();
        AppTestSupport.advance(300);
        LMTBottomSheet sheet = shown(home, LMTBottomSheet.class);
        assertEquals("Are you sure you want to predict this match as a draw?", sheet.tvMessage.getText().toString());
        sheet.btnOk.performClick();
        waitForPopup(home, "Thank you for participating Euro Cup Predict & Win");
        // Predictions are stored per user, keyed by match id, with "draw" as the value for this
        // choice.
        assertEquals("draw", AppTestSupport.backend().state().user(mobile).predictions.get(match.matchData.getMatchId()));
        assertEquals(View.VISIBLE, match.tvAlready.getVisibility());
        assertEquals(View.GONE, match.llVoting.getVisibility());
    }

    @Test
    public void p12_slidingTheBallToATeamPredictsItsWinOnce() {
        String mobile = freshUser();
        HomeActivity home = AppTestSupport.loginToHome(mobile);
        MatchFragment match = openFirstMatch(home);
        // Match 1 pairs Germany with Scotland, so the right end of the bar stands for Scotland.
        assertEquals("Germany", match.tvTeam1.getText().toString());
        assertEquals("Scotland", match.tvTeam2.getText().toString());

        // released at the right end: team two
        SeekBar seekBar = match.seekBar;
        // Every touch uses the vertical middle of the bar so it stays inside the view.
        float y = seekBar.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // Down at the middle, a move to the last pixel inside the right edge, then up there; all
        // three share one down time, 50 ms apart, so they form a single gesture.
        seekBar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, seekBar.getWidth() / 2f, y, 0));
        seekBar.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, seekBar.getWidth() - 1f, y, 0));
        seekBar.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, seekBar.getWidth() - 1f, y, 0));
        AppTestSupport.advance(300);
        // After release the bar must read 250, the value expected at the far right.
        assertEquals(250, seekBar.getProgress());
        LMTBottomSheet sheet = shown(home, LMTBottomSheet.class);
        assertEquals("Are you sure you want to predict this team winning?", sheet.tvMessage.getText().toString());
        sheet.btnOk.performClick();
        waitForPopup(home, "Thank you for participating Euro Cup Predict & Win");
        // The backend stores "11" for match "1" as this win prediction.
        assertEquals("11", AppTestSupport.backend().state().user(mobile).predictions.get("1"));

        // the match opens as predicted next time
        home.getSupportFragmentManager().beginTransaction().remove(shown(home, EuroCupFragment.class)).commitNow();
        // Removing EuroCupFragment with commitNow means the next open builds new match pages,
        // which must learn the earlier prediction from the backend.
        AppTestSupport.advance(300);
        MatchFragment again = openFirstMatch(home);
        assertEquals(View.VISIBLE, again.tvAlready.getVisibility());
        assertEquals(View.GONE, again.llVoting.getVisibility());
    }

    // ---- helpers ----

    private static int users;

    /** A new verified customer in the stand-in, with the demo password. */
    private static String freshUser() {
        // The mobile is 98100 plus five digits from the microsecond clock and the counter, taken
        // mod 100000 and zero-padded; a sum of 123456789 gives 9810056789.
        String mobile = "98100" + String.format("%05d", (System.nanoTime() / 1000 + ++users) % 100000);
        BackendState state = AppTestSupport.backend().state();
        // The counter also numbers the display name, such as Test User 3.
        state.addUser(mobile, "Demo@1234", "Test User " + users);
        // Setting KYC to Verified leaves one notification on the account, which P8 counts on.
        state.setKycStatus(mobile, "Verified");
        return mobile;
    }

    private static SharedPreferences prefs() {
        // The preferences file is named by the app_name string and opened in mode 0, private;
        // every prefs check in these tests reads this one file.
        return RuntimeEnvironment.getApplication().getSharedPreferences(
                RuntimeEnvironment.getApplication().getString(R.string.app_name), 0);
    }

    /** Opens the side menu, clicks the row and returns the page it shows. */
    private static <T> T openRow(HomeActivity home, int row, Class<T> page) {
        home.findViewById(R.id.imgNavButton).performClick();
        // advanceDrawing lets the drawer open and lay out, so the menu fragment in flSideMenu has
        // a view to click.
        AppTestSupport.advanceDrawing(home, 1000);
        Fragment menu = home.getSupportFragmentManager().findFragmentById(R.id.flSideMenu);
        // The id is looked up in the menu fragment's own view, so any clickable view there, such
        // as the notification icon, can serve as a row.
        menu.getView().findViewById(row).performClick();
        AppTestSupport.advance(300);
        // Some pages fetch data on opening; the wait runs until HomeActivity's static
        // apiCallInProgress flag clears.
        AppTestSupport.waitFor(() -> !HomeActivity.apiCallInProgress);
        return shown(home, page);
    }

    /** Waits for the OTP page in the page's innerFragment and returns it once it takes input. */
    private static VerifyOtpFragment otpPage(Fragment page) {
        // The OTP page is a child of the page itself, in its innerFragment container, not of the
        // activity.
        assertTrue(AppTestSupport.waitFor(() -> page.getChildFragmentManager().findFragmentById(R.id.innerFragment) instanceof VerifyOtpFragment));
        AppTestSupport.advance(500);
        return (VerifyOtpFragment) page.getChildFragmentManager().findFragmentById(R.id.innerFragment);
    }

    /** Opens the Euro Cup page from the customer side menu's football banner; returns its first match. */
    private static MatchFragment openFirstMatch(HomeActivity home) {
        home.findViewById(R.id.imgNavButton).performClick();
        AppTestSupport.advanceDrawing(home, 1000);
        // The cast expects the customer side menu, which holds the ad banners.
        SideMenuCustomer menu = (SideMenuCustomer) home.getSupportFragmentManager().findFragmentById(R.id.flSideMenu);
        // the first customer banner is the Euro Cup promotion
        menu.recyclerAds.scrollToPosition(0);
        AppTestSupport.advance(100);
        menu.recyclerAds.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imgAd).performClick();
        AppTestSupport.advance(300);
        EuroCupFragment cup = shown(home, EuroCupFragment.class);
        // The pager adapter arrives after the match list loads; the hint then reads Match 1 of 2.
        assertTrue(AppTestSupport.waitFor(() -> cup.viewPager.getAdapter() != null));
        AppTestSupport.advance(500);
        assertEquals("Match 1 of 2", cup.tvTapHintMatch.getText().toString());
        MatchFragment first = null;
        // Match pages sit among the activity's fragments; the added one with match id 1 is kept,
        // the last such if there are several.
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MatchFragment && fragment.isAdded() && "1".equals(((MatchFragment) fragment).matchData.getMatchId())) {
                first = (MatchFragment) fragment;
            }
        }
        assertNotNull(first);
        return first;
    }

    private static com.zalmevel.mblnepal.model.UserDetails storedUser() {
        // Parses the cached userDetails JSON into the app's model with Gson.
        return new com.google.gson.Gson().fromJson(prefs().getString("userDetails", ""), com.zalmevel.mblnepal.model.UserDetails.class);
    }

    private static int countNotes(String mobile) {
        BackendState state = AppTestSupport.backend().state();
        // Holds the state's monitor while iterating, so a change made under the same lock cannot
        // interleave with the scan; lastFeedback takes the same lock.
        synchronized (state) {
            int n = 0;
            for (BackendState.Note note : state.notifications) {
                // Notes are matched by their user's mobile, so a merchant's business notes are
                // counted along with personal ones.
                if (note.user.mobile.equals(mobile)) {
                    n++;
                }
            }
            return n;
        }
    }

    private static String[] lastFeedback() {
        BackendState state = AppTestSupport.backend().state();
        synchronized (state) {
            // Returns the newest record as the three-field array P9 reads; an empty list makes
            // this throw IndexOutOfBoundsException.
            return state.feedback.get(state.feedback.size() - 1);
        }
    }

    /** Waits for the activity started next with this component (or with none), skipping others. */
    private static Intent started(HomeActivity home, String component) {
        // A one-slot array lets the lambda hand its result out, since captured locals must be
        // effectively final.
        Intent[] found = new Intent[1];
        AppTestSupport.waitFor(() -> {
            Intent next;
            // Each call removes an intent from Robolectric's queue, so intents skipped here are
            // gone for later checks.
            while ((next = Shadows.shadowOf(home).getNextStartedActivity()) != null) {
                // An intent with no component, such as a chooser, yields a null name, which
                // Objects.equals matches only when component is null too.
                String name = next.getComponent() == null ? null : next.getComponent().getClassName();
                if (java.util.Objects.equals(component, name)) {
                    found[0] = next;
                    return true;
                }
            }
            return false;
        });
        assertNotNull("no activity " + component + " started", found[0]);
        return found[0];
    }

    /** Waits for an LMTPopup with this heading and returns it. */
    private static LMTPopup waitForPopup(HomeActivity home, String heading) {
        LMTPopup[] found = new LMTPopup[1];
        boolean shown = AppTestSupport.waitFor(() -> {
            for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
                // tvHeading is null until the popup's view is created, so this check keeps the
                // wait going instead of failing.
                if (fragment instanceof LMTPopup && fragment.isAdded() && ((LMTPopup) fragment).tvHeading != null
                        && heading.equals(((LMTPopup) fragment).tvHeading.getText().toString())) {
                    found[0] = (LMTPopup) fragment;
                    return true;
                }
            }
            return false;
        });
        // On timeout the error lists every fragment that has a view with its visible texts,
        // showing which screen appeared instead.
        if (!shown) {
            StringBuilder texts = new StringBuilder();
            for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
                if (fragment.getView() != null) {
                    texts.append(fragment.getClass().getSimpleName()).append(AppTestSupport.visibleTexts(fragment.getView()));
                }
            }
            throw new AssertionError("no popup \"" + heading + "\": " + texts);
        }
        return found[0];
    }

}
