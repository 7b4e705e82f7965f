/*
 * Runs an animated full-screen intro: a fading gradient background, 24 images each started on its
 * own move animation, a looping set of caption lines and a rippling next button. The instance-id
 * and dynamic-link results are handed to listener classes that receive this activity. onCreate
 * binds the views through IntroActivity_ViewBinding, looks up and starts the images, posts
 * IntroLaunchTask for 15000 ms later, then starts the caption loop. startTextAnimations posts
 * every timed step of one 19800 ms cycle on new Handlers and, at the end, posts its own restart
 * until the activity is destroyed. delayHandler is shared state: startDelayedTask creates it and
 * posts IntroSlideshowTask, and onDestroy empties its queue.
 */
package com.zalmevel.mblnepal.ui.intro;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.iid.FirebaseInstanceId;
import com.zalmevel.mblnepal.R;
import com.skyfishjy.library.RippleBackground;

import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;
import com.shashank.sony.fancytoastlib.FancyToast;
import app.common.BaseActivity;
import app.ui.util.TextAnimator;
import app.intro.DeviceTokenListener;
import app.intro.IntroDynamicLinkFailureListener;
import app.intro.IntroDynamicLinkSuccessListener;
import app.intro.IntroLaunchTask;
import app.intro.IntroSlideshowTask;

public class IntroActivity extends BaseActivity {

    //views---------------------------------------------------------------------------------------
    @BindView(R.id.viewGradientBg)
    public View viewGradientBg;
    @BindView(R.id.tvIntroLine1)
    public TextView tvIntro;
    @BindView(R.id.tvIntroLine2)
    public TextView tvIntroLine2;

    /**
     * The only caption line whose visibility changes: GONE at 10800 ms of each cycle and VISIBLE
     * again at 14800 ms.
     */
    @BindView(R.id.tvIntroLine3)
    public TextView tvIntroLine3;

    /**
     * Shown at creation and set visible again at 14800 ms of each caption cycle; the click on
     * nextButton is wired in IntroActivity_ViewBinding.
     */
    @BindView(R.id.nextButton)
    public ImageView nextButton;

    @BindView(R.id.content)
    public RippleBackground rippleBackground;

    public Animation introAnimation1;
    public Animation introAnimation2;
    public Animation introAnimation3;
    public Animation introAnimation4;
    public Animation introAnimation5;
    public Animation introAnimation6;
    public Animation introAnimation7;
    public Animation introAnimation8;
    public Animation introAnimation9;
    public Animation introAnimation10;
    public Animation introAnimation11;
    public Animation introAnimation12;
    public Animation introAnimation13;
    public Animation introAnimation14;
    public Animation introAnimation15;
    public Animation introAnimation16;
    public Animation introAnimation17;
    public Animation introAnimation18;
    public Animation introAnimation19;
    public Animation introAnimation20;
    public Animation introAnimation21;
    public Animation introAnimation22;
    public Animation introAnimation23;
    public Animation introAnimation24;

    /**
     * Filled by findViewById in onCreate rather than by ButterKnife, so IntroActivity_ViewBinding
     * never assigns them.
     */
    public ImageView introImage1;
    public ImageView introImage2;
    public ImageView introImage3;
    public ImageView introImage4;
    public ImageView introImage5;
    public ImageView introImage6;
    public ImageView introImage7;
    public ImageView introImage8;
    public ImageView introImage9;
    public ImageView introImage10;
    public ImageView introImage11;
    public ImageView introImage12;
    public ImageView introImage13;
    public ImageView introImage14;
    public ImageView introImage15;
    public ImageView introImage16;
    public ImageView introImage17;
    public ImageView introImage18;
    public ImageView introImage19;
    public ImageView introImage20;
    public ImageView introImage21;
    public ImageView introImage22;
    public ImageView introImage23;
    public ImageView introImage24;
    public int counter=0;

    //android callbacks---------------------------------------------------------------------------

    public Handler delayHandler;

    /**
     * Creates a fresh Handler on the calling thread's looper, stores it in delayHandler and posts
     * IntroSlideshowTask 1000 ms later. onDestroy empties only this handler's queue. Calling this
     * again replaces the field, and the task posted on the previous handler stays queued.
     */
    public static void startDelayedTask(IntroActivity activity) {
        activity.delayHandler = new Handler();
        activity.delayHandler.postDelayed(new IntroSlideshowTask(activity), 1000);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_intro);
        // Binding must follow setContentView, because the generated binding looks the views up in
        // the inflated layout and throws when a required one is missing; every bound field is null
        // until this runs.
        ButterKnife.bind(this);

