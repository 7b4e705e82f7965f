package com.zalmevel.mblnepal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zalmevel.mblnepal.ui.home.HomeActivity;
import com.zalmevel.mblnepal.ui.sideMenu.sideMenuPages.kyc.CompleteYourKycFragment;
import com.zalmevel.mblnepal.ui.sideMenu.sideMenuPages.kyc.kycSubmission.KycFillAddressActivity;
import com.zalmevel.mblnepal.ui.sideMenu.sideMenuPages.kyc.kycSubmission.KycRecordVideoActivity;
import com.zalmevel.mblnepal.ui.sideMenu.sideMenuPages.kyc.kycSubmission.KycUploadDocumentActivity;
import com.zalmevel.mblnepal.ui.sideMenu.sideMenuPages.kyc.kycSubmission.KycVideoInstructionsActivity;
import com.zalmevel.mblnepal.ui.sideMenu.sideMenuPages.kycBusiness.BusinessKycFragment;
import com.zalmevel.mblnepal.ui.sideMenu.sideMenuPages.kycBusiness.businessOnboarding.FillBusinessKycActivity;
import com.zalmevel.mblnepal.utils.LMTBottomSheetList;
import com.zalmevel.mblnepal.utils.LMTBottomSheetListSelector;
import com.zalmevel.mblnepal.utils.LMTImagePickerBottomSheet;
import com.zalmevel.mblnepal.utils.LMTPopup;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDatePickerDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import app.lmt.SelectorAdapter;

import backend.BackendState;

