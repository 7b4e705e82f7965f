/*
 * Binds UnUsedCardsFragment's view fields to the inflated layout and attaches the click handlers
 * for its card actions. ButterKnife.bind in the fragment constructs it. Every handler reads
 * target.currentCard when clicked, so it acts on the card the pager shows at that moment. Recall
 * and archive ask for confirmation in an LMTBottomSheet, and share fills the hidden card front and
 * back views before handing off to ShareCardRunnable. Load money swaps in LoadMoneyToCardFragment,
 * and history goes to the host listener.
 */
package com.zalmevel.mblnepal.ui.home.bottomTabs.virtualCards.myCards.tabs;

import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import com.github.islamkhsh.CardSliderViewPager;
import com.zalmevel.mblnepal.R;
import com.zalmevel.mblnepal.ui.home.bottomTabs.virtualCards.myCards.details.loadCard.LoadMoneyToCardFragment;
import com.zalmevel.mblnepal.utils.LMTBottomSheet;

import app.ui.util.AmountFormatter;
import app.ui.virtualcards.mycards.handlers.ShareCardRunnable;
import app.ui.virtualcards.mycards.handlers.UnusedArchiveListener;
import app.ui.virtualcards.mycards.handlers.UnusedLoadMoneyListener;
import app.ui.virtualcards.mycards.handlers.UnusedRecallListener;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import util.network.NetworkUtils;

