/*
 * Binds the KYC fragment's views by id and wires its two click handlers; ButterKnife.bind in
 * onCreateView uses this class to fill the annotated fields. The continue button starts the
 * address activity and dismisses the dialog, the same steps as openFillAddress, without waiting
 * for a location fix.
 */
package com.zalmevel.mblnepal.ui.sideMenu.sideMenuPages.kyc;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.zalmevel.mblnepal.R;
import com.zalmevel.mblnepal.ui.sideMenu.sideMenuPages.kyc.kycSubmission.KycFillAddressActivity;
import com.zalmevel.mblnepal.utils.fancyButton.FancyButton;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CompleteYourKycFragment_ViewBinding implements Unbinder {

    public CompleteYourKycFragment_ViewBinding(final CompleteYourKycFragment target, View source) {

        // Each required lookup throws if the id is missing from the layout or the view is of
        // another type.
        target.tvPageTitle = Utils.findRequiredViewAsType(source, R.id.tvPageTitle, "field 'tvPageTitle'", TextView.class);
        target.tvKycMessage = Utils.findRequiredViewAsType(source, R.id.tvKycMessage, "field 'tvKycMessage'", TextView.class);

        View continuebtn = Utils.findRequiredView(source, R.id.fbContinueButton, "field 'fbContinueButton' and method 'fbContinueButtonClick'");
        target.fbContinueButton = Utils.castView(continuebtn, R.id.fbContinueButton, "field 'fbContinueButton'", FancyButton.class);
        continuebtn.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view_continue) {
                CompleteYourKycFragment fragment = target;
                fragment.startActivity(new Intent(fragment.getContext(), KycFillAddressActivity.class));
                fragment.dismiss();
            }
        });

        target.imgv_back = Utils.findRequiredViewAsType(source, R.id.imgv_back, "field 'imgv_back'", ImageView.class);

        // The back click is bound to imgBack, a different id from the animated imgv_back field,
        // and it only dismisses the dialog.
        Utils.findRequiredView(source, R.id.imgBack, "method 'imgBackClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.dismiss();
            }
        });
    }

    @Override
    public void unbind() {
    }
}
