/*
 * Wires MatchFragment's view fields and its draw click handler to views in the inflated match
 * layout, following ButterKnife's generated binding pattern.
 */
package com.zalmevel.mblnepal.ui.sideMenu.sideMenuPages.euroCup;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalmevel.mblnepal.R;

public class MatchFragment_ViewBinding implements Unbinder {
    public MatchFragment_ViewBinding(MatchFragment matchFragment, View view) {
        // Each required lookup throws IllegalStateException if the id is not in fragment_match, so
        // the layout must contain every id listed here.
        matchFragment.tvMatchType = Utils.findRequiredViewAsType(view, R.id.tvMatchType, "field 'tvMatchType'", TextView.class);
        matchFragment.tvMatchDate = Utils.findRequiredViewAsType(view, R.id.tvMatchDate, "field 'tvMatchDate'", TextView.class);
        matchFragment.tvMatchTime = Utils.findRequiredViewAsType(view, R.id.tvMatchTime, "field 'tvMatchTime'", TextView.class);
        matchFragment.imgTeam1 = Utils.findRequiredViewAsType(view, R.id.imgTeam1, "field 'imgTeam1'", ImageView.class);
        matchFragment.imgTeam2 = Utils.findRequiredViewAsType(view, R.id.imgTeam2, "field 'imgTeam2'", ImageView.class);
        matchFragment.tvTeam1 = Utils.findRequiredViewAsType(view, R.id.tvTeam1, "field 'tvTeam1'", TextView.class);
        matchFragment.tvTeam2 = Utils.findRequiredViewAsType(view, R.id.tvTeam2, "field 'tvTeam2'", TextView.class);
        // These two lookups go into local variables, not fields. They still require tvWin1 and
        // tvWin2 to exist in the layout, or binding fails.
        TextView tvWin1 = Utils.findRequiredViewAsType(view, R.id.tvWin1, "field 'tvWin1'", TextView.class);
        TextView tvWin2 = Utils.findRequiredViewAsType(view, R.id.tvWin2, "field 'tvWin2'", TextView.class);
        matchFragment.tvTapHint = Utils.findRequiredViewAsType(view, R.id.tvTapHint, "field 'tvTapHint'", TextView.class);
        // The draw view is fetched once as a plain View so it can be both the typed tvDraw field
        // and the click target. The debouncing listener ignores taps that arrive while an earlier
        // click is still being handled, so a quick double tap does not open two confirmation
        // sheets.
        View drawView = Utils.findRequiredView(view, R.id.tvDraw, "field 'tvDraw' and method 'tvDrawClick'");
        matchFragment.tvDraw = Utils.castView(drawView, R.id.tvDraw, "field 'tvDraw'", TextView.class);
        drawView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                matchFragment.tvDrawClick();
            }
        });
        matchFragment.tvAlready = Utils.findRequiredViewAsType(view, R.id.tvAlready, "field 'tvAlready'", TextView.class);
        matchFragment.llVoting = Utils.findRequiredViewAsType(view, R.id.llVoting, "field 'llVoting'", LinearLayout.class);
        // Bound as a plain View with no type check, since the fragment field is declared as View.
        matchFragment.viewScrollBgRound = Utils.findRequiredView(view, R.id.viewScrollBgRound, "field 'viewScrollBgRound'");
        matchFragment.seekBar = Utils.findRequiredViewAsType(view, R.id.seekBar, "field 'seekBar'", SeekBar.class);
    }

    /**
     * Nothing is cleared here, so the bound fields keep their view references after unbind.
     */
    public void unbind() {
    }
}
