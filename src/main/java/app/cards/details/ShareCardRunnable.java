/*
 * Captures the front and back card views as bitmaps, saves both through saveBitmap, then shows a
 * sheet asking whether to share the front only or both sides. The user's choice goes to
 * ShareOptionListener.
 */
package app.cards.details;

import android.graphics.Bitmap;

import com.zalmevel.mblnepal.ui.home.bottomTabs.virtualCards.myCards.details.PelvaNixDetailsFragment;
import com.zalmevel.mblnepal.utils.LMTBottomSheetList;

import java.util.ArrayList;

public class ShareCardRunnable implements Runnable {

    @Override
    public void run() {
        // The progress view is hidden before the capture so the capture does not wait behind it.
        fragment.progressView.hide();
        //FACE
        fragment.flCardFront.setDrawingCacheEnabled(true);
        fragment.flCardFront.buildDrawingCache();
        Bitmap cardfront = fragment.flCardFront.getDrawingCache();

        //BACK
        fragment.flCardBack.setDrawingCacheEnabled(true);
        fragment.flCardBack.buildDrawingCache();
        Bitmap cardback = fragment.flCardBack.getDrawingCache();

        // Both images are written before the sheet opens, whichever option the user picks
        // afterwards.
        fragment.saveBitmap(cardfront, "/pelvanix" + ".png");
        fragment.saveBitmap(cardback, "/pelvanixBack" + ".png");

        // The order is the contract with ShareOptionListener: index 0 is front only (false) and
        // index 1 is both sides (true).
        ArrayList<String> options = new ArrayList<>();
        options.add(fragment.dbManager.getLanguages("frontSideOnly", "Front Side Only"));
        options.add(fragment.dbManager.getLanguages("bothSides", "Both Sides"));

        new LMTBottomSheetList(
                fragment.dbManager.getLanguages("sharePelvanix", "Share Pelvanix"),
                fragment.dbManager.getLanguages("shareSideOption", "Please select an option below to share this Pelvanix."),
                options,
                fragment.dbManager.getLanguages("cancel", "Cancel"),
                true,
                true,
                new ShareOptionListener(fragment)
        ).show(fragment.requireActivity().getSupportFragmentManager(), "Select Bank");
    }

    public final PelvaNixDetailsFragment fragment;

    public ShareCardRunnable(PelvaNixDetailsFragment fragment) {
        this.fragment = fragment;
    }
}