        // The cast requires viewGradientBg's background to be an AnimationDrawable; any other
        // drawable throws ClassCastException here and onCreate stops. Each incoming frame fades in
        // over 2000 ms while the outgoing one fades out over 5000 ms.
        AnimationDrawable animationDrawable = (AnimationDrawable) viewGradientBg.getBackground();
        animationDrawable.setEnterFadeDuration(2000);
        animationDrawable.setExitFadeDuration(5000);
        animationDrawable.start();

        // Every id img1 to img24 must exist in activity_intro; findViewById returns null for a
        // missing one, and its startAnimation call below then throws.
        introImage1 = findViewById(R.id.img1);
        introImage2 = findViewById(R.id.img2);
        introImage3 = findViewById(R.id.img3);
        introImage4 = findViewById(R.id.img4);
        introImage5 = findViewById(R.id.img5);
        introImage6 = findViewById(R.id.img6);
        introImage7 = findViewById(R.id.img7);
        introImage8 = findViewById(R.id.img8);
        introImage9 = findViewById(R.id.img9);
        introImage10 = findViewById(R.id.img10);
        introImage11 = findViewById(R.id.img11);
        introImage12 = findViewById(R.id.img12);
        introImage13 = findViewById(R.id.img13);
        introImage14 = findViewById(R.id.img14);
        introImage15 = findViewById(R.id.img15);
        introImage16 = findViewById(R.id.img16);
        introImage17 = findViewById(R.id.img17);
        introImage18 = findViewById(R.id.img18);
        introImage19 = findViewById(R.id.img19);
        introImage20 = findViewById(R.id.img20);
        introImage21 = findViewById(R.id.img21);
        introImage22 = findViewById(R.id.img22);
        introImage23 = findViewById(R.id.img23);
        introImage24 = findViewById(R.id.img24);


        // Animation N belongs to image N. Entries 18 to 24 all load move12, but each loadAnimation
        // call returns a separate instance, so those seven images run the same motion with
        // independent timing state.
        introAnimation1=AnimationUtils.loadAnimation(getApplicationContext(),R.anim.move);
        introAnimation2=AnimationUtils.loadAnimation(getApplicationContext(),R.anim.move2);
        introAnimation3=AnimationUtils.loadAnimation(getApplicationContext(),R.anim.move3);
        introAnimation4=AnimationUtils.loadAnimation(getApplicationContext(),R.anim.move4);
        introAnimation5=AnimationUtils.loadAnimation(getApplicationContext(),R.anim.move5);
        introAnimation6=AnimationUtils.loadAnimation(getApplicationContext(),R.anim.move6);
        introAnimation7=AnimationUtils.loadAnimation(getApplicationContext(),R.anim.move7);
        introAnimation8=AnimationUtils.loadAnimation(getApplicationContext(),R.anim.move8);
        introAnimation9=AnimationUtils.loadAnimation(getApplicationContext(),R.anim.move9);
        introAnimation10=AnimationUtils.loadAnimation(getApplicationContext(),R.anim.move10);
        introAnimation11=AnimationUtils.loadAnimation(getApplicationContext(),R.anim.move11);
        introAnimation12=AnimationUtils.loadAnimation(getApplicationContext(),R.anim.move12);
        introAnimation13=AnimationUtils.loadAnimation(getApplicationContext(),R.anim.move13);
        introAnimation14=AnimationUtils.loadAnimation(getApplicationContext(),R.anim.move14);
        introAnimation15=AnimationUtils.loadAnimation(getApplicationContext(),R.anim.move15);
        introAnimation16=AnimationUtils.loadAnimation(getApplicationContext(),R.anim.move16);
        introAnimation17=AnimationUtils.loadAnimation(getApplicationContext(),R.anim.move17);
        introAnimation18=AnimationUtils.loadAnimation(getApplicationContext(),R.anim.move12);
        introAnimation19=AnimationUtils.loadAnimation(getApplicationContext(),R.anim.move12);
        introAnimation20=AnimationUtils.loadAnimation(getApplicationContext(),R.anim.move12);
        introAnimation21=AnimationUtils.loadAnimation(getApplicationContext(),R.anim.move12);
        introAnimation22=AnimationUtils.loadAnimation(getApplicationContext(),R.anim.move12);
        introAnimation23=AnimationUtils.loadAnimation(getApplicationContext(),R.anim.move12);
        introAnimation24=AnimationUtils.loadAnimation(getApplicationContext(),R.anim.move12);


