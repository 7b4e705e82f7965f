/*
 * Screen that lists ways to pay for an add-money amount passed in the "intentAmount" argument.
 * onCreateView fills the list with one placeholder entry, shows progress and enqueues the
 * linked-bank request with a BankAccountsCallback, then calls updateViewState. On any call after
 * the first, updateViewState reads cached bank accounts from preferences, schedules a reload when
 * none are cached, and picks the message text from the cache and from banksResponse. Three static
 * helpers start payment requests: a generic bank transfer, a bank-QR transfer indexed into
 * banksResponse, and an encrypted gateway request for an account number; each shows progress and
 * notifies HomeActivity first. onAttach requires the target fragment to implement
 * SelectPaymentFragmentInterface.
 */
package com.zalmevel.mblnepal.ui.home.bottomTabs.myWallet.addMoney.selectPaymentService;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.zalmevel.mblnepal.R;
import com.zalmevel.mblnepal.api.responsePojo.CustomerBankAccountsPojo;
import com.zalmevel.mblnepal.api.responsePojo.CustomerMBLBanksPojo;
import com.zalmevel.mblnepal.ui.home.HomeActivity;

import app.ui.payment.PaymentServicesAdapter;
import app.common.BaseFragment;
import app.wallet.addmoney.payment.AddMoneyGatewayCallback;
import app.wallet.addmoney.payment.AddMoneyOtherCallback;
import app.wallet.addmoney.payment.AddMoneyWalletCallback;
import app.wallet.addmoney.payment.BankAccountsCallback;
import app.wallet.addmoney.payment.LoadMerchantBankAccountsRunnable;
import app.wallet.addmoney.payment.LoadUserBankAccountsRunnable;
import app.wallet.addmoney.payment.PaymentServiceSelectListener;
import app.util.text.TextUtil;

import java.util.ArrayList;
import java.util.List;

public class SelectPaymentServiceFragment extends BaseFragment {

    @BindView(R.id.recyclerAccounts)
    public RecyclerView recyclerAccounts;
    @BindView(R.id.tvMainTitle)
    public TextView tvMainTitle;
    @BindView(R.id.tvYourLinkedAccounts)
    public TextView tvYourLinkedAccounts;
    @BindView(R.id.tvLinkedAccountMessage)
    public TextView tvLinkedAccountMessage;
    @BindView(R.id.layoutInner)
    public FrameLayout layoutInner;

    /**
     * Seeded in onCreateView with a single placeholder whose account number is "0" and whose other
     * text fields are empty; the adapter is built on this list.
     */
    public List<CustomerMBLBanksPojo.DataBean> accountsList;
    public PaymentServicesAdapter accountsAdapter;
    /**
     * Created in onCreateView on the thread that runs it and used to post the delayed bank-account
     * loaders.
     */
    public Handler handler;
    public String amount;
    /**
     * True only until the first updateViewState call, so the call made from onCreateView sets
     * labels only and later calls do the cache and message logic.
     */
    public boolean isFirstLoad = true;
    public SelectPaymentFragmentInterface mListener;

