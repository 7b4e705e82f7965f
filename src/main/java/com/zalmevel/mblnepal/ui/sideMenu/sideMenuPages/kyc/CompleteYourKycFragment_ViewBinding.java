package com.zalmevel.mblnepal.ui.sideMenu.sideMenuPages.kyc;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.zalmevel.mblnepal.R;
import com.zalmevel.mblnepal.ui.sideMenu.sideMenuPages.kyc.kycSubmission.KycFillAddressActivity;
import com.zalmevel.mblnepal.utils.fancyButton.FancyButton;

import e.b.b_2;
import e.b.c_2;

public class CompleteYourKycFragment_ViewBinding implements Unbinder {

    public CompleteYourKycFragment_ViewBinding(final CompleteYourKycFragment target, View source) {

        target.tvPageTitle = c_2.c(source, R.id.tvPageTitle, "field 'tvPageTitle'", TextView.class);
        target.tvKycMessage = c_2.c(source, R.id.tvKycMessage, "field 'tvKycMessage'", TextView.class);

        // A click opens the address screen directly, without waiting for a location or checking
        // proceedAfterLocation.
        View continuebtn = c_2.b(source, R.id.fbContinueButton, "field 'fbContinueButton' and method 'fbContinueButtonClick'");
        target.fbContinueButton = c_2.a(continuebtn, R.id.fbContinueButton, "field 'fbContinueButton'", FancyButton.class);
        continuebtn.setOnClickListener(new b_2() {
            @Override
            public void a(View view_continue) {
                CompleteYourKycFragment fragment = target;
                fragment.q1(new Intent(fragment.d0(), KycFillAddressActivity.class));
                fragment.s1();
            }
        });

        target.imgv_back = c_2.c(source, R.id.imgv_back, "field 'imgv_back'", ImageView.class);

        // The click is bound to imgBack, a different view id from the animated imgv_back bound
        // above.
        c_2.b(source, R.id.imgBack, "method 'imgBackClick'").setOnClickListener(new b_2() {
            @Override
            public void a(View view) {
                target.s1();
            }
        });
    }
}
