/*
 * Shows the fetched details of one utility bill and lets the user request a payment for it.
 * onCreateView fills the bound views from the details object and biller data given to the
 * constructor: customer name, amounts, extra info, due bills, renew, package and plan lists, and
 * one input row per additional field. It picks the amount input as a free text box, a spinner of
 * fixed amounts, or neither when packages or plans are offered. submitPayment builds a JSON body
 * from the custom fields, the chosen amount and the option indices in the static fields, then
 * posts it. On success it shows the charge breakdown, keeps the reference and totals in public
 * fields, and sets paymentDone.
 */
package com.zalmevel.mblnepal.ui.home.bottomTabs.utilityPayments.details;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.zalmevel.mblnepal.R;
import com.zalmevel.mblnepal.api.responsePojo.UtilityBillersListPojo;
import com.zalmevel.mblnepal.api.responsePojo.UtilityDetailsPojo;
import com.zalmevel.mblnepal.api.responsePojo.UtilityOffersPojo;
import com.zalmevel.mblnepal.api.responsePojo.UtilityPaymentRequestPojo;
import com.zalmevel.mblnepal.api.responsePojo.UtilityServiceChargesPojo;
import com.zalmevel.mblnepal.model.DynamicViewsModel;
import com.zalmevel.mblnepal.ui.home.HomeActivity;
import com.zalmevel.mblnepal.utils.fancyButton.FancyButton;

