/*
 * Shows the selected wallet recipient with an amount and purpose form, and checks a typed amount
 * against the sender's limits. For verified users these are the per-transaction, daily and monthly
 * wallet limits; for everyone else it is the no-KYC transaction limit. onCreateView reads the
 * recipient from the fragment arguments, fills in the name, number, country and either a profile
 * picture or a first-letter badge, then attaches an input filter and an AmountTextWatcher to the
 * amount field. validateAmount sets isAmountValid and isKycLimitExceeded and recolours
 * tvAmountHint. The binding's transfer handler reads those flags, together with useDirectTransfer
 * and transferRate, to decide whether to reject the tap, fetch a rate or send the transfer.
 */
package com.zalmevel.mblnepal.ui.home.bottomTabs.sendMoney.wallet.sendMoneyToWallet;

import android.app.Activity;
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
import app.ui.util.AmountFormatter;
import app.ui.util.DecimalInputFilter;
import app.sendmoney.wallet.transfer.AmountTextWatcher;
import app.util.text.TextUtil;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalmevel.mblnepal.R;
import com.zalmevel.mblnepal.api.responsePojo.RecentWalletUsersPojo;
import com.zalmevel.mblnepal.api.responsePojo.TransferRatePojo;
import com.zalmevel.mblnepal.language.DBManager;
import com.zalmevel.mblnepal.utils.fancyButton.FancyButton;