        introImage1.startAnimation(introAnimation1);
        introImage2.startAnimation(introAnimation2);
        introImage3.startAnimation(introAnimation3);
        introImage4.startAnimation(introAnimation4);
        introImage5.startAnimation(introAnimation5);
        introImage6.startAnimation(introAnimation6);
        introImage7.startAnimation(introAnimation7);
        introImage8.startAnimation(introAnimation8);
        introImage9.startAnimation(introAnimation9);
        introImage10.startAnimation(introAnimation10);
        introImage11.startAnimation(introAnimation11);
        introImage12.startAnimation(introAnimation12);
        introImage13.startAnimation(introAnimation13);
        introImage14.startAnimation(introAnimation14);
        introImage15.startAnimation(introAnimation15);
        introImage16.startAnimation(introAnimation16);
        introImage17.startAnimation(introAnimation17);
        introImage18.startAnimation(introAnimation18);
        introImage19.startAnimation(introAnimation19);
        introImage20.startAnimation(introAnimation20);
        introImage21.startAnimation(introAnimation21);
        introImage22.startAnimation(introAnimation22);
        introImage23.startAnimation(introAnimation23);
        introImage24.startAnimation(introAnimation24);


        // This runs on a Handler separate from delayHandler, so the cleanup in onDestroy does not
        // remove it; IntroLaunchTask runs 15000 ms after creation with this activity.
        new Handler().postDelayed(new IntroLaunchTask(this), 15000);

        // Starts the caption loop, which reschedules itself every 19800 ms until isDestroyed() is
        // true; nothing in this class hides the button or ripple afterwards.
        startTextAnimations();
        nextButton.setVisibility(View.VISIBLE);
        rippleBackground.setVisibility(View.VISIBLE);
        rippleBackground.startRippleAnimation();

        FirebaseApp.initializeApp(getApplicationContext());

        // The listener is activity-scoped: the Tasks API drops it when the activity stops, so a
        // result that arrives after that point is not delivered.
        FirebaseInstanceId.getInstance()
                .getInstanceId()
                .addOnSuccessListener(this, new DeviceTokenListener(this));

        // Dynamic-link data is read from the intent that launched this activity; the success
        // listener can receive null when no link was involved.
        Task<PendingDynamicLinkData> dynamicLinkTask = FirebaseDynamicLinks.getInstance().getDynamicLink(getIntent());
        dynamicLinkTask.addOnSuccessListener(this, new IntroDynamicLinkSuccessListener(this));
        // failure listener registered on the main thread and bound to this activity's lifecycle
        IntroDynamicLinkFailureListener failureListener = new IntroDynamicLinkFailureListener(this);
        dynamicLinkTask.addOnFailureListener(this, failureListener);

