/*
 * Drives the Virtual Cards tab end to end under Robolectric with a paused main looper, so every
 * click is followed by AppTestSupport.advance or waitFor to let posted work and requests finish
 * before anything is asserted. Each test seeds its own customer, and often cards, straight into
 * BackendState, logs in through the app and moves through the screens by clicking real views. It
 * then checks both the widgets and the backend objects, whose balances, statuses and archive flags
 * change as the app's requests are served. The static HomeActivity flags apiCallInProgress and
 * isRequestInProgress are the shared signal that a request has ended, and the private helpers at
 * the end bundle the navigation steps the tests repeat.
 */
package com.zalmevel.mblnepal;

import static com.zalmevel.mblnepal.AppTestSupport.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.zalmevel.mblnepal.ui.home.HomeActivity;
import com.zalmevel.mblnepal.ui.home.bottomTabs.virtualCards.VirtualCardsHomeFragment;
import com.zalmevel.mblnepal.ui.home.bottomTabs.virtualCards.createCard.CreatePelvaNixFragment;
import com.zalmevel.mblnepal.ui.home.bottomTabs.virtualCards.intro.VirtualCardIntroFragment;
import com.zalmevel.mblnepal.ui.home.bottomTabs.virtualCards.createCard.ViewPelvaNixFragment;
import com.zalmevel.mblnepal.ui.home.bottomTabs.virtualCards.myCards.MyCardsFragment;
import com.zalmevel.mblnepal.ui.home.bottomTabs.virtualCards.myCards.details.PelvaNixDetailsFragment;
import com.zalmevel.mblnepal.ui.home.bottomTabs.virtualCards.myCards.details.PelvaNixTransactionsFragment;
import com.zalmevel.mblnepal.ui.home.bottomTabs.virtualCards.myCards.details.loadCard.LoadMoneyToCardFragment;
import com.zalmevel.mblnepal.ui.home.bottomTabs.virtualCards.myCards.tabs.InUsedCardsFragment;
import com.zalmevel.mblnepal.ui.home.bottomTabs.virtualCards.myCards.tabs.UnUsedCardsFragment;
import com.zalmevel.mblnepal.ui.home.bottomTabs.virtualCards.myCards.tabs.UsedCardsFragment;
import com.zalmevel.mblnepal.ui.home.bottomTabs.virtualCards.redeem.RedeemFragment;
import com.zalmevel.mblnepal.ui.home.common.VerifyOtpFragment;
import com.zalmevel.mblnepal.utils.LMTBottomSheet;
import com.zalmevel.mblnepal.utils.LMTBottomSheetList;
import com.zalmevel.mblnepal.utils.LMTPopup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import app.ui.util.AmountFormatter;
import backend.BackendState;

