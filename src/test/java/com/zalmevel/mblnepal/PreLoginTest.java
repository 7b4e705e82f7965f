/*
 * Drives the pre-login screens under Robolectric with a paused main looper: each test builds real
 * activities, types into their views, taps, and advances the looper through AppTestSupport until
 * the in-process BackendState has answered. Every test shares the BackendState taken in setUp, so
 * a test that changes a user's field saves it first and restores it in a finally block. The
 * helpers build on each other: logInAs runs the Login tab from startup(), which leaves a saved
 * user, so easyLogin() can then let SplashScreenActivity route to EasyLoginActivity. Results are
 * read from the app's two SharedPreferences files, the LMTPopup fragments currently added, and the
 * next intent each activity started.
 */
package com.zalmevel.mblnepal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.fingerprint.FingerprintManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.Spannable;
import android.text.style.ClickableSpan;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.common.internal.safeparcel.SafeParcelableSerializer;
import com.google.firebase.dynamiclinks.internal.DynamicLinkData;
import com.google.firebase.messaging.RemoteMessage;
import com.zalmevel.mblnepal.fcm.MyFirebaseMessagingService;
import com.zalmevel.mblnepal.language.DBManager;
import com.zalmevel.mblnepal.ui.home.HomeActivity;
import com.zalmevel.mblnepal.ui.home.common.VerifyBiometricsDialog;
import com.zalmevel.mblnepal.ui.home.toggle.RequestMoney.RequestMoneyQrBottomSheetFragment;
import com.zalmevel.mblnepal.ui.intro.IntroActivity;
import com.zalmevel.mblnepal.ui.intro.SplashScreenActivity;
import com.zalmevel.mblnepal.ui.preLogin.EasyLoginActivity;
import com.zalmevel.mblnepal.ui.preLogin.StartupActivity;
import com.zalmevel.mblnepal.ui.preLogin.WebViewActivity;
import com.zalmevel.mblnepal.ui.preLogin.fragments.ForgotPasswordActivity;
import com.zalmevel.mblnepal.ui.preLogin.fragments.LoginFragment;
import com.zalmevel.mblnepal.ui.preLogin.fragments.signup.SignUpMobileNumberFragment;
import com.zalmevel.mblnepal.ui.preLogin.fragments.signup.SignUpProfileCompleteFragment;
import com.zalmevel.mblnepal.ui.preLogin.fragments.signup.SignUpSuccessFragment;
import com.zalmevel.mblnepal.ui.preLogin.fragments.signup.SignUpVerifyOtpFragment;
import com.zalmevel.mblnepal.utils.LMTPopup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.network.ApiClient;
import backend.BackendState;

