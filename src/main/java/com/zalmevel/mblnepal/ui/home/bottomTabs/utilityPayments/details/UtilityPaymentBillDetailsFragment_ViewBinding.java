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

import e.b.b_2;
import e.b.c_2;

import f.g.c.v.h_2;

/**
 * Binds the bill details views and the pay button. Several hint and layout views are looked up
 * only into locals and are never stored on the target.
 */
public class UtilityPaymentBillDetailsFragment_ViewBinding implements Unbinder {
    public UtilityPaymentBillDetailsFragment_ViewBinding(final UtilityPaymentBillDetailsFragment target, View source) {
        target.tvCustomerName = c_2.c(source, R.id.tvCustomerName, "field 'tvCustomerName'", TextView.class);
        TextView tvDueAmountHint = c_2.c(source, R.id.tvDueAmountHint, "field 'tvDueAmountHint'", TextView.class);
        target.tvDueAmount = c_2.c(source, R.id.tvDueAmount, "field 'tvDueAmount'", TextView.class);
        TextView tvAmountToPayHint = c_2.c(source, R.id.tvAmountToPayHint, "field 'tvAmountToPayHint'", TextView.class);
        target.tvAmountToPay = c_2.c(source, R.id.tvAmountToPay, "field 'tvAmountToPay'", TextView.class);
        target.tvAdditionalInfoHint = c_2.c(source, R.id.tvAdditionalInfoHint, "field 'tvAdditionalInfoHint'", TextView.class);
        target.tvAdditionalInfo = c_2.c(source, R.id.tvAdditionalInfo, "field 'tvAdditionalInfo'", TextView.class);
        target.tvDueBillsHint = c_2.c(source, R.id.tvDueBillsHint, "field 'tvDueBillsHint'", TextView.class);
        target.recyclerViewBillDues = c_2.c(source, R.id.recyclerViewBillDues, "field 'recyclerViewBillDues'", RecyclerView.class);
        target.tvRenewOptionsHint = c_2.c(source, R.id.tvRenewOptionsHint, "field 'tvRenewOptionsHint'", TextView.class);
        target.recyclerViewRenewOptions = c_2.c(source, R.id.recyclerViewRenewOptions, "field 'recyclerViewRenewOptions'", RecyclerView.class);
        target.tvPackageHint = c_2.c(source, R.id.tvPackageHint, "field 'tvPackageHint'", TextView.class);
        target.recyclerViewPackages = c_2.c(source, R.id.recyclerViewPackages, "field 'recyclerViewPackages'", RecyclerView.class);
        target.tvPlanOptionsHint = c_2.c(source, R.id.tvPlanOptionsHint, "field 'tvPlanOptionsHint'", TextView.class);
        target.recyclerViewPlanOptions = c_2.c(source, R.id.recyclerViewPlanOptions, "field 'recyclerViewPlanOptions'", RecyclerView.class);
        target.recyclerDynamicDocument = c_2.c(source, R.id.recyclerDynamicDocument, "field 'recyclerDynamicDocument'", RecyclerView.class);
        target.recyclerDynamicDocument2 = c_2.c(source, R.id.recyclerDynamicDocument2, "field 'recyclerDynamicDocument2'", RecyclerView.class);
        target.edAmount = c_2.c(source, R.id.edAmount, "field 'edAmount'", EditText.class);
        target.rlAMountSpinner = c_2.c(source, R.id.rlAMountSpinner, "field 'rlAMountSpinner'", RelativeLayout.class);
        target.amountSpinner = c_2.c(source, R.id.amountSpinner, "field 'amountSpinner'", Spinner.class);
        View view = c_2.b(source, R.id.fbPay, "field 'fbPay' and method 'fbPayClick'");
        target.fbPay = c_2.a(view, R.id.fbPay, "field 'fbPay'", FancyButton.class);
        // One button, two stages. While paymentDone is false a tap validates the fields and calls
        // submitPayment. Once it is true, the tap sends processUtilityPayment.
        view.setOnClickListener(
                new b_2() {
                    @Override
                    public void a(View source) {
                        if (target.paymentDone) {
                            if (!h_2.S(target.d0())) {
                                target.showInternetError();
                            } else if (!HomeActivity.isRequestInProgress) {
                                // The button is greyed out and disabled before the request goes
                                // out. Nothing in this handler enables it again.
                                target.fbPay.setBackgroundColor(0);
                                target.fbPay.refreshView();
                                target.fbPay.setEnabled(false);
                                ((HomeActivity) HomeActivity.instance).showProgress();
                                // The reference id is stored with commit(), which writes
                                // synchronously, so it is saved before the payment call starts.
                                target.prefs.editor.putString("TEMP_DETAILS_UTILITY_REFERENCE_ID", target.referenceId);
                                target.prefs.editor.commit();
                                // The saved access token is sent, or an empty string when none is
                                // stored.
                                target.apiService.processUtilityPayment(target.prefs.prefs.getString("userAccessToken", ""), target.referenceId, target.transactionType).Z(new UtilityPaymentOtpCallback(target));
                            }
                        } else {
                            // With no dynamicAdapter, validation is skipped and submitPayment runs
                            // straight away.
                            if (target.dynamicAdapter != null) {
                                // Every dynamic field needs a value, and amounts must lie within their limits
                                boolean isValid = false;
                                target.dueBillFields = target.dynamicAdapter.fields;
                                for (DynamicViewsModel item : target.dueBillFields) {
                                    // A null item, a null or empty value, and the value " : " all
                                    // count as unfilled.
                                    if (item == null || item.getValue() == null || item.getValue().equalsIgnoreCase(" : ") || TextUtils.isEmpty(item.getValue())) {
                                        isValid = false;
                                        break;
                                    }
                                    // A minAmount of -1 turns the range check off. Otherwise a
                                    // field of type "amount" (any case) must lie in min..max
                                    // inclusive. With min 100 and max 5000, "50" fails while "100"
                                    // and "5000" pass.
                                    if (item.getMinAmount() != -1 && item.getTypeName().equalsIgnoreCase("amount")
                                            && (Integer.parseInt(item.getValue()) < item.getMinAmount()
                                            || Integer.parseInt(item.getValue()) > item.getMaxAmount())) {
                                        // With min 100 and max 5000 this reads "between <symbol>
                                        // 100 & <symbol> 5000", using the user's currency symbol
                                        // on both sides.
                                        target.requiredFieldsMessage = "Please enter an amount between " + target.userDetails.getCurrencySymbol() + " " + item.getMinAmount() + " & " + target.userDetails.getCurrencySymbol() + " " + item.getMaxAmount();
                                        isValid = false;
                                        break;
                                    }
                                    isValid = true;
                                }
                                // An unfilled field shows whatever requiredFieldsMessage already
                                // holds. Only the range failure overwrites it.
                                if (!isValid) {
                                    new LMTPopup("popupError", target.dbManager.getLanguages("error", "Error"), target.requiredFieldsMessage, target.dbManager.getLanguages("ok", "Ok"), target.dbManager.getLanguages("notNow", "Not Now"), true, true, false, false, 100, new BillDetailsSelectionListener(target)).z1(com.zalmevel.mblnepal.R().k(), "");
                                    // Returning here keeps submitPayment from running while any
                                    // field is invalid.
                                    return;
                                }
                            }
                            target.submitPayment();
                        }
                    }
                }

        );
        ProgressBar progressBar = c_2.c(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        target.llCharges = c_2.c(source, R.id.llCharges, "field 'llCharges'", LinearLayout.class);
        TextView tvAmountToCreditHint = c_2.c(source, R.id.tvAmountToCreditHint, "field 'tvAmountToCreditHint'", TextView.class);
        target.tvAmountToCredit = c_2.c(source, R.id.tvAmountToCredit, "field 'tvAmountToCredit'", TextView.class);
        TextView tvServiceChargeHint = c_2.c(source, R.id.tvServiceChargeHint, "field 'tvServiceChargeHint'", TextView.class);
        target.tvServiceCharge = c_2.c(source, R.id.tvServiceCharge, "field 'tvServiceCharge'", TextView.class);
        TextView tvTotalAmountHint = c_2.c(source, R.id.tvTotalAmountHint, "field 'tvTotalAmountHint'", TextView.class);
        target.tvTotalAmount = c_2.c(source, R.id.tvTotalAmount, "field 'tvTotalAmount'", TextView.class);
        LinearLayout llCreditAmount = c_2.c(source, R.id.llCreditAmount, "field 'llCreditAmount'", LinearLayout.class);
        LinearLayout llServiceCharge = c_2.c(source, R.id.llServiceCharge, "field 'llServiceCharge'", LinearLayout.class);
        LinearLayout llTotalAmount = c_2.c(source, R.id.llTotalAmount, "field 'llTotalAmount'", LinearLayout.class);
        target.viewToDisableClick = c_2.b(source, R.id.viewToDisableClick, "field 'viewToDisableClick'");
    }

    @Override
    public void unbind() {
    }


}
