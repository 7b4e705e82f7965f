/*
 * Screen where the user types an amount to add to a wallet. onCreateView binds the views and shows
 * the currency symbol and the merchant or user wallet balance, chosen by the "isMerchantLogged"
 * preference. It fills the labels from dbManager and attaches a decimal input filter plus an
 * AddMoneyAmountWatcher that is handed this fragment. validateAmount turns an amount into the hint
 * text and sets isAmountValid and the hint colour. The proceed click handler in
 * AddMoneyFragment_ViewBinding reads isAmountValid and isWalletLimitReached to decide what to do,
 * and onAttach requires the target fragment to implement AddMoneyFragmentInterface, which receives
 * the entered amount.
 */
package com.zalmevel.mblnepal.ui.home.bottomTabs.myWallet.addMoney;

import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.common.BaseFragment;
import app.ui.util.AmountFormatter;
import app.ui.util.DecimalInputFilter;
import app.wallet.addmoney.AddMoneyAmountWatcher;
import app.util.text.TextUtil;

import com.zalmevel.mblnepal.R;
import com.zalmevel.mblnepal.utils.fancyButton.FancyButton;

public class AddMoneyFragment extends BaseFragment {


    @BindView(R.id.tvCurrencySymbol)
    public TextView tvCurrencySymbol;
    @BindView(R.id.tvBalanceAmount)
    public TextView tvBalanceAmount;
    @BindView(R.id.tvCurrentBalanceHint)
    public TextView tvCurrentBalanceHint;
    @BindView(R.id.tvHowMuchHint)
    public TextView tvHowMuchHint;
    @BindView(R.id.tvAmountHint)
    public TextView tvAmountHint;
    @BindView(R.id.edAmount)
    public EditText edAmount;
    @BindView(R.id.fbProceed)
    public FancyButton fbProceed;

    /**
     * Both flags start false, so until something sets them the proceed click only gives error
     * feedback; the binding's click handler reads them in that order.
     */
    public boolean isAmountValid = false, isWalletLimitReached = false;

    /**
     * Target fragment taken in onAttach and cleared in onDetach; the proceed click passes the
     * cleaned amount to it.
     */
    public AddMoneyFragmentInterface mListener;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_money, container, false);
        ButterKnife.bind(this, view);

        tvCurrencySymbol.setText(userDetails.getCurrencySymbol());


        // Merchants see the merchant wallet balance, everyone else the user wallet balance; both
        // are turned into strings and passed through AmountFormatter.
        if (prefs.prefs.getBoolean("isMerchantLogged", false))
            tvBalanceAmount.setText(TextUtil.newBuilder("").append(AmountFormatter
                    .format(userDetails.getMerchantWalletBalance() + "")).toString());
        else tvBalanceAmount.setText(TextUtil.newBuilder("").append(AmountFormatter
                .format(userDetails.getWalletBalance() + "")).toString());
        // Each label is looked up in dbManager by key, with an English default passed as the
        // second argument.
        tvCurrentBalanceHint.setText(dbManager.getLanguages("walletBalanceHint",
                "Currently in your wallet"));
        tvHowMuchHint.setText(dbManager.getLanguages("addMoneyHint",
                "How much would you like to add?"));
        tvAmountHint.setText(dbManager.getLanguages("amount", "Amount"));
        edAmount.setHint(dbManager.getLanguages("amount", "Amount"));
        fbProceed.setText(dbManager.getLanguages("proceed", "Proceed"));

