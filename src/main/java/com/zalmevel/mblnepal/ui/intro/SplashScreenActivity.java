package com.zalmevel.mblnepal.ui.intro;

import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalmevel.mblnepal.R;

import f.g.a.b.n.g0;
import f.g.a.b.n.h0;
import f.g.a.b.n.i_2;
import f.g.a.b.n.k_2;
import f.g.a.b.n.x;
import f.g.c.l.d_2;
import f.g.c.l.e.k.u;
import app.client.main.common.BaseActivity;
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
            // A crash report arrives as a "crashReport" string extra plus the Throwable under
            // "Exception". If that extra is missing or not a Throwable, the cast or call fails,
            // the catch prints it, and startup continues.
            if (getIntent().getStringExtra("crashReport") != null) {
                d_2.a().b((Throwable) getIntent().getExtras().get("Exception"));
                // send the recorded report right away
                u controller = d_2.a().a.g;
                controller.w.b(Boolean.TRUE);
                h0<Void> voidTask = controller.x.a;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // SplashNavigationTask runs one second after onCreate, while the dynamic-link lookup below
        // is started in the same call.
        new Handler()
                .postDelayed(
                        new SplashNavigationTask(this),
                        (long) 1000);
        logScreenView();

        i_2<f.g.c.n.b_2> dynamicLinkTask = f.g.c.n.a.b().a(getIntent());
        dynamicLinkTask.d(this, new SplashDynamicLinkSuccessListener(this));
        // failure listener registered on the main thread and bound to this activity's lifecycle
        SplashDynamicLinkFailureListener failureListener = new SplashDynamicLinkFailureListener(this);
        // Same registration as IntroActivity: the cast assumes an h0, and the failure entry is
        // attached before q() is called.
        h0 taskImpl = (h0) dynamicLinkTask;
        x failureEntry = new x<>(k_2.a, failureListener);
        taskImpl.b.a(failureEntry);
        g0.j(this).k(failureEntry);
        taskImpl.q();

    }
}