        // The toast appears only when isReferralCodeUsed is false, with a missing key counting as
        // false, and userReferralName is non-empty. For example, a stored name "abc" ends the
        // message with "using abc's invitation".
        if(!globalPrefs.prefs.getBoolean("isReferralCodeUsed",false)){
            if(globalPrefs.prefs.getString("userReferralName","").length()>0){
                int refSty = FancyToast.INFO;
                Toast successfulMessageToast = FancyToast.makeText(getApplicationContext(),
                        new StringBuilder("Thank you for downloading ExamplePay using ")
                                .append(globalPrefs.prefs.getString("userReferralName",""))
                                .append("'s invitation")
                                .toString(), 1, 4, false);
                successfulMessageToast.setGravity(17, 0, 0);
                successfulMessageToast.show();
            }
        }
    }


    /**
     * Schedules one full caption cycle as delays measured from this call. Within a group, the
     * fifth TextAnimator argument grows by 800 per line (0, 800, 1600), and the groups start at 0,
     * 5800, 10800 and 14800. Fades and clears are posted as runnables on fresh Handlers. The try
     * covers only the scheduling; exceptions thrown later inside the runnables fall outside it.
     */
    public final void startTextAnimations() {
        try {
            new TextAnimator().animateText(getApplicationContext(),
                    "CONNECTING", tvIntro, 700, 0, "whiteColorCommon",1);
            new TextAnimator().animateText(getApplicationContext(),
                    "PEOPLE & MONEY", tvIntroLine2, 700, 800, "whiteColorCommon",1);
            new TextAnimator().animateText(getApplicationContext(),
                    "WITH EASE", tvIntroLine3, 700, 1600, "whiteColorCommon",1);

            new TextAnimator().animateText(getApplicationContext(),
                    "CROSS BORDER", tvIntro, 700, 5800, "whiteColorCommon",1);
            new TextAnimator().animateText(getApplicationContext(),
                    "TRANSACTIONS", tvIntroLine2, 700, 6600, "whiteColorCommon",1);
            new TextAnimator().animateText(getApplicationContext(),
                    "MADE SIMPLE", tvIntroLine3, 700, 7400, "whiteColorCommon",1);

            new TextAnimator().animateText(getApplicationContext(),
                    "SCAN & PAY", tvIntro, 700, 10800, "whiteColorCommon",1);
            new TextAnimator().animateText(getApplicationContext(),
                    "WITH A SMILE", tvIntroLine2, 700, 11600, "whiteColorCommon",1);
            new TextAnimator().animateText(getApplicationContext(),
                    "HASSLE FREE", tvIntro, 700, 14800, "whiteColorCommon",1);
            new TextAnimator().animateText(getApplicationContext(),
                    "BILL PAYMENTS", tvIntroLine2, 700, 15600, "whiteColorCommon",1);
            new TextAnimator().animateText(getApplicationContext(),
                    "ON THE GO", tvIntroLine3, 700, 16400, "whiteColorCommon",1);

            //fade out all lines
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Each fade loads a fresh fade_out animation for each view. The fades at 5000,
                    // 10000, 14000 and 19000 each come 800 ms before the matching clear, and every
                    // clear time equals the start of the next group.
                    tvIntro.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_out));
                    tvIntroLine2.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_out));
                    tvIntroLine3.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_out));
                }
            }, 5000);
            //clear lines 2 and 3
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    tvIntroLine2.setText("");
                    tvIntroLine3.setText("");
                }
            }, 5800);

            //fade out all lines
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    tvIntro.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_out));
                    tvIntroLine2.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_out));
                    tvIntroLine3.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_out));
                }
            }, 10000);
            //clear line 2 and hide line 3
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    tvIntroLine2.setText("");
                    tvIntroLine3.setVisibility(View.GONE);
                }
            }, 10800);

            //fade out lines 1 and 2
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    tvIntro.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_out));
                    tvIntroLine2.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_out));
                }
            }, 14000);
            //clear lines 2 and 3 and show line 3 again
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    nextButton.setVisibility(View.VISIBLE);
                    rippleBackground.setVisibility(View.VISIBLE);
                    tvIntroLine2.setText("");
                    tvIntroLine3.setText("");
                    tvIntroLine3.setVisibility(View.VISIBLE);
                }
            }, 14800);

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    tvIntro.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_out));
                    tvIntroLine2.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_out));
                    tvIntroLine3.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_out));
                }
            }, 19000);
            //clear lines 2 and 3 and restart the text loop, unless the screen is gone
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    tvIntroLine2.setText("");
                    tvIntroLine3.setText("");
                    // isDestroyed() is checked only at this restart point. After destruction, the
                    // steps already queued for the current cycle still run, but no new cycle is
                    // posted. Each restart measures its delays from 19800 ms, so the cycle period
                    // is 19800 ms.
                    if (!isDestroyed()) startTextAnimations();
                }
            }, 19800);
        }catch (Exception e){
            // Failures while scheduling are logged and swallowed, and steps already posted stay
            // queued.
            e.printStackTrace();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        try{
            // Passing null removes every pending callback and message of delayHandler, including
            // IntroSlideshowTask if startDelayedTask ran. If it never ran, delayHandler is null
            // and the NullPointerException is caught and logged. Handlers created elsewhere in
            // this class are not affected.
            delayHandler.removeCallbacksAndMessages(null);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
