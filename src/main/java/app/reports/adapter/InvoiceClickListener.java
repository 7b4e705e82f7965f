/*
 * Opens the invoice of a tapped report row inside the same reports screen. It reaches the host
 * fragment through the adapter's listener, which it casts to ViewReportsHomeListener, so the
 * adapter must be built with that listener type. It builds an InvoiceFragment from the transaction
 * ID at the stored position and swaps it into the invoice container. It then hides the list and
 * the search card and shows the container and the back button.
 */
package app.reports.adapter;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zalmevel.mblnepal.R;
import com.zalmevel.mblnepal.ui.home.bottomTabs.viewReports.ViewReportsHomeFragment;
import com.zalmevel.mblnepal.ui.home.bottomTabs.viewReports.reportDetails.InvoiceFragment;

import app.reports.home.ViewReportsHomeListener;

// Shows the invoice of the clicked report inside the reports screen
public class InvoiceClickListener implements View.OnClickListener {

    public final ReportsAdapter adapter;
    public final int position;

    @Override
    public void onClick(View v) {
        ViewReportsHomeListener homeListener = (ViewReportsHomeListener) adapter.listener;
        ViewReportsHomeFragment homeFragment = homeListener.fragment;
        homeFragment.backAction = "backToReportsList";
        FragmentManager fragmentManager = homeFragment.requireActivity().getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The position fixed at bind time indexes the host fragment's loaded report data, not the
        // adapter's own list; joining it with an empty string turns the ID into text, and a
        // position past the end of that data throws IndexOutOfBoundsException.
        Fragment fragment = new InvoiceFragment("" + homeFragment.reportsList.getData()
                .getReportData().get(position).getTransactionID());
        fragment.setTargetFragment(homeFragment, 101);
        transaction.replace(R.id.innerLayoutInvoice, fragment, null);
        transaction.commit();
        homeFragment.recyclerReports.setVisibility(View.GONE);
        homeFragment.cvSearch.setVisibility(View.GONE);
        homeFragment.innerLayoutInvoice.setVisibility(View.VISIBLE);
        homeFragment.imgBack.setVisibility(View.VISIBLE);
    }

    public InvoiceClickListener(ReportsAdapter reportsAdapter, int position) {
        adapter = reportsAdapter;
        this.position = position;
    }
}
