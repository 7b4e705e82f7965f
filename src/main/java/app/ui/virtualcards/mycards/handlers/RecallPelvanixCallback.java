package app.ui.virtualcards.mycards.handlers;

import android.view.View;

import app.common.IndexedClickListener;

import com.zalmevel.mblnepal.api.responsePojo.RecallPelvanixPojo;
import com.zalmevel.mblnepal.ui.home.HomeActivity;
import com.zalmevel.mblnepal.ui.home.bottomTabs.virtualCards.myCards.tabs.InUsedCardsFragment;
import com.zalmevel.mblnepal.utils.LMTPopup;

import f.g.c.v.h_2;
import f.g.d.j_2;

import n.b_2;
import n.d_2;
import n.n_2;

/**
 * After a recall succeeds, removes the card from the list, moves the selection to a neighbouring
 * card and shows a success popup.
 */
public class RecallPelvanixCallback implements d_2<RecallPelvanixPojo> {

    public final InUsedCardsFragment fragment;

    public RecallPelvanixCallback(InUsedCardsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(b_2<RecallPelvanixPojo> call, n_2<RecallPelvanixPojo> response) {
        if (response.b() && response.b != null) {
            j_2 converter = new j_2();
            String strResponse = converter.f(response.b);

            if (fragment.handleApiResponse(strResponse, true, true)) {
                // The card is removed by position, so selectedIndex must still point at the
                // recalled card.
                fragment.cardsPojo.getData().remove(fragment.selectedIndex);
                fragment.adapter.notifyDataSetChanged();

                // Example: with cards 0 to 2, recalling card 2 moves the selection to 1. Recalling
                // card 0 keeps the index at 0, and the next card takes that slot.
                if (fragment.cardsPojo.getData().size() > 0) {
                    if (fragment.selectedIndex > 0) {
                        fragment.selectedIndex--;
                        fragment.viewPager.setCurrentItem(fragment.selectedIndex);
                    } else {
                        // Only this branch writes the shortened list to preferences before
                        // restoreCards rebuilds the view.
                        fragment.prefs.editor.putString("inUsedRemiCards", converter.f(fragment.cardsPojo));
                        fragment.prefs.editor.commit();
                        fragment.restoreCards();
                    }
                } else {
                    fragment.clNoCards.setVisibility(View.VISIBLE);
                    fragment.viewPager.setVisibility(View.GONE);
                }

                // selectedCard is read again after the index changes, so it matches the page now
                // shown.
                if (fragment.cardsPojo.getData().size() > 0) {
                    fragment.selectedCard = fragment.cardsPojo.getData().get(fragment.selectedIndex);
                }

                LMTPopup lmtPopup = new LMTPopup("popupSuccess", fragment.dbManager.getLanguages("success", "Success"),
                        fragment.dbManager.getLanguages("recallSuccessMessage", "You have successfully recalled your PelvaNix."),
                        fragment.dbManager.getLanguages("ok", "Ok"), "", true, true, false, false, 100,

                        new IndexedClickListener() {
                            @Override
                            public void onPrimaryClick(int position) {

                            }

                            @Override
                            public void onSecondaryClick(int position) {

                            }
                        });
                // The popup buttons do nothing; the popup only confirms the recall.
                lmtPopup.z1(com.zalmevel.mblnepal.R().k(), "");
            }
        } else if (response.a.d == 401) {
            fragment.showSessionTimeout();
        } else {
            fragment.showServerError();
        }

        fragment.progressView.hide();
        ((HomeActivity) HomeActivity.instance).hideProgress();
    }

    @Override
    public void onFailure(b_2<RecallPelvanixPojo> call, Throwable t) {
        fragment.progressView.hide();
        ((HomeActivity) HomeActivity.instance).hideProgress();
        if (!h_2.S(fragment.d0()))
            fragment.showInternetError();
        else
            fragment.showServerError();
    }
}