import util.network.NetworkUtils;
import app.common.BaseFragment;
import app.ui.util.AmountFormatter;
import app.utilities.callbacks.details.BillFieldsSubmitListener;
import app.dynamic.fields.DynamicFieldsAdapter;
import app.ui.utilities.payment.DueBillsAdapter;
import app.ui.utilities.payment.PackageAdapter;
import app.ui.utilities.payment.PlanOptionsAdapter;
import app.ui.utilities.payment.RenewOptionsAdapter;
import app.ui.utilities.payment.SupportedAmountAdapter;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UtilityPaymentBillDetailsFragment extends BaseFragment {

    /**
     * Biller entry whose supported amounts fill the spinner when the details carry no allowed
     * amounts, and whose offers flag decides whether packageCode is sent.
     */
    public final UtilityBillersListPojo.DataBean billerData;
    /**
     * Fields serialized into the customFields JSON by submitPayment. The list and every entry's
     * keyboard must be non-null, and a "Spinner" entry needs a selected position inside its value
     * list.
     */
    public ArrayList<DynamicViewsModel> customFields;

    /**
     * One model per additional field of the details, rebuilt in onCreateView and shown through
     * dynamicAdapter.
     */
    public ArrayList<DynamicViewsModel> dynamicFields = new ArrayList<>();
    public ArrayList<DynamicViewsModel> dynamicFields2 = new ArrayList<>();
    /**
     * Serialized into customFields after the option keys, the same way as customFields. It starts
     * empty, so it adds nothing until entries are put in.
     */
    public ArrayList<DynamicViewsModel> dueBillFields = new ArrayList<>();
    /**
     * Bill lookup result that drives every section. getData() is dereferenced without a null check
     * everywhere, so it must be non-null.
     */
    public final UtilityDetailsPojo details;
    /**
     * Written unchanged, with serviceProvider and appId, into the top level of the request JSON.
     */
    public final String serviceProviderId;
    public final String serviceProvider;
    public final String appId;

    public ArrayList<DynamicViewsModel> dynamicFields3 = new ArrayList<>();


    /**
     * Container of the amount spinner. submitPayment reads its visibility to decide whether the
     * amount comes from the spinner or from the text box.
     */
    @BindView(R.id.rlAMountSpinner)
    public RelativeLayout rlAMountSpinner;
    @BindView(R.id.amountSpinner)
    public Spinner amountSpinner;
    @BindView(R.id.recyclerDynamicDocument)
    public RecyclerView recyclerDynamicDocument;
    @BindView(R.id.recyclerDynamicDocument2)
    public RecyclerView recyclerDynamicDocument2;
    /**
     * Sent as "packageCode" only when the biller reports offers. It stays empty unless something
     * assigns it.
     */
    public String packageCode = "";

    @BindView(R.id.tvCustomerName)
    public TextView tvCustomerName;
    @BindView(R.id.tvDueAmount)
    public TextView tvDueAmount;
    @BindView(R.id.tvAmountToPay)
    public TextView tvAmountToPay;
    @BindView(R.id.llCharges)
    public LinearLayout llCharges;
    @BindView(R.id.tvAmountToCredit)
    public TextView tvAmountToCredit;
    @BindView(R.id.tvServiceCharge)
    public TextView tvServiceCharge;
    @BindView(R.id.tvTotalAmount)
    public TextView tvTotalAmount;
    @BindView(R.id.edAmount)
    public EditText edAmount;
    @BindView(R.id.fbPay)
    public FancyButton fbPay;
    @BindView(R.id.tvAdditionalInfo)
    public TextView tvAdditionalInfo;
    @BindView(R.id.tvAdditionalInfoHint)
    public TextView tvAdditionalInfoHint;

    @BindView(R.id.recyclerViewBillDues)
    public RecyclerView recyclerViewBillDues;
    @BindView(R.id.tvDueBillsHint)
    public TextView tvDueBillsHint;
    @BindView(R.id.recyclerViewRenewOptions)
    public RecyclerView recyclerViewRenewOptions;
    @BindView(R.id.tvRenewOptionsHint)
    public TextView tvRenewOptionsHint;
    @BindView(R.id.recyclerViewPackages)
    public RecyclerView recyclerViewPackages;
    @BindView(R.id.tvPackageHint)
    public TextView tvPackageHint;

    @BindView(R.id.recyclerViewPlanOptions)
    public RecyclerView recyclerViewPlanOptions;
    @BindView(R.id.tvPlanOptionsHint)
    public TextView tvPlanOptionsHint;
    /**
     * These three static indices select the renew option, package and plan that submitPayment
     * reads. Being static, they are shared by all instances and keep their value after this
     * fragment is gone. An out-of-range index throws inside its own try block, so that option's
     * keys are left out of the request.
     */
    public static int renewOptionIndex;
    public static int packageOptionIndex;
    public static int planOptionIndex;

    /**
     * Made visible once the payment request succeeds.
     */
    @BindView(R.id.viewToDisableClick)
    public View viewToDisableClick;

    public String requiredFieldsMessage = "Please fill all the required filds";
    /**
     * Filled from the server's reference ID and set to a fixed label by a successful request.
     */
    public String referenceId = "";
    public String transactionType = "";

    public UtilityOffersPojo offers;
    public UtilityServiceChargesPojo serviceCharges;



    /**
     * Only stores the arguments. Views do not exist yet and are bound in onCreateView.
     */
    public UtilityPaymentBillDetailsFragment(UtilityBillersListPojo.DataBean billerData, UtilityDetailsPojo details,
                                             ArrayList<DynamicViewsModel> customFields,
                                             int selectedBillerIndex, String serviceProviderId, String serviceProvider, String appId) {
        this.billerData = billerData;
        this.details = details;
        this.serviceProviderId = serviceProviderId;
        this.serviceProvider = serviceProvider;
        this.appId = appId;
        this.customFields = customFields;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_utility_payment_bill_details, container, false);

        // Binding must come before any use of the annotated view fields below, or they are still
        // null.
        ButterKnife.bind(this,view);

        tvCustomerName.setText(details.getData().getCustomerName());
        // Each amount is shown as the currency symbol, a space, then the AmountFormatter output of
        // the number turned into a string.
        tvDueAmount.setText(userDetails.getCurrencySymbol() + " " + AmountFormatter.format(details.getData().getTotalDueAmount() + ""));
        tvAmountToPay.setText(userDetails.getCurrencySymbol() + " " + AmountFormatter.format(details.getData().getAmountToPay() + ""));

        // The box is pre-filled only for a positive amount. The "symbol + space" prefix added here
        // is stripped again in submitPayment.
        if (details.getData().getAmountToPay()>0){
            edAmount.setText(userDetails.getCurrencySymbol() + " " + AmountFormatter.format(details.getData().getAmountToPay() + ""));
        }

        // Allowed amounts from the details take priority over the biller's supported amounts.
        // Neither list is null-checked. Item 0 is the "Amount" label, so selection 1 makes the
        // first real amount the default. For example, symbol "Rs" and allowed [100, 500] give
        // "Amount", "Rs 100", "Rs 500", with "Rs 100" selected.
        if (details.getData().getPaymentAllowedAmount().size()>0){
            edAmount.setVisibility(View.GONE);
            rlAMountSpinner.setVisibility(View.VISIBLE);
            ArrayList<String> supportedAmount = new ArrayList<>();
            supportedAmount.add("Amount");
            for (int i=0; i<details.getData().getPaymentAllowedAmount().size(); i++){
                supportedAmount.add(userDetails.getCurrencySymbol() + " " + details.getData().getPaymentAllowedAmount().get(i));
            }
            SupportedAmountAdapter amountAdapter = new SupportedAmountAdapter(getContext(), supportedAmount);
            amountSpinner.setAdapter(amountAdapter);
            try {
                amountSpinner.setSelection(1);
            }catch (Exception e){
                e.printStackTrace();
            }
        }else if (billerData.getSupportedAmount().size()>0){
            edAmount.setVisibility(View.GONE);
            rlAMountSpinner.setVisibility(View.VISIBLE);
            ArrayList<String> supportedAmount = new ArrayList<>();
            supportedAmount.add("Amount");
            for (int i=0; i<billerData.getSupportedAmount().size(); i++){
                supportedAmount.add(userDetails.getCurrencySymbol() + " " + billerData.getSupportedAmount().get(i));
            }
            SupportedAmountAdapter amountAdapter = new SupportedAmountAdapter(getContext(), supportedAmount);
            amountSpinner.setAdapter(amountAdapter);
            try {
                amountSpinner.setSelection(1);
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        // With packages or plans on offer, both amount inputs are hidden. submitPayment then reads
        // the box first, and the package or plan amount replaces that value.
        if (details.getData().getPackageOrOfferOption()!=null && details.getData().getPackageOrOfferOption().size()>0){
            edAmount.setVisibility(View.GONE);
            rlAMountSpinner.setVisibility(View.GONE);
        }

        if (details.getData().getPlanOptions()!=null && details.getData().getPlanOptions().size()>0){
            edAmount.setVisibility(View.GONE);
            rlAMountSpinner.setVisibility(View.GONE);
        }


        // Entries are joined into one text view with a blank line between them and none after the
        // last. For example, ["A", "B"] appends "A\n\nB" to whatever text the view already holds.
        if (details.getData().getAdditionalData().size()>0){

            for (int i=0; i<details.getData().getAdditionalData().size(); i++){
                // The last entry gets no trailing separator
                if (details.getData().getAdditionalData().size() - 1==i) {
                    tvAdditionalInfo.setText(tvAdditionalInfo.getText().toString() + details.getData().getAdditionalData().get(i));
                }
                else {
                    tvAdditionalInfo.setText(tvAdditionalInfo.getText().toString() + details.getData().getAdditionalData().get(i) + "\n"+"\n");
                }

                tvAdditionalInfoHint.setVisibility(View.VISIBLE);
                tvAdditionalInfo.setVisibility(View.VISIBLE);
            }

        }


        // The due bills list is shown whenever it is non-null, even if it is empty.
        if (details.getData().getDue_bills()!=null){
            tvDueBillsHint.setVisibility(View.VISIBLE);
            recyclerViewBillDues.setVisibility(View.VISIBLE);

            LinearLayoutManager layoutManager =new LinearLayoutManager(getContext());
            recyclerViewBillDues.setLayoutManager(layoutManager);
            recyclerViewBillDues.setHasFixedSize(true);
            recyclerViewBillDues.setNestedScrollingEnabled(true);
            DueBillsAdapter dueBillsAdapter = new DueBillsAdapter(getContext(), details.getData().getDue_bills());
            recyclerViewBillDues.setAdapter(dueBillsAdapter);
        }


        // The renew options list is shown for any non-null list. The adapter receives the list,
        // and submitPayment picks from it by renewOptionIndex.
        if (details.getData().getRenewOptions()!=null){
            tvRenewOptionsHint.setVisibility(View.VISIBLE);
            recyclerViewRenewOptions.setVisibility(View.VISIBLE);

            LinearLayoutManager layoutManager =new LinearLayoutManager(getContext());
            recyclerViewRenewOptions.setLayoutManager(layoutManager);
            recyclerViewRenewOptions.setHasFixedSize(true);
            recyclerViewRenewOptions.setNestedScrollingEnabled(true);
            RenewOptionsAdapter renewOptionsAdapter = new RenewOptionsAdapter(getContext(), details.getData().getRenewOptions());
            recyclerViewRenewOptions.setAdapter(renewOptionsAdapter);
        }

        // Shown when the package list is non-null. This differs from the earlier hiding check,
        // which also needs the list to be non-empty.
        if (details.getData().getPackageOrOfferOption()!=null){
            tvPackageHint.setVisibility(View.VISIBLE);
            recyclerViewPackages.setVisibility(View.VISIBLE);

            LinearLayoutManager layoutManager =new LinearLayoutManager(getContext());
            recyclerViewPackages.setLayoutManager(layoutManager);
            recyclerViewPackages.setHasFixedSize(true);
            recyclerViewPackages.setNestedScrollingEnabled(true);
            PackageAdapter packageAdapter = new PackageAdapter(getContext(), details.getData().getPackageOrOfferOption());
            recyclerViewPackages.setAdapter(packageAdapter);
        }

        // Plans are shown only for a non-empty list, matching the check that hides the amount
        // inputs.
        if (details.getData().getPlanOptions()!=null && details.getData().getPlanOptions().size()>0){
            tvPlanOptionsHint.setVisibility(View.VISIBLE);
            recyclerViewPlanOptions.setVisibility(View.VISIBLE);

            LinearLayoutManager layoutManager =new LinearLayoutManager(getContext());
            recyclerViewPlanOptions.setLayoutManager(layoutManager);
            recyclerViewPlanOptions.setHasFixedSize(true);
            recyclerViewPlanOptions.setNestedScrollingEnabled(true);
            PlanOptionsAdapter planOptionsAdapter = new PlanOptionsAdapter(getContext(), details.getData().getPlanOptions());
            recyclerViewPlanOptions.setAdapter(planOptionsAdapter);
        }


        // Any exception here, such as a null placeholder reaching equalsIgnoreCase, stops the
        // loop. The list is then left partly built and no adapter is set.
        try {
            //The dynamic fileds is only loaded when the dynamic fileds are available
            if (details.getData().getAdditionalFields() != null && details.getData().getAdditionalFields().size() > 0) {
                recyclerDynamicDocument.setVisibility(View.VISIBLE);
                dynamicFields.clear();
                for (int i = 0; i < details.getData().getAdditionalFields().size(); i++) {
                    DynamicViewsModel dynamicViewsModel = new DynamicViewsModel();
                    //We pass the dynamic fields here to the dynamic adapter to generate views on the fly
                    if (details.getData().getAdditionalFields().get(i).getFieldValue() != null) {
                        dynamicViewsModel.setKeyboard("Spinner");
                        dynamicViewsModel.setFieldValueBean(details.getData().getAdditionalFields().get(i).getFieldValue());
                        dynamicViewsModel.addHintToSpinner(details.getData().getAdditionalFields().get(i).getPlaceHolder());
                    } else {
                        if (details.getData().getAdditionalFields().get(i).getPlaceHolder().equalsIgnoreCase("Mobile number")
                                || details.getData().getAdditionalFields().get(i).getPlaceHolder().equalsIgnoreCase("Mobile")
                                || details.getData().getAdditionalFields().get(i).getPlaceHolder().equalsIgnoreCase("Amount")
                                || details.getData().getAdditionalFields().get(i).getPlaceHolder().equalsIgnoreCase("Mobilenumber")) {
                            dynamicViewsModel.setKeyboard("Number");
                            if (!details.getData().getAdditionalFields().get(i).getPlaceHolder().equalsIgnoreCase("Amount")) {

                            }
                        } else {
                            dynamicViewsModel.setKeyboard("Text");
                        }
                    }
                    // Each value starts empty. The placeholder becomes the type name, and the
                    // field name is the key used for the value.
                    dynamicViewsModel.setValue("");
                    dynamicViewsModel.setTypeName(details.getData().getAdditionalFields().get(i).getPlaceHolder());
                    dynamicViewsModel.setFieldName(details.getData().getAdditionalFields().get(i).getFieldName());
                    dynamicViewsModel.setInputFormat(details.getData().getAdditionalFields().get(i).getInputFormat());

                    dynamicFields.add(dynamicViewsModel);
                }
                LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
                recyclerDynamicDocument.setLayoutManager(layoutManager);
                recyclerDynamicDocument.setNestedScrollingEnabled(false);
                // The adapter gets a BillFieldsSubmitListener that holds this fragment, and the
                // adapter is kept in the field declared below.
                dynamicAdapter = new DynamicFieldsAdapter(getContext(), dynamicFields, new BillFieldsSubmitListener(this));
                recyclerDynamicDocument.setAdapter(dynamicAdapter);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        // The "isMerchantLogged" flag picks the colour scheme here and the "Merchant" or
        // "Customer" value in the request.
        if (prefs.sharedPreferences.getBoolean("isMerchantLogged", false)) {
            tvCustomerName.setTextColor(getContext().getColor(R.color.colorPrimaryMerchant));
            tvTotalAmount.setTextColor(getContext().getColor(R.color.colorPrimaryMerchant));
            fbPay.setBackgroundDr(getContext().getDrawable(R.drawable.button_border_primary_merchant));
            fbPay.setProgressColorDr(getContext().getColor(R.color.colorPrimaryMerchant));
        } else {
            tvCustomerName.setTextColor(getContext().getColor(R.color.colorPrimary));
            tvTotalAmount.setTextColor(getContext().getColor(R.color.colorPrimary));
            fbPay.setBackgroundDr(getContext().getDrawable(R.drawable.button_border_primary));
            fbPay.setProgressColorDr(getContext().getColor(R.color.colorPrimary));
        }

        return view;
    }

    public DynamicFieldsAdapter dynamicAdapter;
    public DynamicFieldsAdapter dynamicAdapter2;

    /**
     * Builds the request, then checks network and busy state, then posts it. The button stays
     * disabled from the post until a callback re-enables it. On success the charge fields are
     * filled and paymentDone is set.
     */
    public final void submitPayment() {
        JSONObject jsonObject = null;
        RequestBody requestBody=null;

        // If any put throws JSONException, the outer catch leaves this empty string as the request
        // body.
        String resString = "";
        try {
            jsonObject = new JSONObject();
            jsonObject.put("serviceProviderId", serviceProviderId);
            jsonObject.put("serviceProvider", serviceProvider);
            jsonObject.put("appId", appId);
            jsonObject.put("serviceId", details.getData().getServiceId()+"");
            jsonObject.put("customerOrMerchant", prefs.sharedPreferences.getBoolean("isMerchantLogged", false) ? "Merchant" : "Customer");

            JSONObject jsonObject2 = new JSONObject();
            // Spinner fields send the value of the chosen option, and other fields send their
            // typed value. For example, a spinner at position 2 sends the value of the third
            // field-value entry under its field name.
            for (int i = 0; i < customFields.size(); i++) {
                if (customFields.get(i).getKeyboard().equalsIgnoreCase("Spinner")) {
                    jsonObject2.put(customFields.get(i).getFieldName(), customFields.get(i).getFieldValueBean().get(customFields.get(i).getSelectedSpinnerPosition()).getValue());
                } else {
                    jsonObject2.put(customFields.get(i).getFieldName(), customFields.get(i).getValue());
                }
            }

            // The amount comes from the amount spinner while it is shown (allowed or supported
            // amounts), else from the box. The "symbol + space" prefix is stripped, so with symbol
            // "Rs" the item "Rs 500" is sent as "500".
            jsonObject2.put("amount", rlAMountSpinner.getVisibility() == View.VISIBLE ?
                    amountSpinner.getSelectedItem().toString().replace(userDetails.getCurrencySymbol()+" ", "") :
                    edAmount.getText().toString().replace(userDetails.getCurrencySymbol()+" ", ""));

            // planCategoryId comes from the renew option at renewOptionIndex. Errors are printed
            // and skipped, so the request still goes out without that key.
            try {
                if (details.getData().getRenewOptions()!=null && details.getData().getRenewOptions().size()>0){
                    jsonObject2.put("planCategoryId", details.getData().getRenewOptions().get(renewOptionIndex).getPlan_category_id());
                }
            }catch (Exception e){
                e.printStackTrace();
            }

            try {
                // JSONObject.put replaces an existing key, so the package's amount overwrites the
                // spinner or box amount. For example, a package amount of 799 is sent as "799".
                if (details.getData().getPackageOrOfferOption()!=null && details.getData().getPackageOrOfferOption().size()>0){
                    jsonObject2.put("productCode", details.getData().getPackageOrOfferOption().get(packageOptionIndex).getProduct_code());
                    jsonObject2.put("amount",details.getData().getPackageOrOfferOption().get(packageOptionIndex).getAmount()+"");
                }
            }catch (Exception e){
                e.printStackTrace();
            }

            try {
                // The plan block runs after the package block, so when both lists are present, the
                // plan's amount is the one sent. planCode is added only when it is non-null and
                // non-empty.
                if (details.getData().getPlanOptions()!=null && details.getData().getPlanOptions().size()>0){
                    jsonObject2.put("packageId", details.getData().getPlanOptions().get(planOptionIndex).getPackageX());
                    jsonObject2.put("amount",details.getData().getPlanOptions().get(planOptionIndex).getAmount()+"");
                    jsonObject2.put("duration",details.getData().getPlanOptions().get(planOptionIndex).getDuration()+"");
                    if (details.getData().getPlanOptions().get(planOptionIndex).getPlanCode()!=null && details.getData().getPlanOptions().get(planOptionIndex).getPlanCode().length()>0)
                        jsonObject2.put("planCode",details.getData().getPlanOptions().get(planOptionIndex).getPlanCode()+"");

                    }
            }catch (Exception e){
                e.printStackTrace();
            }

            // Only JSONException is caught here. Any other exception from these lookups leaves
            // submitPayment before anything is sent.
            try {
                for (int i = 0; i < dueBillFields.size(); i++) {
                    if (dueBillFields.get(i).getKeyboard().equalsIgnoreCase("Spinner")) {
                        jsonObject2.put(dueBillFields.get(i).getFieldName(), dueBillFields.get(i).getFieldValueBean().get(dueBillFields.get(i).getSelectedSpinnerPosition()).getValue());
                    } else {
                        jsonObject2.put(dueBillFields.get(i).getFieldName(), dueBillFields.get(i).getValue());
                    }
                }
            }catch (JSONException e){
                e.printStackTrace();
            }

            // packageCode is sent only when the biller's offers flag is true.
            try {
                if (billerData.isIsAnyOffers())
                    jsonObject2.put("packageCode", packageCode);
            }catch (Exception e){
                e.printStackTrace();
            }

            // All field values travel nested under "customFields". The provider, app, service and
            // role keys stay at the top level.
            jsonObject.put("customFields", jsonObject2);
            resString = jsonObject.toString();

        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            // The body is encoded as UTF-8 JSON before the network check, so a cancelled submit
            // has already done this work.
            requestBody = RequestBody.create(MediaType.parse("application/json"), resString.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // Both early returns happen before the button changes state, so it stays enabled and the
        // user can retry.
        if (!NetworkUtils.isNetworkAvailable(getContext())) {
            showInternetError();
            return;
        }

        if (HomeActivity.isBusy){
            return;
        }
        // The button shrinks and is disabled to block repeat taps until a callback restores it.
        fbPay.setBackgroundColor(Color.TRANSPARENT);
        fbPay.shrink();
        fbPay.setEnabled(false);

        ((HomeActivity) HomeActivity.instance).showProgress();
        // The stored access token is passed with the request. It defaults to an empty string when
        // none is saved.
        apiService.createUtilityPaymentRequest(prefs.sharedPreferences.getString("userAccessToken", ""), requestBody).enqueue(new Callback<UtilityPaymentRequestPojo>() {
            @Override
            public void onResponse(Call<UtilityPaymentRequestPojo> call, Response<UtilityPaymentRequestPojo> response) {
                if (response.isSuccessful() && response.body() != null) {
                    // The body is turned back into a JSON string with Gson so that
                    // handleApiResponse can inspect it. Only when that returns true is the data
                    // read.
                    String data = new Gson().toJson(response.body());
                    if (handleApiResponse(data, true, true)) {
                        if (response.body().getData() != null) {
                            // Charge and totals are kept as strings for later use. They stay null
                            // until a request succeeds.
                            chargeText = String.valueOf(response.body().getData().getCharge());
                            debitingTotalText = String.valueOf(response.body().getData().getDebitingTotal());
                            totalAmountText = String.valueOf(response.body().getData().getTotalAmount());
                            referenceId = response.body().getData().getReferenceID();
                            transactionType = "Wallet To Utility";

                            llCharges.setVisibility(View.VISIBLE);
                            tvAmountToCredit.setText(userDetails.getCurrencySymbol() + " " + AmountFormatter.format(response.body().getData().getTotalAmount() + ""));
                            tvServiceCharge.setText(userDetails.getCurrencySymbol() + " " + AmountFormatter.format(response.body().getData().getCharge() + ""));
                            tvTotalAmount.setText(userDetails.getCurrencySymbol() + " " + AmountFormatter.format(response.body().getData().getDebitingTotal() + ""));
                            // A zero charge shows the language string for "free" in bold green.
                            // Any other charge restores the normal colour and style, which a free
                            // result on an earlier request could have changed.
                            if (response.body().getData().getCharge()==0) {
                                tvServiceCharge.setText(dbManager.getLanguages("free", "Free"));
                                tvServiceCharge.setTextColor(getContext().getColor(R.color.green));
                                tvServiceCharge.setTypeface(tvServiceCharge.getTypeface(), Typeface.BOLD);
                            }else {
                                tvServiceCharge.setTextColor(getContext().getColor(R.color.blackMedium));
                                tvServiceCharge.setTypeface(Typeface.create(tvServiceCharge.getTypeface(), Typeface.NORMAL));
                            }

                            // A successful request relabels the button, shows viewToDisableClick
                            // and marks paymentDone.
                            fbPay.setText("PAY");
                            viewToDisableClick.setVisibility(View.VISIBLE);
                            paymentDone = true;


                        } else {
                            showApiMessage(data);
                        }
                    }
                } else {
                    // An HTTP 401 means the session timed out. Any other unsuccessful or empty
                    // response shows a server error.
                    if(response.raw().code() == 401)
                        showSessionTimeout();
                    else
                        showServerError();
                }

                // Runs after every response branch, so the button and progress indicator are
                // restored even when an error was shown.
                fbPay.setEnabled(true);
                fbPay.expand();


                ((HomeActivity) HomeActivity.instance).hideProgress();

            }

            @Override
            public void onFailure(Call<UtilityPaymentRequestPojo> call, Throwable t) {


                fbPay.setEnabled(true);
                fbPay.expand();


                ((HomeActivity) HomeActivity.instance).hideProgress();

                // Network availability is checked again to tell an offline failure apart from a
                // server failure.
                if (!NetworkUtils.isNetworkAvailable(getContext())) {
                    showInternetError();
                } else {
                    showServerError();
                }
            }
        });
    }


    /**
     * Strings taken from the last successful payment request. They stay null until one succeeds.
     */
    public String chargeText;
    public String debitingTotalText;
    public String totalAmountText;

    /**
     * Set true only by a successful request and never reset in this class.
     */
    public boolean paymentDone = false;
}
