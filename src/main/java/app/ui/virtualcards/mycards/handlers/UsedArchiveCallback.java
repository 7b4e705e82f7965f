/*
 * Receives the reply to the archive request for the used card at the fragment's cardIndex. If
 * handleApiResponse accepts it, the card is removed. The pager then moves to a nearby card, or the
 * empty state replaces the pager and menu. selectedCard is refreshed and a success popup is shown.
 * Failures and error statuses show the matching message. Every path hides the progress view and
 * re-enables interaction.
 */
package app.ui.virtualcards.mycards.handlers;

import util.network.NetworkUtils;
import android.view.View;

import com.google.gson.Gson;
import com.zalmevel.mblnepal.api.responsePojo.ArchivePelvanixPojo;
import com.zalmevel.mblnepal.ui.home.HomeActivity;
import com.zalmevel.mblnepal.ui.home.bottomTabs.virtualCards.myCards.tabs.UsedCardsFragment;
import com.zalmevel.mblnepal.utils.LMTPopup;

import app.common.IndexedClickListener;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles API callbacks and responses.
 */
public class UsedArchiveCallback implements Callback<ArchivePelvanixPojo> {

    // Hosting fragment reference
    public final UsedCardsFragment fragment;


    public UsedArchiveCallback(UsedCardsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Call<ArchivePelvanixPojo> call, Throwable t) {
        fragment.progressView.hide();
        ((HomeActivity) HomeActivity.instance).enableUserInteraction();
        if(!NetworkUtils.isNetworkAvailable(fragment.getContext()))
            fragment.showInternetError();
        else
            fragment.showServerError();
    }

    @Override
    public void onResponse(Call<ArchivePelvanixPojo> call, Response<ArchivePelvanixPojo> response) {
        if (response.isSuccessful() && response.body() != null) {
            Gson jsonConverter = new Gson();
            if(fragment.handleApiResponse(jsonConverter.toJson(response.body()),true, true)) {
                // Removal is by index, so cardIndex must still point at the archived card at this
                // point.
                fragment.cardsDetails.getData().remove(fragment.cardIndex);
                fragment.adapter.notifyDataSetChanged();
                if (fragment.cardsDetails.getData().size() > 0) {
                    // The pager is reset whatever the index. Index 0 stays 0 and shows the card
                    // that moved into that slot; index 3 of 4 becomes 2.
                    if (fragment.cardIndex > 0) {
                        fragment.cardIndex-=1;
                    }
                    fragment.viewPager.setCurrentItem(fragment.cardIndex);
                } else {
                    fragment.clNoCards.setVisibility(View.VISIBLE);
                    fragment.viewPager.setVisibility(View.GONE);
                    // INVISIBLE rather than GONE keeps the menu's space in the layout.
                    fragment.llInUsedCardsMenu.setVisibility(View.INVISIBLE);
                }

                // Checked again because the list may be empty. UsedArchiveListener reads
                // selectedCard for its next request.
                if (fragment.cardsDetails.getData().size() > 0) {
                    fragment.selectedCard = fragment.cardsDetails.getData().get(fragment.cardIndex);
                }

                LMTPopup popup = new LMTPopup("popupSuccess",
                        fragment.dbManager.getLanguages("pelvanixArchived", "Pelvanix Archived"),
                        fragment.dbManager.getLanguages("pelvanixArchivedMessage", "You have no longer access to this card and information associated with it."),
                        fragment.dbManager.getLanguages("ok", "Ok"), "", true, true, false, false, 100, new IndexedClickListener() {
                    @Override
                    public void onPrimaryClick(int requestCode) {
                    }

                    @Override
                    public void onSecondaryClick(int requestCode) {
                    }
                });
                popup.show(fragment.requireActivity().getSupportFragmentManager(), "");
            }
        } else {
            // A 401 shows the session timeout. Other unsuccessful statuses, or a successful one
            // with no body, show a server error.
            if (response.raw().code() == 401) {
                fragment.showSessionTimeout();
            } else {
                fragment.showServerError();
            }
        }
        // Runs after every response outcome, including a rejected one.
        fragment.progressView.hide();
        ((HomeActivity) HomeActivity.instance).enableUserInteraction();
    }
}
