/*
 * Binds TransactionSuccessFragment's views by id into its public fields and wires two debounced
 * click handlers. The invoice link opens an InvoiceFragment for the target's status inside
 * innerLayoutInvoice and hides llMain. The close icon asks HomeActivity to show home.
 */
package com.zalmevel.mblnepal.ui.home.common;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalmevel.mblnepal.R;
import com.zalmevel.mblnepal.ui.home.HomeActivity;
import com.zalmevel.mblnepal.ui.home.bottomTabs.viewReports.reportDetails.InvoiceFragment;

public class TransactionSuccessFragment_ViewBinding implements Unbinder {
  @Override public void unbind() {}

  public TransactionSuccessFragment_ViewBinding(final TransactionSuccessFragment target,
      View source) {
    // Utils.findRequiredViewAsType fails with the quoted description if the id is absent or the
    // view has another type.
    target.imgIconBg = Utils.findRequiredViewAsType(source, R.id.imgIconBg, "field 'imgIconBg'", ImageView.class);
    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.imgIcon, "field 'imgIcon'", ImageView.class);
    target.tvMainTitle = Utils.findRequiredViewAsType(source, R.id.tvMainTitle, "field 'tvMainTitle'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tvMessage, "field 'tvMessage'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tvAmount, "field 'tvAmount'", TextView.class);
    target.tvServiceCharge = Utils.findRequiredViewAsType(source, R.id.tvServiceCharge, "field 'tvServiceCharge'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvMobileNumber = Utils.findRequiredViewAsType(source, R.id.tvMobileNumber, "field 'tvMobileNumber'", TextView.class);
    target.tvTransferDate = Utils.findRequiredViewAsType(source, R.id.tvTransferDate, "field 'tvTransferDate'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tvViewInvoice, "field 'tvViewInvoice' and method 'tvViewInvoiceClick'");
    target.tvViewInvoice = Utils.castView(view, R.id.tvViewInvoice, "field 'tvViewInvoice'", TextView.class);
    // DebouncingOnClickListener drops a second tap that comes right after the first, so one burst
    // of taps opens the invoice once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        FragmentManager manager = target.requireActivity().getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // The status travels to the invoice, and request code 101 together with setTargetFragment
        // lets the InvoiceFragment reach this fragment through getTargetFragment.
        Fragment invoiceFragment = new InvoiceFragment(target.status);
        invoiceFragment.setTargetFragment(target, 101);
        // Uses the activity's fragment manager, but the container innerLayoutInvoice lives inside
        // this fragment's own view.
        transaction.replace(R.id.innerLayoutInvoice, invoiceFragment, null);
        transaction.commit();
        // Swapping visibility makes the invoice take the place of the summary content.
        target.llMain.setVisibility(View.GONE);
        target.innerLayoutInvoice.setVisibility(View.VISIBLE);
      }
    });
    // Assigned after the click listener is set, but a click can only arrive after the constructor
    // returns, so both layouts are bound by then.
    target.llMain = Utils.findRequiredViewAsType(source, R.id.llMain, "field 'llMain'", LinearLayout.class);
    target.innerLayoutInvoice = Utils.findRequiredViewAsType(source, R.id.innerLayoutInvoice, "field 'innerLayoutInvoice'", FrameLayout.class);
    // imgClose has no field and is looked up only to attach its click handler.
    view = Utils.findRequiredView(source, R.id.imgClose, "method 'imgCloseClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        ((HomeActivity) HomeActivity.instance).showHome(true);
      }
    });
  }
}
