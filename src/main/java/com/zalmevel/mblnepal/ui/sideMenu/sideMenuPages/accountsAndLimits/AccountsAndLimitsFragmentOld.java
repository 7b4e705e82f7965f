/*
 * Shows a side-menu page with two parts: a list of transaction limits built from the saved user
 * details, and a horizontal list of linked bank accounts parsed from JSON kept in shared
 * preferences. onCreateView first draws both from saved data. After a 500 ms delay it refreshes
 * the accounts: merchants through AccountsLoadOldTask, and customers through a bank-accounts
 * request whose reply is saved back to preferences, redrawn and followed by a wallet balance
 * request. Tapping an account, sending funds or adding an account puts a child fragment into
 * innerLayoutAccounts and hides the limits, and the close icon and the child callbacks switch
 * back. All delayed work runs on uiHandler, which onDestroy clears.
 */
package com.zalmevel.mblnepal.ui.sideMenu.sideMenuPages.accountsAndLimits;

import android.app.Dialog;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.common.BaseActivity;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.zalmevel.mblnepal.R;
import com.zalmevel.mblnepal.api.responsePojo.CustomerBankAccountsPojo;
import com.zalmevel.mblnepal.api.responsePojo.RecentBankUsersPojo;
import com.zalmevel.mblnepal.model.WalletLimitsModel;
import com.zalmevel.mblnepal.ui.home.HomeActivity;
import com.zalmevel.mblnepal.api.responsePojo.CustomerWalletBalancePojo;
import com.zalmevel.mblnepal.ui.home.bottomTabs.myWallet.myAccounts.accountDetails.AccountDetailsFragment;
import com.zalmevel.mblnepal.ui.home.bottomTabs.myWallet.myAccounts.accountDetails.sendMoneyToBank.SendMoneyToBankAccountFragment;
import com.zalmevel.mblnepal.ui.home.bottomTabs.myWallet.myAccounts.addAccount.AddBankAccountFragment;

import app.common.SessionFragment;
import app.menu.actions.accounts.AccountsLoadOldTask;
import app.menu.actions.accounts.WalletBalanceCallback;
import app.ui.accounts.AccountsAdapter;
import app.wallet.limits.adapter.WalletLimitsAdapter;

