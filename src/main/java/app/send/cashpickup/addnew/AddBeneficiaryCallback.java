package app.send.cashpickup.addnew;

import com.zalmevel.mblnepal.api.responsePojo.AddCashPickUpBeneficiaryPojo;
import com.zalmevel.mblnepal.api.responsePojo.RecentCashPickUpPojo;
import com.zalmevel.mblnepal.ui.home.HomeActivity;
import com.zalmevel.mblnepal.ui.home.bottomTabs.sendMoney.cashPickUp.addNew.SendMoneyForCashPickUpNewContactFragment;
import com.zalmevel.mblnepal.utils.LMTPopup;

import app.common.IndexedClickListener;

import f.g.c.v.h_2;
import f.g.d.j_2;

import n.b_2;
import n.d_2;
import n.n_2;

/**
 * Callback for adding a cash pickup beneficiary. On success it shows a popup, and the popup's
 * primary button passes the new beneficiary to the listener.
 */
public class AddBeneficiaryCallback implements d_2<AddCashPickUpBeneficiaryPojo> {

    public final SendMoneyForCashPickUpNewContactFragment fragment;

    public AddBeneficiaryCallback(SendMoneyForCashPickUpNewContactFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(b_2<AddCashPickUpBeneficiaryPojo> call, n_2<AddCashPickUpBeneficiaryPojo> response) {
        if (response.b() && response.b != null) {
            j_2 jsonConverter = new j_2();
            String json = jsonConverter.f(response.b);
            boolean isSuccessful = fragment.handleApiResponse(json, true, true);
            if (isSuccessful) {
                // The popup is the only route to onBeneficiaryAdded. A rejected response only
                // resets the button.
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
                                // The record is built from the form fields at the moment the
                                // button is pressed, not when the response arrived. Edits made in
                                // between are included.
                                RecentCashPickUpPojo.DataBean newBeneficiary = new RecentCashPickUpPojo.DataBean();
                                newBeneficiary.setBeneficiaryName(fragment.edName.getText().toString());
                                newBeneficiary.setAgentName(fragment.edAgent.getText().toString());
                                // The agent branch is always empty. The QR code is the only value
                                // taken from the response.
                                newBeneficiary.setAgentBranch("");
                                newBeneficiary.setContactNumber(fragment.edMobileNumber.getText().toString());
                                // response.b was checked non-null before the popup was created.
                                newBeneficiary.setQrCode(response.b.getQRCode());
                                newBeneficiary.setIdProofNumber(fragment.edIdNumber.getText().toString());

                                fragment.listener.onBeneficiaryAdded(newBeneficiary);
                            }

                            @Override
                            public void onSecondaryClick(int id) {
                            }
                        }
                ).z1(com.zalmevel.mblnepal.R().k(), "");
            } else {
                fragment.fbContinueButton.setEnabled(true);
                fragment.fbContinueButton.reset();
            }
        } else {
            if (response.a.d == 401) {
                fragment.showSessionTimeout();
            } else {
                fragment.showServerError();
            }
        }

        // This runs in every response path, including success, so the button is re-enabled while
        // the popup is still showing.
        fragment.fbContinueButton.setEnabled(true);
        fragment.fbContinueButton.reset();
        ((HomeActivity) HomeActivity.instance).hideLoading();

    }

    @Override
    public void onFailure(b_2<AddCashPickUpBeneficiaryPojo> call, Throwable t) {
        // The button and loading indicator are reset before any error dialog is chosen.
        fragment.fbContinueButton.setEnabled(true);
        fragment.fbContinueButton.reset();
        ((HomeActivity) HomeActivity.instance).hideLoading();
        if (!h_2.S(fragment.d0())) {
            fragment.showInternetError();
        } else {
            fragment.showServerError();
        }
    }

}
