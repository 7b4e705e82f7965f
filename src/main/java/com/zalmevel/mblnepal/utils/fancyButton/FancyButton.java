/*
 * A FrameLayout button that paints a pill-shaped outline, fill or both behind a label. shrink()
 * animates that shape inward toward a centred circle while fading the paints and label, then an
 * indeterminate circular progress bar appears; expand() runs the reverse. The state field drives
 * onDraw. The normal state draws the pill and records the circle bounds. The shrink and back
 * states draw a rounded rectangle from insetX, insetY and cornerRadius, which the running
 * ValueAnimator rewrites each frame. Circle bounds come only from a normal-state draw, so shrink()
 * needs at least one draw before it.
 */
package com.zalmevel.mblnepal.utils.fancyButton;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import util.network.NetworkUtils;
import com.zalmevel.mblnepal.R;

import me.zhanghai.android.materialprogressbar.IndeterminateCircularProgressDrawable;
import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/**
 * Holds two children added in the constructor, the label and the progress bar; onDraw paints the
 * shape beneath them.
 */
public class FancyButton extends FrameLayout {



    /**
     * While shrinking the states run normal, shrink, shrieked; while expanding they run back,
     * normal. Only shrink and back are animated.
     */
    public enum ButtonState {
        normal,
        shrink,
        back,
        shrieked
    }

    public Paint strokePaint;
    public Paint fillPaint;
    public TextView label;
    public MaterialProgressBar progressBar;
    /**
     * When false, shrink and expand leave paint alpha alone, and the shrieked state draws a filled
     * circle for shapes 1 and 2.
     */
    public boolean fadeColors = true;

