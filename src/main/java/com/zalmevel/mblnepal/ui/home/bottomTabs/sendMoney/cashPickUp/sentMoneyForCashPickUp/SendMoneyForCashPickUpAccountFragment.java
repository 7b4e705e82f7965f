/*
 * Shows a cash-pickup beneficiary with amount and purpose fields, and decides whether the typed
 * amount may be sent. onCreateView reads the beneficiary from the fragment arguments. It fills the
 * labels through dbManager lookups with English fallbacks, and connects the amount field to an
 * input filter and AmountTextWatcher. validateAmount writes amountValid and kycLimitExceeded and
 * recolours tvAmountHint. The transfer button handler in the companion binding class reads those
 * flags. onAttach requires a target fragment that implements the nested interface, and onDetach
 * clears it.
 */
package com.zalmevel.mblnepal.ui.home.bottomTabs.sendMoney.cashPickUp.sentMoneyForCashPickUp;

import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalmevel.mblnepal.R;
import com.zalmevel.mblnepal.api.responsePojo.RecentCashPickUpPojo;
import com.zalmevel.mblnepal.api.responsePojo.TransferRatePojo;
import com.zalmevel.mblnepal.utils.fancyButton.FancyButton;

import de.hdodenhof.circleimageview.CircleImageView;

import app.common.BaseFragment;
import app.ui.util.AmountFormatter;
import app.ui.util.DecimalInputFilter;
import app.sendmoney.cashpickup.ui.AmountTextWatcher;

public class SendMoneyForCashPickUpAccountFragment extends BaseFragment {

    @BindView(R.id.imgUser)
    public CircleImageView imgUser;
    @BindView(R.id.tvFirstLetter)
    public TextView tvFirstLetter;
    @BindView(R.id.tvName)
    public TextView tvName;
    @BindView(R.id.tvAgentName)
    public TextView tvAgentName;
    @BindView(R.id.tvAgentBranch)
    public TextView tvAgentBranch;
    @BindView(R.id.tvAgentNumber)
    public TextView tvAgentNumber;
    /**
     * Doubles as the validation message line: validateAmount returns the text meant for it and
     * sets its colour.
     */
    @BindView(R.id.tvAmountHint)
    public TextView tvAmountHint;
    @BindView(R.id.edAmount)
    public EditText edAmount;
    @BindView(R.id.tvPurposeHint)
    public TextView tvPurposeHint;
    @BindView(R.id.edPurpose)
    public EditText edPurpose;
    @BindView(R.id.fbTransferButton)
    public FancyButton fbTransferButton;

    @BindView(R.id.llCharges)
    public LinearLayout llCharges;

    @BindView(R.id.tvAmountToCreditHint)
    public TextView tvAmountToCreditHint;
    @BindView(R.id.tvAmountToCredit)
    public TextView tvAmountToCredit;
    @BindView(R.id.tvServiceChargeHint)
    public TextView tvServiceChargeHint;
    @BindView(R.id.tvServiceCharge)
    public TextView tvServiceCharge;
    @BindView(R.id.tvTotalAmountHint)
    public TextView tvTotalAmountHint;
    @BindView(R.id.tvTotalAmount)
    public TextView tvTotalAmount;

    /**
     * Beneficiary read from the "intentAccountDetails" argument in onCreateView; its QR code goes
     * with the transfer-rate request.
     */
    public RecentCashPickUpPojo.DataBean accountDetails;
    /**
     * Read by the transfer click when useWalletTransfer is false; its reference ID is stored in
     * preferences and sent with the fund transfer, so it must be set before that click.
     */
    public TransferRatePojo transferRate;
    /**
     * Written by validateAmount and read by the transfer click: amountValid gates sending, and
     * kycLimitExceeded picks the reaction to an invalid amount.
     */
    public boolean amountValid = false, kycLimitExceeded = false;
    /**
     * Chooses which request the transfer click sends: true fetches a transfer rate, and false
     * transfers with the reference ID held in transferRate.
     */
    public boolean useWalletTransfer = true;

    /**
     * The target fragment, set in onAttach and cleared in onDetach; the close button calls its
     * onCancel.
     */
    public SendMoneyForCashPickUpAccountInterface interactionListener;


