/*
 * Builds the form for adding a cash pick-up beneficiary, with name, ID number, mobile number and
 * agent fields, and fills its labels and hints from localized strings with English fallbacks. On
 * creation it shows the loader and starts fetching the agent list, handing the reply to
 * AgentListCallback along with this fragment. A contact chosen from the device contact book comes
 * back through onActivityResult, which fills the mobile field from that contact's phone numbers.
 * The host must set a target fragment that implements the callback interface before attaching. The
 * companion binding class wires the clicks and reads agentList and selectedAgentIndex.
 */
package com.zalmevel.mblnepal.ui.home.bottomTabs.sendMoney.cashPickUp.addNew;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalmevel.mblnepal.R;
import com.zalmevel.mblnepal.api.responsePojo.AgentListPojo;
import com.zalmevel.mblnepal.api.responsePojo.RecentCashPickUpPojo;
import app.common.BaseFragment;
import app.common.IndexedClickListener;
import app.send.cashpickup.addnew.AgentListCallback;
import com.zalmevel.mblnepal.ui.home.HomeActivity;
import com.zalmevel.mblnepal.utils.LMTBottomSheetList;
import com.zalmevel.mblnepal.utils.fancyButton.FancyButton;

import java.util.ArrayList;
import java.util.HashSet;

public class SendMoneyForCashPickUpNewContactFragment extends BaseFragment {


    /**
     * Set from the target fragment in onAttach and cleared in onDetach, so it is non-null only
     * while the fragment is attached.
     */
    public SendMoneyForCashPickUpNewContactInterface listener;

    public interface SendMoneyForCashPickUpNewContactInterface {
        void onCashPickUpSelected(RecentCashPickUpPojo.DataBean data);


    }

    /******************
     * variables
     ******************/
    public AgentListPojo agentList;
    /**
     * Starts at -1, which points at no agent. The continue handler uses it as an index into
     * agentList's data to pick the agent ID that is sent.
     */
    public int selectedAgentIndex = -1;

