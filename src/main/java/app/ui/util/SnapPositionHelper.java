/*
 * Snaps a linear list to an edge of the visible range based on horizontal fling velocity. A fling
 * above 200 targets the last visible item and one below 200 targets the first; velocityY is
 * ignored.
 */
package app.ui.util;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.LinearSnapHelper;

public class SnapPositionHelper extends LinearSnapHelper {

    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager lm, int velocityX, int velocityY) {
        if(!(lm instanceof RecyclerView.SmoothScroller.ScrollVectorProvider))
            return RecyclerView.NO_POSITION;

        View view=findSnapView(lm);

        if(view==null)
            return RecyclerView.NO_POSITION;

        LinearLayoutManager llm=(LinearLayoutManager)lm;

        int firstItem=llm.findFirstVisibleItemPosition();
        int lastItem=llm.findLastVisibleItemPosition();
        int currentPosition=lm.getPosition(view);
        int targetPosition;

        // Only a velocity of exactly 200 keeps the current snap view.
        if(velocityX>200){
            targetPosition = lastItem;
        }
        else if(velocityX<200) {
            // This branch covers negative flings and slow positive ones, so velocityX 150 and -900
            // both snap to the first visible item.
            targetPosition = firstItem;
        }else {
            targetPosition = currentPosition;
        }

        // Visible positions are NO_POSITION when nothing is laid out, so that value passes
        // through.
        if(targetPosition==RecyclerView.NO_POSITION)
            return RecyclerView.NO_POSITION;

        return targetPosition;
    }

}
