/*
 * Binds ChangeLanguageFragment's views. The constructor looks up each view by id in source through
 * ButterKnife's Utils, which fails when a required view is missing or has the wrong type. Each
 * view found is stored in the matching public field of target.
 */
package com.zalmevel.mblnepal.ui.sideMenu.sideMenuPages.language;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.zalmevel.mblnepal.R;

/**
 * Every lookup runs in the constructor, so it must be created after the fragment's layout has been
 * inflated into source.
 */
public class ChangeLanguageFragment_ViewBinding implements Unbinder {
    public ChangeLanguageFragment_ViewBinding(final ChangeLanguageFragment target, View source) {

        target.rlImage = Utils.findRequiredViewAsType(source, R.id.rlImage, "field 'rlImage'", RelativeLayout.class);
        target.imgv_back = Utils.findRequiredViewAsType(source, R.id.imgv_back, "field 'imgv_back'", ImageView.class);
        target.recyclerLanguage = Utils.findRequiredViewAsType(source, R.id.recyclerLanguage, "field 'recyclerLanguage'", RecyclerView.class);
        target.tvPageTitle = Utils.findRequiredViewAsType(source, R.id.tvPageTitle, "field 'tvPageTitle'", TextView.class);
        target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tvMessage, "field 'tvMessage'", TextView.class);
        target.imgIcon = Utils.findRequiredViewAsType(source, R.id.imgIcon, "field 'imgIcon'", ImageView.class);
        target.shimmerView = Utils.findRequiredViewAsType(source, R.id.shimmerView, "field 'shimmerView'", ShimmerFrameLayout.class);
        // imgBack is bound to a method only, with no field; a click calls target.dismiss().
        Utils.findRequiredView(source, R.id.imgBack, "method 'imgBackClick'")
                .setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {
                        target.dismiss();
                    }
                });
    }

    /**
     * No references are held by this binding, so unbind has nothing to clear.
     */
    @Override
    public void unbind() {
    }
}
