package com.zalmevel.mblnepal.ui.home.bottomTabs.myWallet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalmevel.mblnepal.R;
import com.zalmevel.mblnepal.api.responsePojo.CustomerBankAccountsPojo;
import com.zalmevel.mblnepal.api.responsePojo.RecentBankUsersPojo;
import com.zalmevel.mblnepal.model.InnerTabItemModel;
import com.zalmevel.mblnepal.ui.home.bottomTabs.myWallet.addMoney.AddMoneyFragment;
import com.zalmevel.mblnepal.ui.home.bottomTabs.myWallet.addMoney.selectPaymentService.SelectPaymentServiceFragment;
import com.zalmevel.mblnepal.ui.home.bottomTabs.myWallet.myAccounts.MyAccountsFragment;
import com.zalmevel.mblnepal.ui.home.bottomTabs.myWallet.myAccounts.accountDetails.AccountDetailsFragment;
import com.zalmevel.mblnepal.ui.home.bottomTabs.myWallet.myAccounts.accountDetails.sendMoneyToBank.SendMoneyToBankAccountFragment;
import com.zalmevel.mblnepal.ui.home.bottomTabs.myWallet.myAccounts.addAccount.AddBankAccountFragment;
import com.zalmevel.mblnepal.ui.home.bottomTabs.myWallet.myLimits.MyLimitsFragment;
import com.zalmevel.mblnepal.ui.home.bottomTabs.myWallet.myQr.MyQrFragment;

import app.common.BaseFragment;
import app.ui.innertabs.InnerTabAdapter;
import app.wallet.home.WalletTabListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Hosts the wallet screens of the Add Money bottom tab (layout0): a tab strip (add money, my
 * accounts, my limits, my QR) over one container. Each screen goes into the activity's
 * FragmentManager and reaches this fragment as its target fragment or through its constructor.
 * backTab records the tab that the back button returns to from a deeper screen.
 */
