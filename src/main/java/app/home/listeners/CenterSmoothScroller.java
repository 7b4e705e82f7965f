/*
 * Smooth-scrolls a RecyclerView with the given LinearLayoutManager: once the target view is laid
 * out, HomeActivity supplies the offset still to cover, and the scroll eases out over it.
 */
package app.home.listeners;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.zalmevel.mblnepal.ui.home.HomeActivity;

/**
 * Scrolls the bottom tab strip so that the target tab ends centred, at 100 ms per inch.
 */
public class CenterSmoothScroller extends LinearSmoothScroller {

    public final HomeActivity activity;
    public final LinearLayoutManager layoutManager;

    public CenterSmoothScroller(HomeActivity activity, Context context, LinearLayoutManager layoutManager) {
        super(context);
        this.activity = activity;
        this.layoutManager = layoutManager;
    }

    @Override
    public void onTargetFound(View targetView, RecyclerView.State state, Action action) {
        // Index 0 of the result is the horizontal offset and index 1 the vertical one.
        int[] distances = HomeActivity.calculateDistanceToFinalSnap(activity, layoutManager, targetView);
        int dx = distances[0];
        int dy = distances[1];
        int time = calculateTimeForDeceleration(Math.max(Math.abs(dx), Math.abs(dy)));
        // Both offsets zero give zero time; the action is then left as it is.
        if (time > 0) {
            action.update(dx, dy, time, mDecelerateInterpolator);
        }
    }

    @Override
    public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        // Milliseconds per pixel: at 420 dpi this is about 0.24 ms, so 420 pixels (one inch) take
        // 100 ms.
        return 100f / displayMetrics.densityDpi;
    }
}
