/*
 * Records the tapped package row in the static packageOptionIndex of
 * UtilityPaymentBillDetailsFragment. It then refreshes PackageAdapter, whose binding checks only
 * the radio button whose position matches that index.
 */
package app.ui.utilities.payment;

import android.os.Handler;
import android.view.View;

import com.zalmevel.mblnepal.ui.home.bottomTabs.utilityPayments.details.UtilityPaymentBillDetailsFragment;

public class BillDetailClickListener implements View.OnClickListener{

    public final PackageAdapter adapter;
    public final int position;

    public BillDetailClickListener(PackageAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        UtilityPaymentBillDetailsFragment.packageOptionIndex = position;

        // A zero delay still defers the refresh to a later message on this thread's looper, so the
        // list is redrawn after the click callback returns rather than during it.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                adapter.notifyDataSetChanged();
            }
        }, 0);
    }
}
