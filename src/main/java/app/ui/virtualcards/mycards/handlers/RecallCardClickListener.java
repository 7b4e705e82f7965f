/*
 * Confirmation handler for recalling the fragment's selected in-use card: it sends the recall
 * request with the stored access token and leaves the reply to RecallPelvanixCallback.
 */
package app.ui.virtualcards.mycards.handlers;

import app.common.SimpleActionListener;

import com.zalmevel.mblnepal.ui.home.HomeActivity;
import com.zalmevel.mblnepal.ui.home.bottomTabs.virtualCards.myCards.tabs.InUsedCardsFragment;

import util.network.NetworkUtils;

public class RecallCardClickListener implements SimpleActionListener {

    public final InUsedCardsFragment fragment;

    public RecallCardClickListener(InUsedCardsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancel() {

    }

    /**
     * The recall request is sent from onConfirm; cancel only closes the sheet.
     */
    @Override
    public void onConfirm() {
        // Concatenating with "" turns a null card number into the text "null"; spaces are
        // stripped, e.g. "1234 5678" becomes "12345678".
        String cardNumber = ("" + fragment.selectedCard.getCardNumber()).replaceAll(" ", "");
        if (!NetworkUtils.isNetworkAvailable(fragment.getContext())) {
            fragment.showInternetError();
        } else {
            // While HomeActivity reports a request in flight, confirming does nothing.
            if (!HomeActivity.isRequestRunning) {
                fragment.progressView.setLoading(false);
                ((HomeActivity) HomeActivity.instance).showProgress();

                fragment.apiService.recallPelvaNix(fragment.prefs.preferences.getString("userAccessToken", ""), cardNumber).enqueue(new RecallPelvanixCallback(fragment));
            }
        }
    }
}
