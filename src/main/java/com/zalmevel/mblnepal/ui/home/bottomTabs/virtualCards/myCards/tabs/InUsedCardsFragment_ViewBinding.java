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

import e.b.b_2;
import e.b.c_2;

import app.ui.util.AmountFormatter;
import app.ui.virtualcards.mycards.handlers.RecallCardClickListener;

/**
 * Binds the in-use cards screen and its recall and details clicks. The card face views are looked
 * up but not kept.
 */
public class InUsedCardsFragment_ViewBinding implements Unbinder {
    public InUsedCardsFragment_ViewBinding(final InUsedCardsFragment target, View source) {
        target.viewPager = c_2.c(source, R.id.viewPager, "field 'viewPager'", CardSliderViewPager.class);
        target.clNoCards = c_2.c(source, R.id.clNoCards, "field 'clNoCards'", ConstraintLayout.class);
        target.llInUsedCardsMenu = c_2.c(source, R.id.llInUsedCardsMenu, "field 'llInUsedCardsMenu'", LinearLayout.class);
        View view = c_2.b(source, R.id.tvRecall, "field 'tvRecall' and method 'tvRecallClick'");
        target.tvRecall = c_2.a(view, R.id.tvRecall, "field 'tvRecall'", TextView.class);
        view.setOnClickListener(new b_2() {
            @Override
            public void a(View v) {
                // Recall first asks for confirmation with the selected card's number, so
                // selectedCard must be set before this click. The actual recall runs only through
                // RecallCardClickListener.
                new LMTBottomSheet(target.dbManager.getLanguages("recall", "Recall"),
                        target.dbManager.getLanguages("recallAlert", "Are you sure you want to recall this card?") + "\n\n"
                                + AmountFormatter.formatCardNumber("" + target.selectedCard.getCardNumber()),
                        target.dbManager.getLanguages("recall", "Recall"),
                        target.dbManager.getLanguages("notNow", "Not Now"), true, true, true,
                        new RecallCardClickListener(target)).z1(com.zalmevel.mblnepal.R().k(), "Recall Sheet");
            }
        });
        // The load money label is bound without a click handler here.
        target.tvLoadMoney = c_2.c(source, R.id.tvLoadMoney, "field 'tvLoadMoney'", TextView.class);
        view = c_2.b(source, R.id.tvDetails, "field 'tvDetails' and method 'tvDetailsClick'");
        target.tvDetails = c_2.a(view, R.id.tvDetails, "field 'tvDetails'", TextView.class);
        view.setOnClickListener(new b_2() {
            @Override
            public void a(View v) {
                // "Inuse" is the same tag the fragment sends when fetching these cards, so it
                // marks which list the card came from.
                target.callback.onCardDetailsRequested(target.selectedCard, "Inuse");
            }
        });
        target.tvAvailableBalanceHint = c_2.c(source, R.id.tvAvailableBalanceHint, "field 'tvAvailableBalanceHint'", TextView.class);
        target.tvAvailableBalance = c_2.c(source, R.id.tvAvailableBalance, "field 'tvAvailableBalance'", TextView.class);
        // Required views that the fragment does not keep
        FrameLayout flCardBack = c_2.c(source, R.id.flCardBack, "field 'flCardBack'", FrameLayout.class);
        FrameLayout flCardFront = c_2.c(source, R.id.flCardFront, "field 'flCardFront'", FrameLayout.class);
        target.tvNoCardsHint = c_2.c(source, R.id.tvNoCardsHint, "field 'tvNoCardsHint'", TextView.class);
        TextView tvPelvaNixValidity = c_2.c(source, R.id.tvPelvaNixValidity, "field 'tvPelvaNixValidity'", TextView.class);
        TextView tvPelvaNixNumber = c_2.c(source, R.id.tvPelvaNixNumber, "field 'tvPelvaNixNumber'", TextView.class);
        TextView tvPelvaNixName = c_2.c(source, R.id.tvPelvaNixName, "field 'tvPelvaNixName'", TextView.class);
        TextView tvPelvaNixCVV = c_2.c(source, R.id.tvPelvaNixCVV, "field 'tvPelvaNixCVV'", TextView.class);
        TextView tvPelvaNixHInt1 = c_2.c(source, R.id.tvPelvaNixHInt1, "field 'tvPelvaNixHInt1'", TextView.class);
        TextView tvPelvaNixHInt2 = c_2.c(source, R.id.tvPelvaNixHInt2, "field 'tvPelvaNixHInt2'", TextView.class);
        ImageView imgPelvaNixQR = c_2.c(source, R.id.imgPelvaNixQR, "field 'imgPelvaNixQR'", ImageView.class);
    }

    /**
     * Unbinding does nothing, so the fragment keeps its view references and click handlers.
     */
    public void unbind() {
    }
}
