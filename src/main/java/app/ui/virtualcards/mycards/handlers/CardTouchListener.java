/*
 * Stores where and when a touch starts and ends into the hosting fragment's fields. On release, it
 * shows the unused-cards menu and hides the scroll-up view if the finger ended higher than it
 * started. Down and up events are consumed, and any other action is left to the view.
 */
package app.ui.virtualcards.mycards.handlers;

import android.view.MotionEvent;
import android.view.View;

import com.zalmevel.mblnepal.ui.home.bottomTabs.virtualCards.myCards.tabs.UnUsedCardsFragment;

/**
 * Handles touch events; an upward swipe shows the cards menu.
 */
public class CardTouchListener implements View.OnTouchListener {

    // Hosting fragment reference
    public final UnUsedCardsFragment fragment;


    public CardTouchListener(UnUsedCardsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                fragment.touchDownX = event.getX();
                fragment.touchDownY = event.getY();
                fragment.touchDownTime = System.currentTimeMillis();
                // Returning true on down makes Android deliver the later up event of the same
                // gesture to this listener.
                return true;
            }
            case MotionEvent.ACTION_UP: {
                fragment.touchUpX = event.getX();
                fragment.touchUpY = event.getY();
                fragment.touchUpTime = System.currentTimeMillis();

                // Screen Y grows downward, so a smaller up Y means an upward move. Any distance
                // counts: down at 400 and up at 399 opens the menu. The stored times are not
                // checked here.
                if(fragment.touchDownY > fragment.touchUpY) {
                    fragment.llUnUsedCardsMenu.setVisibility(View.VISIBLE);
                    fragment.llScrollUp.setVisibility(View.GONE);
                }
                return true;
            }
        }
        // Move, cancel and any other action are not consumed.
        return false;
    }
}
