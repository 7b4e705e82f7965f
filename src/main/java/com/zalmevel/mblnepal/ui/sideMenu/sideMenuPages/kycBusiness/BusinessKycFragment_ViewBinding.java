package com.zalmevel.mblnepal.ui.sideMenu.sideMenuPages.kycBusiness;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.zalmevel.mblnepal.R;
import com.zalmevel.mblnepal.utils.fancyButton.FancyButton;

import e.b.b_2;
import e.b.c_2;

/**
 * Looks up each view by resource ID. The string passed with each lookup names the target field or
 * method.
 */
public class BusinessKycFragment_ViewBinding implements Unbinder {
    public BusinessKycFragment_ViewBinding(final BusinessKycFragment target, View source) {
        target.tvPageTitle = c_2.c(source, R.id.tvPageTitle, "field 'tvPageTitle'", TextView.class);
        target.tvKycMessage = c_2.c(source, R.id.tvKycMessage, "field 'tvKycMessage'", TextView.class);

        View view = c_2.b(source, R.id.fbContinueButton, "field 'fbContinueButton' and method 'fbContinueButtonClick'");
        target.fbContinueButton = c_2.a(view, R.id.fbContinueButton, "field 'fbContinueButton'", FancyButton.class);
        view.setOnClickListener(new b_2() {
            @Override
            public void a(View v) {
                target.fbContinueButtonClick();
            }
        });
        target.imgv_back = c_2.c(source, R.id.imgv_back, "field 'imgv_back'", ImageView.class);
        // Back clicks are bound to imgBack, not to the imgv_back field. imgv_back only receives
        // the rotation animation.
        View viws = c_2.b(source, R.id.imgBack,
                "method 'imgBackClick'");
        viws.setOnClickListener(new b_2() {
            @Override
            public void a(View v) {
                target.imgBackClick();
            }
        });
    }

}
