/*
 * Handles the reply to adding a cash pickup beneficiary from
 * SendMoneyForCashPickUpNewContactFragment. An accepted reply opens a success popup with text
 * looked up through dbManager, with English fallbacks. Pressing the popup's primary button builds
 * a RecentCashPickUpPojo.DataBean from the form fields and the returned QR code, and passes it to
 * the fragment listener's onCashPickUpSelected. Rejected replies, HTTP errors and network failures
 * go to the fragment's error handling, and each path ends by re-enabling the continue button and
 * hiding the loading indicator.
 */
package app.send.cashpickup.addnew;

import com.zalmevel.mblnepal.api.responsePojo.AddCashPickUpBeneficiaryPojo;
import com.zalmevel.mblnepal.api.responsePojo.RecentCashPickUpPojo;
import com.zalmevel.mblnepal.ui.home.HomeActivity;
import com.zalmevel.mblnepal.ui.home.bottomTabs.sendMoney.cashPickUp.addNew.SendMoneyForCashPickUpNewContactFragment;
import com.zalmevel.mblnepal.utils.LMTPopup;

import app.common.IndexedClickListener;

import util.network.NetworkUtils;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddBeneficiaryCallback implements Callback<AddCashPickUpBeneficiaryPojo> {

    public final SendMoneyForCashPickUpNewContactFragment fragment;

    public AddBeneficiaryCallback(SendMoneyForCashPickUpNewContactFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<AddCashPickUpBeneficiaryPojo> call, Response<AddCashPickUpBeneficiaryPojo> response) {
        if (response.isSuccessful() && response.body() != null) {
            Gson jsonConverter = new Gson();
            String json = jsonConverter.toJson(response.body());
            boolean isSuccessful = fragment.handleApiResponse(json, true, true);
            if (isSuccessful) {
                // The popup is non-blocking for this callback: show returns at once, so the button
                // reset below runs while the popup is still open.
                new LMTPopup(
                        "popupSuccess",
                        fragment.dbManager.getLanguages("success", "Success"),
                        fragment.dbManager.getLanguages("beneficiaryAddedMessage", "Your beneficiary added successfully."),
                        fragment.dbManager.getLanguages("ok", "Ok"),
                        "",
                        true,
                        true,
                        false,
                        false,
                        100,
                        new IndexedClickListener() {
                            @Override
                            public void onPrimaryClick(int id) {
                                // The bean is built when the user clicks, so it reads the form
                                // fields as they are at that moment, not as they were when the
                                // reply arrived.
                                RecentCashPickUpPojo.DataBean newBeneficiary = new RecentCashPickUpPojo.DataBean();
                                newBeneficiary.setBeneficiaryName(fragment.edName.getText().toString());
                                newBeneficiary.setAgentName(fragment.edAgent.getText().toString());
                                // The branch is set to an empty string; only the agent name comes
                                // from the form.
                                newBeneficiary.setAgentBranch("");
                                newBeneficiary.setContactNumber(fragment.edMobileNumber.getText().toString());
                                // response.body() was checked non-null before the popup was created.
                                newBeneficiary.setQrCode(response.body().getQRCode());
                                newBeneficiary.setIdProofNumber(fragment.edIdNumber.getText().toString());

                                // The new beneficiary goes straight to the listener without going
                                // back through the recent-beneficiaries fetch.
                                fragment.listener.onCashPickUpSelected(newBeneficiary);
                            }

                            // The popup has an empty secondary label, and this handler does
                            // nothing.
                            @Override
                            public void onSecondaryClick(int id) {
                            }
                        }
                ).show(fragment.requireActivity().getSupportFragmentManager(), "");
            } else {
                // A rejected reply keeps the user on the form with the button usable again.
                fragment.fbContinueButton.setEnabled(true);
                fragment.fbContinueButton.reset();
            }
        } else {
            // A 401 leads to a session timeout, and any other failed code to a server error.
            if (response.code() == 401) {
                fragment.showSessionTimeout();
            } else {
                fragment.showServerError();
            }
        }

        // This runs after every reply, accepted or not, so the continue button never stays
        // disabled after a reply.
        fragment.fbContinueButton.setEnabled(true);
        fragment.fbContinueButton.reset();
        ((HomeActivity) HomeActivity.instance).hideLoading();

    }

    @Override
    public void onFailure(Call<AddCashPickUpBeneficiaryPojo> call, Throwable t) {
        fragment.fbContinueButton.setEnabled(true);
        fragment.fbContinueButton.reset();
        ((HomeActivity) HomeActivity.instance).hideLoading();
        // The network state decides whether an internet error or a server error is shown.
        if (!NetworkUtils.isNetworkAvailable(fragment.getContext())) {
            fragment.showInternetError();
        } else {
            fragment.showServerError();
        }
    }

}
