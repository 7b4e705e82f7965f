package app.home.listeners;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import com.zalmevel.mblnepal.ui.home.HomeActivity;

/**
 * Touches on the home toggle: pressing stops the ripple and opens the slide track in place of the
 * round background and tap hint; lifting closes the track again and restarts the ripple. The
 * touch is never consumed, so the SeekBar still moves.
 */
public class RippleTouchListener implements View.OnTouchListener {

    public final HomeActivity activity;

    public RippleTouchListener(HomeActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                activity.rippleBackground.stopRippleAnimation();
                activity.viewScrollBgRound.setVisibility(View.GONE);
                activity.tvTapHint.setVisibility(View.GONE);
                activity.viewScrollBg.setVisibility(View.VISIBLE);
                activity.animateScale(activity.viewScrollBg, true);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                activity.animateScale(activity.viewScrollBg, false);
                activity.rippleBackground.startRippleAnimation();
                break;
            default:
                break;
        }
        return false;
    }
}
