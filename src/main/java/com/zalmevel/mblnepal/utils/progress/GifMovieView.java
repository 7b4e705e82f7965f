/*
 * Plays a decoded animated Movie inside a view, scaled down to fit its bounds and centred. The
 * constructor reads a resource id and a paused flag from styled attributes and decodes the movie.
 * onMeasure then sets the scale and scaled size, onLayout turns those into centring offsets, and
 * onDraw picks the frame time and paints it through drawMovie. While not paused, each draw
 * requests the next one through invalidateIfVisible, so the loop runs only while the visible flag,
 * kept up by the visibility and screen-state callbacks, stays true.
 */
package com.zalmevel.mblnepal.utils.progress;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import com.zalmevel.mblnepal.R;

import java.io.IOException;
import java.io.InputStream;


public class GifMovieView extends View {
    public Movie movie;
    public int movieResId;
    /**
     * Written by setPaused and read in onDraw; when true, onDraw repaints the frame at movieTime
     * without advancing the clock.
     */
    public volatile boolean paused;
    /**
     * Uptime in milliseconds that the animation clock counts from; zero means not yet started, and
     * the first unpaused draw fills it in.
     */
    public long startTime;
    /**
     * Position inside the movie in milliseconds, handed to Movie.setTime on every draw.
     */
    public int movieTime;
    public float offsetX;
    public float offsetY;
    /**
     * Factor of at most 1, computed in onMeasure and applied to both axes in drawMovie.
     */
    public float scale;
    public int scaledWidth;
    public int scaledHeight;
    /**
     * Gates whether a draw schedules the next frame.
     */
    public boolean visible;

    public GifMovieView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        this.movieTime = 0;
        this.paused = false;
        this.visible = true;
        // Renders this view on a software layer, so Movie.draw paints onto a software-backed
        // canvas.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.GifMoviewView, 0, R.style.Widget_GifMoviewView);
        // Attribute index 0 holds the movie resource and index 1 the paused flag; -1 marks that no
        // resource was given.
        this.movieResId = typedArray.getResourceId(0, -1);
        this.paused = typedArray.getBoolean(1, false);
        typedArray.recycle();
        // Without a resource the movie stays null, so onMeasure falls back to the suggested
        // minimums and onDraw paints nothing.
        if (this.movieResId != -1) {
            this.movie = decodeMovie(this.movieResId);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (this.movie != null) {
            if (!this.paused) {
                long now = SystemClock.uptimeMillis();
                if (this.startTime == 0L) {
                    this.startTime = now;
                }
                int duration = this.movie.duration();
                // Movies without a duration loop over a fixed 200 ms
                if (duration == 0) {
                    duration = 200;
                }
                // Example: startTime 1000, now 3450 and duration 1000 give 2450 % 1000 = 450 ms
                // into the current loop.
                this.movieTime = ((int) ((now - this.startTime) % duration));
                drawMovie(canvas);
                // Requesting the next frame from inside the draw keeps the animation running
                // without any timer.
                invalidateIfVisible();
            } else {
                // While paused, the same frame is repainted and no further frame is requested, so
                // the view stays still until something invalidates it.
                drawMovie(canvas);
            }
        }
    }

    /**
     * Offsets are in view pixels but drawing happens after scaling, so they are divided by scale:
     * an offset of 50 at scale 0.5 becomes 100, which lands at 50 on screen. save and restore keep
     * the scale from leaking into later drawing.
     */
    public final void drawMovie(Canvas canvas) {
        this.movie.setTime(this.movieTime);
        canvas.save();
        canvas.scale(this.scale, this.scale);
        this.movie.draw(canvas, this.offsetX / this.scale, this.offsetY / this.scale);
        canvas.restore();
    }

    @SuppressLint({"NewApi"})
    public final void invalidateIfVisible() {
        if (this.visible) {
            postInvalidateOnAnimation();
        }
    }

    public Movie getMovie() {
        return this.movie;
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Example: a view 300 wide with scaledWidth 200 gives offsetX 50. This relies on
        // scaledWidth from the preceding onMeasure.
        this.offsetX = ((getWidth() - this.scaledWidth) / 2.0F);
        this.offsetY = ((getHeight() - this.scaledHeight) / 2.0F);
        this.visible = (getVisibility() == View.VISIBLE);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int measuredWidth;
        int measuredHeight;
        if (this.movie != null) {
            int movieWidth = this.movie.width();

            int movieHeight = this.movie.height();

            // Shrink the movie to fit the given bounds, never enlarge it
            float widthRatio = 1.0F;
            // Mode 0 is MeasureSpec.UNSPECIFIED, where the size imposes no limit and the ratio
            // stays 1.
            if (View.MeasureSpec.getMode(widthMeasureSpec) != 0) {
                int size = View.MeasureSpec.getSize(widthMeasureSpec);
                if (movieWidth > size) {
                    widthRatio = (float) movieWidth / size;
                }
            }
            float heightRatio = 1.0F;
            if (View.MeasureSpec.getMode(heightMeasureSpec) != 0) {
                int size = View.MeasureSpec.getSize(heightMeasureSpec);
                if (movieHeight > size) {
                    heightRatio = (float) movieHeight / size;
                }
            }
            // The tighter side wins. Example: a 400x200 movie in 200x200 bounds gives ratios 2 and
            // 1, scale 0.5 and a measured size of 200x100.
            this.scale = (1.0F / Math.max(widthRatio, heightRatio));
            measuredWidth = (int) (movieWidth * this.scale);
            this.scaledWidth = measuredWidth;
            measuredHeight = (int) (movieHeight * this.scale);
            this.scaledHeight = measuredHeight;
        } else {
            measuredWidth = getSuggestedMinimumWidth();
            measuredHeight = getSuggestedMinimumHeight();
        }
        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    @Override
    @SuppressLint({"NewApi"})
    public void onScreenStateChanged(int screenState) {
        super.onScreenStateChanged(screenState);
        // 1 is View.SCREEN_STATE_ON, so animation stops posting frames while the screen is off.
        this.visible = (screenState == 1);
        // Becoming visible restarts the frame loop that stopped once invalidateIfVisible declined
        // to post.
        invalidateIfVisible();
    }

    @Override
    @SuppressLint({"NewApi"})
    public void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        this.visible = (visibility == VISIBLE);
        invalidateIfVisible();
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        this.visible = (visibility == VISIBLE);
        invalidateIfVisible();
    }

    /**
     * requestLayout makes onMeasure recompute the scale and size for the new movie; startTime is
     * kept, so playback continues on the same clock.
     */
    public void setMovie(Movie movie) {
        this.movie = movie;
        requestLayout();
    }

    public void setMovieResource(int movieResId) {
        this.movieResId = movieResId;
        this.movie = decodeMovie(this.movieResId);
        requestLayout();
    }

    /**
     * The stream is closed in finally, even when decoding throws, and failures to close are
     * ignored.
     */
    private Movie decodeMovie(int resId) {
        InputStream inputStream = getResources().openRawResource(resId);
        try {
            return Movie.decodeStream(inputStream);
        } finally {
            try {
                inputStream.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * While paused this frame stays on screen; while running, the next onDraw overwrites it from
     * the clock.
     */
    public void setMovieTime(int movieTime) {
        this.movieTime = movieTime;
        invalidate();
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
        if (!paused) {
            // Rebases the clock so playback resumes at the same frame: movieTime 450 with now 5000
            // gives startTime 4550, and the next draw computes 450 again.
            this.startTime = (SystemClock.uptimeMillis() - this.movieTime);
        }
        invalidate();
    }
}
