/*
 * An empty BaseFragment subclass that adds no fields or methods.
 */
package com.zalmevel.mblnepal.ui.home.bottomTabs.utilityPayments.details;

import app.common.BaseFragment;

public class UtilityPaymentDetailsMainOldFragment extends BaseFragment {

}
