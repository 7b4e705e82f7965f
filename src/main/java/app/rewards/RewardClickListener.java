/*
 * Flips a reward card on click, the same way payment cards are flipped. Clicks within 650 ms of
 * the last accepted one, on any row of the same RewardsAdapter, are ignored. Otherwise the out
 * animator runs on the visible face and the in animator on the hidden face, and the reward's
 * back-visible flag is toggled. The listener keeps the adapter, the holder and the position
 * captured at bind time.
 */
package app.rewards;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.os.SystemClock;
import android.view.View;

import com.zalmevel.mblnepal.R;

public class RewardClickListener implements View.OnClickListener {

    public final int position;
    public final RewardsAdapter.RewardViewHolder holder;
    public final RewardsAdapter adapter;

    // Public constructor that accepts both outer class instance and data
    public RewardClickListener(RewardsAdapter adapter, int position, RewardsAdapter.RewardViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // Ignore clicks that arrive within 650 ms of the previous flip
        if (SystemClock.elapsedRealtime() - adapter.lastClickTime >= 650L) {
            adapter.lastClickTime = SystemClock.elapsedRealtime();
            // Camera distance is set on each click because RewardsAdapter's bind never sets it. It
            // is 8000 times density, so density 3.0 gives 24000 px.
            holder.frontLayout.setCameraDistance(adapter.context.getResources().getDisplayMetrics().density * 8000.0F);
            holder.backLayout.setCameraDistance(adapter.context.getResources().getDisplayMetrics().density * 8000.0F);
            AnimatorSet outAnimator = (AnimatorSet) AnimatorInflater.loadAnimator(adapter.context, R.animator.card_animation_out);
            AnimatorSet inAnimator = (AnimatorSet) AnimatorInflater.loadAnimator(adapter.context, R.animator.card_animation_in);
            // The model's flag alone decides the direction; the views' current alpha or rotation
            // is not inspected.
            if (!adapter.rewards.get(position).isBackVisible()) {
                outAnimator.setTarget(holder.frontLayout);
                inAnimator.setTarget(holder.backLayout);
                outAnimator.start();
                inAnimator.start();
                adapter.rewards.get(position).setBackVisible(true);
            } else {
                outAnimator.setTarget(holder.backLayout);
                inAnimator.setTarget(holder.frontLayout);
                outAnimator.start();
                inAnimator.start();
                // Toggling the flag after starting the animators keeps the model in step with the
                // face just turned toward the viewer, ready for the next click.
                adapter.rewards.get(position).setBackVisible(false);
            }
        }
    }
}
