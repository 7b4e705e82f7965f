/*
 * Looks up every view field of HomeActivity in the inflated source view in one constructor pass,
 * then hooks the navigation button to the activity's handler. The constructor writes straight into
 * target's fields, so those fields must not be private, and the activity must have its content
 * view in place before it creates this binding. Nothing here reads or changes view state beyond
 * attaching the listener; the activity uses the fields afterwards.
 */
package com.zalmevel.mblnepal.ui.home;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.skyfishjy.library.RippleBackground;
import com.zalmevel.mblnepal.R;

/**
 * Binds HomeActivity's views and the drawer button's click. Each required lookup throws if its id
 * is missing from activity_home or has the wrong type.
 */
public class HomeActivity_ViewBinding implements Unbinder {

    /**
     * Lookups run in the order written. When one id fails, the fields assigned before it stay set
     * and those after it keep their old values. The quoted text only names the field in the error
     * message.
     */
    public HomeActivity_ViewBinding(final HomeActivity target, View source) {
        // The class given must be the layout element's class or one of its supertypes.
        // RippleBackground comes from the ripple library imported above.
        target.rippleBackground = Utils.findRequiredViewAsType(source, R.id.rippleBackground, "field 'rippleBackground'", RippleBackground.class);
        target.imgWallet = Utils.findRequiredViewAsType(source, R.id.imgWallet, "field 'imgWallet'", ImageView.class);
        target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'seekBar'", SeekBar.class);
        target.viewScrollBg = Utils.findRequiredViewAsType(source, R.id.viewScrollBg, "field 'viewScrollBg'", LinearLayout.class);
        target.llBalance = Utils.findRequiredViewAsType(source, R.id.llBalance, "field 'llBalance'", LinearLayout.class);
        // Plain findRequiredView does no type check, so viewScrollBgRound, clickDisablerView and
        // apiCallView accept any View subclass in the layout.
        target.viewScrollBgRound = Utils.findRequiredView(source, R.id.viewScrollBgRound, "field 'viewScrollBgRound'");
        target.tvBalanceHint = Utils.findRequiredViewAsType(source, R.id.tvBalanceHint, "field 'tvBalanceHint'", TextView.class);
        target.tvBalanceAmount = Utils.findRequiredViewAsType(source, R.id.tvBalanceAmount, "field 'tvBalanceAmount'", TextView.class);
        target.tvTapHint = Utils.findRequiredViewAsType(source, R.id.tvTapHint, "field 'tvTapHint'", TextView.class);
        target.tvScanHint = Utils.findRequiredViewAsType(source, R.id.tvScanHint, "field 'tvScanHint'", TextView.class);
        target.tvRequestHint = Utils.findRequiredViewAsType(source, R.id.tvRequestHint, "field 'tvRequestHint'", TextView.class);
        target.progressBarBalance = Utils.findRequiredViewAsType(source, R.id.progressBarBalance, "field 'progressBarBalance'", ProgressBar.class);
        target.layout0 = Utils.findRequiredViewAsType(source, R.id.layout0, "field 'layout0'", FrameLayout.class);
        target.layout1 = Utils.findRequiredViewAsType(source, R.id.layout1, "field 'layout1'", FrameLayout.class);
        target.layout2 = Utils.findRequiredViewAsType(source, R.id.layout2, "field 'layout2'", FrameLayout.class);
        target.layout3 = Utils.findRequiredViewAsType(source, R.id.layout3, "field 'layout3'", FrameLayout.class);
        // drawerLayout sits among the numbered layouts; the order only decides which missing id is
        // reported first.
        target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerLayout, "field 'drawerLayout'", DrawerLayout.class);
        target.layout4 = Utils.findRequiredViewAsType(source, R.id.layout4, "field 'layout4'", FrameLayout.class);
        target.layout5 = Utils.findRequiredViewAsType(source, R.id.layout5, "field 'layout5'", FrameLayout.class);
        target.layout6 = Utils.findRequiredViewAsType(source, R.id.layout6, "field 'layout6'", FrameLayout.class);
        target.layout7 = Utils.findRequiredViewAsType(source, R.id.layout7, "field 'layout7'", FrameLayout.class);
        target.clickDisablerView = Utils.findRequiredView(source, R.id.clickDisablerView, "field 'clickDisablerView'");
        target.apiCallView = Utils.findRequiredView(source, R.id.apiCallView, "field 'apiCallView'");
        target.recyclerBottomTab = Utils.findRequiredViewAsType(source, R.id.recyclerBottomTab, "field 'recyclerBottomTab'", RecyclerView.class);
        target.rlMain = Utils.findRequiredViewAsType(source, R.id.rlMain, "field 'rlMain'", RelativeLayout.class);
        target.appType = Utils.findRequiredViewAsType(source, R.id.appType, "field 'appType'", TextView.class);

        // imgNavButton has no field; its debounced click toggles the drawer.
        Utils.findRequiredView(source, R.id.imgNavButton, "method 'imgNavButtonClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Runs on the main thread after the constructor has finished, so every field above
                // is already bound when the handler reads it. A second tap that arrives before the
                // first is handled is dropped by the debouncing listener.
                target.imgNavButtonClick();
            }
        });
    }

    @Override
    public void unbind() {
    }
}