    /**
     * Not assigned in this class; it is read by updateViewState and payWithBankQr, and while it is
     * null the lookup in updateViewState throws and is caught.
     */
    public CustomerMBLBanksPojo banksResponse;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_select_payment_service, container, false);
        ButterKnife.bind(this, view);
        // Requires arguments carrying "intentAmount"; the string is sent unchanged as the amount
        // in every payment request.
        amount = getArguments().getString("intentAmount");
        handler = new Handler();

        accountsList = new ArrayList<>();
        CustomerMBLBanksPojo.DataBean dataBean = new CustomerMBLBanksPojo.DataBean();
        dataBean.setAccountNumber("0");
        dataBean.setBankBranch("");
        dataBean.setBankName("");
        dataBean.setCustomerName("");

        dataBean.setIsPrime("");
        dataBean.setQrCode("");
        accountsList.add(dataBean);
        recyclerAccounts.setLayoutManager(new LinearLayoutManager(getContext(),
                LinearLayoutManager.VERTICAL, false));
        accountsAdapter = new PaymentServicesAdapter(getContext(), accountsList, new PaymentServiceSelectListener(this));
        recyclerAccounts.setAdapter(accountsAdapter);

        // The progress view and HomeActivity are told a request has started before the enqueue.
        // The endpoint path is "fetchlinkedbankaccounts/" plus the user type, and the access token
        // defaults to empty.
        progressView.show(true);
        ((HomeActivity) HomeActivity.instance).onRequestStarted();
        String userType = getUserType();
        apiService.fetchCustomerBanks(TextUtil.concatTwoStrings("fetchlinkedbankaccounts/", userType),
                prefs.prefs.getString("userAccessToken", "")).enqueue(new BankAccountsCallback(SelectPaymentServiceFragment.this));

        // On this first call isFirstLoad is still true, so only the labels are set before the flag
        // is cleared.
        updateViewState();

        prefs.prefs.getBoolean("isMerchantLogged", false);
        return view;
    }

    public final void updateViewState() {
        tvMainTitle.setText(dbManager.getLanguages("paymentMethods", "Payment Methods"));
        tvYourLinkedAccounts.setText(dbManager.getLanguages(
                "linkedAccounts", "Your Linked Accounts"));
        tvLinkedAccountMessage.setText(dbManager.getLanguages("noLinkedAccounts", "It looks like you don't have any supported account(s) for adding funds directly to your wallet. Kindly link your account and try again."));
        if (!isFirstLoad) {
            Gson jsonConverter = new Gson();
            String bankDetailsJson = "";
            if (prefs.prefs.getBoolean("isMerchantLogged", false)) {
                bankDetailsJson = prefs.prefs.getString("merchantBankAccounts", "");
            } else {
                bankDetailsJson = prefs.prefs.getString("userBankAccounts", "");
            }
            CustomerBankAccountsPojo bankAccountsPojo;
            // Stored JSON of five characters or fewer, including the empty default, counts as no
            // cache and triggers a loader 500 ms later on the handler.
            if (bankDetailsJson.length() > 5) {
                bankAccountsPojo = jsonConverter.fromJson(bankDetailsJson, CustomerBankAccountsPojo.class);
                // Only a parsed object with a non-null but empty data list switches the message to
                // the not-eligible text; a null object or null list leaves the no-linked-accounts
                // text.
                if (bankAccountsPojo != null && bankAccountsPojo.getData() != null && bankAccountsPojo.getData().size() <= 0) {
                    tvLinkedAccountMessage.setText(dbManager.getLanguages("notSupportedLinkedAccounts",
                            "Sorry, it seems your linked bank account(s) with us are not eligible for adding funds directly. Kindly link a new account and try again."));
                }
            } else {
                if (prefs.prefs.getBoolean("isMerchantLogged", false)) {
                    handler.postDelayed(new LoadMerchantBankAccountsRunnable(SelectPaymentServiceFragment.this), 500);
                } else {
                    handler.postDelayed(new LoadUserBankAccountsRunnable(SelectPaymentServiceFragment.this), 500);
                }
            }
            // Runs after the cache check, so when banksResponse has entries its hint overrides
            // either earlier message; a null banksResponse or data list throws here and is only
            // printed.
            try {
                if (banksResponse.getData().size() > 0) {
                    tvLinkedAccountMessage.setText(dbManager.getLanguages("linkedAccountHint",
                            "Tap a linked bank account to add funds directly to your Examplepay wallet. It's quick and simple to do."));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Cleared after every call, first or not.
        isFirstLoad = false;
    }

    /**
     * Static entry point that just reruns updateViewState on the given fragment.
     */
    public static void refreshViews(SelectPaymentServiceFragment fragment) {

        fragment.updateViewState();

    }

    /**
     * Callbacks to the target fragment held in mListener; none are called in this class.
     */
    public interface SelectPaymentFragmentInterface {
        void onAddBankAccount();

        void onLinkNewAccount();

        void onBackToWallet();

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching throws a RuntimeException unless getTargetFragment() yields a SelectPaymentFragmentInterface.
        if (getTargetFragment() instanceof SelectPaymentFragmentInterface) {
            mListener = (SelectPaymentFragmentInterface) getTargetFragment();
        } else {
            throw new RuntimeException(TextUtil.appendContextString(context,
                    new StringBuilder(), "must Implement SelectPaymentFragmentInterface"));
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * Sends the amount with the fixed mode "Bank To wallet", the user type and the token; the
     * reply goes to AddMoneyOtherCallback.
     */
    public static void requestBankTransfer(SelectPaymentServiceFragment fragment) {
        fragment.progressView.show(true);
        ((HomeActivity) HomeActivity.instance).onRequestStarted();
        fragment.apiService.addMoneyToWalletFromOther(fragment.amount,
                "Bank To wallet", fragment.getUserType(),
                fragment.prefs.prefs.getString("userAccessToken", ""))
                .enqueue(new AddMoneyOtherCallback(fragment));
    }

    /**
     * position indexes banksResponse data, not accountsList, so it must lie within that list or
     * get throws IndexOutOfBoundsException.
     */
    public static void payWithBankQr(SelectPaymentServiceFragment fragment, int position) {

        fragment.progressView.show(true);
        ((HomeActivity) HomeActivity.instance).onRequestStarted();
        final String paymentMode;
        if (fragment.prefs.prefs.getBoolean("isMerchantLogged", false))
            paymentMode = "BANK TO WALLET MBL MERCHANT";
        else paymentMode = "BANK TO WALLET MBL";
        // The amount, payment mode and chosen QR code are written under TEMP_DETAILS_ keys before
        // the request is sent; the same QR code also goes into the request.
        fragment.prefs.editor.putString("TEMP_DETAILS_AMOUNT", fragment.amount)
                .commit();
        fragment.prefs.editor.putString("TEMP_DETAILS_PAYMENT_MODE",
                paymentMode).commit();
        fragment.prefs.editor.putString("TEMP_DETAILS_BANK_QR",
                fragment.banksResponse.getData().get(position).getQrCode())
                .commit();
        fragment.apiService.addMoneyToWalletFromMbl(fragment.amount,
                paymentMode,
                fragment.banksResponse.getData().get(position).getQrCode(),
                fragment.getUserType(),
                fragment.prefs.prefs.getString("userAccessToken", ""))
                .enqueue(new AddMoneyWalletCallback(fragment));
    }

    /**
     * Asks for encrypted gateway data for the amount and the given account number, sending the
     * access token but no user type; AddMoneyGatewayCallback handles the reply.
     */
    public static void submitBankAccountPayment(SelectPaymentServiceFragment fragment,
                                                String accountNumber) {

        fragment.progressView.show(true);
        ((HomeActivity) HomeActivity.instance).onRequestStarted();
        fragment.apiService.fetchAddMoneyEncryptedData(fragment.amount, accountNumber,
                fragment.prefs.prefs.getString("userAccessToken", ""))
                .enqueue(new AddMoneyGatewayCallback(fragment));


    }
}