import util.network.NetworkUtils;
import com.google.gson.Gson;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AccountsAndLimitsFragmentOld extends SessionFragment
        implements SendMoneyToBankAccountFragment.TransferListener,
        AccountDetailsFragment.AccountDetailsCallback,
        AddBankAccountFragment.RecentBankUserSelectListener {
    /**
     * Filled by setupLimitsList, which builds a fresh list of rows and a new adapter on every
     * call.
     */
    @BindView(R.id.recyclerViewLimits)
    public RecyclerView recyclerViewLimits;
    /**
     * Set up only when the saved JSON holds at least one account; otherwise it keeps whatever
     * adapter it had before.
     */
    @BindView(R.id.recyclerMyAccounts)
    public RecyclerView recyclerMyAccounts;
    @BindView(R.id.tvNoKycMessage)
    public TextView tvNoKycMessage;
    @BindView(R.id.tvSubmitKyc)
    public TextView tvSubmitKyc;
    @BindView(R.id.tvHeading)
    public TextView tvHeading;
    /**
     * Holds the child pages (details, send money, add account); it and llMyLimits are always
     * switched to opposite visibility states.
     */
    @BindView(R.id.innerLayoutAccounts)
    public FrameLayout innerLayoutAccounts;
    @BindView(R.id.llMyLimits)
    public LinearLayout llMyLimits;
    /**
     * Visible only while a child page is open; tapping it returns to the limits view.
     */
    @BindView(R.id.imgCloseDetails)
    public ImageView imgCloseDetails;
    @BindView(R.id.tvAddBank)
    public TextView tvAddBank;

    @BindView(R.id.tvAddBankHint)
    public TextView tvAddBankHint;


    @BindView(R.id.llTop)
    public LinearLayout llTop;

    /**
     * Last parsed account list; its entries are what AccountDetailsFragment receives and what
     * onRemoveAccountRequested changes in place.
     */
    public CustomerBankAccountsPojo bankAccountsPojo;
    public AccountsAdapter accountsAdapter;
    /**
     * Index of the last tapped account, -1 until one is tapped; while it is -1,
     * onRemoveAccountRequested sets every account to "no".
     */
    public int selectedAccountIndex = -1;
    /**
     * Created in onCreateView on the main thread, so posted tasks run there; it holds the delayed
     * loads that onDestroy cancels.
     */
    public Handler uiHandler;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_accounts_and_limits_old, container, false);
        // Binding has to come before every step below, since they all read the bound views.
        ButterKnife.bind(this, view);

        uiHandler = new Handler();

        // The limits come only from saved user details and need no network call.
        setupLimitsList();
        tvNoKycMessage.setText(dbManager.getLanguages("kycLimitCaption", "Complete your KYC now to avail exclusive benefits & increased transaction limits in your profile."));
        tvSubmitKyc.setText(dbManager.getLanguages("completeKYC", "Complete your KYC"));
        tvAddBank.setText(dbManager.getLanguages("addBankAccount", "Add Bank Account"));
        tvAddBankHint.setText(dbManager.getLanguages("addBusinessBankHint", "Link your bank account you want to receive money in"));

        // Draws the accounts saved by the last load so the list is filled while the delayed
        // refresh runs.
        setupAccountsList();

        // Both branches wait 500 ms on uiHandler; the merchant branch posts the same task that
        // fetchAccountsWithDelay posts for merchants.
        if (userPrefs.preferences.getBoolean("isMerchantLogged", false)) {
            uiHandler.postDelayed(new AccountsLoadOldTask(this), 500);
        } else fetchAccountsWithDelay();

        // Merchant sessions get the merchant colour for the header and the close icon, and other
        // sessions get the standard primary colour.
        if (userPrefs.preferences.getBoolean("isMerchantLogged", false)) {
            llTop.setBackgroundColor(getContext().getColor(R.color.colorPrimaryMerchant));
            imgCloseDetails.setImageTintList(ColorStateList.valueOf(getContext().getColor(R.color.colorPrimaryMerchant)));
        } else {
            llTop.setBackgroundColor(getContext().getColor(R.color.colorPrimary));
            imgCloseDetails.setImageTintList(ColorStateList.valueOf(getContext().getColor(R.color.colorPrimary)));
        }

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Drops any pending 500 ms load so it cannot run on a destroyed fragment; if
            // onCreateView never ran, uiHandler is null and the resulting NullPointerException is
            // caught here.
            uiHandler.removeCallbacksAndMessages(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called by AddBankAccountFragment when a recent bank user is chosen: it closes the add page
     * the same way imgCloseDetailsClick does, then reloads the accounts.
     */
    @Override
    public void onRecentUserSelected(RecentBankUsersPojo.DataBean selectedUser) {
        innerLayoutAccounts.setVisibility(View.GONE);
        llMyLimits.setVisibility(View.VISIBLE);
        tvHeading.setVisibility(View.GONE);
        imgCloseDetails.setVisibility(View.GONE);
        fetchAccountsWithDelay();
    }

    @Override
    public void onSendFundsRequested(CustomerBankAccountsPojo.DataBean accountDetails) {
        FragmentTransaction aTransaction = getParentFragmentManager().beginTransaction();
        Fragment fragment = new SendMoneyToBankAccountFragment(this);
        Bundle bundle = new Bundle();
        bundle.putSerializable("intentAccountDetails", accountDetails);
        fragment.setArguments(bundle);
        aTransaction.replace(R.id.innerLayoutAccounts, fragment, null);
        aTransaction.commit();
    }

    /**
     * Starts the delayed reload so the new primary flag shows, then closes the details page at
     * once without waiting for the reload.
     */
    @Override
    public void onSetPrimaryRequested() {
        fetchAccountsWithDelay();
        imgCloseDetailsClick();
    }

    @Override
    public void onRemoveAccountRequested() {
        // Marks the selected account as primary and all others as not primary
        for (int i = 0; i < bankAccountsPojo.getData().size(); i++) {
            if (i == selectedAccountIndex)
                bankAccountsPojo.getData().get(i).setIsPrime("yes");
            else bankAccountsPojo.getData().get(i).setIsPrime("no");
        }

        // Every card is redrawn because any account's flag may have changed.
        accountsAdapter.notifyDataSetChanged();
    }

    /**
     * Nothing on this page changes when this callback fires.
     */
    @Override
    public void onComplete() {
    }

    @OnClick(R.id.imgCloseDetails)
    public void imgCloseDetailsClick() {// HIDE DETAILS
        llMyLimits.setVisibility(View.VISIBLE);
        innerLayoutAccounts.setVisibility(View.GONE);
        tvHeading.setVisibility(View.GONE);
        imgCloseDetails.setVisibility(View.GONE);
    }

    /**
     * Verified sessions hide the KYC prompt and get five merchant rows or seven customer rows,
     * each a translated title with a spent and a total value. Other sessions show the KYC prompt
     * and a single "All Transactions" row, whose total is the limit without KYC.
     */
    public final void setupLimitsList() {
        ArrayList<WalletLimitsModel> limitsModelArrayList = new ArrayList<>();
        String title;
        String spent;
        String total;

        if (!userDetails.getIsCustomerKYCExpired().equalsIgnoreCase("false")
                && userDetails.getKYCStatus().equalsIgnoreCase("verified")) {
            tvNoKycMessage.setVisibility(View.GONE);
            tvSubmitKyc.setVisibility(View.GONE);

            // Merchant totals are fixed here instead of read from user details: the holdings and
            // monthly rows use 10000000, and the daily transaction rows use 1000000.
            if (userPrefs.preferences.getBoolean("isMerchantLogged", false)) {
                title = dbManager.getLanguages("dailyHoldingLimit", "Daily Wallet Holdings");
                spent = "" + userDetails.getMerchantWalletBalance();
                total = 10000000 + "";
                limitsModelArrayList.add(new WalletLimitsModel(title, spent, total));

                title = dbManager.getLanguages("dailyWalletLimit", "Daily Wallet Transactions");
                spent = "" + userDetails.getDailyWalletSpent();
                total = 1000000 + "";
                limitsModelArrayList.add(new WalletLimitsModel(title, spent, total));

                title = dbManager.getLanguages("monthlyWalletLimit", "Monthly Wallet Transactions");
                spent = "" + userDetails.getMonthlyWalletSpent();
                total = 10000000 + "";
                limitsModelArrayList.add(new WalletLimitsModel(title, spent, total));

                title = dbManager.getLanguages("dailyBankLimit", "Daily Bank Transactions");
                spent = "" + userDetails.getDailyBankSpent();
                total = 1000000 + "";
                limitsModelArrayList.add(new WalletLimitsModel(title, spent, total));

                title = dbManager.getLanguages("monthlyBankLimit", "Monthly Bank Transactions");
                spent = "" + userDetails.getMonthlyBankSpent();
                total = 10000000 + "";
                limitsModelArrayList.add(new WalletLimitsModel(title, spent, total));

            } else {
                // Customer rows take both values from user details, in the same order as the
                // merchant rows plus two cash pick-up rows.
                title = dbManager.getLanguages("dailyHoldingLimit", "Daily Wallet Holdings");
                spent = "" + userDetails.getWalletBalance();
                total = "" + userDetails.getWalletHoldingLimit();
                limitsModelArrayList.add(new WalletLimitsModel(title, spent, total));

                title = dbManager.getLanguages("dailyWalletLimit", "Daily Wallet Transactions");
                spent = "" + userDetails.getDailyWalletSpent();
                total = "" + userDetails.getDailyWalletTransferLimit();
                limitsModelArrayList.add(new WalletLimitsModel(title, spent, total));

                title = dbManager.getLanguages("monthlyWalletLimit", "Monthly Wallet Transactions");
                spent = "" + userDetails.getMonthlyWalletSpent();
                total = "" + userDetails.getMonthlyWalletTransferLimit();
                limitsModelArrayList.add(new WalletLimitsModel(title, spent, total));

                title = dbManager.getLanguages("dailyBankLimit", "Daily Bank Transactions");
                spent = "" + userDetails.getDailyBankSpent();
                total = "" + userDetails.getDailyBankTransferLimit();
                limitsModelArrayList.add(new WalletLimitsModel(title, spent, total));

                title = dbManager.getLanguages("monthlyBankLimit", "Monthly Bank Transactions");
                spent = "" + userDetails.getMonthlyBankSpent();
                total = "" + userDetails.getMonthlyBankTransferLimit();
                limitsModelArrayList.add(new WalletLimitsModel(title, spent, total));

                title = dbManager.getLanguages("dailyCashPickupLimit", "Daily Cash Pick-up Transactions");
                spent = "" + userDetails.getDailyCashPickupSpent();
                total = "" + userDetails.getDailyCashPickupTransferLimit();
                limitsModelArrayList.add(new WalletLimitsModel(title, spent, total));

                title = dbManager.getLanguages("monthlyCashPickupLimit", "Monthly Cash Pick-up Transactions");
                spent = "" + userDetails.getMonthlyCashPickupSpent();
                total = "" + userDetails.getMonthlyCashPickupTransferLimit();
                limitsModelArrayList.add(new WalletLimitsModel(title, spent, total));

            }

        } else {
            tvNoKycMessage.setVisibility(View.VISIBLE);
            tvSubmitKyc.setVisibility(View.VISIBLE);

            // The spent value of this single row is the wallet balance.
            title = dbManager.getLanguages("allTransactions", "All Transactions");
            spent = "" + userDetails.getWalletBalance();
            total = "" + userDetails.getTransactionLimitWithoutKYC();
            limitsModelArrayList.add(new WalletLimitsModel(title, spent, total));
        }

        getContext();
        // A new manager and a new adapter replace the old ones each time the limits are rebuilt.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerViewLimits.setLayoutManager(layoutManager);

        WalletLimitsAdapter limitsAdapter = new WalletLimitsAdapter(
                getContext(),
                limitsModelArrayList,
                new WalletLimitsAdapter.Callback() {
                });
        recyclerViewLimits.setAdapter(limitsAdapter);
    }

    /**
     * Static entry point that rebuilds the limits on the given page.
     */
    public static void refreshLimitsList(AccountsAndLimitsFragmentOld accountsAndLimitsFragment) {
        accountsAndLimitsFragment.setupLimitsList();
    }

    /**
     * Reads the saved accounts JSON under the key for the session type (merchant or customer),
     * parses it with Gson and, if it holds any accounts, installs a new horizontal adapter. When
     * the JSON is absent, too short or has no accounts, the list keeps its previous adapter.
     */
    public final void setupAccountsList() {
        Gson converter = new Gson();
        String jsonBankAccounts;

        if (userPrefs.preferences.getBoolean("isMerchantLogged", false))
            jsonBankAccounts = userPrefs.preferences.getString("merchantBankAccounts", "");
        else jsonBankAccounts = userPrefs.preferences.getString("userBankAccounts", "");

        // A missing key gives an empty string, which this check skips along with any string of
        // five characters or fewer, so Gson never parses those.
        if (jsonBankAccounts.length() > 5) {
            bankAccountsPojo = converter.fromJson(jsonBankAccounts, CustomerBankAccountsPojo.class);

            if (bankAccountsPojo != null && bankAccountsPojo.getData() != null &&
                    bankAccountsPojo.getData().size() > 0) {
                getContext();
                LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
                recyclerMyAccounts.setLayoutManager(layoutManager);
                accountsAdapter =
                        new AccountsAdapter(
                                getContext(),
                                bankAccountsPojo.getData(),
                                position -> {
                                    // On tap, the index is stored for the details callbacks,
                                    // AccountDetailsFragment opens for that account with this
                                    // fragment as its callback, and the page switches from the
                                    // limits to the child panel.
                                    selectedAccountIndex = position;
                                    tvHeading.setText(dbManager.getLanguages("", "Account Details"));
                                    FragmentTransaction aTransaction = getParentFragmentManager().beginTransaction();
                                    Fragment fragment = new AccountDetailsFragment(this);
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("intentAccountDetails",
                                            bankAccountsPojo.getData().get(position));
                                    fragment.setArguments(bundle);
                                    aTransaction.replace(R.id.innerLayoutAccounts, fragment, null);
                                    aTransaction.commit();
                                    innerLayoutAccounts.setVisibility(View.VISIBLE);
                                    tvHeading.setVisibility(View.VISIBLE);
                                    imgCloseDetails.setVisibility(View.VISIBLE);
                                    llMyLimits.setVisibility(View.GONE);
                                }
                        );

                recyclerMyAccounts.setAdapter(accountsAdapter);
            }
        }
    }

    /**
     * Static entry point used by the network callback to redraw the list after the new JSON is
     * saved.
     */
    public static void refreshAccountsList(AccountsAndLimitsFragmentOld accountsAndLimitsFragment) {
        accountsAndLimitsFragment.setupAccountsList();
    }

    /**
     * Customers get a bank-accounts request sent with the saved access token after 500 ms; its
     * reply is stored and redrawn, and then the wallet balance is requested.
     */
    public final void fetchAccountsWithDelay() {
        // A merchant's accounts come from its own list, as onCreateView loads them.
        if (userPrefs.preferences.getBoolean("isMerchantLogged", false)) {
            uiHandler.postDelayed(new AccountsLoadOldTask(this), 500);
            return;
        }

        uiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Progress and the activity's onRequestStarted begin here and are ended in both
                // onResponse and onFailure.
                networkHelper.showProgress(false);
                ((HomeActivity) HomeActivity.instance).onRequestStarted();

                repository
                        .fetchCustomerBanks(userPrefs.preferences.getString("userAccessToken", ""))
                        .enqueue(new Callback<CustomerBankAccountsPojo>() {
                            @Override
                            public void onResponse(Call<CustomerBankAccountsPojo> call, Response<CustomerBankAccountsPojo> response) {
                                if (response.isSuccessful() && response.body() != null) {
                                    // The parsed body is turned back into JSON so the same string
                                    // can be checked and stored.
                                    String strResponse = new Gson().toJson(response.body());

                                    // The JSON is saved under "userBankAccounts" in both branches;
                                    // the list is redrawn and shown only when handleLoginResponse
                                    // accepts it, and otherwise the list is hidden.
                                    if (handleLoginResponse(strResponse, true, false)) {
                                        userPrefs.editor.putString("userBankAccounts", strResponse);
                                        // commit writes synchronously, so setupAccountsList, which
                                        // reads this key for customers, sees the new JSON on the
                                        // next line.
                                        userPrefs.editor.commit();
                                        refreshAccountsList(AccountsAndLimitsFragmentOld.this);
                                        recyclerMyAccounts.setVisibility(View.VISIBLE);

                                    } else {
                                        userPrefs.editor.putString("userBankAccounts", strResponse);
                                        userPrefs.editor.commit();
                                        recyclerMyAccounts.setVisibility(View.GONE);
                                    }
                                } else {
                                    // A 401 ends the session through handleUnauthorized, and any
                                    // other failing code shows the server error.
                                    if (response.code() == 401) {
                                        handleUnauthorized();
                                    } else showErrorMessage();
                                }
                                networkHelper.hideProgress();
                                ((HomeActivity) HomeActivity.instance).onRequestFinished();

                                // Runs after every response, whether it succeeded or not, but not
                                // after onFailure; it starts the wallet balance request for this
                                // page.
                                fetchBankAccounts(AccountsAndLimitsFragmentOld.this);
                            }

                            @Override
                            public void onFailure(Call<CustomerBankAccountsPojo> call, Throwable t) {
                                networkHelper.hideProgress();
                                ((HomeActivity) HomeActivity.instance).onRequestFinished();
                                // When the check on getContext() returns false, the no-internet message
                                // shows. Otherwise the generic error shows.
                                if (!NetworkUtils.isNetworkAvailable(getContext()))
                                    showNoInternetMessage();
                                else {
                                    showErrorMessage();
                                }
                            }
                        });
            }
        }, 500);
    }

    /**
     * Requests the wallet balance with the saved access token and hands the reply to
     * WalletBalanceCallback along with this page; progress and onRequestStarted begin here, but
     * this method makes no matching end calls.
     */
    public static void fetchBankAccounts(AccountsAndLimitsFragmentOld accountsPage) {
        accountsPage.networkHelper.showProgress(false);
        ((HomeActivity) HomeActivity.instance).onRequestStarted();

        accountsPage.repository
                .getWalletBalance(accountsPage.userPrefs.preferences.getString("userAccessToken", ""))
                .enqueue(new WalletBalanceCallback(accountsPage));
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        dialog.setOnShowListener(dialog1 -> {
            FrameLayout bottomSheet = (FrameLayout) ((BottomSheetDialog) dialog1).findViewById(R.id.design_bottom_sheet);
            BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
            BottomSheetBehavior.from(bottomSheet).setHideable(false);
        });
        return dialog;
    }

    /**
     * Stores the limits of a balance response in the saved user details, through the activity's
     * updateCustomerWallet, and reads them back here.
     */
    public void updateWalletLimits(CustomerWalletBalancePojo.DataBean data) {
        // requireActivity throws if the fragment is detached, and the cast expects the host to be
        // a BaseActivity.
        BaseActivity activity = (BaseActivity) requireActivity();
        activity.loadUserDetails();
        activity.updateCustomerWallet(data);
        // The fragment reloads its own copy last, after the activity has applied the new data;
        // this method does not redraw the limits list.
        loadUserDetails();
    }

    // showSessionTimeout, showServerError and showInternetError, also called here as
    // handleUnauthorized, showErrorMessage and showNoInternetMessage
    public void handleUnauthorized() { showSessionTimeout(); }
    public void showErrorMessage() { showServerError(); }
    public void showNoInternetMessage() { showInternetError(); }
}
