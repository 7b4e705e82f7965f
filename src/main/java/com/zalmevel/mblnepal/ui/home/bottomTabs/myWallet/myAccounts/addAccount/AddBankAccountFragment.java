/*
 * Builds the form for linking a bank account. On view creation it binds the views, sets labels and
 * hints from dbManager.getLanguages, and picks a bank-list endpoint from the "intentFromPage"
 * argument. It then sends fetchBanks with a BanksCallback for this fragment, and colours the form
 * by whether a merchant is logged in. The public bank and branch lists and their selected indexes
 * are shared with AddBankAccountFragment_ViewBinding and the callbacks. The static addBankAccount
 * and updateBankAccount read that state to submit, so both lists must be loaded and both indexes
 * set first.
 */
package com.zalmevel.mblnepal.ui.home.bottomTabs.myWallet.myAccounts.addAccount;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalmevel.mblnepal.R;
import com.zalmevel.mblnepal.api.responsePojo.BanksPojo;
import com.zalmevel.mblnepal.api.responsePojo.BranchPojo;
import com.zalmevel.mblnepal.api.responsePojo.RecentBankUsersPojo;
import com.zalmevel.mblnepal.ui.home.HomeActivity;
import com.zalmevel.mblnepal.utils.fancyButton.FancyButton;

import app.common.BaseFragment;
import app.util.text.TextUtil;
import app.wallet.addaccount.callbacks.AddBankCallback;
import app.wallet.addaccount.callbacks.AddBankMerchantCallback;
import app.wallet.addaccount.callbacks.BanksCallback;

public class AddBankAccountFragment extends BaseFragment {
    @BindView(R.id.tvAddBankHint)
    public TextView tvAddBankHint;
    @BindView(R.id.tvNameHint)
    public TextView tvNameHint;
    @BindView(R.id.edName)
    public EditText edName;
    @BindView(R.id.tvBankHint)
    public TextView tvBankHint;
    @BindView(R.id.edBank)
    public EditText edBank;
    @BindView(R.id.tvBranchHint)
    public TextView tvBranchHint;
    @BindView(R.id.edBranch)
    public EditText edBranch;
    @BindView(R.id.tvAccountNumberHint)
    public TextView tvAccountNumberHint;
    @BindView(R.id.edAccountNumber)
    public EditText edAccountNumber;
    @BindView(R.id.tvConfirmAccountNumberHint)
    public TextView tvConfirmAccountNumberHint;
    @BindView(R.id.edConfirmAccountNumber)
    public EditText edConfirmAccountNumber;
    @BindView(R.id.fbAddButton)
    public FancyButton fbAddButton;
    @BindView(R.id.llMain)
    public LinearLayout llMain;
    @BindView(R.id.layoutAddBankAccount)
    public FrameLayout layoutAddBankAccount;

    /**
     * Bank response whose getData() list selectedBankIndex points into; -1 means no bank is chosen
     * yet, which the branch picker checks before opening.
     */
    public BanksPojo bankList;
    public int selectedBankIndex = -1;
    /**
     * Branch response indexed by selectedBranchIndex, with -1 meaning no branch chosen; both
     * submit methods read getData().get(selectedBranchIndex).
     */
    public BranchPojo branchList;
    public int selectedBranchIndex = -1;

