/*
 * Applies a successful recall to the in-use cards screen. The selected card is removed from the
 * fragment's list, the shortened list is cached under "inUsedRemiCards", the selection moves to a
 * remaining card and a success popup is shown. When no cards remain, the empty-state layout
 * replaces the pager. Error replies and failures show session-timeout, server or internet errors,
 * and progress is hidden on every path.
 */
package app.ui.virtualcards.mycards.handlers;

import android.view.View;

import app.common.IndexedClickListener;

import com.zalmevel.mblnepal.api.responsePojo.RecallPelvanixPojo;
import com.zalmevel.mblnepal.ui.home.HomeActivity;
import com.zalmevel.mblnepal.ui.home.bottomTabs.virtualCards.myCards.tabs.InUsedCardsFragment;
import com.zalmevel.mblnepal.utils.LMTPopup;

import util.network.NetworkUtils;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RecallPelvanixCallback implements Callback<RecallPelvanixPojo> {

    public final InUsedCardsFragment fragment;

    public RecallPelvanixCallback(InUsedCardsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<RecallPelvanixPojo> call, Response<RecallPelvanixPojo> response) {
        if (response.isSuccessful() && response.body() != null) {
            Gson converter = new Gson();
            String strResponse = converter.toJson(response.body());

            if (fragment.handleApiResponse(strResponse, true, true)) {
                // selectedIndex still points at the recalled card here, so the removal must happen
                // before the index is adjusted below.
                fragment.cardsPojo.getData().remove(fragment.selectedIndex);
                fragment.adapter.notifyDataSetChanged();
                fragment.prefs.editor.putString("inUsedRemiCards", converter.toJson(fragment.cardsPojo));
                fragment.prefs.editor.commit();

                if (fragment.cardsPojo.getData().size() > 0) {
                    // Example: with three cards and index 2 recalled, two remain and the pager
                    // moves to index 1. With index 0 recalled, the index stays 0 and restoreCards
                    // rebuilds the view instead.
                    if (fragment.selectedIndex > 0) {
                        fragment.selectedIndex--;
                        fragment.viewPager.setCurrentItem(fragment.selectedIndex);
                    } else {
                        // The shortened list is written to preferences again before
                        // restoreCards rebuilds the view.
                        fragment.prefs.editor.putString("inUsedRemiCards", converter.toJson(fragment.cardsPojo));
                        fragment.prefs.editor.commit();
                        fragment.restoreCards();
                    }
                } else {
                    fragment.clNoCards.setVisibility(View.VISIBLE);
                    fragment.viewPager.setVisibility(View.GONE);
                }

                // Re-reads selectedCard at the adjusted index; after the last card is removed, it
                // keeps pointing at the recalled card.
                if (fragment.cardsPojo.getData().size() > 0) {
                    fragment.selectedCard = fragment.cardsPojo.getData().get(fragment.selectedIndex);
                }

                // Both popup button listeners are empty, so the popup's buttons trigger nothing in
                // this class.
                LMTPopup lmtPopup = new LMTPopup("popupSuccess", fragment.dbManager.getLanguages("success", "Success"),
                        fragment.dbManager.getLanguages("recallSuccessMessage", "You have successfully recalled your PelvaNix."),
                        fragment.dbManager.getLanguages("ok", "Ok"), "", true, true, false, false, 100,

                        new IndexedClickListener() {
                            @Override
                            public void onPrimaryClick(int position) {

                            }

                            @Override
                            public void onSecondaryClick(int position) {

                            }
                        });
                lmtPopup.show(fragment.requireActivity().getSupportFragmentManager(), "");
            }
        } else if (response.code() == 401) {
            fragment.showSessionTimeout();
        } else {
            fragment.showServerError();
        }

        // Runs after every response branch, including a rejected reply.
        fragment.progressView.hide();
        ((HomeActivity) HomeActivity.instance).hideProgress();
    }

    @Override
    public void onFailure(Call<RecallPelvanixPojo> call, Throwable t) {
        fragment.progressView.hide();
        ((HomeActivity) HomeActivity.instance).hideProgress();
        // Connectivity is checked at failure time to choose between the internet and server error.
        if (!NetworkUtils.isNetworkAvailable(fragment.getContext()))
            fragment.showInternetError();
        else
            fragment.showServerError();
    }
}
