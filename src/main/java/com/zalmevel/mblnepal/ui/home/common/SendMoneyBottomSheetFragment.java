/*
 * Builds a payment sheet that shows the recipient's name and an amount that is either fixed or
 * typed by the user, and checks that amount against the user's limits. onCreateView sets texts
 * according to the merchant flag and paymentType, then attaches an input filter and a text
 * watcher, then colours the views for merchant or customer. validateAmount and the Instant branch
 * set canProceed and limitExceeded. The continue-button handler in the binding class reads those
 * flags to choose between submitting, opening the KYC dialog, or rejecting the input. clearForm
 * resets the flags.
 */
package com.zalmevel.mblnepal.ui.home.common;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.common.SessionFragment;
import app.ui.util.AmountFormatter;
import app.ui.util.DecimalInputFilter;
import app.otp.callback.SendMoneyAmountWatcher;
import app.otp.callback.SendMoneyIntegerWatcher;
import app.util.text.TextUtil;

import butterknife.BindView;
import butterknife.ButterKnife;

import androidx.core.view.ViewCompat;

import com.zalmevel.mblnepal.R;
import com.zalmevel.mblnepal.utils.fancyButton.FancyButton;

public class SendMoneyBottomSheetFragment extends SessionFragment {

    @BindView(R.id.tvMainTitle) public TextView tvMainTitle;
    @BindView(R.id.tvCaption) public TextView tvCaption;
    @BindView(R.id.tvName) public TextView tvName;
    @BindView(R.id.tvAmountHint) public TextView tvAmountHint;
    @BindView(R.id.edAmount) public EditText edAmount;
    @BindView(R.id.fbContinueButton) public FancyButton fbContinueButton;
    @BindView(R.id.llBaseLayout) public LinearLayout llBaseLayout;

    /**
     * True only after validateAmount passed, or in Instant mode where the amount is fixed; the
     * continue button submits only when this is set.
     */
    public boolean canProceed = false;
    /**
     * Set to true only when the non-verified per-transaction limit is exceeded; the continue
     * button then opens the KYC dialog instead of shaking the field.
     */
    public boolean limitExceeded = false;

    /**
     * Sent with the payment request and stored under TEMP_DETAILS_REFERENCE_ID before the request
     * is enqueued.
     */
    public final String referenceId;
    public final String recipientName;

    public String paymentType;
    public double amount;

    /**
     * amount is shown only in Instant mode. paymentType and recipientName must be non-null because
     * onCreateView calls methods on both.
     */
    public SendMoneyBottomSheetFragment(String name, String recipientName, String referenceId, double amount, String paymentType) {
        this.recipientName = recipientName;
        this.referenceId = referenceId;
        this.amount = amount;
        this.paymentType = paymentType;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.fragment_send_money_bottom_sheet, viewGroup, false);
        ButterKnife.bind(this, view);

        // Three modes: merchant PelvaNix receive, customer Instant pay with a fixed amount, and
        // customer Scan & Pay with an entered amount. A merchant with any other paymentType keeps
        // the layout's default texts.
        if (userPrefs.prefs.getBoolean("isMerchantLogged", false)) {
            // The match ignores case, so "pelvanix" also selects this branch.
            if (paymentType.equalsIgnoreCase("PelvaNix")) {
                tvMainTitle.setText(dbManager.getLanguages("pelvaNixPayment", "Pelvanix Payment"));
                tvCaption.setText(dbManager.getLanguages("receiveMoneyHint", "Enter the amount you wish to receive"));
                tvAmountHint.setText(dbManager.getLanguages("amount", "Amount"));
                edAmount.setHint(dbManager.getLanguages("amount", "Amount"));
                fbContinueButton.setText(dbManager.getLanguages("proceed", "Proceed"));
            }
        } else if (paymentType.equalsIgnoreCase("Instant")) {
            tvMainTitle.setText(dbManager.getLanguages("pay", "Pay"));
            tvCaption.setText(dbManager.getLanguages("confirmInstantPayHint", "Click proceed to confirm your payment"));
            tvAmountHint.setText(dbManager.getLanguages("amount", "Amount"));
            edAmount.setHint(dbManager.getLanguages("amount", "Amount"));
            fbContinueButton.setText(dbManager.getLanguages("proceed", "Proceed"));
            StringBuilder builder = new StringBuilder();
            // The double is appended through StringBuilder, so 250 becomes "250.0" before
            // AmountFormatter formats the whole string. The formatted result is then appended to
            // builder, so the final text also depends on what appendCurrencyAndReset left in
            // builder.
            edAmount.setText(builder.append(AmountFormatter.format(TextUtil.appendCurrencyAndReset(userDetails, builder, " ").append(amount).append("").toString())).toString());
            // The field cannot be clicked or focused, so the fixed amount cannot be edited.
            edAmount.setClickable(false);
            edAmount.setFocusable(false);
            // validateAmount is skipped here, so the continue button works at once.
            canProceed = true;
            tvAmountHint.setVisibility(View.VISIBLE);
        } else {
            tvMainTitle.setText(dbManager.getLanguages("scanAndPay", "Scan & Pay"));
            tvCaption.setText(dbManager.getLanguages("payAmountHint", "Enter the amount you want to pay"));
            tvAmountHint.setText(dbManager.getLanguages("amount", "Amount"));
            edAmount.setHint(dbManager.getLanguages("amount", "Amount"));
            fbContinueButton.setText(dbManager.getLanguages("pay", "Pay"));
        }

