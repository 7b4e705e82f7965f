/*
 * Connects an LMTPopup to its inflated layout. The constructor finds each of the five views by id,
 * casts it to the expected widget type and assigns it to the popup's public field. It also routes
 * taps on the cancel text and the OK button to tvCancelClick and btnOkClick.
 */
package com.zalmevel.mblnepal.utils;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalmevel.mblnepal.R;

public class LMTPopup_ViewBinding implements Unbinder {
    @Override
    public void unbind() {
    }

    public LMTPopup_ViewBinding(final LMTPopup target, View source) {
        target.tvHeading = Utils.findRequiredViewAsType(source, R.id.tvHeading, "field 'tvHeading'", TextView.class);
        target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tvMessage, "field 'tvMessage'", TextView.class);
        // The view is found first and cast separately because the same view also receives the
        // click listener; the debouncing listener filters rapid repeated taps, so one double tap
        // does not call the handler twice.
        View cancelSource = Utils.findRequiredView(source, R.id.tvCancel, "field 'tvCancel' and method 'tvCancelClick'");
        target.tvCancel = Utils.castView(cancelSource, R.id.tvCancel, "field 'tvCancel'", TextView.class);
        cancelSource.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.tvCancelClick();
            }
        });
        View btnOkSource = Utils.findRequiredView(source, R.id.btnOk, "field 'btnOk' and method 'btnOkClick'");
        target.btnOk = Utils.castView(btnOkSource, R.id.btnOk, "field 'btnOk'", Button.class);
        btnOkSource.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.btnOkClick();
            }
        });
        target.imgBg = Utils.findRequiredViewAsType(source, R.id.imgBg, "field 'imgBg'", ImageView.class);
    }
}
