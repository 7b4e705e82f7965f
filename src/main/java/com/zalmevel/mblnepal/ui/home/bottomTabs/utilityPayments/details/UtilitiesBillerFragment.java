/*
 * Shows the billers of one service provider in a three-column grid and reports a picked biller
 * back to the fragment that opened it. The constructor stores the utility, the provider and the
 * biller response. onAttach takes the target fragment as the BillerSelectionListener. onCreateView
 * then binds the views, titles the screen with the provider name and gives billersList.getData()
 * to a BillersAdapter, together with a BillerFragmentListener built on this fragment.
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
import app.dynamic.fields.BillersAdapter;
import app.utilities.callbacks.details.BillerFragmentListener;

public class UtilitiesBillerFragment extends BaseFragment {
    @BindView(R.id.tvTitle)
    public TextView tvTitle;
    @BindView(R.id.recyclerProviders)
    public RecyclerView recyclerProviders;


    /**
     * These are set only by the constructor. onCreateView reads serviceProvider and billersList,
     * so both must be non-null before the view is created.
     */
    public ListOfUtilitiesPojo.DataBean.UtilitiesBean utilitiesBean;
    public UtilityServiceProvidersPojo.DataBean serviceProvider;
    public UtilityBillersListPojo billersList;

    /**
     * Assigned from getTargetFragment() in onAttach; onDetach sets it back to null.
     */
    public BillerSelectionListener listener;
    // also read as billerSelectionListener
    public BillerSelectionListener billerSelectionListener;


    /**
     * The object returned by getTargetFragment() must implement this interface, or onAttach throws and the
     * fragment is not attached.
     */
    public interface BillerSelectionListener {
        /**
         * Gets the utility and provider this screen was built for, plus the single biller entry
         * that was picked.
         */
        void onBillerSelected(ListOfUtilitiesPojo.DataBean.UtilitiesBean utilitiesBean, UtilityServiceProvidersPojo.DataBean
                serviceProviders, UtilityBillersListPojo.DataBean billerDetails
        );

    }

    /**
     * Stores the three arguments as given; nothing reads them until onCreateView.
     */
    public UtilitiesBillerFragment(ListOfUtilitiesPojo.DataBean.UtilitiesBean utilitiesBean, UtilityServiceProvidersPojo.DataBean
            serviceProviders, UtilityBillersListPojo billersList) {
        this.utilitiesBean = utilitiesBean;
        this.serviceProvider = serviceProviders;
        this.billersList = billersList;

    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A null target also fails instanceof, so showing this fragment without setTargetFragment
        // throws here too.
        if (getTargetFragment() instanceof BillerSelectionListener) {
            this.listener = (BillerSelectionListener) getTargetFragment();
            // Both fields hold the same target object, so either one can report a selection.
            this.billerSelectionListener = this.listener;
        } else {
            throw new RuntimeException(context.toString()
                    + "must Implement UtilitiesBillerInterface");
        }
    }


    @Override
    public void onDetach() {
        super.onDetach();
        this.listener = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_utilities_billers, container, false);
        ButterKnife.bind(this, view);
        // The title is the provider name. The adapter below receives only the data list of
        // billersList, not the whole response.
        tvTitle.setText(serviceProvider.getServiceProvider());
        BillersAdapter adapter = new BillersAdapter(getContext(), billersList.getData(), new BillerFragmentListener(this));
        // Shows three items per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        recyclerProviders.setLayoutManager(gridLayoutManager);
        recyclerProviders.setAdapter(adapter);

        return view;
    }


}
