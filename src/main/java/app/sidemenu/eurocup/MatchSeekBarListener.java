/*
 * Turns a slider drag on MatchFragment into a vote. On release, a position near either end asks
 * the fragment to confirm a vote for that side's team, and the slider then snaps back to 250.
 */
package app.sidemenu.eurocup;

import android.widget.SeekBar;

import com.zalmevel.mblnepal.ui.sideMenu.sideMenuPages.euroCup.MatchFragment;

public class MatchSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    private final MatchFragment fragment;

    public MatchSeekBarListener(MatchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Releasing the slider near either end picks that side's team
        if (seekBar.getProgress() > 470) {
            // Progress above 470 picks team two (side 2) and below 30 picks team one (side 1). For
            // example, a release at 480 offers a vote for team two, while a release at 250 offers
            // none.
            fragment.showVoteConfirmation(fragment.matchData.getMatchId(),
                    fragment.matchData.getTeamtwoId(), "NA", 2);
        } else if (seekBar.getProgress() < 30) {
            fragment.showVoteConfirmation(fragment.matchData.getMatchId(),
                    fragment.matchData.getTeamoneId(), "NA", 1);
        }
        // Resetting to 250 and clearing sliderTouched lets MatchTouchListener give its feedback
        // again on the next drag.
        seekBar.setProgress(250);
        fragment.sliderTouched = false;
    }
}
