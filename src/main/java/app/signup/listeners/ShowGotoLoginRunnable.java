/*
 * Runnable that reveals the success screen's go-to-login text. It holds only the fragment, so it
 * must run while the fragment is attached; getContext() is null otherwise, and the animation could
 * not load.
 */
package app.signup.listeners;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.zalmevel.mblnepal.R;
import com.zalmevel.mblnepal.ui.preLogin.fragments.signup.SignUpSuccessFragment;

/**
 * Makes tvGotoLogin visible, then fades it in using an animation loaded with getContext().
 */
public class ShowGotoLoginRunnable implements Runnable {
    public final SignUpSuccessFragment fragment;

    public ShowGotoLoginRunnable(SignUpSuccessFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.tvGotoLogin.setVisibility(View.VISIBLE);
        fragment.tvGotoLogin.startAnimation(AnimationUtils.loadAnimation(fragment.getContext(), R.anim.fade_in));
    }
}
