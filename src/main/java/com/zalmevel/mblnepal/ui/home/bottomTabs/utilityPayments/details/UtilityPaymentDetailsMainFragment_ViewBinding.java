/*
 * Binds the utility payment details screen into UtilityPaymentDetailsMainFragment and drives its
 * continue button. A tap first checks the fields of target.dynamicAdapter, stops at the first
 * failure and shows target.errorMessage in an LMTPopup. If every field passes, it calls
 * fetchBillDetails, updateDetails or proceedToPayment. The choice depends on the biller's
 * isIsGetDetailsRequired flag and the fragment's paymentReady flag. The rest of the constructor
 * finds the header, the provider and biller inputs, the dynamic field list and the charge rows,
 * keeping some only as locals.
 */
package com.zalmevel.mblnepal.ui.home.bottomTabs.utilityPayments.details;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.zalmevel.mblnepal.R;
import com.zalmevel.mblnepal.model.DynamicViewsModel;
import com.zalmevel.mblnepal.utils.LMTPopup;
import com.zalmevel.mblnepal.utils.fancyButton.FancyButton;

import app.utilities.callbacks.details.UtilityPaymentDetailsStubListener;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class UtilityPaymentDetailsMainFragment_ViewBinding implements Unbinder {
    public UtilityPaymentDetailsMainFragment_ViewBinding(final UtilityPaymentDetailsMainFragment target, View source) {
        target.imgLogo = Utils.findRequiredViewAsType(source, R.id.imgLogo, "field 'imgLogo'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        // Found once as a View, cast to FancyButton for the field and given the debounced click
        // listener.
        View view = Utils.findRequiredView(source, R.id.fbContinueButton, "field 'fbContinueButton' and method 'fbContinueButtonClick'");
        target.fbContinueButton = Utils.castView(view, R.id.fbContinueButton, "field 'fbContinueButton'", FancyButton.class);
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View source) {
                        // Without a dynamic adapter, the tap does nothing: neither validation nor
                        // any of the three next steps runs.
                        if (target.dynamicAdapter != null) {
                            // Stop at the first dynamic field that is empty or holds an amount out of range
                            boolean isValid = true;
                            // dynamicFields is pointed at the adapter's current list on each tap.
                            target.dynamicFields = target.dynamicAdapter.fields;
                            for (DynamicViewsModel dynamicFieldsModel : target.dynamicFields) {
                                // A null entry fails at once, before the try block runs.
                                if (dynamicFieldsModel == null) {
                                    isValid = false;
                                    break;
                                }
                                // An exception during a field's check, such as parseInt on a
                                // non-numeric amount, is printed, and that field then
                                // counts as invalid.
                                try {
                                    // Null is tested before equalsIgnoreCase is called. Both " : "
                                    // and the empty string count as unfilled.
                                    if (dynamicFieldsModel.getValue() == null || dynamicFieldsModel.getValue().equalsIgnoreCase(" : ") || TextUtils.isEmpty(dynamicFieldsModel.getValue())) {
                                        // An unfilled value sets its own errorMessage, as does
                                        // the range failure.
                                        target.errorMessage = target.requiredFieldsMessage;
                                        isValid = false;
                                    } else if (dynamicFieldsModel.getMinAmount() != -1 && dynamicFieldsModel.getTypeName().equalsIgnoreCase("amount")
                                            && (Integer.parseInt(dynamicFieldsModel.getValue()) < dynamicFieldsModel.getMinAmount()
                                            || Integer.parseInt(dynamicFieldsModel.getValue()) > dynamicFieldsModel.getMaxAmount())) {
                                        // Reached when minAmount is not -1, typeName equals
                                        // "amount" ignoring case, and the integer value is below
                                        // minAmount or above maxAmount; both bounds are inclusive.
                                        // Example with min 100 and max 5000: "50" lands here and
                                        // "100" passes. "100.5" makes Integer.parseInt throw, so
                                        // the catch sets the valid-value message instead.
                                        target.errorMessage = "Please enter an amount between " + target.userDetails.getCurrencySymbol() + " " + dynamicFieldsModel.getMinAmount() + " & " + target.userDetails.getCurrencySymbol() + " " + dynamicFieldsModel.getMaxAmount();
                                        isValid = false;
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    // Used for non-integer amounts and any other failure inside
                                    // the check. This text differs from both the required-field
                                    // message and the range message.
                                    target.errorMessage = "Please enter a valid value";
                                    isValid = false;
                                }
                                // Stops at the first failing field, so errorMessage describes that
                                // field only.
                                if (!isValid) {
                                    break;
                                }
                            }
                            if (!isValid) {
                                // The title and buttons come from dbManager.getLanguages with the
                                // keys error, ok and notNow. A UtilityPaymentDetailsStubListener
                                // wrapping the fragment is the popup's listener.
                                new LMTPopup("popupError", target.dbManager.getLanguages("error", "Error"), target.errorMessage, target.dbManager.getLanguages("ok", "Ok"), target.dbManager.getLanguages("notNow", "Not Now"), true, true, false, false, 100, new UtilityPaymentDetailsStubListener(target)).show(target.requireActivity().getSupportFragmentManager(), "");
                                // Skips all three next steps while any field fails.
                                return;
                            }
                            try {
                                // isIsGetDetailsRequired is tested first, so when it is true the
                                // tap calls fetchBillDetails whatever paymentReady holds.
                                // paymentReady chooses between updateDetails and proceedToPayment
                                // only when details are not required.
                                if (target.billerDetails.isIsGetDetailsRequired()) {
                                    target.fetchBillDetails();
                                } else if (!target.paymentReady) {
                                    target.updateDetails();
                                } else {
                                    target.proceedToPayment();
                                }
                            } catch (Exception e) {
                                // An exception from these steps, including a null billerDetails,
                                // is printed and swallowed, so the tap then has no visible result.
                                e.printStackTrace();
                            }
                        }
                    }
                }

        );
        // edServiceProvider and edBiller must exist in the layout, but they are kept only as
        // locals here.
        EditText edServiceProvider = Utils.findRequiredViewAsType(source, R.id.edServiceProvider, "field 'edServiceProvider'", EditText.class);
        target.tvServiceProviderHint = Utils.findRequiredViewAsType(source, R.id.tvServiceProviderHint, "field 'tvServiceProviderHint'", TextView.class);
        EditText edBiller = Utils.findRequiredViewAsType(source, R.id.edBiller, "field 'edBiller'", EditText.class);
        target.tvBillerHint = Utils.findRequiredViewAsType(source, R.id.tvBillerHint, "field 'tvBillerHint'", TextView.class);
        // The tap reads field values from dynamicAdapter, not from this RecyclerView directly.
        target.recyclerDynamicDocument = Utils.findRequiredViewAsType(source, R.id.recyclerDynamicDocument, "field 'recyclerDynamicDocument'", RecyclerView.class);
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
    }

    /**
     * Releases nothing; the listener and the field references stay set.
     */
    @Override
    public void unbind() {
    }


}