public class UnUsedCardsFragment_ViewBinding implements Unbinder {
    /**
     * Each findRequired call throws if its id is missing or of another type, and the quoted text
     * names the field in that error.
     */
    public UnUsedCardsFragment_ViewBinding(final UnUsedCardsFragment target, View source) {
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", CardSliderViewPager.class);
        target.clNoCards = Utils.findRequiredViewAsType(source, R.id.clNoCards, "field 'clNoCards'", ConstraintLayout.class);
        target.llUnUsedCardsMenu = Utils.findRequiredViewAsType(source, R.id.llUnUsedCardsMenu, "field 'llUnUsedCardsMenu'", LinearLayout.class);
        target.tvAvailableBalanceHint = Utils.findRequiredViewAsType(source, R.id.tvAvailableBalanceHint, "field 'tvAvailableBalanceHint'", TextView.class);
        target.tvAvailableBalance = Utils.findRequiredViewAsType(source, R.id.tvAvailableBalance, "field 'tvAvailableBalance'", TextView.class);
        target.tvRecall = Utils.findRequiredViewAsType(source, R.id.tvRecall, "field 'tvRecall'", TextView.class);
        target.tvShare = Utils.findRequiredViewAsType(source, R.id.tvShare, "field 'tvShare'", TextView.class);
        target.flCardBack = Utils.findRequiredViewAsType(source, R.id.flCardBack, "field 'flCardBack'", FrameLayout.class);
        target.flCardFront = Utils.findRequiredViewAsType(source, R.id.flCardFront, "field 'flCardFront'", FrameLayout.class);
        target.tvNoCardsHint = Utils.findRequiredViewAsType(source, R.id.tvNoCardsHint, "field 'tvNoCardsHint'", TextView.class);
        target.tvPelvaNixValidity = Utils.findRequiredViewAsType(source, R.id.tvPelvaNixValidity, "field 'tvPelvaNixValidity'", TextView.class);
        target.tvPelvaNixNumber = Utils.findRequiredViewAsType(source, R.id.tvPelvaNixNumber, "field 'tvPelvaNixNumber'", TextView.class);
        target.tvPelvaNixName = Utils.findRequiredViewAsType(source, R.id.tvPelvaNixName, "field 'tvPelvaNixName'", TextView.class);
        target.tvPelvaNixCVV = Utils.findRequiredViewAsType(source, R.id.tvPelvaNixCVV, "field 'tvPelvaNixCVV'", TextView.class);
        target.tvPelvaNixHInt1 = Utils.findRequiredViewAsType(source, R.id.tvPelvaNixHInt1, "field 'tvPelvaNixHInt1'", TextView.class);
        target.tvPelvaNixHInt2 = Utils.findRequiredViewAsType(source, R.id.tvPelvaNixHInt2, "field 'tvPelvaNixHInt2'", TextView.class);
        target.imgPelvaNixQR = Utils.findRequiredViewAsType(source, R.id.imgPelvaNixQR, "field 'imgPelvaNixQR'", ImageView.class);
        target.imdSwipeUp = Utils.findRequiredViewAsType(source, R.id.imdSwipeUp, "field 'imdSwipeUp'", ImageView.class);
        // The view is fetched once and used both as the field and as the click target.
        View view = Utils.findRequiredView(source, R.id.llRecall, "field 'llRecall' and method 'llRecallClick'");
        target.llRecall = Utils.castView(view, R.id.llRecall, "field 'llRecall'", LinearLayout.class);
        // The debouncing listener ignores further clicks until its posted reset runs, so a quick
        // double tap opens only one sheet.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The message is the localized alert, a blank line and the formatted card number;
                // UnusedRecallListener gets the user's answer along with the fragment.
                new LMTBottomSheet(target.dbManager.getLanguages("recall", "Recall")
                        , target.dbManager.getLanguages("recallAlert", "Are you sure you want to recall this card?") + "\n\n" + AmountFormatter
                        .formatCardNumber(target.currentCard.getCardNumber() + "")
                        , target.dbManager.getLanguages("recall", "Recall")
                        , target.dbManager.getLanguages("notNow", "Not Now")
                        , true, true, true, new UnusedRecallListener(target)).show(target.requireActivity().getSupportFragmentManager(), "Recall Sheet");
            }
        });

        view = Utils.findRequiredView(source, R.id.llArchive, "field 'llArchive' and method 'llArchiveClick'");
        target.llArchive = Utils.castView(view, R.id.llArchive, "field 'llArchive'", LinearLayout.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Built like the recall sheet, but with the archive warning text and
                // UnusedArchiveListener handling the answer.
                LMTBottomSheet lmtBottomSheet = new LMTBottomSheet(target.dbManager.getLanguages("archive", "Archive")
                        , target.dbManager.getLanguages
                        ("archiveCardHint"
                                , "Note that by archiving this card all details with it may become disabled and irrecoverable. Are you sure you want to archive this card?")
                        + "\n\n" + AmountFormatter
                        .formatCardNumber(target.currentCard.getCardNumber() + "")
                        , target.dbManager.getLanguages("archive", "Archive")
                        , target.dbManager.getLanguages("notNow", "Not Now")
                        , true, true, true, new UnusedArchiveListener(target));
                lmtBottomSheet.show(target.requireActivity().getSupportFragmentManager(), "Recall Sheet");
            }
        });

        target.llOptions = Utils.findRequiredViewAsType(source, R.id.llOptions, "field 'llOptions'", LinearLayout.class);
        target.tvPelvanixLinkedHint = Utils.findRequiredViewAsType(source, R.id.tvPelvanixLinkedHint, "field 'tvPelvanixLinkedHint'", TextView.class);
        target.tvPelvanixLinkedValue = Utils.findRequiredViewAsType(source, R.id.tvPelvanixLinkedValue, "field 'tvPelvanixLinkedValue'", TextView.class);
        target.llScrollUp = Utils.findRequiredViewAsType(source, R.id.llScrollUp, "field 'llScrollUp'", LinearLayout.class);
        target.llSubMain = Utils.findRequiredViewAsType(source, R.id.llSubMain, "field 'llSubMain'", LinearLayout.class);
        // Not stored anywhere, but the lookup still fails at bind time if the layout has no
        // llScrollView.
        ScrollView scrollView = Utils.findRequiredViewAsType(source, R.id.llScrollView, "field 'llScrollView'", ScrollView.class);

        target.tvSwipeUp = Utils.findRequiredViewAsType(source, R.id.tvSwipeUp, "field 'tvSwipeUp'", TextView.class);
        target.tvTransactions = Utils.findRequiredViewAsType(source, R.id.tvTransactions, "field 'tvTransactions'", TextView.class);
        target.tvArchive = Utils.findRequiredViewAsType(source, R.id.tvArchive, "field 'tvArchive'", TextView.class);
        target.tvLoadMoney = Utils.findRequiredViewAsType(source, R.id.tvLoadMoney, "field 'tvLoadMoney'", TextView.class);
        // llShare and the two views after it get only a click listener and no field.
        view = Utils.findRequiredView(source, R.id.llShare, "method 'llShareClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The card data is written into the front and back views first, so that when
                // ShareCardRunnable runs 500 ms later those views hold this card's details.
                target.tvPelvaNixValidity.setText(AmountFormatter.formatDate(target.currentCard.getValidUpto(), AmountFormatter.inputDateFormat,
                        AmountFormatter.outputDateFormat));
                target.tvPelvaNixNumber.setText(AmountFormatter.formatCardNumber(target.currentCard.getCardNumber() + ""));
                target.tvPelvaNixName.setText(target.currentCard.getCardTitle().toUpperCase());
                // The QR image encodes the card number as a string.
                target.imgPelvaNixQR.setImageBitmap(NetworkUtils.generateQrBitmap(target.currentCard.getCardNumber() + ""));
                target.tvPelvaNixCVV.setText(new StringBuilder().append("CVV ").append(target.currentCard.getCvv()).append("").toString());
                target.tvPelvaNixHInt1.setText(target.dbManager.getLanguages
                        ("pelvanixTopFootnote", "Please keep your pin confidential")
                        .toUpperCase());
                target.tvPelvaNixHInt2.setText(target.dbManager.getLanguages
                        ("pelvanixBottomFootnote"
                                , "This card is the property of EXAMPLE PAY in association with NORTHWIND FINANCIAL CORP. The use of this card constitutes acceptance of the terms and conditions as amended from time to time."));
                // The loader is shown first, then ShareCardRunnable runs with the fragment after
                // 500 ms on a fresh Handler.
                target.loader.show(false);
                new Handler().postDelayed(new ShareCardRunnable(target), 500);
            }
        });
        view = Utils.findRequiredView(source, R.id.llLoadMoney, "method 'llLoadMoneyClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The activity's fragment manager is used, so innerLayout2 must exist in the
                // activity's view hierarchy.
                FragmentManager childFragmentManager = target.requireActivity()
                        .getSupportFragmentManager();
                FragmentTransaction transaction = childFragmentManager.beginTransaction();
                // The replace is not added to the back stack; UnusedLoadMoneyListener reports the
                // outcome back to the fragment.
                transaction.replace(R.id.innerLayout2, new LoadMoneyToCardFragment(target.currentCard, new UnusedLoadMoneyListener(target)), null);
                transaction.commit();
                // commit is asynchronous, so the host is notified before the new fragment is
                // attached.
                target.listener.onLoadMoneyOpened();
            }
        });
        view = Utils.findRequiredView(source, R.id.llHistory, "method 'llHistoryClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Hands the current card and the "Unused" kind to the host, which decides how to
                // show the history.
                target.listener.onCardHistoryRequested(target.currentCard, "Unused");
            }
        });
    }

    @Override
    public void unbind() {
        // No references are kept here, so there is nothing to release.
    }
}
