/*
 * Binds the fragment's views from the inflated layout and wires two click handlers: imgClose asks
 * HomeActivity to close the tab, and imgBack walks back through the payment screens. Back
 * navigation reads the fragment's backTarget, then either swaps container visibility or rebuilds a
 * child fragment, and sets backTarget for the next press.
 */
package com.zalmevel.mblnepal.ui.home.bottomTabs.utilityPayments;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalmevel.mblnepal.R;
import com.zalmevel.mblnepal.ui.home.HomeActivity;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

public class UtilityPaymentsHomeFragment_ViewBinding implements Unbinder {
  public UtilityPaymentsHomeFragment_ViewBinding(final UtilityPaymentsHomeFragment target,
      View source) {
    // Each required lookup throws if the view id is missing from the layout.
    target.tvMainTitle = Utils.findRequiredViewAsType(source, R.id.tvMainTitle, "field 'tvMainTitle'", TextView.class);
    target.recyclerUtilities = Utils.findRequiredViewAsType(source, R.id.recyclerUtilities, "field 'recyclerUtilities'", RecyclerView.class);
    target.recyclerAds = Utils.findRequiredViewAsType(source, R.id.recyclerAds, "field 'recyclerAds'", RecyclerView.class);
    target.scrollingPageIndicator = Utils.findRequiredViewAsType(source, R.id.scrollingPageIndicator, "field 'scrollingPageIndicator'", ScrollingPagerIndicator.class);
    target.innerLayoutUtility = Utils.findRequiredViewAsType(source, R.id.innerLayoutUtility, "field 'innerLayoutUtility'", FrameLayout.class);
    target.innerLayoutUtilityBiller = Utils.findRequiredViewAsType(source, R.id.innerLayoutUtilityBiller, "field 'innerLayoutUtilityBiller'", FrameLayout.class);
    target.innerLayoutDetailsUtility = Utils.findRequiredViewAsType(source, R.id.innerLayoutDetailsUtility, "field 'innerLayoutDetailsUtility'", FrameLayout.class);
    target.llMain = Utils.findRequiredViewAsType(source, R.id.llMain, "field 'llMain'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'imgBackClick'");
    target.imgBack = Utils.castView(view, R.id.imgBack, "field 'imgBack'", ImageView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The keyboard is hidden before any screen change.
        target.hideKeyboard(target.imgBack);
        // A backTarget that matches no case leaves the screen unchanged.
        switch (target.backTarget) {
          // From providers back to the grid: all three containers and the back button are hidden,
          // and the main layout is shown.
          case "backToUtilitiesList":
            target.innerLayoutUtility.setVisibility(View.GONE);
            target.innerLayoutUtilityBiller.setVisibility(View.GONE);
            target.innerLayoutDetailsUtility.setVisibility(View.GONE);
            target.llMain.setVisibility(View.VISIBLE);
            target.imgBack.setVisibility(View.GONE);
            break;
          // Shows the providers container as it stands, without a new transaction, and points the
          // next back press at the grid.
          case "backToUtilitiesDetailsMain":
            target.backTarget = "backToUtilitiesList";
            target.innerLayoutUtility.setVisibility(View.VISIBLE);
            target.innerLayoutUtilityBiller.setVisibility(View.GONE);
            target.innerLayoutDetailsUtility.setVisibility(View.GONE);
            target.llMain.setVisibility(View.GONE);
            target.imgBack.setVisibility(View.VISIBLE);
            break;
          // Rebuilds the providers fragment from stored state. The target is set first, and
          // showProvidersFragment then sets the same value again.
          case "backToUtilitiesProviders":
            target.backTarget = "backToUtilitiesList";
            target.showProvidersFragment();
            break;
          case "backToUtilitiesBillers":
            // Recreates the biller screen from the stored indexes. onProviderSelected sets
            // backTarget to providers, which the checks below may override.
            target.onProviderSelected(target.listOfUtilities.getData().getUtilities().get(target.selectedUtilityIndex), target.serviceProviders.getData().get(target.selectedProviderIndex), target.billers, target.selectedProviderIndex);
            if (target.serviceProviders.getData().size() > 1) {
              target.backTarget = "backToUtilitiesProviders";
            } else if (target.serviceProviders.getData().size() > 0 && target.serviceProviders.getData().get(0).getServiceProvider().equalsIgnoreCase(target.listOfUtilities.getData().getUtilities().get(target.selectedUtilityIndex).getUtilityName())) {
              target.backTarget = "backToUtilitiesList";
            } else {
              target.backTarget = "backToUtilitiesProviders";
            }
            break;
        }

      }
    });
    target.adLayout = Utils.findRequiredViewAsType(source, R.id.adLayout, "field 'adLayout'", RelativeLayout.class);
    // imgClose gets no field, only a click listener.
    view = Utils.findRequiredView(source, R.id.imgClose, "method 'imgCloseClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        ((HomeActivity) HomeActivity.instance).closeTab(true);
      }
    });
  }

  public void unbind() {
  }
}
