/*
 * Shows the account details of one chosen bank beneficiary, takes an amount and a purpose, and
 * checks the amount against the user's transfer limits. onCreateView reads the beneficiary from
 * the fragment arguments, fills in localized labels and applies merchant or standard colours. An
 * AmountTextWatcher that holds this fragment is attached to the amount field. validateAmount
 * records the result in amountValid and amountPending, colours the amount hint and returns the
 * hint text. onAttach requires the target fragment to implement
 * SendMoneyToBankBeneficiaryAccountInterface.
 */
package com.zalmevel.mblnepal.ui.home.bottomTabs.sendMoney.bank.sendMoneyToBank;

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
import com.zalmevel.mblnepal.api.responsePojo.RecentBankUsersPojo;
import com.zalmevel.mblnepal.api.responsePojo.TransferRatePojo;
import com.zalmevel.mblnepal.utils.fancyButton.FancyButton;

import app.common.BaseFragment;
import app.ui.util.AmountFormatter;
import app.ui.util.DecimalInputFilter;
import app.send.bank.transfer.AmountTextWatcher;
import app.util.text.TextUtil;

import de.hdodenhof.circleimageview.CircleImageView;

public class SendMoneyToBankBeneficiaryAccountFragment extends BaseFragment {
	@BindView(R.id.tvFirstLetter)
	public TextView tvFirstLetter;
	@BindView(R.id.imgUser)
	public CircleImageView imgUser;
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
	@BindView(R.id.fbTransferButton)
	public FancyButton fbTransferButton;

	public SendMoneyToBankBeneficiaryAccountInterface listener;
	/**
	 * Read from the "intentAccountDetails" argument in onCreateView. If that entry is missing, the
	 * field is null and the getBeneficiaryName call that follows throws.
	 */
	public RecentBankUsersPojo.DataBean beneficiary;
	public TransferRatePojo transferRate;

	/**
	 * validateAmount sets amountValid on every call, while amountPending is only ever cleared, and
	 * only on the accepting path.
	 */
	public boolean amountValid = false, amountPending = false;
	public boolean serviceChargeEnabled = true;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final View view = inflater.inflate(R.layout.fragment_send_money_to_bank_beneficiary_account, container, false);
		ButterKnife.bind(this, view);

		beneficiary = (RecentBankUsersPojo.DataBean) getArguments().getSerializable("intentAccountDetails");

		tvName.setText(beneficiary.getBeneficiaryName());
		tvAccountNo.setText(beneficiary.getAccountNumber());
		tvBankName.setText(beneficiary.getBankName());
		tvBranchName.setText(beneficiary.getBankBranch());

		// The emptiness check uses the trimmed name, and the letter is taken from the trimmed,
		// upper-cased name.
		if (beneficiary.getBeneficiaryName().trim().length() > 0)
			tvFirstLetter.setText(beneficiary.getBeneficiaryName().trim().toUpperCase().charAt(0) + "");

		fbTransferButton.setText(dbManager.getLanguages("transfer", "Transfer"));
		tvAmountHint.setText(dbManager.getLanguages("amount", "Amount"));
		tvPurposeHint.setText(dbManager.getLanguages("purpose", "Purpose"));
		edAmount.setHint(dbManager.getLanguages("amount", "Amount"));
		edPurpose.setHint(dbManager.getLanguages("purpose", "Purpose"));

		tvAmountToCreditHint.setText(dbManager.getLanguages("amountCrediting", "Amount to credit"));
		tvServiceChargeHint.setText(dbManager.getLanguages("serviceCharge", "Service Charge"));
		tvTotalAmountHint.setText(dbManager.getLanguages("totalAmount", "Total Amount"));

		// A one-element array lets AmountTextWatcher share a flag with this method and change it.
		final boolean isEnabled[] = {false};
		edAmount.setFilters(new InputFilter[]{new DecimalInputFilter(6, 2, userDetails.getCurrencySymbol())});
		edAmount.addTextChangedListener(new AmountTextWatcher(this, isEnabled, edAmount, tvAmountHint));
		bindClearVisibility(edPurpose, tvPurposeHint);

