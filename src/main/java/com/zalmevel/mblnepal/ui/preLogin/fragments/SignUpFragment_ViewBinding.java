/*
 * Binds SignUpFragment's frameLayout by ID when ButterKnife.bind finds this class.
 */
package com.zalmevel.mblnepal.ui.preLogin.fragments;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalmevel.mblnepal.R;

public class SignUpFragment_ViewBinding implements Unbinder {
    public SignUpFragment_ViewBinding(SignUpFragment target, View source) {
        // Throws if the layout has no view with this ID or it is not a FrameLayout.
        target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);
    }

    @Override
    public void unbind() {
    }
}
