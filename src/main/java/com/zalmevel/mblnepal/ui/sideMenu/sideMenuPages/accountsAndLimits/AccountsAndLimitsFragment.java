/*
 * Runs a bottom sheet that shows the signed-in user's linked bank accounts and wallet limits, and
 * moves between an intro panel, a two-tab accounts/limits panel, an add-account panel and a
 * success panel by switching view visibility. Bank accounts are first drawn from JSON cached in
 * preferences and then re-fetched after a 500 ms delay: merchants go through AccountsLoadTask and
 * customers through repository. A customer fetch writes the response back to preferences, redraws
 * from it, and then chains into a wallet balance fetch that updates the saved user details and
 * rebuilds the limit rows. Child fragments for adding an account, account details and sending
 * money report back through the implemented listener interfaces, and these callbacks drive reloads
 * and panel switches. The merchant flag in preferences is read again at each step and selects
 * theme resources, the account source and the set of limits.
 */
package com.zalmevel.mblnepal.ui.sideMenu.sideMenuPages.accountsAndLimits;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.common.BaseActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.zalmevel.mblnepal.R;
import com.zalmevel.mblnepal.api.responsePojo.CustomerBankAccountsPojo;
import com.zalmevel.mblnepal.api.responsePojo.CustomerWalletBalancePojo;
import com.zalmevel.mblnepal.api.responsePojo.RecentBankUsersPojo;
import com.zalmevel.mblnepal.model.WalletLimitsModel;
import com.zalmevel.mblnepal.ui.home.HomeActivity;
import com.zalmevel.mblnepal.ui.home.bottomTabs.myWallet.myAccounts.accountDetails.AccountDetailsFragment;
import com.zalmevel.mblnepal.ui.home.bottomTabs.myWallet.myAccounts.accountDetails.sendMoneyToBank.SendMoneyToBankAccountFragment;
import com.zalmevel.mblnepal.ui.home.bottomTabs.myWallet.myAccounts.addAccount.AddBankAccountFragment;
import com.zalmevel.mblnepal.utils.fancyButton.FancyButton;

