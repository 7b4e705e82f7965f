/*
 * A sheet where the user enters an amount to pay for a Pelvanix whose holder name and reference id
 * come in through the constructor. The amount watcher calls getAmountHint as the text changes.
 * That method returns the hint text and also sets isAmountValid and isLimitExceeded. The continue
 * handler in the view binding reads those two flags to choose between sending the payment, showing
 * the limit info and shaking the field. clearForm resets the text and flags after a payment and
 * then closes the sheet.
 */
package com.zalmevel.mblnepal.ui.home.bottomTabs.virtualCards.scanCard;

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
import com.zalmevel.mblnepal.utils.fancyButton.FancyButton;

import app.common.SessionFragment;
import app.ui.util.DecimalInputFilter;
import app.pelvanix.payment.PelvanixAmountWatcher;

public class PelvanixPaymentFragment extends SessionFragment {

    public PaymentListener paymentListener;
    /**
     * Both flags start false, so continue is refused until an amount has been judged by
     * getAmountHint.
     */
    public boolean isAmountValid = false;
    public boolean isLimitExceeded = false;

    @BindView(R.id.tvCaption) public TextView tvCaption;
    @BindView(R.id.tvName) public TextView tvName;
    @BindView(R.id.tvAmountHint) public TextView tvAmountHint;
    @BindView(R.id.edAmount) public EditText edAmount;
    @BindView(R.id.fbContinueButton) public FancyButton fbContinueButton;
    @BindView(R.id.llBaseLayout) public LinearLayout llBaseLayout;
    public final String name;
    public final String referenceId;

    /**
     * name and referenceId are final for the life of this sheet; referenceId is later stored and
     * sent with the payment.
     */
    public PelvanixPaymentFragment(String name, String referenceId, double balance, PaymentListener paymentListener) {
        this.name = name;
        this.referenceId = referenceId;
        this.paymentListener = paymentListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pelvanix_payment, container, false);
        ButterKnife.bind(this, view);
        
        tvCaption.setText(dbManager.getLanguages("receiveMoneyHint", "Enter the amount you wish to receive"));
        tvAmountHint.setText(dbManager.getLanguages("amount","Amount"));
        edAmount.setHint(dbManager.getLanguages("amount","Amount"));
        fbContinueButton.setText(dbManager.getLanguages("proceed", "Proceed"));

        // A blank or whitespace-only name shows "Unknown Name"; any other name is shown
        // upper-cased but untrimmed, e.g. " ram " gives " RAM ".
        tvName.setText( name.trim().length() < 1 ? "Unknown Name" : name.toUpperCase());

        // A one-element array lets the watcher read and change this flag, which a plain local
        // boolean could not allow.
        boolean[] isAmountLimitEntering = {false};
        // The filter is installed before the watcher, so every change the watcher sees has already
        // passed the filter.
        edAmount.setFilters(new InputFilter[]{new DecimalInputFilter(6, 2, userDetails.getCurrencySymbol())});
        edAmount.addTextChangedListener(new PelvanixAmountWatcher(this, isAmountLimitEntering, edAmount, tvAmountHint));
        return view;
    }

    /**
     * Returns the hint for amount d and, as side effects, sets the validity flags and the hint
     * colour. There are three cases: d below 1 is too small, e.g. 0.5 gives the minimum-amount
     * text ending in the symbol and " 1"; d above the no-KYC limit, for a user who meets the KYC
     * test, is too large; anything else is valid and gives the plain "Amount" label.
     */
    public static String getAmountHint(PelvanixPaymentFragment fragment, double d) {
        if (d < 1) {
            // isLimitExceeded is left untouched here, so an earlier limit breach stays flagged
            // until a valid amount clears it.
            fragment.isAmountValid = false;
            fragment.tvAmountHint.setTextColor(fragment.getActivity().getColor(R.color.red));
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(fragment.dbManager.getLanguages("minimumAmountAddingWarning", "Minimum amount required ="));
            stringBuilder.append(" ");
            stringBuilder.append(fragment.userDetails.getCurrencySymbol());
            stringBuilder.append(" 1");
            return stringBuilder.toString();
        } else if ((fragment.userDetails.getIsCustomerKYCExpired().equalsIgnoreCase("false") || !fragment.userDetails.getKYCStatus().equalsIgnoreCase("verified")) && d > fragment.userDetails.getTransactionLimitWithoutKYC()) {
            fragment.isAmountValid = false;
            fragment.isLimitExceeded = true;
            fragment.tvAmountHint.setTextColor(fragment.getActivity().getColor(R.color.red));
            StringBuilder stringBuilder2;
            // A positive limit is appended right after the symbol with no space between them; a
            // zero or negative limit shows " 0.00" instead.
            if (fragment.userDetails.getTransactionLimitWithoutKYC() > 0) {
                stringBuilder2 = new StringBuilder();
                stringBuilder2.append(fragment.dbManager.getLanguages("maximumAmountWarning", "Maximum amount per transaction ="));
                stringBuilder2.append(" ");
                stringBuilder2.append(fragment.userDetails.getCurrencySymbol());
                stringBuilder2.append(fragment.userDetails.getTransactionLimitWithoutKYC());
                return stringBuilder2.toString();
            }
            stringBuilder2 = new StringBuilder();
            stringBuilder2.append(fragment.dbManager.getLanguages("maximumAmountWarning", "Maximum amount per transaction ="));
            stringBuilder2.append(" ");
            stringBuilder2.append(fragment.userDetails.getCurrencySymbol());
            stringBuilder2.append(" 0.00");
            return stringBuilder2.toString();
        } else {
            fragment.isLimitExceeded = false;
            fragment.isAmountValid = true;
            // The valid colour follows the logged-in role: the merchant primary colour when
            // isMerchantLogged is true, the usual accent otherwise.
            if (fragment.userPrefs.prefs.getBoolean("isMerchantLogged", false)) {
                fragment.tvAmountHint.setTextColor(fragment.getActivity().getColor(R.color.colorPrimaryMerchant));
            } else {
                fragment.tvAmountHint.setTextColor(fragment.getActivity().getColor(R.color.colorAccent));
            }
            return fragment.dbManager.getLanguages("amount", "Amount");
        }
    }

    /**
     * Empties the amount after a payment went through, so the same payment cannot be sent again;
     * the sheet closes with the OTP page it opened on the home (flScanAndPay), leaving the receipt.
     */
    public void clearForm() {
        edAmount.setText("");
        // The flags are reset along with the text, so a later continue tap is refused until a new
        // amount is judged.
        isAmountValid = false;
        isLimitExceeded = false;
        closeWithOtpPage();
    }

    /**
     * Closes this sheet (the close icon).
     */
    public void closeScreen() {
        dismiss();
    }

    // --- local interface ----

    public interface PaymentListener{
    }
}
