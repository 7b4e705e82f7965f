/*
 * Selection listener for the bill details screen whose constructor keeps no reference to the
 * fragment and whose primary and secondary click handlers both do nothing.
 */
package app.utilities.callbacks.details;

import app.common.IndexedClickListener;

import com.zalmevel.mblnepal.ui.home.bottomTabs.utilityPayments.details.UtilityPaymentBillDetailsFragment;

public class BillDetailsSelectionListener implements IndexedClickListener {

    public BillDetailsSelectionListener(UtilityPaymentBillDetailsFragment fragment) {
    }

    @Override
    public void onPrimaryClick(int position) {

    }

    @Override
    public void onSecondaryClick(int position) {

    }
}