    // Checks the entered amount against the user's limits, updates the hint colour and flags, and returns the hint text
    public static String validateAmount(SendMoneyForCashPickUpAccountFragment fragment, double amount) {
        // Amounts below 1 fail before any limit check, and this branch leaves kycLimitExceeded as
        // it was.
        if (amount < 1) {
            fragment.amountValid = false;
            fragment.tvAmountHint.setTextColor(fragment.getActivity().getColor(R.color.red));
            return fragment.dbManager.getLanguages("minimumAmountAddingWarning", "Minimum amount required =") + " " + fragment.userDetails.getCurrencySymbol() + " 1";
        }

        // Cash-pickup limits apply only when the KYC-expired flag is anything other than "false"
        // (ignoring case) and the KYC status is "verified"; every other user falls to the
        // without-KYC limit below.
        if (!fragment.userDetails.getIsCustomerKYCExpired().equalsIgnoreCase("false") && fragment.userDetails.getKYCStatus().equalsIgnoreCase("verified")) {
            // The checks form one else-if chain, so only the first condition that holds is
            // examined. A logged-in merchant skips the failure inside that branch and drops
            // through to the valid result, and the later checks are not tried.
            if (amount > fragment.userDetails.getCashPickupTransferLimit()) {
                if (!fragment.prefs.prefs.getBoolean("isMerchantLogged", false)) {
                    fragment.amountValid = false;
                    fragment.tvAmountHint.setTextColor(fragment.getActivity().getColor(R.color.red));
                    return fragment.dbManager.getLanguages("maximumAmountWarning", "Maximum amount per transaction =") + " " + fragment.userDetails.getCurrencySymbol() + " " + AmountFormatter.format(fragment.userDetails.getCashPickupTransferLimit() + "");
                }
            } else if (fragment.userDetails.getDailyCashPickupSpent() >= fragment.userDetails.getDailyCashPickupTransferLimit()) {
                if (!fragment.prefs.prefs.getBoolean("isMerchantLogged", false)) {
                    fragment.amountValid = false;
                    fragment.tvAmountHint.setTextColor(fragment.getActivity().getColor(R.color.red));
                    return fragment.dbManager.getLanguages("dailyLimitWarning", "Sorry, You have reached your daily transaction limit");
                }
            } else if (amount > fragment.userDetails.getDailyCashPickupTransferLimit() - fragment.userDetails.getDailyCashPickupSpent()) {
                if (!fragment.prefs.prefs.getBoolean("isMerchantLogged", false)) {
                    fragment.amountValid = false;
                    fragment.tvAmountHint.setTextColor(fragment.getActivity().getColor(R.color.red));
                    return fragment.dbManager.getLanguages("totalDailySpendWarning", "Available daily transaction limit =") + " " + fragment.userDetails.getCurrencySymbol() + " " + AmountFormatter.format((fragment.userDetails.getDailyCashPickupTransferLimit() - fragment.userDetails.getDailyCashPickupSpent()) + "");
                }
            } else if (fragment.userDetails.getMonthlyCashPickupSpent() >= fragment.userDetails.getMonthlyCashPickupTransferLimit()) {
                if (!fragment.prefs.prefs.getBoolean("isMerchantLogged", false)) {
                    fragment.amountValid = false;
                    fragment.tvAmountHint.setTextColor(fragment.getActivity().getColor(R.color.red));
                    return fragment.dbManager.getLanguages("monthlyLimitWarning", "Sorry, You have reached your monthly transaction limit");
                }
            } else if (amount > fragment.userDetails.getMonthlyCashPickupTransferLimit() - fragment.userDetails.getMonthlyCashPickupSpent()
                    && !fragment.prefs.prefs.getBoolean("isMerchantLogged", false)) {
                fragment.amountValid = false;
                fragment.tvAmountHint.setTextColor(fragment.getActivity().getColor(R.color.red));
                return fragment.dbManager.getLanguages("totalMonthSpendWarning", "Available monthly transaction limit =") + " " + fragment.userDetails.getCurrencySymbol() + " " + AmountFormatter.format((fragment.userDetails.getMonthlyCashPickupTransferLimit() - fragment.userDetails.getMonthlyCashPickupSpent()) + "");
            }
        } else if (amount > fragment.userDetails.getTransactionLimitWithoutKYC()) {
            fragment.amountValid = false;
            fragment.kycLimitExceeded = true;
            fragment.tvAmountHint.setTextColor(fragment.getActivity().getColor(R.color.red));
            // A positive limit is appended straight after the currency symbol, unformatted; a
            // limit of zero or below shows " 0.00" instead.
            if (fragment.userDetails.getTransactionLimitWithoutKYC() > 0)
                return fragment.dbManager.getLanguages("maximumAmountWarning", "Maximum amount per transaction =") + " " + fragment.userDetails.getCurrencySymbol() + fragment.userDetails.getTransactionLimitWithoutKYC();
            return fragment.dbManager.getLanguages("maximumAmountWarning", "Maximum amount per transaction =") + " " + fragment.userDetails.getCurrencySymbol() + " 0.00";
        }

        // Reached only when no branch returned. Both flags are reset, so an earlier KYC failure no
        // longer steers the transfer click, and the hint goes back to the plain "Amount" label.
        fragment.kycLimitExceeded = false;
        fragment.amountValid = true;
        if (fragment.prefs.prefs.getBoolean("isMerchantLogged", false)) {
            fragment.tvAmountHint.setTextColor(fragment.getActivity().getColor(R.color.colorPrimaryMerchant));
        } else {
            fragment.tvAmountHint.setTextColor(fragment.getActivity().getColor(R.color.colorAccent));
        }
        return fragment.dbManager.getLanguages("amount", "Amount");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_send_money_for_cash_pick_up_enter_amount, container, false);
        // ButterKnife.bind constructs SendMoneyForCashPickUpAccountFragment_ViewBinding, which
        // fills the bound view fields and attaches the button handlers; it must run before any of
        // those fields is used.
        ButterKnife.bind(this, rootView);

