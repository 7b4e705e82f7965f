/*
 * Shows the splash layout full screen and forwards a crash passed in the launching intent to
 * Crashlytics. After 1000 ms it runs SplashNavigationTask with this activity. It also logs a
 * screen view through BaseActivity and hands dynamic-link data from the same intent to
 * activity-scoped success and failure listeners.
 */
package com.zalmevel.mblnepal.ui.intro;

import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalmevel.mblnepal.R;

import com.google.android.gms.tasks.Task;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;
import app.common.BaseActivity;
import app.intro.SplashDynamicLinkFailureListener;
import app.intro.SplashDynamicLinkSuccessListener;
import app.intro.SplashNavigationTask;

/**
 * This class shows the splash screen.
 *
 */

public class SplashScreenActivity extends BaseActivity {

    //views---------------------------------------------------------------------------------------
    @BindView(R.id.splashLayout)
    public LinearLayout splashLayout;

    //android callbacks---------------------------------------------------------------------------

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);

        try {
            // A crash report needs two extras: a string under crashReport as the trigger and the
            // Throwable itself under Exception. A non-Throwable value there makes the cast throw,
            // and the catch logs it so startup continues.
            if (getIntent().getStringExtra("crashReport") != null) {
                FirebaseCrashlytics.getInstance().recordException((Throwable) getIntent().getExtras().get("Exception"));
                // send the recorded report right away
                FirebaseCrashlytics.getInstance().sendUnsentReports();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Navigation is delayed 1000 ms on a Handler of its own, independent of the dynamic-link
        // result requested below.
        new Handler()
                .postDelayed(
                        new SplashNavigationTask(this),
                        (long) 1000);
        logScreenView();

        Task<PendingDynamicLinkData> dynamicLinkTask = FirebaseDynamicLinks.getInstance().getDynamicLink(getIntent());
        dynamicLinkTask.addOnSuccessListener(this, new SplashDynamicLinkSuccessListener(this));
        // failure listener registered on the main thread and bound to this activity's lifecycle
        SplashDynamicLinkFailureListener failureListener = new SplashDynamicLinkFailureListener(this);
        dynamicLinkTask.addOnFailureListener(this, failureListener);

    }
}
