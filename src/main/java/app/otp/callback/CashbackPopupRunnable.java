/*
 * Shows a cashback popup over the activity that hosts a transaction success screen, using that
 * fragment's cashback amount formatted by AmountFormatter.formatCashback. Because it is a
 * Runnable, a caller can hand it to something that runs it later rather than showing the popup at
 * once.
 */
package app.otp.callback;

import com.zalmevel.mblnepal.ui.home.common.CashbackPopupFragment;
import com.zalmevel.mblnepal.ui.home.common.TransactionSuccessFragment;

import app.ui.util.AmountFormatter;

public class CashbackPopupRunnable implements Runnable {
    public final TransactionSuccessFragment fragment;

    @Override
    public void run() {
        try {
            // requireActivity throws if the fragment is no longer attached when this runs, and the
            // catch below swallows that, so the popup is simply not shown.
            new CashbackPopupFragment(AmountFormatter.formatCashback(this.fragment.cashbackAmount)).show(this.fragment.requireActivity().getSupportFragmentManager(), "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public CashbackPopupRunnable(TransactionSuccessFragment fragment) {
        this.fragment = fragment;
    }

}
