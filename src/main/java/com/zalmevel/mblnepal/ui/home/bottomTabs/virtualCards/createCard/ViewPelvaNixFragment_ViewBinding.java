/*
 * Binds ViewPelvaNixFragment's layout: each view the fragment uses is looked up by id and assigned
 * to its field, and two click handlers are installed. The share handler snapshots both card faces,
 * saves them through saveBitmap and opens a two-option bottom sheet whose choices go to a
 * ViewCardOptionListener built on the fragment. The flip handler swaps faces with the fragment's
 * animators and records the new state and time in the fragment's fields. ButterKnife.bind in
 * onCreateView creates this object, so all fields are set before onCreateView reads them.
 */
package com.zalmevel.mblnepal.ui.home.bottomTabs.virtualCards.createCard;

import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalmevel.mblnepal.R;
import com.zalmevel.mblnepal.utils.LMTBottomSheetList;

import app.cards.create.ViewCardOptionListener;

import java.util.ArrayList;

public class ViewPelvaNixFragment_ViewBinding implements Unbinder {

    /**
     * The handlers read target fields such as rlCardMainFront and the animators only when clicked,
     * so those fields may be assigned further down this constructor.
     */
    public ViewPelvaNixFragment_ViewBinding(final ViewPelvaNixFragment target, View source) {
        target.tvHint1 = (TextView) Utils.findRequiredViewAsType(source, R.id.tvHint1, "field 'tvHint1'", TextView.class);
        target.tvHint2 = (TextView) Utils.findRequiredViewAsType(source, R.id.tvHint2, "field 'tvHint2'", TextView.class);
        target.tvShare = (TextView) Utils.findRequiredViewAsType(source, R.id.tvShare, "field 'tvShare'", TextView.class);
        // A missing id makes findRequiredView throw, with the quoted description in the message.
        View shareCardView = Utils.findRequiredView(source, R.id.llShareCard, "field 'llShareCard' and method 'llShareCardClick'");
        LinearLayout llShareCard = (LinearLayout) Utils.castView(shareCardView, R.id.llShareCard, "field 'llShareCard'", LinearLayout.class);
        // ButterKnife's debouncing listener drops a further click that arrives before the main
        // thread handles its next message, so a double tap does not save the images and open the
        // sheet twice.
        shareCardView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // Both faces are captured whether or not they are currently shown, so either share
                // option has its image.
                target.rlCardMainFront.setDrawingCacheEnabled(true);
                target.rlCardMainFront.buildDrawingCache();
                Bitmap frontBitmap = target.rlCardMainFront.getDrawingCache();
                target.rlCardMainBack.setDrawingCacheEnabled(true);
                target.rlCardMainBack.buildDrawingCache();
                Bitmap backBitmap = target.rlCardMainBack.getDrawingCache();
                // The names start with "/" as saveBitmap requires and give the two files shareCard
                // reads; both are written before the sheet appears.
                target.saveBitmap(frontBitmap, "/pelvanix.png");
                target.saveBitmap(backBitmap, "/pelvanixBack.png");
                // The sheet lists these in this order: front only first, then both sides.
                ArrayList<String> options = new ArrayList<>();
                options.add(target.dbManager.getLanguages("frontSideOnly", "Front Side Only"));
                options.add(target.dbManager.getLanguages("bothSides", "Both Sides"));
                LMTBottomSheetList bottomSheet = new LMTBottomSheetList(target.dbManager.getLanguages("sharePelvanix", "Share Pelvanix"), target.dbManager.getLanguages("shareSideOption", "Please select an option below to share this Pelvanix."), options, target.dbManager.getLanguages("cancel", "Cancel"), true, true, new ViewCardOptionListener(target));
                // The sheet is shown on the activity's fragment manager rather than this
                // fragment's child manager.
                bottomSheet.show(target.requireActivity().getSupportFragmentManager(), "Select Bank");
            }
        });
        // These two are not kept, but the lookups still fail binding if either view is missing
        // from the layout.
        FrameLayout flCardFront = (FrameLayout) Utils.findRequiredViewAsType(source, R.id.flCardFront, "field 'flCardFront'", FrameLayout.class);
        FrameLayout flCardBack = (FrameLayout) Utils.findRequiredViewAsType(source, R.id.flCardBack, "field 'flCardBack'", FrameLayout.class);
        target.rlCardMainBack = (RelativeLayout) Utils.findRequiredViewAsType(source, R.id.rlCardMainBack, "field 'rlCardMainBack'", RelativeLayout.class);
        target.rlCardMainFront = (RelativeLayout) Utils.findRequiredViewAsType(source, R.id.rlCardMainFront, "field 'rlCardMainFront'", RelativeLayout.class);
        View flipperView = Utils.findRequiredView(source, R.id.viewFlipper, "field 'viewFlipper' and method 'viewFlipperClick'");
        RelativeLayout viewFlipper = (RelativeLayout) Utils.castView(flipperView, R.id.viewFlipper, "field 'viewFlipper'", RelativeLayout.class);
        flipperView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // Ignore taps while the previous flip animation may still be running.
                if (SystemClock.elapsedRealtime() - target.lastFlipTime >= 650L) {
                    // The time is set only for accepted taps, so ignored taps do not push the
                    // window back; with a last flip at 1000 ms, a tap at 1400 is ignored (400 <
                    // 650) and one at 1700 flips.
                    target.lastFlipTime = SystemClock.elapsedRealtime();
                    boolean backShowing;
                    // When the front is showing, the out animator turns the front away and the in
                    // animator brings the back in; the else branch does the reverse with the same
                    // two sets.
                    if (!target.isBackShowing) {
                        target.flipOutAnimator.setTarget(target.rlCardMainFront);
                        target.flipInAnimator.setTarget(target.rlCardMainBack);
                        target.flipOutAnimator.start();
                        target.flipInAnimator.start();
                        backShowing = true;
                    } else {
                        target.flipOutAnimator.setTarget(target.rlCardMainBack);
                        target.flipInAnimator.setTarget(target.rlCardMainFront);
                        target.flipOutAnimator.start();
                        target.flipInAnimator.start();
                        backShowing = false;
                    }
                    target.isBackShowing = backShowing;
                }
            }
        });
        target.tvPelvaNixValidity = (TextView) Utils.findRequiredViewAsType(source, R.id.tvPelvaNixValidity, "field 'tvPelvaNixValidity'", TextView.class);
        target.tvPelvaNixNumber = (TextView) Utils.findRequiredViewAsType(source, R.id.tvPelvaNixNumber, "field 'tvPelvaNixNumber'", TextView.class);
        target.tvPelvaNixName = (TextView) Utils.findRequiredViewAsType(source, R.id.tvPelvaNixName, "field 'tvPelvaNixName'", TextView.class);
        target.tvPelvaNixCVV = (TextView) Utils.findRequiredViewAsType(source, R.id.tvPelvaNixCVV, "field 'tvPelvaNixCVV'", TextView.class);
        target.tvPelvaNixHInt1 = (TextView) Utils.findRequiredViewAsType(source, R.id.tvPelvaNixHInt1, "field 'tvPelvaNixHInt1'", TextView.class);
        target.tvPelvaNixHInt2 = (TextView) Utils.findRequiredViewAsType(source, R.id.tvPelvaNixHInt2, "field 'tvPelvaNixHInt2'", TextView.class);
        target.imgPelvaNixQR = (ImageView) Utils.findRequiredViewAsType(source, R.id.imgPelvaNixQR, "field 'imgPelvaNixQR'", ImageView.class);
    }

    @Override
    public void unbind() {
        // The binding keeps no references, so there is nothing to release.
    }
}
