/*
 * Binds RewardsFragment's eight view fields by id, failing at bind time if any is missing from the
 * layout, and makes the imgBack view dismiss the fragment's dialog.
 */
package com.zalmevel.mblnepal.ui.sideMenu.sideMenuPages.rewards;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.zalmevel.mblnepal.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RewardsFragment_ViewBinding implements Unbinder {
    public RewardsFragment_ViewBinding(final RewardsFragment target, View source) {
        // Each lookup finds the view and also checks its type, throwing if the id resolves to a
        // view of another class.
        target.imgv_back = Utils.findRequiredViewAsType(source, R.id.imgv_back, "field 'imgv_back'", ImageView.class);
        target.tvPageTitle = Utils.findRequiredViewAsType(source, R.id.tvPageTitle, "field 'tvPageTitle'", TextView.class);
        target.tvTotalReward = Utils.findRequiredViewAsType(source, R.id.tvTotalReward, "field 'tvTotalReward'", TextView.class);
        target.tvNoRewards = Utils.findRequiredViewAsType(source, R.id.tvNoRewards, "field 'tvNoRewards'", TextView.class);
        target.imgIcon = Utils.findRequiredViewAsType(source, R.id.imgIcon, "field 'imgIcon'", ImageView.class);
        target.recyclerRewards = Utils.findRequiredViewAsType(source, R.id.recyclerRewards, "field 'recyclerRewards'", RecyclerView.class);
        target.rlImage = Utils.findRequiredViewAsType(source, R.id.rlImage, "field 'rlImage'", RelativeLayout.class);
        target.sv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'sv'", NestedScrollView.class);
        // imgBack has no field of its own; it is found only so the click listener can be attached.
        View view = Utils.findRequiredView(source, R.id.imgBack, "method 'imgBackClick'");
        // Debounced, so a quick double tap calls dismiss once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.dismiss();
            }
        });
    }

    @Override
    public void unbind() {
    }
}