        // Blank and whitespace-only names both show "Unknown Name", because the length is measured
        // after trim.
        if (recipientName.trim().length() < 1) {
            tvName.setText("Unknown Name");
        } else {
            tvName.setText(recipientName);
        }


        if (userPrefs.prefs.getBoolean("isMerchantLogged", false)) {
            // A one-element array gives the watcher a boolean it can change by reference; each
            // setup gets a new one.
            boolean[] isUpdating = {false};
            // Both branches use the same filter. Only the watcher class differs: merchants get
            // SendMoneyIntegerWatcher and customers get SendMoneyAmountWatcher.
            edAmount.setFilters(new InputFilter[]{new DecimalInputFilter(6, 2, userDetails.getCurrencySymbol())});
            edAmount.addTextChangedListener(new SendMoneyIntegerWatcher(this, isUpdating, edAmount, tvAmountHint));
        } else {
            boolean[] isUpdating = {false};
            edAmount.setFilters(new InputFilter[]{new DecimalInputFilter(6, 2, userDetails.getCurrencySymbol())});
            edAmount.addTextChangedListener(new SendMoneyAmountWatcher(this, isUpdating, edAmount, tvAmountHint));
        }

        if (userPrefs.prefs.getBoolean("isMerchantLogged", false)) {
            // Merchants get the merchant primary colour on the field tint, name, hint and button,
            // and customers get colorPrimary.
            ViewCompat.setBackgroundTintList(edAmount, ColorStateList.valueOf(getContext().getColor(R.color.colorPrimaryMerchant)));
            tvName.setTextColor(getContext().getColor(R.color.colorPrimaryMerchant));
            tvAmountHint.setTextColor(getContext().getColor(R.color.colorPrimaryMerchant));
            fbContinueButton.setBackgroundDr(getContext().getDrawable(R.drawable.button_border_primary_merchant));
            fbContinueButton.setProgressColorDr(getContext().getColor(R.color.colorPrimaryMerchant));
        } else {
            ViewCompat.setBackgroundTintList(edAmount, ColorStateList.valueOf(getContext().getColor(R.color.colorPrimary)));
            tvName.setTextColor(getContext().getColor(R.color.colorPrimary));
            tvAmountHint.setTextColor(getContext().getColor(R.color.colorPrimary));
            fbContinueButton.setBackgroundDr(getContext().getDrawable(R.drawable.button_border_primary));
            fbContinueButton.setProgressColorDr(getContext().getColor(R.color.colorPrimary));
        }

