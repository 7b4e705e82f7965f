package app.cards.details;

import com.zalmevel.mblnepal.ui.home.HomeActivity;
import com.zalmevel.mblnepal.ui.home.bottomTabs.virtualCards.myCards.details.PelvaNixDetailsFragment;

import app.common.SimpleActionListener;

/**
 * The request is sent from onCancel. onConfirm does nothing.
 */
public class LockCardAction implements SimpleActionListener {

    @Override
    public void onCancel() {
        PelvaNixDetailsFragment fragment = this.fragment;
        // Spaces are removed from the card number, so "1234 5678" is sent as "12345678".
        String sendingCard = ("" + fragment.cardModel.getCardNumber()).toString().replaceAll(" ", "");

        if (!f.g.c.v.h_2.S(fragment.d0())) {
            fragment.showInternetError();
        } else if (!HomeActivity.isLoading) {
            fragment.progressView.show(false);
            ((HomeActivity) HomeActivity.instance).showLoading();
            fragment.apiService.recallPelvanix(fragment.prefs.preferences.getString("userAccessToken", ""), sendingCard)
                    .Z(new RecallCardCallback(fragment));
        }
    }

    @Override
    public void onConfirm() {

    }

    public final PelvaNixDetailsFragment fragment;

    public LockCardAction(PelvaNixDetailsFragment fragment) {
        this.fragment = fragment;
    }
}
