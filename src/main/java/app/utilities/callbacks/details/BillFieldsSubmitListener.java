/*
 * Reacts to an offer position picked on the bill details screen. When the position is above zero
 * and the biller has offers, it clears and locks the amount field. It then builds a JSON body from
 * the provider and app identifiers and the current values of every dynamic field, and requests the
 * biller's offers, with the reply going to `UtilityOffersCallback`. The request is sent only when
 * a connection exists and the home activity is not busy.
 */
package app.utilities.callbacks.details;

import com.zalmevel.mblnepal.ui.home.HomeActivity;
import com.zalmevel.mblnepal.ui.home.bottomTabs.utilityPayments.details.UtilityPaymentBillDetailsFragment;

import util.network.NetworkUtils;

import java.io.UnsupportedEncodingException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class BillFieldsSubmitListener implements PositionListener {

    public final UtilityPaymentBillDetailsFragment fragment;

    public BillFieldsSubmitListener(UtilityPaymentBillDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPositionSelected(int offerPosition) {
        // A position of 0 or below, or a biller without offers, leaves the screen unchanged and
        // sends nothing.
        if (offerPosition > 0) {
            if (fragment.billerData.isIsAnyOffers()) {
                // The amount is cleared and locked before the network and busy checks, so it stays
                // locked even when no request goes out; this method does not re-enable it.
                fragment.edAmount.setText("");
                fragment.edAmount.setClickable(false);
                fragment.edAmount.setFocusable(false);
                // if there are biller offers
                RequestBody body = null;
                String bodyString = "";
                try {
                    JSONObject json = new JSONObject();
                    json.put("serviceProviderId", fragment.serviceProviderId);
                    json.put("serviceProvider", fragment.serviceProvider);
                    json.put("appId", fragment.appId);
                    // Appending "" sends the id as a JSON string, e.g. 12 becomes "12".
                    json.put("serviceId", fragment.details.getData().getServiceId() + "");
                    JSONObject customFields = new JSONObject();
                    // This points `fragment.dueBillFields` at the adapter's current items list, so
                    // the fields sent are the ones now shown.
                    fragment.dueBillFields = fragment.dynamicAdapter.items;
                    for (int i = 0; i < fragment.dueBillFields.size(); i++) {
                        if (fragment.dueBillFields.get(i).getKeyboard().equalsIgnoreCase("Spinner")) {
                            // A spinner field sends the value of the option at its selected index,
                            // e.g. index 2 sends `getFieldValueBean().get(2).getValue()`. Other
                            // fields send their entered value. Keys are field names, so of two
                            // fields with one name the later value is kept.
                            customFields.put(fragment.dueBillFields.get(i).getFieldName(), fragment.dueBillFields.get(i).getFieldValueBean().get(fragment.dueBillFields.get(i).getSelectedSpinnerPosition()).getValue());
                        } else {
                            customFields.put(fragment.dueBillFields.get(i).getFieldName(), fragment.dueBillFields.get(i).getValue());
                        }
                    }
                    json.put("customFields", customFields);
                    bodyString = json.toString();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                try {
                    // The JSON is sent as UTF-8 bytes with the media type `application/json`.
                    body = RequestBody.create(MediaType.parse("application/json"), bodyString.getBytes("UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                if (!NetworkUtils.isNetworkAvailable(fragment.getContext())) {
                    fragment.showInternetError();
                } else {
                    // While `HomeActivity.isBusy` is true, nothing is sent and no message is
                    // shown.
                    if (!HomeActivity.isBusy) {
                        fragment.progressView.show(false);
                        ((HomeActivity) HomeActivity.instance).showProgress();
                        fragment.apiService.getUtilityOffers(fragment.prefs.preferences.getString("userAccessToken", ""), body).enqueue(new UtilityOffersCallback(fragment));
                    }
                }
            }
        }
    }
}
