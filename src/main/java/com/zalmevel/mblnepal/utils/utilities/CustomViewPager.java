/*
 * ViewPager whose swiping can be switched off. While swipeEnabled is false, both touch handlers
 * return false, so the pager neither intercepts nor consumes touches and they pass to other views.
 */
package com.zalmevel.mblnepal.utils.utilities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class CustomViewPager extends ViewPager {

    public boolean swipeEnabled = true;

    public CustomViewPager(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        if (swipeEnabled) {
            return super.onInterceptTouchEvent(motionEvent);
        }
        return false;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        if (swipeEnabled) {
            return super.onTouchEvent(motionEvent);
        }
        return false;
    }

    /**
     * Takes effect from the next touch event onward.
     */
    public void setPagingEnabled(boolean enabled) {
        swipeEnabled = enabled;
    }

}
