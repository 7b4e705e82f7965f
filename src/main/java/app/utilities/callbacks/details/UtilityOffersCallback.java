/*
 * Handles the offers reply for the utility bill details screen: on a successful, accepted reply it
 * stores the offers on the fragment and turns each additional field into a dynamic input model
 * shown in a second recycler. Unsuccessful replies lead to a session timeout for 401 and a server
 * error otherwise. Both the response and failure paths hide the fragment's progress view and the
 * home activity's loader. Failures pick an internet or server error by checking connectivity.
 */
package app.utilities.callbacks.details;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.zalmevel.mblnepal.api.responsePojo.UtilityBillersListPojo;
import com.zalmevel.mblnepal.api.responsePojo.UtilityOffersPojo;
import com.zalmevel.mblnepal.model.DynamicViewsModel;
import com.zalmevel.mblnepal.ui.home.HomeActivity;
import com.zalmevel.mblnepal.ui.home.bottomTabs.utilityPayments.details.UtilityPaymentBillDetailsFragment;

import app.dynamic.fields.DynamicFieldsAdapter;
import util.network.NetworkUtils;
import com.google.gson.Gson;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UtilityOffersCallback implements Callback<UtilityOffersPojo> {
  public final UtilityPaymentBillDetailsFragment fragment;

  public UtilityOffersCallback(UtilityPaymentBillDetailsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onResponse(Call<UtilityOffersPojo> call, Response<UtilityOffersPojo> response) {
    if (response.isSuccessful() && response.body() != null) {
      // The body is serialized back to JSON so the fragment's shared handleApiResponse can inspect
      // it as text; the same string goes to showApiMessage when data is missing.
      Gson jsonConverter = new Gson();
      String jsonString = jsonConverter.toJson(response.body());

      // Only when handleApiResponse returns true are the offers kept and fields built; otherwise
      // only the loaders are hidden below.
      if (fragment.handleApiResponse(jsonString, true, true)) {
        fragment.offers = response.body();

        if (fragment.offers.getData() != null) {
          // Any exception while building fields is printed and swallowed, so the field list may be
          // left partly built and no new adapter is set.
          try {
            if (fragment.offers.getData().getAdditionalFields() != null
                    && fragment.offers.getData().getAdditionalFields().size() > 0) {
              // The recycler is made visible only when at least one additional field exists; with
              // none, its visibility is left as it was.
              fragment.recyclerDynamicDocument2.setVisibility(View.VISIBLE);
              // Clearing first keeps fields from an earlier offers response from being duplicated
              // when the list is rebuilt.
              fragment.dynamicFields2.clear();
              for (int i = 0; i < fragment.offers.getData().getAdditionalFields().size(); i++) {
                UtilityOffersPojo.DataBean.AdditionalFieldsBean field =
                        fragment.offers.getData().getAdditionalFields().get(i);
                DynamicViewsModel model = new DynamicViewsModel();
                // Fields with preset values become spinners; phone and amount fields get a numeric keyboard
                if (field.getFieldValue() != null) {
                  // Each offer package is mapped into the biller field-value type so the same
                  // dynamic adapter can render it: package name becomes the option name, package
                  // id its value.
                  ArrayList<UtilityBillersListPojo.DataBean.FieldsBean.FieldValueBean> options = new ArrayList<>();
                  for (int j = 0; j < field.getFieldValue().size(); j++) {
                    UtilityBillersListPojo.DataBean.FieldsBean.FieldValueBean option =
                            new UtilityBillersListPojo.DataBean.FieldsBean.FieldValueBean();
                    option.setName(field.getFieldValue().get(j).getPackage_name());
                    option.setValue(field.getFieldValue().get(j).getPackage_id());
                    options.add(option);
                  }
                  model.setKeyboard("Spinner");
                  model.setFieldValueBean(options);
                  model.addHintToSpinner(field.getPlaceHolder());
                } else if (!field.getPlaceHolder().equalsIgnoreCase("Mobile number")
                        && !field.getPlaceHolder().equalsIgnoreCase("Mobile")
                        && !field.getPlaceHolder().equalsIgnoreCase("Amount")
                        && !field.getPlaceHolder().equalsIgnoreCase("Mobilenumber")) {
                  // A placeholder matching none of the four phone or amount labels, ignoring case,
                  // gets a text keyboard; "Customer ID" becomes Text while "amount" becomes
                  // Number. A null placeholder throws here and is caught below.
                  model.setKeyboard("Text");
                } else {
                  model.setKeyboard("Number");
                  field.getPlaceHolder().equalsIgnoreCase("Amount");
                }
                // Every field starts with an empty value, and the placeholder is also stored as
                // the type name.
                model.setValue("");
                model.setTypeName(field.getPlaceHolder());
                model.setFieldName(field.getFieldName());
                model.setInputFormat(field.getInputFormat());
                fragment.dynamicFields2.add(model);
              }
              // A fresh layout manager is attached on each rebuild, and nested scrolling is turned
              // off so the list moves with its scrolling parent.
              LinearLayoutManager layoutManager = new LinearLayoutManager(fragment.getContext());
              fragment.recyclerDynamicDocument2.setLayoutManager(layoutManager);
              fragment.recyclerDynamicDocument2.setNestedScrollingEnabled(false);
              // A new adapter with an OffersSubmitListener bound to the fragment is created on
              // each response, replacing any earlier adapter.
              fragment.dynamicAdapter2 = new DynamicFieldsAdapter(fragment.getContext(), fragment.dynamicFields2,
                      new OffersSubmitListener(fragment));
              fragment.recyclerDynamicDocument2.setAdapter(fragment.dynamicAdapter2);
            }
          } catch (Exception e) {
            e.printStackTrace();
          }
        } else {
          // An accepted response without data has its JSON handed to showApiMessage.
          fragment.showApiMessage(jsonString);
        }
      }
    } else if (response.code() == 401)
      fragment.showSessionTimeout();
    else
      fragment.showServerError();

    // Runs after every onResponse branch, including 401 and server errors, so the loaders are
    // hidden once a reply arrives.
    fragment.progressView.hide();
    ((HomeActivity) HomeActivity.instance).hideLoader();
  }

  @Override
  public void onFailure(Call<UtilityOffersPojo> call, Throwable t) {
    fragment.progressView.hide();
    ((HomeActivity) HomeActivity.instance).hideLoader();

    // Connectivity is checked at failure time to tell a lost connection from any other call
    // failure.
    if (!NetworkUtils.isNetworkAvailable(fragment.getContext()))
      fragment.showInternetError();
    else
      fragment.showServerError();
  }
}
