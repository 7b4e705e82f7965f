package com.zalmevel.mblnepal.ui.home.bottomTabs.virtualCards.scanCard;

import android.view.View;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalmevel.mblnepal.R;

public class ScanPelvaNixFragment_ViewBinding implements Unbinder {

    public ScanPelvaNixFragment_ViewBinding(ScanPelvaNixFragment target, View source) {
        // findRequiredViewAsType throws if the layout has no mSwitch view of type Switch.
        target.mSwitch = Utils.findRequiredViewAsType(source, R.id.mSwitch, "field 'mSwitch'", Switch.class);
    }

    @Override
    public void unbind() {
        // Nothing is released here.
    }
}