		// For merchants this value is overwritten, and it only sets the button's progress colour;
		// each branch sets the text colours and the button border directly.
		int color = R.color.colorPrimary;
		if (prefs.preferences.getBoolean("isMerchantLogged", false)) {
			color = R.color.colorPrimaryMerchant;
			TextUtil.applyBeneficiaryTextColor(this, R.color.colorPrimaryMerchant, tvName);
			TextUtil.applyBeneficiaryTextColor(this, R.color.colorPrimaryMerchant, tvAmountHint);
			TextUtil.applyBeneficiaryTextColor(this, R.color.colorPrimaryMerchant, tvPurposeHint);
			TextUtil.applyBeneficiaryTextColor(this, R.color.colorPrimaryMerchant, tvTotalAmount);
			fbTransferButton.setBackgroundDr(getContext().getDrawable(R.drawable.button_border_primary_merchant));
		} else {
			TextUtil.applyBeneficiaryTextColor(this, R.color.colorPrimary, tvName);
			TextUtil.applyBeneficiaryTextColor(this, R.color.colorPrimary, tvAmountHint);
			TextUtil.applyBeneficiaryTextColor(this, R.color.colorPrimary, tvPurposeHint);
			TextUtil.applyBeneficiaryTextColor(this, R.color.colorPrimary, tvTotalAmount);
			fbTransferButton.setBackgroundDr(getContext().getDrawable(R.drawable.button_border_primary));
		}
		fbTransferButton.setProgressColorDr(getContext().getColor(color));

