/*
 * Flips one payment card when it is clicked. After a 650 ms debounce shared through the adapter,
 * it inflates the out and in animators and aims the out one at the face now showing and the in one
 * at the hidden face. It starts both together, then toggles the card's back-visible flag so the
 * adapter's next bind shows the same side.
 */
package app.cards.flip;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.os.SystemClock;
import android.view.View;

import com.zalmevel.mblnepal.R;

public class CardFlipClickListener implements View.OnClickListener {

    public final int position;
    public final CardAdapter.CardViewHolder holder;
    public final CardAdapter adapter;

    // Public constructor that accepts both outer class instance and data
    public CardFlipClickListener(CardAdapter adapter, int position, CardAdapter.CardViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // Ignore clicks that arrive within 650 ms of the previous flip
        if (SystemClock.elapsedRealtime() - adapter.lastClickTime >= 650L) {
            // If a click is accepted at 5000 ms, a click on any card at 5400 is dropped and one at
            // 5650 passes.
            adapter.lastClickTime = SystemClock.elapsedRealtime();
            // Fresh AnimatorSets are inflated on every accepted click, so each flip has its own
            // instances and targets.
            AnimatorSet outAnimator = (AnimatorSet) AnimatorInflater.loadAnimator(adapter.context, R.animator.card_animation_out);
            AnimatorSet inAnimator = (AnimatorSet) AnimatorInflater.loadAnimator(adapter.context, R.animator.card_animation_in);
            if (!adapter.cards.get(position).isBackVisible()) {
                outAnimator.setTarget(holder.frontLayout);
                inAnimator.setTarget(holder.backLayout);
                outAnimator.start();
                inAnimator.start();
                // This flag, not the views, is what bindVH reads to pick the face after recycling.
                adapter.cards.get(position).setBackVisible(true);
            } else {
                outAnimator.setTarget(holder.backLayout);
                inAnimator.setTarget(holder.frontLayout);
                outAnimator.start();
                inAnimator.start();
                adapter.cards.get(position).setBackVisible(false);
            }
        }
    }
}
