package com.zalmevel.mblnepal;

import android.app.Activity;
import android.view.Choreographer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.firebase.FirebaseApp;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import app.network.ApiClient;
import backend.BackendServer;

/**
 * Joins the app to the backend stand-in for a test or the start: one server for the run, the
 * app's BASE_URL pointed at it, and media the players under Robolectric accept.
 */
public final class AppTestSupport {

    private static BackendServer server;

    private AppTestSupport() {
    }

    public static synchronized BackendServer backend() {
        if (server == null) {
            server = BackendServer.start();
        }
        System.setProperty("app.baseUrl", server.baseUrl());
        ApiClient.BASE_URL = server.baseUrl();
        // what Android's VM gives Retrofit: it picks its Android platform by the VM name, and with
        // it the app's callbacks come on the main looper, as on a device
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform", true, AppTestSupport.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        } finally {
            System.setProperty("java.vm.name", vm);
        }
        // what Android's start of the app's FirebaseInitProvider does; Robolectric starts no provider
        if (FirebaseApp.getApps(RuntimeEnvironment.getApplication()).isEmpty()) {
            FirebaseApp.initializeApp(RuntimeEnvironment.getApplication());
        }
        // a fresh start of the app: ButterKnife's click debounce is on again (a test that ended right
        // after a click leaves it off, its re-enable post dropped with the old test's looper)
        try {
            java.lang.reflect.Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener",
                    true, AppTestSupport.class.getClassLoader()).getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // the app's banner timers scroll their lists from the Timer's own thread, and one may ask
        // the main Choreographer for a frame just as an old test's looper is cleared, which leaves
        // it waiting for a frame that never comes: with no frame on its way, it waits for none
        if (ShadowChoreographer.getNextVsyncTimeNanos() == 0) {
            ReflectionHelpers.setField(Choreographer.getInstance(), "mFrameScheduled", false);
        }
        // frames come only as the tests move the clock, so the intro's endless animations end
        ShadowChoreographer.setPaused(true);
        ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(100, 0));
        return server;
    }

    /** Runs the main looper on by the given time, in small steps, so chained posts happen in turn. */
    public static void advance(long millis) {
        for (long step = 0; step < millis; step += 10) {
            ShadowLooper.idleMainLooper(10, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
    }

    /** The texts of the visible TextViews of an activity's window, in layout order. */
    public static List<String> visibleTexts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /**
     * Runs the main looper on, in small steps, until the condition holds or wallMillis of real time
     * have passed (the stand-in answers on other threads); returns whether it holds.
     */
    public static boolean waitFor(java.util.function.BooleanSupplier condition, long wallMillis) {
        long end = System.currentTimeMillis() + wallMillis;
        boolean waited = false;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            advance(20);
            waited = true;
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        if (waited) {
            // what came with the condition (a list's new rows) is laid out in the next frame
            advance(20);
        }
        return true;
    }

    /**
     * As waitFor(condition, 8000): runs the looper on until the condition holds or a few seconds of
     * wall time pass; returns whether it holds.
     */
    public static boolean waitFor(java.util.function.BooleanSupplier condition) {
        return waitFor(condition, 8000);
    }

    /**
     * What Android's start of the Picasso library's own provider does (Robolectric starts no
     * library provider): Picasso.get() needs its context.
     */
    public static void startPicasso() {
        try {
            com.squareup.picasso.Picasso.get();
        } catch (IllegalStateException noContext) {
            org.robolectric.Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class);
        }
    }

    /**
     * Logs a demo user in through the app's own login screen (StartupActivity's Login tab, typed
     * number and password, the Login button) against the stand-in, and opens the HomeActivity the
     * login starts, with the intent it started; returns it once its delayed setup has run.
     * Demo users: customer 9800000001, merchant 9800000002 (password Demo@1234).
     */
    public static com.zalmevel.mblnepal.ui.home.HomeActivity loginToHome(String mobile) {
        return loginToHome(mobile, false);
    }

    /**
     * As loginToHome(mobile); with business true the login is made with the Business side chosen
     * (pref isMerchantLogged, as EasyLoginActivity's Business/Personal switch stores it), so the
     * merchant home opens.
     */
    public static com.zalmevel.mblnepal.ui.home.HomeActivity loginToHome(String mobile, boolean business) {
        backend();
        android.content.Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences(app.getString(R.string.app_name), 0).edit()
                .putBoolean("isMerchantLogged", business).commit();
        startPicasso();
        resetDexter();
        // a new process starts with no call of an earlier home running
        com.zalmevel.mblnepal.ui.home.HomeActivity.apiCallInProgress = false;
        forgetFileProviderPaths();
        android.app.Activity startup = org.robolectric.Robolectric
                .buildActivity(com.zalmevel.mblnepal.ui.preLogin.StartupActivity.class).setup().get();
        // the login screen's server check and its fade-in come first
        advance(2000);
        com.zalmevel.mblnepal.ui.preLogin.fragments.LoginFragment[] found = {null};
        waitFor(() -> {
            for (androidx.fragment.app.Fragment f : ((androidx.fragment.app.FragmentActivity) startup)
                    .getSupportFragmentManager().getFragments()) {
                if (f instanceof com.zalmevel.mblnepal.ui.preLogin.fragments.LoginFragment && f.getView() != null) {
                    found[0] = (com.zalmevel.mblnepal.ui.preLogin.fragments.LoginFragment) f;
                }
            }
            return found[0] != null;
        }, 30000);
        com.zalmevel.mblnepal.ui.preLogin.fragments.LoginFragment login = found[0];
        login.edMobileNumber.setText(mobile);
        login.edPassword.setText("Demo@1234");
        login.fbLoginButton.performClick();
        android.content.Intent[] next = new android.content.Intent[1];
        waitFor(() -> next[0] != null || (next[0] = org.robolectric.Shadows.shadowOf(startup).getNextStartedActivity()) != null);
        if (next[0] == null) {
            throw new AssertionError("login opened no screen: " + visibleTexts(startup));
        }
        com.zalmevel.mblnepal.ui.home.HomeActivity home = org.robolectric.Robolectric
                .buildActivity(com.zalmevel.mblnepal.ui.home.HomeActivity.class, next[0]).setup().get();
        waitFor(() -> home.bottomTabAdapter != null);
        // the delayed setup's banner fetch and login info popup come 900 ms later
        advance(1000);
        waitFor(() -> !com.zalmevel.mblnepal.ui.home.HomeActivity.apiCallInProgress);
        advance(100);
        return home;
    }

    /**
     * Runs the clock on like advance(ms), drawing the activity's window at each frame as a display
     * would (Robolectric draws nothing by itself): scroll-driven animations such as a DrawerLayout
     * opening or closing settle only while their window is drawn.
     */
    public static void advanceDrawing(Activity activity, long millis) {
        View decor = activity.getWindow().getDecorView();
        android.graphics.Bitmap frame = android.graphics.Bitmap.createBitmap(
                Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), android.graphics.Bitmap.Config.ARGB_8888);
        for (long step = 0; step < millis; step += 16) {
            ShadowLooper.idleMainLooper(16, java.util.concurrent.TimeUnit.MILLISECONDS);
            decor.draw(new android.graphics.Canvas(frame));
        }
    }

    /**
     * What the system does to an activity it closes on a rotation: saves its state, then pauses,
     * stops and destroys it with its fragments, without running the main looper, so answers on
     * their way reach the closed screens; returns the saved state.
     */
    public static android.os.Bundle close(Activity activity) {
        android.app.Instrumentation system = new android.app.Instrumentation();
        android.os.Bundle saved = new android.os.Bundle();
        system.callActivityOnSaveInstanceState(activity, saved);
        system.callActivityOnPause(activity);
        system.callActivityOnStop(activity);
        system.callActivityOnDestroy(activity);
        return saved;
    }

    /** A rotation: closes the home as close() does and builds it again from its saved state. */
    public static com.zalmevel.mblnepal.ui.home.HomeActivity rotate(com.zalmevel.mblnepal.ui.home.HomeActivity home) {
        android.os.Bundle saved = close(home);
        com.zalmevel.mblnepal.ui.home.HomeActivity rebuilt = org.robolectric.Robolectric
                .buildActivity(com.zalmevel.mblnepal.ui.home.HomeActivity.class, home.getIntent()).setup(saved).get();
        advance(1000);
        return rebuilt;
    }

    /**
     * Answers the Dexter permission request the activity made: runs the DexterActivity it started
     * and answers the system's permission dialog, granting the given permissions and denying the
     * others; Dexter then reports to the app's listener.
     */
    public static void grantDexterPermissions(Activity activity, String... permissions) {
        List<String> granted = java.util.Arrays.asList(permissions);
        android.content.Intent request;
        while ((request = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity()) != null) {
            if (request.getComponent() != null && request.getComponent().getClassName().equals(com.karumi.dexter.DexterActivity.class.getName())) {
                com.karumi.dexter.DexterActivity dexter = org.robolectric.Robolectric
                        .buildActivity(com.karumi.dexter.DexterActivity.class, request).setup().get();
                org.robolectric.shadows.ShadowActivity.PermissionsRequest asked =
                        org.robolectric.Shadows.shadowOf(dexter).getLastRequestedPermission();
                if (asked != null) {
                    int[] results = new int[asked.requestedPermissions.length];
                    for (int i = 0; i < results.length; i++) {
                        boolean grant = granted.contains(asked.requestedPermissions[i]);
                        if (grant) {
                            org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions[i]);
                        }
                        results[i] = grant ? android.content.pm.PackageManager.PERMISSION_GRANTED : android.content.pm.PackageManager.PERMISSION_DENIED;
                    }
                    dexter.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
                    // the system's permission dialog, now answered
                    android.content.Intent dialog = org.robolectric.Shadows.shadowOf(activity).peekNextStartedActivity();
                    if (dialog != null && android.content.pm.PackageManager.ACTION_REQUEST_PERMISSIONS.equals(dialog.getAction())) {
                        org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
                    }
                }
                advance(100);
                return;
            }
        }
        throw new AssertionError("no permission request was made");
    }

    /**
     * Forgets a Dexter permission request left open by an earlier test: Dexter keeps it in a static
     * instance, which a new process (here: a new test's application) starts without.
     */
    public static void resetDexter() {
        try {
            java.lang.reflect.Field instance = com.karumi.dexter.Dexter.class.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The texts of the visible TextViews under a view, in layout order. */
    public static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    /**
     * What Android's package manager knows from the manifest and Robolectric's does not: the app's
     * FileProvider with its paths, which the share screens hand their images through.
     */
    public static void registerFileProvider(Activity activity) {
        android.content.pm.ProviderInfo provider = new android.content.pm.ProviderInfo();
        provider.authority = "com.zalmevel.mblnepal.provider";
        provider.name = androidx.core.content.FileProvider.class.getName();
        provider.packageName = activity.getPackageName();
        provider.applicationInfo = activity.getApplicationInfo();
        provider.grantUriPermissions = true;
        provider.metaData = new android.os.Bundle();
        provider.metaData.putInt("android.support.FILE_PROVIDER_PATHS", R.xml.provider_paths);
        org.robolectric.Shadows.shadowOf(activity.getPackageManager()).addOrUpdateProvider(provider);
    }

    /**
     * A new process starts with FileProvider's path cache empty: the static cache would hold an
     * earlier test's data folder.
     */
    private static void forgetFileProviderPaths() {
        try {
            java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((java.util.Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** As find: the added fragment of the type on the activity or inside one of its fragments; fails when none is. */
    public static <T> T shown(androidx.fragment.app.FragmentActivity activity, Class<T> type) {
        T found = find(activity, type);
        if (found == null) {
            throw new AssertionError(type.getSimpleName() + " not shown: " + activity.getSupportFragmentManager().getFragments());
        }
        return found;
    }

    /** The added fragment of the type on the activity or inside one of its fragments, or null. */
    public static <T> T find(androidx.fragment.app.FragmentActivity activity, Class<T> type) {
        return find(activity.getSupportFragmentManager(), type);
    }

    @SuppressWarnings("unchecked")
    private static <T> T find(androidx.fragment.app.FragmentManager manager, Class<T> type) {
        for (androidx.fragment.app.Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment) && fragment.isAdded()) {
                return (T) fragment;
            }
            T inner = fragment.isAdded() ? find(fragment.getChildFragmentManager(), type) : null;
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    /** Types the OTP the stand-in sent to the mobile into the OTP page that opened, and verifies it. */
    public static void enterOtp(com.zalmevel.mblnepal.ui.home.HomeActivity home, String mobile) {
        org.junit.Assert.assertTrue(waitFor(() -> find(home, com.zalmevel.mblnepal.ui.home.common.VerifyOtpFragment.class) != null
                && !com.zalmevel.mblnepal.ui.home.HomeActivity.apiCallInProgress));
        advance(500);
        com.zalmevel.mblnepal.ui.home.common.VerifyOtpFragment otp = shown(home, com.zalmevel.mblnepal.ui.home.common.VerifyOtpFragment.class);
        otp.edOtp.setText(backend().state().lastOtp(mobile));
        otp.fbContinueButton.performClick();
        advance(300);
        waitFor(() -> !com.zalmevel.mblnepal.ui.home.HomeActivity.apiCallInProgress);
        advance(300);
    }
}
