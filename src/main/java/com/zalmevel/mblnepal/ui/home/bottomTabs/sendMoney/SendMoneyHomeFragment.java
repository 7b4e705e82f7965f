/*
 * Runs the send-money section of the home screen: a horizontal tab strip above two stacked
 * FrameLayout containers, with one child screen swapped into each. A merchant login, read from the
 * "isMerchantLogged" preference, gets two tabs (wallet top-up and bank); any other login gets
 * three (wallet, bank and cash pick-up). showTab reads the same flag to decide which screen each
 * tab position opens. Child screens call back through the listener interfaces this class
 * implements: list and add-new screens go in the first container, and amount or account screens go
 * in the second, with the tab strip hidden or shown around them. Each such handler records in
 * backTarget which tab the back arrow reopens, and searchCustomer sends a number lookup whose
 * reply goes to SearchCustomerCallback.
 */
package com.zalmevel.mblnepal.ui.home.bottomTabs.sendMoney;

import android.os.Bundle;
import android.os.Handler;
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
import butterknife.OnClick;

import androidx.fragment.app.FragmentTransaction;

import com.zalmevel.mblnepal.R;
import com.zalmevel.mblnepal.language.DBManager;
import com.zalmevel.mblnepal.api.responsePojo.RecentBankUsersPojo;
import com.zalmevel.mblnepal.api.responsePojo.RecentCashPickUpPojo;
import com.zalmevel.mblnepal.api.responsePojo.RecentWalletUsersPojo;
import com.zalmevel.mblnepal.model.InnerTabItemModel;
import com.zalmevel.mblnepal.ui.home.HomeActivity;
import com.zalmevel.mblnepal.ui.home.bottomTabs.myWallet.myAccounts.addAccount.AddBankAccountFragment;
import com.zalmevel.mblnepal.ui.home.bottomTabs.sendMoney.bank.SendMoneyBankFragment;
import com.zalmevel.mblnepal.ui.home.bottomTabs.sendMoney.bank.sendMoneyToBank.SendMoneyToBankBeneficiaryAccountFragment;
import com.zalmevel.mblnepal.ui.home.bottomTabs.sendMoney.cashPickUp.SendMoneyCashPickUpFragment;
import com.zalmevel.mblnepal.ui.home.bottomTabs.sendMoney.cashPickUp.addNew.SendMoneyForCashPickUpNewContactFragment;
import com.zalmevel.mblnepal.ui.home.bottomTabs.sendMoney.cashPickUp.sentMoneyForCashPickUp.SendMoneyForCashPickUpAccountFragment;
import com.zalmevel.mblnepal.ui.home.bottomTabs.sendMoney.wallet.SendMoneyWalletFragment;
import com.zalmevel.mblnepal.ui.home.bottomTabs.sendMoney.wallet.addNew.SendMoneyWalletAddNewContactFragment;
import com.zalmevel.mblnepal.ui.home.bottomTabs.sendMoney.wallet.sendMoneyToWallet.SendMoneyWalletEnterAmountFragment;
import com.zalmevel.mblnepal.ui.home.bottomTabs.sendMoney.walletTopUp.WalletTopUpFragment;
import com.zalmevel.mblnepal.ui.home.bottomTabs.sendMoney.walletTopUp.doTopUp.SendMoneyWalletTopUpFragment;

import app.common.BaseFragment;
import app.sendmoney.home.SearchCustomerCallback;
import app.sendmoney.home.SendMoneyHomeItemClickListener;
import app.ui.innertabs.InnerTabAdapter;

import java.util.ArrayList;
import java.util.List;