    /**
     * Attached to the zero-length fade run by each normal-state draw, so the progress bar ends
     * both transparent and invisible.
     */
    public AnimatorListenerAdapter hideProgressListener = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            progressBar.setVisibility(View.INVISIBLE);
        }
    };

    /**
     * Overwritten in the constructor with 5dp in pixels; it is the inset of the normal pill and
     * the starting inset of a shrink.
     */
    public int padding = 16;
    /**
     * 0 draws the outline with strokePaint, 1 the fill with fillPaint, and 2 the fill then the
     * outline; any other value makes onDraw skip the shape.
     */
    public int shape;
    /**
     * Overwritten in the constructor with 20dp in pixels; it is half the side of the square the
     * shrink heads for.
     */
    public int circleRadius = 60;
    /**
     * circleLeft through circleSize are recomputed on every normal-state draw and stay 0 until the
     * first one.
     */
    public float circleLeft;
    public float circleRight;
    public float circleTop;
    public float circleBottom;
    public float circleSize;

    /**
     * Current distance of the drawn rectangle from each edge in the shrink and back states.
     */
    public double insetX = 16;
    public double insetY = 16;
    public double cornerRadius = 16;

    public interface AnimationListener {
        void onAnimationFinished();
    }

    /**
     * Only one animation runs at a time; shrink and expand cancel this one before replacing it.
     */
    public ValueAnimator animator;
    public ButtonState state = ButtonState.normal;
    /**
     * Set true when an expand ends, including by cancel; nothing in this class clears it.
     */
    public boolean animationDone;

    /**
     * Called when either animation ends, also when the next shrink or expand cancels it, since
     * cancel fires onAnimationEnd.
     */
    public AnimationListener listener;


    public FancyButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // setWillNotDraw(false) is needed because a ViewGroup skips onDraw by default, and onDraw
        // paints the whole shape.
        setClickable(true);
        setWillNotDraw(false);


        // pull out xml parameters
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.FancyButton);
        // Values are read by index into R.styleable.FancyButton, so these numbers must follow that
        // array's order.
        String labelText = ta.getString(7);
        int strokeColor = ta.getColor(5, Color.BLACK);
        int fillColor = ta.getColor(2, 0);
        int textColor = ta.getColor(8, Color.BLACK);
        int progressColor = ta.getColor(4, Color.BLACK);
        // Read as a plain integer used as pixels; an XML value of -1 counts as absent and gets
        // 4dp.
        int strokeWidth = ta.getInt(6, -1);
        // set the default stroke width if not provided
        if(strokeWidth == -1)
            strokeWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, context.getResources().getDisplayMetrics());
        boolean toUpper = ta.getBoolean(1, true);
        // The default is converted from sp to pixels here, so the label size below is set in PX to
        // avoid scaling twice.
        float textSize = ta.getDimensionPixelSize(9, -1);

        // set the default text size if not provided
        if(textSize == -1)
            textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, context.getResources().getDisplayMetrics());

        // set text to upper case if it's not null and toUpper is true
        if(toUpper && labelText != null)
            labelText = labelText.toUpperCase();

        // A missing shape leaves the field at 0, the outline-only shape; a non-numeric string
        // makes parseInt throw and construction fail.
        String shapeStr = ta.getString(0);

        if(shapeStr != null) {
            shape = Integer.parseInt(shapeStr);
        }

        fadeColors = ta.getBoolean(3, true);

        // Every read from ta has to come before recycle().
        ta.recycle(); // the xml work is done

        // create the label with the borderless button style. set it to unclickable
        label = new TextView(context, attrs, android.R.attr.borderlessButtonStyle);
        // The label gets the same attribute set plus the borderless button style; being
        // unclickable and unfocusable, it leaves taps and focus to this view.
        label.setClickable(false);
        label.setFocusable(false);

        // configure the label
        label.setTextColor(textColor);
        label.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        label.setLayoutParams(params);
        label.setText(labelText);
        addView(label);

        progressBar = new MaterialProgressBar(context);
        LayoutParams pParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        pParams.gravity = Gravity.CENTER;
        progressBar.setLayoutParams(pParams);
        progressBar.setIndeterminate(true);
        IndeterminateCircularProgressDrawable drawable = new IndeterminateCircularProgressDrawable(context);
        drawable.setTint(progressColor);
        progressBar.setIndeterminateDrawable(drawable);
        // Starts hidden; only the shrieked-state draw or the two setProgressColor methods show it.
        progressBar.setVisibility(INVISIBLE);
        addView(progressBar);

        // get a paint object to start drawing
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setColor(strokeColor);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        strokePaint.setStrokeWidth(strokeWidth);

        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setColor(fillColor);
        fillPaint.setStyle(Paint.Style.FILL);
        // Density-scaled sizes replace the field defaults; at a density of 3, padding is 15px and
        // circleRadius 60px.
        padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, context.getResources().getDisplayMetrics());
        circleRadius = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, context.getResources().getDisplayMetrics());
    }

    // shrink() is also called as showProgress(), startLoading() and showLoading(); expand() as
    // stopLoading(), hideProgress(), reset() and refreshView()
    public void showProgress() { shrink(); }
    public void startLoading() { shrink(); }
    public void showLoading() { shrink(); }
    public void stopLoading() { expand(); }
    public void hideProgress() { expand(); }
    public void reset() { expand(); }
    public void refreshView() { expand(); }

    /**
     * Starts the 200ms shrink unless the button is already fully shrunk; calling it mid-shrink
     * resets the insets to padding and starts over.
     */
    public void shrink() {
        if (this.state == ButtonState.shrieked)
            return;
        // Update listeners go first so the old animation stops writing the insets; cancel still
        // fires its end listener, which sets state, so the assignment below must come after it.
        if(animator != null) {
            animator.removeAllUpdateListeners();
            animator.cancel();
        }
        this.state = ButtonState.shrink;
        this.insetX = padding;
        this.insetY = padding;
        this.cornerRadius = padding;

        // The value runs from 255 to 0 and serves as the alpha for the paints and the label.
        animator = ValueAnimator.ofInt(255, 0);
        animator.setDuration(200);
        // The circle bounds come from the last normal-state draw. Before that they are 0. Example:
        // width 300px, circleRadius 60 gives circleLeft 90; with padding 15, factorX = 75 / 15 =
        // 5px per fifteenth of the animation.
        final float factorX = Math.abs(padding - circleLeft) / 15;
        final float factorY = Math.abs(padding - circleTop) / 15;
        final float factorRadius = (circleSize) / 15;

        // Insets grow with the animated fraction, so how far they travel does not depend on how
        // many frames fire in the 200ms.
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                invalidate();
                // Each inset ends at padding plus the distance to the circle edge. With padding 15
                // and factorX 5, insetX is 15 + 5*15*0.5 = 52.5 at fraction 0.5, and 90, the
                // circle's left, at fraction 1.
                insetY = padding + factorY * 15 * animation.getAnimatedFraction();
                insetX = padding + factorX * 15 * animation.getAnimatedFraction();
                cornerRadius = padding + factorRadius * 15 * animation.getAnimatedFraction();

                if(fadeColors) {
                    // Paints whose colour is 0 are left alone, as the fill is when no fill colour
                    // is set.
                    if (strokePaint.getColor() != 0)
                        strokePaint.setAlpha((Integer) animation.getAnimatedValue());
                    if (fillPaint.getColor() != 0)
                        fillPaint.setAlpha((Integer) animation.getAnimatedValue());
                }

                // Label alpha follows the same value scaled to 0..1, so 255 gives 1 and 0 hides
                // it.
                label.setAlpha((float) ((int) animation.getAnimatedValue()) / 255);
            }
        });

        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // shrieked hands the display to the progress bar on the next draw.
                state = ButtonState.shrieked;
                if (listener != null) {
                    listener.onAnimationFinished();
                }
            }
        });

        animator.start();
    }

    public void expand() {
        // Returns if already normal; otherwise reverses from wherever a shrink or the shrunk state
        // left the insets.
        if (this.state == ButtonState.normal)
            return;
        if(animator != null) {
            animator.removeAllUpdateListeners();
            animator.cancel();
        }
        // Assigned after cancel for the same reason as in shrink().
        this.state = ButtonState.back;
        animator = ValueAnimator.ofInt(0, 255);
        animator.setDuration(200);
        // Moves the insets back toward padding with the animated fraction. The radius restarts at
        // circleSize and shrinks toward 10.
        final double startX = insetX;
        final double startY = insetY;
        final float factorX = (float) Math.abs(0 - insetX + padding) / 15;
        final float factorY = (float) Math.abs(0 - insetY + padding) / 15;
        // Set before the first frame so a draw before any update already uses the circle's size as
        // radius.
        cornerRadius = circleSize;
        // With circleSize 120, the radius goes from 120 to 10.
        final float factorRadius = Math.abs(circleSize - 10) / 15;

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                invalidate();
                insetY = startY - factorY * 15 * animation.getAnimatedFraction();
                insetX = startX - factorX * 15 * animation.getAnimatedFraction();
                cornerRadius = circleSize - factorRadius * 15 * animation.getAnimatedFraction();

                if(fadeColors) {
                    if (strokePaint.getColor() != 0)
                        strokePaint.setAlpha((Integer) animation.getAnimatedValue());
                    if (fillPaint.getColor() != 0)
                        fillPaint.setAlpha((Integer) animation.getAnimatedValue());
                }

                label.setAlpha((float) ((int) animation.getAnimatedValue()) / 255);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // normal makes the next draw show the pill again and hide the progress bar.
                state = ButtonState.normal;
                if (listener != null) {
                    listener.onAnimationFinished();
                }
                animationDone = true;
            }
        });
        animator.start();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        switch (this.state) {
            case normal:
                Path path;
                switch (shape) {
                    case 0:
                        // Inset by padding on all sides, with half the canvas height passed as
                        // both corner radii.
                        path = NetworkUtils.roundedRect(padding, padding, canvas.getWidth() - (padding), canvas.getHeight() - (padding), canvas.getHeight() / 2, canvas.getHeight() / 2, true, true, true, true);
                        canvas.drawPath(path, strokePaint);
                        break;
                    case 1:
                        path = NetworkUtils.roundedRect(padding, padding, canvas.getWidth() - (padding), canvas.getHeight() - (padding), canvas.getHeight() / 2, canvas.getHeight() / 2, true, true, true, true);
                        canvas.drawPath(path, fillPaint);
                        break;
                    case 2:
                        path = NetworkUtils.roundedRect(padding, padding, canvas.getWidth() - (padding), canvas.getHeight() - (padding), canvas.getHeight() / 2, canvas.getHeight() / 2, true, true, true, true);
                        canvas.drawPath(path, fillPaint);
                        path = NetworkUtils.roundedRect(padding, padding, canvas.getWidth() - (padding), canvas.getHeight() - (padding), canvas.getHeight() / 2, canvas.getHeight() / 2, true, true, true, true);
                        canvas.drawPath(path, strokePaint);
                        break;
                }
                // The circle is centred in the view using integer halves. Height 100 with
                // circleRadius 40 gives circleTop 10 and circleBottom 90; circleSize is the
                // horizontal span, twice circleRadius.
                circleLeft = (getRight() - getLeft()) / 2 - circleRadius;
                circleRight = (getRight() - getLeft()) / 2 + circleRadius;
                circleTop = (getBottom() - getTop()) / 2 - circleRadius;
                circleBottom = (getBottom() - getTop()) / 2 + circleRadius;
                circleSize = Math.abs(circleLeft - circleRight);

                // A zero-length fade to alpha 0 with hideProgressListener leaves the bar invisible
                // at alpha 0, so the shrieked fade-in starts from 0. This runs on every normal
                // draw.
                ObjectAnimator anim = ObjectAnimator.ofFloat(progressBar, "alpha", 1f, 0f);
                anim.addListener(hideProgressListener);
                anim.setDuration(0);
                anim.start();

                break;
            case shrieked:
                // With fading off, a filled shape keeps its colour and is redrawn as a circle of
                // diameter circleSize at the circle centre. With fading on, only the progress bar
                // shows.
                if (!fadeColors && (shape == 1 || shape == 2)) {
                    canvas.drawCircle(circleRight - (circleRight - circleLeft) / 2, circleBottom - (circleBottom - circleTop) / 2, circleSize / 2, fillPaint);
                }

                // The visibility check stops redraws from restarting the 100ms fade-in.
                if (progressBar.getVisibility() != VISIBLE) {
                    ObjectAnimator anim4 = ObjectAnimator.ofFloat(progressBar, "alpha", 0f, 1f);
                    anim4.setDuration(100);
                    anim4.start();
                    progressBar.setVisibility(VISIBLE);
                }
                break;

            case shrink:
                switch (shape) {
                    case 0:
                        // The rectangle sits insetX and insetY in from each edge with the animated
                        // corner radius; the back state draws it the same way.
                        path = NetworkUtils.roundRect((float) (0 + insetX), (float) (0 + insetY), (float) (canvas.getWidth() - insetX), (float) (canvas.getHeight() - insetY), (float) cornerRadius);
                        canvas.drawPath(path, strokePaint);
                        break;
                    case 1:
                        path = NetworkUtils.roundRect((float) (0 + insetX), (float) (0 + insetY), (float) (canvas.getWidth() - insetX), (float) (canvas.getHeight() - insetY), (float) cornerRadius);
                        canvas.drawPath(path, fillPaint);
                        break;
                    case 2:
                        path = NetworkUtils.roundRect((float) (0 + insetX), (float) (0 + insetY), (float) (canvas.getWidth() - insetX), (float) (canvas.getHeight() - insetY), (float) cornerRadius);
                        canvas.drawPath(path, fillPaint);
                        path = NetworkUtils.roundRect((float) (0 + insetX), (float) (0 + insetY), (float) (canvas.getWidth() - insetX), (float) (canvas.getHeight() - insetY), (float) cornerRadius);
                        canvas.drawPath(path, strokePaint);
                        break;
                }
                break;
            case back:
                switch (shape) {
                    case 0:
                        path = NetworkUtils.roundRect((float) (0 + insetX), (float) (0 + insetY), (float) (canvas.getWidth() - insetX), (float) (canvas.getHeight() - insetY), (float) cornerRadius);
                        canvas.drawPath(path, strokePaint);
                        break;
                    case 1:
                        path = NetworkUtils.roundRect((float) (0 + insetX), (float) (0 + insetY), (float) (canvas.getWidth() - insetX), (float) (canvas.getHeight() - insetY), (float) cornerRadius);
                        canvas.drawPath(path, fillPaint);
                        break;
                    case 2:
                        path = NetworkUtils.roundRect((float) (0 + insetX), (float) (0 + insetY), (float) (canvas.getWidth() - insetX), (float) (canvas.getHeight() - insetY), (float) cornerRadius);
                        canvas.drawPath(path, fillPaint);
                        path = NetworkUtils.roundRect((float) (0 + insetX), (float) (0 + insetY), (float) (canvas.getWidth() - insetX), (float) (canvas.getHeight() - insetY), (float) cornerRadius);
                        canvas.drawPath(path, strokePaint);
                        break;
                }
                // The progress bar is hidden as soon as the expand starts drawing.
                if (progressBar.getVisibility() == View.INVISIBLE)
                    break;
                progressBar.setVisibility(INVISIBLE);
                break;
        }
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        super.setOnClickListener(l);
    }

    /**
     * Sets the text as given; unlike the XML text, it is not upper-cased.
     */
    public void setText(String text){
        label.setText(text);
    }

    public void setBackgroundDr(Drawable drawable){
        // Applies to the label, not to this view, so the shape drawn by onDraw stays.
        label.setBackground(drawable);
    }

    public void setListener(AnimationListener listener) {
        this.listener = listener;
    }

    public void setProgressColorDr(int color){

        // A new fill paint takes the given colour at that colour's own alpha; strokePaint is
        // untouched, and later fades act on the new paint.
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setColor(color);
        fillPaint.setStyle(Paint.Style.FILL);
        IndeterminateCircularProgressDrawable drawable1 = new IndeterminateCircularProgressDrawable(getContext());
        // The progress drawable gets a fixed tint, not the argument.
        drawable1.setTint(-1);
        progressBar.setIndeterminateDrawable(drawable1);
        progressBar.setVisibility(VISIBLE);

        // Removing and re-adding the bar makes it the last child, drawn above the label.
        removeView(progressBar);
        addView(progressBar);
    }

    public void setProgressColorDrOriginal(int drawable){

        IndeterminateCircularProgressDrawable drawable1 = new IndeterminateCircularProgressDrawable(getContext());
        // The argument becomes the tint of a fresh progress drawable; the bar is then shown and
        // moved above the label as in setProgressColorDr.
        drawable1.setTint(drawable);
        progressBar.setIndeterminateDrawable(drawable1);
        progressBar.setVisibility(VISIBLE);

        removeView(progressBar);
        addView(progressBar);
    }



}
