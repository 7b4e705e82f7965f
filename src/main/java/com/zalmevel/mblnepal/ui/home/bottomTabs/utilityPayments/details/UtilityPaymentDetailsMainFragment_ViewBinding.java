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

import e.b.b_2;
import e.b.c_2;

/**
 * Binds the payment details form. The continue button validates the dynamic fields and then
 * chooses the next step.
 */
public class UtilityPaymentDetailsMainFragment_ViewBinding implements Unbinder {
    public UtilityPaymentDetailsMainFragment_ViewBinding(final UtilityPaymentDetailsMainFragment target, View source) {
        target.imgLogo = c_2.c(source, R.id.imgLogo, "field 'imgLogo'", ImageView.class);
        target.tvTitle = c_2.c(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        View view = c_2.b(source, R.id.fbContinueButton, "field 'fbContinueButton' and method 'fbContinueButtonClick'");
        target.fbContinueButton = c_2.a(view, R.id.fbContinueButton, "field 'fbContinueButton'", FancyButton.class);
        view.setOnClickListener(
                new b_2() {
                    @Override
                    public void a(View source) {
                        // Without a dynamicAdapter, the whole tap does nothing.
                        if (target.dynamicAdapter != null) {
                            // Stop at the first dynamic field that is empty or holds an amount out of range
                            boolean isValid = true;
                            target.dynamicFields = target.dynamicAdapter.fields;
                            for (DynamicViewsModel dynamicFieldsModel : target.dynamicFields) {
                                if (dynamicFieldsModel == null) {
                                    isValid = false;
                                    break;
                                }
                                // An exception during a field's check, such as parseInt on a
                                // non-numeric amount, is printed and ignored, and that field then
                                // counts as valid.
                                try {
                                    if (dynamicFieldsModel.getValue() == null || dynamicFieldsModel.getValue().equalsIgnoreCase(" : ") || TextUtils.isEmpty(dynamicFieldsModel.getValue())) {
                                        // An unfilled value leaves errorMessage as it was. Only
                                        // the range failure sets it.
                                        isValid = false;
                                    } else if (dynamicFieldsModel.getMinAmount() != -1 && dynamicFieldsModel.getTypeName().equalsIgnoreCase("amount")
                                            && (Integer.parseInt(dynamicFieldsModel.getValue()) < dynamicFieldsModel.getMinAmount()
                                            || Integer.parseInt(dynamicFieldsModel.getValue()) > dynamicFieldsModel.getMaxAmount())) {
                                        // With min 100 and max 5000 this reads "between <symbol>
                                        // 100 & <symbol> 5000".
                                        target.errorMessage = "Please enter an amount between " + target.userDetails.getCurrencySymbol() + " " + dynamicFieldsModel.getMinAmount() + " & " + target.userDetails.getCurrencySymbol() + " " + dynamicFieldsModel.getMaxAmount();
                                        isValid = false;
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // Stops at the first bad field, so the popup reports that field
                                // only.
                                if (!isValid) {
                                    break;
                                }
                            }
                            if (!isValid) {
                                new LMTPopup("popupError", target.dbManager.getLanguages("error", "Error"), target.errorMessage, target.dbManager.getLanguages("ok", "Ok"), target.dbManager.getLanguages("notNow", "Not Now"), true, true, false, false, 100, new UtilityPaymentDetailsStubListener(target)).z1(com.zalmevel.mblnepal.R().k(), "");
                                // Returning here keeps every next step from running while a field
                                // is invalid.
                                return;
                            }
                            // Order matters here. isGetDetailsRequired wins over needsUpdate, and
                            // proceedToPayment runs only when neither holds. Any exception is
                            // printed and the tap then ends without feedback.
                            try {
                                if (target.billerDetails.isIsGetDetailsRequired()) {
                                    target.fetchBillDetails();
                                } else if (target.needsUpdate) {
                                    target.updateDetails();
                                } else {
                                    target.proceedToPayment();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }

        );
        EditText edServiceProvider = c_2.c(source, R.id.edServiceProvider, "field 'edServiceProvider'", EditText.class);
        target.tvServiceProviderHint = c_2.c(source, R.id.tvServiceProviderHint, "field 'tvServiceProviderHint'", TextView.class);
        EditText edBiller = c_2.c(source, R.id.edBiller, "field 'edBiller'", EditText.class);
        target.tvBillerHint = c_2.c(source, R.id.tvBillerHint, "field 'tvBillerHint'", TextView.class);
        target.recyclerDynamicDocument = c_2.c(source, R.id.recyclerDynamicDocument, "field 'recyclerDynamicDocument'", RecyclerView.class);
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
    }

    @Override
    public void unbind() {
    }


}
