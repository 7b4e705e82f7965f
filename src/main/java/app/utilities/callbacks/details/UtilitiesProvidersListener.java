/*
 * Provider click listener that holds a reference to the providers fragment and declares no members
 * of its own beyond that reference.
 */
package app.utilities.callbacks.details;

import app.dynamic.fields.ProviderAdapter;

import com.zalmevel.mblnepal.ui.home.bottomTabs.utilityPayments.details.UtilitiesProvidersFragment;

public class UtilitiesProvidersListener implements ProviderAdapter.OnProviderClickListener {

    public final UtilitiesProvidersFragment fragment;

    public UtilitiesProvidersListener(UtilitiesProvidersFragment fragment) {
        this.fragment = fragment;
    }

}