//        Edit Text Listener
        final boolean[] isEditing = {false};
        edAmount.setFilters(new InputFilter[]{new DecimalInputFilter(6, 2,
                userDetails.getCurrencySymbol())});
        // The watcher gets this fragment and the one-element isEditing array, which lets the final
        // local act as a mutable flag shared with the watcher.
        edAmount.addTextChangedListener(new AddMoneyAmountWatcher(AddMoneyFragment.this,
                isEditing));

        // Merchant sessions use the merchant primary colour for the symbol, balance, amount hint
        // and proceed button; all other sessions use the default primary colour.
        if (prefs.prefs.getBoolean("isMerchantLogged", false)) {
            tvCurrencySymbol.setTextColor(getContext().getColor(R.color.colorPrimaryMerchant));
            tvBalanceAmount.setTextColor(getContext().getColor(R.color.colorPrimaryMerchant));
            tvAmountHint.setTextColor(getContext().getColor(R.color.colorPrimaryMerchant));
//        button
            fbProceed.setBackgroundDr(getContext().getDrawable(R.drawable.button_border_primary_merchant));
            fbProceed.setProgressColorDr(getContext().getColor(R.color.colorPrimaryMerchant));
        } else {
            tvCurrencySymbol.setTextColor(getContext().getColor(R.color.colorPrimary));
            tvBalanceAmount.setTextColor(getContext().getColor(R.color.colorPrimary));
            tvAmountHint.setTextColor(getContext().getColor(R.color.colorPrimary));
//        button
            fbProceed.setBackgroundDr(getContext().getDrawable(R.drawable.button_border_primary));
            fbProceed.setProgressColorDr(getContext().getColor(R.color.colorPrimary));
        }

        return view;
    }

    // Returns the hint text for the entered amount and updates the validity flags.
    public static String validateAmount(AddMoneyFragment fragment, double amount) {
        String errorMessage;
        StringBuilder builder;

        // Zero and negative amounts land here too, and the warning ends with the currency symbol
        // and a fixed " 1"; for example 0.5 gives the minimum-amount warning.
        if (amount < 1) {
            fragment.isAmountValid = false;
            fragment.tvAmountHint.setTextColor(fragment.requireActivity().getColor(R.color.red));
//                    params of minimum pay amount
            builder = new StringBuilder();
            TextUtil.appendLanguages(fragment.dbManager,
                    "minimumAmountAddingWarning",
                    "Minimum amount required =",
                    builder, " ");
            builder.append(fragment.userDetails.getCurrencySymbol());
            errorMessage = builder.append(" 1").toString();

            return errorMessage;
        }

        // Compares the holding limit with the user wallet balance; when the balance is at or above
        // the limit, only non-merchants get a warning, and it quotes the limit itself.
        if (fragment.userDetails.getWalletHoldingLimit() <= fragment.userDetails.getWalletBalance()) {
            if (!fragment.prefs.prefs.getBoolean("isMerchantLogged", false)) {
                fragment.isAmountValid = false;
                fragment.tvAmountHint.setTextColor(fragment.requireActivity().getColor(R.color.red));
//                    params of wallet holding limit
                builder = new StringBuilder();
                TextUtil.appendLanguages(fragment.dbManager,
                        "maximumAllowedBalanceWarning",
                        "Maximum allowed wallet balance on daily basis =",
                        builder, " ");
                StringBuilder limitBuilder = TextUtil.appendCurrencyAndReset(fragment.userDetails,
                        builder, " ");
                errorMessage = builder.append(AmountFormatter.format(limitBuilder
                        .append(fragment.userDetails.getWalletHoldingLimit()).append("")
                        .toString())).toString();
                return errorMessage;
            }

        } else if (amount > (fragment.userDetails.getWalletHoldingLimit() -
                fragment.userDetails.getWalletBalance())) {
            // Reached only when the balance is below the limit; the room left is limit minus
            // balance, and that difference is what the warning quotes.
            if (!fragment.prefs.prefs.getBoolean("isMerchantLogged", false)) {
                if (!fragment.prefs.prefs.getBoolean("isMerchantLogged", false)) {
                    fragment.isAmountValid = false;
                    fragment.tvAmountHint.setTextColor(fragment.requireActivity().getColor(R.color.red));
//                    params of wallet holding limit
                    builder = new StringBuilder();
                    TextUtil.appendLanguages(fragment.dbManager,
                            "maximumAddWarning",
                            "You can add a maximum of ",
                            builder, " ");
                    StringBuilder limitBuilder = TextUtil.appendCurrencyAndReset(fragment.userDetails,
                            builder, " ");
                    errorMessage = builder.append(AmountFormatter.format(limitBuilder
                            .append(fragment.userDetails.getWalletHoldingLimit() -
                                    fragment.userDetails.getWalletBalance()).append("")
                            .toString())).toString();
                    return errorMessage;
                }
            }
        }
        // Acceptance clears isWalletLimitReached, marks the amount valid, restores the merchant or
        // default hint colour and returns the plain "amount" label.
        fragment.isWalletLimitReached = false;
        fragment.isAmountValid = true;
        if (fragment.prefs.prefs.getBoolean("isMerchantLogged", false))
            fragment.tvAmountHint.setTextColor(fragment.requireActivity().getColor(R.color.colorPrimaryMerchant));
        else fragment.tvAmountHint.setTextColor(
                fragment.requireActivity().getColor(R.color.colorPrimary));
        return fragment.dbManager.getLanguages("amount", "Amount");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching throws a RuntimeException unless getTargetFragment() yields an AddMoneyFragmentInterface.
        if (getTargetFragment() instanceof AddMoneyFragmentInterface) {
            mListener = (AddMoneyFragmentInterface) getTargetFragment();
        } else {
            throw new RuntimeException(TextUtil.appendContextString(context,
                    new StringBuilder(), "must Implement AddMoneyFragmentInterface"));
        }
    }

    /**
     * Drops the listener taken in onAttach.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * Implemented by the target fragment; the proceed click calls onAmountEntered only while
     * isAmountValid is true.
     */
    public interface AddMoneyFragmentInterface {
        void onAmountEntered(String value);
    }
}
