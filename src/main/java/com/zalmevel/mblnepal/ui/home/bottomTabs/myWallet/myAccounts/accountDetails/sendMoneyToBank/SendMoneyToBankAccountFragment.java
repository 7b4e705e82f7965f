/*
 * Shows a saved bank account's holder name, number, bank and branch, and takes an amount and a
 * purpose for sending wallet money to that account. onCreateView inflates the layout, binds the
 * views, reads the account from the arguments and fills every label through dbManager language
 * lookups with English fallbacks. It also installs a decimal filter and an amount watcher on the
 * amount field. validateAmount sets the public flags amountValid and limitExceeded and returns the
 * hint text. The transfer button handler reads these flags together with qrTransfer and
 * transferRate to pick its next step.
 */
package com.zalmevel.mblnepal.ui.home.bottomTabs.myWallet.myAccounts.accountDetails.sendMoneyToBank;

import android.os.Bundle;
import android.text.InputFilter;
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
import com.zalmevel.mblnepal.api.responsePojo.CustomerBankAccountsPojo;
import com.zalmevel.mblnepal.api.responsePojo.TransferRatePojo;
import com.zalmevel.mblnepal.utils.fancyButton.FancyButton;

import app.common.BaseFragment;
import app.ui.util.DecimalInputFilter;
import app.wallet.sendtobank.callbacks.AmountTextWatcher;
import app.util.text.TextUtil;

import de.hdodenhof.circleimageview.CircleImageView;

public class SendMoneyToBankAccountFragment extends BaseFragment {


    /**
     * Starts false, so a tap on the transfer button before any amount has been validated goes to
     * the invalid-amount feedback.
     */
    public boolean amountValid = false;

    /**
     * Set only when the amount is over the limit without KYC; it lets the button handler navigate
     * home rather than shake the field.
     */
    public boolean limitExceeded = false;

    /**
     * When true, the button handler requests a transfer rate; when false, it sends the transfer
     * with transferRate's reference ID, so transferRate must be set before this flag is cleared.
     */
    public boolean qrTransfer = true;

    public TransferRatePojo transferRate;
    public CustomerBankAccountsPojo.DataBean accountDetails;

    /**
     * Callback holder with a single completion hook; this class only stores it.
     */
    public interface TransferListener {
        void onComplete();
    }


    public TransferListener listener;

    /**
     * Keeps the given listener in the public field.
     */
    public SendMoneyToBankAccountFragment(TransferListener listener) {
        this.listener = listener;
    }

    /**
     * Leaves listener null.
     */
    public SendMoneyToBankAccountFragment() {
    }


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


    @BindView(R.id.llMain)
    public LinearLayout llMain;


    @BindView(R.id.layoutOtpPage)
    public FrameLayout layoutOtpPage;


