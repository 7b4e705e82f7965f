package app.signup.listeners;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.zalmevel.mblnepal.R;
import com.zalmevel.mblnepal.ui.preLogin.fragments.signup.SignUpMobileNumberFragment;

/**
 * Starts a fade_in on rlBottomLay, loaded with getContext() as context, then makes the layout visible.
 */
public class ShowMobileBottomLayRunnable implements Runnable {
    public final SignUpMobileNumberFragment fragment;

    public ShowMobileBottomLayRunnable(SignUpMobileNumberFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.rlBottomLay.startAnimation(AnimationUtils.loadAnimation(fragment.getContext(), R.anim.fade_in));
        fragment.rlBottomLay.setVisibility(View.VISIBLE);
    }
}
