package app.ui.virtualcards.mycards.handlers;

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
    public void onConfirm() {
    }

    /**
     * The archive request is sent from onCancel; onConfirm does nothing.
     */
    @Override
    public void onCancel() {
        String cardNumber = (fragment.selectedCard.getCardNumber() + "").replaceAll(" ", "");
        if (!f.g.c.v.h_2.S(fragment.d0()))
            fragment.showInternetError();
        else if (!HomeActivity.isRequestInProgress) {
            // UsedArchiveCallback hides the progress and re-enables interaction on every outcome.
            fragment.progressView.show(false);
            ((HomeActivity) HomeActivity.instance).disableUserInteraction();
            fragment.apiService.archivePelvanix(fragment.prefs.preferences.getString("userAccessToken", ""), cardNumber).enqueue(new UsedArchiveCallback(fragment));
        }
    }
}