        return view;
    }

    // Checks the amount against the user's limits, colours the hint and returns the hint text to show
    public static String validateAmount(SendMoneyBottomSheetFragment fragment, double amount) {
        // Checks run in order: the minimum, then the daily and monthly remaining allowance (only
        // for verified KYC), then the non-KYC per-transaction limit. Any check that returns early
        // leaves canProceed false.
        StringBuilder builder;
        // Catches 0 and negative amounts as well. limitExceeded is cleared so a tap shakes the
        // field instead of opening the KYC dialog.
        if (amount < 1) {
            fragment.canProceed = false;
            fragment.limitExceeded = false;
            fragment.tvAmountHint.setTextColor(fragment.requireActivity().getColor(R.color.red));
            builder = new StringBuilder();
            TextUtil.appendLanguages(fragment.dbManager, "minimumAmountWarning", "Minimum amount per transaction =", builder, " ");
            return builder.append(fragment.userDetails.getCurrencySymbol()).append(" 1").toString();
        } else if (!fragment.userDetails.getIsCustomerKYCExpired().equalsIgnoreCase("false")
                && fragment.userDetails.getKYCStatus().equalsIgnoreCase("verified")) {
            // The remaining allowance is limit minus spent. For example, with a limit of 10000 and
            // 9500 spent, an amount of 600 is more than the remaining 500, so a customer is told
            // 500.
            if (amount > (fragment.userDetails.getDailyWalletTransferLimit() - fragment.userDetails.getDailyWalletSpent())) {
                // A merchant over the daily allowance does not return here. The monthly else-if is
                // also skipped, so control falls through to the success path below.
                if (!fragment.userPrefs.prefs.getBoolean("isMerchantLogged", false)) {
                    fragment.canProceed = false;
                    fragment.tvAmountHint.setTextColor(fragment.requireActivity().getColor(R.color.red));
                    builder = new StringBuilder();
                    TextUtil.appendLanguages(fragment.dbManager, "dailyLimitWarning", "Sorry, You have reached your daily transaction limit", builder, ". ");
                    TextUtil.appendLanguages(fragment.dbManager, "transactionLimitInfo", "Your transaction are limited to", builder, " ");
                    TextUtil.appendCurrencySymbolOnly(fragment.userDetails, builder, " ");
                    return builder.append(fragment.userDetails.getDailyWalletTransferLimit() - fragment.userDetails.getDailyWalletSpent()).toString();
                }
            } else if (amount > (fragment.userDetails.getMonthlyWalletTransferLimit() - fragment.userDetails.getMonthlyWalletSpent())
                    && !fragment.userPrefs.prefs.getBoolean("isMerchantLogged", false)) {
                fragment.canProceed = false;
                fragment.tvAmountHint.setTextColor(fragment.requireActivity().getColor(R.color.red));
                builder = new StringBuilder();
                TextUtil.appendLanguages(fragment.dbManager, "monthlyLimitWarning", "Sorry, You have reached your monthly transaction limit", builder, ". ");
                TextUtil.appendLanguages(fragment.dbManager, "transactionLimitInfo", "Your transaction are limited to", builder, " ");
                TextUtil.appendCurrencySymbolOnly(fragment.userDetails, builder, " ");
                return builder.append(fragment.userDetails.getMonthlyWalletTransferLimit() - fragment.userDetails.getMonthlyWalletSpent()).toString();
            }
        } else if (amount > fragment.userDetails.getTransactionLimitWithoutKYC()) {
            fragment.canProceed = false;
            fragment.limitExceeded = true;
            fragment.tvAmountHint.setTextColor(fragment.requireActivity().getColor(R.color.red));
            // A limit of 0 or less is shown as " 0.00" instead of the raw value.
            if (fragment.userDetails.getTransactionLimitWithoutKYC() > 0) {
                builder = new StringBuilder();
                TextUtil.appendLanguages(fragment.dbManager, "maximumAmountWarning", "Maximum amount per transaction =", builder, " ");
                return builder.append(fragment.userDetails.getCurrencySymbol()).append(fragment.userDetails.getTransactionLimitWithoutKYC()).toString();
            }
            builder = new StringBuilder();
            TextUtil.appendLanguages(fragment.dbManager, "maximumAmountWarning", "Maximum amount per transaction =", builder, " ");
            return builder.append(fragment.userDetails.getCurrencySymbol()).append(" 0.00").toString();
        }
        // Getting here means every applicable check passed. The hint returns to the theme colour
        // and its text goes back to the plain "Amount" label.
        fragment.limitExceeded = false;
        fragment.canProceed = true;
        if (fragment.userPrefs.prefs.getBoolean("isMerchantLogged", false)) {
            fragment.tvAmountHint.setTextColor(fragment.requireActivity().getColor(R.color.colorPrimaryMerchant));
        } else {
            fragment.tvAmountHint.setTextColor(fragment.requireActivity().getColor(R.color.colorAccent));
        }
        return fragment.dbManager.getLanguages("amount", "Amount");
    }

    /**
     * Resets the sheet after a payment went through: the amount is emptied and the checks start
     * over, so the sheet cannot send the same payment again; the sheet closes with the OTP page it
     * opened on the home (flScanAndPay), leaving the receipt.
     */
    public void clearForm() {
        // edAmount is null until the view has been bound.
        if (edAmount != null) {
            edAmount.setText("");
        }
        // The flags are reset after setText, so anything the text watcher does in response to the
        // empty text is overridden.
        canProceed = false;
        limitExceeded = false;
        closeWithOtpPage();
    }

}
