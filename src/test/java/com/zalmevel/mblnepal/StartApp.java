package com.zalmevel.mblnepal;

import android.app.Activity;
import android.content.Intent;

import com.zalmevel.mblnepal.ui.intro.SplashScreenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.LooperMode;

/**
 * The start (README): launches the manifest's launcher activity against the backend stand-in,
 * follows the screen it opens and prints the one it reaches with its visible texts.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class StartApp {

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        System.out.println("backend stand-in: " + AppTestSupport.backend().baseUrl());
        Activity activity = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        AppTestSupport.advance(1000);
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        if (next != null) {
            Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            activity = Robolectric.buildActivity(screen, next).setup().get();
            AppTestSupport.advance(3000);
        }
        System.out.println("screen: " + activity.getClass().getName());
        System.out.println("texts: " + AppTestSupport.visibleTexts(activity));
    }
}
