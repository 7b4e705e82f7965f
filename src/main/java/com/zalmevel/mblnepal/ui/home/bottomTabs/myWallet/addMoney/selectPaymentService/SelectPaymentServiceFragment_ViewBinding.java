/*
 * Butter Knife binder for SelectPaymentServiceFragment. The constructor looks up the recycler,
 * three text views and layoutInner in the given root and stores them in the fragment's public
 * fields. Each lookup is required, so a layout missing any of these ids fails binding. unbind
 * releases nothing.
 */
package com.zalmevel.mblnepal.ui.home.bottomTabs.myWallet.addMoney.selectPaymentService;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalmevel.mblnepal.R;

public class SelectPaymentServiceFragment_ViewBinding implements Unbinder {
    public SelectPaymentServiceFragment_ViewBinding(SelectPaymentServiceFragment fragment, View view) {

        fragment.recyclerAccounts = Utils.findRequiredViewAsType(view, R.id.recyclerAccounts, "field 'recyclerAccounts'", RecyclerView.class);
        fragment.tvMainTitle = Utils.findRequiredViewAsType(view, R.id.tvMainTitle, "field 'tvMainTitle'", TextView.class);
        fragment.tvYourLinkedAccounts = Utils.findRequiredViewAsType(view, R.id.tvYourLinkedAccounts, "field 'tvYourLinkedAccounts'", TextView.class);
        fragment.tvLinkedAccountMessage = Utils.findRequiredViewAsType(view, R.id.tvLinkedAccountMessage, "field 'tvLinkedAccountMessage'", TextView.class);
        fragment.layoutInner =  Utils.findRequiredViewAsType(view, R.id.layoutInner, "field 'layoutInner'", FrameLayout.class);
    }

    @Override
    public void unbind() {

    }
}
