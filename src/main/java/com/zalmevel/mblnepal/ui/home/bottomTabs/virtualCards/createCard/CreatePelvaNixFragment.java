/*
 * Collects an amount, a card name and, for gifted cards, a recipient mobile number, then requests
 * a service-charge quote and passes the quote's reference ID to the target fragment. The static
 * amountWarningMessage checks the amount against a minimum and a KYC-dependent limit, and sets the
 * amountValid and exceedsLimitWithoutKyc flags that the Continue handler reads. That handler
 * checks needsCardTypeChoice, isDirectCard and requiresMobile in that order. It opens the card
 * type sheet first, then either runs the mobile-number step that calls createCard, or confirms.
 * The contact book button fills the mobile field from a picked contact through onActivityResult.
 */
package com.zalmevel.mblnepal.ui.home.bottomTabs.virtualCards.createCard;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.InputFilter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.common.BaseFragment;
import app.cards.create.CardAmountFormatWatcher;
import app.cards.create.CardAmountTextWatcher;
import app.cards.create.CreateCardOptionListener;
import app.ui.util.AmountFormatter;
import app.ui.util.DecimalInputFilter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.zalmevel.mblnepal.R;
import com.zalmevel.mblnepal.api.responsePojo.PelvaNixTransactionChargePojo;
import com.zalmevel.mblnepal.ui.home.HomeActivity;
import com.zalmevel.mblnepal.utils.LMTBottomSheetList;
import com.zalmevel.mblnepal.utils.fancyButton.FancyButton;

import util.network.NetworkUtils;
import com.google.gson.Gson;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Card creation screen, driven as a button state machine. While needsCardTypeChoice is true,
 * Continue opens the card type sheet. A successful charge quote clears both flags, so the next tap
 * confirms through CreatePelvaNixInterface with the quote's reference ID.
 */
public class CreatePelvaNixFragment extends BaseFragment {


    @BindView(R.id.tvMainHint)
    public TextView tvMainHint;
    @BindView(R.id.tvAmountHint)
    public TextView tvAmountHint;
    @BindView(R.id.edAmount)
    public EditText edAmount;
    @BindView(R.id.tvNameHint)
    public TextView tvNameHint;
    @BindView(R.id.edName)
    public EditText edName;
    @BindView(R.id.fbCreateButton)
    public FancyButton fbCreateButton;

    @BindView(R.id.llCharges)
    public LinearLayout llCharges;
    @BindView(R.id.tvAmountToCreditHint)
    public TextView tvAmountToCreditHint;
    @BindView(R.id.tvAmountToCredit)
    public TextView tvAmountToCredit;
    @BindView(R.id.tvServiceChargeHint)
    public TextView tvServiceChargeHint;
    @BindView(R.id.tvServiceCharge)
    public TextView tvServiceCharge;
    @BindView(R.id.tvTotalAmountHint)
    public TextView tvTotalAmountHint;
    @BindView(R.id.tvTotalAmount)
    public TextView tvTotalAmount;

    @BindView(R.id.tvMobileHint)
    public TextView tvMobileHint;
    @BindView(R.id.edMobile)
    public EditText edMobile;
    @BindView(R.id.llMobile)
    public LinearLayout llMobile;
    @BindView(R.id.llCardDetails)
    public LinearLayout llCardDetails;

    /**
     * Only amountWarningMessage sets this. It becomes true once the amount passes the minimum and
     * limit checks, and Continue refuses to proceed while it is false.
     */
    public boolean amountValid =false;
    public CreatePelvaNixInterface listener;
    /**
     * True when the amount is above the no-KYC transaction limit. Continue then opens KYC
     * verification instead of only vibrating.
     */
    public  boolean exceedsLimitWithoutKyc = false;
    /**
     * A successful charge quote in createCard clears this. While it is true, Continue opens the
     * card type sheet.
     */
    public boolean needsCardTypeChoice = true;
    /**
     * When true and no type sheet is pending, Continue confirms at once with chargeDetails'
     * reference ID and skips the mobile step, so chargeDetails must already be set.
     */
    public boolean isDirectCard = false;
    /**
     * While true, Continue asks for a mobile number of at least 7 characters and requests a quote.
     * A successful quote sets it to false, so the next tap confirms.
     */
    public boolean requiresMobile = true;
    /**
     * Passed unchanged as the purpose argument of createPelvaNix.
     */
    public String cardPurpose = "";
    /**
     * Sent with createPelvaNix; stays "" unless the mobile step copies it from edMobile.
     */
    public String mobileNumber = "";

