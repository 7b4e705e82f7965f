package com.zalmevel.mblnepal.ui.home.bottomTabs.virtualCards.myCards.details;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.zalmevel.mblnepal.R;

/**
 * Binds the list, shimmer and total-count views of PelvaNixTransactionsFragment. Each is required,
 * so a missing id throws.
 */
public class PelvaNixTransactionsFragment_ViewBinding implements Unbinder {

  public PelvaNixTransactionsFragment_ViewBinding(PelvaNixTransactionsFragment target,
      View source) {
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.shimmerView = Utils.findRequiredViewAsType(source, R.id.shimmerView, "field 'shimmerView'", ShimmerFrameLayout.class);
    target.tvTotalNumberHint = Utils.findRequiredViewAsType(source, R.id.tvTotalNumberHint, "field 'tvTotalNumberHint'", TextView.class);
  }

  /**
   * Nothing is cleared, and the fields keep their views after unbinding.
   */
  @Override
  public void unbind() {
    // Bindings are not cleared.
  }
}
