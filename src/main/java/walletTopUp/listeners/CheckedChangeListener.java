/*
 * Switches the wallet top-up screen between two modes when a compound button is toggled. When it
 * is checked, the screen changes from QR scanning to typing a mobile number: labels are set from
 * localized strings, the flash control is hidden and the number entry layout is shown. When it is
 * unchecked, the fragment's initViews rebuilds the default screen. The listener reads and writes
 * the fragment's public views and its flashOn flag directly.
 */
package walletTopUp.listeners;

import android.view.View;
import android.widget.CompoundButton;

import com.zalmevel.mblnepal.R;
import com.zalmevel.mblnepal.ui.home.bottomTabs.sendMoney.walletTopUp.WalletTopUpFragment;

public class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    public final WalletTopUpFragment fragment;

    public CheckedChangeListener(WalletTopUpFragment walletTopUpFragment) {
        fragment = walletTopUpFragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Each label comes from dbManager.getLanguages with an English fallback, so a missing
        // translation still shows readable text.
        if (isChecked) {
            fragment.tvTitle.setText(fragment.dbManager.getLanguages("mobileNumber", "Mobile Number"));
            fragment.tvTitleHint.setText(fragment.dbManager.getLanguages("mobileTopUpHint", "Enter mobile number of your " +
                    "customer to top up his wallet instantly."));
            fragment.tvGalleryHint.setText(fragment.dbManager.getLanguages("scanQRcodeGallery", "Scan QR code from gallery"));
            fragment.fbLoginButton.setText(fragment.dbManager.getLanguages("proceed", "Proceed"));
            fragment.tvPelvanixNumberHint.setText(fragment.dbManager.getLanguages("mobileNumber", "Mobile Number"));
            fragment.edMobileNumber.setHint(fragment.dbManager.getLanguages("mobileNumber", "Mobile Number"));

            // The flash is useless while typing a number, so its icon is hidden and the entry
            // layout takes its place.
            fragment.imgFlash.setVisibility(View.GONE);
            fragment.rlPelvanixEnterNumberLayout.setVisibility(View.VISIBLE);

            fragment.tvTitle.setTextColor(fragment.requireActivity().getColor(R.color.blackMedium));
            fragment.tvTitleHint.setTextColor(fragment.requireActivity().getColor(R.color.blackMedium));
            fragment.tvGalleryHint.setTextColor(fragment.requireActivity().getColor(R.color.blackMedium));

            // If the torch was left on, the icon, the flashOn flag and the scanner are all turned
            // off together so they stay in step when scanning resumes.
            if (fragment.flashOn) {
                fragment.imgFlash.setImageResource(R.mipmap.flash_off);
                fragment.flashOn = false;
                fragment.mScannerView.setFlash(false);
            }
        } else {
            // Unchecking does not undo the steps above one by one; it relies on initViews to
            // restore every label, colour and visibility.
            fragment.initViews();
        }
    }
}
