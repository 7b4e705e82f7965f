/*
 * Drives the launcher activity under Robolectric with the looper paused, so each test moves the
 * main looper's clock by hand through AppTestSupport.advance. launch() builds the splash screen,
 * lets 1000 ms pass, checks that the splash finished and returns the intent it started. Two tests
 * compare that intent's target with the login flag kept in shared preferences. The third feeds the
 * intent to the intro, then follows its Next button to the tabbed startup screen.
 */
package com.zalmevel.mblnepal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.google.android.material.tabs.TabLayout;
import com.zalmevel.mblnepal.ui.intro.IntroActivity;
import com.zalmevel.mblnepal.ui.intro.SplashScreenActivity;
import com.zalmevel.mblnepal.ui.preLogin.EasyLoginActivity;
import com.zalmevel.mblnepal.ui.preLogin.StartupActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.LooperMode;

/**
 * S1 and S2: the launcher, its two ways on, and the intro's way to the Login / Sign Up tabs.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class StartTest {

    @Before
    public void setUp() {
        // The result is discarded; the call only makes sure AppTestSupport.backend() has run
        // before any activity is built.
        AppTestSupport.backend();
    }

    private Intent launch() {
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        // With the looper paused, the splash's delayed step runs only when the clock moves; the
        // isFinishing assertion after 1000 ms checks that this was enough.
        AppTestSupport.advance(1000);
        assertTrue(splash.isFinishing());
        return Shadows.shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void s1_splashOpensIntroWhenNoUserIsLoggedIn() {
        assertEquals(IntroActivity.class.getName(), launch().getComponent().getClassName());
    }

    @Test
    public void s1_splashOpensEasyLoginForTheSavedUser() {
        Context context = RuntimeEnvironment.getApplication();
        // The flag goes into the preference file named by the app_name string, and it is what
        // turns the launch to EasyLogin here; commit() writes it synchronously, before launch()
        // builds the splash.
        context.getSharedPreferences(context.getString(R.string.app_name), 0).edit().putBoolean("isUserLogged", true).commit();
        assertEquals(EasyLoginActivity.class.getName(), launch().getComponent().getClassName());
    }

    @Test
    public void s2_introSlidesThenNextOpensLoginAndSignUpTabs() {
        // The controller is kept so the test can later drive the intro through pause, stop and
        // destroy.
        org.robolectric.android.controller.ActivityController<IntroActivity> controller =
                Robolectric.buildActivity(IntroActivity.class, launch()).setup();
        IntroActivity intro = controller.get();
        // 2500 ms of clock lets the intro's text loop reach its CONNECTING line.
        AppTestSupport.advance(2500);
        assertTrue(AppTestSupport.visibleTexts(intro).contains("CONNECTING"));

        intro.nextButton.performClick();
        Intent next = Shadows.shadowOf(intro).getNextStartedActivity();
        assertEquals(StartupActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(intro.isFinishing());
        // once the intro is gone, neither its text loop nor its slideshow starts over
        controller.pause().stop().destroy();
        // 20000 ms after destroy gives any callbacks still queued time to run; the empty second
        // line and the missing animation show that none of them touched the views.
        AppTestSupport.advance(20000);
        assertEquals("", intro.tvIntroLine2.getText().toString());
        assertEquals(null, intro.introImage1.getAnimation());

        StartupActivity startup = Robolectric.buildActivity(StartupActivity.class, next).setup().get();
        TabLayout tabs = startup.slidingTabs;
        assertEquals(2, tabs.getTabCount());
        assertEquals("Login", tabs.getTabAt(0).getText());
        assertEquals("Sign Up", tabs.getTabAt(1).getText());
    }
}
