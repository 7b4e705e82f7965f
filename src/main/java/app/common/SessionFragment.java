package app.common;

import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.zalmevel.mblnepal.R;

/**
 * BaseFragment shown as a bottom sheet.
 */
public class SessionFragment extends BaseFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new BottomSheetDialog(requireContext(), getTheme());
    }

    /**
     * Closes this sheet with the OTP page it opened on the home (flScanAndPay), leaving the receipt
     * of a payment that went through.
     */
    public void closeWithOtpPage() {
        if (isAdded()) {
            Fragment otpPage = getParentFragmentManager().findFragmentById(R.id.flScanAndPay);
            if (otpPage != null) {
                getParentFragmentManager().beginTransaction().remove(otpPage).commitAllowingStateLoss();
            }
            dismissAllowingStateLoss();
        }
    }
}
