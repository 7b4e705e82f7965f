/*
 * Loads the match list for EuroCupFragment and chooses which of two states the page shows. When
 * handleLoginResponse accepts the body and it holds at least one match, the response is stored in
 * fragment.matches and a pager adapter is attached. A dot indicator and a "Match n of N" hint then
 * follow the selected page. An empty list, a rejected or failed response, or a network failure
 * shows tvNoMatches and hides the hint and the indicator instead. Every outcome hides the network
 * helper and the HomeActivity loader.
 */
package app.sidemenu.eurocup;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.zalmevel.mblnepal.api.responsePojo.EuroCupMatchesPojo;
import com.zalmevel.mblnepal.ui.home.HomeActivity;
import com.zalmevel.mblnepal.ui.sideMenu.sideMenuPages.euroCup.EuroCupFragment;

import util.network.NetworkUtils;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EuroCupMatchesCallback implements Callback<EuroCupMatchesPojo> {
    private final EuroCupFragment fragment;

    public EuroCupMatchesCallback(EuroCupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<EuroCupMatchesPojo> call, Response<EuroCupMatchesPojo> response) {
        if (response.isSuccessful() && response.body() != null) {
            Gson jsonConverter = new Gson();
            String json = jsonConverter.toJson(response.body());
            // Because && short-circuits, fragment.matches is assigned only after
            // handleLoginResponse returns true. An accepted body with an empty data list still
            // gets stored, then falls through to the no-matches branch.
            if (fragment.handleLoginResponse(json, true, false)
                    && (fragment.matches = response.body()).getData().size() > 0) {
                // The adapter is an inner class of EuroCupFragment, so it is created through the
                // fragment instance.
                EuroCupFragment.EuroCupPagerAdapter adapter = fragment.new EuroCupPagerAdapter(fragment.requireActivity());
                fragment.viewPager.setAdapter(adapter);
                fragment.scrollingPageIndicator.setDotCount(fragment.matches.getData().size());
                fragment.scrollingPageIndicator.setCurrentPosition(0);
                // The hint starts at the first page; with 3 matches it reads Match 1 of 3.
                fragment.tvTapHintMatch.setText(new StringBuilder("Match 1 of ").
                        append(fragment.matches.getData().size()).toString());

                // Keep the page indicator and hint in step with the visible match
                fragment.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                    @Override
                    public void onPageSelected(int position) {
                        fragment.scrollingPageIndicator.setCurrentPosition(position);
                        // position is zero-based, so selecting the third of 3 pages gives Match 3
                        // of 3.
                        fragment.tvTapHintMatch.setText(new StringBuilder("Match ").
                                append(position + 1).append(" of ").
                                append(fragment.matches.getData().size()).toString());
                    }
                });

                fragment.tvTapHintMatch.setVisibility(View.VISIBLE);
                fragment.scrollingPageIndicator.setVisibility(View.VISIBLE);
                fragment.tvNoMatches.setVisibility(View.GONE);
            } else {
                fragment.tvTapHintMatch.setVisibility(View.GONE);
                fragment.scrollingPageIndicator.setVisibility(View.GONE);
                fragment.tvNoMatches.setVisibility(View.VISIBLE);
            }
        } else {
            // Only a 401 adds the session-timeout popup; every unsuccessful response then shows
            // the no-matches state without an error popup.
            if (response.raw().code() == 401) {
                fragment.showSessionTimeoutPopup();
            }
            fragment.tvTapHintMatch.setVisibility(View.GONE);
            fragment.scrollingPageIndicator.setVisibility(View.GONE);
            fragment.tvNoMatches.setVisibility(View.VISIBLE);
        }
        fragment.networkHelper.hide();
        HomeActivity main = (HomeActivity) HomeActivity.instance;
        main.hideLoader();
    }

    @Override
    public void onFailure(Call<EuroCupMatchesPojo> call, Throwable t) {
        fragment.networkHelper.hide();
        HomeActivity main = (HomeActivity) HomeActivity.instance;
        main.hideLoader();
        // Only missing connectivity gets a popup here; any other failure just shows the no-matches
        // state.
        if (!NetworkUtils.isNetworkAvailable(fragment.getContext())) {
            fragment.showNoInternetPopup();
        }
        fragment.tvTapHintMatch.setVisibility(View.GONE);
        fragment.scrollingPageIndicator.setVisibility(View.GONE);
        fragment.tvNoMatches.setVisibility(View.VISIBLE);
    }
}