public class MyWalletHomeFragment extends BaseFragment implements AddMoneyFragment.AddMoneyFragmentInterface,
        SelectPaymentServiceFragment.SelectPaymentFragmentInterface, MyAccountsFragment.MyAccountsCallback,
        AccountDetailsFragment.AccountDetailsCallback, SendMoneyToBankAccountFragment.TransferListener,
        AddBankAccountFragment.RecentBankUserSelectListener {
    @BindView(R.id.recyclerWalletTab)
    public RecyclerView recyclerWalletTab;
    @BindView(R.id.walletInnerLayout)
    public FrameLayout walletInnerLayout;
    @BindView(R.id.tvMainTitle)
    public TextView tvMainTitle;
    @BindView(R.id.imgBack)
    public ImageView imgBack;
    public List<InnerTabItemModel> tabItems = new ArrayList<>();
    public InnerTabAdapter tabAdapter;
    public int backTab = 0;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View view = layoutInflater.inflate(R.layout.fragment_my_wallet_home, viewGroup, false);
        ButterKnife.bind(this, view);
        // The list is a field, so it is cleared before the tabs are added for this view.
        tabItems.clear();
        tabItems.add(new InnerTabItemModel(dbManager.getLanguages("addMoney", "Add Money"), R.drawable.send_money_wallet_primary, R.drawable.send_money_wallet_grey, 0));
        tabItems.add(new InnerTabItemModel(dbManager.getLanguages("myAccounts", "My Accounts"), R.drawable.send_money_bank_primary, R.drawable.send_money_bank_grey, 1));
        tabItems.add(new InnerTabItemModel(dbManager.getLanguages("myLimits", "My Limits"), R.drawable.send_money_cash_pickup_primary, R.drawable.send_money_cash_pickup_grey, 2));
        tabItems.add(new InnerTabItemModel(dbManager.getLanguages("myQr", "My QR"), R.drawable.send_money_wallet_primary, R.drawable.send_money_wallet_grey, 3));
        recyclerWalletTab.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        tabAdapter = new InnerTabAdapter(getContext(), tabItems, tabItems.size(), new WalletTabListener(this));
        recyclerWalletTab.setAdapter(tabAdapter);
        tvMainTitle.setText(dbManager.getLanguages("myWallet", "My Wallet"));
        showTab(0);
        return view;
    }

    /**
     * Shows the screen of the tab at the given position; a position outside 0..3 does nothing.
     */
    public void showTab(int position) {
        Fragment fragment;
        switch (position) {
            case 0:
                fragment = new AddMoneyFragment();
                break;
            case 1:
                fragment = new MyAccountsFragment();
                break;
            case 2:
                fragment = new MyLimitsFragment();
                break;
            case 3:
                fragment = new MyQrFragment();
                break;
            default:
                return;
        }
        imgBack.setVisibility(View.GONE);
        recyclerWalletTab.setVisibility(View.VISIBLE);
        showScreen(fragment, null);
    }

    /**
     * Opens a screen below the given tab: the tab strip is hidden and back returns to that tab.
     */
    public final void showInnerScreen(int tab, Fragment fragment, Bundle bundle) {
        backTab = tab;
        imgBack.setVisibility(View.VISIBLE);
        recyclerWalletTab.setVisibility(View.GONE);
        showScreen(fragment, bundle);
    }

    public final void showScreen(Fragment fragment, Bundle bundle) {
        blinkView(walletInnerLayout);
        // Every child finds this fragment as its target, under request code 101.
        fragment.setTargetFragment(this, 101);
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        requireActivity().getSupportFragmentManager().beginTransaction()
                .replace(R.id.walletInnerLayout, fragment, null).commit();
    }

    public void imgBackClick() {
        hideKeyboard(imgBack);
        showTab(backTab);
    }

    public final void showAddBankAccount(int tab, String fromPage) {
        Bundle bundle = new Bundle();
        bundle.putString("intentFromPage", fromPage);
        showInnerScreen(tab, new AddBankAccountFragment(this), bundle);
    }

    @Override
    public void onAmountEntered(String value) {
        Bundle bundle = new Bundle();
        bundle.putString("intentAmount", value);
        showInnerScreen(0, new SelectPaymentServiceFragment(), bundle);
    }

    /**
     * Called once money from a linked bank reached the wallet (its OTP verified): back to the Add
     * Money tab, which shows the new balance.
     */
    @Override
    public void onAddBankAccount() {
        showTab(0);
    }

    @Override
    public void onLinkNewAccount() {
        showAddBankAccount(0, "fragmentMyWallet");
    }

    /**
     * Called as the payment methods screen shows the OTP page of an add money from a linked bank
     * in its own place: that screen stays, and back returns to the Add Money tab.
     */
    @Override
    public void onBackToWallet() {
        backTab = 0;
    }

    @Override
    public void onAccountSelected(CustomerBankAccountsPojo.DataBean dataBean) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("intentAccountDetails", dataBean);
        showInnerScreen(1, new AccountDetailsFragment(this), bundle);
    }

    @Override
    public void onAddAccountRequested() {
        showAddBankAccount(1, "fragmentMyAccounts");
    }

    @Override
    public void onSendFundsRequested(CustomerBankAccountsPojo.DataBean dataBean) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("intentAccountDetails", dataBean);
        showInnerScreen(1, new SendMoneyToBankAccountFragment(this), bundle);
    }

    /**
     * Called after an account was removed: the accounts list is shown and fetched again.
     */
    @Override
    public void onSetPrimaryRequested() {
        showTab(1);
    }

    /**
     * Called after an account became primary. The details screen already shows the new flag, and
     * the accounts list is fetched again when its tab is shown.
     */
    @Override
    public void onRemoveAccountRequested() {
    }

    @Override
    public void onComplete() {
        showTab(1);
    }

    /**
     * Called with null once a new bank account is linked: back to the tab that opened the form.
     */
    @Override
    public void onRecentUserSelected(RecentBankUsersPojo.DataBean dataBean) {
        showTab(backTab);
    }
}
