package com.zalmevel.mblnepal.ui.home.bottomTabs.virtualCards.scanCard;

import android.view.View;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalmevel.mblnepal.R;

public class ScanPelvaNixFragment_ViewBinding implements Unbinder {

    public ScanPelvaNixFragment_ViewBinding(ScanPelvaNixFragment target, View source) {
        // findRequiredViewAsType throws first if the layout has no mSwitch view of type Switch.
        Switch mSwitch = Utils.findRequiredViewAsType(source, R.id.mSwitch, "field 'mSwitch'", Switch.class);
        // The fragment has no field to receive the switch, so binding always fails here.
        throw null;
    }

    @Override
    public void unbind() {
        // Nothing is released here.
    }
}
