/*
 * Lets the user enter an amount to load onto one card, checks it against the user's limits and
 * records the result in two flags. The constructor stores the card and a MoneyLoadListener.
 * onCreateView labels the views with language strings from dbManager, restricts the amount field
 * with a DecimalInputFilter, attaches a LoadMoneyTextWatcher and shows the formatted card number.
 * validateAmount sets amountValid, kycRequired and the hint colour, and returns the hint text. The
 * load button's click handler reads those two flags to choose between sending the top-up, opening
 * KYC verification, or vibrating and shaking the field.
 */
package com.zalmevel.mblnepal.ui.home.bottomTabs.virtualCards.myCards.details.loadCard;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalmevel.mblnepal.R;
import com.zalmevel.mblnepal.model.PelvaNixWithDetailsModel;
import com.zalmevel.mblnepal.utils.fancyButton.FancyButton;

import app.common.BaseFragment;
import app.ui.util.AmountFormatter;
import app.ui.util.DecimalInputFilter;
import app.util.text.TextUtil;
import cydaVex.LoadMoneyTextWatcher;

public class LoadMoneyToCardFragment extends BaseFragment {

    @BindView(R.id.fbLoadButton)
    public FancyButton fbLoadButton;

    @BindView(R.id.rlMain)
    public RelativeLayout rlMain;

    @BindView(R.id.innerLayoutOtp)
    public FrameLayout innerLayoutOtp;

    @BindView(R.id.tvAmountHint)
    public TextView tvAmountHint;

    @BindView(R.id.tvCardNumber)
    public TextView tvCardNumber;

    @BindView(R.id.tvTitleHint)
    public TextView tvTitleHint;

    @BindView(R.id.edAmount)
    public EditText edAmount;

    /**
     * The card being loaded. Its number is shown in onCreateView and, with spaces removed, sent in
     * the top-up request by the load button's handler.
     */
    public PelvaNixWithDetailsModel pelvaNix;

    public MoneyLoadListener listener;

    /**
     * Starts false and changes only in validateAmount. While it is false, a tap on the load button
     * never sends a request.
     */
    public boolean amountValid = false;

    /**
     * Set true only when the KYC test in validateAmount fails and the amount is above the no-KYC
     * limit; the load button then opens KYC verification. The under-1 and over-wallet-limit
     * branches leave it unchanged.
     */
    public boolean kycRequired = false;


    /**
     * The card and listener are held in fields. onCreateView reads the card's number, so pelvaNix
     * must not be null before the view is built.
     */
    public LoadMoneyToCardFragment(PelvaNixWithDetailsModel pelvaNix, MoneyLoadListener listener) {
        this.pelvaNix = pelvaNix;
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_load_money_to_card, container, false);
        ButterKnife.bind(this, view);

        tvTitleHint.setText(dbManager.getLanguages("loadPelvanixHint", "Enter the amount you wish to add to this card"));
        tvAmountHint.setText(dbManager.getLanguages("amount", "Amount"));
        edAmount.setHint(dbManager.getLanguages("amount", "Amount"));
        fbLoadButton.setText(dbManager.getLanguages("proceed", "Proceed"));

        // Wrapped in a one-element array so the watcher gets a mutable flag shared by reference,
        // not a copied boolean.
        boolean[] isFeesLoaded = {false};

        // The filter receives the currency symbol, which the top-up request strips back out of the
        // field text before sending.
        edAmount.setFilters(new InputFilter[]{new DecimalInputFilter(6, 2, userDetails.getCurrencySymbol())});

        edAmount.addTextChangedListener(new LoadMoneyTextWatcher(this, isFeesLoaded));

        // Appending "" turns the card number into a string whatever its type. A null pelvaNix
        // throws here.
        tvCardNumber.setText(AmountFormatter.formatCardNumber(pelvaNix.getCardNumber() + ""));