		return view;
	}

	/**
	 * Checks the amount against the transfer limits, colours the amount hint and
	 * returns the hint text to show. Limits are not enforced for merchants.
	 */
	public static String validateAmount(SendMoneyToBankBeneficiaryAccountFragment fragment, double value) {
		// Amounts below 1 are rejected for everyone, merchants included, before any limit is
		// checked.
		if (value < 1) {
			fragment.amountValid = false;
			fragment.tvAmountHint.setTextColor(fragment.requireActivity().getColor(R.color.red));

			StringBuilder warning = new StringBuilder();
			TextUtil.appendLanguages(fragment.dbManager, "minimumAmountAddingWarning", "Minimum amount required =", warning, " ");
			warning.append(fragment.userDetails.getCurrencySymbol());
			warning.append(" 1");
			return warning.toString();
		} else {
			// The branches are tested in order, and only the first whose condition holds is
			// entered: per-transaction limit, daily limit used up, daily remainder, monthly limit
			// used up, monthly remainder. A non-merchant gets that branch's warning. For a
			// merchant the branch returns nothing, so control reaches the accepting path without
			// checking the later limits.
			if (value > fragment.userDetails.getBankTransferLimit()) {
				if (!fragment.prefs.preferences.getBoolean("isMerchantLogged", false)) {
					fragment.amountValid = false;
					fragment.tvAmountHint.setTextColor(fragment.requireActivity().getColor(R.color.red));
					StringBuilder warning = new StringBuilder();
					TextUtil.appendLanguages(fragment.dbManager, "maximumAmountWarning", "Maximum amount per transaction =", warning, " ");
					// The warning ends with the per-transaction limit, which is appended to the
					// builder returned by appendCurrencyAndReset and formatted by AmountFormatter.
					StringBuilder amount = TextUtil.appendCurrencyAndReset(fragment.userDetails, warning, " ");
					warning.append(AmountFormatter.format(amount.append(fragment.userDetails.getBankTransferLimit()).append("").toString()));
					return warning.toString();
				}
			} else if (fragment.userDetails.getDailyBankSpent() >= fragment.userDetails.getDailyBankTransferLimit()) {
				if (!fragment.prefs.preferences.getBoolean("isMerchantLogged", false)) {
					fragment.amountValid = false;
					fragment.tvAmountHint.setTextColor(fragment.requireActivity().getColor(R.color.red));
					return fragment.dbManager.getLanguages("dailyLimitWarning", "Sorry, You have reached your daily transaction limit");
				}
			} else if (value > (fragment.userDetails.getDailyBankTransferLimit() - fragment.userDetails.getDailyBankSpent())) {
				if (!fragment.prefs.preferences.getBoolean("isMerchantLogged", false)) {
					fragment.amountValid = false;
					fragment.tvAmountHint.setTextColor(fragment.requireActivity().getColor(R.color.red));
					StringBuilder warning = new StringBuilder();
					TextUtil.appendLanguages(fragment.dbManager, "totalDailySpendWarning", "Available daily transaction limit =", warning, " ");
					StringBuilder amount = TextUtil.appendCurrencyAndReset(fragment.userDetails, warning, " ");
					warning.append(
							AmountFormatter.format(
									amount.append(fragment.userDetails.getDailyBankTransferLimit() - fragment.userDetails.getDailyBankSpent()).append("").toString()));
					return warning.toString();
				}
			} else if (fragment.userDetails.getMonthlyBankSpent() >= fragment.userDetails.getMonthlyBankTransferLimit()) {
				if (!fragment.prefs.preferences.getBoolean("isMerchantLogged", false)) {
					fragment.amountValid = false;
					fragment.tvAmountHint.setTextColor(fragment.requireActivity().getColor(R.color.red));
					return fragment.dbManager.getLanguages("monthlyLimitWarning", "Sorry, You have reached your monthly transaction limit");
				}
			} else if (value > (fragment.userDetails.getMonthlyBankTransferLimit() - fragment.userDetails.getMonthlyBankSpent())) {
				if (!fragment.prefs.preferences.getBoolean("isMerchantLogged", false)) {
					fragment.amountValid = false;
					fragment.tvAmountHint.setTextColor(fragment.requireActivity().getColor(R.color.red));
					StringBuilder warning = new StringBuilder();
					TextUtil.appendLanguages(fragment.dbManager, "totalMonthSpendWarning", "Available monthly transaction limit =", warning, " ");
					StringBuilder amount = TextUtil.appendCurrencyAndReset(fragment.userDetails, warning, " ");
					warning.append(
							AmountFormatter.format(
									amount.append(fragment.userDetails.getMonthlyBankTransferLimit() - fragment.userDetails.getMonthlyBankSpent()).append("").toString()));
					return warning.toString();
				}
			}

			// Accepting path, also reached by merchants whose amount entered a limit branch. It
			// clears amountPending and returns the plain "Amount" label as the hint.
			fragment.amountPending = false;
			fragment.amountValid = true;
			// The valid-state colour follows the merchant flag and matches the colours set in
			// onCreateView.
			if (fragment.prefs.preferences.getBoolean("isMerchantLogged", false))
				fragment.tvAmountHint.setTextColor(fragment.requireActivity().getColor(R.color.colorPrimaryMerchant));
			else
				fragment.tvAmountHint.setTextColor(fragment.requireActivity().getColor(R.color.colorAccent));
			return fragment.dbManager.getLanguages("amount", "Amount");
		}
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// The object returned by getTargetFragment() must implement SendMoneyToBankBeneficiaryAccountInterface,
		// otherwise this throws a RuntimeException.
		if (getTargetFragment() instanceof SendMoneyToBankBeneficiaryAccountInterface) {
			listener = (SendMoneyToBankBeneficiaryAccountInterface) getTargetFragment();
		} else {
			throw new RuntimeException(TextUtil.appendContextString(context, new StringBuilder(), "must Implement SendMoneyToBankBeneficiaryAccountInterface"));
		}
	}

	@Override
	public void onDetach() {
		super.onDetach();
		// Cleared so the fragment no longer references its target after detaching.
		listener = null;

	}

	/**
	 * Contract that onAttach checks; the target fragment supplies the proceed and cancel actions.
	 */
	public interface SendMoneyToBankBeneficiaryAccountInterface {
		void onProceed();

		void onCancel();
	}

}
