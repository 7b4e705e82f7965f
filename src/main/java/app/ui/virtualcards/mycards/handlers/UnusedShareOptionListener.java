/*
 * Maps the choice picked in the share sheet built by ShareCardRunnable to
 * UnUsedCardsFragment.shareCardImages. Index 0 shares the front side only; index 1 shares both
 * sides.
 */
package app.ui.virtualcards.mycards.handlers;

import com.zalmevel.mblnepal.ui.home.bottomTabs.virtualCards.myCards.tabs.UnUsedCardsFragment;

import app.common.IndexedClickListener;

/**
 * Handles actions on sharing options popup.
 */
public class UnusedShareOptionListener implements IndexedClickListener {

    // Hosting fragment reference
    public final UnUsedCardsFragment fragment;


    public UnusedShareOptionListener(UnUsedCardsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(int position) {
        switch (position) {
            case 0:
                UnUsedCardsFragment.shareCardImages(fragment, false);
                break;
            case 1:
                UnUsedCardsFragment.shareCardImages(fragment, true);
                break;
            // Any other index shares nothing, and dismissing the sheet shares nothing either.
            default:
                break;
        }
    }

    @Override
    public void onDismiss() {
        // do nothing
    }
}
