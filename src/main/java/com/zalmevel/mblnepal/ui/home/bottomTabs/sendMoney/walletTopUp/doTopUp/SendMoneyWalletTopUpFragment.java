/*
 * Shows the recipient passed in the arguments and lets the user enter an amount and purpose for a
 * wallet top-up, with rows for amount to credit, service charge and total. The listener comes from
 * the constructor. After the system recreates the fragment through the no-argument constructor,
 * onAttach takes it from the parent fragment or the host instead, and onDetach clears it.
 * hideClose survives recreation through the saved state. Amount input goes through
 * DecimalInputFilter and AmountTextWatcher, and checkAmount turns a numeric amount into the
 * validity flags and hint text that the transfer button handler in the view binding reads.
 */
package com.zalmevel.mblnepal.ui.home.bottomTabs.sendMoney.walletTopUp.doTopUp;

import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.common.BaseFragment;
import app.ui.util.DecimalInputFilter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalmevel.mblnepal.R;
import com.zalmevel.mblnepal.api.responsePojo.RecentWalletUsersPojo;
import com.zalmevel.mblnepal.api.responsePojo.TransferRatePojo;
import com.zalmevel.mblnepal.utils.fancyButton.FancyButton;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import de.hdodenhof.circleimageview.CircleImageView;

import walletTopUp.listeners.doTopUp.AmountTextWatcher;

public class SendMoneyWalletTopUpFragment extends BaseFragment {

    @BindView(R.id.tvFirstLetter)
    public TextView tvFirstLetter;
    @BindView(R.id.imgUser)
    public CircleImageView imgUser;
    @BindView(R.id.tvName)
    public TextView tvName;
    @BindView(R.id.tvNumber)
    public TextView tvNumber;
    @BindView(R.id.tvCountry)
    public TextView tvCountry;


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

    @BindView(R.id.imgClose)
    public ImageView imgClose;

    /**
     * When true, the transfer button asks for a rate quote. When false, it sends the transfer
     * using transferRate, so transferRate must be non-null whenever this is false.
     */
    public boolean isWalletToWallet = true;
    public RecentWalletUsersPojo.DataBean userData;

    public interface TopUpActionListener {
        void onProceed();

        void onClose();
    }

    public TopUpActionListener listener;
    /**
     * Set only by checkAmount; the transfer button does nothing but warn while this is false.
     */
    public boolean isAmountValid = false;
    public TransferRatePojo transferRate;
    /**
     * checkAmount clears this for amounts of 1 or more and never sets it. While it is true,
     * tapping transfer with an invalid amount opens the wallet screen instead of shaking the
     * field.
     */
    public boolean hasAmountError = false;
    public boolean hideClose = false;

    public SendMoneyWalletTopUpFragment(TopUpActionListener listener, boolean hideClose) {
        this.listener = listener;
        this.hideClose = hideClose;
    }