/**
 * C1-C9: the Virtual Cards tab of a customer (create, list by status, recall, archive, load, share,
 * details and transactions, redeem) against the stand-in, after a login through the app.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class CardsTest {

    // ---- C1 ----

    // At a phone's size the intro leaves the inner tabs and the close control their height, and
    // its card, which takes the flip's tap, and Create Now have theirs.
    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void c1_openVirtualCards() {
        // A customer with no cards yet, so the tab starts on the intro rather than on My Cards;
        // the next test checks the opposite case.
        String mobile = freshCustomer(5000);
        HomeActivity home = AppTestSupport.loginToHome(mobile);
        VirtualCardsHomeFragment cards = openCards(home);
        // On the tab's top level there is nothing to go back to, so the back arrow is hidden.
        assertEquals(View.GONE, cards.imgBack.getVisibility());
        VirtualCardIntroFragment intro = shown(home, VirtualCardIntroFragment.class);
        // A height above zero means the layout pass at the configured 360x740 dp size gave these
        // views room; a view squeezed out of the screen would report zero.
        assertTrue(cards.recyclerVirtualCardsTab.getHeight() > 0 && cards.getView().findViewById(R.id.imgClose).getHeight() > 0);
        assertTrue(AppTestSupport.visibleTexts(home).contains("Create Now"));
        assertTrue(intro.getView().findViewById(R.id.viewFlipper).getHeight() > 0 && intro.btnOk.getHeight() > 0);
        // Create Now on the intro replaces it with the create form.
        intro.btnOk.performClick();
        AppTestSupport.advance(500);
        shown(home, CreatePelvaNixFragment.class);

        // Child index 1 of the inner tab strip is My Cards; the Redeem tests use index 2.
        cards.recyclerVirtualCardsTab.getChildAt(1).findViewById(R.id.llTabItem).performClick();
        AppTestSupport.advance(500);
        shown(home, MyCardsFragment.class);
        // innerLayout is the container for the tab-level screens; the details and load screens
        // switch to innerLayout2, as later tests check.
        assertEquals(View.VISIBLE, cards.innerLayout.getVisibility());
    }


    /**
     * Once the first card is made, the tab opens on My Cards, listing it, rather than on the intro;
     * at a phone's size the swipe-up area that opens the card's menu has a height.
     */
    @Test
    @Config(qualifiers = "w360dp-h740dp-xxhdpi")
    public void c1_afterTheFirstCardTheTabOpensOnMyCards() {
        // The full create flow for the first card: quote for myself, Create, then the code the
        // backend recorded for this mobile.
        String mobile = freshCustomer(5000);
        HomeActivity home = AppTestSupport.loginToHome(mobile);
        CreatePelvaNixFragment create = openCreate(home);
        quote(home, create, "300", "First");
        create.fbCreateButton.performClick();
        AppTestSupport.advance(300);
        AppTestSupport.enterOtp(home, mobile);
        shown(home, ViewPelvaNixFragment.class);

        // Closing and reopening the tab makes it choose its starting screen again, now that a card
        // exists.
        home.closeCurrentTab(true);
        AppTestSupport.advance(1000);
        openCards(home);
        assertEquals(null, AppTestSupport.find(home, VirtualCardIntroFragment.class));
        UnUsedCardsFragment unusedTab = shown(home, UnUsedCardsFragment.class);
        // The card list arrives by request; currentCard is only set once the Unused list is bound,
        // and waiting for apiCallInProgress to clear means no request is still running.
        assertTrue(AppTestSupport.waitFor(() -> unusedTab.currentCard != null && !HomeActivity.apiCallInProgress));
        // Adding an empty string turns the card number into text so it can be compared with the
        // backend's number.
        assertEquals(cardsOf(mobile).get(0).number, unusedTab.currentCard.getCardNumber() + "");
        assertTrue(unusedTab.llSubMain.getHeight() > 0);
    }

    // ---- C2 ----

    @Test
    public void c2_createACardForMyselfWithTheOtp() {
        String mobile = freshCustomer(5000);
        HomeActivity home = AppTestSupport.loginToHome(mobile);
        CreatePelvaNixFragment create = openCreate(home);
        // quote picks "Create for me" and waits for the charge request, so the charges panel is
        // filled before the checks below.
        quote(home, create, "1200", "Groceries");
        assertEquals(View.VISIBLE, create.llCharges.getVisibility());
        // A 1200 card carries a 5.00 service charge, so the total is 1,205.00, shown with a
        // grouping comma and two decimals.
        assertEquals("NPR 5.00", create.tvServiceCharge.getText().toString());
        assertEquals("NPR 1,205.00", create.tvTotalAmount.getText().toString());
        create.fbCreateButton.performClick();
        AppTestSupport.advance(300);
        // enterOtp submits the code the backend sent to this mobile; the card exists only after
        // this step.
        AppTestSupport.enterOtp(home, mobile);

        BackendState.Card card = cardsOf(mobile).get(0);
        assertEquals("Groceries", card.title);
        assertEquals(1200, card.balance, 0.001);
        // A card whose whole value is still on it reports Unused; partly spent cards report In use
        // and empty ones Used, as C3 shows.
        assertEquals("Unused", card.status());
        // The wallet pays the amount plus the charge: 5000 - 1205 = 3795.
        assertEquals(5000 - 1205, state().user(mobile).balance, 0.001);
        ViewPelvaNixFragment view = shown(home, ViewPelvaNixFragment.class);
        // The number is shown in space-separated groups, so the spaces are stripped before
        // comparing.
        assertEquals(card.number, view.tvPelvaNixNumber.getText().toString().replaceAll(" ", ""));
    }

    @Test
    public void c2_aWrongOtpCreatesNoCard() {
        String mobile = freshCustomer(5000);
        HomeActivity home = AppTestSupport.loginToHome(mobile);
        CreatePelvaNixFragment create = openCreate(home);
        quote(home, create, "900", "Wrong code");
        create.fbCreateButton.performClick();
        AppTestSupport.advance(300);
        // Waits for both the OTP screen and the end of the request that sent the code; before that
        // the screen may not exist yet.
        assertTrue(AppTestSupport.waitFor(() -> AppTestSupport.find(home, VerifyOtpFragment.class) != null && !HomeActivity.apiCallInProgress));
        AppTestSupport.advance(500);
        VerifyOtpFragment otp = shown(home, VerifyOtpFragment.class);
        // The code the backend sent for this mobile, read so the test can type one that is certain
        // to differ.
        String sent = state().lastOtp(mobile);
        // If the sent code is all zeros the test types all ones, otherwise all zeros, so the entry
        // never matches.
        otp.edOtp.setText(sent.equals("000000") ? "111111" : "000000");
        otp.fbContinueButton.performClick();
        AppTestSupport.advance(300);
        // The verification answer is waited for but not asserted here; its effects are checked
        // below.
        AppTestSupport.waitFor(() -> !HomeActivity.apiCallInProgress);
        AppTestSupport.advance(300);

        // A refused code creates nothing and takes no money, and the OTP screen stays added so the
        // code can be typed again.
        assertTrue(cardsOf(mobile).isEmpty());
        assertEquals(5000, state().user(mobile).balance, 0.001);
        assertTrue(otp.isAdded());
        assertEquals(null, AppTestSupport.find(home, ViewPelvaNixFragment.class));
    }

    // At a phone's height: under the home's header, the default 470 dp screen leaves the new card's faces no room.
    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void c2_giftACardToAnotherMobile() {
        String mobile = freshCustomer(5000);
        // The friend is a registered customer with an empty wallet; the gift only needs their
        // mobile.
        String friend = freshCustomer(0);
        HomeActivity home = AppTestSupport.loginToHome(mobile);
        CreatePelvaNixFragment create = openCreate(home);
        // Amount and name are typed by hand rather than through quote, because this time the
        // second option of the sheet is chosen.
        create.edAmount.setText("750");
        create.edName.setText("Birthday");
        create.fbCreateButton.performClick();
        AppTestSupport.advance(500);
        LMTBottomSheetList who = shown(home, LMTBottomSheetList.class);
        // Position 1 in the sheet is the gift option; position 0, used by quote, creates the card
        // for oneself.
        who.recyclerView.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tvTitle).performClick();
        AppTestSupport.advance(300);
        // Choosing the gift option swaps the card details panel for the recipient's mobile field.
        assertEquals(View.VISIBLE, create.llMobile.getVisibility());
        assertEquals(View.GONE, create.llCardDetails.getVisibility());
        create.edMobile.setText(friend);
        // The first Create after the mobile is entered asks for the charge; only the second
        // Create, below, leads to the OTP.
        create.fbCreateButton.performClick();
        AppTestSupport.advance(300);
        AppTestSupport.waitFor(() -> !HomeActivity.apiCallInProgress);
        AppTestSupport.advance(300);
        // 750 plus the 5.00 charge gives 755.00.
        assertEquals("NPR 755.00", create.tvTotalAmount.getText().toString());
        create.fbCreateButton.performClick();
        AppTestSupport.advance(300);
        AppTestSupport.enterOtp(home, mobile);

        BackendState.Card card = cardsOf(mobile).get(0);
        assertEquals(friend, card.giftMobile);
        assertEquals(750, card.balance, 0.001);
        // The giver pays amount plus charge: 5000 - 755 = 4245.
        assertEquals(5000 - 755, state().user(mobile).balance, 0.001);
        // The last SMS the backend sent contains the new card's number.
        assertTrue(state().smsOutbox.get(state().smsOutbox.size() - 1).text.contains(card.number));
        ViewPelvaNixFragment view = shown(home, ViewPelvaNixFragment.class);
        assertEquals(card.number, view.tvPelvaNixNumber.getText().toString().replaceAll(" ", ""));

        // the new card's picture is shared with the friend, then back lists it under Unused
        AppTestSupport.registerFileProvider(home);
        view.getView().findViewById(R.id.llShareCard).performClick();
        AppTestSupport.advance(500);
        // Position 1 of the share sheet is Both Sides, as C7 checks, so two images are attached.
        shown(home, LMTBottomSheetList.class).recyclerView.findViewHolderForAdapterPosition(1).itemView
                .findViewById(R.id.tvTitle).performClick();
        AppTestSupport.advance(300);
        // getNextStartedActivity returns the share intent Robolectric recorded; Both Sides gives
        // two stream URIs.
        assertEquals(2, Shadows.shadowOf(home).getNextStartedActivity().getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());
        // The back face is written to cache/pelvanix/pelvanixBack.png; a non-empty file shows the
        // face was drawn, which needs the taller configured screen.
        assertTrue(new java.io.File(home.getCacheDir(), "pelvanix/pelvanixBack.png").length() > 0);
        VirtualCardsHomeFragment cards = shown(home, VirtualCardsHomeFragment.class);
        // Back from the new card's view returns to My Cards, where the gift card is listed under
        // Unused because its full balance is still on it.
        cards.imgBack.performClick();
        AppTestSupport.advance(700);
        UnUsedCardsFragment unusedTab = shown(home, UnUsedCardsFragment.class);
        assertTrue(AppTestSupport.waitFor(() -> unusedTab.currentCard != null && !HomeActivity.apiCallInProgress));
        assertEquals(card.number, unusedTab.currentCard.getCardNumber() + "");
    }

    /** Amounts over the holding limit and names under two letters ask nothing; the server refuses more than the wallet holds. */
    @Test
    public void c2_refusedAmountsAndNames() {
        String mobile = freshCustomer(3000);
        HomeActivity home = AppTestSupport.loginToHome(mobile);
        CreatePelvaNixFragment create = openCreate(home);
        // 100001 is one above the 100,000 per-transaction maximum, and the hint shows the limit as
        // soon as the text is set.
        create.edAmount.setText("100001");
        create.edName.setText("Big");
        assertEquals("Maximum amount per transaction = NPR 100,000.00", create.tvAmountHint.getText().toString());
        // With an amount over the limit, Create opens no sheet, so no request is made.
        create.fbCreateButton.performClick();
        AppTestSupport.advance(500);
        assertEquals(null, AppTestSupport.find(home, LMTBottomSheetList.class));

        create.edAmount.setText("500");
        // A one-letter name is also refused before any sheet opens.
        create.edName.setText("B");
        create.fbCreateButton.performClick();
        AppTestSupport.advance(500);
        assertEquals(null, AppTestSupport.find(home, LMTBottomSheetList.class));

        // 2999 alone fits in the 3000 wallet, but with the 5.00 charge seen in the other tests it
        // needs 3004, so the server refuses the quote.
        quote(home, create, "2999", "Too much");
        // On refusal the charges panel stays hidden and a popup carries the server's message.
        assertEquals(View.GONE, create.llCharges.getVisibility());
        assertTrue(AppTestSupport.visibleTexts(shown(home, LMTPopup.class).getDialog().getWindow().getDecorView())
                .contains("Insufficient balance in your wallet"));
        assertTrue(cardsOf(mobile).isEmpty());
        assertEquals(3000, state().user(mobile).balance, 0.001);
    }

    // ---- C3 ----

    @Test
    public void c3_myCardsByStatus() {
        String mobile = freshCustomer(5000);
        // Seeded as value then balance, with the last flag false only for the never-spent card:
        // 500 of 500 belongs under Unused, 300 of 800 and 85 of 100 under In use, and 0 of 200
        // under Used.
        BackendState.Card unused = state().addCard(mobile, "Fresh", 500, 500, false);
        BackendState.Card inUse = state().addCard(mobile, "Half", 800, 300, true);
        BackendState.Card inUse2 = state().addCard(mobile, "Part", 100, 85, true);
        BackendState.Card used = state().addCard(mobile, "Empty", 200, 0, true);
        HomeActivity home = AppTestSupport.loginToHome(mobile);
        VirtualCardsHomeFragment cards = openCards(home);
        MyCardsFragment mine = shown(home, MyCardsFragment.class);

        UnUsedCardsFragment unusedTab = shown(home, UnUsedCardsFragment.class);
        // cardsDetails is the Unused list response; waiting until it holds exactly one card shows
        // the list is filtered by status.
        assertTrue(AppTestSupport.waitFor(() -> unusedTab.cardsDetails != null && unusedTab.cardsDetails.getData().size() == 1));
        assertEquals(unused.number, unusedTab.currentCard.getCardNumber() + "");
        assertEquals("NPR 500.00", unusedTab.tvAvailableBalance.getText().toString());

        // Tab index 1 is In use; openStatus waits for that tab's list request.
        InUsedCardsFragment inUseTab = openStatus(home, mine, 1, InUsedCardsFragment.class);
        assertTrue(AppTestSupport.waitFor(() -> inUseTab.cardsPojo != null && inUseTab.cardsPojo.getData().size() == 2
                && !HomeActivity.apiCallInProgress));
        // The selected card starts at the first entry of the In use list.
        assertEquals(inUse.number, inUseTab.selectedCard.getCardNumber() + "");
        assertEquals("NPR 300.00", inUseTab.tvAvailableBalance.getText().toString());
        AppTestSupport.advance(300);
        // Paging the ViewPager to its second page moves selectedCard and the balance text to the
        // 85 card once the page change is processed.
        inUseTab.viewPager.setCurrentItem(1);
        AppTestSupport.advance(500);
        assertEquals(inUse2.number, inUseTab.selectedCard.getCardNumber() + "");
        assertEquals("NPR 85.00", inUseTab.tvAvailableBalance.getText().toString());

        UsedCardsFragment usedTab = openStatus(home, mine, 2, UsedCardsFragment.class);
        assertTrue(AppTestSupport.waitFor(() -> usedTab.cardsDetails != null && usedTab.cardsDetails.getData().size() == 1));
        assertEquals(used.number, usedTab.selectedCard.getCardNumber() + "");
        // All four cards still exist in the backend; listing by status changes none of them.
        assertEquals(4, cardsOf(mobile).size());
    }




    /** Paging through the Unused cards shows each card's face and balance and makes it the selected card. */
    @Test
    public void c3_pagingThroughTheUnusedCards() {
        String mobile = freshCustomer(5000);
        BackendState.Card first = state().addCard(mobile, "First", 500, 500, false);
        BackendState.Card second = state().addCard(mobile, "Second", 250, 250, false);
        HomeActivity home = AppTestSupport.loginToHome(mobile);
        openCards(home);
        UnUsedCardsFragment unusedTab = shown(home, UnUsedCardsFragment.class);
        assertTrue(AppTestSupport.waitFor(() -> unusedTab.cardsDetails != null && unusedTab.cardsDetails.getData().size() == 2
                && !HomeActivity.apiCallInProgress));
        AppTestSupport.advance(300);
        unusedTab.viewPager.setCurrentItem(1);
        AppTestSupport.advance(500);

        // Which backend card sits on page 1 depends on the server's ordering, so the expected card
        // is chosen by its number rather than assumed.
        BackendState.Card shownCard = (unusedTab.currentCard.getCardNumber() + "").equals(first.number) ? first : second;
        // The page change updates currentCard, currentPosition, the balance text and
        // HomeActivity.selectedCardNumber together.
        assertEquals(unusedTab.cardsDetails.getData().get(1).getCardNumber(), unusedTab.currentCard.getCardNumber());
        assertEquals(1, unusedTab.currentPosition);
        // For the 250 card this reads NPR 250.00.
        assertEquals("NPR " + AmountFormatter.format(shownCard.balance), unusedTab.tvAvailableBalance.getText().toString());
        assertEquals(shownCard.number, HomeActivity.selectedCardNumber);
        // The card face inside the pager shows the number in the grouped form AmountFormatter
        // produces.
        assertTrue(AppTestSupport.visibleTexts(unusedTab.viewPager).contains(AmountFormatter.formatCardNumber(shownCard.number)));
    }

    // ---- C4 ----

    @Test
    public void c4_recallACardReturnsItsBalance() {
        String mobile = freshCustomer(5000);
        // An unused 700 card, so the Unused tab offers Recall.
        BackendState.Card card = state().addCard(mobile, "Gift", 700, 700, false);
        HomeActivity home = AppTestSupport.loginToHome(mobile);
        openCards(home);
        UnUsedCardsFragment unusedTab = shown(home, UnUsedCardsFragment.class);
        assertTrue(AppTestSupport.waitFor(() -> unusedTab.currentCard != null && !HomeActivity.apiCallInProgress));
        AppTestSupport.advance(300);
        assertEquals(View.VISIBLE, unusedTab.llRecall.getVisibility());
        unusedTab.llRecall.performClick();
        // confirmSheet taps OK on the confirmation sheet and waits for the recall request.
        confirmSheet(home);

        // Recall moves the whole 700 back: the card drops to 0 and reports Used, and the wallet
        // rises to 5000 + 700 = 5700.
        assertEquals(0, card.balance, 0.001);
        assertEquals("Used", card.status());
        assertEquals(5000 + 700, state().user(mobile).balance, 0.001);
        // With its balance gone the card stays on the Unused tab but offers Archive instead of
        // Recall; the C5 test archives it from this state.
        assertEquals(View.GONE, unusedTab.llRecall.getVisibility());
        assertEquals(View.VISIBLE, unusedTab.llArchive.getVisibility());
        // The tab's own copy of the card is refreshed to a zero balance as well.
        assertEquals(0, unusedTab.currentCard.getCurrentBalance(), 0.001);
        assertTrue(AppTestSupport.visibleTexts(shown(home, LMTPopup.class).getDialog().getWindow().getDecorView())
                .contains("You have successfully recalled your PelvaNix."));
    }

    /** The In use tab's Recall takes the card's balance back and the card out of the tab. */
    @Test
    public void c4_recallFromTheInUseTab() {
        String mobile = freshCustomer(5000);
        BackendState.Card card = state().addCard(mobile, "Half", 800, 300, true);
        HomeActivity home = AppTestSupport.loginToHome(mobile);
        openCards(home);
        InUsedCardsFragment inUse = openStatus(home, shown(home, MyCardsFragment.class), 1, InUsedCardsFragment.class);
        assertTrue(AppTestSupport.waitFor(() -> inUse.selectedCard != null && !HomeActivity.apiCallInProgress));
        // On the In use tab the Recall control is the tvRecall view rather than the llRecall row.
        inUse.tvRecall.performClick();
        confirmSheet(home);

        assertEquals(0, card.balance, 0.001);
        assertEquals("Used", card.status());
        // Only the remaining 300 of the 800 card comes back: 5000 + 300 = 5300.
        assertEquals(5000 + 300, state().user(mobile).balance, 0.001);
        // The list is refreshed after the recall, and an empty list shows the no-cards panel.
        assertEquals(0, inUse.cardsPojo.getData().size());
        assertEquals(View.VISIBLE, inUse.clNoCards.getVisibility());
    }

    /** The card details of an In use card recall it: its balance goes back to the wallet and it leaves the list. */
    @Test
    public void c4_recallFromTheCardDetails() {
        String mobile = freshCustomer(5000);
        BackendState.Card card = state().addCard(mobile, "Half", 800, 300, true);
        HomeActivity home = AppTestSupport.loginToHome(mobile);
        openCards(home);
        InUsedCardsFragment inUse = openStatus(home, shown(home, MyCardsFragment.class), 1, InUsedCardsFragment.class);
        assertTrue(AppTestSupport.waitFor(() -> inUse.selectedCard != null));
        // Details opens PelvaNixDetailsFragment for the selected In use card.
        inUse.tvDetails.performClick();
        AppTestSupport.advance(700);
        PelvaNixDetailsFragment details = shown(home, PelvaNixDetailsFragment.class);
        details.llRecall.performClick();
        confirmSheet(home);
        // Dismisses the recall's success popup before the list is checked.
        shown(home, LMTPopup.class).btnOk.performClick();
        AppTestSupport.advance(500);

        assertEquals(0, card.balance, 0.001);
        assertEquals(5000 + 300, state().user(mobile).balance, 0.001);
        // The In use list the details were opened from no longer holds the recalled card.
        assertEquals(0, inUse.cardsPojo.getData().size());
    }

    /** The Unused tab's history opens the card's details as an Unused card. */
    @Test
    public void c8_unusedCardHistory() {
        String mobile = freshCustomer(5000);
        BackendState.Card card = state().addCard(mobile, "Fresh", 500, 500, false);
        HomeActivity home = AppTestSupport.loginToHome(mobile);
        VirtualCardsHomeFragment cards = openCards(home);
        UnUsedCardsFragment unusedTab = shown(home, UnUsedCardsFragment.class);
        assertTrue(AppTestSupport.waitFor(() -> unusedTab.currentCard != null && !HomeActivity.apiCallInProgress));
        AppTestSupport.advance(300);
        // History on an Unused card opens the same details screen as Details on an In use card,
        // with the card's status recorded on the tab fragment.
        unusedTab.getView().findViewById(R.id.llHistory).performClick();
        AppTestSupport.advance(700);
        AppTestSupport.waitFor(() -> !HomeActivity.apiCallInProgress);
        // The extra 2000 ms lets the details and transactions requests finish and render.
        AppTestSupport.advance(2000);
        assertEquals("Unused", cards.selectedCardStatus);
        PelvaNixDetailsFragment details = shown(home, PelvaNixDetailsFragment.class);
        // Recall is offered on the details because the card still holds its balance.
        assertEquals(View.VISIBLE, details.llRecall.getVisibility());
        PelvaNixTransactionsFragment txns = shown(home, PelvaNixTransactionsFragment.class);
        // A seeded card with no added transactions still lists one; the paged test below relies on
        // the same entry, 34 added plus 1 making 35.
        assertTrue(AppTestSupport.waitFor(() -> txns.transactions.size() == 1));
        // Back from the details leaves innerLayout2 and shows innerLayout again.
        cards.imgBack.performClick();
        AppTestSupport.advance(500);
        assertEquals(View.VISIBLE, cards.innerLayout.getVisibility());
        assertEquals(View.GONE, cards.innerLayout2.getVisibility());
    }

    /** A recalled card offers Archive on the Unused tab; archiving the last card shows the intro again. */
    @Test
    public void c5_archiveARecalledCard() {
        String mobile = freshCustomer(5000);
        BackendState.Card card = state().addCard(mobile, "Gift", 700, 700, false);
        HomeActivity home = AppTestSupport.loginToHome(mobile);
        openCards(home);
        UnUsedCardsFragment unusedTab = shown(home, UnUsedCardsFragment.class);
        assertTrue(AppTestSupport.waitFor(() -> unusedTab.currentCard != null && !HomeActivity.apiCallInProgress));
        AppTestSupport.advance(300);
        unusedTab.llRecall.performClick();
        confirmSheet(home);
        // Dismisses the recall's success popup before Archive is tapped.
        shown(home, LMTPopup.class).btnOk.performClick();
        AppTestSupport.advance(300);
        unusedTab.llArchive.performClick();
        confirmSheet(home);

        // Archiving moves no money: the wallet stays at the 5700 the recall left.
        assertTrue(card.archived);
        assertEquals(5000 + 700, state().user(mobile).balance, 0.001);
        // With the only card archived the Unused list is empty, and the tab falls back to the
        // intro.
        assertEquals(0, unusedTab.cardsDetails.getData().size());
        shown(home, VirtualCardIntroFragment.class);
    }

    /** The details of a Used card offer Archive, which takes it out of the list. */
    @Test
    public void c5_archiveFromTheCardDetails() {
        String mobile = freshCustomer(5000);
        // Value 400 with a zero balance, so the card is listed under Used.
        BackendState.Card card = state().addCard(mobile, "Spent", 400, 0, true);
        HomeActivity home = AppTestSupport.loginToHome(mobile);
        openCards(home);
        UsedCardsFragment usedTab = openStatus(home, shown(home, MyCardsFragment.class), 2, UsedCardsFragment.class);
        assertTrue(AppTestSupport.waitFor(() -> usedTab.selectedCard != null && !HomeActivity.apiCallInProgress));
        // The Used tab's Details is looked up by id because the fragment exposes no field for it.
        usedTab.getView().findViewById(R.id.tvDetails).performClick();
        AppTestSupport.advance(700);
        PelvaNixDetailsFragment details = shown(home, PelvaNixDetailsFragment.class);
        // The details of a Used card offer Archive.
        assertEquals(View.VISIBLE, details.llArchive.getVisibility());
        details.llArchive.performClick();
        confirmSheet(home);
        shown(home, LMTPopup.class).btnOk.performClick();
        AppTestSupport.advance(500);

        assertTrue(card.archived);
        // The Used list the details were opened from no longer holds the archived card.
        assertEquals(0, usedTab.cardsDetails.getData().size());
    }

    /** Shares the card face of the card details. */
    @Test
    public void c7_shareFromTheCardDetails() {
        String mobile = freshCustomer(5000);
        BackendState.Card card = state().addCard(mobile, "Half", 800, 300, true);
        HomeActivity home = AppTestSupport.loginToHome(mobile);
        openCards(home);
        InUsedCardsFragment inUse = openStatus(home, shown(home, MyCardsFragment.class), 1, InUsedCardsFragment.class);
        assertTrue(AppTestSupport.waitFor(() -> inUse.selectedCard != null));
        inUse.tvDetails.performClick();
        AppTestSupport.advance(700);
        AppTestSupport.registerFileProvider(home);
        PelvaNixDetailsFragment details = shown(home, PelvaNixDetailsFragment.class);
        // The details screen's share row has its own id, llSharePelvanix.
        details.getView().findViewById(R.id.llSharePelvanix).performClick();
        AppTestSupport.advance(800);
        LMTBottomSheetList sides = shown(home, LMTBottomSheetList.class);
        // Position 0 is Front Side Only, so one image is attached and only pelvanix.png is
        // checked.
        sides.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvTitle).performClick();
        AppTestSupport.advance(300);
        Intent share = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.getAction());
        assertEquals(1, share.getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());
        assertTrue(new java.io.File(home.getCacheDir(), "pelvanix/pelvanix.png").length() > 0);
    }

    // ---- C5 ----

    @Test
    public void c5_archiveAUsedCard() {
        String mobile = freshCustomer(5000);
        BackendState.Card card = state().addCard(mobile, "Spent", 400, 0, true);
        HomeActivity home = AppTestSupport.loginToHome(mobile);
        openCards(home);
        UsedCardsFragment usedTab = openStatus(home, shown(home, MyCardsFragment.class), 2, UsedCardsFragment.class);
        assertTrue(AppTestSupport.waitFor(() -> usedTab.selectedCard != null && !HomeActivity.apiCallInProgress));
        // The Used tab's own Archive control, without opening the details.
        usedTab.tvArchive.performClick();
        confirmSheet(home);

        assertTrue(card.archived);
        // Archiving a spent card leaves the wallet at its seeded 5000.
        assertEquals(5000, state().user(mobile).balance, 0.001);
        assertEquals(0, usedTab.cardsDetails.getData().size());
        // An empty Used list shows the no-cards panel.
        assertEquals(View.VISIBLE, usedTab.clNoCards.getVisibility());
    }

    // ---- C6 ----

    @Test
    public void c6_loadMoneyOntoACardWithTheOtp() {
        String mobile = freshCustomer(5000);
        BackendState.Card card = state().addCard(mobile, "Fresh", 500, 500, false);
        HomeActivity home = AppTestSupport.loginToHome(mobile);
        VirtualCardsHomeFragment cards = openCards(home);
        UnUsedCardsFragment unusedTab = shown(home, UnUsedCardsFragment.class);
        assertTrue(AppTestSupport.waitFor(() -> unusedTab.currentCard != null && !HomeActivity.apiCallInProgress));
        AppTestSupport.advance(300);
        // Load Money switches the tab to innerLayout2 for the load form.
        unusedTab.getView().findViewById(R.id.llLoadMoney).performClick();
        AppTestSupport.advance(500);
        assertEquals(View.VISIBLE, cards.innerLayout2.getVisibility());
        LoadMoneyToCardFragment load = shown(home, LoadMoneyToCardFragment.class);
        // The load form shows the target card's number in the same grouped form as the card faces.
        assertEquals(AmountFormatter.formatCardNumber(card.number), load.tvCardNumber.getText().toString());

        load.edAmount.setText("300");
        load.fbLoadButton.performClick();
        AppTestSupport.advance(300);
        // Loading, like creating, only takes effect after the OTP sent to this mobile is entered.
        AppTestSupport.enterOtp(home, mobile);

        // Loading 300 onto the 500 card raises both its balance and its value to 800.
        assertEquals(800, card.balance, 0.001);
        assertEquals(800, card.value, 0.001);
        // The wallet pays the load plus the 5 charge: 5000 - 300 - 5 = 4695.
        assertEquals(5000 - 300 - 5, state().user(mobile).balance, 0.001);
        assertEquals("NPR 800.00", unusedTab.tvAvailableBalance.getText().toString());
        // After the load the tab returns to innerLayout, and the Unused tab's balance text reads
        // the new 800.
        assertEquals(View.VISIBLE, cards.innerLayout.getVisibility());
    }


    /** An amount over the wallet holding limit is named with the limit and loads nothing. */
    @Test
    public void c6_anAmountOverTheHoldingLimitLoadsNothing() {
        String mobile = freshCustomer(5000);
        BackendState.Card card = state().addCard(mobile, "Fresh", 500, 500, false);
        HomeActivity home = AppTestSupport.loginToHome(mobile);
        openCards(home);
        UnUsedCardsFragment unusedTab = shown(home, UnUsedCardsFragment.class);
        assertTrue(AppTestSupport.waitFor(() -> unusedTab.currentCard != null && !HomeActivity.apiCallInProgress));
        AppTestSupport.advance(300);
        unusedTab.getView().findViewById(R.id.llLoadMoney).performClick();
        AppTestSupport.advance(500);
        LoadMoneyToCardFragment load = shown(home, LoadMoneyToCardFragment.class);
        // The SMS count before the tap lets the test prove afterwards that no code was sent.
        int sent = state().smsOutbox.size();
        load.edAmount.setText("100001");
        // 100001 is one above the limit, and the hint names it as soon as the text is set.
        assertEquals("Maximum amount per transaction = NPR 100,000.00", load.tvAmountHint.getText().toString());
        load.fbLoadButton.performClick();
        AppTestSupport.advance(500);

        // Nothing was asked of the server: no OTP screen, no new SMS, and neither the card nor the
        // wallet changed.
        assertEquals(null, AppTestSupport.find(home, VerifyOtpFragment.class));
        assertEquals(sent, state().smsOutbox.size());
        assertEquals(500, card.balance, 0.001);
        assertEquals(5000, state().user(mobile).balance, 0.001);
    }

    // ---- C7 ----

    @Test
    public void c7_shareBothSidesOfACard() {
        String mobile = freshCustomer(5000);
        BackendState.Card card = state().addCard(mobile, "Present", 250, 250, false);
        HomeActivity home = AppTestSupport.loginToHome(mobile);
        openCards(home);
        UnUsedCardsFragment unusedTab = shown(home, UnUsedCardsFragment.class);
        assertTrue(AppTestSupport.waitFor(() -> unusedTab.currentCard != null && !HomeActivity.apiCallInProgress));
        AppTestSupport.advance(300);
        AppTestSupport.registerFileProvider(home);
        unusedTab.getView().findViewById(R.id.llShare).performClick();
        AppTestSupport.advance(800);
        // After Share is tapped the card face's CVV view shows the backend's cvv after the word
        // CVV.
        assertEquals("CVV " + card.cvv, unusedTab.tvPelvaNixCVV.getText().toString());
        LMTBottomSheetList sides = shown(home, LMTBottomSheetList.class);
        // The sheet lists its two choices in this order, so position 1 below is Both Sides.
        assertEquals("[Front Side Only, Both Sides]", sides.items.toString());
        sides.recyclerView.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tvTitle).performClick();
        AppTestSupport.advance(300);

        // Both Sides sends one ACTION_SEND_MULTIPLE intent of PNG type with two streams, the front
        // and back files in the cache's pelvanix folder.
        Intent share = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.getAction());
        assertEquals("image/png", share.getType());
        assertEquals(2, share.getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());
        assertTrue(new java.io.File(home.getCacheDir(), "pelvanix/pelvanix.png").length() > 0);
        assertTrue(new java.io.File(home.getCacheDir(), "pelvanix/pelvanixBack.png").length() > 0);
    }

    /** The details screen's own Load Money (the card face above the transactions) tops up the card it shows. */
    @Test
    public void c6_loadMoneyFromTheCardDetails() {
        String mobile = freshCustomer(5000);
        BackendState.Card card = state().addCard(mobile, "Half", 800, 300, true);
        HomeActivity home = AppTestSupport.loginToHome(mobile);
        VirtualCardsHomeFragment cards = openCards(home);
        InUsedCardsFragment inUse = openStatus(home, shown(home, MyCardsFragment.class), 1, InUsedCardsFragment.class);
        assertTrue(AppTestSupport.waitFor(() -> inUse.selectedCard != null));
        inUse.tvDetails.performClick();
        AppTestSupport.advance(700);
        PelvaNixDetailsFragment details = shown(home, PelvaNixDetailsFragment.class);
        details.getView().findViewById(R.id.llLoadMoney).performClick();
        AppTestSupport.advance(500);
        // backTarget records where back leads; opening the load form from the details points it
        // back at the details.
        assertEquals("backToMyCardsDetails", cards.backTarget);
        LoadMoneyToCardFragment load = shown(home, LoadMoneyToCardFragment.class);
        load.edAmount.setText("200");
        load.fbLoadButton.performClick();
        AppTestSupport.advance(300);
        AppTestSupport.enterOtp(home, mobile);

        // The In use card goes from 300 to 500, and the wallet pays 200 plus the 5 charge: 5000 -
        // 205 = 4795.
        assertEquals(500, card.balance, 0.001);
        assertEquals(5000 - 200 - 5, state().user(mobile).balance, 0.001);
        // After the load the back target is reset to the My Cards screen.
        assertEquals("backToMyCardsInstance", cards.backTarget);
        // Both the details screen and the In use tab beneath it show the new 500 balance.
        assertEquals("NPR 500.00", shown(home, PelvaNixDetailsFragment.class).tvAvailableBalance.getText().toString());
        assertEquals("NPR 500.00", inUse.tvAvailableBalance.getText().toString());
    }

    // ---- C8 ----

    @Test
    public void c8_cardDetailsAndTransactionsPaged() {
        String mobile = freshCustomer(5000);
        BackendState.Card card = state().addCard(mobile, "Travel", 900, 650, true);
        // 34 added transactions plus the one the card already lists make 35, more than the first
        // page of 30 holds.
        for (int i = 1; i <= 34; i++) {
            state().addCardTxn(card, "Paid to Shop " + i, 5, false);
        }
        HomeActivity home = AppTestSupport.loginToHome(mobile);
        VirtualCardsHomeFragment cards = openCards(home);
        InUsedCardsFragment inUse = openStatus(home, shown(home, MyCardsFragment.class), 1, InUsedCardsFragment.class);
        assertTrue(AppTestSupport.waitFor(() -> inUse.selectedCard != null));
        inUse.tvDetails.performClick();
        AppTestSupport.advance(700);
        // The extra 2000 ms lets the details and the first page of transactions render.
        AppTestSupport.waitFor(() -> !HomeActivity.apiCallInProgress);
        AppTestSupport.advance(2000);

        assertEquals(View.VISIBLE, cards.innerLayout2.getVisibility());
        // The details were opened from the In use tab, so the recorded status is Inuse.
        assertEquals("Inuse", cards.selectedCardStatus);
        PelvaNixDetailsFragment details = shown(home, PelvaNixDetailsFragment.class);
        // Value and balance are shown apart: 900 loaded in all, 650 still available.
        assertEquals("NPR 900.00", details.tvPelvanixValue.getText().toString());
        assertEquals("NPR 650.00", details.tvAvailableBalance.getText().toString());
        assertEquals(View.VISIBLE, details.llRecall.getVisibility());

        PelvaNixTransactionsFragment txns = shown(home, PelvaNixTransactionsFragment.class);
        // The first page holds 30 entries, and the hint reports them against the total of 35.
        assertTrue(AppTestSupport.waitFor(() -> txns.transactions.size() == 30));
        assertTrue(AppTestSupport.waitFor(() -> txns.tvTotalNumberHint.getText().toString().equals("Showing transactions 30 of 35")));
        AppTestSupport.advance(1500);
        // Scrolling to the last loaded row and 50 pixels further reaches the end of the list,
        // which asks for the next page.
        txns.recyclerView.scrollToPosition(29);
        txns.recyclerView.scrollBy(0, 50);
        AppTestSupport.advance(300);
        // Page 2 brings the remaining 5: 30 + 5 = 35.
        assertTrue(AppTestSupport.waitFor(() -> txns.transactions.size() == 35));
        assertTrue(AppTestSupport.waitFor(() -> txns.tvTotalNumberHint.getText().toString().equals("Showing transactions 35 of 35")));
        // pageNumber is 2 after the second load, and lastPage records that no page remains.
        assertEquals(2, txns.pageNumber);
        assertTrue(txns.lastPage);
    }


    // ---- C9 ----

    @Test
    public void c9_redeemAGiftedCardIntoTheWallet() {
        String giver = freshCustomer(5000);
        String mobile = freshCustomer(1000);
        // The card belongs to the giver but names this customer as its gift recipient, so this
        // customer can redeem it.
        BackendState.Card card = state().addCard(giver, "For you", 600, 450, true);
        card.giftMobile = mobile;
        HomeActivity home = AppTestSupport.loginToHome(mobile);
        VirtualCardsHomeFragment cards = openCards(home);
        // Inner tab index 2 is Redeem.
        cards.recyclerVirtualCardsTab.getChildAt(2).findViewById(R.id.llTabItem).performClick();
        AppTestSupport.advance(500);
        RedeemFragment redeem = shown(home, RedeemFragment.class);
        redeem.edPelvanixNumber.setText(card.number);
        // The field formats the typed digits into groups as soon as the text is set.
        assertEquals(AmountFormatter.formatCardNumber(card.number), redeem.edPelvanixNumber.getText().toString());
        redeem.fbRedeemButton.performClick();
        AppTestSupport.advance(300);
        AppTestSupport.enterOtp(home, mobile);

        // Redeem moves the card's 450 balance into the recipient's wallet, 1000 + 450 = 1450, and
        // leaves the card at 0 and Used.
        assertEquals(0, card.balance, 0.001);
        assertEquals("Used", card.status());
        assertEquals(1000 + 450, state().user(mobile).balance, 0.001);
        // The giver's wallet stays at its seeded 5000.
        assertEquals(5000, state().user(giver).balance, 0.001);
        // After a successful redeem the inner tab strip is hidden.
        assertEquals(View.GONE, cards.recyclerVirtualCardsTab.getVisibility());
        assertTrue(AppTestSupport.visibleTexts(shown(home, LMTPopup.class).getDialog().getWindow().getDecorView())
                .contains("You have successfully redeemed a PelvaNix."));
    }

    /** A redeem whose screen a rotation closed while it ran only ends the home's progress. */
    @Test
    public void c9_aRedeemAnsweredAfterItsScreenClosedEndsTheProgress() {
        String giver = freshCustomer(5000);
        String mobile = freshCustomer(1000);
        BackendState.Card card = state().addCard(giver, "Turned", 200, 200, true);
        card.giftMobile = mobile;
        HomeActivity home = AppTestSupport.loginToHome(mobile);
        VirtualCardsHomeFragment cards = openCards(home);
        cards.recyclerVirtualCardsTab.getChildAt(2).findViewById(R.id.llTabItem).performClick();
        AppTestSupport.advance(500);
        RedeemFragment redeem = shown(home, RedeemFragment.class);
        // Waits for the tab's own requests to finish before the redeem is tapped.
        AppTestSupport.waitFor(() -> !HomeActivity.apiCallInProgress);
        redeem.edPelvanixNumber.setText(card.number);
        redeem.fbRedeemButton.performClick();
        // The click sets the shared flag at once, before any looper advance, so the request is
        // still running when the activity closes.
        assertTrue(HomeActivity.apiCallInProgress);
        // Closing the activity takes the redeem screen down while its request is still running.
        AppTestSupport.close(home);
        // The answer that arrives afterwards still clears the shared flag.
        assertTrue(AppTestSupport.waitFor(() -> !HomeActivity.apiCallInProgress));
    }

    /** A number short of 16 digits asks nothing; an unknown one is refused with the server's message. */
    @Test
    public void c9_shortOrUnknownNumbersRedeemNothing() {
        String mobile = freshCustomer(1000);
        HomeActivity home = AppTestSupport.loginToHome(mobile);
        VirtualCardsHomeFragment cards = openCards(home);
        cards.recyclerVirtualCardsTab.getChildAt(2).findViewById(R.id.llTabItem).performClick();
        AppTestSupport.advance(500);
        RedeemFragment redeem = shown(home, RedeemFragment.class);
        int sent = state().smsOutbox.size();
        // 15 digits, one short of 16: Redeem makes no request, so no popup appears.
        redeem.edPelvanixNumber.setText("123456789012345");
        redeem.fbRedeemButton.performClick();
        AppTestSupport.advance(500);
        assertEquals(null, AppTestSupport.find(home, LMTPopup.class));

        // A 16-digit number that starts with 1 and takes its other 15 digits from the clock, so it
        // matches no seeded card.
        String unknown = "1" + String.format("%015d", System.nanoTime() % 1000000000000000L);
        redeem.edPelvanixNumber.setText(unknown);
        redeem.fbRedeemButton.performClick();
        AppTestSupport.advance(300);
        AppTestSupport.waitFor(() -> !HomeActivity.apiCallInProgress);
        AppTestSupport.advance(500);
        // The server's refusal comes back in a popup, and no OTP is asked for or sent.
        assertTrue(AppTestSupport.visibleTexts(shown(home, LMTPopup.class).getDialog().getWindow().getDecorView())
                .contains("Invalid PelvaNix"));
        assertEquals(null, AppTestSupport.find(home, VerifyOtpFragment.class));
        assertEquals(sent, state().smsOutbox.size());
        assertEquals(1000, state().user(mobile).balance, 0.001);
    }

    /** The card's QR picture picked from the gallery redeems it as the typed number does. */
    @Test
    public void c9_redeemFromAQrPictureInTheGallery() throws Exception {
        String giver = freshCustomer(5000);
        String mobile = freshCustomer(1000);
        BackendState.Card card = state().addCard(giver, "Pictured", 300, 300, false);
        card.giftMobile = mobile;
        HomeActivity home = AppTestSupport.loginToHome(mobile);
        // grantDexterPermissions is called before the tab is opened and again after Gallery is
        // tapped, the second time naming CAMERA and WRITE_EXTERNAL_STORAGE.
        AppTestSupport.grantDexterPermissions(home);
        VirtualCardsHomeFragment cards = openCards(home);
        cards.recyclerVirtualCardsTab.getChildAt(2).findViewById(R.id.llTabItem).performClick();
        AppTestSupport.advance(500);
        RedeemFragment redeem = shown(home, RedeemFragment.class);
        redeem.getView().findViewById(R.id.llGallery).performClick();
        AppTestSupport.advance(300);
        AppTestSupport.grantDexterPermissions(home, android.Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Finds the ACTION_PICK intent the Gallery tap started for a result, so a picked image can
        // be returned to it.
        Intent pick = startedForResult(home, Intent.ACTION_PICK);
        java.io.File image = new java.io.File(home.getCacheDir(), "card_qr.png");
        // Encodes the card number as a 300 by 300 QR matrix with ZXing.
        com.google.zxing.common.BitMatrix qr = new com.google.zxing.qrcode.QRCodeWriter().encode(card.number,
                com.google.zxing.BarcodeFormat.QR_CODE, 300, 300);
        java.awt.image.BufferedImage png = new java.awt.image.BufferedImage(300, 300, java.awt.image.BufferedImage.TYPE_INT_RGB);
        // Each matrix point becomes one pixel, black where set and white elsewhere.
        for (int x = 0; x < 300; x++) {
            for (int y = 0; y < 300; y++) {
                png.setRGB(x, y, qr.get(x, y) ? 0x000000 : 0xffffff);
            }
        }
        // Writes the picture as a PNG in the cache, where the app can read it from a file URI.
        javax.imageio.ImageIO.write(png, "png", image);
        // the redeem is dropped while another request runs
        AppTestSupport.waitFor(() -> !HomeActivity.apiCallInProgress);
        // Returns the picture's file URI as the pick result; the app reads the QR from it and
        // starts the redeem, which leads to the OTP.
        Shadows.shadowOf(home).receiveResult(pick, android.app.Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(image)));
        AppTestSupport.enterOtp(home, mobile);

        // The whole 300 balance moves to the recipient: 1000 + 300 = 1300.
        assertEquals(0, card.balance, 0.001);
        assertEquals(1000 + 300, state().user(mobile).balance, 0.001);
    }

    // ---- helpers ----

    private static BackendState state() {
        // The backend state the tests seed and read directly, and that the app's requests change.
        return AppTestSupport.backend().state();
    }

    /** A new verified customer with this wallet balance and no cards; returns the mobile. */
    private static String freshCustomer(double balance) {
        // Builds a 10-digit mobile from 98 and the last 8 digits of nanoTime, so successive calls
        // give different customers; for example, a nanoTime ending in 12345678 gives 9812345678.
        String mobile = "98" + String.format("%08d", System.nanoTime() % 100000000L);
        state().addCustomer(mobile, "Card Tester", balance);
        return mobile;
    }

    private static VirtualCardsHomeFragment openCards(HomeActivity home) {
        // Waits for any running request before tapping, so the tap lands on a settled screen.
        AppTestSupport.waitFor(() -> !HomeActivity.apiCallInProgress);
        // Bottom tab index 2 is Virtual Cards.
        home.recyclerBottomTab.getChildAt(2).findViewById(R.id.llTabItem).performClick();
        AppTestSupport.advance(700);
        // Waits again for the requests the tab makes on opening before handing it back.
        AppTestSupport.waitFor(() -> !HomeActivity.apiCallInProgress);
        AppTestSupport.advance(300);
        return shown(home, VirtualCardsHomeFragment.class);
    }

    /**
     * Keeps the backend cards whose owner is the very object user(mobile) returns, compared with
     * ==, in the backend's order; archived cards are kept too.
     */
    private static java.util.List<BackendState.Card> cardsOf(String mobile) {
        java.util.List<BackendState.Card> list = new java.util.ArrayList<>();
        for (BackendState.Card c : state().cards) {
            if (c.owner == state().user(mobile)) {
                list.add(c);
            }
        }
        return list;
    }

    /** Taps the status tab of My Cards (0 Unused, 1 In Use, 2 Used) and returns the list it shows. */
    private static <T> T openStatus(HomeActivity home, MyCardsFragment mine, int tab, Class<T> type) {
        // Tapping the tab makes it load its own list, so the helper waits for that request before
        // returning.
        mine.tabLayout.getTabAt(tab).performClick();
        AppTestSupport.advance(700);
        AppTestSupport.waitFor(() -> !HomeActivity.apiCallInProgress);
        AppTestSupport.advance(300);
        return shown(home, type);
    }

    /** From the intro's Create Now: the create card form. */
    private static CreatePelvaNixFragment openCreate(HomeActivity home) {
        // Assumes the customer has no cards yet, since only then does the tab open on the intro.
        openCards(home);
        shown(home, VirtualCardIntroFragment.class).btnOk.performClick();
        AppTestSupport.advance(500);
        return shown(home, CreatePelvaNixFragment.class);
    }

    /** Types the amount and name, taps Create and picks "Create for me": the charge is asked for. */
    private static void quote(HomeActivity home, CreatePelvaNixFragment create, String amount, String name) {
        create.edAmount.setText(amount);
        create.edName.setText(name);
        // Create opens the sheet that asks who the card is for; position 0 creates it for oneself.
        create.fbCreateButton.performClick();
        AppTestSupport.advance(500);
        LMTBottomSheetList who = shown(home, LMTBottomSheetList.class);
        who.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvTitle).performClick();
        AppTestSupport.advance(300);
        // Waits for the charge request so the charges panel or the refusal popup is in place when
        // the caller checks.
        AppTestSupport.waitFor(() -> !HomeActivity.apiCallInProgress);
        AppTestSupport.advance(300);
    }

    /**
     * Takes the intents started for a result one at a time, skipping those with another action.
     */
    private static Intent startedForResult(HomeActivity home, String action) {
        org.robolectric.shadows.ShadowActivity.IntentForResult started;
        while ((started = Shadows.shadowOf(home).getNextStartedActivityForResult()) != null) {
            if (action.equals(started.intent.getAction())) {
                return started.intent;
            }
        }
        // Fails the test when no started intent had the wanted action.
        throw new AssertionError("nothing started for " + action);
    }

    /** Taps the confirm button of the sheet that opened, and waits for the call it makes. */
    private static void confirmSheet(HomeActivity home) {
        // Lets the confirmation sheet open before its button is looked up.
        AppTestSupport.advance(300);
        shown(home, LMTBottomSheet.class).btnOk.performClick();
        AppTestSupport.advance(300);
        // Waits for both HomeActivity flags to clear, since this helper serves recall and archive
        // on several screens.
        AppTestSupport.waitFor(() -> !HomeActivity.apiCallInProgress && !HomeActivity.isRequestInProgress);
        // Gives the list refresh and success popup that follow the call time to appear.
        AppTestSupport.advance(500);
    }
}