/**
 * S3-S11: log in, quick login, sign up, password reset, terms, maintenance and update check,
 * translated strings, referral link and push, each from its screen against the backend stand-in;
 * then the response checks they rest on (BaseActivity.handleResponse, AppFragment's).
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class PreLoginTest {

    /**
     * Upper bound handed to every AppTestSupport.waitFor. Where the result is wrapped in
     * assertTrue, a condition still false at the limit fails the test. The calls whose result is
     * ignored only pause until the screen settles.
     */
    private static final long WAIT = 10000;
    /**
     * Mobile numbers of two users the backend already knows, both logging in with PASSWORD. The
     * login field shows them as "+977 " plus the number, with a space, and the app stores them as
     * "+977" plus the number, without one.
     */
    private static final String CUSTOMER = "9800000001";
    private static final String MERCHANT = "9800000002";
    private static final String PASSWORD = "Demo@1234";

    private Context context;
    private BackendState backend;

    @Before
    public void setUp() {
        // The backend state outlives a single test, so maintenance and version are reset here. The
        // s8 tests switch them for their own run only.
        backend = AppTestSupport.backend().state();
        backend.setMaintenance(false);
        // Version 1 stays below the app's own compared value, so no update popup appears unless a
        // test raises it.
        backend.setAppVersion(1);
        context = RuntimeEnvironment.getApplication();
        // Picasso has to be usable before any screen that loads images is created.
        startPicasso();
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // A ready Nepali SIM is what the sign-up screen accepts. s5_signUpWithAForeignSimIsRefused
        // overrides the country afterwards to get the refusal.
        Shadows.shadowOf(telephony).setSimCountryIso("np");
        Shadows.shadowOf(telephony).setSimState(TelephonyManager.SIM_STATE_READY);
    }

    // ---- S3 log in ----

    @Test
    public void s3_loginWithMobileNumberAndPasswordOpensHome() {
        StartupActivity startup = startup();
        LoginFragment login = fragment(startup, LoginFragment.class);
        // The hint is read as text through String.valueOf, which turns it into a String even if it
        // is a styled CharSequence.
        assertEquals("Mobile Number", String.valueOf(login.edMobileNumber.getHint()));
        login.edMobileNumber.setText(CUSTOMER);
        // Typing only the digits gives back "+977 " plus the number, so the field adds the country
        // prefix itself.
        assertEquals("+977 " + CUSTOMER, login.edMobileNumber.getText().toString());
        login.edPassword.setText(PASSWORD);
        click(login.fbLoginButton);

        // nextScreen only peeks at the started intent, so this poll can check it again and again
        // without using it up.
        assertTrue(AppTestSupport.waitFor(() -> HomeActivity.class.getName().equals(nextScreen(startup)), WAIT));
        assertTrue(prefs().getBoolean("isUserLogged", false));
        assertEquals("+977" + CUSTOMER, prefs().getString("userDetailsMobileNumber", ""));
        assertEquals("userLoginTypePassword", prefs().getString("userLoginType", ""));
        assertTrue(prefs().getString("userDetails", "").contains(backend.user(CUSTOMER).name));
        // The access token is saved with its "Bearer " scheme already attached, ready to use as a
        // header value.
        assertTrue(prefs().getString("userAccessToken", "").startsWith("Bearer "));
        assertTrue(popups(startup).isEmpty());
    }

    @Test
    public void s3_wrongPasswordShowsTheServersMessageAndStoresNothing() {
        StartupActivity startup = startup();
        LoginFragment login = fragment(startup, LoginFragment.class);
        login.edMobileNumber.setText(CUSTOMER);
        login.edPassword.setText("Wrong@1234");
        click(login.fbLoginButton);

        // A failed login is judged by the popup appearing, not by a change of screen.
        assertTrue(AppTestSupport.waitFor(() -> !popups(startup).isEmpty(), WAIT));
        assertEquals("Invalid mobile number or password", popups(startup).get(0).message);
        // The button is enabled again after the failure, so the user can retry.
        assertTrue(login.fbLoginButton.isEnabled());
        // With the default false, this proves the login flag was never written as true.
        assertFalse(prefs().getBoolean("isUserLogged", false));
        assertNull(nextScreen(startup));
    }

    // ---- S4 quick login as the saved user ----

    @Test
    public void s4_quickLoginByPasswordAsTheBusinessProfile() {
        // Logging in fully first leaves the merchant as the saved user, and the quick-login screen
        // is built for that user.
        logInAs(MERCHANT);
        EasyLoginActivity easy = easyLogin();
        assertTrue(easy.llPasswordLogin.isShown());
        assertTrue(easy.llSwitchLayout.isShown());
        assertEquals(backend.user(MERCHANT).name, easy.tvName.getText().toString());

        // The switch moves to the business profile. It writes isMerchantLogged and swaps the shown
        // name from the personal name to businessName.
        easy.mSwitch.performClick();
        assertTrue(prefs().getBoolean("isMerchantLogged", false));
        assertEquals(backend.user(MERCHANT).businessName, easy.tvName.getText().toString());

        easy.edPassword.setText(PASSWORD);
        click(easy.fbLoginButton);
        assertTrue(AppTestSupport.waitFor(() -> HomeActivity.class.getName().equals(nextScreen(easy)), WAIT));
        assertTrue(prefs().getBoolean("isUserLogged", false));
    }

    @Test
    public void s4_quickLoginByPin() {
        logInAs(CUSTOMER);
        // commit writes synchronously, so the PIN login type is on disk before easyLogin builds
        // the screen that reads it.
        prefs().edit().putString("userLoginType", "userLoginTypePin").commit();
        EasyLoginActivity easy = easyLogin();
        assertTrue(easy.llPinLogin.isShown());
        assertFalse(easy.edPassword.isShown());

        easy.pinEntryEdPin.setText(backend.user(CUSTOMER).fixedPin);
        click(easy.fbLoginButton);
        assertTrue(AppTestSupport.waitFor(() -> HomeActivity.class.getName().equals(nextScreen(easy)), WAIT));
    }

    @Test
    public void s4_quickLoginByFingerprint() {
        logInAs(CUSTOMER);
        prefs().edit().putString("userLoginType", "userLoginTypeBiometrics").commit();
        // the fingerprint enrolled for this device (P4), and a device with a sensor, a finger and a lock screen
        String device = "RT-Android-UNICODE" + Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // The saved token is put back in finally, so later tests see the user as they were.
        String before = backend.user(CUSTOMER).biometricToken;
        backend.user(CUSTOMER).biometricToken = device;
        try {
            // AndroidKeyStoreStandIn.install is called before the fingerprint prompt is created.
            AndroidKeyStoreStandIn.install();
            Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.USE_FINGERPRINT);
            // Shadow.extract returns the Robolectric shadow of the real FingerprintManager, which
            // lets the test script the sensor.
            ShadowFingerprintManager fingerprint = org.robolectric.shadow.api.Shadow.extract(context.getSystemService(FingerprintManager.class));
            fingerprint.setIsHardwareDetected(true);
            fingerprint.setDefaultFingerprints(1);
            Shadows.shadowOf(context.getSystemService(KeyguardManager.class)).setIsKeyguardSecure(true);

            EasyLoginActivity easy = easyLogin();
            assertTrue(easy.llBiometricLogin.isShown());
            click(easy.fbLoginButton);
            // A short advance lets the tap's fragment transaction commit, so the dialog can be
            // found below.
            AppTestSupport.advance(100);
            VerifyBiometricsDialog dialog = fragment(easy, VerifyBiometricsDialog.class);
            assertNotNull(dialog);
            assertTrue(dialog.tvVerifyHint.isShown());

            // The shadow invokes the authentication-succeeded callback, which continues the login
            // and opens home.
            fingerprint.authenticationSucceeds();
            assertTrue(AppTestSupport.waitFor(() -> HomeActivity.class.getName().equals(nextScreen(easy)), WAIT));
        } finally {
            backend.user(CUSTOMER).biometricToken = before;
        }
    }

    // ---- S5 sign up (with S11's referral) ----

    @Test
    public void s5_signUpWithAnOtpAndTheReferralCode() {
        String mobile = "9811000005";
        String referrer = backend.user(CUSTOMER).referralCode;
        // The referral code is placed in the global preferences before sign-up starts, as if the
        // app had been installed from the invitation.
        openFromLink(referrer, "Demo+Customer");
        double rewardBefore = backend.user(CUSTOMER).balance;

        StartupActivity startup = startup();
        // Page 1 of the startup pager holds the sign-up flow; page 0 holds the Login tab.
        startup.viewPager.setCurrentItem(1);
        AppTestSupport.waitFor(() -> fragment(startup, SignUpMobileNumberFragment.class) != null, WAIT);
        SignUpMobileNumberFragment number = fragment(startup, SignUpMobileNumberFragment.class);
        // After two seconds of looper time the layout has run. The next two checks then show the
        // number field has height and ends above the Continue button.
        AppTestSupport.advance(2000);
        assertTrue(number.edMobileNumber.getHeight() > 0);
        assertTrue(number.edMobileNumber.getBottom() <= number.fbContinueButton.getTop());
        number.edMobileNumber.setText(mobile);
        assertEquals("+977 " + mobile, number.edMobileNumber.getText().toString());
        click(number.fbContinueButton);

        assertTrue(AppTestSupport.waitFor(() -> fragment(startup, SignUpVerifyOtpFragment.class) != null, WAIT));
        SignUpVerifyOtpFragment otp = fragment(startup, SignUpVerifyOtpFragment.class);
        // The backend keeps each OTP it sends, so the test reads the code instead of receiving an
        // SMS.
        String first = backend.lastOtp(mobile);
        assertNotNull(first);
        // the code does not come: wait out the timer and ask again
        AppTestSupport.advance(61000);
        // 61 seconds is just past the resend timer the comment above waits out, after which the
        // not-received row with its resend link shows.
        assertTrue(otp.llNotReceivedOtp.isShown());
        click(otp.tvResendOtp);
        assertTrue(AppTestSupport.waitFor(() -> otp.tvTimer.isShown(), WAIT));
        // The second code is the one typed, the code from the resend.
        String second = backend.lastOtp(mobile);
        otp.edOtp.setText(second);
        click(otp.fbContinueButton);

        assertTrue(AppTestSupport.waitFor(() -> fragment(startup, SignUpProfileCompleteFragment.class) != null, WAIT));
        SignUpProfileCompleteFragment profile = fragment(startup, SignUpProfileCompleteFragment.class);
        AppTestSupport.advance(2000);
        profile.edFirstName.setText("new");
        profile.edLastName.setText("member");
        profile.edEmail.setText("new.member@example.com");
        profile.rgGender.check(R.id.rgMs);
        // a password that the server refuses keeps the referral code for the retry
        profile.edPassword.setText("Member.2024");
        profile.edConfirmPassword.setText("Member.2024");
        click(profile.fbContinueButton);
        assertTrue(AppTestSupport.waitFor(() -> AppTestSupport.find(startup, LMTPopup.class) != null, WAIT));
        assertTrue(AppTestSupport.waitFor(() -> profile.fbContinueButton.isEnabled(), WAIT));
        // After the refused attempt the referral code is still in the global preferences, ready
        // for the retry.
        assertEquals(referrer, globalPrefs().getString("userReferralCode", ""));
        profile.edPassword.setText("Member@2024");
        profile.edConfirmPassword.setText("Member@2024");
        click(profile.fbContinueButton);

        assertTrue(AppTestSupport.waitFor(() -> fragment(startup, SignUpSuccessFragment.class) != null, WAIT));
        BackendState.User created = backend.user(mobile);
        assertNotNull(created);
        // The first and last names typed in lower case, "new" and "member", are stored as "New
        // Member".
        assertEquals("New Member", created.name);
        assertEquals("Female", created.gender);
        assertEquals(referrer, created.referredBy);
        assertTrue(backend.user(CUSTOMER).balance > rewardBefore);
        // The default "x" would show if the key were gone, so reading "" proves the key was kept
        // and emptied. isReferralCodeUsed then marks the code as spent.
        assertEquals("", globalPrefs().getString("userReferralCode", "x"));
        assertTrue(globalPrefs().getBoolean("isReferralCodeUsed", false));
    }

    @Test
    public void s5_signUpWithAForeignSimIsRefused() {
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        Shadows.shadowOf(telephony).setSimCountryIso("in");
        StartupActivity startup = startup();
        startup.viewPager.setCurrentItem(1);
        AppTestSupport.waitFor(() -> fragment(startup, SignUpMobileNumberFragment.class) != null, WAIT);
        SignUpMobileNumberFragment number = fragment(startup, SignUpMobileNumberFragment.class);
        AppTestSupport.advance(2000);
        // The SIM popup appears as soon as the sign-up page opens, before anything is typed.
        assertEquals("SIM Not Valid", popups(startup).get(0).heading);

        // The size of the SMS outbox before the tap, used to show that no OTP goes out for a
        // refused SIM.
        int sent = backend.smsOutbox.size();
        number.edMobileNumber.setText("9811000006");
        click(number.fbContinueButton);
        AppTestSupport.advance(500);
        // The tap adds a second popup on top of the first, and the outbox is unchanged.
        assertEquals(2, popups(startup).size());
        assertEquals(sent, backend.smsOutbox.size());
    }

    // ---- S6 reset a forgotten password ----

    // At a phone's size the Login tab shows its links whole, under the pager's full height.
    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void s6_resetAForgottenPasswordWithAnOtp() {
        // The password is changed by this flow, so it is restored in finally for the tests that
        // log in with PASSWORD.
        String before = backend.user(CUSTOMER).password;
        try {
            StartupActivity startup = startup();
            android.widget.TextView link = startup.findViewById(R.id.tvForgotPassword);
            assertEquals("Forgot Password?", link.getText().toString());
            assertTrue(link.getWidth() > 0);
            // the forgot-password and terms links get at least the height they measure unconstrained
            for (android.view.View view : new android.view.View[] {link, startup.findViewById(R.id.tvTermsAndCondition)}) {
                // Measuring with the exact laid-out width and an unspecified height gives the
                // height each link would need if nothing constrained it. The assertion then checks
                // the laid-out height is not less than that.
                view.measure(android.view.View.MeasureSpec.makeMeasureSpec(view.getWidth(), android.view.View.MeasureSpec.EXACTLY),
                        android.view.View.MeasureSpec.UNSPECIFIED);
                assertTrue(view.getHeight() > 0 && view.getHeight() >= view.getMeasuredHeight());
            }
            click(link);
            // getNextStartedActivity takes the intent off the queue, and it is then used to build
            // the activity it names.
            Intent next = Shadows.shadowOf(startup).getNextStartedActivity();
            assertEquals(ForgotPasswordActivity.class.getName(), next.getComponent().getClassName());
            ForgotPasswordActivity forgot = Robolectric.buildActivity(ForgotPasswordActivity.class, next).setup().get();
            // The new-password field is hidden at step 1, where only the mobile number is asked.
            assertFalse(forgot.edPassword.isShown());

            forgot.edMobileNumber.setText(CUSTOMER);
            click(forgot.fbContinueButton);
            // step counts the flow's stages: 1 for the number, 2 for the OTP and 3 for the new
            // password, as the waits and shown rows below confirm.
            assertTrue(AppTestSupport.waitFor(() -> forgot.step == 2, WAIT));
            assertTrue(forgot.rlOtp.isShown());

            forgot.edOtp.setText(backend.lastOtp(CUSTOMER));
            click(forgot.fbContinueButton);
            assertTrue(AppTestSupport.waitFor(() -> forgot.step == 3, WAIT));
            assertTrue(forgot.llChangePassword.isShown());

            forgot.edPassword.setText("Changed@5678");
            forgot.edConfirmPassword.setText("Changed@5678");
            click(forgot.fbContinueButton);
            assertTrue(AppTestSupport.waitFor(() -> !popups(forgot).isEmpty(), WAIT));
            LMTPopup done = popups(forgot).get(0);
            assertEquals("Success", done.heading);
            // The change is checked on the backend itself, not only through the success popup.
            assertEquals("Changed@5678", backend.user(CUSTOMER).password);
            // Confirming the success popup closes the reset screen.
            click(done.btnOk);
            AppTestSupport.advance(500);
            assertTrue(forgot.isFinishing());
        } finally {
            backend.user(CUSTOMER).password = before;
        }
    }

    // ---- S7 terms of use and privacy policy ----

    @Test
    public void s7_termsAndPrivacyLinksOpenTheirPages() {
        StartupActivity startup = startup();
        assertTrue(startup.findViewById(R.id.tvTermsAndCondition).getWidth() > 0);
        click(startup.findViewById(R.id.tvTermsAndCondition));
        WebViewActivity terms = Robolectric.buildActivity(WebViewActivity.class,
                Shadows.shadowOf(startup).getNextStartedActivity()).setup().get();
        // The WebView shadow records the last URL it loaded, which must be the customer terms URL
        // that ApiClient holds.
        assertEquals(ApiClient.customerTermsUrl, Shadows.shadowOf(terms.webView).getLastLoadedUrl());
        assertEquals("Terms and Conditions", terms.tvprivacypolicy.getText().toString());

        logInAs(CUSTOMER);
        EasyLoginActivity easy = easyLogin();
        Spannable text = (Spannable) easy.tvTermsAndCondition.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        links[links.length - 1].onClick(easy.tvTermsAndCondition);
        WebViewActivity privacy = Robolectric.buildActivity(WebViewActivity.class,
                Shadows.shadowOf(easy).getNextStartedActivity()).setup().get();
        assertEquals(ApiClient.customerPrivacyUrl, Shadows.shadowOf(privacy.webView).getLastLoadedUrl());
        assertEquals("Privacy Policy", privacy.tvprivacypolicy.getText().toString());
    }

    // ---- S8 maintenance and forced update ----

    @Test
    public void s8_maintenanceClosesTheLoginScreen() {
        backend.setMaintenance(true);
        StartupActivity startup = startup();
        // Exactly one popup, the maintenance notice, and nothing else is stacked on it.
        assertEquals(1, popups(startup).size());
        LMTPopup popup = popups(startup).get(0);
        assertEquals("We're undergoing a bit of server maintenance.", popup.heading);
        click(popup.btnOk);
        AppTestSupport.advance(500);
        // Confirming the notice finishes the login screen instead of letting the user continue.
        assertTrue(startup.isFinishing());
    }

    @Test
    public void s8_newerVersionAsksForTheUpdateOnLoginAndQuickLogin() {
        logInAs(CUSTOMER);
        backend.setAppVersion(101); // the app is 1.0.0, compared as 100
        // The Login tab raises the update popup too, before the quick-login screen is checked.
        assertEquals("New Version Available", popups(startup()).get(0).heading);
        EasyLoginActivity easy = easyLogin();
        // A single popup on quick login, so the update check does not stack duplicates.
        assertEquals(1, popups(easy).size());
        LMTPopup popup = popups(easy).get(0);
        assertEquals("New Version Available", popup.heading);
        click(popup.btnOk);
        AppTestSupport.advance(500);
        // The OK button sends a view intent whose data ends with id= and this app's package name,
        // then finishes the screen.
        Intent store = Shadows.shadowOf(easy).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().endsWith("id=" + context.getPackageName()));
        assertTrue(easy.isFinishing());
    }

    // ---- S9 push notification ----

    @Test
    public void s9_pushNotificationIsShown() {
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        // The message is built with the builder's data keys alone, and the service turns it into
        // one posted notification.
        service.onMessageReceived(new RemoteMessage.Builder("sender@fcm.googleapis.com")
                .addData("gcm.n.e", "1")
                .addData("gcm.n.title", "Money received")
                .addData("gcm.n.body", "You received NPR 500 from Demo Merchant")
                .build());
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        List<Notification> shown = Shadows.shadowOf(manager).getAllNotifications();
        // NotificationManager's shadow lists every notification posted, so exactly one means no
        // duplicate was posted.
        assertEquals(1, shown.size());
        assertEquals("Money received", shown.get(0).extras.getString(Notification.EXTRA_TITLE));
        assertEquals("You received NPR 500 from Demo Merchant", shown.get(0).extras.getString(Notification.EXTRA_TEXT));
    }

    @Test
    public void s9_paymentPushForTheOpenRequestQrShowsPaymentReceived() {
        // logInAs returns the intent that opens home, and HomeActivity is built from it so it
        // starts with the logged-in session.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, logInAs(CUSTOMER)).setup().get();
        // The test waits until home has attached its seek bar listener, since the next steps call
        // that listener directly.
        AppTestSupport.waitFor(() -> Shadows.shadowOf(home.seekBar).getOnSeekBarChangeListener() != null, WAIT);
        AppTestSupport.advance(2000);
        // slide the home toggle to its request end
        home.seekBar.setProgress(home.seekBar.getMax());
        // setProgress alone does not end a touch, so onStopTrackingTouch is called by hand to act
        // on the slide.
        Shadows.shadowOf(home.seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(home.seekBar);
        AppTestSupport.advance(500);
        RequestMoneyQrBottomSheetFragment sheet = fragment(home, RequestMoneyQrBottomSheetFragment.class);
        sheet.edAmount.setText("500");
        click(sheet.fbContinueButton);
        // amountText becomes non-empty once the request has been created, and its value is then
        // used as the request's code.
        assertTrue(AppTestSupport.waitFor(() -> !sheet.amountText.isEmpty(), WAIT));
        assertFalse(sheet.llRequest.isShown());
        String code = sheet.amountText;

        // the server's push when the request is paid names its code and the payer
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        // A data-only push carrying the open request's code, and a sender name, is what switches
        // the sheet to its payment-received state.
        service.onMessageReceived(new RemoteMessage.Builder("sender@fcm.googleapis.com")
                .addData("codeID", code)
                .addData("Sendername", "Demo Merchant")
                .build());
        AppTestSupport.advance(500);
        assertTrue(sheet.llPaymentSuccess.isShown());
        assertEquals("Payment Received", sheet.tvTitle.getText().toString());
        assertEquals("Demo Merchant", sheet.tvAmountSuccessName.getText().toString());
    }

    // ---- S10 translated strings ----

    @Test
    public void s10_loginDownloadsTheUsersLanguageIntoTheStringsTable() {
        int before = backend.user(CUSTOMER).languageId;
        backend.user(CUSTOMER).languageId = 2; // Nepali, as chosen in P2
        try {
            logInAs(CUSTOMER);
            // DBManager is opened on the strings table the login filled.
            DBManager strings = new DBManager(context).open();
            // getLanguages takes a key and a fallback, so getting anything but the fallback proves
            // the downloaded row was stored.
            assertEquals("लगइन", strings.getLanguages("login", "Login"));
            assertEquals("2", globalPrefs().getString("userLastLanguageId", ""));
            assertFalse(globalPrefs().getString("userLastLanguageUpdateTime", "").isEmpty());

            EasyLoginActivity easy = easyLogin();
            // The quick-login screen reads its hint from the same table.
            assertEquals("पासवर्ड", easy.tvPasswordHint.getText().toString());
        } finally {
            backend.user(CUSTOMER).languageId = before;
        }
    }

    @Test
    public void s10_aLoginScreenLeftWhileTheLanguageIsStoredOpensNothing() {
        int before = backend.user(CUSTOMER).languageId;
        backend.user(CUSTOMER).languageId = 2;
        // A copy-on-write list lets waitFor read it while tasks are being added to it.
        java.util.List<Runnable> stores = new java.util.concurrent.CopyOnWriteArrayList<>();
        try {
            org.robolectric.android.controller.ActivityController<StartupActivity> controller =
                    Robolectric.buildActivity(StartupActivity.class).setup();
            StartupActivity startup = controller.get();
            AppTestSupport.waitFor(() -> fragment(startup, LoginFragment.class) != null
                    && !fragment(startup, LoginFragment.class).loadingHelper.isShowing(), WAIT);
            AppTestSupport.advance(2000);
            LoginFragment login = fragment(startup, LoginFragment.class);
            login.edMobileNumber.setText(CUSTOMER);
            login.edPassword.setText(PASSWORD);
            // From here on, AsyncTasks are handed to this executor and collected in the list
            // instead of running, so storing the dictionary can be held back.
            org.robolectric.shadows.ShadowPausedAsyncTask.overrideExecutor(stores::add);
            click(login.fbLoginButton);
            // Once a task has been queued, the login response has arrived and the language store
            // is pending.
            assertTrue(AppTestSupport.waitFor(() -> !stores.isEmpty(), WAIT));
            // the user leaves the login screen before the dictionary is stored
            controller.pause().stop().destroy();
            // The held tasks run only after the activity is destroyed, as if the store finished
            // late.
            stores.forEach(Runnable::run);
            AppTestSupport.advance(500);
            // The store still completes and records its time, yet the destroyed screen starts no
            // activity.
            assertFalse(globalPrefs().getString("userLastLanguageUpdateTime", "").isEmpty());
            assertNull(Shadows.shadowOf(startup).getNextStartedActivity());
        } finally {
            backend.user(CUSTOMER).languageId = before;
        }
    }

    // ---- S11 referral invitation from the opening link ----

    @Test
    public void s11_referralLinkThatOpensTheAppIsKeptAndShownOnTheIntro() {
        openFromLink("REF12345", "Demo+Customer");
        // The name in the link uses "+" for a space, and it is stored decoded as "Demo Customer".
        assertEquals("REF12345", globalPrefs().getString("userReferralCode", ""));
        assertEquals("Demo Customer", globalPrefs().getString("userReferralName", ""));

        Robolectric.buildActivity(IntroActivity.class).setup();
        AppTestSupport.advance(500);
        // ShadowToast checks whether a toast with exactly this text was shown.
        assertTrue(ShadowToast.showedToast("Thank you for downloading ExamplePay using Demo Customer's invitation"));
    }

    // ---- the response checks the jobs rest on ----

    @Test
    public void baseActivityResponseCheck_successFailureAndTimedOutSession() {
        logInAs(CUSTOMER);
        EasyLoginActivity easy = easyLogin();
        // Popups already open on the screen, so the success case can prove it adds none.
        int shown = popups(easy).size();

        // On success with TokenStatus true, the method returns true and stores AccessToken with
        // the "Bearer " prefix.
        assertTrue(easy.handleResponse("{\"success\":\"true\",\"TokenStatus\":\"true\",\"AccessToken\":\"t1\"}", true, true));
        assertEquals("Bearer t1", prefs().getString("userAccessToken", ""));
        assertEquals(shown, popups(easy).size());

        // On failure it returns false and shows the server's message in a popup once the looper
        // runs.
        assertFalse(easy.handleResponse("{\"success\":\"false\",\"message\":\"Invalid PIN\"}", true, true));
        AppTestSupport.advance(100);
        assertEquals("Invalid PIN", last(popups(easy)).message);

        // TokenStatus false counts as an expired session even when success is true. Its popup's OK
        // restarts at quick login and finishes this screen.
        assertFalse(easy.handleResponse("{\"success\":\"true\",\"TokenStatus\":\"false\"}", true, false));
        AppTestSupport.advance(100);
        LMTPopup timeout = last(popups(easy));
        assertEquals("Session Timed Out", timeout.heading);
        click(timeout.btnOk);
        AppTestSupport.advance(500);
        assertEquals(EasyLoginActivity.class.getName(), nextScreen(easy));
        assertTrue(easy.isFinishing());
    }

    @Test
    public void appFragmentResponseCheck_successFailureAndTimedOutSession() {
        // AppFragment's check is reached through LoginFragment, and its popups land in the host
        // activity.
        StartupActivity startup = startup();
        LoginFragment login = fragment(startup, LoginFragment.class);

        assertTrue(login.handleApiResponse("{\"success\":\"true\",\"TokenStatus\":\"true\",\"AccessToken\":\"t2\"}", true, true));
        assertEquals("Bearer t2", prefs().getString("userAccessToken", ""));
        assertTrue(popups(startup).isEmpty());

        // Even with false as the second argument, a failure still shows the server's message.
        assertFalse(login.handleApiResponse("{\"success\":\"false\",\"message\":\"Invalid OTP\"}", false, true));
        AppTestSupport.advance(100);
        assertEquals("Invalid OTP", last(popups(startup)).message);

        assertFalse(login.handleApiResponse("{\"success\":\"true\",\"TokenStatus\":\"false\"}", true, true));
        AppTestSupport.advance(100);
        LMTPopup timeout = last(popups(startup));
        assertEquals("Session Timed Out", timeout.heading);
        click(timeout.btnOk);
        AppTestSupport.advance(500);
        // A timed-out session from a fragment also leads to quick login and finishes the host
        // activity.
        assertEquals(EasyLoginActivity.class.getName(), nextScreen(startup));
        assertTrue(startup.isFinishing());
    }

    // ---- helpers ----

    /** A tap, then the main looper runs on a little, as between a user's taps. */
    private static void click(android.view.View view) {
        // performClick returns true only when a click listener ran, so a view with no listener
        // fails here.
        assertTrue(view.performClick());
        // Twenty milliseconds lets work posted by the tap, such as fragment transactions, run
        // before the next step.
        AppTestSupport.advance(20);
    }

    /** What Android's start of Picasso's own provider does (Robolectric starts no library provider). */
    private static void startPicasso() {
        try {
            // Picasso.get throws IllegalStateException when it has no context yet. Setting up
            // PicassoProvider supplies it, and this runs only when the call fails.
            com.squareup.picasso.Picasso.get();
        } catch (IllegalStateException noContext) {
            Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class);
        }
    }

    private SharedPreferences prefs() {
        // The per-user file is named after app_name, opened with mode 0, which is MODE_PRIVATE.
        return context.getSharedPreferences(context.getString(R.string.app_name), 0);
    }

    private SharedPreferences globalPrefs() {
        // A second file, named app_name plus "Global", holds the referral and language keys the
        // tests read.
        return context.getSharedPreferences(context.getString(R.string.app_name) + "Global", 0);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        // Searches the activity's fragments and one level of their children, returning the first
        // match in the fragment manager's order, or null when none matches.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return (T) f;
            }
            // Only added fragments are searched for children, because an unattached fragment's
            // child manager cannot be used.
            for (Fragment child : f.isAdded() ? f.getChildFragmentManager().getFragments() : new ArrayList<Fragment>()) {
                if (type.isInstance(child)) {
                    return (T) child;
                }
            }
        }
        return null;
    }

    private static List<LMTPopup> popups(FragmentActivity activity) {
        List<LMTPopup> list = new ArrayList<>();
        // Only top-level fragments are collected, so a popup shown through a child manager would
        // not be counted.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof LMTPopup) {
                list.add((LMTPopup) f);
            }
        }
        return list;
    }

    private static <T> T last(List<T> list) {
        // Takes the most recently added popup; an empty list throws here instead of returning
        // null.
        return list.get(list.size() - 1);
    }

    private static String nextScreen(Activity activity) {
        // peek leaves the intent queued, so repeated polling works and a later
        // getNextStartedActivity can still take it.
        Intent next = Shadows.shadowOf(activity).peekNextStartedActivity();
        // Null both when nothing was started and when the intent names no component, such as an
        // implicit view intent.
        return next == null || next.getComponent() == null ? null : next.getComponent().getClassName();
    }

    /** StartupActivity with its Login tab, once the maintenance check has answered. */
    private StartupActivity startup() {
        // setup runs create, start and resume. The wait then lasts until LoginFragment exists and
        // its loading indicator is gone, meaning the maintenance check has answered.
        StartupActivity startup = Robolectric.buildActivity(StartupActivity.class).setup().get();
        AppTestSupport.waitFor(() -> fragment(startup, LoginFragment.class) != null
                && !fragment(startup, LoginFragment.class).loadingHelper.isShowing(), WAIT);
        // Two more seconds let delayed work such as layout and popups settle before the test reads
        // views.
        AppTestSupport.advance(2000);
        return startup;
    }

    /** EasyLoginActivity as the launcher opens it for the saved user, once its checks have run. */
    private EasyLoginActivity easyLogin() {
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        // The splash waits before routing, and one second is enough for it to start the
        // quick-login intent for a saved user.
        AppTestSupport.advance(1000);
        Intent next = Shadows.shadowOf(splash).getNextStartedActivity();
        assertEquals(EasyLoginActivity.class.getName(), next.getComponent().getClassName());
        EasyLoginActivity easy = Robolectric.buildActivity(EasyLoginActivity.class, next).setup().get();
        // sessionManager showing means the screen's startup checks are still running, so the wait
        // lasts until it is hidden.
        AppTestSupport.waitFor(() -> !easy.sessionManager.isShowing(), WAIT);
        AppTestSupport.advance(2000);
        return easy;
    }

    /**
     * Logs in through the Login tab (S3), which leaves the saved user for the quick login; returns
     * the intent that opens home.
     */
    private Intent logInAs(String mobile) {
        StartupActivity startup = startup();
        LoginFragment login = fragment(startup, LoginFragment.class);
        login.edMobileNumber.setText(mobile);
        login.edPassword.setText(PASSWORD);
        // The same path as s3's first test; the HomeActivity intent is the proof that the user is
        // saved.
        click(login.fbLoginButton);
        assertTrue(AppTestSupport.waitFor(() -> HomeActivity.class.getName().equals(nextScreen(startup)), WAIT));
        // The home intent is taken off the queue here, so the next startup() begins with an empty
        // queue.
        return Shadows.shadowOf(startup).getNextStartedActivity();
    }

    /**
     * Opens the launcher from a referral invitation the way Play services hands a dynamic link to
     * the app: the link as the intent's data and the link data as its extra.
     */
    private void openFromLink(String code, String name) {
        // The referral code and the referrer's name travel as query parameters, and the name's "+"
        // becomes the space the app later stores.
        String url = "https://paybridge.example/Nepal/?referralCode=" + code + "&referredBy=" + name;
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // The link data is serialized into the intent under the dynamic-links extra key, the form
        // Firebase Dynamic Links reads a received link from.
        SafeParcelableSerializer.serializeToIntentExtra(
                new DynamicLinkData(url, url, 0, System.currentTimeMillis(), new Bundle(), null),
                link, "com.google.firebase.dynamiclinks.DYNAMIC_LINK_DATA");
        Robolectric.buildActivity(SplashScreenActivity.class, link).setup();
        // Waiting for userReferralCode to exist shows the splash has parsed and saved the
        // invitation.
        AppTestSupport.waitFor(() -> globalPrefs().contains("userReferralCode"), WAIT);
    }
}