import de.hdodenhof.circleimageview.CircleImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class SendMoneyWalletEnterAmountFragment extends BaseFragment {
    @BindView(R.id.edAmount)
    public EditText edAmount;
    @BindView(R.id.edPurpose)
    public EditText edPurpose;
    @BindView(R.id.fbTransferButton)
    public FancyButton fbTransferButton;
    @BindView(R.id.imgClose)
    public ImageView imgClose;
    @BindView(R.id.imgUser)
    public CircleImageView imgUser;
    @BindView(R.id.llCharges)
    public LinearLayout llCharges;
    /**
     * Recipient read from the "intentAccountDetails" argument in onCreateView; it stays null until
     * then.
     */
    public RecentWalletUsersPojo.DataBean selectedUser;
    @BindView(R.id.tvAmountHint)
    public TextView tvAmountHint;
    @BindView(R.id.tvAmountToCredit)
    public TextView tvAmountToCredit;
    @BindView(R.id.tvAmountToCreditHint)
    public TextView tvAmountToCreditHint;
    @BindView(R.id.tvCountry)
    public TextView tvCountry;
    @BindView(R.id.tvFirstLetter)
    public TextView tvFirstLetter;
    @BindView(R.id.tvName)
    public TextView tvName;
    @BindView(R.id.tvNumber)
    public TextView tvNumber;
    @BindView(R.id.tvPurposeHint)
    public TextView tvPurposeHint;
    @BindView(R.id.tvServiceCharge)
    public TextView tvServiceCharge;
    @BindView(R.id.tvServiceChargeHint)
    public TextView tvServiceChargeHint;
    @BindView(R.id.tvTotalAmount)
    public TextView tvTotalAmount;
    @BindView(R.id.tvTotalAmountHint)
    public TextView tvTotalAmountHint;
    /**
     * Read by the binding's transfer handler for its reference ID when useDirectTransfer is false,
     * so it must be set before such a tap.
     */
    public TransferRatePojo transferRate;
    /**
     * When true, a valid transfer tap requests a transfer rate. When false, it sends the fund
     * transfer using transferRate's reference ID.
     */
    public boolean useDirectTransfer = true;
    /**
     * Starts false, so the transfer button rejects taps until validateAmount accepts an amount.
     */
    public boolean isAmountValid = false;
    /**
     * Set only when the amount exceeds the no-KYC limit; the transfer button then opens the KYC
     * screen instead of shaking the amount field.
     */
    public boolean isKycLimitExceeded = false;
    public boolean hideClose = false;
    /**
     * Supplied by the two-argument constructor and set to null in onDetach; the close icon's
     * handler calls its onCancel.
     */
    public AmountEntryListener listener;

    /**
     * Host callbacks for leaving this screen; the binding calls onCancel after the close icon
     * dismisses the fragment.
     */
    public interface AmountEntryListener {
        void onProceed();

        void onCancel();
    }

    // Checks the amount against the KYC and wallet limits, updates the hint colour and the
    // validity flags, and returns the hint text to show
    public static String validateAmount(SendMoneyWalletEnterAmountFragment fragment, double amount) {
        StringBuilder builder;
        String suffix;
        // Amounts below 1 skip every limit check and fall to the minimum warning at the end. For
        // example, 0.5 returns the minimum-amount text, then the currency symbol, then " 1".
        if (!(amount < 1.0)) {
            DBManager dbManager;
            String key;
            String fallback;
            // The labelled block ends in one of three ways. It returns a fixed message, it reaches
            // the shared formatting at its end with builder, limitBuilder and limit set, or it
            // breaks out to the accepted path below.
            limitCheck: {
                StringBuilder limitBuilder;
                double limit;
                // The full wallet limits apply only when the KYC-expired flag is anything but
                // "false" and the KYC status is "verified". All other users are checked against
                // the no-KYC transaction limit.
                if (!fragment.userDetails.getIsCustomerKYCExpired().equalsIgnoreCase("false")
                        && fragment.userDetails.getKYCStatus().equalsIgnoreCase("verified")) {
                    // Per-transaction cap; the warning shows the full wallet transfer limit.
                    if (amount > fragment.userDetails.getWalletTransferLimit()) {
                        fragment.isAmountValid = false;
                        fragment.tvAmountHint.setTextColor(fragment.requireActivity().getColor(R.color.red));
                        builder = new StringBuilder();
                        TextUtil.appendLanguageText(fragment.dbManager, "maximumAmountWarning", "Maximum amount per transaction =", builder, " ");
                        limitBuilder = TextUtil.appendCurrencyAndReset(fragment.userDetails, builder, " ");
                        limit = fragment.userDetails.getWalletTransferLimit();
                    } else {
                        // If today's allowance is already used up, the method returns a fixed
                        // localized message with no amount in it.
                        if (fragment.userDetails.getDailyWalletSpent() >= fragment.userDetails.getDailyWalletTransferLimit()) {
                            fragment.isAmountValid = false;
                            fragment.tvAmountHint.setTextColor(fragment.requireActivity().getColor(R.color.red));
                            dbManager = fragment.dbManager;
                            key = "dailyLimitWarning";
                            fallback = "Sorry, You have reached your daily transaction limit";
                            return dbManager.getLanguages(key, fallback);
                        }
                        double periodLimit;
                        double periodSpent;
                        // Compares the amount with what remains for today. For example, a limit of
                        // 50000 with 45000 spent rejects 6000, and the warning shows the 5000
                        // still available.
                        if (amount > fragment.userDetails.getDailyWalletTransferLimit() - fragment.userDetails.getDailyWalletSpent()) {
                            fragment.isAmountValid = false;
                            fragment.tvAmountHint.setTextColor(fragment.requireActivity().getColor(R.color.red));
                            builder = new StringBuilder();
                            TextUtil.appendLanguageText(fragment.dbManager, "totalDailySpendWarning", "Available daily transaction limit =", builder, " ");
                            limitBuilder = TextUtil.appendCurrencyAndReset(fragment.userDetails, builder, " ");
                            periodLimit = fragment.userDetails.getDailyWalletTransferLimit();
                            periodSpent = fragment.userDetails.getDailyWalletSpent();
                        } else {
                            // A used-up monthly allowance returns a fixed localized message, the
                            // same way the daily case does.
                            if (fragment.userDetails.getMonthlyWalletSpent() >= fragment.userDetails.getMonthlyWalletTransferLimit()) {
                                fragment.isAmountValid = false;
                                fragment.tvAmountHint.setTextColor(fragment.requireActivity().getColor(R.color.red));
                                dbManager = fragment.dbManager;
                                key = "monthlyLimitWarning";
                                fallback = "Sorry, You have reached your monthly transaction limit";
                                return dbManager.getLanguages(key, fallback);
                            }
                            // An amount within every wallet limit breaks out to the accepted path.
                            if (!(amount > fragment.userDetails.getMonthlyWalletTransferLimit() - fragment.userDetails.getMonthlyWalletSpent())) {
                                break limitCheck;
                            }
                            fragment.isAmountValid = false;
                            fragment.tvAmountHint.setTextColor(fragment.requireActivity().getColor(R.color.red));
                            builder = new StringBuilder();
                            TextUtil.appendLanguageText(fragment.dbManager, "totalMonthSpendWarning", "Available monthly transaction limit =", builder, " ");
                            limitBuilder = TextUtil.appendCurrencyAndReset(fragment.userDetails, builder, " ");
                            periodLimit = fragment.userDetails.getMonthlyWalletTransferLimit();
                            periodSpent = fragment.userDetails.getMonthlyWalletSpent();
                        }
                        // The remaining allowance for whichever period failed; this is the figure
                        // shown in the warning.
                        limit = periodLimit - periodSpent;
                    }
                } else {
                    // For non-verified users, an amount up to the no-KYC limit is accepted.
                    if (!(amount > fragment.userDetails.getTransactionLimitWithoutKYC())) {
                        break limitCheck;
                    }
                    fragment.isAmountValid = false;
                    fragment.isKycLimitExceeded = true;
                    fragment.tvAmountHint.setTextColor(fragment.requireActivity().getColor(R.color.red));
                    // A no-KYC limit of zero or less gets a literal " 0" suffix instead of a
                    // formatted amount.
                    if (!(fragment.userDetails.getTransactionLimitWithoutKYC() > 0.0)) {
                        builder = new StringBuilder();
                        TextUtil.appendLanguageText(fragment.dbManager, "maximumAmountWarning", "Maximum amount per transaction =", builder, " ");
                        builder.append(fragment.userDetails.getCurrencySymbol());
                        suffix = " 0";
                        return builder.append(suffix).toString();
                    }
                    builder = new StringBuilder();
                    TextUtil.appendLanguageText(fragment.dbManager, "maximumAmountWarning", "Maximum amount per transaction =", builder, " ");
                    builder.append(fragment.userDetails.getCurrencySymbol());
                    limitBuilder = new StringBuilder();
                    limit = fragment.userDetails.getTransactionLimitWithoutKYC();
                }
                // The limit is appended to limitBuilder as a double, for example 5000.0, and
                // AmountFormatter's result is added after the warning text and currency.
                suffix = AmountFormatter.format(limitBuilder.append(limit).append("").toString());
                return builder.append(suffix).toString();
            }
            // Reached only through break limitCheck, so both flags are cleared and the hint goes
            // back to the plain "Amount" label.
            fragment.isKycLimitExceeded = false;
            fragment.isAmountValid = true;
            TextView hintView;
            Activity activity;
            int colorId;
            // The accepted hint colour follows the login mode: the merchant colour when the
            // "isMerchantLogged" preference is true, the accent colour otherwise.
            if (fragment.prefs.prefs.getBoolean("isMerchantLogged", false)) {
                hintView = fragment.tvAmountHint;
                activity = fragment.requireActivity();
                colorId = R.color.colorPrimaryMerchant;
            } else {
                hintView = fragment.tvAmountHint;
                activity = fragment.requireActivity();
                colorId = R.color.colorAccent;
            }
            hintView.setTextColor(activity.getColor(colorId));
            dbManager = fragment.dbManager;
            key = "amount";
            fallback = "Amount";
            return dbManager.getLanguages(key, fallback);
        }
        // Shared tail for amounts below 1; it marks the amount invalid and colours the hint red.
        fragment.isAmountValid = false;
        fragment.tvAmountHint.setTextColor(fragment.requireActivity().getColor(R.color.red));
        builder = new StringBuilder();
        TextUtil.appendLanguageText(fragment.dbManager, "minimumAmountWarning", "Minimum amount per transaction =", builder, " ");
        builder.append(fragment.userDetails.getCurrencySymbol());
        suffix = " 1";
        return builder.append(suffix).toString();
    }

    public SendMoneyWalletEnterAmountFragment() {
    }

    /**
     * Used by hosts that need the cancel callback. The no-argument constructor leaves listener
     * null and hideClose false.
     */
    public SendMoneyWalletEnterAmountFragment(AmountEntryListener listener, boolean hideClose) {
        this.listener = listener;
        this.hideClose = hideClose;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the listener here means the close handler can call onCancel only while the
        // fragment is attached.
        this.listener = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.fragment_send_money_wallet_enter_amount, container, false);
        ButterKnife.bind(this, mView);
        // Arguments must carry a serializable RecentWalletUsersPojo.DataBean under
        // "intentAccountDetails". Missing arguments or a missing entry fail here or on the next
        // line.
        this.selectedUser = (RecentWalletUsersPojo.DataBean) getArguments().getSerializable("intentAccountDetails");
        this.tvName.setText(this.selectedUser.getDisplayName());
        // If number formatting fails, the number is left blank and the screen still opens.
        try {
            this.tvNumber.setText(ensurePlusPrefix(this.selectedUser.getMobileNumber()));
        } catch (Exception e) {
            e.printStackTrace();
            this.tvNumber.setText("");
        }
        this.tvCountry.setText(this.selectedUser.getCountry());
        // A non-blank picture path is loaded by Glide at 100×100, with the male avatar as
        // placeholder and error image. Otherwise the badge shows the upper-cased first letter, so
        // "ram" gives "R". An empty display name leaves the badge unset.
        if (this.selectedUser.getProfilePicPath() != null) {
            if (this.selectedUser.getProfilePicPath().trim().toString().length() > 0) {
                Glide.with(this).load(this.selectedUser.getProfilePicPath()).apply(new RequestOptions().override(100, 100)).centerCrop()
                        .placeholder(R.drawable.avatar_male).error(R.drawable.avatar_male).into(this.imgUser);
            } else if (this.selectedUser.getDisplayName().length() > 0) {
                TextView textView = this.tvFirstLetter;
                textView.setText(this.selectedUser.getDisplayName().toUpperCase().charAt(0) + "");
            }
        } else if (this.selectedUser.getDisplayName().length() > 0) {
            TextView textView2 = this.tvFirstLetter;
            textView2.setText(this.selectedUser.getDisplayName().toUpperCase().charAt(0) + "");
        }
        EditText editText = this.edAmount;
        TextView hint = this.tvAmountHint;
        // A one-element array lets the watcher keep a mutable boolean across its text-change
        // callbacks.
        boolean[] guard = new boolean[]{false};
        editText.setFilters(new InputFilter[]{new DecimalInputFilter(6, 2, this.userDetails.getCurrencySymbol())});
        editText.addTextChangedListener(new AmountTextWatcher(this, guard, editText, hint));
        bindClearVisibility(this.edPurpose, this.tvPurposeHint);
        // Every label and hint is looked up in dbManager by key, with the English text as the
        // fallback.
        this.fbTransferButton.setText(this.dbManager.getLanguages("transfer", "Transfer"));
        this.tvAmountHint.setText(this.dbManager.getLanguages("amount", "Amount"));
        this.tvPurposeHint.setText(this.dbManager.getLanguages("purpose", "Purpose"));
        this.edAmount.setHint(this.dbManager.getLanguages("amount", "Amount"));
        this.edPurpose.setHint(this.dbManager.getLanguages("purpose", "Purpose"));
        this.tvAmountToCreditHint.setText(this.dbManager.getLanguages("amountCrediting", "Amount to credit"));
        this.tvServiceChargeHint.setText(this.dbManager.getLanguages("serviceCharge", "Service Charge"));
        this.tvTotalAmountHint.setText(this.dbManager.getLanguages("totalAmount", "Total Amount"));
        if (this.hideClose) {
            // 8 is View.GONE, so the hidden close icon takes no space in the layout.
            this.imgClose.setVisibility(8);
        }
        return mView;
    }
}
