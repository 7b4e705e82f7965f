/*
 * Binds the bill details screen's views into UtilityPaymentBillDetailsFragment and wires the pay
 * button. The click takes one of two paths, chosen by target.paymentDone. When paymentDone is
 * true, it requests an OTP for target.referenceId after checking the network and
 * HomeActivity.isRequestInProgress. Otherwise it checks each dynamic field from the adapter and,
 * if all pass, calls target.submitPayment(). The click reads the fragment's prefs, apiService,
 * dbManager and userDetails directly, so these must be ready before the first tap.
 */
package com.zalmevel.mblnepal.ui.home.bottomTabs.utilityPayments.details;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.zalmevel.mblnepal.R;
import com.zalmevel.mblnepal.model.DynamicViewsModel;
import com.zalmevel.mblnepal.ui.home.HomeActivity;
import com.zalmevel.mblnepal.utils.LMTPopup;
import com.zalmevel.mblnepal.utils.fancyButton.FancyButton;

import app.utilities.callbacks.details.BillDetailsSelectionListener;
import app.utilities.callbacks.details.UtilityPaymentOtpCallback;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import util.network.NetworkUtils;

public class UtilityPaymentBillDetailsFragment_ViewBinding implements Unbinder {
    public UtilityPaymentBillDetailsFragment_ViewBinding(final UtilityPaymentBillDetailsFragment target, View source) {
        // Each lookup uses findRequiredViewAsType, which throws if the id is absent or the view
        // has another class. The layout must therefore contain every one of these ids, even those
        // kept only in a local.
        target.tvCustomerName = Utils.findRequiredViewAsType(source, R.id.tvCustomerName, "field 'tvCustomerName'", TextView.class);
        TextView tvDueAmountHint = Utils.findRequiredViewAsType(source, R.id.tvDueAmountHint, "field 'tvDueAmountHint'", TextView.class);
        target.tvDueAmount = Utils.findRequiredViewAsType(source, R.id.tvDueAmount, "field 'tvDueAmount'", TextView.class);
        TextView tvAmountToPayHint = Utils.findRequiredViewAsType(source, R.id.tvAmountToPayHint, "field 'tvAmountToPayHint'", TextView.class);
        target.tvAmountToPay = Utils.findRequiredViewAsType(source, R.id.tvAmountToPay, "field 'tvAmountToPay'", TextView.class);
        target.tvAdditionalInfoHint = Utils.findRequiredViewAsType(source, R.id.tvAdditionalInfoHint, "field 'tvAdditionalInfoHint'", TextView.class);
        target.tvAdditionalInfo = Utils.findRequiredViewAsType(source, R.id.tvAdditionalInfo, "field 'tvAdditionalInfo'", TextView.class);
        target.tvDueBillsHint = Utils.findRequiredViewAsType(source, R.id.tvDueBillsHint, "field 'tvDueBillsHint'", TextView.class);
        target.recyclerViewBillDues = Utils.findRequiredViewAsType(source, R.id.recyclerViewBillDues, "field 'recyclerViewBillDues'", RecyclerView.class);
        target.tvRenewOptionsHint = Utils.findRequiredViewAsType(source, R.id.tvRenewOptionsHint, "field 'tvRenewOptionsHint'", TextView.class);
        target.recyclerViewRenewOptions = Utils.findRequiredViewAsType(source, R.id.recyclerViewRenewOptions, "field 'recyclerViewRenewOptions'", RecyclerView.class);
        target.tvPackageHint = Utils.findRequiredViewAsType(source, R.id.tvPackageHint, "field 'tvPackageHint'", TextView.class);
        target.recyclerViewPackages = Utils.findRequiredViewAsType(source, R.id.recyclerViewPackages, "field 'recyclerViewPackages'", RecyclerView.class);
        target.tvPlanOptionsHint = Utils.findRequiredViewAsType(source, R.id.tvPlanOptionsHint, "field 'tvPlanOptionsHint'", TextView.class);
        target.recyclerViewPlanOptions = Utils.findRequiredViewAsType(source, R.id.recyclerViewPlanOptions, "field 'recyclerViewPlanOptions'", RecyclerView.class);
        target.recyclerDynamicDocument = Utils.findRequiredViewAsType(source, R.id.recyclerDynamicDocument, "field 'recyclerDynamicDocument'", RecyclerView.class);
        target.recyclerDynamicDocument2 = Utils.findRequiredViewAsType(source, R.id.recyclerDynamicDocument2, "field 'recyclerDynamicDocument2'", RecyclerView.class);
        target.edAmount = Utils.findRequiredViewAsType(source, R.id.edAmount, "field 'edAmount'", EditText.class);
        target.rlAMountSpinner = Utils.findRequiredViewAsType(source, R.id.rlAMountSpinner, "field 'rlAMountSpinner'", RelativeLayout.class);
        target.amountSpinner = Utils.findRequiredViewAsType(source, R.id.amountSpinner, "field 'amountSpinner'", Spinner.class);
        // The button is found once as a View, cast to FancyButton for the field and then given the
        // click listener.
        View view = Utils.findRequiredView(source, R.id.fbPay, "field 'fbPay' and method 'fbPayClick'");
        target.fbPay = Utils.castView(view, R.id.fbPay, "field 'fbPay'", FancyButton.class);
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View source) {
                        if (target.paymentDone) {
                            // With no network, only the error is shown and the button stays
                            // enabled for another try.
                            if (!NetworkUtils.isNetworkAvailable(target.getContext())) {
                                target.showInternetError();
                            } else if (!HomeActivity.isRequestInProgress) {
                                // A colour of 0 is fully transparent in ARGB. refreshView redraws
                                // the FancyButton, and setEnabled(false) blocks further taps.
                                // Nothing in this binding enables it again.
                                target.fbPay.setBackgroundColor(0);
                                target.fbPay.refreshView();
                                target.fbPay.setEnabled(false);
                                ((HomeActivity) HomeActivity.instance).showProgress();
                                // The reference id is saved under
                                // TEMP_DETAILS_UTILITY_REFERENCE_ID before the request is sent.
                                // commit writes it synchronously, unlike apply.
                                target.prefs.editor.putString("TEMP_DETAILS_UTILITY_REFERENCE_ID", target.referenceId);
                                target.prefs.editor.commit();
                                // The access token is the userAccessToken preference, or an empty
                                // string if it is absent. The response goes to a
                                // UtilityPaymentOtpCallback that holds this fragment.
                                target.apiService.sendOtpForUtilityPayment(target.prefs.prefs.getString("userAccessToken", ""), target.referenceId, target.transactionType).enqueue(new UtilityPaymentOtpCallback(target));
                            }
                        } else {
                            // With no dynamic adapter, all validation is skipped and submitPayment
                            // runs straight away.
                            if (target.dynamicAdapter != null) {
                                // Every dynamic field needs a value, and amounts must lie within their limits
                                boolean isValid = true;
                                String errorMessage = target.requiredFieldsMessage;
                                // dueBillFields is pointed at the adapter's current list on each
                                // tap, so the fragment sees the values as last entered.
                                target.dueBillFields = target.dynamicAdapter.fields;
                                for (DynamicViewsModel item : target.dueBillFields) {
                                    // The null check comes before equalsIgnoreCase, so a missing
                                    // value fails the check instead of throwing. Both " : " and
                                    // the empty string count as unfilled.
                                    if (item == null || item.getValue() == null || item.getValue().equalsIgnoreCase(" : ") || TextUtils.isEmpty(item.getValue())) {
                                        isValid = false;
                                        break;
                                    }
                                    // A minAmount of -1 turns the limit check off. Otherwise only
                                    // fields whose typeName is "amount", in any case, are tested.
                                    // Example with min 10 and max 5000: "5000" passes, while "9",
                                    // "5000.5" and "abc" all fail.
                                    if (item.getMinAmount() != -1 && item.getTypeName().equalsIgnoreCase("amount")
                                            && isOutOfRange(item.getValue(), item.getMinAmount(), item.getMaxAmount())) {
                                        // Builds the message from the user's currency symbol and
                                        // this field's own limits, replacing the default text.
                                        errorMessage = "Please enter an amount between " + target.userDetails.getCurrencySymbol() + " " + item.getMinAmount() + " & " + target.userDetails.getCurrencySymbol() + " " + item.getMaxAmount();
                                        isValid = false;
                                        break;
                                    }
                                    // Reached only when the current item has passed both checks.
                                    isValid = true;
                                }
                                // An unfilled field shows requiredFieldsMessage. Only the range
                                // failure shows the amount range message instead.
                                if (!isValid) {
                                    // The title and button labels come from dbManager.getLanguages
                                    // with the keys error, ok and notNow. A
                                    // BillDetailsSelectionListener wrapping the fragment is passed
                                    // as the popup's listener.
                                    new LMTPopup("popupError", target.dbManager.getLanguages("error", "Error"), errorMessage, target.dbManager.getLanguages("ok", "Ok"), target.dbManager.getLanguages("notNow", "Not Now"), true, true, false, false, 100, new BillDetailsSelectionListener(target)).show(target.requireActivity().getSupportFragmentManager(), "");
                                    // Returning here keeps submitPayment from running while any
                                    // field fails.
                                    return;
                                }
                            }
                            // Also reached when the field list is empty, because isValid then
                            // never turns false.
                            target.submitPayment();
                        }
                    }
                }

        );
        // The progress bar, the hint labels and the charge rows below are checked for presence but
        // not stored.
        ProgressBar progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        target.llCharges = Utils.findRequiredViewAsType(source, R.id.llCharges, "field 'llCharges'", LinearLayout.class);
        TextView tvAmountToCreditHint = Utils.findRequiredViewAsType(source, R.id.tvAmountToCreditHint, "field 'tvAmountToCreditHint'", TextView.class);
        target.tvAmountToCredit = Utils.findRequiredViewAsType(source, R.id.tvAmountToCredit, "field 'tvAmountToCredit'", TextView.class);
        TextView tvServiceChargeHint = Utils.findRequiredViewAsType(source, R.id.tvServiceChargeHint, "field 'tvServiceChargeHint'", TextView.class);
        target.tvServiceCharge = Utils.findRequiredViewAsType(source, R.id.tvServiceCharge, "field 'tvServiceCharge'", TextView.class);
        TextView tvTotalAmountHint = Utils.findRequiredViewAsType(source, R.id.tvTotalAmountHint, "field 'tvTotalAmountHint'", TextView.class);
        target.tvTotalAmount = Utils.findRequiredViewAsType(source, R.id.tvTotalAmount, "field 'tvTotalAmount'", TextView.class);
        LinearLayout llCreditAmount = Utils.findRequiredViewAsType(source, R.id.llCreditAmount, "field 'llCreditAmount'", LinearLayout.class);
        LinearLayout llServiceCharge = Utils.findRequiredViewAsType(source, R.id.llServiceCharge, "field 'llServiceCharge'", LinearLayout.class);
        LinearLayout llTotalAmount = Utils.findRequiredViewAsType(source, R.id.llTotalAmount, "field 'llTotalAmount'", LinearLayout.class);
        // Stored on the fragment; this binding does nothing else with it.
        target.viewToDisableClick = Utils.findRequiredView(source, R.id.viewToDisableClick, "field 'viewToDisableClick'");
    }

    /**
     * Releases nothing; the listener and the field references stay set.
     */
    @Override
    public void unbind() {
    }

    /**
     * Parses with Double.parseDouble and treats both bounds as inclusive: with min 10 and max
     * 5000, 10 and 5000 are in range and 9.99 is not. An unparsable value such as "12a" returns
     * true, so it gets the range message. "NaN" parses but fails both comparisons, so it also
     * counts as out of range.
     */
    private static boolean isOutOfRange(String value, double min, double max) {
        try {
            double amount = Double.parseDouble(value);
            return !(amount >= min && amount <= max);
        } catch (NumberFormatException e) {
            return true;
        }
    }


}
