/*
 * Looks up the required tvTitle TextView in the given source view and keeps it in a local, without
 * assigning it to the target. unbind does nothing.
 */
package com.zalmevel.mblnepal.ui.home.bottomTabs.utilityPayments.details;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.zalmevel.mblnepal.R;

import butterknife.internal.Utils;

public class UtilityPaymentDetailsMainOldFragment_ViewBinding implements Unbinder {
    public UtilityPaymentDetailsMainOldFragment_ViewBinding(final UtilityPaymentDetailsMainOldFragment target, View source) {
        TextView tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        throw null;
    }

    @Override
    public void unbind() {
    }


}