    /**
     * Holds the last successful quote from createCard. Its reference ID is what onCreateConfirmed
     * receives.
     */
    public PelvaNixTransactionChargePojo chargeDetails;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_create_remi_card, container, false);
        // Binding must run right after inflation, because every view used below is a bound field.
        ButterKnife.bind(this, view);

        // Labels come from dbManager by key, with the English text as the fallback.
        fbCreateButton.setText(dbManager.getLanguages("continueStr","Continue"));
        tvMainHint.setText(dbManager.getLanguages("pelvaNixCreateHint","Create a card for you or gift to someone else"));
        tvAmountHint.setText(dbManager.getLanguages("amount","Amount"));
        tvNameHint.setText(dbManager.getLanguages("nameOnCard","Name your card"));
        edAmount.setHint(dbManager.getLanguages("amount","Amount"));
        edName.setHint(dbManager.getLanguages("nameOnCard","Name your card"));

        tvAmountToCreditHint.setText(dbManager.getLanguages("pelvanixValue","Pelvanix Value"));
        tvServiceChargeHint.setText(dbManager.getLanguages("serviceCharge","Service Charge"));
        tvTotalAmountHint.setText(dbManager.getLanguages("totalAmount","Total Amount"));

        tvMobileHint.setText(dbManager.getLanguages("mobileNumber","Mobile Number"));
        edMobile.setHint(dbManager.getLanguages("mobileNumber","Mobile Number"));

        // The currency symbol given to the filter is the same one that createCard and the confirm
        // path strip before sending the amount.
        edAmount.setFilters(new InputFilter[]{new DecimalInputFilter(6, 2,userDetails.getCurrencySymbol())});

        edAmount.addTextChangedListener(new CardAmountFormatWatcher(
                this,new boolean[]{false},edAmount,tvAmountHint));

        edName.addTextChangedListener(new CardAmountTextWatcher(this,edName, tvNameHint));

        bindClearVisibility(edMobile,tvMobileHint);

        return view;
    }



    /**
     * Rejects amounts below 1 or above a KYC-dependent limit. It sets amountValid,
     * exceedsLimitWithoutKyc and the hint colour on the given fragment, and returns either a
     * warning or the plain amount label. Example: amt 0.5 gives the minimum warning ending in "1"
     * with amountValid false. amt 300 with a no-KYC limit of 200 gives the maximum warning, with
     * the limit following the symbol directly, without a space.
     */
    public  static String amountWarningMessage(CreatePelvaNixFragment createPelvaNixFragment, double amt){

        String clearedString;
        if(amt < 1)
        {
            createPelvaNixFragment.amountValid =false;
            createPelvaNixFragment.tvAmountHint.setTextColor(createPelvaNixFragment.requireActivity().getColor(R.color.red));

            clearedString = createPelvaNixFragment.dbManager.getLanguages("minimumAmountAddingWarning","Minimum amount required =")
                    + " " + createPelvaNixFragment.userDetails.getCurrencySymbol() + " 1";
            return   clearedString;

        }

        else{
            // The wallet holding limit applies only when getIsCustomerKYCExpired is anything but
            // "false" and the KYC status is "verified", both compared case-insensitively. Every
            // other case uses the no-KYC transaction limit.
            if (!createPelvaNixFragment.userDetails.getIsCustomerKYCExpired().equalsIgnoreCase("false") && createPelvaNixFragment.userDetails.getKYCStatus().equalsIgnoreCase("verified")){

                if (amt > createPelvaNixFragment.userDetails.getWalletHoldingLimit()){

                    createPelvaNixFragment.amountValid =false;
                    createPelvaNixFragment.tvAmountHint.setTextColor(createPelvaNixFragment.requireActivity().getColor(R.color.red));

                    clearedString = createPelvaNixFragment.dbManager.getLanguages("maximumAmountWarning", "Maximum amount per transaction =")
                            + " " + createPelvaNixFragment.userDetails.getCurrencySymbol() + " "
                            + AmountFormatter.format(createPelvaNixFragment.userDetails.getWalletHoldingLimit() + "");
                    return   clearedString;
                }

            }
            else
            {
                if (amt > createPelvaNixFragment.userDetails.getTransactionLimitWithoutKYC()){

                    createPelvaNixFragment.amountValid =false;
                    // Only this branch sets the KYC flag, which makes Continue send the user to
                    // KYC verification.
                    createPelvaNixFragment.exceedsLimitWithoutKyc = true;
                    createPelvaNixFragment.tvAmountHint.setTextColor(createPelvaNixFragment.requireActivity().getColor(R.color.red));

                    // A limit of zero or below shows 0.00 instead of the raw limit.
                    if (createPelvaNixFragment.userDetails.getTransactionLimitWithoutKYC() > 0){

                        return createPelvaNixFragment.dbManager.getLanguages("maximumAmountWarning",
                                "Maximum amount per transaction =") + " "
                                + createPelvaNixFragment.userDetails.getCurrencySymbol()
                                + createPelvaNixFragment.userDetails.getTransactionLimitWithoutKYC();
                    }
                    else
                        return createPelvaNixFragment.dbManager.getLanguages("maximumAmountWarning",
                                "Maximum amount per transaction =") + " "
                                + createPelvaNixFragment.userDetails.getCurrencySymbol()
                                + " 0.00";
                }
            }

            // Reached only when no limit was exceeded. Both flags are reset here, so a corrected
            // amount unlocks Continue.
            createPelvaNixFragment.exceedsLimitWithoutKyc = false;
            createPelvaNixFragment.amountValid =true;

            // A valid amount colours the hint with the merchant or the customer accent, chosen by
            // the isMerchantLogged preference.
            if (createPelvaNixFragment.prefs.sharedPreferences.getBoolean("isMerchantLogged", false))
                createPelvaNixFragment.tvAmountHint.setTextColor(createPelvaNixFragment.requireActivity().getColor(R.color.colorPrimaryMerchant));
            else
                createPelvaNixFragment.tvAmountHint.setTextColor(createPelvaNixFragment.requireActivity().getColor(R.color.colorAccent));

            return createPelvaNixFragment.dbManager.getLanguages("amount","Amount");

        }

    }


    /**
     * Requests the service charge for the new card and shows the amount breakdown.
     */
    public final void createCard(){

        // The button is disabled and shrunk for the request and restored in both onResponse and
        // onFailure, which blocks duplicate submissions.
        fbCreateButton.setBackgroundColor(Color.TRANSPARENT);
        fbCreateButton.shrink();
        fbCreateButton.setEnabled(false);

        ((HomeActivity)HomeActivity.instance).showProgress();

        // Example: with symbol "Rs" and field text "Rs 150", the spaces and the symbol are removed
        // and "150" is sent.
        String payableAmount = edAmount.getText().toString().replaceAll(" ","")
                .replace(userDetails.getCurrencySymbol(), "");


        apiService.createPelvaNix(prefs.sharedPreferences.getString("userAccessToken",""),
                payableAmount, mobileNumber,
                cardPurpose,edName.getText().toString())
                .enqueue(new Callback<PelvaNixTransactionChargePojo>() {
                    @Override
                    public void onResponse(Call<PelvaNixTransactionChargePojo> call, Response<PelvaNixTransactionChargePojo> response) {

                        if (response.isSuccessful() && response.body()!=null) {

                            String resp = new Gson().toJson(response.body());
                            // handleApiResponse judges the serialized body, and the quote is
                            // applied only when it returns true.
                            if(handleApiResponse(resp, true,true)) {

                                chargeDetails = response.body();

                                // Clearing both flags moves Continue to the confirm branch on the
                                // next tap.
                                needsCardTypeChoice = false;
                                requiresMobile = false;

                                chargeDetails = response.body();

                                llCharges.setVisibility(View.VISIBLE);

                                // The credit amount is shown as typed, symbol included.
                                tvAmountToCredit.setText(edAmount.getText().toString());

                                tvServiceCharge.setText(userDetails.getCurrencySymbol() + " "
                                        + AmountFormatter.format(response.body().getData().getCharge() + ""));

                                // The total is the stripped amount plus the charge. For example,
                                // "Rs 150" with a charge of 5 shows the symbol followed by the
                                // formatted 155.
                                tvTotalAmount.setText(userDetails.getCurrencySymbol() + " "
                                        + AmountFormatter.format((Double.parseDouble(
                                                edAmount.getText().toString().replaceAll(" ", "")
                                                        .replace(userDetails.getCurrencySymbol(), ""))
                                                + response.body().getData().getCharge()) + ""));

                                // A zero charge is shown as a bold green "Free". The else branch
                                // resets colour and weight because an earlier quote may have
                                // styled the same view as Free.
                                if (response.body().getData().getCharge() == 0) {

                                    tvServiceCharge.setText(dbManager.getLanguages("free", "Free"));
                                    tvServiceCharge.setTextColor(getContext().getColor(R.color.green));
                                    tvServiceCharge.setTypeface(tvServiceCharge.getTypeface(), Typeface.BOLD);

                                } else {
                                    tvServiceCharge.setTextColor(getContext().getColor(R.color.blackMedium));
                                    tvServiceCharge.setTypeface(Typeface.create(tvServiceCharge.getTypeface(), Typeface.NORMAL));
                                }

                                fbCreateButton.setText(dbManager.getLanguages("create","Create"));
                            }

                        } else if (response.code() == 401) {
                            // A 401 status shows the session timeout. Every other outcome shows a
                            // server error, including a successful status with a null body.
                            showSessionTimeout();
                        } else {
                            showServerError();
                        }

                        // Runs after every response, whatever its outcome, so the button becomes
                        // usable again.
                        fbCreateButton.setEnabled(true);
                        fbCreateButton.expand();

                        ((HomeActivity)HomeActivity.instance).hideProgress();
                    }

                    @Override
                    public void onFailure(Call<PelvaNixTransactionChargePojo> call, Throwable t) {
                        fbCreateButton.setEnabled(true);
                        fbCreateButton.expand();

                        ((HomeActivity)HomeActivity.instance).hideProgress();

                        // Tells a lack of connectivity apart from other transport failures.
                        if (!NetworkUtils.isNetworkAvailable(getContext())) {
                            showInternetError();
                        } else {
                            showServerError();
                        }
                    }
                });
    }


    /**
     * Validates first: the amount flag, a name of at least 2 trimmed characters, and the KYC flag
     * must all pass before the state steps run. Failed fields shake. A KYC overrun opens KYC
     * verification instead of playing the alert sound.
     */
    @OnClick(R.id.fbCreateButton)
    void fbCreateButtonClick(){

        boolean allOk = true;

        if(!amountValid){
            shakeView(edAmount);
            allOk = false;
        }

        if(edName.getText().toString().trim().length() < 2 ){
            shakeView(edName);
            allOk = false;
        }

        if(exceedsLimitWithoutKyc){
            allOk = false;
        }

        if(allOk){

            if (needsCardTypeChoice){

                // The two options are added in this order. CreateCardOptionListener is built with
                // this fragment to handle the choice.
                ArrayList<String> lists = new ArrayList<>();
                lists.add(dbManager.getLanguages("myself","Create for me"));
                lists.add( dbManager.getLanguages("others","Gift this card"));

                LMTBottomSheetList dialog = new LMTBottomSheetList(dbManager.getLanguages("createShare","Create Card"),
                        dbManager.getLanguages("cardPreferHeading", "While making payments with this card, OTP will be sent based on your selection preference below."),
                        lists,
                        dbManager.getLanguages("cancel", "Cancel"),
                        true,
                        true,
                        new CreateCardOptionListener(this));
                dialog.show(requireActivity().getSupportFragmentManager(), "Select Card Type");
            }
            else{

                if(isDirectCard) {
                    // The reference ID is sent as a string. The amount is sent without spaces or
                    // currency symbol, as in createCard.
                    listener.onCreateConfirmed(String.valueOf(chargeDetails.getData().getReferenceID()+""),edAmount.getText().toString().replaceAll(" ","").replace(userDetails.getCurrencySymbol(), ""));
                } else {

                    if(requiresMobile){

                        // Fewer than 7 trimmed characters only triggers the alert. Otherwise the
                        // untrimmed text becomes mobileNumber before the quote request.
                        if(edMobile.getText().toString().trim().length() < 7 ){
                            shakeView(edMobile);
                            vibrator.vibrate(50);
                            playSound(getContext(),"soundAlert");
                        } else {
                            mobileNumber = edMobile.getText().toString();
                            createCard();
                        }


                    } else {
                        // Reached after a successful quote has cleared requiresMobile.
                        listener.onCreateConfirmed(String.valueOf(chargeDetails.getData().getReferenceID()+""),edAmount.getText().toString().replaceAll(" ","").replace(userDetails.getCurrencySymbol(), ""));
                    }
                }
            }
        }
        else {

            if(exceedsLimitWithoutKyc){
                ((HomeActivity)HomeActivity.instance).showBottomNavigation(false);
                ((HomeActivity)HomeActivity.instance).openKycVerification();
            } else {
                vibrator.vibrate(50);
                playSound(getContext(),"soundAlert");
            }
        }
    }

    /**
     * Without contacts permission, this only requests it; the picker opens on a tap once granted.
     * Request code 105 must match onActivityResult.
     */
    @OnClick(R.id.imgContactBook)
    void imgContactBookClick(){

        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(requireActivity(),new String[]{Manifest.permission.READ_CONTACTS},10);
            return;
        }

        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
        startActivityForResult(intent, 105);

    }


    @Override
    public void onAttach(Context context) {

        super.onAttach(context);

        // The host activity must implement CreatePelvaNixInterface, or attaching throws.
        if (!(getTargetFragment() instanceof CreatePelvaNixInterface)) {
            throw new RuntimeException(context.toString() + "must Implement CreatePelvaNixInterface");
        }

        // The listener is taken from getTargetFragment(), so whoever opens this screen must set a
        // target fragment that implements CreatePelvaNixInterface.
        listener = (CreatePelvaNixInterface) getTargetFragment();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that no callback reaches the target after detach.
        listener = null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if(requestCode == 105){

            if(resultCode == Activity.RESULT_OK){

                Uri contactData = data.getData();
                // Reads the display name from the picked contact's first row. The phone numbers
                // come from the separate queries below.
                Cursor c = requireActivity().getContentResolver().query(contactData, null, null, null, null);

                if (c.moveToFirst()) {

                    String name = c.getString(c.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                    String number = "";
                    // Get all phone numbers.
                    ContentResolver cr = requireActivity().getContentResolver();
                    // The picked contact itself is read again for its id, so with duplicate names
                    // the picked one's numbers are used.
                    Cursor contacts = cr.query(contactData, null, null, null, null);
                    if (contacts.moveToFirst()) {
                        String contactId = contacts.getString(contacts.getColumnIndex(ContactsContract.Contacts._ID));
                        // Phone rows are matched by CONTACT_ID equal to the picked contact's _ID.
                        Cursor phones = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                                ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + contactId,
                                null, null);
                        while (phones.moveToNext()) {
                            number = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                            int type = phones.getInt(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.TYPE));

                            // Example: "+977 (98) 1-234" becomes "977981234".
                            number = number.replaceAll(" ", "")
                                    .replaceAll("\\+", "")
                                    .replaceAll("-", "")
                                    .replaceAll("\\(", "")
                                    .replaceAll("\\)", "");

                            // Home, mobile and work numbers each overwrite the field, so the last
                            // such row in cursor order wins. Other types are ignored.
                            switch (type) {
                                case ContactsContract.CommonDataKinds.Phone.TYPE_HOME:
                                case ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE:
                                case ContactsContract.CommonDataKinds.Phone.TYPE_WORK:
                                    edMobile.setText(number);
                                    break;
                                default:
                                    break;
                            }
                        }
                        // Each cursor is closed after it is read.
                        phones.close();
                    }
                    contacts.close();
                }
                c.close();
            }

        } else {
            // Only request codes other than 105 reach this log. A cancelled pick with code 105
            // does nothing.
            Log.d("ContactsH", "Canceled");
        }
    }

    /**
     * The target fragment implements this. It receives the quote's reference ID and the credit
     * amount without spaces or currency symbol.
     */
    public interface CreatePelvaNixInterface {
        void onCreateConfirmed(String referenceId,String creditAmount);
    }
}