    /**
     * Used by the system when it recreates the fragment.
     */
    public SendMoneyWalletTopUpFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fills the listener only when none came through the constructor, and prefers the parent
        // fragment over the host context.
        if (listener == null) {
            if (getParentFragment() instanceof TopUpActionListener) {
                listener = (TopUpActionListener) getParentFragment();
            } else if (context instanceof TopUpActionListener) {
                listener = (TopUpActionListener) context;
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved because the no-argument constructor used on recreation leaves hideClose false.
        outState.putBoolean("hideClose", hideClose);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // After detach the listener is null until the next onAttach, so the close handler in the
        // view binding needs the fragment to be attached.
        listener = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_send_money_wallet_top_up, container, false);
        ButterKnife.bind(this, view);

        // The arguments must hold a RecentWalletUsersPojo.DataBean under "intentAccountDetails";
        // the lines below read it without a null check.
        userData = (RecentWalletUsersPojo.DataBean) getArguments().getSerializable("intentAccountDetails");
        tvName.setText(userData.getDisplayName());
        tvNumber.setText(ensurePlusPrefix(userData.getMobileNumber()));
        tvCountry.setText(userData.getCountry());

        // A non-blank picture path loads the image into imgUser. Otherwise the first letter of the
        // display name, upper-cased, goes into tvFirstLetter: "asha" shows "A". An empty name
        // leaves the letter unset.
        if (userData.getProfilePicPath() != null) {
            if (userData.getProfilePicPath().trim().toString().length() > 0) {
                RequestCreator requestCreator = Picasso.get().load(userData.getProfilePicPath());
                // Picasso scales the image to 60 by 60 and crops the centre, with no callback.
                requestCreator.resize(60, 60);
                requestCreator.centerCrop();
                requestCreator.into(imgUser, null);
            } else if (userData.getDisplayName().length() > 0)
                tvFirstLetter.setText(new StringBuilder().append(userData.getDisplayName().toUpperCase().charAt(0)).append("").toString());
        } else if (userData.getDisplayName().length() > 0)
            tvFirstLetter.setText(new StringBuilder().append(userData.getDisplayName().toUpperCase().charAt(0)).append("").toString());

        // The saved value wins over the constructor's, so the close button keeps its visibility
        // after recreation.
        if (savedInstanceState != null) {
            hideClose = savedInstanceState.getBoolean("hideClose", hideClose);
        }
        if (hideClose) {
            imgClose.setVisibility(View.GONE);
        } else {
            imgClose.setVisibility(View.VISIBLE);
        }

        final EditText edEnterCreditAmount = edAmount;
        final TextView textView = tvAmountHint;
        // A one-element array lets AmountTextWatcher and this method share a flag that can change
        // after this method returns.
        final boolean[] hasAlphas = {false};

        // The filter receives the currency symbol. The transfer handler later removes that symbol,
        // spaces and commas from the text before sending the amount.
        edEnterCreditAmount.setFilters(new InputFilter[]{new DecimalInputFilter(6, 2, userDetails.getCurrencySymbol())});
        edEnterCreditAmount.addTextChangedListener(new AmountTextWatcher(this, hasAlphas, edEnterCreditAmount, textView));

        bindClearVisibility(edPurpose, tvPurposeHint);
        fbTransferButton.setText(dbManager.getLanguages("transfer", "Transfer"));
        tvAmountHint.setText(dbManager.getLanguages("amount", "Amount"));
        tvPurposeHint.setText(dbManager.getLanguages("purpose", "Purpose"));
        edAmount.setHint(dbManager.getLanguages("amount", "Amount"));
        edPurpose.setHint(dbManager.getLanguages("purpose", "Purpose"));
        tvAmountToCreditHint.setText(dbManager.getLanguages("amountCrediting", "Amount to credit"));
        tvServiceChargeHint.setText(dbManager.getLanguages("serviceCharge", "Service Charge"));
        tvTotalAmountHint.setText(dbManager.getLanguages("totalAmount", "Total Amount"));

        return view;
    }

    /**
     * Static helper that updates the fragment's amount flags and hint colour and returns the text
     * for the amount label: an error message when invalid, the plain "Amount" label when valid.
     */
    public static String checkAmount(SendMoneyWalletTopUpFragment fragment, double amountNumeric) {
        String error = "";
        // Anything below 1 is rejected: 0.99 fails and 1.00 passes. A rejection sets isAmountValid
        // false and turns the hint red but leaves hasAmountError unchanged.
        if (amountNumeric < 1) {
            fragment.isAmountValid = false;
            fragment.tvAmountHint.setTextColor(fragment.requireActivity().getColor(R.color.red));

            // Builds, for example, "Minimum amount required = Rs 1" when the currency symbol is
            // "Rs".
            StringBuilder errorMessageBuilder = new StringBuilder();
            errorMessageBuilder.append(fragment.dbManager.getLanguages("minimumAmountAddingWarning", "Minimum amount required ="));
            errorMessageBuilder.append(" ");
            errorMessageBuilder.append(fragment.userDetails.getCurrencySymbol());
            errorMessageBuilder.append(" 1");
            error = errorMessageBuilder.toString();
        } else {
            fragment.hasAmountError = false;
            fragment.isAmountValid = true;
            // A valid amount colours the hint with the merchant colour when the merchant flag is
            // set in prefs, and with the accent colour otherwise.
            if (fragment.prefs.preferences.getBoolean("isMerchantLogged", false)) {
                fragment.tvAmountHint.setTextColor(fragment.requireActivity().getColor(R.color.colorPrimaryMerchant));
            } else {
                fragment.tvAmountHint.setTextColor(fragment.requireActivity().getColor(R.color.colorAccent));
            }

            error = fragment.dbManager.getLanguages("amount", "Amount");
        }
        return error;
    }
}
