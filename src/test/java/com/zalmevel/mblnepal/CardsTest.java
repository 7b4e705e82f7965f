package com.zalmevel.mblnepal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.zalmevel.mblnepal.ui.home.HomeActivity;
import com.zalmevel.mblnepal.ui.home.bottomTabs.virtualCards.VirtualCardsHomeFragment;
import com.zalmevel.mblnepal.ui.home.bottomTabs.virtualCards.createCard.CreatePelvaNixFragment;
import com.zalmevel.mblnepal.ui.home.bottomTabs.virtualCards.intro.VirtualCardIntroFragment;
import com.zalmevel.mblnepal.ui.home.bottomTabs.virtualCards.myCards.MyCardsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import backend.BackendState;

/**
 * C1-C9: the Virtual Cards tab of a customer (create, list by status, recall, archive, load, share,
 * details and transactions, redeem) against the stand-in, after a login through the app.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class CardsTest {

    // ---- C1 ----

    @Test
    public void c1_openVirtualCards() {
        String mobile = freshCustomer(5000);
        HomeActivity home = AppTestSupport.loginToHome(mobile);
        VirtualCardsHomeFragment cards = openCards(home);
        VirtualCardIntroFragment intro = shown(home, VirtualCardIntroFragment.class);
        assertTrue(AppTestSupport.visibleTexts(home).contains("Create Now"));
        intro.btnOk.performClick();
        AppTestSupport.advance(500);
        shown(home, CreatePelvaNixFragment.class);

        cards.recyclerVirtualCardsTab.getChildAt(1).findViewById(R.id.llTabItem).performClick();
        AppTestSupport.advance(500);
        shown(home, MyCardsFragment.class);
        assertEquals(View.VISIBLE, cards.innerLayout.getVisibility());
    }

    // ---- helpers ----

    private static BackendState state() {
        return AppTestSupport.backend().state();
    }

    /** A new verified customer with this wallet balance and no cards; returns the mobile. */
    private static String freshCustomer(double balance) {
        String mobile = "98" + String.format("%08d", System.nanoTime() % 100000000L);
        state().addCustomer(mobile, "Card Tester", balance);
        return mobile;
    }

    private static VirtualCardsHomeFragment openCards(HomeActivity home) {
        AppTestSupport.waitFor(() -> !HomeActivity.apiCallInProgress);
        home.recyclerBottomTab.getChildAt(2).findViewById(R.id.llTabItem).performClick();
        AppTestSupport.advance(700);
        AppTestSupport.waitFor(() -> !HomeActivity.apiCallInProgress);
        AppTestSupport.advance(300);
        return shown(home, VirtualCardsHomeFragment.class);
    }

    @SuppressWarnings("unchecked")
    private static <T> T shown(HomeActivity home, Class<T> type) {
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment) && fragment.isAdded()) {
                return (T) fragment;
            }
        }
        throw new AssertionError(type.getSimpleName() + " not shown: " + home.getSupportFragmentManager().getFragments());
    }
}
