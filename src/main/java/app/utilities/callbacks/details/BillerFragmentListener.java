/*
 * Biller selection listener that holds a reference to the biller fragment and declares no members
 * of its own beyond it.
 */
package app.utilities.callbacks.details;

import app.dynamic.fields.BillersAdapter;

import com.zalmevel.mblnepal.ui.home.bottomTabs.utilityPayments.details.UtilitiesBillerFragment;

public class BillerFragmentListener implements BillersAdapter.BillerSelectListener {

    public final UtilitiesBillerFragment fragment;

    public BillerFragmentListener(UtilitiesBillerFragment fragment) {
        this.fragment = fragment;
    }

}
