/*
 * Connects the fragment's view fields to its layout and installs three debounced click handlers:
 * the agent field, the continue button and the contact book icon. The agent field opens a selector
 * built from the fragment's agentList, and the selection is handled by AgentSelectListener. The
 * continue button checks every input and, if all pass, sends the add-beneficiary request. The
 * contact book icon launches the system contact picker, whose result the fragment reads under
 * request code 105.
 */
package com.zalmevel.mblnepal.ui.home.bottomTabs.sendMoney.cashPickUp.addNew;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalmevel.mblnepal.R;
import com.zalmevel.mblnepal.model.LMTBottomSheetSelectorModel;
import com.zalmevel.mblnepal.ui.home.HomeActivity;
import com.zalmevel.mblnepal.utils.LMTBottomSheetListSelector;
import com.zalmevel.mblnepal.utils.fancyButton.FancyButton;

import java.util.ArrayList;

import app.send.cashpickup.addnew.AddBeneficiaryCallback;
import app.send.cashpickup.addnew.AgentSelectListener;

public class SendMoneyForCashPickUpNewContactFragment_ViewBinding implements Unbinder {
    public SendMoneyForCashPickUpNewContactFragment_ViewBinding(final SendMoneyForCashPickUpNewContactFragment target, View source) {
        // Each lookup fails immediately if the layout lacks the ID or the view has the wrong type.
        // The message names the field involved.
        target.tvAddCashPickUpHint = Utils.findRequiredViewAsType(source, R.id.tvAddCashPickUpHint, "field 'tvAddCashPickUpHint'", TextView.class);
        target.tvNameHint = Utils.findRequiredViewAsType(source, R.id.tvNameHint, "field 'tvNameHint'", TextView.class);
        target.tvIdNumberHint = Utils.findRequiredViewAsType(source, R.id.tvIdNumberHint, "field 'tvIdNumberHint'", TextView.class);
        target.tvMobileNumberHint = Utils.findRequiredViewAsType(source, R.id.tvMobileNumberHint, "field 'tvMobileNumberHint'", TextView.class);
        target.tvAgentHint = Utils.findRequiredViewAsType(source, R.id.tvAgentHint, "field 'tvAgentHint'", TextView.class);
        target.edName = Utils.findRequiredViewAsType(source, R.id.edName, "field 'edName'", EditText.class);
        target.edIdNumber = Utils.findRequiredViewAsType(source, R.id.edIdNumber, "field 'edIdNumber'", EditText.class);
        target.edMobileNumber = Utils.findRequiredViewAsType(source, R.id.edMobileNumber, "field 'edMobileNumber'", EditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.edAgent, "field 'edAgent' and method 'edAgentClick'");
        target.edAgent = Utils.castView(view, R.id.edAgent, "field 'edAgent'", EditText.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // The selector opens only after agentList has arrived with at least one entry.
                // Before that, tapping the field does nothing.
                if (target.agentList != null && target.agentList.getData() != null && target.agentList.getData().size() > 0) {
                    ArrayList<LMTBottomSheetSelectorModel> agents = new ArrayList<>();
                    for (int i = 0; i < target.agentList.getData().size(); i++) {
                        LMTBottomSheetSelectorModel agent =
                                new LMTBottomSheetSelectorModel();
                        agent.setName(target.agentList.getData().get(i).getAgentName());
                        // Each position equals the entry's index in agentList's data, so a chosen
                        // position can index straight back into that list.
                        agent.setPosition(i);
                        agents.add(agent);
                    }
                    LMTBottomSheetListSelector list =
                            new LMTBottomSheetListSelector(target.dbManager.getLanguages("agent","Agent"), agents, new AgentSelectListener(target));
                    list.show(target.requireActivity().getSupportFragmentManager(), "Select Agent");
                }
            }
        });
        view = Utils.findRequiredView(source, R.id.fbContinueButton, "field 'fbContinueButton' and method 'fbContinueButtonClick'");
        target.fbContinueButton = Utils.castView(view, R.id.fbContinueButton, "field 'fbContinueButton'", FancyButton.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // Every check runs, even after one has failed, so all faulty fields shake
                // together. Focus ends on the last failing field. For example, an empty name plus
                // a five-digit mobile number shakes both, and focus lands on the mobile field.
                boolean isValidated = true;
                if (TextUtils.isEmpty(target.edName.getText().toString())) {
                    isValidated = false;
                    target.edName.requestFocus();
                    target.shakeView(target.edName);
                }
                if (TextUtils.isEmpty(target.edIdNumber.getText())) {
                    isValidated = false;
                    target.edIdNumber.requestFocus();
                    target.shakeView(target.edIdNumber);
                }
                if (TextUtils.isEmpty(target.edMobileNumber.getText())) {
                    isValidated = false;
                    target.edMobileNumber.requestFocus();
                    target.shakeView(target.edMobileNumber);
                }
                if (TextUtils.isEmpty(target.edAgent.getText())) {
                    isValidated = false;
                    target.edAgent.requestFocus();
                    target.shakeView(target.edAgent);
                }
                // The length check also catches an empty mobile field, since length 0 is under 7.
                // An empty field is therefore shaken twice.
                if (target.edMobileNumber.getText().toString().length() < 7) {
                    isValidated = false;
                    target.edMobileNumber.requestFocus();
                    target.shakeView(target.edMobileNumber);
                }
                if (isValidated) {
                    // The button is disabled and shrunk before the request is sent, so it cannot
                    // be tapped again while the request is in flight.
                    target.fbContinueButton.setBackgroundColor(Color.TRANSPARENT);
                    target.fbContinueButton.setEnabled(false);
                    target.fbContinueButton.shrink();
                    ((HomeActivity) HomeActivity.instance).showLoader();
                    // The agent ID is taken from agentList at the fragment's selectedAgentIndex.
                    // The request's reply goes to AddBeneficiaryCallback along with the fragment.
                    target.apiService.addCashPickUpBeneficiary(target.prefs.holder.getString("userAccessToken", ""), target.edName.getText().toString(), target.agentList.getData().get(target.selectedAgentIndex).getAgentID(), target.edIdNumber.getText().toString(), target.edMobileNumber.getText().toString()).enqueue(new AddBeneficiaryCallback(target));
                } else {
                    // Failed validation plays the alert sound and gives a 50 ms vibration instead
                    // of sending anything.
                    target.playSound(target.getContext(), "soundAlert");
                    target.vibrator.vibrate(50);
                }
            }
        });
        view = Utils.findRequiredView(source, R.id.imgContactBook, "method 'imgContactBookClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // The permission request uses request code 10 and does not wait for an answer. The
                // picker below starts in the same click whether or not permission is already
                // granted.
                if (ContextCompat.checkSelfPermission(target.getContext(), Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(target.requireActivity(), new String[]{Manifest.permission.READ_CONTACTS}, 10);
                }
                Intent i = new Intent(Intent.ACTION_PICK,
                        ContactsContract.Contacts.CONTENT_URI);
                // Request code 105 is the value the fragment's onActivityResult matches to read
                // the picked contact.
                target.startActivityForResult(i, 105);
            }
        });
    }

    @Override
    public void unbind() {
    }
}
