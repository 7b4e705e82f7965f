package com.zalmevel.mblnepal.ui.preLogin;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.zalmevel.mblnepal.R;

/**
 * Assigns StartupActivity's pager, tab strip and root layout from the inflated view, throwing if
 * any of these ids is missing.
 */
public class StartupActivity_ViewBinding implements Unbinder {
    public StartupActivity_ViewBinding(StartupActivity target, View source) {
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.slidingTabs = Utils.findRequiredViewAsType(source, R.id.slidingTabs, "field 'slidingTabs'", TabLayout.class);
        target.startup_layout = Utils.findRequiredViewAsType(source, R.id.startup_layout, "field 'startup_layout'", RelativeLayout.class);
    }

    /**
     * Releases nothing: the bound fields stay assigned.
     */
    @Override
    public void unbind() {

    }
}
