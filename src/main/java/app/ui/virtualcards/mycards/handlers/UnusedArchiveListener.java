package app.ui.virtualcards.mycards.handlers;

import com.zalmevel.mblnepal.ui.home.HomeActivity;
import com.zalmevel.mblnepal.ui.home.bottomTabs.virtualCards.myCards.tabs.UnUsedCardsFragment;

import app.common.SimpleActionListener;

/**
 * Handles action to archive card.
 */
public class UnusedArchiveListener  implements SimpleActionListener {

    // Hosting fragment reference
    public final UnUsedCardsFragment fragment;


    public UnusedArchiveListener(UnUsedCardsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm() {
    }

    /**
     * The archive request is sent from onCancel; onConfirm does nothing.
     */
    @Override
    public void onCancel() {
        // Spaces are stripped, e.g. "1234 5678" becomes "12345678".
        String cardNumber = (fragment.selectedCard.getCardNumber() + "").replaceAll(" ", "");
        if (!f.g.c.v.h_2.S(fragment.d0()))
            fragment.showInternetError();
        else if (!HomeActivity.isRequestInProgress) {
            // UnusedArchiveCallback hides the progress and re-enables interaction on every
            // outcome.
            fragment.progressView.show(false);
            ((HomeActivity) HomeActivity.instance).disableUserInteraction();
            fragment.apiService.archivePelvanix(fragment.prefs.preferences.getString("userAccessToken", ""), cardNumber).enqueue(new UnusedArchiveCallback(fragment));
        }
    }
}
