/*
 * Turns the share sheet's choice into a shareCard call: index 0, front side only, passes false,
 * and index 1, both sides, passes true. Any other index and dismissal do nothing.
 */
package app.cards.details;

import app.common.IndexedClickListener;

import com.zalmevel.mblnepal.ui.home.bottomTabs.virtualCards.myCards.details.PelvaNixDetailsFragment;

public class ShareOptionListener implements IndexedClickListener {
    public final PelvaNixDetailsFragment fragment;

    public ShareOptionListener(PelvaNixDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss() {
    }

    @Override
    public void onItemSelected(int selected) {
        switch (selected) {
            case 0:
                PelvaNixDetailsFragment.shareCard(fragment, false);
                break;
            case 1:
                PelvaNixDetailsFragment.shareCard(fragment, true);
                break;
        }
    }
}