        // The caller must supply a serialized RecentCashPickUpPojo.DataBean under
        // "intentAccountDetails". With no arguments bundle or no entry, the calls that follow
        // throw.
        accountDetails = (RecentCashPickUpPojo.DataBean) getArguments().getSerializable("intentAccountDetails");

        tvName.setText(accountDetails.getBeneficiaryName());
        // As assigned here, the agent-name view shows the ID proof number and the branch view
        // shows the agent name.
        tvAgentName.setText(accountDetails.getIdProofNumber());
        tvAgentBranch.setText(accountDetails.getAgentName());
        tvAgentNumber.setText("" + accountDetails.getContactNumber());

        // The initial badge is set only for a non-blank name; otherwise tvFirstLetter keeps
        // whatever the layout gave it.
        if (accountDetails.getBeneficiaryName().trim().length() > 0) {
            tvFirstLetter.setText("" + accountDetails.getBeneficiaryName().toUpperCase().charAt(0));
        }

        //Set label
        fbTransferButton.setText(dbManager.getLanguages("transfer", "Transfer"));
        tvAmountHint.setText(dbManager.getLanguages("amount", "Amount"));
        tvPurposeHint.setText(dbManager.getLanguages("purpose", "Purpose"));
        edAmount.setHint(dbManager.getLanguages("amount", "Amount"));
        edPurpose.setHint(dbManager.getLanguages("purpose", "Purpose"));

        tvAmountToCreditHint.setText(dbManager.getLanguages("amountCrediting", "Amount to credit"));
        tvServiceChargeHint.setText(dbManager.getLanguages("serviceCharge", "Service Charge"));
        tvTotalAmountHint.setText(dbManager.getLanguages("totalAmount", "Total Amount"));

        // A one-element array lets AmountTextWatcher change the flag in place, since a plain
        // boolean would be passed by value.
        boolean[] bufferFrequencyView = {false};

        // The filter is given the currency symbol, so the field's text may contain it; the
        // transfer click strips spaces and the symbol again before sending.
        edAmount.setFilters(new InputFilter[]{new DecimalInputFilter(6, 2, userDetails.getCurrencySymbol())});

        edAmount.addTextChangedListener(new app.sendmoney.cashpickup.ui.AmountTextWatcher(this,bufferFrequencyView,edAmount,tvAmountHint));

        bindClearVisibility(edPurpose, tvPurposeHint);

        return rootView;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The target fragment, not the activity, must implement the interface. When no target
        // fragment is set, the instanceof test is false and attaching throws.
        if (getTargetFragment() instanceof SendMoneyForCashPickUpAccountInterface)
            interactionListener = (SendMoneyForCashPickUpAccountInterface) getTargetFragment();
        else throw new RuntimeException(context.toString()
                + "must Implement SendMoneyForCashPickUpAccountInterface");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment keeps no reference to the target after detaching.
        interactionListener = null;
    }

    /**
     * Callbacks to the target fragment; the close button fires onCancel right after calling
     * dismiss.
     */
    public interface SendMoneyForCashPickUpAccountInterface {
        void onProceed();

        void onCancel();
    }

}
