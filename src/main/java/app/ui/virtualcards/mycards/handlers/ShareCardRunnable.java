/*
 * Runs after the card views are ready to capture. It hides the progress view, takes snapshots of
 * the front and back card layouts through their drawing caches, and writes them as two images with
 * the fragment's saveBitmap. It then shows a bottom sheet of share choices whose selection goes to
 * UnusedShareOptionListener.
 */
package app.ui.virtualcards.mycards.handlers;

import android.graphics.Bitmap;

import com.zalmevel.mblnepal.ui.home.bottomTabs.virtualCards.myCards.tabs.UnUsedCardsFragment;
import com.zalmevel.mblnepal.utils.LMTBottomSheetList;

import java.util.ArrayList;

/**
 * Saves both card sides as images and offers the share options.
 */
public class ShareCardRunnable implements Runnable {

    // Hosting fragment reference
    public final UnUsedCardsFragment fragment;


    public ShareCardRunnable(UnUsedCardsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.progressView.hide();
        // Turning the cache off and on again throws away any older snapshot, so buildDrawingCache
        // renders the view as it looks now.
        fragment.flCardFront.setDrawingCacheEnabled(false); // clear drawing cache
        fragment.flCardFront.setDrawingCacheEnabled(true);
        fragment.flCardFront.buildDrawingCache();
        Bitmap bitmapFront = fragment.flCardFront.getDrawingCache();
        fragment.flCardBack.setDrawingCacheEnabled(false); // clear drawing cache
        fragment.flCardBack.setDrawingCacheEnabled(true);
        fragment.flCardBack.buildDrawingCache();
        Bitmap bitmapBack = fragment.flCardBack.getDrawingCache();
        // Both sides are saved before the choices appear, whichever option the user picks later.
        fragment.saveBitmap(bitmapFront, "/pelvanix.png");
        fragment.saveBitmap(bitmapBack, "/pelvanixBack.png");
        ArrayList<String> options = new ArrayList<>();
        // Each label comes from the language table, with the English text as the fallback. The
        // order matters: UnusedShareOptionListener treats index 0 as front only and index 1 as
        // both sides.
        options.add(fragment.dbManager.getLanguages("frontSideOnly", "Front Side Only"));
        options.add(fragment.dbManager.getLanguages("bothSides", "Both Sides"));
        // The sheet is shown on the activity's fragment manager, so it does not depend on this
        // fragment's child manager.
        new LMTBottomSheetList(fragment.dbManager.getLanguages("sharePelvanix", "Share Pelvanix"),
                fragment.dbManager.getLanguages("shareSideOption", "Please select an option below to share this Pelvanix."), options,
                fragment.dbManager.getLanguages("cancel", "Cancel"), true, true, new UnusedShareOptionListener(fragment)).show(fragment.requireActivity().getSupportFragmentManager(), "Select Bank");
    }
}
