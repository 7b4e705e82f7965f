package app.ui.virtualcards.mycards.handlers;

import com.zalmevel.mblnepal.api.responsePojo.RemicardsDetailsPojo;
import com.zalmevel.mblnepal.ui.home.HomeActivity;
import com.zalmevel.mblnepal.ui.home.bottomTabs.virtualCards.myCards.tabs.UnUsedCardsFragment;

import f.g.d.j_2;

import n.b_2;
import n.d_2;
import n.n_2;

/**
 * Stores the unused card list in preferences and then refreshes the tab.
 */
public class UnUsedCardsDetailsCallback implements d_2<RemicardsDetailsPojo> {
    public final UnUsedCardsFragment fragment;

    public UnUsedCardsDetailsCallback(UnUsedCardsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(b_2<RemicardsDetailsPojo> call, n_2<RemicardsDetailsPojo> response) {
        if (response.b() && response.b != null) {

            String strResponse = new j_2().f(response.b);

            // The reply is saved whether or not handleApiResponse accepts it.
            if (fragment.handleApiResponse(strResponse, true, false)) {
                fragment.prefs.editor.putString("unusedRemiCards", strResponse);
                fragment.prefs.editor.commit();
            } else {
                fragment.prefs.editor.putString("unusedRemiCards", strResponse);
                fragment.prefs.editor.commit();
            }


            // This runs after the commit, so any read of the stored list sees this reply.
            UnUsedCardsFragment.refreshCards(fragment, false);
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
        // Unlike the other card callbacks, a failed call always shows the server error, with no
        // connectivity check.
        fragment.progressView.hide();
        ((HomeActivity) HomeActivity.instance).hideProgress();
        fragment.showServerError();
    }
}
