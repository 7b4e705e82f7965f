package app.ui.virtualcards.mycards.handlers;

import com.zalmevel.mblnepal.api.responsePojo.RemicardsDetailsPojo;
import com.zalmevel.mblnepal.ui.home.HomeActivity;
import com.zalmevel.mblnepal.ui.home.bottomTabs.virtualCards.myCards.tabs.InUsedCardsFragment;

import f.g.c.v.h_2;
import f.g.d.j_2;

import n.b_2;
import n.d_2;
import n.n_2;

/**
 * Stores the in-use card list in preferences and then redraws the list.
 */
public class InUsedCardsDetailsCallback implements d_2<RemicardsDetailsPojo> {

    public final InUsedCardsFragment fragment;

    public InUsedCardsDetailsCallback(InUsedCardsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(b_2<RemicardsDetailsPojo> call, n_2<RemicardsDetailsPojo> response) {
        if (response.b() && response.b != null) {
            String strResponse = new j_2().f(response.b);

            // The reply is stored whether handleApiResponse accepts it or not, so the saved value
            // always matches the latest server reply.
            if (fragment.handleApiResponse(strResponse, true, false)) {
                fragment.prefs.editor.putString("inUsedRemiCards", strResponse);
                fragment.prefs.editor.commit();
            } else {
                fragment.prefs.editor.putString("inUsedRemiCards", strResponse);
                fragment.prefs.editor.commit();
            }

            // This runs after the commit, so any read of the stored list sees this reply.
            InUsedCardsFragment.refreshCardList(fragment);
        } else if (response.a.d == 401) {
            fragment.showSessionTimeout();
        } else {
            fragment.showServerError();
        }
        fragment.progressView.hide();
        ((HomeActivity) HomeActivity.instance).hideProgress();

    }

    @Override
    public void onFailure(b_2<RemicardsDetailsPojo> call, Throwable t) {
        fragment.progressView.hide();
        ((HomeActivity) HomeActivity.instance).hideProgress();
        if (!h_2.S(fragment.d0()))
            fragment.showInternetError();
        else
            fragment.showServerError();
    }
}
