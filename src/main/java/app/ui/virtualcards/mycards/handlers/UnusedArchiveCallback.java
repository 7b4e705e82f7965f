/*
 * Receives the reply to the archive request that UnusedArchiveListener sent for the unused card at
 * the fragment's currentPosition. If handleApiResponse accepts it, the card is removed and the
 * pager moves back or is rebuilt. The balance and owner labels are then refreshed for the new
 * current card and a success popup is shown. Failures and error statuses show the matching error.
 * Every path hides the progress view and re-enables interaction, undoing what the listener did
 * before enqueueing.
 */
package app.ui.virtualcards.mycards.handlers;

import util.network.NetworkUtils;
import android.view.View;

import com.google.gson.Gson;
import com.zalmevel.mblnepal.api.responsePojo.ArchivePelvanixPojo;
import com.zalmevel.mblnepal.ui.home.HomeActivity;
import com.zalmevel.mblnepal.ui.home.bottomTabs.virtualCards.myCards.tabs.UnUsedCardsFragment;
import com.zalmevel.mblnepal.utils.LMTPopup;

import app.ui.util.AmountFormatter;
import app.common.IndexedClickListener;
import app.common.SharedPrefsHelper;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles API callbacks and responses.
 */
public class UnusedArchiveCallback implements Callback<ArchivePelvanixPojo> {

    // Hosting fragment reference
    public final UnUsedCardsFragment fragment;


    public UnusedArchiveCallback(UnUsedCardsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Call<ArchivePelvanixPojo> call, Throwable t) {
        fragment.progressView.hide();
        ((HomeActivity) HomeActivity.instance).enableUserInteraction();
        // With no network the failure is shown as an internet error; otherwise it is treated as a
        // server error.
        if(!NetworkUtils.isNetworkAvailable(fragment.getContext()))
            fragment.showInternetError();
        else
            fragment.showServerError();
    }

    @Override
    public void onResponse(Call<ArchivePelvanixPojo> call, Response<ArchivePelvanixPojo> response) {
        if (response.isSuccessful() && response.body() != null) {
            Gson jsonConverter = new Gson();
            // The body is turned back into JSON for the shared handler. Only a true result removes
            // the card, so a rejected archive leaves the list and pager as they were.
            if(fragment.handleApiResponse(jsonConverter.toJson(response.body()),true, true)) {
                // Removal is by index, so currentPosition must still point at the archived card at
                // this point.
                fragment.cardsDetails.getData().remove(fragment.currentPosition);
                fragment.cardAdapter.notifyDataSetChanged();
                if (fragment.cardsDetails.getData().size() > 0) {
                    // Past the first card, the pager steps back one. For example, archiving index
                    // 2 of 3 leaves two cards and shows index 1.
                    if (fragment.currentPosition > 0) {
                        fragment.currentPosition-=1;
                        fragment.viewPager.setCurrentItem(fragment.currentPosition);
                    } else {
                        // At index 0, the next card moves into the same slot. The trimmed list is
                        // saved as JSON under unusedRemiCards, and setupCards(true) rebuilds the
                        // cards.
                        String cardsDet = jsonConverter.toJson(fragment.cardsDetails);
                        SharedPrefsHelper prefsHelper = fragment.prefs;
                        prefsHelper.editor.putString("unusedRemiCards", cardsDet);
                        prefsHelper.editor.commit();
                        fragment.setupCards(true);
                    }
                } else {
                    // The last card is gone, so the empty state is shown, the pelvanix flag is
                    // cleared in the saved user details and the listener is told.
                    fragment.clNoCards.setVisibility(View.VISIBLE);
                    fragment.viewPager.setVisibility(View.GONE);
                    fragment.userDetails.setPelvanixExists(false);
                    fragment.saveUserDetails(fragment.userDetails);
                    fragment.listener.onCardRemoved();
                }

                // Checked again because the list may now be empty. currentPosition, possibly
                // lowered above, picks the card whose balance and owner are shown.
                if (fragment.cardsDetails.getData().size() > 0) {
                    fragment.currentCard = fragment.cardsDetails.getData().get(fragment.currentPosition);
                    fragment.tvAvailableBalance.setText(fragment.userDetails.getCurrencySymbol() + " "
                            + AmountFormatter.StringFormatter.format(fragment.currentCard.getCurrentBalance() + ""));
                    // A numeric owner value is shown with a leading plus sign; any other text is
                    // shown as it is.
                    if (fragment.isNumeric(fragment.currentCard.getCardOwner())) {
                        fragment.tvPelvanixLinkedValue.setText("+" + fragment.currentCard.getCardOwner());
                    } else {
                        fragment.tvPelvanixLinkedValue.setText(fragment.currentCard.getCardOwner());
                    }
                    // Spaces are stripped, giving the same form of the number that the archive
                    // request used.
                    HomeActivity.selectedCardNumber = (fragment.currentCard.getCardNumber() + "").replaceAll(" ", "");
                }

                // Both click handlers are empty, so the popup only informs and pressing its button
                // triggers nothing further here.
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
            // A 401 shows the session timeout. Any other unsuccessful status, or a successful one
            // with no body, shows a server error.
            if (response.raw().code() == 401) {
                fragment.showSessionTimeout();
            } else {
                fragment.showServerError();
            }
        }
        // Runs after every response outcome, including a rejected one, so the lock set before the
        // request is always released.
        fragment.progressView.hide();
        ((HomeActivity) HomeActivity.instance).enableUserInteraction();
    }
}
