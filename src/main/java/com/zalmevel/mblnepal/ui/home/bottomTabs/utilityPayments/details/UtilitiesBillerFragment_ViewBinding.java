/*
 * Finds the title TextView and the provider RecyclerView in the inflated view and stores them in
 * the fragment's fields. findRequiredViewAsType throws if either id is missing or the view has
 * another class. unbind releases nothing.
 */
package com.zalmevel.mblnepal.ui.home.bottomTabs.utilityPayments.details;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.zalmevel.mblnepal.R;

import butterknife.internal.Utils;

public class UtilitiesBillerFragment_ViewBinding implements Unbinder {
    public UtilitiesBillerFragment_ViewBinding(UtilitiesBillerFragment target, View source) {
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.recyclerProviders = Utils.findRequiredViewAsType(source, R.id.recyclerProviders, "field 'recyclerProviders'", RecyclerView.class);

    }

    @Override
    public void unbind() {
    }


}
