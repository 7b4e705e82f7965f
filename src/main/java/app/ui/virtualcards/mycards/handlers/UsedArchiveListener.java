/*
 * Handles the archive confirmation for the used tab's selectedCard. Confirming sends the archive
 * request with the stored access token and passes the reply to UsedArchiveCallback. Cancelling
 * does nothing.
 */
package app.ui.virtualcards.mycards.handlers;

import util.network.NetworkUtils;
import com.zalmevel.mblnepal.ui.home.HomeActivity;
import com.zalmevel.mblnepal.ui.home.bottomTabs.virtualCards.myCards.tabs.UsedCardsFragment;

import app.common.SimpleActionListener;

/**
 * Handles action to archive card.
 */
public class UsedArchiveListener implements SimpleActionListener {

    // Hosting fragment reference
    public final UsedCardsFragment fragment;


    public UsedArchiveListener(UsedCardsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancel() {
    }

    /**
     * The archive request is sent from onConfirm; cancel only closes the sheet.
     */
    @Override
    public void onConfirm() {
        // Spaces are removed from the card number before it is sent.
        String cardNumber = (fragment.selectedCard.getCardNumber() + "").replaceAll(" ", "");
        if (!NetworkUtils.isNetworkAvailable(fragment.getContext()))
            fragment.showInternetError();
        else if (!HomeActivity.isRequestInProgress) {
            fragment.progressView.show(false);
            ((HomeActivity) HomeActivity.instance).disableUserInteraction();
            fragment.apiService.archivePelvaNix(fragment.prefs.preferences.getString("userAccessToken", ""), cardNumber).enqueue(new UsedArchiveCallback(fragment));
        }
    }
}
