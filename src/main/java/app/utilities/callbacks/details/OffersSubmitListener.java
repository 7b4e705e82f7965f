/*
 * Reacts to an offer chosen on the bill details screen by requesting its service charge. Each
 * field of the second dynamic adapter is turned into a custom field. Non-spinner fields send their
 * value under their own name. A spinner with a selection sends the package id and day count of the
 * matching offer. The body is sent only when a connection exists and the home activity is not
 * busy, and the reply goes to `UtilityServiceChargesCallback`. Unlike the bill fields submit, this
 * listener leaves the amount field untouched.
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

public class OffersSubmitListener implements PositionListener {

    public final UtilityPaymentBillDetailsFragment fragment;

    public OffersSubmitListener(UtilityPaymentBillDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPositionSelected(int offerPosition) {
        // Position 0 or below sends nothing.
        if (offerPosition > 0) {
            // if the user selects any offer
            RequestBody body = null;
            String bodyString = "";
            try {
                JSONObject json = new JSONObject();
                json.put("serviceProviderId", fragment.serviceProviderId);
                json.put("serviceProvider", fragment.serviceProvider);
                json.put("appId", fragment.appId);
                // Appending "" sends the id as a JSON string, e.g. 7 becomes "7".
                json.put("serviceId", fragment.details.getData().getServiceId() + "");
                JSONObject customFields = new JSONObject();
                // This points `fragment.dynamicFields3` at the second adapter's current items
                // list, so the request reflects what is on screen.
                fragment.dynamicFields3 = fragment.dynamicAdapter2.items;
                for (int i = 0; i < fragment.dynamicFields3.size(); i++) {
                    if (fragment.dynamicFields3.get(i).getKeyboard().equalsIgnoreCase("Spinner")) {
                        // A spinner still at its hint (position 0) adds no keys for that field.
                        if (fragment.dynamicFields3.get(i).getSelectedSpinnerPosition() < 1) continue;
                        // spinner field i reads its options from additional field i of the offers,
                        // so both lists must share order and length
                        // (the spinner's option 0 is its hint, so option n is offer n - 1)
                        customFields.put("packageId", fragment.offers.getData().getAdditionalFields().get(i).getFieldValue().get(fragment.dynamicFields3.get(i).getSelectedSpinnerPosition() - 1).getPackage_id());
                        customFields.put("noOfDays", fragment.offers.getData().getAdditionalFields().get(i).getFieldValue().get(fragment.dynamicFields3.get(i).getSelectedSpinnerPosition() - 1).getNumber_of_days());
                    } else {
                        customFields.put(fragment.dynamicFields3.get(i).getFieldName(), fragment.dynamicFields3.get(i).getValue());
                    }
                }
                // The fields go under `customServiceChargeFields` here, not the `customFields` key
                // used by the offers request.
                json.put("customServiceChargeFields", customFields);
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
                // While `HomeActivity.isBusy` is true, nothing is sent and no message is shown.
                if (!HomeActivity.isBusy) {
                    fragment.progressView.show(false);
                    ((HomeActivity) HomeActivity.instance).showProgress();
                    fragment.apiService.getUtilityServiceCharge(fragment.prefs.preferences.getString("userAccessToken", ""), body).enqueue(new UtilityServiceChargesCallback(fragment));
                }
            }
        }
    }
}