/**
 * K1-K6: KYC status and submission, business onboarding and its KYC, the customer and business
 * profile with its QR and photo, each from the side menu against the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class KycTest {

    private static final String CUSTOMER = "9800000001";
    private static final String MERCHANT = "9800000002";

    @After
    public void restoreDemoUsers() {
        state().setKycStatus(CUSTOMER, "Verified");
        state().setKycStatus(MERCHANT, "Verified");
        state().setMerchantKycStatus(CUSTOMER, "KYC Not Submitted");
    }

    // ---- K1 ----

    @Test
    public void k1_pendingKycStatusIsCheckedWithTheServerAndLocated() {
        state().setKycStatus(CUSTOMER, "Pending");
        HomeActivity home = login(CUSTOMER);
        // meanwhile the KYC is approved
        state().setKycStatus(CUSTOMER, "Verified");
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        placePhoneAt(27.7172, 85.324);

        CompleteYourKycFragment page = openRow(home, R.id.llCompleteKyc, CompleteYourKycFragment.class);
        assertTrue(AppTestSupport.waitFor(() -> page.tvPageTitle.getText().toString().equals("KYC Approved")));
        assertEquals(View.GONE, page.fbContinueButton.getVisibility());
        assertEquals("Verified", storedUser().get("KYCStatus").getAsString());
        // the page located the phone for the KYC submission
        assertEquals("27.7172", prefs().getString("Latitude", ""));
        assertEquals("85.324", prefs().getString("Longitude", ""));
    }

    // ---- K2 ----

    @Test
    public void k2_customerSubmitsKycFromAddressThroughDocumentsToVideo() throws IOException {
        state().setKycStatus(CUSTOMER, "KYC Not Submitted");
        HomeActivity home = login(CUSTOMER);
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        placePhoneAt(27.7172, 85.324);
        CompleteYourKycFragment page = openRow(home, R.id.llCompleteKyc, CompleteYourKycFragment.class);
        assertEquals("Upload KYC", page.tvPageTitle.getText().toString());
        AppTestSupport.waitFor(() -> !HomeActivity.apiCallInProgress);
        page.fbContinueButton.performClick();
        AppTestSupport.advance(300);

        // the address, with the nationality from the stand-in's countries
        KycFillAddressActivity address = start(nextStarted(home), KycFillAddressActivity.class);
        assertTrue(AppTestSupport.waitFor(() -> address.countries != null));
        address.edAddressLine1.setText("Ward 4, Thamel");
        address.edAddressLine2.setText("Jyatha Road");
        address.edCity.setText("Kathmandu");
        address.edState.setText("Bagmati");
        address.edZipCode.setText("44600");
        address.edEmail.setText("kyc@demo.example");
        address.edNationality.performClick();
        pickFromSelector(address, 1);
        assertEquals("India", address.edNationality.getText().toString());
        address.fbAddButton.performClick();
        AppTestSupport.advance(300);

        // the document type, its fields and both sides' pictures
        KycUploadDocumentActivity upload = start(nextStarted(address), KycUploadDocumentActivity.class);
        assertTrue(AppTestSupport.waitFor(() -> upload.documentsWithFields != null));
        upload.edDocument.performClick();
        pickFromSelector(upload, 0);
        assertEquals("Citizenship", upload.edDocument.getText().toString());
        AppTestSupport.advance(300);
        ((EditText) fieldRow(upload, 0).findViewById(R.id.edField)).setText("12-34-5678");
        pickDate(upload, fieldRow(upload, 1).findViewById(R.id.edDate), 2015, 2, 5);
        ((EditText) fieldRow(upload, 2).findViewById(R.id.edField)).setText("Kathmandu");
        pickImage(upload, R.id.llFrontSide, false, photo("citizenship-front.png"));
        pickImage(upload, R.id.llBackSide, true, photo("citizenship-back.png"));
        assertEquals(View.VISIBLE, upload.imgFrontDoc.getVisibility());
        assertEquals(View.VISIBLE, upload.imgBackDoc.getVisibility());
        upload.fbAddButton.performClick();
        AppTestSupport.advance(300);

        KycVideoInstructionsActivity instructions = start(nextStarted(upload), KycVideoInstructionsActivity.class);
        instructions.fbContinueButton.performClick();
        AppTestSupport.advance(300);

        // the selfie video: record, stop, accept the terms and submit
        KycRecordVideoActivity record = start(nextStarted(instructions), KycRecordVideoActivity.class);
        assertFalse(record.isFinishing());
        // camera, storage and microphone were granted on the document screen
        record.imgVideoRecord.performClick();
        AppTestSupport.advance(3000);
        assertEquals("00:03", record.tvTimer.getText().toString());
        record.imgVideoRecord.performClick();
        AppTestSupport.advance(300);
        record.tvContinue.performClick();
        AppTestSupport.advance(300);
        record.cbAcknowledge.setChecked(true);
        record.tvSubmit.performClick();
        assertTrue(AppTestSupport.waitFor(() -> popupShown(record) != null));
        assertEquals("Thank you. Your profile will be verified soon. Please check back later.",
                popupShown(record).tvMessage.getText().toString());

        BackendState.User user = state().user(CUSTOMER);
        assertEquals("Pending", user.kycStatus);
        assertEquals("Ward 4, Thamel", user.addressLineOne);
        assertEquals("Kathmandu", user.city);
        assertEquals("India", user.countryName);
        assertEquals("Citizenship", user.kycDetails.get("document"));
        assertTrue(user.kycDetails.get("idDetails"), user.kycDetails.get("idDetails").contains("Citizenship Number:12-34-5678"));
        assertTrue(user.kycDetails.get("idDetails"), user.kycDetails.get("idDetails").contains("Date of Issue:AD:05-03-2015"));
        assertEquals("27.7172,85.324", user.kycDetails.get("location"));
        assertTrue(user.kycDetails.toString(), user.kycDetails.containsKey("file:DocumentPath:front.png"));
        assertTrue(user.kycDetails.toString(), user.kycDetails.containsKey("file:DocumentPath:back.png"));
        assertTrue(user.kycDetails.toString(), user.kycDetails.containsKey("file:DocumentPath:remitapkyc.mp4"));
        assertEquals("Pending", storedUser().get("KYCStatus").getAsString());
    }

    // ---- K3 ----

    @Test
    public void k3_businessOnboardingStatusOffersTheUploadUntilSubmitted() {
        HomeActivity home = login(CUSTOMER);
        BusinessKycFragment page = openRow(home, R.id.llBecomeMerchant, BusinessKycFragment.class);
        assertEquals("Accepting payments made easy for everyone", page.tvPageTitle.getText().toString());
        assertEquals(View.VISIBLE, page.fbContinueButton.getVisibility());
        page.fbContinueButton.performClick();
        AppTestSupport.advance(300);
        assertEquals(FillBusinessKycActivity.class.getName(), nextStarted(home).getComponent().getClassName());

        state().setMerchantKycStatus(CUSTOMER, "Pending");
        home = login(CUSTOMER);
        page = openRow(home, R.id.llBecomeMerchant, BusinessKycFragment.class);
        assertEquals("Verification In Progress", page.tvPageTitle.getText().toString());
        assertEquals(View.GONE, page.fbContinueButton.getVisibility());
    }

    // ---- helpers ----

    private static BackendState state() {
        return AppTestSupport.backend().state();
    }

    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences(
                RuntimeEnvironment.getApplication().getString(R.string.app_name), 0);
    }

    private static JsonObject storedUser() {
        return JsonParser.parseString(prefs().getString("userDetails", "")).getAsJsonObject();
    }

    /** Logs in to home and answers its contacts permission request (denied), which is open first. */
    private static HomeActivity login(String mobile) {
        HomeActivity home = AppTestSupport.loginToHome(mobile);
        AppTestSupport.grantDexterPermissions(home);
        return home;
    }

    /** Gives the phone a GPS fix, as its location service would. */
    private static void placePhoneAt(double latitude, double longitude) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setTime(System.currentTimeMillis());
        Shadows.shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .simulateLocation(fix);
    }

    /** Opens the side menu and clicks one of its rows; returns the page the row shows. */
    private static <T extends Fragment> T openRow(HomeActivity home, int row, Class<T> page) {
        home.findViewById(R.id.imgNavButton).performClick();
        AppTestSupport.advanceDrawing(home, 1000);
        Fragment menu = home.getSupportFragmentManager().findFragmentById(R.id.flSideMenu);
        menu.getView().findViewById(row).performClick();
        AppTestSupport.advance(300);
        return shown(home, page);
    }

    /** Starts the screen the intent names, as Android would. */
    private static <T extends android.app.Activity> T start(Intent intent, Class<T> type) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Picks a row of the list selector sheet the activity shows. */
    private static void pickFromSelector(FragmentActivity activity, int position) {
        AppTestSupport.advance(500);
        LMTBottomSheetListSelector sheet = shown(activity, LMTBottomSheetListSelector.class);
        ((SelectorAdapter.SelectorViewHolder) sheet.recyclerView.findViewHolderForAdapterPosition(position)).label.performClick();
        AppTestSupport.advance(500);
    }

    /** The view of one dynamic field row of the document screen. */
    private static View fieldRow(KycUploadDocumentActivity upload, int position) {
        return upload.recyclerDynamicDocument.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps a date field, chooses AD and sets the date in the picker. */
    private static void pickDate(FragmentActivity activity, View field, int year, int month, int day) {
        field.performClick();
        AppTestSupport.advance(500);
        LMTBottomSheetList formats = shown(activity, LMTBottomSheetList.class);
        formats.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvTitle).performClick();
        AppTestSupport.advance(500);
        DatePickerDialog picker = (DatePickerDialog) ShadowDatePickerDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppTestSupport.advance(300);
    }

    /**
     * Taps a side's row, chooses camera or gallery in the picker sheet, grants the permissions
     * asked and answers the picker the app starts with the given picture.
     */
    private static void pickImage(FragmentActivity activity, int side, boolean camera, Uri picture) {
        activity.findViewById(side).performClick();
        AppTestSupport.advance(500);
        LMTImagePickerBottomSheet sheet = shown(activity, LMTImagePickerBottomSheet.class);
        // the permissions are asked the first time only
        boolean asked = activity.checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED;
        sheet.getView().findViewById(camera ? R.id.llCamera : R.id.llGallery).performClick();
        AppTestSupport.advance(300);
        if (asked) {
            AppTestSupport.grantDexterPermissions(activity, Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        }
        answerPicker(activity, camera, picture);
    }

    /** Answers the camera or gallery pick the activity started with the given picture. */
    private static void answerPicker(android.app.Activity activity, boolean camera, Uri picture) {
        String action = camera ? MediaStore.ACTION_IMAGE_CAPTURE : Intent.ACTION_GET_CONTENT;
        ShadowActivity.IntentForResult pick;
        do {
            // the permission request's screens come first
            pick = Shadows.shadowOf(activity).getNextStartedActivityForResult();
            assertNotNull("no picker started", pick);
        } while (!action.equals(pick.intent.getAction()));
        Shadows.shadowOf(activity).receiveResult(pick.intent, android.app.Activity.RESULT_OK, new Intent().setData(picture));
        AppTestSupport.advance(500);
    }

    /** A small picture in the phone's storage. */
    private static Uri photo(String name) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    private static LMTPopup popupShown(FragmentActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof LMTPopup && fragment.isAdded()) {
                return (LMTPopup) fragment;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static <T> T shown(FragmentActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment) && fragment.isAdded()) {
                return (T) fragment;
            }
        }
        throw new AssertionError(type.getSimpleName() + " not shown: " + activity.getSupportFragmentManager().getFragments());
    }

    /** The next activity the given one started, skipping permission requests. */
    private static Intent nextStarted(android.app.Activity activity) {
        Intent next;
        while ((next = Shadows.shadowOf(activity).getNextStartedActivity()) != null) {
            if (next.getComponent() != null && !next.getComponent().getClassName().startsWith("com.karumi")) {
                return next;
            }
        }
        throw new AssertionError("no screen started");
    }
}
