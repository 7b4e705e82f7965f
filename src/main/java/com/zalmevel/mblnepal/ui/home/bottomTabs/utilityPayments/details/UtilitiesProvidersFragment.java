/*
 * Lists the service providers of one utility in a three-column grid and reports choices to the
 * fragment that opened it. The constructor keeps the utility and the provider response. onAttach
 * requires the target fragment to implement UtilitiesSelectionListener. onCreateView binds the
 * views, copies the base class prefs into preferences, titles the screen with the utility name and
 * gives serviceProviders.getData() to a ProviderAdapter, together with a
 * UtilitiesProvidersListener built on this fragment.
 */
package com.zalmevel.mblnepal.ui.home.bottomTabs.utilityPayments.details;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalmevel.mblnepal.R;
import com.zalmevel.mblnepal.api.responsePojo.ListOfUtilitiesPojo;
import com.zalmevel.mblnepal.api.responsePojo.UtilityBillersListPojo;
import com.zalmevel.mblnepal.api.responsePojo.UtilityServiceProvidersPojo;

import app.common.BaseFragment;
import app.dynamic.fields.ProviderAdapter;
import app.utilities.callbacks.details.UtilitiesProvidersListener;

public class UtilitiesProvidersFragment extends BaseFragment {
    @BindView(R.id.tvTitle)
    public TextView tvTitle;
    @BindView(R.id.recyclerProviders)
    public RecyclerView recyclerProviders;


    public ListOfUtilitiesPojo.DataBean.UtilitiesBean utilitiesBean;
    /**
     * Holds the whole provider response; only its getData() list reaches the adapter.
     */
    public UtilityServiceProvidersPojo serviceProviders;

    /**
     * Assigned from getTargetFragment() in onAttach and set to null in onDetach.
     */
    public UtilitiesSelectionListener listener;
    // prefs, also read as preferences
    public app.common.SharedPrefsHelper preferences;

    /**
     * The object returned by getTargetFragment() must implement this interface, or onAttach throws and the
     * fragment is not attached.
     */
    public interface UtilitiesSelectionListener {
        void onBillerSelected(ListOfUtilitiesPojo.DataBean.UtilitiesBean utilitiesBean, UtilityServiceProvidersPojo.DataBean
                serviceProviders, UtilityBillersListPojo.DataBean billerDetails
        );

        /**
         * Hands over the picked provider, the biller list for it and the int pos, all as given by
         * the caller.
         */
        void onProviderSelected(ListOfUtilitiesPojo.DataBean.UtilitiesBean utilitiesBean, UtilityServiceProvidersPojo.DataBean
                serviceProviders, UtilityBillersListPojo billersList, int pos
        );

        void onReset();

    }

    public UtilitiesProvidersFragment(ListOfUtilitiesPojo.DataBean.UtilitiesBean utilitiesBean, UtilityServiceProvidersPojo serviceProviders) {
        this.utilitiesBean = utilitiesBean;
        this.serviceProviders = serviceProviders;

    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A null target also fails instanceof, so attaching without setTargetFragment throws as
        // well.
        if (getTargetFragment() instanceof UtilitiesSelectionListener) {
            this.listener = (UtilitiesSelectionListener) getTargetFragment();
        } else {
            throw new RuntimeException(context.toString()
                    + "must Implement UtilitiesSelectionMainInterface");
        }
    }


    @Override
    public void onDetach() {
        super.onDetach();
        this.listener = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_utilities_providers, container, false);
        ButterKnife.bind(this, view);
        // prefs comes from BaseFragment. The copy is made here, so preferences stays null until
        // the view has been created.
        preferences = prefs;
        // The title is the utility name, whereas the biller screen shows the provider name.
        tvTitle.setText(utilitiesBean.getUtilityName());
        ProviderAdapter adapter = new ProviderAdapter(getContext(), serviceProviders.getData(), new UtilitiesProvidersListener(this));
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        recyclerProviders.setLayoutManager(gridLayoutManager);
        recyclerProviders.setAdapter(adapter);

        return view;
    }


    // also called as showNoInternetDialog
    public void showNoInternetDialog() {
        // Delegates to BaseFragment.showInternetError with no extra handling.
        showInternetError();
    }

}
