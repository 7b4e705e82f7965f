/*
 * Shows a payment form for one utility biller and runs the charge, details and OTP requests behind
 * its continue button. onCreateView builds input rows from the biller's field definitions, plus an
 * amount row when needed, and hands them to a DynamicFieldsAdapter. Each request method reads
 * values from dynamicFields, serializes them into a JSON body with the service provider and app
 * id, and enqueues a Retrofit call. The charge response supplies the referenceId that the OTP
 * request later sends, so the OTP step is meaningful only after a successful charge call. Every
 * call first checks the network and HomeActivity.isBusy, and disables the continue button until
 * its callback re-enables it on both success and failure.
 */
package com.zalmevel.mblnepal.ui.home.bottomTabs.utilityPayments.details;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dynamic.fields.DynamicFieldsAdapter;
import app.common.BaseFragment;
import app.ui.util.AmountFormatter;
import app.utilities.callbacks.details.UtilityPaymentDetailsNoOpListener;
import app.util.text.TextUtil;

import butterknife.BindView;
import butterknife.ButterKnife;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import com.zalmevel.mblnepal.R;
import com.zalmevel.mblnepal.api.responsePojo.ListOfUtilitiesPojo;
import com.zalmevel.mblnepal.api.responsePojo.UtilityBillersListPojo;
import com.zalmevel.mblnepal.api.responsePojo.UtilityDetailsPojo;
import com.zalmevel.mblnepal.api.responsePojo.UtilityPaymentRequestPojo;
import com.zalmevel.mblnepal.api.responsePojo.UtilityPaymentSendOtpPojo;
import com.zalmevel.mblnepal.api.responsePojo.UtilityServiceProvidersPojo;
import com.zalmevel.mblnepal.model.DynamicViewsModel;
import com.zalmevel.mblnepal.ui.home.HomeActivity;
import com.zalmevel.mblnepal.ui.home.common.VerifyOtpFragment;
import com.zalmevel.mblnepal.utils.fancyButton.FancyButton;

import util.network.NetworkUtils;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the utility, service provider and biller given to the constructor, plus all form and
 * request state for that biller; results go to the target fragment through the nested listener.
 */
public class UtilityPaymentDetailsMainFragment extends BaseFragment {

    /**
     * Assigned in onAttach and cleared in onDetach, so it is null whenever the fragment is
     * detached.
     */
    public UtilityPaymentDetailsListener listener;

    @BindView(R.id.fbContinueButton)
    public FancyButton fbContinueButton;

    @BindView(R.id.tvTitle)
    public TextView tvTitle;

    @BindView(R.id.recyclerDynamicDocument)
    public RecyclerView recyclerDynamicDocument;

    @BindView(R.id.llCharges)
    public LinearLayout llCharges;

    @BindView(R.id.imgLogo)
    public ImageView imgLogo;

    @BindView(R.id.tvBillerHint)
    public TextView tvBillerHint;

    @BindView(R.id.tvServiceProviderHint)
    public TextView tvServiceProviderHint;

    @BindView(R.id.tvTotalAmount)
    public TextView tvTotalAmount;

    @BindView(R.id.tvServiceCharge)
    public TextView tvServiceCharge;

    @BindView(R.id.tvAmountToCredit)
    public TextView tvAmountToCredit;

    /**
     * Its name is compared with the biller's app name in onCreateView to decide whose title and
     * icon to show.
     */
    public ListOfUtilitiesPojo.DataBean.UtilitiesBean utility;
    /**
     * Supplies the provider id and name written into both JSON request bodies and passed to
     * onDetailsLoaded.
     */
    public UtilityServiceProvidersPojo.DataBean serviceProvider;
    /**
     * Supplies the field definitions, the amount rules (isIsGetDetailsRequired, range-or-list
     * flag, supported amounts) and the app id; billerDetails refers to the same object.
     */
    public final UtilityBillersListPojo.DataBean biller;
    // also read as billerDetails
    public final UtilityBillersListPojo.DataBean billerDetails;

    /**
     * Created in onCreateView over dynamicViews, so the adapter shows exactly the rows built
     * there.
     */
    public DynamicFieldsAdapter dynamicFieldsAdapter;
    // also read as dynamicAdapter
    public DynamicFieldsAdapter dynamicAdapter;
    /**
     * Starts at -1, and this class never assigns it again; it is forwarded as is to
     * onDetailsLoaded.
     */
    public int selectedIndex = -1;

