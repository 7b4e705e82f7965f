/*
 * Binds BusinessKycFragment's layout views to its fields and click handlers. Each lookup fails
 * with the given description when the id is missing from the layout.
 */
package com.zalmevel.mblnepal.ui.sideMenu.sideMenuPages.kycBusiness;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.zalmevel.mblnepal.R;
import com.zalmevel.mblnepal.utils.fancyButton.FancyButton;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class BusinessKycFragment_ViewBinding implements Unbinder {
    public BusinessKycFragment_ViewBinding(final BusinessKycFragment target, View source) {
        target.tvPageTitle = Utils.findRequiredViewAsType(source, R.id.tvPageTitle, "field 'tvPageTitle'", TextView.class);
        target.tvKycMessage = Utils.findRequiredViewAsType(source, R.id.tvKycMessage, "field 'tvKycMessage'", TextView.class);

        View view = Utils.findRequiredView(source, R.id.fbContinueButton, "field 'fbContinueButton' and method 'fbContinueButtonClick'");
        target.fbContinueButton = Utils.castView(view, R.id.fbContinueButton, "field 'fbContinueButton'", FancyButton.class);
        // The debouncing listener drops a repeat click that comes before the first is handled, so
        // a double tap opens the form once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.fbContinueButtonClick();
            }
        });
        target.imgv_back = Utils.findRequiredViewAsType(source, R.id.imgv_back, "field 'imgv_back'", ImageView.class);
        // The back click goes on the view with id imgBack, an id separate from the imgv_back field
        // bound above.
        View viws = Utils.findRequiredView(source, R.id.imgBack,
                "method 'imgBackClick'");
        viws.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.imgBackClick();
            }
        });
    }

    /**
     * Nothing is cleared here, so the fragment's fields keep their views and listeners after
     * unbind.
     */
    @Override
    public void unbind() {
    }
}
