/*
 * Gives one round of feedback per slider drag on MatchFragment. The first touch hides the round
 * background view, vibrates for 50 ms and plays soundToggleOpen. sliderTouched then blocks repeats
 * until MatchSeekBarListener clears it on release.
 */
package app.sidemenu.eurocup;

import android.view.MotionEvent;
import android.view.View;

import com.zalmevel.mblnepal.ui.sideMenu.sideMenuPages.euroCup.MatchFragment;

public class MatchTouchListener implements View.OnTouchListener {
    private final MatchFragment fragment;

    public MatchTouchListener(MatchFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Give feedback only on the first touch of a drag
        if (!fragment.sliderTouched) {
            fragment.sliderTouched = true;
            fragment.viewScrollBgRound.setVisibility(View.GONE);
            fragment.vibrator.vibrate(50);
            fragment.playSound(fragment.getContext(), "soundToggleOpen");
        }
        // Returning false leaves the event unconsumed, so the slider still receives and handles
        // the drag.
        return false;
    }
}
