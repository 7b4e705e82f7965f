/*
 * Looks up the in-use-cards layout's views by id, stores most of them in InUsedCardsFragment's
 * fields, and wires the recall and details click handlers. Every lookup is a required one, so a
 * missing id or a view of another type fails the binding. The handlers act on target.selectedCard,
 * which the fragment keeps in step with the visible page. unbind clears nothing, so the fields
 * keep their views.
 */
package com.zalmevel.mblnepal.ui.home.bottomTabs.virtualCards.myCards.tabs;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.github.islamkhsh.CardSliderViewPager;
import com.zalmevel.mblnepal.R;
import com.zalmevel.mblnepal.utils.LMTBottomSheet;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import app.ui.util.AmountFormatter;
import app.ui.virtualcards.mycards.handlers.RecallCardClickListener;

public class InUsedCardsFragment_ViewBinding implements Unbinder {
    public InUsedCardsFragment_ViewBinding(final InUsedCardsFragment target, View source) {
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", CardSliderViewPager.class);
        target.clNoCards = Utils.findRequiredViewAsType(source, R.id.clNoCards, "field 'clNoCards'", ConstraintLayout.class);
        target.llInUsedCardsMenu = Utils.findRequiredViewAsType(source, R.id.llInUsedCardsMenu, "field 'llInUsedCardsMenu'", LinearLayout.class);
        View view = Utils.findRequiredView(source, R.id.tvRecall, "field 'tvRecall' and method 'tvRecallClick'");
        target.tvRecall = Utils.castView(view, R.id.tvRecall, "field 'tvRecall'", TextView.class);
        // Only reachable while llInUsedCardsMenu is visible. restoreCards and onRefresh hide that
        // menu whenever the card list is empty.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Confirmation sheet whose message ends with the selected card's formatted number,
                // after a blank line. Its positive and negative labels are "Recall" and "Not Now",
                // and the choice goes to RecallCardClickListener with the fragment. It is shown on
                // the activity's fragment manager with the tag "Recall Sheet".
                new LMTBottomSheet(target.dbManager.getLanguages("recall", "Recall"),
                        target.dbManager.getLanguages("recallAlert", "Are you sure you want to recall this card?") + "\n\n"
                                + AmountFormatter.formatCardNumber("" + target.selectedCard.getCardNumber()),
                        target.dbManager.getLanguages("recall", "Recall"),
                        target.dbManager.getLanguages("notNow", "Not Now"), true, true, true,
                        new RecallCardClickListener(target)).show(target.requireActivity().getSupportFragmentManager(), "Recall Sheet");
            }
        });
        // Bound without a click listener here, unlike tvRecall and tvDetails.
        target.tvLoadMoney = Utils.findRequiredViewAsType(source, R.id.tvLoadMoney, "field 'tvLoadMoney'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvDetails, "field 'tvDetails' and method 'tvDetailsClick'");
        target.tvDetails = Utils.castView(view, R.id.tvDetails, "field 'tvDetails'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Passes "Inuse", the same status string the fragment uses to fetch these cards.
                // callback is null after onDetach.
                target.callback.onCardDetailsRequested(target.selectedCard, "Inuse");
            }
        });
        target.tvAvailableBalanceHint = Utils.findRequiredViewAsType(source, R.id.tvAvailableBalanceHint, "field 'tvAvailableBalanceHint'", TextView.class);
        target.tvAvailableBalance = Utils.findRequiredViewAsType(source, R.id.tvAvailableBalance, "field 'tvAvailableBalance'", TextView.class);
        // Required views that the fragment does not keep
        FrameLayout flCardBack = Utils.findRequiredViewAsType(source, R.id.flCardBack, "field 'flCardBack'", FrameLayout.class);
        FrameLayout flCardFront = Utils.findRequiredViewAsType(source, R.id.flCardFront, "field 'flCardFront'", FrameLayout.class);
        target.tvNoCardsHint = Utils.findRequiredViewAsType(source, R.id.tvNoCardsHint, "field 'tvNoCardsHint'", TextView.class);
        TextView tvPelvaNixValidity = Utils.findRequiredViewAsType(source, R.id.tvPelvaNixValidity, "field 'tvPelvaNixValidity'", TextView.class);
        TextView tvPelvaNixNumber = Utils.findRequiredViewAsType(source, R.id.tvPelvaNixNumber, "field 'tvPelvaNixNumber'", TextView.class);
        TextView tvPelvaNixName = Utils.findRequiredViewAsType(source, R.id.tvPelvaNixName, "field 'tvPelvaNixName'", TextView.class);
        TextView tvPelvaNixCVV = Utils.findRequiredViewAsType(source, R.id.tvPelvaNixCVV, "field 'tvPelvaNixCVV'", TextView.class);
        TextView tvPelvaNixHInt1 = Utils.findRequiredViewAsType(source, R.id.tvPelvaNixHInt1, "field 'tvPelvaNixHInt1'", TextView.class);
        TextView tvPelvaNixHInt2 = Utils.findRequiredViewAsType(source, R.id.tvPelvaNixHInt2, "field 'tvPelvaNixHInt2'", TextView.class);
        ImageView imgPelvaNixQR = Utils.findRequiredViewAsType(source, R.id.imgPelvaNixQR, "field 'imgPelvaNixQR'", ImageView.class);
    }

    /**
     * Leaves the fragment's view fields and click listeners in place.
     */
    public void unbind() {
    }
}