import app.common.SessionFragment;
import app.ui.util.AmountFormatter;
import app.menu.actions.accounts.AccountsLoadTask;
import app.wallet.limits.adapter.WalletLimitsAdapter;
import app.ui.accounts.MyAccountsAdapter;
import app.util.text.TextUtil;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import util.network.NetworkUtils;
import com.google.gson.Gson;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AccountsAndLimitsFragment extends SessionFragment implements
        AddBankAccountFragment.RecentBankUserSelectListener, AccountDetailsFragment.AccountDetailsCallback, SendMoneyToBankAccountFragment.TransferListener {

    /**
     * Adapter for the accounts list. loadBankAccounts replaces it on each successful render, so it
     * always matches the latest bankAccounts list.
     */
    public MyAccountsAdapter bankAccountsAdapter;
    /**
     * Parsed account list shared by loadBankAccounts, llMyAccountsTitleClick and
     * onRemoveAccountRequested. It is null until a cached JSON string long enough to parse has
     * been read, and it is edited in place by the primary-first reordering.
     */
    public CustomerBankAccountsPojo bankAccounts;
    /**
     * Index that onRemoveAccountRequested marks as the primary account. It starts at -1, which
     * matches no list index.
     */
    public int primeIndex = -1;
    /**
     * Created in onCreateView and used for the 500 ms delayed account loads. onDestroy clears all
     * of its pending posts.
     */
    public Handler handler;
    /**
     * When true, onRecentUserSelected brings the user back to the limits tab after an account is
     * added, and then resets the flag to false.
     */
    public boolean returnToLimits = false;

    @BindView(R.id.llMyLimits)
    public LinearLayout llMyLimits;
    /**
     * Main panel holding the accounts and limits tabs. It is visible once at least one account
     * exists.
     */
    @BindView(R.id.llAfter)
    public LinearLayout llAfter;
    @BindView(R.id.fbAddAccountInner)
    public FancyButton fbAddAccountInner;
    @BindView(R.id.imgCloseDetails)
    public ImageView imgCloseDetails;
    @BindView(R.id.fbAddAccount)
    public FancyButton fbAddAccount;
    @BindView(R.id.llAddBankAccount)
    public LinearLayout llAddBankAccount;
    /**
     * Intro panel shown while no account is linked. tvCheckYourLimitsClick and
     * onRecentUserSelected can swap it for llAfter.
     */
    @BindView(R.id.llBefore)
    public LinearLayout llBefore;
    @BindView(R.id.viewAccounts)
    public View viewAccounts;
    @BindView(R.id.viewLimits)
    public View viewLimits;
    @BindView(R.id.recyclerMyAccounts)
    public RecyclerView recyclerMyAccounts;
    @BindView(R.id.recyclerViewLimits)
    public RecyclerView recyclerViewLimits;
    @BindView(R.id.tvMyAccounts)
    public TextView tvMyAccounts;
    @BindView(R.id.tvHeading)
    public TextView tvHeading;
    @BindView(R.id.tvTotalBalance)
    public TextView tvTotalBalance;
    @BindView(R.id.tvTotalBalanceAmount)
    public TextView tvTotalBalanceAmount;
    @BindView(R.id.llMyAccounts)
    public LinearLayout llMyAccounts;
    /**
     * Empty-state block inside the accounts tab. It is shown when the list is missing or empty and
     * hidden on the limits tab.
     */
    @BindView(R.id.llBeforeInner)
    public LinearLayout llBeforeInner;
    @BindView(R.id.llSuccess)
    public LinearLayout llSuccess;
    @BindView(R.id.llTop)
    public LinearLayout llTop;
    @BindView(R.id.fbAddAccountBelow)
    public Button fbAddAccountBelow;
    @BindView(R.id.imgBg)
    public ImageView imgBg;
    @BindView(R.id.imgBgInner)
    public ImageView imgBgInner;
    @BindView(R.id.lottieView)
    public LottieAnimationView lottieView;
    @BindView(R.id.cvInnerLayoutAccounts)
    public CardView cvInnerLayoutAccounts;
    @BindView(R.id.tvCheckYourLimits)
    public TextView tvCheckYourLimits;
    @BindView(R.id.tvLinkYourBankAccount)
    public TextView tvLinkYourBankAccount;
    @BindView(R.id.tvBenefitsOne)
    public TextView tvBenefitsOne;
    @BindView(R.id.tvBenefitsTwo)
    public TextView tvBenefitsTwo;
    @BindView(R.id.tvBenefitsThree)
    public TextView tvBenefitsThree;
    @BindView(R.id.tvBenefitsFour)
    public TextView tvBenefitsFour;
    @BindView(R.id.tvBenefitsFive)
    public TextView tvBenefitsFive;
    @BindView(R.id.tvLinkYourBankAccountInner)
    public TextView tvLinkYourBankAccountInner;
    @BindView(R.id.tvLinkHint)
    public TextView tvLinkHint;
    @BindView(R.id.tvBenefitsOneInner)
    public TextView tvBenefitsOneInner;
    @BindView(R.id.tvBenefitsTwoInner)
    public TextView tvBenefitsTwoInner;
    @BindView(R.id.tvBenefitsThreeInner)
    public TextView tvBenefitsThreeInner;
    @BindView(R.id.tvAddBank)
    public TextView tvAddBank;
    @BindView(R.id.tvAddBankHint)
    public TextView tvAddBankHint;
    @BindView(R.id.tvBenefitsFourInner)
    public TextView tvBenefitsFourInner;
    @BindView(R.id.tvBenefitsFiveInner)
    public TextView tvBenefitsFiveInner;
    @BindView(R.id.tvLimitsHead)
    public TextView tvLimitsHead;
    @BindView(R.id.tvPaymentSuccess)
    public TextView tvPaymentSuccess;
    @BindView(R.id.tvCloseSuccess)
    public TextView tvCloseSuccess;
    @BindView(R.id.tvSubmitKyc)
    public TextView tvSubmitKyc;
    @BindView(R.id.tvNoKycMessage)
    public TextView tvNoKycMessage;


    /**
     * Inflates and binds the sheet, then builds the limit rows. Next it draws accounts from cache
     * and schedules a fresh load, and last it applies the merchant or customer theme.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        final View view = inflater.inflate(R.layout.fragment_accounts_and_limits, container, false);
        ButterKnife.bind(this, view);
        handler = new Handler();
        // Runs before the labels are set because it only fills the limit rows, the KYC prompt
        // visibility and the balance text, none of which depend on the labels below.
        loadWalletLimits();

        // Each label is looked up in databaseManager by key, with the English text passed as the
        // second argument.
        tvLinkYourBankAccount.setText(databaseManager.getLanguages("linkAccountHeader", "Link your bank account with Fundora"));
        tvBenefitsOne.setText(databaseManager.getLanguages("linkBenefit1", "Withdrawing funds is now easier"));
        tvBenefitsTwo.setText(databaseManager.getLanguages("linkBenefit2", "Automate withdrawals upon exceeding limits"));
        tvBenefitsThree.setText(databaseManager.getLanguages("linkBenefit3", "Link multiple bank accounts with Fundora"));
        tvBenefitsFour.setText(databaseManager.getLanguages("linkBenefit4", "No KYC needed to link your bank account"));
        tvBenefitsFive.setText(databaseManager.getLanguages("linkBenefit5", "Automation works with primary account only"));
        fbAddAccount.setText(databaseManager.getLanguages("addBankAccount", "Add Bank Account"));
        tvCheckYourLimits.setText(databaseManager.getLanguages("", "Check Your Limits"));

        tvTotalBalance.setText(databaseManager.getLanguages("availableBalance", "Available Balance"));
        tvMyAccounts.setText(databaseManager.getLanguages("accounts", "Accounts"));
        tvLimitsHead.setText(databaseManager.getLanguages("limits", "Limits"));
        tvLinkYourBankAccountInner.setText(databaseManager.getLanguages("linkAccountHeader", "Link your bank account with Fundora"));
        tvLinkHint.setText(databaseManager.getLanguages("linkAccountCaption", "Your financial information is encrypted and stored securely on our servers."));
        tvBenefitsOneInner.setText(databaseManager.getLanguages("linkBenefit1", "Withdrawing funds is now easier"));
        tvBenefitsTwoInner.setText(databaseManager.getLanguages("linkBenefit2", "Automate withdrawals upon exceeding limits"));
        tvBenefitsThreeInner.setText(databaseManager.getLanguages("linkBenefit3", "Link multiple bank accounts with Fundora"));
        tvBenefitsFourInner.setText(databaseManager.getLanguages("linkBenefit4", "No KYC needed to link your bank account"));
        tvBenefitsFiveInner.setText(databaseManager.getLanguages("linkBenefit5", "Automation works with primary account only"));
        fbAddAccountInner.setText(databaseManager.getLanguages("addBankAccount", "Add Bank Account"));
        fbAddAccountBelow.setText(databaseManager.getLanguages("addBankAccount", "Add Bank Account"));
        tvAddBank.setText(databaseManager.getLanguages("addBankAccount", "Add Bank Account"));
        tvAddBankHint.setText(databaseManager.getLanguages("addBusinessBankHint", "Link your bank account you want to receive money in"));
        tvHeading.setText(databaseManager.getLanguages("accountDetails", "Account Details"));
        tvPaymentSuccess.setText(databaseManager.getLanguages("moneySentCaption", "Your transaction completed successfully."));
        tvCloseSuccess.setText(databaseManager.getLanguages("continueStr", "Continue"));
        tvNoKycMessage.setText(databaseManager.getLanguages("kycLimitCaption", "Complete your KYC now to avail exclusive benefits & increased transaction limits in your profile."));
        tvSubmitKyc.setText(databaseManager.getLanguages("completeKYC", "Complete your KYC"));


        // Draws whatever the cache holds right away, so the list appears before the delayed
        // network load replaces it.
        loadBankAccounts(true);

        //load bank accounts
        if (userPrefs.prefs.getBoolean("isMerchantLogged", false)) {
            // Merchants load through AccountsLoadTask after the same 500 ms delay that
            // fetchBankAccounts uses, so both entry points behave alike for merchants.
            handler.postDelayed(new AccountsLoadTask(this), 500);
        } else {
            fetchBankAccounts();
        }


        //merchant or customer theme
        if (userPrefs.prefs.getBoolean("isMerchantLogged", false)) {

            // The merchant theme swaps backgrounds, the accent colour, the success animation and
            // the button drawables. The else branch applies the customer equivalents to the same
            // views.
            imgBg.setImageResource(R.drawable.add_account_bg_merchant);
            imgBgInner.setImageResource(R.drawable.add_account_bg_merchant);
            tvCheckYourLimits.setTextColor(getContext().getColor(R.color.colorPrimaryMerchant));

            lottieView.setAnimation(R.raw.push_result_merchant);
            fbAddAccountBelow.setBackgroundResource(R.drawable.button_border_primary_merchant);
            fbAddAccount.setBackgroundDr(getContext().getDrawable(R.drawable.button_border_primary_merchant));
            fbAddAccount.setProgressColorDr(getContext().getColor(R.color.colorPrimaryMerchant));
            fbAddAccountInner.setBackgroundDr(getContext().getDrawable(R.drawable.button_border_primary_merchant));
            fbAddAccountInner.setProgressColorDr(getContext().getColor(R.color.colorPrimaryMerchant));

            llTop.setBackgroundResource(R.drawable.top_rounded_primary_merchant_view);

        } else {
            imgBg.setImageResource(R.drawable.add_account_bg);
            imgBgInner.setImageResource(R.drawable.add_account_bg);
            tvCheckYourLimits.setTextColor(getContext().getColor(R.color.colorPrimary));

            lottieView.setAnimation(R.raw.push_result_customer);
            fbAddAccountBelow.setBackgroundResource(R.drawable.button_border_primary);
            fbAddAccount.setBackgroundDr(getContext().getDrawable(R.drawable.button_border_primary));
            fbAddAccount.setProgressColorDr(getContext().getColor(R.color.colorPrimary));
            fbAddAccountInner.setBackgroundDr(getContext().getDrawable(R.drawable.button_border_primary));
            fbAddAccountInner.setProgressColorDr(getContext().getColor(R.color.colorPrimary));

            llTop.setBackgroundResource(R.drawable.top_rounded_primary_view);

        }

        return view;
    }

    /**
     * Without this clear, a delayed load could still fire against a destroyed fragment. handler is
     * assigned only in onCreateView, so the catch absorbs the failure if the view was never
     * created.
     */
    @Override
    public void onDestroy() {
        // drops pending delayed loads once this fragment is torn down

        super.onDestroy();
        try {
            handler.removeCallbacksAndMessages(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the wallet balance. On a success that handleLoginResponse accepts, it stores the
     * limits and rebuilds the limit rows. It is reached from onComplete after a transfer and from
     * every bank-account response.
     */
    public final void fetchWalletBalance() {

        // Every exit path of both callbacks pairs this start with hideProgress and
        // onApiCallFinished, so the activity's in-flight count stays balanced.
        networkHelper.showProgress(false);
        ((HomeActivity) HomeActivity.instance).onApiCallStarted();

        repository.fetchCustomerWalletBalance((userPrefs.prefs.getString("userAccessToken", ""))).enqueue(new Callback<CustomerWalletBalancePojo>() {

            @Override
            public void onFailure(Call<CustomerWalletBalancePojo> call, Throwable t) {
                networkHelper.hideProgress();
                ((HomeActivity) HomeActivity.instance).onApiCallFinished();
                // The loaders are already released at this point, so a detached fragment just
                // returns and shows no popup.
                if (!isAdded()) {
                    return;
                }
                if (!NetworkUtils.isNetworkAvailable(getContext()))
                    showNoInternetPopup();
                else
                    showServerErrorPopup();

            }

            @SuppressWarnings("ConstantConditions")
            @Override
            public void onResponse(Call<CustomerWalletBalancePojo> call, final Response<CustomerWalletBalancePojo> response) {
                // A sheet left while the balance was fetched (its activity destroyed) only hides
                // the loaders.
                if (!isAdded()) {
                    networkHelper.hideProgress();
                    ((HomeActivity) HomeActivity.instance).onApiCallFinished();
                    return;
                }

                if (response.isSuccessful()) {

                    if (response.body() == null) {
                        showServerErrorPopup();
                    } else {

                        // Both flags are passed as true here, while the account fetch passes false
                        // as the third argument. Limits are updated only when this returns true.
                        boolean isSuccess = handleLoginResponse(new Gson().toJson(response.body()), true, true);

                        if (isSuccess) {
                            // The stored details must be updated first, because
                            // refreshWalletLimits rebuilds its rows from userDetails.
                            updateWalletLimits(response.body().getData());
                            refreshWalletLimits(AccountsAndLimitsFragment.this);
                        }
                    }
                } else if (response.code() == 401) {
                    showSessionTimeoutPopup();
                } else {
                    showServerErrorPopup();
                }

                networkHelper.hideProgress();
                ((HomeActivity) HomeActivity.instance).onApiCallFinished();

            }

        });

    }

    /**
     * Renders the accounts tab from the preference JSON for the current login type. When
     * convertJsonData is false, it reuses the in-memory bankAccounts list instead of re-parsing,
     * which lets onRemoveAccountRequested keep its in-place flag edits.
     */
    public final void loadBankAccounts(boolean convertJsonData) {

        Gson jsonConverter = new Gson();

        String userAccountsJson;
        if (userPrefs.prefs.getBoolean("isMerchantLogged", false)) {
            userAccountsJson = userPrefs.prefs.getString("merchantBankAccounts", "");
        } else {
            userAccountsJson = userPrefs.prefs.getString("userBankAccounts", "");
        }


        // Only a cached string longer than five characters is parsed. Shorter strings skip
        // straight to the empty-state layout at the end.
        if (userAccountsJson.length() > 5) {


            if (convertJsonData) {
                bankAccounts = jsonConverter.fromJson(userAccountsJson, CustomerBankAccountsPojo.class);
            }


            // A null parse result, null data or an empty list also falls through to the empty
            // state.
            if (bankAccounts != null && bankAccounts.getData() != null && bankAccounts.getData().size() > 0) {

                llBefore.setVisibility(View.GONE);
                llBeforeInner.setVisibility(View.GONE);
                llAfter.setVisibility(View.VISIBLE);
                // Opens the accounts tab. bankAccounts is already non-empty at this point, so the
                // tab's empty-state block stays hidden.
                llMyAccountsTitleClick();

                recyclerMyAccounts.setLayoutManager(new LinearLayoutManager(getContext(),
                        LinearLayoutManager.VERTICAL, false));
                boolean isPrimeSet = false;
                // the primary account is moved to the top of the list
                for (int i = 0; i < bankAccounts.getData().size(); i++) {
                    if (bankAccounts.getData().get(i).getIsPrime().equalsIgnoreCase("yes")) {
                        CustomerBankAccountsPojo.DataBean dataBean = new CustomerBankAccountsPojo.DataBean();
                        dataBean = bankAccounts.getData().get(i);
                        bankAccounts.getData().remove(i);
                        bankAccounts.getData().add(0, dataBean);
                        isPrimeSet = true;
                    }
                }

                // isPrimeSet tells the adapter whether its first row is a primary account. The
                // empty anonymous subclass adds nothing beyond the AccountsCallback holding this
                // fragment.
                bankAccountsAdapter = new MyAccountsAdapter(getContext(), bankAccounts.getData(), isPrimeSet, new AccountsCallback(AccountsAndLimitsFragment.this) {
                });
                recyclerMyAccounts.setAdapter(bankAccountsAdapter);

                llBeforeInner.setVisibility(View.GONE);
                fbAddAccountBelow.setVisibility(View.VISIBLE);
                llMyAccounts.setVisibility(View.VISIBLE);

                // Returns early so the empty-state settings below never override a populated list.
                return;

            }
        }

        llBeforeInner.setVisibility(View.VISIBLE);
        fbAddAccountBelow.setVisibility(View.GONE);
        llMyAccounts.setVisibility(View.GONE);

    }

    /**
     * Builds the limit rows and the balance text from userDetails, then installs a fresh adapter
     * each call. It is called on creation and after each balance refresh.
     */
    public final void loadWalletLimits() {

        ArrayList<WalletLimitsModel> walletLimitsModels = new ArrayList<>();

        // The full per-channel breakdown is built only when KYC status is "verified" and the
        // expiry flag is anything other than "false". Otherwise, a single all-transactions row is
        // shown together with the KYC prompt.
        if (!userDetails.getIsCustomerKYCExpired().equalsIgnoreCase("false") && userDetails.getKYCStatus().equalsIgnoreCase("verified")) {

            tvNoKycMessage.setVisibility(View.GONE);
            tvSubmitKyc.setVisibility(View.GONE);

            if (userPrefs.prefs.getBoolean("isMerchantLogged", false)) {

                // Merchants get five rows. Their caps are fixed literals rather than values from
                // userDetails, and the holdings row uses the merchant wallet balance.
                walletLimitsModels.add(new WalletLimitsModel(databaseManager.getLanguages("dailyHoldingLimit", "Daily Wallet Holdings"), "" + userDetails.getMerchantWalletBalance(), "10000000"));
                walletLimitsModels.add(new WalletLimitsModel(databaseManager.getLanguages("dailyWalletLimit", "Daily Wallet Transactions"), "" + userDetails.getDailyWalletSpent(), "1000000"));
                walletLimitsModels.add(new WalletLimitsModel(databaseManager.getLanguages("monthlyWalletLimit", "Monthly Wallet Transactions"), "" + userDetails.getMonthlyWalletSpent(), "10000000"));
                walletLimitsModels.add(new WalletLimitsModel(databaseManager.getLanguages("dailyBankLimit", "Daily Bank Transactions"), "" + userDetails.getDailyBankSpent(), "1000000"));
                walletLimitsModels.add(new WalletLimitsModel(databaseManager.getLanguages("monthlyBankLimit", "Monthly Bank Transactions"), "" + userDetails.getMonthlyBankSpent(), "10000000"));

            } else {


                // Customers get seven rows covering wallet, bank and cash pick-up, each pairing a
                // spent amount with the user's own limit.
                walletLimitsModels.add(new WalletLimitsModel(databaseManager.getLanguages("dailyHoldingLimit", "Daily Wallet Holdings"), "" + userDetails.getWalletBalance(), "" + userDetails.getWalletHoldingLimit()));
                walletLimitsModels.add(new WalletLimitsModel(databaseManager.getLanguages("dailyWalletLimit", "Daily Wallet Transactions"), "" + userDetails.getDailyWalletSpent(), "" + userDetails.getDailyWalletTransferLimit()));
                walletLimitsModels.add(new WalletLimitsModel(databaseManager.getLanguages("monthlyWalletLimit", "Monthly Wallet Transactions"), "" + userDetails.getMonthlyWalletSpent(), "" + userDetails.getMonthlyWalletTransferLimit()));
                walletLimitsModels.add(new WalletLimitsModel(databaseManager.getLanguages("dailyBankLimit", "Daily Bank Transactions"), "" + userDetails.getDailyBankSpent(), "" + userDetails.getDailyBankTransferLimit()));
                walletLimitsModels.add(new WalletLimitsModel(databaseManager.getLanguages("monthlyBankLimit", "Monthly Bank Transactions"), "" + userDetails.getMonthlyBankSpent(), "" + userDetails.getMonthlyBankTransferLimit()));
                walletLimitsModels.add(new WalletLimitsModel(databaseManager.getLanguages("dailyCashPickupLimit", "Daily Cash Pick-up Transactions"), "" + userDetails.getDailyCashPickupSpent(), "" + userDetails.getDailyCashPickupTransferLimit()));
                walletLimitsModels.add(new WalletLimitsModel(databaseManager.getLanguages("monthlyCashPickupLimit", "Monthly Cash Pick-up Transactions"), "" + userDetails.getMonthlyCashPickupSpent(), "" + userDetails.getMonthlyCashPickupTransferLimit()));

            }

        } else {

            tvNoKycMessage.setVisibility(View.VISIBLE);
            tvSubmitKyc.setVisibility(View.VISIBLE);
            walletLimitsModels.add(new WalletLimitsModel(databaseManager.getLanguages("allTransactions", "All Transactions"), "" + userDetails.getWalletBalance(), "" + userDetails.getTransactionLimitWithoutKYC()));

        }


        // The balance line shows the merchant wallet balance for merchants and the customer wallet
        // balance otherwise. In both cases it is built from a currency prefix from TextUtil plus
        // the amount passed through AmountFormatter.
        if (userPrefs.prefs.getBoolean("isMerchantLogged", false)) {

            StringBuilder balanceText = new StringBuilder();
            StringBuilder amountText = TextUtil.appendCurrencyAndReset(userDetails, balanceText, " ");
            tvTotalBalanceAmount.setText(balanceText.append(AmountFormatter.format(amountText.append(userDetails.getMerchantWalletBalance()).append("").toString())).toString());

        } else {

            StringBuilder balanceText = new StringBuilder();
            StringBuilder amountText = TextUtil.appendCurrencyAndReset(userDetails, balanceText, " ");
            tvTotalBalanceAmount.setText(balanceText.append(AmountFormatter.format(amountText.append(userDetails.getWalletBalance()).append("").toString())).toString());

        }


        recyclerViewLimits.setLayoutManager(new LinearLayoutManager(getContext(),
                LinearLayoutManager.VERTICAL, false));
        WalletLimitsAdapter limitsAdapter = new WalletLimitsAdapter(getContext(),
                walletLimitsModels, new WalletLimitsAdapter.Callback() {
        });

        recyclerViewLimits.setAdapter(limitsAdapter);

    }


    /**
     * Hides every other panel and hosts a new AddBankAccountFragment in innerLayoutAddAccount,
     * with this fragment as its listener. That fragment reports back through onRecentUserSelected.
     */
    @OnClick(R.id.fbAddAccountBelow)
    public void fbAddAccountBelowClick() {

        llBefore.setVisibility(View.GONE);
        llAfter.setVisibility(View.GONE);
        llSuccess.setVisibility(View.GONE);
        llAddBankAccount.setVisibility(View.VISIBLE);

        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        AddBankAccountFragment fragment = new AddBankAccountFragment(this);
        Bundle bundle = new Bundle();
        // Tells the add-account fragment which page opened it.
        bundle.putString("intentFromPage", "fragmentMyAccounts");
        fragment.setArguments(bundle);
        fragmentTransaction.replace(R.id.innerLayoutAddAccount, fragment, "VerifyOtpFragment");
        fragmentTransaction.commit();

    }


    /**
     * These static helpers just forward to the instance methods. The network callbacks use them
     * with AccountsAndLimitsFragment.this.
     */
    public static void refreshWalletLimits(AccountsAndLimitsFragment accountsAndLimitsFragment) {
        accountsAndLimitsFragment.loadWalletLimits();
    }

    public static void refreshBankAccounts(AccountsAndLimitsFragment accountsAndLimitsFragment, boolean convertJsonData) {
        accountsAndLimitsFragment.loadBankAccounts(convertJsonData);
    }

    public static void refreshWalletBalance(AccountsAndLimitsFragment accountsAndLimitsFragment) {
        accountsAndLimitsFragment.fetchWalletBalance();
    }

    /**
     * Runs after an account is added. It first redraws from the cache, then schedules a fresh
     * fetch, and returns from the add-account panel to the main panel, or to the limits tab when
     * returnToLimits was set.
     */
    @Override
    public void onRecentUserSelected(RecentBankUsersPojo.DataBean dataBean) {

        loadBankAccounts(true);
        fetchBankAccounts();
        llSuccess.setVisibility(View.GONE);
        llAddBankAccount.setVisibility(View.GONE);
        llAfter.setVisibility(View.VISIBLE);
        if (returnToLimits) {
            tvCheckYourLimitsClick();
            // tvCheckYourLimitsClick has just shown llAfter, and these two lines then switch back
            // to the intro panel.
            llBefore.setVisibility(View.VISIBLE);
            llAfter.setVisibility(View.GONE);
        }
        returnToLimits = false;

    }


    /**
     * Replaces the accounts container with a transfer screen for the chosen account. When the
     * transfer finishes, that screen reports through onComplete.
     */
    @Override
    public void onSendFundsRequested(CustomerBankAccountsPojo.DataBean bankAccount) {

        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        SendMoneyToBankAccountFragment fragment = new SendMoneyToBankAccountFragment(this);
        Bundle bundle = new Bundle();
        bundle.putSerializable("intentAccountDetails", bankAccount);
        fragment.setArguments(bundle);
        fragmentTransaction.replace(R.id.innerLayoutAccounts, fragment, null);
        fragmentTransaction.commit();

    }

    /**
     * Reloads the list so the new primary moves to the top, then closes the details view.
     */
    @Override
    public void onSetPrimaryRequested() {
        fetchBankAccounts();
        imgCloseDetailsClick();
    }

    /**
     * Rewrites every account's prime flag so that only index primeIndex is "yes", then redraws
     * from the in-memory list without re-parsing. Re-parsing would discard these edits.
     */
    @Override
    public void onRemoveAccountRequested() {

        for (int i = 0; i < bankAccounts.getData().size(); i++) {
            if (i == primeIndex) {

                bankAccounts.getData().get(i).setIsPrime("yes");
            } else {

                bankAccounts.getData().get(i).setIsPrime("no");

            }

        }

        loadBankAccounts(false);


    }

    /**
     * Schedules a fresh account load 500 ms out. Customers get a repository call that caches and
     * redraws the result and then triggers a wallet balance fetch.
     */
    public final void fetchBankAccounts() {
        // A merchant's accounts come from its own list, as onCreateView loads them.
        if (userPrefs.prefs.getBoolean("isMerchantLogged", false)) {
            handler.postDelayed(new AccountsLoadTask(this), 500);
            return;
        }

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                networkHelper.showProgress(false);
                ((HomeActivity) HomeActivity.instance).onApiCallStarted();

                repository.fetchCustomerBanks((userPrefs.prefs.getString("userAccessToken", ""))).enqueue(new Callback<CustomerBankAccountsPojo>() {

                    @Override
                    public void onFailure(Call<CustomerBankAccountsPojo> call, Throwable t) {
                        networkHelper.hideProgress();
                        ((HomeActivity) HomeActivity.instance).onApiCallFinished();
                        // Unlike fetchWalletBalance, this failure path does not check isAdded
                        // before choosing a popup.
                        if (!NetworkUtils.isNetworkAvailable(getContext()))
                            showNoInternetPopup();
                        else
                            showServerErrorPopup();

                    }

                    @SuppressWarnings("ConstantConditions")
                    @Override
                    public void onResponse(Call<CustomerBankAccountsPojo> call, final Response<CustomerBankAccountsPojo> response) {

                        if (response.isSuccessful()) {

                            if (response.body() == null) {
                                showServerErrorPopup();
                            } else {

                                // The third argument is false here, whereas the balance fetch
                                // passes true.
                                boolean isSuccess = handleLoginResponse(new Gson().toJson(response.body()), true, false);

                                if (isSuccess) {

                                    // The body is cached in both branches. Only the accepted
                                    // branch re-parses and redraws, while the other hides the
                                    // accounts block.
                                    userPrefs.editor.putString("userBankAccounts", new Gson().toJson(response.body()));
                                    userPrefs.editor.commit();

                                    refreshBankAccounts(AccountsAndLimitsFragment.this, true);

                                } else {

                                    userPrefs.editor.putString("userBankAccounts", new Gson().toJson(response.body()));
                                    userPrefs.editor.commit();

                                    llMyAccounts.setVisibility(View.GONE);

                                }
                            }
                        } else if (response.code() == 401) {
                            showSessionTimeoutPopup();
                        } else {
                            showServerErrorPopup();
                        }

                        networkHelper.hideProgress();
                        ((HomeActivity) HomeActivity.instance).onApiCallFinished();
                        // Runs after every response, whether successful or not, so each completed
                        // account fetch also refreshes the balance and limits. The failure path
                        // does not trigger this chain.
                        refreshWalletBalance(AccountsAndLimitsFragment.this);

                    }

                });

            }
        }, 500);


    }

    /**
     * Leaves the account details view and brings back the list, the add button and the accounts
     * block, while hiding the details card, heading and close icon.
     */
    @OnClick(R.id.imgCloseDetails)
    public void imgCloseDetailsClick() {

        fbAddAccountBelow.setVisibility(View.VISIBLE);


        recyclerMyAccounts.setVisibility(View.VISIBLE);
        llMyAccounts.setVisibility(View.VISIBLE);
        cvInnerLayoutAccounts.setVisibility(View.GONE);
        tvHeading.setVisibility(View.GONE);
        imgCloseDetails.setVisibility(View.GONE);

    }


    /**
     * Selects the accounts tab by making its underline 5 dp and the limits underline 1 dp. With a
     * density of 2.75, for example, this gives 13 px and 2 px after int truncation.
     */
    @OnClick(R.id.llMyAccountsTitle)
    public void llMyAccountsTitleClick() {

        float dpHeight = getResources().getDisplayMetrics().density;

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (dpHeight * 5));
        viewAccounts.setLayoutParams(params);

        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (dpHeight * 1));
        viewLimits.setLayoutParams(params2);

        llMyAccounts.setVisibility(View.VISIBLE);
        // bankAccounts is null until a cache has been parsed. In that case the exception is caught
        // and the empty state is shown, just as it is for an empty list.
        try {
            if (bankAccounts.getData().size() < 1) {
                llBeforeInner.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            llBeforeInner.setVisibility(View.VISIBLE);
        }
        llMyLimits.setVisibility(View.GONE);

    }

    /**
     * Mirror image of the accounts tab: the limits underline becomes 5 dp, and the accounts block
     * and empty state are hidden.
     */
    @OnClick(R.id.llMyLimitsTitle)
    public void llMyLimitsTitleClick() {

        float dpHeight = getResources().getDisplayMetrics().density;

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (dpHeight * 1));
        viewAccounts.setLayoutParams(params);

        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (dpHeight * 5));
        viewLimits.setLayoutParams(params2);

        llMyAccounts.setVisibility(View.GONE);
        llBeforeInner.setVisibility(View.GONE);
        llMyLimits.setVisibility(View.VISIBLE);

    }

    /**
     * Shows the success panel after a transfer, then refreshes the balance so the limit rows
     * reflect the money just sent.
     */
    @Override
    public void onComplete() {
        llSuccess.setVisibility(View.VISIBLE);
        llAfter.setVisibility(View.GONE);

        //fetch new available balance
        fetchWalletBalance();

    }


    /**
     * Leaves the intro panel for the main panel, already set to the limits tab.
     */
    @OnClick(R.id.tvCheckYourLimits)
    public void tvCheckYourLimitsClick() {

        llBefore.setVisibility(View.GONE);
        llAfter.setVisibility(View.VISIBLE);

        llMyLimitsTitleClick();

    }

    /**
     * The cast assumes the base class creates a BottomSheetDialog. When shown, the sheet opens
     * fully expanded and is made non-hideable, so dragging it down does not hide it.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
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
        // The call order is activity reload, activity write, then this fragment's own reload. This
        // is the sequence fetchWalletBalance relies on before it rebuilds the limit rows.
        BaseActivity activity = (BaseActivity) requireActivity();
        activity.loadUserDetails();
        activity.updateCustomerWallet(data);
        loadUserDetails();
    }

    /**
     * Listener of the accounts list. A row tap reaches this fragment through its fragment field.
     */
    public static class AccountsCallback implements MyAccountsAdapter.MyAccountsListener {
        /**
         * The fragment instance passed in when the list adapter is built. In loadBankAccounts this
         * is always the hosting AccountsAndLimitsFragment.
         */
        public final AccountsAndLimitsFragment fragment;

        public AccountsCallback(AccountsAndLimitsFragment fragment) {
            this.fragment = fragment;
        }
    }
}
