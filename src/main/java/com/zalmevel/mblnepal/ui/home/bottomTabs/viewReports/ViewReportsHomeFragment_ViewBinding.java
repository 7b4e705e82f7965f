/*
 * Connects ViewReportsHomeFragment's views and click handlers. Each required view is looked up in
 * the inflated layout and stored in the fragment's public fields, and binding fails if any of them
 * is missing. The search icon reloads the list with the current search text. The back icon returns
 * from the invoice view to the list. The close icon asks the active HomeActivity to animate its
 * fragments out.
 */
package com.zalmevel.mblnepal.ui.home.bottomTabs.viewReports;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.zalmevel.mblnepal.R;
import com.zalmevel.mblnepal.ui.home.HomeActivity;

public class ViewReportsHomeFragment_ViewBinding implements Unbinder {
  public ViewReportsHomeFragment_ViewBinding(ViewReportsHomeFragment target, View source) {
    target.edSearch = Utils.findRequiredViewAsType(source, R.id.edSearch, "field 'edSearch'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.imgSearch, "field 'imgSearch' and method 'imgSearchClick'");
    target.imgSearch = Utils.castView(view, R.id.imgSearch, "field 'imgSearch'", ImageView.class);
    // DebouncingOnClickListener drops rapid repeat taps, so one press starts only one reload.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.resetAndReload();
      }
    });
    target.tvTotalNumberHint = Utils.findRequiredViewAsType(source, R.id.tvTotalNumberHint, "field 'tvTotalNumberHint'", TextView.class);
    target.tvMainTitle = Utils.findRequiredViewAsType(source, R.id.tvMainTitle, "field 'tvMainTitle'", TextView.class);
    target.innerLayoutInvoice = Utils.findRequiredViewAsType(source, R.id.innerLayoutInvoice, "field 'innerLayoutInvoice'", FrameLayout.class);
    target.recyclerReports = Utils.findRequiredViewAsType(source, R.id.recyclerReports, "field 'recyclerReports'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'imgBackClick'");
    target.imgBack = Utils.castView(view, R.id.imgBack, "field 'imgBack'", ImageView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.hideKeyboard(target.imgBack);
        // Return from the invoice view to the reports list
        switch (target.backAction) {
          case "backToReportsList":
            // Hides the invoice layout, brings back the list and the search card, and hides the
            // back icon itself. cvSearch is assigned further down, which works because it is read
            // only when a click happens.
            target.innerLayoutInvoice.setVisibility(View.GONE);
            target.recyclerReports.setVisibility(View.VISIBLE);
            target.cvSearch.setVisibility(View.VISIBLE);
            target.imgBack.setVisibility(View.GONE);
            break;
        }
      }
    });
    target.cvSearch = Utils.findRequiredViewAsType(source, R.id.cvSearch, "field 'cvSearch'", CardView.class);
    target.shimmerView = Utils.findRequiredViewAsType(source, R.id.shimmerView, "field 'shimmerView'", ShimmerFrameLayout.class);
    // The close icon gets no field; only its click is wired.
    view = Utils.findRequiredView(source, R.id.imgClose, "method 'imgCloseClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        ((HomeActivity) HomeActivity.activeInstance).animateFragmentsOut(true);
      }
    });
  }

  /**
   * Nothing is released here; the fragment keeps its view references.
   */
  @Override
  public void unbind() {
  }
}