        return view;
    }


    /**
     * Checks three tiers in order and returns the hint text. Red means invalid; the merchant or
     * accent colour means valid. First, anything below 1 is rejected. For example, 0.5 gives "<min
     * text> <symbol> 1". Next, when the expiry flag is anything but "false" and the status is
     * "verified" (both ignoring case), the amount is compared with the wallet holding limit.
     * Otherwise it is compared with the no-KYC transaction limit. For example, with a no-KYC limit
     * of 500, an amount of 600 sets kycRequired and returns the maximum warning.
     */
    public static String validateAmount(LoadMoneyToCardFragment fragment, double enteredAmount) {
        if (enteredAmount < 1) {
            fragment.amountValid = false;
            fragment.tvAmountHint.setTextColor(fragment.requireActivity().getColor(R.color.red));
            StringBuilder sb = new StringBuilder();
            sb.append(fragment.dbManager.getLanguages("minimumAmountAddingWarning", "Minimum amount required =")).append(" ");
            sb.append(fragment.userDetails.getCurrencySymbol());
            sb.append(" 1");
            return sb.toString();

        } else {
            // Both strings are compared with equalsIgnoreCase on the returned values, so a null
            // expiry flag or KYC status throws here.
            if (!fragment.userDetails.getIsCustomerKYCExpired().equalsIgnoreCase("false") && fragment.userDetails.getKYCStatus().equalsIgnoreCase("verified")) {
                if (enteredAmount > fragment.userDetails.getWalletHoldingLimit()) {
                    fragment.amountValid = false;
                    fragment.tvAmountHint.setTextColor(fragment.requireActivity().getColor(R.color.red));
                    StringBuilder sb = new StringBuilder();
                    sb.append(fragment.dbManager.getLanguages("maximumAmountWarning", "Maximum amount per transaction =")).append(" ");
                    sb.append(AmountFormatter.format(TextUtil.appendCurrencyAndReset(fragment.userDetails, sb, " ").append(fragment.userDetails.getWalletHoldingLimit()).append("").toString()));
                    return sb.toString();
                } else {
                    fragment.kycRequired = false;
                    fragment.amountValid = true;
                    // The "isMerchantLogged" preference only picks the colour for a valid amount;
                    // the returned text is "Amount" either way.
                    if (fragment.prefs.sharedPreferences.getBoolean("isMerchantLogged", false)) {
                        fragment.tvAmountHint.setTextColor(fragment.requireActivity().getColor(R.color.colorPrimaryMerchant));
                    } else {
                        fragment.tvAmountHint.setTextColor(fragment.requireActivity().getColor(R.color.colorAccent));
                    }
                    return fragment.dbManager.getLanguages("amount", "Amount");
                }

            } else if (enteredAmount > fragment.userDetails.getTransactionLimitWithoutKYC()) {
                fragment.amountValid = false;
                fragment.kycRequired = true;
                fragment.tvAmountHint.setTextColor(fragment.requireActivity().getColor(R.color.red));
                // A positive limit is printed straight after the symbol with no space between
                // them. A zero or negative limit prints " 0.00" instead, so the user sees a
                // maximum of zero.
                if (fragment.userDetails.getTransactionLimitWithoutKYC() > 0) {
                    StringBuilder sb = new StringBuilder();
                    sb.append(fragment.dbManager.getLanguages("maximumAmountWarning", "Maximum amount per transaction =")).append(" ");
                    sb.append(fragment.userDetails.getCurrencySymbol());
                    sb.append(fragment.userDetails.getTransactionLimitWithoutKYC());
                    return sb.toString();

                } else {
                    StringBuilder sb = new StringBuilder();
                    sb.append(fragment.dbManager.getLanguages("maximumAmountWarning", "Maximum amount per transaction =")).append(" ");
                    sb.append(fragment.userDetails.getCurrencySymbol());
                    sb.append(" 0.00");
                    return sb.toString();

                }


            } else {
                fragment.kycRequired = false;
                fragment.amountValid = true;
                if (fragment.prefs.sharedPreferences.getBoolean("isMerchantLogged", false)) {
                    fragment.tvAmountHint.setTextColor(fragment.requireActivity().getColor(R.color.colorPrimaryMerchant));
                } else {
                    fragment.tvAmountHint.setTextColor(fragment.requireActivity().getColor(R.color.colorAccent));
                }
                return fragment.dbManager.getLanguages("amount", "Amount");
            }
        }
    }

    public interface MoneyLoadListener {
        void onMoneyLoaded(String amount);
    }
}