    /******************
     * UI Components
     ******************/
    @BindView(R.id.tvAddCashPickUpHint)
    public TextView tvAddCashPickUpHint;
    @BindView(R.id.tvNameHint)
    public TextView tvNameHint;
    @BindView(R.id.tvIdNumberHint)
    public TextView tvIdNumberHint;
    @BindView(R.id.tvMobileNumberHint)
    public TextView tvMobileNumberHint;
    @BindView(R.id.tvAgentHint)
    public TextView tvAgentHint;
    @BindView(R.id.edName)
    public EditText edName;
    @BindView(R.id.edIdNumber)
    public EditText edIdNumber;
    @BindView(R.id.edMobileNumber)
    public EditText edMobileNumber;
    @BindView(R.id.edAgent)
    public EditText edAgent;
    @BindView(R.id.fbContinueButton)
    public FancyButton fbContinueButton;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_send_money_for_cash_pick_up_new_contact, container, false);
        // Binding must come before any of the text calls below, because the bound view fields are
        // null until then.
        ButterKnife.bind(this, view);
        tvAddCashPickUpHint.setText(dbManager.getLanguages("addCashPickupBeneficiaryHint", "Fill in your Cash Pick-up Beneficiary details"));
        tvNameHint.setText(dbManager.getLanguages("name", "Name"));
        tvIdNumberHint.setText(dbManager.getLanguages("idNumber", "ID Number"));
        tvMobileNumberHint.setText(dbManager.getLanguages("mobileNumber", "Mobile Number"));
        tvAgentHint.setText(dbManager.getLanguages("agent", "Agent"));
        edName.setHint(dbManager.getLanguages("name", "Name"));
        edIdNumber.setHint(dbManager.getLanguages("idNumber", "ID Number"));
        edMobileNumber.setHint(dbManager.getLanguages("mobileNumber", "Mobile Number"));
        edAgent.setHint(dbManager.getLanguages("agent", "Agent"));
        fbContinueButton.setText(dbManager.getLanguages("continueStr","Continue"));
        // Each input is paired with its own hint label so that the shared helper can tie the
        // label's state to the field's contents.
        bindClearVisibility(edName, tvNameHint);
        bindClearVisibility(edAgent, tvAgentHint);
        bindClearVisibility(edIdNumber, tvIdNumberHint);
        bindClearVisibility(edMobileNumber, tvMobileNumberHint);

        /*UI Components*/
        progressView.setVisible(false);
        /*Services call*/
        ((HomeActivity) HomeActivity.instance).showLoader();
        // The stored access token defaults to an empty string when none is saved. The agent list
        // reaches this fragment only through the callback, so agentList stays unset until that
        // reply arrives.
        apiService.fetchCashPickUpAgents(prefs.holder.getString("userAccessToken", "")).enqueue(new AgentListCallback(this));
        return view;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The check is made against the target fragment, not the host activity. Attaching without
        // a suitable target fragment throws, so the fragment cannot run without a listener.
        if (!(getTargetFragment() instanceof SendMoneyForCashPickUpNewContactInterface)) {
            throw new RuntimeException(
                    context + "must Implement SendMoneyForCashPickUpNewContactInterface");
        } else {
            listener = (SendMoneyForCashPickUpNewContactInterface) getTargetFragment();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 105 matches the contact picker that the binding class starts from the
        // contact book icon. A 105 result that is not RESULT_OK does nothing.
        if (requestCode == 105) {
            if (resultCode == Activity.RESULT_OK) {
                Uri contactData = data.getData();
                Cursor cursor = requireActivity().getContentResolver()
                        .query(contactData, null, null, null, null);
                // The picked contact's display name heads the list of its numbers below.
                if (cursor.moveToFirst()) {
                    final String name = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                    ContentResolver cr = requireActivity().getContentResolver();
                    // The picked contact itself is read again for its id, so a contact that shares
                    // its name with another still gives its own numbers.
                    Cursor cur = cr.query(contactData, null, null, null, null);
                    if (cur.moveToFirst()) {
                        String id = cur.getString(cur.getColumnIndex(ContactsContract.Contacts._ID));
                        // The contact ID from the picked contact is joined straight into the
                        // selection string. This restricts the phone rows to that one contact.
                        Cursor phones = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + id, null, null);
                        final ArrayList<String> phoneNumbers = new ArrayList<>();
                        while (phones.moveToNext()) {
                            String phoneNumber = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                            // Spaces, plus signs, dashes and parentheses are stripped. For
                            // example, "+977 (98) 123-4567" becomes "977981234567".
                            phoneNumber = phoneNumber.replaceAll(" ", "");
                            phoneNumber = phoneNumber.replaceAll("\\+", "");
                            phoneNumber = phoneNumber.replaceAll("-", "");
                            phoneNumber = phoneNumber.replaceAll("\\(", "");
                            phoneNumber = phoneNumber.replaceAll("\\)", "");
                            phoneNumbers.add(phoneNumber);
                        }
                        // Deduplication runs after stripping, so "98-123" and "98 123" both become
                        // "98123" and count as one number. The HashSet does not keep the contacts'
                        // original order.
                        HashSet<String> hashSet = new HashSet<>();
                        hashSet.addAll(phoneNumbers);
                        phoneNumbers.clear();
                        phoneNumbers.addAll(hashSet);
                        // A single number fills the field directly. An empty list leaves the field
                        // unchanged.
                        if (phoneNumbers.size() == 1) {
                            edMobileNumber.setText(phoneNumbers.get(0));
                        } else if (phoneNumbers.size() > 1) {
                            LMTBottomSheetList list =
                                    new LMTBottomSheetList(name,
                                            name,
                                            phoneNumbers,
                                            dbManager.getLanguages("cancel", "Cancel"), false, true, new IndexedClickListener() {
                                        @Override
                                        public void onDismiss() {

                                        }

                                        @Override
                                        public void onItemSelected(int what) {
                                            // The index refers to the same deduplicated list that
                                            // was handed to the sheet, so the chosen row maps to
                                            // the right number.
                                            edMobileNumber.setText(phoneNumbers.get(what));
                                        }
                                    });
                            list.show(requireActivity().getSupportFragmentManager(), "Select Contact");
                        }
                        phones.close();
                    }
                    cur.close();
                }
                cursor.close();
            }
        } else {
            // This branch runs for every request code other than 105.
            Log.d("ContactsH", "Canceled");
        }
    }
}
