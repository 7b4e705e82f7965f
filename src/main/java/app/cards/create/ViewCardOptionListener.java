/*
 * Maps the sheet's choice to shareCard on the card view fragment: index 0 passes false and index 1
 * passes true. Any other index and dismissal do nothing.
 */
package app.cards.create;

import app.common.IndexedClickListener;

import com.zalmevel.mblnepal.ui.home.bottomTabs.virtualCards.createCard.ViewPelvaNixFragment;

public class ViewCardOptionListener implements IndexedClickListener {
    public final ViewPelvaNixFragment fragment;

    public ViewCardOptionListener(ViewPelvaNixFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss() {
    }

    @Override
    public void onItemSelected(int selected) {
        switch (selected) {
            case 0:
                ViewPelvaNixFragment.shareCard(fragment,false);
                break;
            case 1:
                ViewPelvaNixFragment.shareCard(fragment,true);
                break;
        }
    }
}
