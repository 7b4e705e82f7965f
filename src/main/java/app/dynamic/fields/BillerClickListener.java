/*
 * Handles a tap on a biller row by handing the fragment's utilitiesBean, its serviceProvider and
 * the biller at this row's position to the fragment's billerSelectionListener.
 */
package app.dynamic.fields;

import android.view.View;

import app.utilities.callbacks.details.BillerFragmentListener;

public class BillerClickListener implements View.OnClickListener {

    public final BillersAdapter adapter;
    public final int position;

    public BillerClickListener(BillersAdapter adapter,int position) {
        this.adapter = adapter;
        this.position = position;
    }

    /**
     * adapter.callback must be a BillerFragmentListener or the cast throws; the bound position
     * indexes the fragment's billersList data, not the adapter's billers list, so both lists need
     * the same order.
     */
    @Override
    public void onClick(View v) {
        ((BillerFragmentListener) adapter.callback).fragment.billerSelectionListener.onBillerSelected(((BillerFragmentListener) adapter.callback).fragment.utilitiesBean, ((BillerFragmentListener) adapter.callback).fragment.serviceProvider, ((BillerFragmentListener) adapter.callback).fragment.billersList.getData().get(position));
    }
}
