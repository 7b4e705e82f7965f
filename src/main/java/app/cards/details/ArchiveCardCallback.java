/*
 * Receives the result of the archive request that UnlockCardAction sends. On a transport failure
 * it hides both loading indicators and shows either an internet error or a server error, depending
 * on connectivity at that moment. A successful response with a body is serialised back to JSON and
 * passed to the fragment's handleApiResponse. When that returns true, a success popup is shown
 * whose OK button refreshes the list tab matching the card's status and closes the details
 * fragment. A 401 shows the session timeout, and any other failed response shows the server error.
 */
package app.cards.details;

import com.google.gson.Gson;
import util.network.NetworkUtils;
import app.common.IndexedClickListener;
import app.ui.virtualcards.mycards.handlers.CardActionListener;

import com.zalmevel.mblnepal.api.responsePojo.ArchivePelvanixPojo;
import com.zalmevel.mblnepal.ui.home.HomeActivity;
import com.zalmevel.mblnepal.ui.home.bottomTabs.virtualCards.myCards.details.PelvaNixDetailsFragment;
import com.zalmevel.mblnepal.ui.home.bottomTabs.virtualCards.myCards.tabs.InUsedCardsFragment;
import com.zalmevel.mblnepal.ui.home.bottomTabs.virtualCards.myCards.tabs.UnUsedCardsFragment;
import com.zalmevel.mblnepal.ui.home.bottomTabs.virtualCards.myCards.tabs.UsedCardsFragment;
import com.zalmevel.mblnepal.utils.LMTPopup;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ArchiveCardCallback implements Callback<ArchivePelvanixPojo> {
    public final PelvaNixDetailsFragment fragment;

    public ArchiveCardCallback(PelvaNixDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Call<ArchivePelvanixPojo> call, Throwable t) {
        // Indicators are hidden before the error is shown, so neither spinner stays up behind the
        // error.
        fragment.progressView.hide();
        ((HomeActivity) HomeActivity.instance).hideLoading();

        // Chooses between the internet error and the server error depending on the check on
        // fragment.getContext().
        if (!NetworkUtils.isNetworkAvailable(fragment.getContext()))
            fragment.showInternetError();
        else fragment.showServerError();
    }

    @Override
    public void onResponse(Call<ArchivePelvanixPojo> call, Response<ArchivePelvanixPojo> response) {

        if (response.isSuccessful() && response.body() != null) {
            // handleApiResponse takes a string, so the parsed body is turned back into JSON here.
            String r = new Gson().toJson(response.body());
            // When this returns false, no popup appears and only the loading indicators are
            // cleared below.
            if (fragment.handleApiResponse(r, true, true)) {
                new LMTPopup(
                        "popupSuccess",
                        fragment.dbManager.getLanguages("pelvanixArchived", "Pelvanix Archived"),
                        fragment.dbManager.getLanguages("pelvanixArchivedMessage", "You have no longer access to this card and information associated with it."),
                        fragment.dbManager.getLanguages("ok", "Ok"),
                        "",
                        true,
                        true,
                        false,
                        false,
                        100,
                        new IndexedClickListener() {
                            @Override
                            public void onPrimaryClick(int index) {
                                CardActionListener handler;
                                // Status matching ignores case, so "UNUSED" also refreshes the
                                // Unused tab. A status that matches none of the three refreshes
                                // nothing, but the fragment is still dismissed.
                                if (fragment.cardStatus.equalsIgnoreCase("Unused")) {
                                    // Each tab is reached through its static instance field, so
                                    // that tab fragment must already have been created.
                                    handler = UnUsedCardsFragment.instance;
                                    handler.onRefresh();
                                } else if (fragment.cardStatus.equalsIgnoreCase("Inuse")) {
                                    handler = InUsedCardsFragment.instance;
                                    handler.onRefresh();
                                } else if (fragment.cardStatus.equalsIgnoreCase("Used")) {
                                    handler = UsedCardsFragment.instance;
                                    handler.onRefresh();
                                }
                                // Closing follows the refresh because the archived card is no
                                // longer accessible from this screen.
                                fragment.dismiss();
                            }

                            @Override
                            public void onSecondaryClick(int index) {
                            }
                        }
                ).show(fragment.requireActivity().getSupportFragmentManager(), "");
            }
        } else {
            // 401 is treated as an expired session; every other failure code, and a success with
            // no body, shows the server error.
            if (response.code() == 401)
                fragment.showSessionTimeout();
            else
                fragment.showServerError();
        }

        // Runs after both branches without waiting for the popup, so the spinners are gone while
        // the popup is on screen.
        fragment.progressView.hide();
        ((HomeActivity) HomeActivity.instance).hideLoading();
    }
}