    /**
     * Rows rendered by the adapter; rebuilt from the biller every time onCreateView runs.
     */
    public ArrayList<DynamicViewsModel> dynamicViews = new ArrayList<>();
    /**
     * Rows whose values fill customFields in the charge and details request bodies; also handed to
     * onDetailsLoaded.
     */
    public ArrayList<DynamicViewsModel> dynamicFields = new ArrayList<>();

    public boolean hasAmountField = false;  // set when one of the biller's own fields already asks for the amount

    public String requiredFieldsMessage = "Please fill all the required filds";
    // also read as errorMessage
    public String errorMessage = requiredFieldsMessage;

    /**
     * Last details response whose handleApiResponse check passed; kept so it can be passed on to
     * the listener.
     */
    public UtilityDetailsPojo utilityDetails;
    /**
     * Set to true once a charge response carries data; this class sets it but never reads it.
     */
    public boolean paymentReady = false;
    /**
     * Stays empty until a charge response arrives; sendOtp sends whatever value it holds at that
     * moment.
     */
    public String referenceId = "";

    /**
     * biller and billerDetails are both set to the same argument, so reading either gives the same
     * object.
     */
    public UtilityPaymentDetailsMainFragment(ListOfUtilitiesPojo.DataBean.UtilitiesBean utility, UtilityServiceProvidersPojo.DataBean serviceProvider, UtilityBillersListPojo.DataBean biller) {
        this.utility = utility;
        this.serviceProvider = serviceProvider;
        this.biller = biller;
        this.billerDetails = biller;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The object returned by getTargetFragment() must implement UtilityPaymentDetailsListener; any other
        // object fails at attach time with a RuntimeException.
        if (getTargetFragment() instanceof UtilityPaymentDetailsMainFragment.UtilityPaymentDetailsListener) {
            listener = (UtilityPaymentDetailsMainFragment.UtilityPaymentDetailsListener) getTargetFragment();
        } else {
            throw new RuntimeException(context.toString() + "must Implement UtilityPaymentDetailsMainInterface");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_utility_payment_details_main, container, false);
        ButterKnife.bind(this, view);

        String imgUrl = "";
        // Case-insensitive check: if the biller's app name equals the utility name (e.g. "Water"
        // and "WATER"), the service provider's name and icon are shown instead of the biller's.
        if (biller.getAppName().equalsIgnoreCase(utility.getUtilityName())) {
            tvTitle.setText(serviceProvider.getServiceProvider());
            imgUrl = serviceProvider.getServiceProviderIcon();
        } else {
            tvTitle.setText(biller.getAppName());
            imgUrl = biller.getIconURL();
        }

        RequestCreator rc;
        // A null or whitespace-only URL is not passed to Picasso; the placeholder resource is
        // loaded instead.
        if(imgUrl != null
                && imgUrl.trim().length() >0) {
            rc =  Picasso.get().load(imgUrl);
                }
        else{
            rc =   Picasso.get().load(R.mipmap.utility_providers_place_holder);
        }

        // The same placeholder shows while a remote icon loads and replaces it if the load fails.
        rc.placeholder(R.mipmap.utility_providers_place_holder)
                .error(R.mipmap.utility_providers_place_holder)
                .into(imgLogo, null);

        // Label comes from the language table under "continueStr", falling back to "Continue".
        fbContinueButton.setText(dbManager.getLanguages("continueStr", "Continue"));

        // The "isMerchantLogged" preference picks the merchant palette for the hints, total amount
        // and button; the same flag decides customerOrMerchant in the charge request.
        if (prefs.preferences.getBoolean("isMerchantLogged", false)) {
            tvServiceProviderHint.setTextColor(getContext().getColor(R.color.colorPrimaryMerchant));
            tvBillerHint.setTextColor(getContext().getColor(R.color.colorPrimaryMerchant));

            tvTotalAmount.setTextColor(getContext().getColor(R.color.colorPrimaryMerchant));

            fbContinueButton.setBackgroundDr(getContext().getDrawable(R.drawable.button_border_primary_merchant));
            fbContinueButton.setProgressColorDr(getContext().getColor(R.color.colorPrimaryMerchant));
        } else {
            tvServiceProviderHint.setTextColor(getContext().getColor(R.color.colorPrimary));
            tvBillerHint.setTextColor(getContext().getColor(R.color.colorPrimary));

            tvTotalAmount.setTextColor(getContext().getColor(R.color.colorPrimary));

            fbContinueButton.setBackgroundDr(getContext().getDrawable(R.drawable.button_border_primary));
            fbContinueButton.setProgressColorDr(getContext().getColor(R.color.colorPrimary));
        }

        // Clearing first stops a recreated view from appending a second copy of every row.
        dynamicViews.clear();

        // One row per biller field, in the biller's order; the keyboard type is chosen from the
        // field's value list or its placeholder.
        for (int i = 0; i < biller.getFields().size(); i++) {

            DynamicViewsModel dynamicView = new DynamicViewsModel();

            // A field that brings its own value list becomes a spinner whatever its placeholder
            // says.
            if (biller.getFields().get(i).getFieldValue() != null) {

                dynamicView.setKeyboard("Spinner");
                dynamicView.setFieldValueBean(biller.getFields().get(i).getFieldValue());

            } else if (biller.getFields().get(i).getPlaceHolder().equalsIgnoreCase("Mobile number") ||
                    biller.getFields().get(i).getPlaceHolder().equalsIgnoreCase("Mobile") ||
                    biller.getFields().get(i).getPlaceHolder().equalsIgnoreCase("Amount") ||
                    biller.getFields().get(i).getPlaceHolder().equalsIgnoreCase("Mobilenumber")) {
                // The placeholder comparisons ignore case, so "AMOUNT" or "mobile number" also get
                // the numeric keyboard.
                dynamicView.setKeyboard("Number");

                // Marking an amount among the biller's own fields stops the extra amount row from
                // being appended below.
                if (biller.getFields().get(i).getPlaceHolder().equalsIgnoreCase("Amount")) {
                    hasAmountField = true;
                }
            } else {
                dynamicView.setKeyboard("Text");
            }

            // Every row starts with an empty value; typeName holds the label text, and fieldName
            // is the key later written into customFields.
            dynamicView.setValue("");
            dynamicView.setTypeName(biller.getFields().get(i).getPlaceHolder());
            dynamicView.setFieldName(biller.getFields().get(i).getFieldName());
            dynamicView.setInputFormat(biller.getFields().get(i).getInputFormat());

            dynamicViews.add(dynamicView);
        }

        // The extra amount row is added only when the biller needs no details lookup and none of
        // its own fields asks for an amount.
        if (!biller.isIsGetDetailsRequired()
                && !hasAmountField) {

            try {
                // A list-type biller with no supported amounts gets a free numeric amount row
                // instead of an empty spinner.
                if (biller.getSupportedAmountRangeOrList().equalsIgnoreCase("list")) {
                    if (biller.getSupportedAmount().size() <= 0) {
                        DynamicViewsModel dynamicView = new DynamicViewsModel();
                        dynamicView.setKeyboard("Number");
                        dynamicView.setValue("");
                        dynamicView.setTypeName("Amount");
                        dynamicView.setFieldName("amount");

                        dynamicViews.add(dynamicView);
                    } else {
                        // Each supported amount becomes one spinner option whose value is its
                        // string form and whose name is the amount itself, e.g. an entry "100"
                        // gives value "100" and name "100".
                        ArrayList<UtilityBillersListPojo.DataBean.FieldsBean.FieldValueBean> listPojoArrayList = new ArrayList<>();
                        for (int i = 0; i < biller.getSupportedAmount().size(); i++) {
                            UtilityBillersListPojo.DataBean.FieldsBean.FieldValueBean fieldValueBean = new UtilityBillersListPojo.DataBean.FieldsBean.FieldValueBean();
                            fieldValueBean.setValue("" + biller.getSupportedAmount().get(i));
                            fieldValueBean.setName(biller.getSupportedAmount().get(i));

                            listPojoArrayList.add(fieldValueBean);
                        }

                        DynamicViewsModel dynamicView = new DynamicViewsModel();
                        dynamicView.setKeyboard("Spinner");
                        dynamicView.setFieldValueBean(listPojoArrayList);
                        dynamicView.addHintToSpinner("Amount");
                        dynamicView.setTypeName("Amount");
                        dynamicView.setFieldName("amount");
                        dynamicViews.add(dynamicView);
                    }
                } else {
                    // Any flag other than "list" is handled as a range: a numeric amount row with
                    // limits taken from the supported amounts.
                    DynamicViewsModel dynamicView = new DynamicViewsModel();
                    dynamicView.setKeyboard("Number");
                    dynamicView.setValue("");
                    dynamicView.setTypeName("Amount");
                    dynamicView.setFieldName("amount");

                    try {
                        // a range holds the minimum first and the maximum second
                        if (!biller.getSupportedAmountRangeOrList().equalsIgnoreCase("list")) {
                            // For supported amounts ["10", "5000"], min becomes 10 and max 5000;
                            // with a single entry, min is set and get(1) throws, so the row is
                            // added with only a minimum; a non-numeric entry throws before either
                            // limit is set.
                            if (biller.getSupportedAmount().size() > 0) {
                                dynamicView.setMinAmount(Integer.parseInt(biller.getSupportedAmount().get(0)));
                                dynamicView.setMaxAmount(Integer.parseInt(biller.getSupportedAmount().get(1)));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    dynamicViews.add(dynamicView);
                }
            } catch (Exception e) {
                e.printStackTrace();
                DynamicViewsModel dynamicView = new DynamicViewsModel();
                dynamicView.setKeyboard("Number");
                dynamicView.setValue("");
                dynamicView.setTypeName("Amount");
                dynamicView.setFieldName("amount");
                dynamicViews.add(dynamicView);
            }
        }

        LinearLayoutManager manager;
        manager = new LinearLayoutManager(getContext());
        // Rows are laid out vertically in one column.
        recyclerDynamicDocument.setLayoutManager(manager);
        recyclerDynamicDocument.setNestedScrollingEnabled(false);
        // dynamicAdapter is kept pointing at the same adapter instance.
        dynamicFieldsAdapter = new DynamicFieldsAdapter(getContext(), dynamicViews, new UtilityPaymentDetailsNoOpListener(this));
        dynamicAdapter = dynamicFieldsAdapter;
        recyclerDynamicDocument.setAdapter(dynamicFieldsAdapter);
        recyclerDynamicDocument.setVisibility(View.VISIBLE);

        return view;
    }

    /**
     * Implemented by the object returned by getTargetFragment(). onOtpSent follows adding the OTP verification
     * page.
     */
    public interface UtilityPaymentDetailsListener {
        void onDetailsLoaded(UtilityBillersListPojo.DataBean biller,
                             UtilityDetailsPojo utilityDetails,
                             ArrayList<DynamicViewsModel> dynamicViews,
                             int selectedIndex,
                             String serviceProviderId, String serviceProviderName, String appId);

        void onOtpSent();
    }

    /**
     * Builds a payment-request body from the provider, app id, customer or merchant role and the
     * dynamicFields values, and posts it to createUtilityPaymentRequest; on success it fills the
     * charge labels, stores the reference id and switches the button to PAY.
     */
    public final void startResendTimer() {
        String requestJSON = "";
        try {
            JSONObject paramObject = new JSONObject();
            paramObject.put("serviceProviderId", serviceProvider.getServiceProviderID());
            paramObject.put("serviceProvider", serviceProvider.getServiceProvider());
            paramObject.put("appId", biller.getAppId());
            // The role string is "Merchant" when the isMerchantLogged preference is true,
            // otherwise "Customer".
            paramObject.put("customerOrMerchant", (prefs.preferences.getBoolean("isMerchantLogged", false) ? "Merchant" : "Customer"));

            JSONObject customFields = new JSONObject();

            // Spinner rows contribute the value of their selected option, other rows their typed
            // value; the selected position must lie within the option list, because an
            // IndexOutOfBoundsException is not caught by the JSONException handler.
            for (int i = 0; i < dynamicFields.size(); i++) {
                if (dynamicFields.get(i).getKeyboard().equalsIgnoreCase("Spinner")) {
                    customFields.put(dynamicFields.get(i).getFieldName(), dynamicFields.get(i).getFieldValueBean().get(dynamicFields.get(i).getSelectedSpinnerPosition()).getValue());
                } else {
                    customFields.put(dynamicFields.get(i).getFieldName(), dynamicFields.get(i).getValue());
                }
            }

            paramObject.put("customFields", customFields);

            // If building the JSON fails, requestJSON stays "" and an empty body is sent.
            requestJSON = paramObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody param = null;
        try {
            // UTF-8 is a charset every Java runtime must support, so param is never left null by
            // the catch below.
            param = RequestBody.create(MediaType.parse("application/json"), requestJSON.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // With no network only the error is shown; while HomeActivity.isBusy is true the method
        // does nothing at all.
        if (!NetworkUtils.isNetworkAvailable(getContext())) {
            showInternetError();
        } else if (!HomeActivity.isBusy) {
            // Shrinking and disabling the button blocks repeated taps while the request is in
            // flight.
            fbContinueButton.setBackgroundColor(Color.TRANSPARENT);
            fbContinueButton.shrink();
            fbContinueButton.setEnabled(false);
            ((HomeActivity) HomeActivity.instance).showLoader();
            // The access token comes from preferences and is "" when none is stored.
            apiService.createUtilityPaymentRequest(prefs.preferences.getString("userAccessToken", ""), param)
                    .enqueue(new Callback<UtilityPaymentRequestPojo>() {
                        @Override
                        public void onResponse(Call<UtilityPaymentRequestPojo> call, Response<UtilityPaymentRequestPojo> response) {
                            // Only a 2xx response with a body is parsed; it is re-serialized to
                            // JSON so handleApiResponse and showApiMessage can inspect it as text.
                            if (response.isSuccessful() && response.body() != null) {
                                Gson gson = new Gson();
                                String jsonString = gson.toJson(response.body());
                                if (handleApiResponse(jsonString, true, true)) {
                                    if (response.body().getData() != null) {
                                        // amount-to-credit shows getTotalAmount, service charge
                                        // shows getCharge and total shows getDebitingTotal, each
                                        // built on its own StringBuilder with the currency text
                                        // and formatted by AmountFormatter.
                                        llCharges.setVisibility(View.VISIBLE);
                                        StringBuilder amountToCredit = new StringBuilder();
                                        tvAmountToCredit.setText(amountToCredit.append(AmountFormatter.format(TextUtil.appendCurrencyAndReset(userDetails,
                                                amountToCredit, " ")
                                                .append(response.body().getData().getTotalAmount())
                                                .append("")
                                                .toString())).toString());

                                        StringBuilder serviceCharge = new StringBuilder();
                                        tvServiceCharge.setText(serviceCharge.append(AmountFormatter.format(TextUtil.appendCurrencyAndReset(userDetails,
                                                serviceCharge, " ")
                                                .append(response.body().getData().getCharge())
                                                .append("")
                                                .toString())).toString());

                                        StringBuilder totalAmount = new StringBuilder();
                                        tvTotalAmount.setText(totalAmount.append(AmountFormatter.format(TextUtil.appendCurrencyAndReset(userDetails,
                                                totalAmount, " ")
                                                .append(response.body().getData().getDebitingTotal())
                                                .append("")
                                                .toString())).toString());

                                        // The reference id is kept in the field for sendOtp and
                                        // also committed to preferences under
                                        // TEMP_DETAILS_UTILITY_REFERENCE_ID.
                                        referenceId = response.body().getData().getReferenceID();
                                        prefs.editor.putString("TEMP_DETAILS_UTILITY_REFERENCE_ID", referenceId);
                                        prefs.editor.commit();

                                        // A zero charge replaces the formatted amount with the
                                        // localized "Free" in green bold.
                                        if (response.body().getData().getCharge() == 0) {
                                            tvServiceCharge.setText(dbManager.getLanguages("free", "Free"));
                                            tvServiceCharge.setTextColor(getContext().getColor(R.color.green));
                                            tvServiceCharge.setTypeface(tvServiceCharge.getTypeface(), Typeface.BOLD);
                                        } else {
                                            // Resetting colour and weight here stops green bold
                                            // styling from an earlier free response carrying over
                                            // to a charged one.
                                            tvServiceCharge.setTextColor(getContext().getColor(R.color.blackMedium));
                                            tvServiceCharge.setTypeface(Typeface.create(tvServiceCharge.getTypeface(), Typeface.NORMAL));
                                        }

                                        // PAY replaces the localized continue label once the
                                        // charges are shown.
                                        fbContinueButton.setText("PAY");
                                        paymentReady = true;
                                    } else {
                                        showApiMessage(jsonString);
                                    }
                                }
                            } else if (response.code() == 401) {
                                showSessionTimeout();
                            } else {
                                showServerError();
                            }
                            // Runs after every onResponse outcome, so the button is usable again
                            // even when the response was rejected.
                            fbContinueButton.setEnabled(true);
                            fbContinueButton.expand();
                            ((HomeActivity) HomeActivity.instance).hideLoader();
                        }

                        @Override
                        public void onFailure(Call<UtilityPaymentRequestPojo> call, Throwable t) {
                            fbContinueButton.setEnabled(true);
                            fbContinueButton.expand();
                            ((HomeActivity) HomeActivity.instance).hideLoader();
                            if (!NetworkUtils.isNetworkAvailable(getContext())) {
                                showInternetError();
                            } else {
                                showServerError();
                            }
                        }
                    });
        }
    }

    /**
     * Builds the same customFields body as the charge request, without the customer-or-merchant
     * role, and posts it to getUtilityDetails; a response with data is stored and forwarded to the
     * listener.
     */
    public final void resendOtp() {

        String requestJSON = "";
        try {
            JSONObject paramObject = new JSONObject();
            paramObject.put("serviceProviderId", serviceProvider.getServiceProviderID());
            paramObject.put("serviceProvider", serviceProvider.getServiceProvider());
            paramObject.put("appId", biller.getAppId());

            JSONObject customFields = new JSONObject();

            for (int i = 0; i < dynamicFields.size(); i++) {
                if (dynamicFields.get(i).getKeyboard().equalsIgnoreCase("Spinner")) {
                    customFields.put(dynamicFields.get(i).getFieldName(), dynamicFields.get(i).getFieldValueBean().get(dynamicFields.get(i).getSelectedSpinnerPosition()).getValue());
                } else {
                    customFields.put(dynamicFields.get(i).getFieldName(), dynamicFields.get(i).getValue());
                }
            }

            paramObject.put("customFields", customFields);

            requestJSON = paramObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody param = null;
        try {
            param = RequestBody.create(MediaType.parse("application/json"), requestJSON.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        if (!NetworkUtils.isNetworkAvailable(getContext())) {
            showInternetError();
        } else if (!HomeActivity.isBusy) {
            fbContinueButton.setBackgroundColor(Color.TRANSPARENT);
            fbContinueButton.shrink();
            fbContinueButton.setEnabled(false);
            ((HomeActivity) HomeActivity.instance).showLoader();
            apiService.getUtilityDetails(prefs.preferences.getString("userAccessToken", ""), param)
                    .enqueue(new Callback<UtilityDetailsPojo>() {
                        @Override
                        public void onResponse(Call<UtilityDetailsPojo> call, Response<UtilityDetailsPojo> response) {
                            if (response.isSuccessful() && response.body() != null) {
                                Gson gson = new Gson();
                                String jsonString = gson.toJson(response.body());
                                if (handleApiResponse(jsonString, true, true)) {
                                    // Stored before the data check, so utilityDetails holds this
                                    // response even when its data is null.
                                    utilityDetails = response.body();

                                    if (utilityDetails.getData() != null) {
                                        // The null check covers a response that arrives after
                                        // onDetach has cleared the listener.
                                        if (listener != null) {
                                            listener.onDetailsLoaded(biller, utilityDetails, dynamicFields, selectedIndex, serviceProvider.getServiceProviderID(), serviceProvider.getServiceProvider(), biller.getAppId());
                                        }
                                    } else {
                                        showApiMessage(jsonString);
                                    }
                                }
                            } else if (response.code() == 401) {
                                showSessionTimeout();
                            } else {
                                showServerError();
                            }
                            fbContinueButton.setEnabled(true);
                            fbContinueButton.expand();
                            ((HomeActivity) HomeActivity.instance).hideLoader();
                        }

                        @Override
                        public void onFailure(Call<UtilityDetailsPojo> call, Throwable t) {
                            fbContinueButton.setEnabled(true);
                            fbContinueButton.expand();
                            ((HomeActivity) HomeActivity.instance).hideLoader();
                            if (!NetworkUtils.isNetworkAvailable(getContext())) {
                                showInternetError();
                            } else {
                                showServerError();
                            }
                        }
                    });
        }
    }

    /**
     * Requests an OTP for the stored referenceId with the transaction type "Wallet To Utility",
     * then shows the OTP verification page and notifies the listener.
     */
    public final void sendOtp() {
        if (!NetworkUtils.isNetworkAvailable(getContext())) {
            showInternetError();
        } else if (!HomeActivity.isBusy) {
            fbContinueButton.setBackgroundColor(Color.TRANSPARENT);
            fbContinueButton.shrink();
            fbContinueButton.setEnabled(false);
            ((HomeActivity) HomeActivity.instance).showLoader();
            // Uses referenceId from the last successful charge response, or "" if none has arrived
            // yet.
            apiService.sendOtpForUtilityPayment(prefs.preferences.getString("userAccessToken", ""), referenceId, "Wallet To Utility")
                    .enqueue(new Callback<UtilityPaymentSendOtpPojo>() {
                        @Override
                        public void onResponse(Call<UtilityPaymentSendOtpPojo> call, Response<UtilityPaymentSendOtpPojo> response) {
                            if (response.isSuccessful() && response.body() != null) {
                                Gson gson = new Gson();
                                String jsonString = gson.toJson(response.body());
                                if (handleApiResponse(jsonString, true, true)) {

                                    if (response.body().getData() != null) {
                                    // for otp processing
                                    FragmentManager fragmentManager = requireActivity().getSupportFragmentManager();
                                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                                    // Replaces whatever is inside innerLayoutDetailsUtility with a
                                    // VerifyOtpFragment tagged "VerifyOtpFragment", passing the
                                    // response's temp id converted to a string and the localized
                                    // "Utility Payments" title.
                                    fragmentTransaction.replace(R.id.innerLayoutDetailsUtility, new VerifyOtpFragment("otpPageUtilityPayment", "" + response.body().getData().getTempId(), dbManager.getLanguages("utilityPayments", "Utility Payments"), new VerifyOtpFragment.OtpCallback() {
                                        @Override
                                        public void onSuccess() {

                                        }

                                        @Override
                                        public void onFailure2() {

                                        }
                                    }), "VerifyOtpFragment");
                                    // The transaction is committed before onOtpSent runs, so the
                                    // listener is told only after the page switch has been
                                    // requested.
                                    fragmentTransaction.commit();

                                    // Unlike resendOtp, this call has no null check, so it relies
                                    // on the fragment still being attached when the response
                                    // arrives.
                                    listener.onOtpSent();
                                    } else {
                                        showApiMessage(jsonString);
                                    }
                                }
                            } else if (response.code() == 401) {
                                showSessionTimeout();
                            } else {
                                showServerError();
                            }
                            fbContinueButton.setEnabled(true);
                            fbContinueButton.expand();
                            ((HomeActivity) HomeActivity.instance).hideLoader();
                        }

                        @Override
                        public void onFailure(Call<UtilityPaymentSendOtpPojo> call, Throwable t) {
                            fbContinueButton.setEnabled(true);
                            fbContinueButton.expand();
                            ((HomeActivity) HomeActivity.instance).hideLoader();
                            if (!NetworkUtils.isNetworkAvailable(getContext())) {
                                showInternetError();
                            } else {
                                showServerError();
                            }
                        }
                    });
        }
    }

    // The continue button's three steps, also called as updateDetails, fetchBillDetails and
    // proceedToPayment: charges for the filled fields, the details lookup, and the OTP request.
    public final void updateDetails() {
        // The first continue step; the charge labels and referenceId it sets are what the later
        // steps rely on.
        startResendTimer();
    }

    /**
     * Result reaches onDetailsLoaded only while the fragment is attached.
     */
    public final void fetchBillDetails() {
        resendOtp();
    }

    /**
     * Sends the referenceId set by updateDetails, so it should follow a successful charge
     * response.
     */
    public final void proceedToPayment() {
        sendOtp();
    }
}