public class SendMoneyHomeFragment extends BaseFragment implements SendMoneyWalletFragment.SendMoneyWalletInterface, SendMoneyWalletEnterAmountFragment.AmountEntryListener,
        SendMoneyWalletAddNewContactFragment.ContactSelectListener, SendMoneyBankFragment.SendMoneyBankInterface, AddBankAccountFragment.RecentBankUserSelectListener,
        SendMoneyToBankBeneficiaryAccountFragment.SendMoneyToBankBeneficiaryAccountInterface, SendMoneyCashPickUpFragment.SendMoneyCashPickUpInterface,
        SendMoneyForCashPickUpAccountFragment.SendMoneyForCashPickUpAccountInterface, SendMoneyForCashPickUpNewContactFragment.SendMoneyForCashPickUpNewContactInterface,
        SendMoneyWalletTopUpFragment.TopUpActionListener {
    @BindView(R.id.recyclerSendMoneyTab)
    public RecyclerView recyclerSendMoneyTab;
    @BindView(R.id.sendMoneyInnerLayout)
    public FrameLayout sendMoneyInnerLayout;
    @BindView(R.id.sendMoneyInnerLayout2)
    public FrameLayout sendMoneyInnerLayout2;
    @BindView(R.id.tvMainTitle)
    public TextView tvMainTitle;
    @BindView(R.id.imgBack)
    public ImageView imgBack;
    public LinearLayoutManager tabLayoutManager;
    public List<InnerTabItemModel> tabItems = new ArrayList<>();
    public InnerTabAdapter tabAdapter;
    /**
     * Holds one of "backToSendMoney", "backToSendMoneyBank" or "backToSendMoneyCashPickUp", which
     * imgBackClick maps to tab 0, 1 or 2. Only the screen-opening handlers set it, so one of them
     * must run before the back arrow is used.
     */
    public String backTarget;
    // dbManager, also read here as languageHelper
    public DBManager languageHelper;

    /**
     * The listener handed to the wallet top-up screen: the scan and number lookups find this
     * fragment through it.
     */
    public static class WalletTopUpHandler implements WalletTopUpFragment.WalletTopUpListener {
        public final SendMoneyHomeFragment homeFragment;

        public WalletTopUpHandler(SendMoneyHomeFragment homeFragment) {
            this.homeFragment = homeFragment;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be assigned here, before onCreateView, because onCreateView reads it for every tab
        // label and the title.
        languageHelper = dbManager;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View view = layoutInflater.inflate(R.layout.fragment_send_money_home, viewGroup, false);
        ButterKnife.bind(this, view);
        // Cleared first because the list is a field that outlives the view, so each recreated view
        // would otherwise add its tabs again.
        tabItems.clear();
        int selectionType;
        // selectionType is set to the number of tabs built, 2 for merchants and 3 otherwise, and
        // is passed to InnerTabAdapter. The last InnerTabItemModel argument (0, 1, 2) matches the
        // positions that showTab switches on.
        if (prefs.sharedPreferences.getBoolean("isMerchantLogged", false)) {
            selectionType = 2;
            InnerTabItemModel item_1 = new InnerTabItemModel(languageHelper.getLanguages("walletTopUp", "Wallet Top-Up"), R.drawable.send_money_wallet_primary_merchant, R.drawable.send_money_wallet_grey, 0);
            InnerTabItemModel item_2 = new InnerTabItemModel(languageHelper.getLanguages("bank", "Bank"), R.drawable.send_money_bank_primary_merchant, R.drawable.send_money_bank_grey, 1);
            tabItems.add(item_1);
            tabItems.add(item_2);
        } else {
            selectionType = 3;
            InnerTabItemModel item_1 = new InnerTabItemModel(languageHelper.getLanguages("wallet", "Wallet"), R.drawable.send_money_wallet_primary, R.drawable.send_money_wallet_grey, 0);
            InnerTabItemModel item_2 = new InnerTabItemModel(languageHelper.getLanguages("bank", "Bank"), R.drawable.send_money_bank_primary, R.drawable.send_money_bank_grey, 1);
            InnerTabItemModel item_3 = new InnerTabItemModel(languageHelper.getLanguages("cashPickup", "Cash Pick-up"), R.drawable.send_money_cash_pickup_primary, R.drawable.send_money_cash_pickup_grey, 2);
            tabItems.add(item_1);
            tabItems.add(item_2);
            tabItems.add(item_3);
        }
        tabLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerSendMoneyTab.setLayoutManager(tabLayoutManager);
        // Tab clicks are handled by a SendMoneyHomeItemClickListener that is given this fragment.
        tabAdapter = new InnerTabAdapter(getContext(), tabItems, selectionType, new SendMoneyHomeItemClickListener(this));
        recyclerSendMoneyTab.setAdapter(tabAdapter);
        ((HomeActivity) HomeActivity.instance).onSendMoneyOpened();
        tvMainTitle.setText(languageHelper.getLanguages("sendMoney", "Send Money"));
        return view;
    }

    /**
     * Every branch shows the first container, hides the second and replaces the first container's
     * content with a new tab screen. For merchants, 0 is wallet top-up and 1 is bank; otherwise 0
     * is wallet, 1 is bank and 2 is cash pick-up. A position with no case, such as 2 for a
     * merchant, changes nothing.
     */
    public final void showTab(int position) {
        FragmentTransaction transaction;
        Fragment fragment;
        if (prefs.sharedPreferences.getBoolean("isMerchantLogged", false)) {
            switch (position) {
                case 0:
                    sendMoneyInnerLayout.setVisibility(View.VISIBLE);
                    sendMoneyInnerLayout2.setVisibility(View.GONE);
                    blinkView(sendMoneyInnerLayout);
                    transaction = requireActivity().getSupportFragmentManager().beginTransaction();
                    // The top-up screen receives a WalletTopUpHandler that wraps this fragment,
                    // not the fragment itself.
                    fragment = new WalletTopUpFragment(new WalletTopUpHandler(this));
                    // Request code 101 and the target link let the child reach this fragment
                    // through getTargetFragment. The screens built in onAddNewSelected,
                    // onNewBeneficiary2 and showWalletTopUp get their host through the constructor
                    // instead.
                    fragment.setTargetFragment(this, 101);
                    transaction.replace(R.id.sendMoneyInnerLayout, fragment, null);
                    transaction.commit();
                    break;
                case 1:
                    sendMoneyInnerLayout.setVisibility(View.VISIBLE);
                    sendMoneyInnerLayout2.setVisibility(View.GONE);
                    blinkView(sendMoneyInnerLayout);
                    transaction = requireActivity().getSupportFragmentManager().beginTransaction();
                    fragment = new SendMoneyBankFragment();
                    fragment.setTargetFragment(this, 101);
                    transaction.replace(R.id.sendMoneyInnerLayout, fragment, null);
                    transaction.commit();
                    break;
            }
        } else {
            switch (position) {
                case 0:
                    sendMoneyInnerLayout.setVisibility(View.VISIBLE);
                    sendMoneyInnerLayout2.setVisibility(View.GONE);
                    blinkView(sendMoneyInnerLayout);
                    transaction = requireActivity().getSupportFragmentManager().beginTransaction();
                    fragment = new SendMoneyWalletFragment();
                    fragment.setTargetFragment(this, 101);
                    transaction.replace(R.id.sendMoneyInnerLayout, fragment, null);
                    transaction.commit();
                    break;
                case 1:
                    sendMoneyInnerLayout.setVisibility(View.VISIBLE);
                    sendMoneyInnerLayout2.setVisibility(View.GONE);
                    blinkView(sendMoneyInnerLayout);
                    transaction = requireActivity().getSupportFragmentManager().beginTransaction();
                    fragment = new SendMoneyBankFragment();
                    fragment.setTargetFragment(this, 101);
                    transaction.replace(R.id.sendMoneyInnerLayout, fragment, null);
                    transaction.commit();
                    break;
                case 2:
                    sendMoneyInnerLayout.setVisibility(View.VISIBLE);
                    sendMoneyInnerLayout2.setVisibility(View.GONE);
                    blinkView(sendMoneyInnerLayout);
                    transaction = requireActivity().getSupportFragmentManager().beginTransaction();
                    fragment = new SendMoneyCashPickUpFragment();
                    fragment.setTargetFragment(this, 101);
                    transaction.replace(R.id.sendMoneyInnerLayout, fragment, null);
                    transaction.commit();
                    break;
            }
        }
    }

    // Static entry point that shows the tab at the given position.
    public static void showInnerTab(SendMoneyHomeFragment fragment, int position) {
        fragment.showTab(position);
    }

    @Override
    public void onAddNewSelected() {
        backTarget = "backToSendMoney";
        imgBack.setVisibility(View.VISIBLE);
        recyclerSendMoneyTab.setVisibility(View.GONE);
        sendMoneyInnerLayout.setVisibility(View.VISIBLE);
        sendMoneyInnerLayout2.setVisibility(View.GONE);
        blinkView(sendMoneyInnerLayout);
        FragmentTransaction transaction = requireActivity().getSupportFragmentManager().beginTransaction();
        Fragment fragment = new SendMoneyWalletAddNewContactFragment(this);
        transaction.replace(R.id.sendMoneyInnerLayout, fragment, null);
        transaction.commit();
    }

    @Override
    public void onContactSelected(RecentWalletUsersPojo.DataBean item) {
        // A picked new contact goes to the same amount screen as a recent user, with isAdded
        // false, so the tab strip stays hidden.
        onWalletUserSelected(item, false);
    }

    @Override
    public void onWalletUserSelected(RecentWalletUsersPojo.DataBean item, boolean isAdded) {
        backTarget = "backToSendMoney";
        if (isAdded) {
            recyclerSendMoneyTab.setVisibility(View.VISIBLE);
        } else {
            recyclerSendMoneyTab.setVisibility(View.GONE);
        }
        // The second container now covers the first, whose list screen is left in place, so
        // onCancel can simply switch the visibility back.
        sendMoneyInnerLayout.setVisibility(View.GONE);
        sendMoneyInnerLayout2.setVisibility(View.VISIBLE);
        blinkView(sendMoneyInnerLayout2);
        FragmentTransaction transaction = requireActivity().getSupportFragmentManager().beginTransaction();
        Fragment fragment = new SendMoneyWalletEnterAmountFragment(this, false);
        fragment.setTargetFragment(this, 101);
        Bundle bundle = new Bundle();
        bundle.putSerializable("intentAccountDetails", item);
        fragment.setArguments(bundle);
        transaction.replace(R.id.sendMoneyInnerLayout2, fragment, null);
        transaction.commit();
    }

    @Override
    public void onCashPickUpSelected(RecentCashPickUpPojo.DataBean item) {
        // A recent cash pick-up entry opens the same account screen as a chosen beneficiary, with
        // isNew false.
        onBeneficiarySelected(item, false);
    }

    @Override
    public void onBeneficiarySelected(RecentCashPickUpPojo.DataBean item, boolean isNew) {
        // The back arrow from this screen returns to the cash pick-up tab, position 2.
        backTarget = "backToSendMoneyCashPickUp";
        if (isNew) {
            recyclerSendMoneyTab.setVisibility(View.VISIBLE);
        } else {
            recyclerSendMoneyTab.setVisibility(View.GONE);
        }
        sendMoneyInnerLayout.setVisibility(View.GONE);
        sendMoneyInnerLayout2.setVisibility(View.VISIBLE);
        blinkView(sendMoneyInnerLayout2);
        FragmentTransaction transaction = requireActivity().getSupportFragmentManager().beginTransaction();
        Fragment fragment = new SendMoneyForCashPickUpAccountFragment();
        fragment.setTargetFragment(this, 101);
        Bundle bundle = new Bundle();
        bundle.putSerializable("intentAccountDetails", item);
        fragment.setArguments(bundle);
        transaction.replace(R.id.sendMoneyInnerLayout2, fragment, null);
        transaction.commit();
    }

    @Override
    public void onNewBeneficiary() {
        backTarget = "backToSendMoneyCashPickUp";
        imgBack.setVisibility(View.VISIBLE);
        recyclerSendMoneyTab.setVisibility(View.GONE);
        sendMoneyInnerLayout.setVisibility(View.VISIBLE);
        sendMoneyInnerLayout2.setVisibility(View.GONE);
        blinkView(sendMoneyInnerLayout);
        FragmentTransaction transaction = requireActivity().getSupportFragmentManager().beginTransaction();
        Fragment fragment = new SendMoneyForCashPickUpNewContactFragment();
        fragment.setTargetFragment(this, 101);
        Bundle bundle = new Bundle();
        bundle.putString("intentFromPage", "fragmentSendMoney");
        fragment.setArguments(bundle);
        transaction.replace(R.id.sendMoneyInnerLayout, fragment, null);
        transaction.commit();
    }

    @Override
    public void onRecentUserSelected(RecentBankUsersPojo.DataBean item) {
        if (prefs.sharedPreferences.getBoolean("isMerchantLogged", false)) {
            imgBackClick();
        } else {
            onBeneficiarySelected2(item, false);
        }
    }

    @Override
    public void onBeneficiarySelected2(RecentBankUsersPojo.DataBean item, boolean isNew) {
        // The back arrow from the bank account screen reopens tab 1.
        backTarget = "backToSendMoneyBank";
        if (isNew) {
            recyclerSendMoneyTab.setVisibility(View.VISIBLE);
        } else {
            recyclerSendMoneyTab.setVisibility(View.GONE);
        }
        sendMoneyInnerLayout.setVisibility(View.GONE);
        sendMoneyInnerLayout2.setVisibility(View.VISIBLE);
        blinkView(sendMoneyInnerLayout2);
        FragmentTransaction transaction = requireActivity().getSupportFragmentManager().beginTransaction();
        Fragment fragment = new SendMoneyToBankBeneficiaryAccountFragment();
        fragment.setTargetFragment(this, 101);
        Bundle bundle = new Bundle();
        bundle.putSerializable("intentAccountDetails", item);
        fragment.setArguments(bundle);
        transaction.replace(R.id.sendMoneyInnerLayout2, fragment, null);
        transaction.commit();
    }

    @Override
    public void onProceed() {
        recyclerSendMoneyTab.setVisibility(View.GONE);
    }

    @Override
    public void onCancel() {
        sendMoneyInnerLayout.setVisibility(View.VISIBLE);
        sendMoneyInnerLayout2.setVisibility(View.GONE);
    }

    @Override
    public void onNewBeneficiary2() {
        backTarget = "backToSendMoneyBank";
        imgBack.setVisibility(View.VISIBLE);
        recyclerSendMoneyTab.setVisibility(View.GONE);
        sendMoneyInnerLayout.setVisibility(View.VISIBLE);
        sendMoneyInnerLayout2.setVisibility(View.GONE);
        blinkView(sendMoneyInnerLayout);
        FragmentTransaction transaction = requireActivity().getSupportFragmentManager().beginTransaction();
        Fragment fragment = new AddBankAccountFragment(this);
        Bundle bundle = new Bundle();
        // Same page marker as the cash pick-up form, telling the add-account screen that it was
        // opened from send money.
        bundle.putString("intentFromPage", "fragmentSendMoney");
        fragment.setArguments(bundle);
        transaction.replace(R.id.sendMoneyInnerLayout, fragment, null);
        transaction.commit();
    }

    /**
     * Same container and tab-strip handling as onWalletUserSelected, but it opens the top-up
     * amount screen with this fragment as its TopUpActionListener, and no target fragment is set.
     */
    public void showWalletTopUp(RecentWalletUsersPojo.DataBean item, boolean isAdded) {
        backTarget = "backToSendMoney";
        if (isAdded) {
            recyclerSendMoneyTab.setVisibility(View.VISIBLE);
        } else {
            recyclerSendMoneyTab.setVisibility(View.GONE);
        }
        sendMoneyInnerLayout.setVisibility(View.GONE);
        sendMoneyInnerLayout2.setVisibility(View.VISIBLE);
        blinkView(sendMoneyInnerLayout2);
        FragmentTransaction transaction = requireActivity().getSupportFragmentManager().beginTransaction();
        Fragment fragment = new SendMoneyWalletTopUpFragment(this, false);
        Bundle bundle = new Bundle();
        bundle.putSerializable("intentAccountDetails", item);
        fragment.setArguments(bundle);
        transaction.replace(R.id.sendMoneyInnerLayout2, fragment, null);
        transaction.commit();
    }

    @Override
    public void onClose() {
        showTab(0);
    }

    @OnClick(R.id.imgBack)
    public void imgBackClick() {
        // The keyboard is hidden before switching screens, so it does not stay over the tab screen
        // that is reopened.
        hideKeyboard(imgBack);

        // A backTarget value matching no case does nothing, and the arrow stays visible.
        switch (backTarget) {
            case "backToSendMoneyBank":
                imgBack.setVisibility(View.GONE);
                // The strip is shown from a Runnable posted 1 ms later, so it becomes visible
                // after this click handler returns, while showTab below runs at once.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        recyclerSendMoneyTab.setVisibility(View.VISIBLE);
                    }
                }, 1);
                showTab(1);
                break;

            case "backToSendMoneyCashPickUp":
                imgBack.setVisibility(View.GONE);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        recyclerSendMoneyTab.setVisibility(View.VISIBLE);
                    }
                }, 1);
                showTab(2);
                break;

            case "backToSendMoney":
                imgBack.setVisibility(View.GONE);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        recyclerSendMoneyTab.setVisibility(View.VISIBLE);
                    }
                }, 1);
                showTab(0);
                break;
        }
    }

    /**
     * A static method that takes the fragment explicitly and works through its progressView,
     * apiService and prefs. It shows progress, tells HomeActivity that a request has started, and
     * then queues the lookup asynchronously. The number is appended to the request path as given,
     * and the stored access token is read from preferences.
     */
    public static void searchCustomer(SendMoneyHomeFragment fragment, String number) {
        fragment.progressView.show(false);
        ((HomeActivity) HomeActivity.instance).onRequestStart();
        // The reply, success or failure, is handled by SearchCustomerCallback, which receives this
        // fragment.
        fragment.apiService.getCustomerWithNumberOrQr("searchCustomerwithmnumberOrqr/" + number, fragment.prefs
                .sharedPreferences.getString("userAccessToken", ""))
                .enqueue(new SearchCustomerCallback(fragment));
    }
}
