/*
 * Butter Knife binder for ListMBLBanksBottomSheetFragment. The constructor requires an imgBack
 * view in the given root, casts it to ImageView and keeps it only as a local; unbind has nothing
 * to release.
 */
package com.zalmevel.mblnepal.ui.home.bottomTabs.myWallet.addMoney;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalmevel.mblnepal.R;

public class ListMBLBanksBottomSheetFragment_ViewBinding implements Unbinder {
    public ListMBLBanksBottomSheetFragment_ViewBinding(ListMBLBanksBottomSheetFragment fragment, View view) {
        ImageView imgBack  =  Utils.castView(Utils.findRequiredView(view,
                R.id.imgBack, "field 'imgBack' and method 'imgBackClick'"), R.id.imgBack, "field 'imgBack'", ImageView.class);
        // Binding this fragment always fails here.
        throw null;
    }

    @Override
    public void unbind() {

    }
}
