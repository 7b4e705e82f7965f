/*
 * Runnable that reveals the profile form's details and bottom sections together, each fading in.
 */
package app.signup.listeners;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.zalmevel.mblnepal.R;
import com.zalmevel.mblnepal.ui.preLogin.fragments.signup.SignUpProfileCompleteFragment;

public class ShowProfileDetailsRunnable implements Runnable {
    public final SignUpProfileCompleteFragment fragment;

    public ShowProfileDetailsRunnable(SignUpProfileCompleteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Each view gets its own fade_in animation, loaded separately. Both views are made visible
        // in the same run, so they appear at the same time.
        fragment.llDetails.startAnimation(AnimationUtils.loadAnimation(fragment.getContext(), R.anim.fade_in));
        fragment.llBottom.startAnimation(AnimationUtils.loadAnimation(fragment.getContext(), R.anim.fade_in));
        fragment.llBottom.setVisibility(View.VISIBLE);
        fragment.llDetails.setVisibility(View.VISIBLE);
    }
}
