/*
 * ButterKnife binding for the send-money sheet. It fills containerBottom and imgBack, then wires
 * two debounced handlers. The back arrow hides the keyboard and, only when the amount screen is
 * showing, returns to the contact picker. The close icon resets the home activity's tabs through
 * its static instance and then dismisses the sheet.
 */
package com.zalmevel.mblnepal.ui.home.common.mobileSearch;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalmevel.mblnepal.R;
import com.zalmevel.mblnepal.ui.home.HomeActivity;

public class SendMoneyUsingMobileBottomSheetFragment_ViewBinding implements Unbinder {
    public SendMoneyUsingMobileBottomSheetFragment_ViewBinding(final SendMoneyUsingMobileBottomSheetFragment d, View view) {
        d.containerBottom = Utils.findRequiredViewAsType(view, R.id.containerBottom, "field 'containerBottom'", FrameLayout.class);

        View view1 = Utils.findRequiredView(view, R.id.imgBack, "field 'imgBack' and method 'imgBackClick'");
        d.imgBack = Utils.castView(view1, R.id.imgBack, "field 'imgBack'", ImageView.class);
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                d.hideKeyboard(d.imgBack);
                // Only "backToContactsListHome" is handled. With "" or any other value, a tap on
                // back just hides the keyboard.
                switch (d.currentScreenTag) {
                    case "backToContactsListHome": {
                        // The tag is cleared and the arrow hidden before the picker is shown
                        // again, so the state matches the first screen.
                        d.currentScreenTag = "";
                        d.imgBack.setVisibility(View.GONE);
                        d.showAddNewContactFragment();
                        break;
                    }
                }
            }
        });

        // Closing assumes HomeActivity.instance holds a HomeActivity; the cast fails with a
        // ClassCastException otherwise.
        Utils.findRequiredView(view, R.id.imgClose, "method 'imgCloseClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                ((HomeActivity) (HomeActivity.instance)).hideTabs();
                ((HomeActivity) (HomeActivity.instance)).resetTabs();
                d.dismiss();
            }
        });
    }

    /**
     * Nothing is released; fields and listeners stay in place.
     */
    @Override
    public void unbind() {
    }
}
