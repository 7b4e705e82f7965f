/*
 * Sends the archive request for the current card when the user confirms, and ArchiveCardCallback
 * handles the reply.
 */
package app.cards.details;

import util.network.NetworkUtils;
import com.zalmevel.mblnepal.ui.home.HomeActivity;
import com.zalmevel.mblnepal.ui.home.bottomTabs.virtualCards.myCards.details.PelvaNixDetailsFragment;

import app.common.SimpleActionListener;

/**
 * The archive request is sent from onConfirm. Cancel only closes the sheet.
 */
public class UnlockCardAction implements SimpleActionListener {
    @Override
    public void onConfirm() {
        PelvaNixDetailsFragment fragment = this.fragment;
        // The card number with all spaces removed, for example "1234 5678" becomes "12345678". A
        // null number becomes the text "null".
        String sendingCard = ("" + fragment.cardModel.getCardNumber()).toString().replaceAll(" ", "");

        if (!NetworkUtils.isNetworkAvailable(fragment.getContext())) {
            fragment.showInternetError();
        } else if (!HomeActivity.isLoading) {
            // Both indicators are shown here and hidden by ArchiveCardCallback on every outcome.
            fragment.progressView.show(false);
            ((HomeActivity) HomeActivity.instance).showLoading();
            // A missing userAccessToken is sent as an empty string.
            fragment.apiService.archivePelvaNix(fragment.prefs.preferences.getString("userAccessToken", ""), sendingCard)
                    .enqueue(new ArchiveCardCallback(fragment));
        }
    }

    @Override
    public void onCancel() {

    }

    public final PelvaNixDetailsFragment fragment;

    public UnlockCardAction(PelvaNixDetailsFragment fragment) {
        this.fragment = fragment;
    }
}
