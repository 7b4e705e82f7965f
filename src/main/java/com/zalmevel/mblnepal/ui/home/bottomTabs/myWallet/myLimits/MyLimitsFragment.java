/*
 * Shows the user's wallet limits as a vertical list and, when the user is not in the verified
 * branch, shows a prompt to complete KYC. onCreateView binds the views, fills the list once
 * through buildLimitsList and sets the captions. It then posts a WalletBalanceLoader to run 500 ms
 * later on the fragment's Handler. buildLimitsList builds a new adapter from the current
 * userDetails on each call, and refreshLimits lets other code run it again for a given fragment.
 * onDestroyView clears the Handler so a pending loader does not run after the views are gone.
 */
package com.zalmevel.mblnepal.ui.home.bottomTabs.myWallet.myLimits;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.BaseFragment;
import app.wallet.limits.adapter.WalletLimitsAdapter;
import app.wallet.limits.load.WalletBalanceLoader;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalmevel.mblnepal.R;
import com.zalmevel.mblnepal.model.WalletLimitsModel;
import com.zalmevel.mblnepal.ui.home.HomeActivity;

import java.util.ArrayList;

public class MyLimitsFragment extends BaseFragment {

    @BindView(R.id.recyclerViewLimits)
    public RecyclerView recyclerViewLimits;
    @BindView(R.id.tvNoKycMessage)
    public TextView tvNoKycMessage;
    @BindView(R.id.tvSubmitKyc)
    public TextView tvSubmitKyc;

    /**
     * Created in onCreateView and holds the delayed WalletBalanceLoader, so onDestroyView can
     * cancel it.
     */
    public Handler refreshHandler;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_limits, container, false);
        ButterKnife.bind(this, view);

        refreshHandler = new Handler();
        // The list is built at once from the userDetails already held, before the delayed loader
        // runs.
        buildLimitsList();
        tvNoKycMessage.setText(dbManager.getLanguages("kycLimitCaption", "Complete your KYC now to avail exclusive benefits & increased transaction limits in your profile."));
        tvSubmitKyc.setText(dbManager.getLanguages("completeKYC", "Complete your KYC"));
        // The loader gets this fragment and runs 500 ms after the view is created. A Handler made
        // with no arguments uses the creating thread's looper, and onCreateView runs on the main
        // thread, so the loader runs there too.
        refreshHandler.postDelayed(new WalletBalanceLoader(this), 500);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        try {
            // Passing null removes every pending callback and message on this Handler, including
            // the posted loader.
            refreshHandler.removeCallbacksAndMessages(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Tabs are disabled first, then the KYC screen is opened, both on the shared
     * HomeActivity.instance cast to HomeActivity.
     */
    @OnClick(R.id.tvSubmitKyc)
    void tvSubmitKycClick() {
        ((HomeActivity) HomeActivity.instance).setTabsEnabled(false);

        ((HomeActivity) HomeActivity.instance).openKycScreen();
    }

    /**
     * Static entry that rebuilds the list for the given fragment; its views must already be bound,
     * because buildLimitsList writes to them.
     */
    public static void refreshLimits(MyLimitsFragment fragment) {
        fragment.buildLimitsList();
    }

    public final void buildLimitsList() {
        ArrayList<WalletLimitsModel> model = new ArrayList<>();
        // The seven-row branch runs only when the expiry flag is anything other than "false"
        // (case-insensitive) and the KYC status equals "verified". Every other combination, such
        // as status "pending", gets one row plus the KYC prompt. Both getters must return non-null
        // strings for these calls to succeed.
        if (!userDetails.getIsCustomerKYCExpired().equalsIgnoreCase("false") && userDetails.getKYCStatus().equalsIgnoreCase("verified")) {
            tvNoKycMessage.setVisibility(View.GONE);
            tvSubmitKyc.setVisibility(View.GONE);
            // Each row pairs a label with an amount used and its limit, both turned into text with
            // + "". This first row sets the balance against the holding limit.
            model.add(new WalletLimitsModel(dbManager.getLanguages("dailyHoldingLimit", "Daily Wallet Holdings"), userDetails.getWalletBalance() + "", userDetails.getWalletHoldingLimit() + ""));
            model.add(new WalletLimitsModel(dbManager.getLanguages("dailyWalletLimit", "Daily Wallet Transactions"), userDetails.getDailyWalletSpent() + "", userDetails.getDailyWalletTransferLimit() + ""));
            model.add(new WalletLimitsModel(dbManager.getLanguages("monthlyWalletLimit", "Monthly Wallet Transactions"), userDetails.getMonthlyWalletSpent() + "", userDetails.getMonthlyWalletTransferLimit() + ""));
            model.add(new WalletLimitsModel(dbManager.getLanguages("dailyBankLimit", "Daily Bank Transactions"), userDetails.getDailyBankSpent() + "", userDetails.getDailyBankTransferLimit() + ""));
            model.add(new WalletLimitsModel(dbManager.getLanguages("monthlyBankLimit", "Monthly Bank Transactions"), userDetails.getMonthlyBankSpent() + "", userDetails.getMonthlyBankTransferLimit() + ""));
            model.add(new WalletLimitsModel(dbManager.getLanguages("dailyCashPickupLimit", "Daily Cash Pick-up Transactions"), userDetails.getDailyCashPickupSpent() + "", userDetails.getDailyCashPickupTransferLimit() + ""));
            model.add(new WalletLimitsModel(dbManager.getLanguages("monthlyCashPickupLimit", "Monthly Cash Pick-up Transactions"), userDetails.getMonthlyCashPickupSpent() + "", userDetails.getMonthlyCashPickupTransferLimit() + ""));
        } else {
            tvNoKycMessage.setVisibility(View.VISIBLE);
            tvSubmitKyc.setVisibility(View.VISIBLE);
            // The other branch has a single row: the current wallet balance against the limit that
            // applies without KYC.
            model.add(new WalletLimitsModel(dbManager.getLanguages("allTransactions", "All Transactions"), userDetails.getWalletBalance() + "", userDetails.getTransactionLimitWithoutKYC() + ""));
        }


        // A new layout manager and adapter are set on every call, so a refresh replaces the whole
        // list instead of updating single rows.
        RecyclerView.LayoutManager verticalLayoutManager1 = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        recyclerViewLimits.setLayoutManager(verticalLayoutManager1);
        WalletLimitsAdapter adapter1 = new WalletLimitsAdapter(getContext(), model, new WalletLimitsAdapter.Callback() {
        });
        recyclerViewLimits.setAdapter(adapter1);
    }

}
