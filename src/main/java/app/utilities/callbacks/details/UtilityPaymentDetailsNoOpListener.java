/*
 * Implements the position listener with no behavior: the constructor ignores the fragment it is
 * given and position selections do nothing.
 */
package app.utilities.callbacks.details;

import com.zalmevel.mblnepal.ui.home.bottomTabs.utilityPayments.details.UtilityPaymentDetailsMainFragment;

public class UtilityPaymentDetailsNoOpListener implements PositionListener {
  public UtilityPaymentDetailsNoOpListener(UtilityPaymentDetailsMainFragment fragment) {
    // Empty
  }

  @Override
  public void onPositionSelected(int position) {
    // Empty
  }
}