    // Checks the amount against the minimum and the limit without KYC, updates the flags and hint colour
    // and returns the text for the amount hint.
    public static String validateAmount(SendMoneyToBankAccountFragment fragment, double amount) {
        StringBuilder builder;
        // Anything below 1.0 is rejected: for 0.5 the hint turns red and reads the minimum-amount
        // warning, the currency symbol and " 1".
        if (amount < 1.0) {
            fragment.amountValid = false;
            fragment.tvAmountHint.setTextColor(fragment.getActivity().getColor(R.color.red));
            builder = new StringBuilder();
            TextUtil.appendLanguage(fragment.dbManager, "minimumAmountAddingWarning", "Minimum amount required =", builder, " ");
            builder.append(fragment.userDetails.getCurrencySymbol());
            builder.append(" 1");
        } else if ((!fragment.userDetails.getIsCustomerKYCExpired().equalsIgnoreCase("false")
                && fragment.userDetails.getKYCStatus().equalsIgnoreCase("verified"))
                || !(amount > fragment.userDetails.getTransactionLimitWithoutKYC())) {
            // Reached when the KYC-expired value is anything but "false" (any case) and the KYC
            // status is "verified", or when the amount is not above the limit. With a limit of
            // 5000, an amount of 5000 passes and 5000.01 fails unless the KYC test holds.
            fragment.limitExceeded = false;
            fragment.amountValid = true;
            if (fragment.prefs.sharedPreferences.getBoolean("isMerchantLogged", false)) {
                fragment.tvAmountHint.setTextColor(fragment.getActivity().getColor(R.color.colorPrimaryMerchant));
            } else {
                fragment.tvAmountHint.setTextColor(fragment.getActivity().getColor(R.color.colorAccent));
            }
            // An accepted amount gets the plain "Amount" label, so an earlier warning is replaced.
            return fragment.dbManager.getLanguages("amount", "Amount");
        } else {
            fragment.amountValid = false;
            fragment.limitExceeded = true;
            fragment.tvAmountHint.setTextColor(fragment.getActivity().getColor(R.color.red));
            builder = new StringBuilder();
            TextUtil.appendLanguage(fragment.dbManager, "maximumAmountWarning", "Maximum amount per transaction =", builder, " ");
            builder.append(fragment.userDetails.getCurrencySymbol());
            // A positive limit is appended right after the symbol as a double, so 5000 shows as
            // the symbol followed by "5000.0". A limit of zero or below shows " 0.00".
            if (fragment.userDetails.getTransactionLimitWithoutKYC() > 0.0) {
                builder.append(fragment.userDetails.getTransactionLimitWithoutKYC());
            } else {
                builder.append(" 0.00");
            }
        }
        return builder.toString();
    }


    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_send_money_to_bank_account, container, false);

        ButterKnife.bind(this, v);

        // The account arrives as a Serializable under "intentAccountDetails"; the setText calls
        // below need it to be present.
        accountDetails = (CustomerBankAccountsPojo.DataBean) getArguments().getSerializable("intentAccountDetails");

        tvName.setText(accountDetails.getCustomerName());
        tvAccountNo.setText(accountDetails.getAccountNumber());
        tvBankName.setText(accountDetails.getBankName());
        tvBranchName.setText(accountDetails.getBankBranch());

        // Only a name with some non-space character sets the letter. The letter is taken from the
        // trimmed, upper-cased name.
        if (accountDetails.getCustomerName().trim().length() > 0) {
            tvFirstLetter.setText("" + accountDetails.getCustomerName().trim().toUpperCase().charAt(0));
        }


        fbTransferButton.setText(dbManager.getLanguages("transfer", "Transfer"));
        tvAmountHint.setText(dbManager.getLanguages("amount", "Amount"));
        tvPurposeHint.setText(dbManager.getLanguages("purpose", "Purpose"));
        edAmount.setHint(dbManager.getLanguages("amount", "Amount"));
        edPurpose.setHint(dbManager.getLanguages("purpose", "Purpose"));
        tvAmountToCreditHint.setText(dbManager.getLanguages("amountCrediting", "Amount to credit"));
        tvServiceChargeHint.setText(dbManager.getLanguages("serviceCharge", "Service Charge"));
        tvTotalAmountHint.setText(dbManager.getLanguages("totalAmount", "Total Amount"));


        // A one-element array lets the watcher share a boolean it can change with this method.
        final boolean[] clearFlag = {false};

        // The filter receives the currency symbol, matching the button handler, which strips the
        // symbol and spaces from the text before sending it.
        edAmount.setFilters(new InputFilter[]{new DecimalInputFilter(6, 2, userDetails.getCurrencySymbol())});

        // The watcher gets this fragment, so it can reach the public flags and views.
        edAmount.addTextChangedListener(new AmountTextWatcher(this, clearFlag, edAmount, tvAmountHint));


        bindClearVisibility(edPurpose, tvPurposeHint);


        // The same "isMerchantLogged" preference also chooses the hint colour in validateAmount
        // and the transaction type in the button handler.
        if (prefs.sharedPreferences.getBoolean("isMerchantLogged", false)) {
            tvName.setTextColor(getContext().getColor(R.color.colorPrimaryMerchant));
            tvAmountHint.setTextColor(getContext().getColor(R.color.colorPrimaryMerchant));
            tvPurposeHint.setTextColor(getContext().getColor(R.color.colorPrimaryMerchant));
            tvTotalAmount.setTextColor(getContext().getColor(R.color.colorPrimaryMerchant));
            fbTransferButton.setBackgroundDr(getContext().getDrawable(R.drawable.button_border_primary_merchant));
            fbTransferButton.setProgressColorDr(getContext().getColor(R.color.colorPrimaryMerchant));
        } else {
            tvName.setTextColor(getContext().getColor(R.color.colorPrimary));
            tvAmountHint.setTextColor(getContext().getColor(R.color.colorPrimary));
            tvPurposeHint.setTextColor(getContext().getColor(R.color.colorPrimary));
            tvTotalAmount.setTextColor(getContext().getColor(R.color.colorPrimary));
            fbTransferButton.setBackgroundDr(getContext().getDrawable(R.drawable.button_border_primary));
            fbTransferButton.setProgressColorDr(getContext().getColor(R.color.colorPrimary));
        }

        return v;
    }

}
