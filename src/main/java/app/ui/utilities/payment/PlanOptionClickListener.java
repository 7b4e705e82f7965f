/*
 * Records the tapped renew option row in the static renewOptionIndex of
 * UtilityPaymentBillDetailsFragment. It then refreshes RenewOptionsAdapter, whose binding checks
 * only the row whose position equals that index.
 */
package app.ui.utilities.payment;

import android.os.Handler;
import android.view.View;

import com.zalmevel.mblnepal.ui.home.bottomTabs.utilityPayments.details.UtilityPaymentBillDetailsFragment;

public class PlanOptionClickListener implements View.OnClickListener {

    public final RenewOptionsAdapter adapter;
    public final int position;

    public PlanOptionClickListener(RenewOptionsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        UtilityPaymentBillDetailsFragment.renewOptionIndex = position;


        // Zero delay puts the refresh on this thread's looper queue, so it runs after the current
        // click handling finishes.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                adapter.notifyDataSetChanged();
            }
        }, 0);
    }
}
