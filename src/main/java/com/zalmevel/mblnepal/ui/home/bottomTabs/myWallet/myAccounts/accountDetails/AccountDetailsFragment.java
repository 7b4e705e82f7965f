/*
 * Shows one bank account, passed in the arguments bundle under intentAccountDetails, and offers
 * three actions on it. onCreateView binds the views, fills them through bindAccount, sets the
 * localized labels and colors the name by session type. Send funds goes straight to the callback
 * with the account. Set-primary and remove each open a confirmation bottom sheet whose handler
 * receives this fragment, and set-primary does nothing for an account already marked primary. In
 * this class, only the one-argument constructor assigns the callback.
 */
package com.zalmevel.mblnepal.ui.home.bottomTabs.myWallet.myAccounts.accountDetails;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalmevel.mblnepal.R;
import com.zalmevel.mblnepal.api.responsePojo.CustomerBankAccountsPojo;
import com.zalmevel.mblnepal.utils.LMTBottomSheet;

import app.common.BaseFragment;
import wallet.accounts.detail.AccountQrClickHandler;
import wallet.accounts.detail.SecondaryAccountQrClickHandler;

import de.hdodenhof.circleimageview.CircleImageView;

public class AccountDetailsFragment extends BaseFragment {

    /**
     * Actions forwarded to the host; only onSendFundsRequested carries the account, and the other
     * two carry no data.
     */
    public interface AccountDetailsCallback
    {
        public void onSendFundsRequested(CustomerBankAccountsPojo.DataBean dataBean);
        public void onSetPrimaryRequested();
        public void onRemoveAccountRequested();
    }


    /**
     * Stays null when the no-argument constructor is used, since nothing else in this class
     * assigns it.
     */
    public AccountDetailsCallback listener;

    public AccountDetailsFragment() {
    }

    public AccountDetailsFragment(AccountDetailsCallback listener) {
        this.listener = listener;
    }

    /** Account to show details of */
    public CustomerBankAccountsPojo.DataBean account;


    @BindView(R.id.imgUser)
    public CircleImageView imgUser;

    @BindView(R.id.tvFirstLetter)
    public TextView tvFirstLetter;

    @BindView(R.id.tvName)
    public TextView tvName;

    @BindView(R.id.tvAccountNo)
    public TextView tvAccountNo;

    @BindView(R.id.tvBankName)
    public TextView tvBankName;

    @BindView(R.id.tvBranchName)
    public TextView tvBranchName;

    @BindView(R.id.tvSendFunds)
    public TextView tvSendFunds;

    @BindView(R.id.tvSetAsPrimary)
    public TextView tvSetAsPrimary;

    @BindView(R.id.tvRemoveAccount)
    public TextView tvRemoveAccount;

    @BindView(R.id.rlSetAsPrimary)
    public LinearLayout rlSetAsPrimary;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_account_details, container, false);
        // Binding comes before bindAccount, which writes into the bound views.
        ButterKnife.bind(this,view);

        bindAccount();

        tvSendFunds.setText(dbManager.getLanguages("sendFundsToBank","Send funds to bank"));
        tvSetAsPrimary.setText(dbManager.getLanguages("setAsPrimary","Set as primary"));
        tvRemoveAccount.setText(dbManager.getLanguages("removeAccount","Remove Account"));

        // Only the name text changes color: colorPrimaryMerchant for merchant sessions and
        // colorPrimary for all others.
        if(prefs.sharedPrefs.getBoolean("isMerchantLogged",false)) {
            tvName.setTextColor(getContext().getColor(R.color.colorPrimaryMerchant));
        }
        else {
            tvName.setTextColor(getContext().getColor(R.color.colorPrimary));
        }


        return view;
    }


    /**
     * Reads the account from the arguments on every call and copies its fields into the views, so
     * the arguments must hold a DataBean under intentAccountDetails. The first-letter badge shows
     * the upper-cased first character of the name, so "abc" shows "A"; a blank name leaves the
     * badge as the layout set it. An isPrime value of "yes", in any letter case, dims the
     * set-primary row to half opacity.
     */
    public final void bindAccount() {
        account =  (CustomerBankAccountsPojo.DataBean) getArguments().getSerializable("intentAccountDetails");

        tvName.setText(account.getCustomerName());
        tvAccountNo.setText(account.getAccountNumber());
        tvBankName.setText(account.getBankName());
        tvBranchName.setText(account.getBankBranch());


        if(account.getCustomerName().trim().length() > 0) {
            tvFirstLetter.setText(""+account.getCustomerName().toUpperCase().charAt(0));
        }

        if(account.getIsPrime().equalsIgnoreCase("yes")) {
            rlSetAsPrimary.setAlpha(0.5f);
        }

    }


    @OnClick(R.id.rlSendFundsToBank)
    public void rlSendFundsToBankClick() {
        // Sends the account that bindAccount read from the arguments.
        listener.onSendFundsRequested(account);
    }

    @OnClick(R.id.rlSetAsPrimary)
    public void rlSetAsPrimaryClick() {

        // Uses the same case-insensitive "yes" test as bindAccount, so a primary account, whose
        // row is dimmed, opens no sheet.
        if(!account.getIsPrime().equalsIgnoreCase("yes")) {
            LMTBottomSheet sheet = new LMTBottomSheet(dbManager.getLanguages("setAsPrimary","Set as primary"),dbManager.getLanguages("setPrimaryMessage","Are you sure you set this bank account as your primary account?"), dbManager.getLanguages("set","Set"), dbManager.getLanguages("notNow","Not Now"),
                    true, true, true, new AccountQrClickHandler(this));
            // The sheet is shown on the activity's fragment manager under the tag "Primary Sheet".
            sheet.show(requireActivity().getSupportFragmentManager(), "Primary Sheet");

        }

    }

    @OnClick(R.id.rlRemoveAccount)
    public void rlRemoveAccountClick() {
        // Unlike set-primary, removal has no precondition and opens its sheet on every tap.
        LMTBottomSheet sheet = new LMTBottomSheet(dbManager.getLanguages("removeAccount","Remove Account"),dbManager.getLanguages("deleteBankMessage","Are you sure you want to delete this bank account?"), dbManager.getLanguages("delete","Delete"), dbManager.getLanguages("cancel","Cancel"),
                true, true, true, new SecondaryAccountQrClickHandler(this));
        sheet.show(requireActivity().getSupportFragmentManager(), "Delete Sheet");
    }





}
