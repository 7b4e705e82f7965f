/*
 * Records the tapped plan option row in the static planOptionIndex of
 * UtilityPaymentBillDetailsFragment. It then refreshes PlanOptionsAdapter, whose binding checks
 * only the row whose position equals that index.
 */
package app.ui.utilities.payment;

import android.os.Handler;
import android.view.View;

import com.zalmevel.mblnepal.ui.home.bottomTabs.utilityPayments.details.UtilityPaymentBillDetailsFragment;

public class PackageClickListener implements View.OnClickListener {

    public final PlanOptionsAdapter adapter;
    public final int position;

    public PackageClickListener(PlanOptionsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        UtilityPaymentBillDetailsFragment.planOptionIndex = position;


        // With zero delay the refresh runs as a later message on this thread's looper, after the
        // click callback has returned.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                adapter.notifyDataSetChanged();
            }
        }, 0);
    }
}
