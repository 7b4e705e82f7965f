/*
 * Displays one match inside the prediction pager and lets the user submit a prediction. bindMatch
 * fills team names, flags, round, date and time from the match data handed to the constructor. It
 * then shows either the voting controls or an already-predicted notice, depending on the
 * participation flag. The seek bar's touch and change events go to MatchTouchListener and
 * MatchSeekBarListener, which receive this fragment. A draw tap or a confirmed choice passes
 * through showVoteConfirmation, which asks for confirmation in a bottom sheet and, on confirm,
 * posts the prediction to MatchPredictionCallback.
 */
package com.zalmevel.mblnepal.ui.sideMenu.sideMenuPages.euroCup;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalmevel.mblnepal.R;
import com.zalmevel.mblnepal.api.responsePojo.EuroCupMatchesPojo;
import com.zalmevel.mblnepal.ui.home.HomeActivity;
import com.zalmevel.mblnepal.utils.LMTBottomSheet;
import com.squareup.picasso.Picasso;

import app.common.AppFragment;
import app.common.SimpleActionListener;
import app.sidemenu.eurocup.MatchPredictionCallback;
import app.sidemenu.eurocup.MatchSeekBarListener;
import app.sidemenu.eurocup.MatchTouchListener;

public class MatchFragment extends AppFragment {

    @BindView(R.id.tvMatchType)
    public TextView tvMatchType;
    @BindView(R.id.tvMatchDate)
    public TextView tvMatchDate;
    @BindView(R.id.tvMatchTime)
    public TextView tvMatchTime;

    @BindView(R.id.imgTeam1)
    public ImageView imgTeam1;
    @BindView(R.id.imgTeam2)
    public ImageView imgTeam2;
    @BindView(R.id.tvTeam1)
    public TextView tvTeam1;
    @BindView(R.id.tvTeam2)
    public TextView tvTeam2;
    @BindView(R.id.tvTapHint)
    public TextView tvTapHint;

    @BindView(R.id.tvDraw)
    public TextView tvDraw;
    @BindView(R.id.tvAlready)
    public TextView tvAlready;
    @BindView(R.id.llVoting)
    public LinearLayout llVoting;

    @BindView(R.id.viewScrollBgRound)
    public View viewScrollBgRound;

    @BindView(R.id.seekBar)
    public SeekBar seekBar;

    /**
     * The single match this page shows, assigned in the constructor and read by every binding and
     * vote call.
     */
    public EuroCupMatchesPojo.DataBean matchData;
    /**
     * Starts false, and this class never changes it. It is public so the listeners given this
     * fragment can read or set it.
     */
    public boolean sliderTouched = false;

    /**
     * The match must be non-null, because onCreateView calls bindMatch, which dereferences it
     * right away.
     */
    public MatchFragment(EuroCupMatchesPojo.DataBean matchData) {
        super();
        this.matchData = matchData;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_match, container, false);
        ButterKnife.bind(this, view);
        // Both listeners receive this fragment, so they can read its fields and call its public
        // methods such as showVoteConfirmation.
        seekBar.setOnTouchListener(new MatchTouchListener(this));
        seekBar.setOnSeekBarChangeListener(new MatchSeekBarListener(this));
        bindMatch();
        return view;
    }

    /**
     * Must run after ButterKnife.bind, because every line writes to a bound view.
     */
    public final void bindMatch() {
        tvMatchType.setText(matchData.getRound());
        tvMatchDate.setText(matchData.getDate());
        tvMatchTime.setText(matchData.getTime());
        // The flag placeholder is shown while the image loads and stays in place if the load
        // fails. Passing null means no load callback is used.
        Picasso.get().load(matchData.getTeamoneImage()).placeholder(R.mipmap.falg_place_holder).error(R.mipmap.falg_place_holder).into(imgTeam1, null);
        Picasso.get().load(matchData.getTeamtwoImage()).placeholder(R.mipmap.falg_place_holder).error(R.mipmap.falg_place_holder).into(imgTeam2, null);
        tvTeam1.setText(matchData.getTeam1());
        tvTeam2.setText(matchData.getTeam2());

        tvTapHint.setText(dbManager.getLanguages("predictionSliderHint", "Slide the football to choose"));
        tvDraw.setText(dbManager.getLanguages("drawButtonText", "or predict as Draw"));
        tvAlready.setText(dbManager.getLanguages("predictionCompletedHint", "You have already predicted for this match. Good Luck!"));

        // Only the text "true", in any letter case, counts as already predicted. Any other value
        // shows the voting row, and a null value throws.
        if (matchData.getIsParticipate().equalsIgnoreCase("true")) {
            llVoting.setVisibility(View.GONE);
            tvAlready.setVisibility(View.VISIBLE);
        } else {
            llVoting.setVisibility(View.VISIBLE);
            tvAlready.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.tvDraw)
    public void tvDrawClick() {
        // A draw is sent with team id "NA" and winner "Draw". The -1 selection makes the
        // confirmation show the draw wording.
        showVoteConfirmation(matchData.getMatchId(), "NA", "Draw", -1);
    }

    /**
     * team_selection only decides which message is shown: -1 gives the draw text and any other
     * value gives the team-winning text. The three other arguments go straight to the prediction
     * request.
     */
    public final void showVoteConfirmation(String matchId, String teamId, String winner, int team_selection) {
        String msg = dbManager.getLanguages("teamWinningAlertMessage", "Are you sure you want to predict this team winning?");
        if (team_selection == -1)
            msg = dbManager.getLanguages("teamDrawAlertMessage", "Are you sure you want to predict this match as a draw?");
        LMTBottomSheet lmtBottomSheet = new LMTBottomSheet(dbManager.getLanguages("predictAndWinHeader", "Predict & Win"), msg,
                dbManager.getLanguages("confirm", "Confirm"), dbManager.getLanguages("notNow", "Not Now"), true, true, true, new SimpleActionListener() {
            @Override
            public void onConfirm() {
                // The progress view is shown and the home activity is told a request has started
                // before the call is queued. The callback then receives this fragment to handle
                // the reply.
                progressView.show(false);
                ((HomeActivity) HomeActivity.instance).onRequestStarted();
                // A missing access token falls back to an empty string, so the request is still
                // sent.
                apiService.insertPrediction(prefs.sharedPreferences.getString("userAccessToken", ""), matchId, teamId, winner)
                        .enqueue(new MatchPredictionCallback(MatchFragment.this));
            }

            // Choosing "Not Now" runs no code here, so no request is made and the voting controls
            // stay as they were.
            @Override
            public void onCancel() {

            }
        });
        // Uses the activity's fragment manager, not this fragment's child manager, so
        // requireActivity throws if the fragment is no longer attached.
        lmtBottomSheet.show(requireActivity().getSupportFragmentManager(), "Vote Sheet");
    }
}
