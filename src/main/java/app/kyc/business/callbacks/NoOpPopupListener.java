/*
 * Popup listener that keeps no reference to the activity it is given and does nothing on either
 * button click.
 */
package app.kyc.business.callbacks;

import com.zalmevel.mblnepal.ui.sideMenu.sideMenuPages.kycBusiness.businessOnboarding.FillBusinessKycActivity;

import app.common.IndexedClickListener;

public class NoOpPopupListener implements IndexedClickListener {

    public NoOpPopupListener(FillBusinessKycActivity activity) {

    }

    @Override
    public void onPrimaryClick(int requestCode) {

    }

    @Override
    public void onSecondaryClick(int requestCode) {

    }
}