    /**
     * Set only by the one-argument constructor; it stays null when the no-argument constructor is
     * used.
     */
    public RecentBankUserSelectListener recentUserSelectListener;
    /**
     * Starts as "" and is replaced from the fragment arguments in onCreateView before the bank
     * endpoint is chosen.
     */
    public String intentFromPage = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_bank_account, container, false);
        ButterKnife.bind(this, view);
        // Read before the fetch below, because this value decides which bank list is requested.
        intentFromPage = getArguments().getString("intentFromPage");
        //language constants
        tvAddBankHint.setText(dbManager.getLanguages("addBusinessBankHint", "Link your bank account you want to receive money in"));

        tvNameHint.setText(dbManager.getLanguages("name", "Name"));
        edName.setHint(dbManager.getLanguages("name", "Name"));

        tvBankHint.setText(dbManager.getLanguages("bank", "Bank"));
        edBank.setHint(dbManager.getLanguages("bank", "Bank"));

        tvBranchHint.setText(dbManager.getLanguages("branch", "Branch"));
        edBranch.setHint(dbManager.getLanguages("branch", "Branch"));

        tvAccountNumberHint.setText(dbManager.getLanguages("accountNumber", "Account Number"));
        edAccountNumber.setHint(dbManager.getLanguages("accountNumber", "Account Number"));

        tvConfirmAccountNumberHint.setText(dbManager.getLanguages("confirmAccountNumber", "Confirm Account Number"));
        edConfirmAccountNumber.setHint(dbManager.getLanguages("confirmAccountNumber", "Confirm Account Number"));

        fbAddButton.setText(dbManager.getLanguages("addBankAccount", "Add Bank Account"));

        progressView.show(false);

        ((HomeActivity) HomeActivity.instance).prepareForRequest();

        // Examples: "fragmentMyWallet" gives "FetchBank/linkedbanks", and "fragmentMyAccounts" or
        // "fragmentSendMoney" give "FetchBank/OtherBanks". The match ignores case. Any other value
        // leaves bankUrl as "", and the request below is still sent.
        String bankUrl = "";
        if (intentFromPage.equalsIgnoreCase("fragmentMyWallet")) {
            bankUrl = "FetchBank/linkedbanks";
        } else if (intentFromPage.equalsIgnoreCase("fragmentMyAccounts") ||
                intentFromPage.equalsIgnoreCase("fragmentSendMoney")) {
            bankUrl = "FetchBank/OtherBanks";
        }

        // The access token comes from shared preferences, or "" when none is stored. The callback
        // is given this fragment, so the bank response is handled against this instance.
        apiService.fetchBanks(bankUrl, prefs.sharedPreferences.getString("userAccessToken", "")).enqueue(new BanksCallback(AddBankAccountFragment.this));


        // Pairs each input with the label shown above it.
        bindClearVisibility(edName, tvNameHint);
        bindClearVisibility(edBank, tvBankHint);
        bindClearVisibility(edBranch, tvBranchHint);
        bindClearVisibility(edAccountNumber, tvAccountNumberHint);
        bindClearVisibility(edConfirmAccountNumber, tvConfirmAccountNumberHint);

        // Both branches style the same five labels and the add button; only the colour and border
        // drawable differ between merchant and regular accounts.
        if (prefs.sharedPreferences.getBoolean("isMerchantLogged", false)) {
            TextUtil.applyAccountTextColor(AddBankAccountFragment.this, R.color.colorPrimaryMerchant, tvNameHint);
            TextUtil.applyAccountTextColor(AddBankAccountFragment.this, R.color.colorPrimaryMerchant, tvBankHint);
            TextUtil.applyAccountTextColor(AddBankAccountFragment.this, R.color.colorPrimaryMerchant, tvBranchHint);
            TextUtil.applyAccountTextColor(AddBankAccountFragment.this, R.color.colorPrimaryMerchant, tvAccountNumberHint);
            TextUtil.applyAccountTextColor(AddBankAccountFragment.this, R.color.colorPrimaryMerchant, tvConfirmAccountNumberHint);

            fbAddButton.setBackgroundDr(getContext().getDrawable(R.drawable.button_border_primary_merchant));
            fbAddButton.setProgressColorDr(getContext().getColor(R.color.colorPrimaryMerchant));
        } else {
            TextUtil.applyAccountTextColor(AddBankAccountFragment.this, R.color.colorPrimary, tvNameHint);
            TextUtil.applyAccountTextColor(AddBankAccountFragment.this, R.color.colorPrimary, tvBankHint);
            TextUtil.applyAccountTextColor(AddBankAccountFragment.this, R.color.colorPrimary, tvBranchHint);
            TextUtil.applyAccountTextColor(AddBankAccountFragment.this, R.color.colorPrimary, tvAccountNumberHint);
            TextUtil.applyAccountTextColor(AddBankAccountFragment.this, R.color.colorPrimary, tvConfirmAccountNumberHint);

            fbAddButton.setBackgroundDr(getContext().getDrawable(R.drawable.button_border_primary));
            fbAddButton.setProgressColorDr(getContext().getColor(R.color.colorPrimary));
        }


        return view;
    }

    /**
     * Android recreates fragments through a public no-argument constructor, so this one must
     * exist; recentUserSelectListener stays null on that path.
     */
    public AddBankAccountFragment() {
    }

    public AddBankAccountFragment(RecentBankUserSelectListener recentBankUserSelectListener) {
        this.recentUserSelectListener = recentBankUserSelectListener;
    }

    /**
     * Submits through addMerchantBankAccount with the token, name, bank ID, branch ID and account
     * number, and the reply goes to AddBankMerchantCallback. Both indexes must point into loaded
     * lists. For example, selectedBankIndex 2 and selectedBranchIndex 0 send bankList item 2's ID
     * and branchList item 0's ID.
     */
    public static void addBankAccount(AddBankAccountFragment mAddBankAccountFragment){
        ((HomeActivity) HomeActivity.instance).prepareForRequest();

        int index = mAddBankAccountFragment.selectedBankIndex;
        int branchIndex = mAddBankAccountFragment.selectedBranchIndex;

        // The numeric IDs are turned into strings by concatenating them with "".
        mAddBankAccountFragment.apiService.addMerchantBankAccount(mAddBankAccountFragment.prefs.sharedPreferences.getString("userAccessToken", ""), mAddBankAccountFragment.edName.getText().toString(),
                ""+mAddBankAccountFragment.bankList.getData().get(index).getBankID(), ""+mAddBankAccountFragment.branchList.getData().get(branchIndex).getBankBranchID(), mAddBankAccountFragment.edAccountNumber.getText().toString()).enqueue(new

                AddBankMerchantCallback(mAddBankAccountFragment));
    }

    /**
     * Sends the same five values as addBankAccount, but through insertCustomerBank, with the reply
     * handled by AddBankCallback; the same index preconditions apply.
     */
    public static void updateBankAccount(AddBankAccountFragment mAddBankAccountFragment){
        ((HomeActivity) HomeActivity.instance).prepareForRequest();

        int index = mAddBankAccountFragment.selectedBankIndex;
        int branchIndex = mAddBankAccountFragment.selectedBranchIndex;

        mAddBankAccountFragment.apiService.insertCustomerBank(mAddBankAccountFragment.prefs.sharedPreferences.getString("userAccessToken", ""), mAddBankAccountFragment.edName.getText().toString(),
                ""+mAddBankAccountFragment.bankList.getData().get(index).getBankID(), ""+mAddBankAccountFragment.branchList.getData().get(branchIndex).getBankBranchID(), mAddBankAccountFragment.edAccountNumber.getText().toString()).enqueue(new AddBankCallback(mAddBankAccountFragment));
    }



    /**
     * Callback type the constructor accepts for a chosen recent bank user.
     */
    public interface RecentBankUserSelectListener {
        void onRecentUserSelected(RecentBankUsersPojo.DataBean dataBean);
    }
}
