/*
 * Implements the indexed click listener as a stub that ignores its fragment argument and does
 * nothing on either primary or secondary clicks.
 */
package app.utilities.callbacks.details;

import com.zalmevel.mblnepal.ui.home.bottomTabs.utilityPayments.details.UtilityPaymentDetailsMainFragment;

import app.common.IndexedClickListener;

public class UtilityPaymentDetailsStubListener implements IndexedClickListener {
  public UtilityPaymentDetailsStubListener(UtilityPaymentDetailsMainFragment fragment) {
    // Empty
  }

  @Override
  public void onPrimaryClick(int position) {
    // Empty
  }

  @Override
  public void onSecondaryClick(int position) {
    // Empty
  }
}
