package app.ui.virtualcards.mycards.handlers;

import app.common.SimpleActionListener;

import com.zalmevel.mblnepal.ui.home.HomeActivity;
import com.zalmevel.mblnepal.ui.home.bottomTabs.virtualCards.myCards.tabs.InUsedCardsFragment;

import f.g.c.v.h_2;

public class RecallCardClickListener implements SimpleActionListener {

    public final InUsedCardsFragment fragment;

    public RecallCardClickListener(InUsedCardsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm() {

    }

    /**
     * The recall request is sent from onCancel; onConfirm does nothing.
     */
    @Override
    public void onCancel() {
        // Spaces are removed so the card number is sent as one token.
        String cardNumber = ("" + fragment.selectedCard.getCardNumber()).replaceAll(" ", "");
        if (!h_2.S(fragment.d0())) {
            fragment.showInternetError();
        } else {
            // While another request is running, the tap is dropped without any message.
            if (!HomeActivity.isRequestRunning) {
                fragment.progressView.setLoading(false);
                ((HomeActivity) HomeActivity.instance).showProgress();

                fragment.apiService.recallCard(fragment.prefs.preferences.getString("userAccessToken", ""), cardNumber).Z(new RecallPelvanixCallback(fragment));
            }
        }
    }
}
