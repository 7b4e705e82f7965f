/*
 * Robolectric tests that drive the app's KYC, business onboarding and profile screens from the
 * side menu of a logged-in home screen. The looper is paused, so every tap is followed by an
 * explicit advance or waitFor before its effects are checked. Each test prepares a user in the
 * shared BackendState and logs in through AppTestSupport. It then works the views directly and
 * checks three places: the screen, the backend record, and the "userDetails" JSON the app keeps in
 * shared preferences. The helpers chain screens by taking the next started intent from the shadow
 * and building that activity. They also answer sheets, pickers and permission prompts, and decode
 * the shown QR codes with ZXing.
 */
package com.zalmevel.mblnepal;

import static com.zalmevel.mblnepal.AppTestSupport.shown;
import static org.junit.Assert.assertArrayEquals;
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
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.zalmevel.mblnepal.ui.home.HomeActivity;
import com.zalmevel.mblnepal.ui.sideMenu.sideMenuPages.kyc.CompleteYourKycFragment;
import com.zalmevel.mblnepal.ui.sideMenu.sideMenuPages.kyc.kycSubmission.KycFillAddressActivity;
import com.zalmevel.mblnepal.ui.sideMenu.sideMenuPages.kyc.kycSubmission.KycRecordVideoActivity;
import com.zalmevel.mblnepal.ui.sideMenu.sideMenuPages.kyc.kycSubmission.KycUploadDocumentActivity;
import com.zalmevel.mblnepal.ui.sideMenu.sideMenuPages.kyc.kycSubmission.KycVideoInstructionsActivity;
import com.zalmevel.mblnepal.ui.sideMenu.sideMenuPages.kycBusiness.BusinessKycFragment;
import com.zalmevel.mblnepal.ui.sideMenu.sideMenuPages.kycBusiness.businessOnboarding.FillBusinessKycActivity;
import com.zalmevel.mblnepal.ui.sideMenu.sideMenuPages.profile.ProfileFragment;
import com.zalmevel.mblnepal.ui.sideMenu.sideMenuPages.profileBusiness.BusinessProfileFragment;
import com.zalmevel.mblnepal.utils.LMTBottomSheet;
import com.zalmevel.mblnepal.utils.LMTBottomSheetList;
import com.zalmevel.mblnepal.utils.LMTBottomSheetListSelector;
import com.zalmevel.mblnepal.utils.LMTImagePickerBottomSheet;
import com.zalmevel.mblnepal.utils.LMTPopup;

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
import java.nio.file.Files;

import app.lmt.SelectorAdapter;

import backend.BackendState;

/**
 * K1-K6: KYC status and submission, business onboarding and its KYC, the customer and business
 * profile with its QR and photo, each from the side menu against the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class KycTest {

    /**
     * Existing accounts that the K5 tests only read; tests that change a user's status or photo
     * create a fresh number through newCustomer instead.
     */
    private static final String CUSTOMER = "9800000001";
    private static final String MERCHANT = "9800000002";

    // ---- K1 ----

    @Test
    public void k1_pendingKycStatusIsCheckedWithTheServerAndLocated() {
        // The status is changed after login, so the page can only show "KYC Approved" by asking
        // the server again rather than using the details stored at login.
        String mobile = newCustomer("Pending");
        HomeActivity home = login(mobile);
        // meanwhile the KYC is approved
        state().setKycStatus(mobile, "Verified");
        // Location permissions are granted and a reading is placed before the page opens, so the
        // page finds a last known position at once.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        placePhoneAt(27.7172, 85.324);

        CompleteYourKycFragment page = openRow(home, R.id.llCompleteKyc, CompleteYourKycFragment.class);
        // The refreshed status arrives asynchronously, hence the wait rather than a direct read.
        assertTrue(AppTestSupport.waitFor(() -> page.tvPageTitle.getText().toString().equals("KYC Approved")));
        assertEquals(View.GONE, page.fbContinueButton.getVisibility());
        // The fresh status is also written back into the stored user JSON, not only shown.
        assertEquals("Verified", storedUser().get("KYCStatus").getAsString());
        // the page located the phone for the KYC submission
        assertEquals("27.7172", prefs().getString("Latitude", ""));
        assertEquals("85.324", prefs().getString("Longitude", ""));
    }

    @Test
    public void k1_withoutALastFixThePageWaitsForTheNextOne() {
        // No position is placed before this page opens, so nothing is stored until a reading
        // arrives later.
        HomeActivity home = login(newCustomer("Rejected"));
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        CompleteYourKycFragment page = openRow(home, R.id.llCompleteKyc, CompleteYourKycFragment.class);
        // A rejected status is shown without waiting and keeps Continue visible so the user can
        // submit again.
        assertEquals("KYC Rejected", page.tvPageTitle.getText().toString());
        assertEquals(View.VISIBLE, page.fbContinueButton.getVisibility());
        assertEquals("", prefs().getString("Latitude", ""));

        // A reading delivered after the page is open is picked up within the 300 ms advance and
        // stored in the same preference keys.
        placePhoneAt(26.4525, 87.2718);
        AppTestSupport.advance(300);
        assertEquals("26.4525", prefs().getString("Latitude", ""));
        assertEquals("87.2718", prefs().getString("Longitude", ""));
    }

    // ---- K2 ----

    @Test
    public void k2_customerSubmitsKycFromAddressThroughDocumentsToVideo() throws IOException {
        // A fresh customer whose KYC was never sent, so the page offers the upload and the whole
        // submission can be checked on the backend record at the end.
        String mobile = newCustomer("KYC Not Submitted");
        HomeActivity home = login(mobile);
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        placePhoneAt(27.7172, 85.324);
        CompleteYourKycFragment page = openRow(home, R.id.llCompleteKyc, CompleteYourKycFragment.class);
        assertEquals("Upload KYC", page.tvPageTitle.getText().toString());
        // Continue is tapped only after the home screen's shared API flag has cleared, so the
        // page's status request has finished first.
        AppTestSupport.waitFor(() -> !HomeActivity.apiCallInProgress);
        page.fbContinueButton.performClick();
        AppTestSupport.advance(300);

        // the address, with the nationality from the stand-in's countries
        KycFillAddressActivity address = start(nextStarted(home), KycFillAddressActivity.class);
        // The nationality list comes from the backend's country list; the picker can't be opened
        // until it has loaded.
        assertTrue(AppTestSupport.waitFor(() -> address.countries != null));
        address.edAddressLine1.setText("Ward 4, Thamel");
        address.edAddressLine2.setText("Jyatha Road");
        address.edCity.setText("Kathmandu");
        address.edState.setText("Bagmati");
        address.edZipCode.setText("44600");
        address.edEmail.setText("kyc@demo.example");
        address.edNationality.performClick();
        // Row 1 of the country list is India, which the backend later records as countryName.
        pickFromSelector(address, 1);
        assertEquals("India", address.edNationality.getText().toString());
        address.fbAddButton.performClick();
        AppTestSupport.advance(300);

        // the document type, its fields and both sides' pictures
        KycUploadDocumentActivity upload = start(nextStarted(address), KycUploadDocumentActivity.class);
        // Document types and their per-type fields load asynchronously; row 0 is Citizenship.
        assertTrue(AppTestSupport.waitFor(() -> upload.documentsWithFields != null));
        upload.edDocument.performClick();
        pickFromSelector(upload, 0);
        assertEquals("Citizenship", upload.edDocument.getText().toString());
        // Choosing the type builds the dynamic field rows, which need a layout pass before
        // fieldRow can find them.
        AppTestSupport.advance(300);
        ((EditText) fieldRow(upload, 0).findViewById(R.id.edField)).setText("12-34-5678");
        // Citizenship has three fields: the number, a date of issue and a place. Month 2 is
        // zero-based for DatePickerDialog, so 2015, 2, 5 is 5 March 2015 and arrives as
        // "AD:05-03-2015".
        pickDate(upload, fieldRow(upload, 1).findViewById(R.id.edDate), 2015, 2, 5);
        ((EditText) fieldRow(upload, 2).findViewById(R.id.edField)).setText("Kathmandu");
        // The front comes from the gallery and the back from the camera. The first pick also
        // grants camera, storage and microphone, which the video screen relies on later.
        pickImage(upload, upload.findViewById(R.id.llFrontSide), false, photo("citizenship-front.png"));
        pickImage(upload, upload.findViewById(R.id.llBackSide), true, photo("citizenship-back.png"));
        assertEquals(View.VISIBLE, upload.imgFrontDoc.getVisibility());
        assertEquals(View.VISIBLE, upload.imgBackDoc.getVisibility());
        upload.fbAddButton.performClick();
        AppTestSupport.advance(300);

        KycVideoInstructionsActivity instructions = start(nextStarted(upload), KycVideoInstructionsActivity.class);
        instructions.fbContinueButton.performClick();
        AppTestSupport.advance(300);

        // the selfie video: record, stop, accept the terms and submit
        KycRecordVideoActivity record = start(nextStarted(instructions), KycRecordVideoActivity.class);
        // The recording screen is still open, i.e. it did not close for lack of permissions.
        assertFalse(record.isFinishing());
        // camera, storage and microphone were granted on the document screen
        record.imgVideoRecord.performClick();
        // Three seconds of looper time make the recording timer read "00:03".
        AppTestSupport.advance(3000);
        assertEquals("00:03", record.tvTimer.getText().toString());
        // A second tap stops the recording and offers Continue to review it.
        record.imgVideoRecord.performClick();
        AppTestSupport.advance(300);
        assertEquals(View.VISIBLE, record.tvContinue.getVisibility());
        record.tvContinue.performClick();
        AppTestSupport.advance(300);
        assertEquals(View.VISIBLE, record.llBottomSecond.getVisibility());
        // Submit first asks to accept the terms
        record.tvSubmit.performClick();
        AppTestSupport.advance(300);
        LMTPopup terms = popupShown(record);
        assertEquals("Accept", terms.btnOk.getText().toString());
        terms.btnOk.performClick();
        AppTestSupport.advance(300);
        assertTrue(record.cbAcknowledge.isChecked());
        assertEquals("KYC Not Submitted", state().user(mobile).kycStatus);
        // With the terms accepted, the second Submit sends the address, document and video. The
        // success popup appears once the upload reports 100%.
        record.tvSubmit.performClick();
        String submitted = "Thank you. Your profile will be verified soon. Please check back later.";
        assertTrue(AppTestSupport.waitFor(() -> popupShown(record) != null
                && popupShown(record).tvMessage.getText().toString().equals(submitted)));
        assertEquals("100%", record.tvCurrentUploaded.getText().toString());
        // Ok on the success popup starts the home screen and finishes the recording screen.
        popupShown(record).btnOk.performClick();
        AppTestSupport.advance(300);
        assertEquals(HomeActivity.class.getName(), nextStarted(record).getComponent().getClassName());
        assertTrue(record.isFinishing());

        BackendState.User user = state().user(mobile);
        assertEquals("Pending", user.kycStatus);
        assertEquals("Ward 4, Thamel", user.addressLineOne);
        assertEquals("Kathmandu", user.city);
        assertEquals("India", user.countryName);
        assertEquals("Citizenship", user.kycDetails.get("document"));
        // idDetails joins each field as "label:value", so each field is checked by containment
        // rather than equality.
        assertTrue(user.kycDetails.get("idDetails"), user.kycDetails.get("idDetails").contains("Citizenship Number:12-34-5678"));
        assertTrue(user.kycDetails.get("idDetails"), user.kycDetails.get("idDetails").contains("Date of Issue:AD:05-03-2015"));
        // The location is sent as "latitude,longitude" from the values the status page stored.
        assertEquals("27.7172,85.324", user.kycDetails.get("location"));
        // The uploaded files are keyed as "file:DocumentPath:<name>" under the names front.png,
        // back.png and remitapkyc.mp4, not under the picked files' names.
        assertTrue(user.kycDetails.toString(), user.kycDetails.containsKey("file:DocumentPath:front.png"));
        assertTrue(user.kycDetails.toString(), user.kycDetails.containsKey("file:DocumentPath:back.png"));
        assertTrue(user.kycDetails.toString(), user.kycDetails.containsKey("file:DocumentPath:remitapkyc.mp4"));
        assertEquals("Pending", storedUser().get("KYCStatus").getAsString());
    }

    // ---- K4 ----

    @Test
    public void k4_customerSubmitsBusinessKycWithCategoryAndDocuments() throws IOException {
        // The customer is already KYC verified, and the onboarding page opens the business form
        // from the side menu.
        String mobile = newCustomer("Verified");
        FillBusinessKycActivity form = openBusinessForm(mobile);
        // Row 1 of the business list is "Food & Drink" and row 1 of its subcategories is "Cafe".
        // The backend records these as ids "2" and "22".
        fillBusinessForm(form, "Himalayan Cafe", "cafe@demo.example");
        assertEquals("Food & Drink", form.edBusiness.getText().toString());
        assertEquals("Cafe", form.edCategory.getText().toString());
        pickImage(form, form.findViewById(R.id.llFrontSide), false, photo("shop-licence.png"));
        pickImage(form, form.findViewById(R.id.llBackSide), true, photo("shop-front.png"));
        form.findViewById(R.id.fbAddButton).performClick();
        assertTrue(AppTestSupport.waitFor(() -> popupShown(form) != null));
        assertEquals("Business Onboarding Completed", popupShown(form).tvHeading.getText().toString());

        BackendState.User user = state().user(mobile);
        assertEquals("Pending", user.merchantKycStatus);
        assertEquals("Himalayan Cafe", user.businessName);
        assertEquals("cafe@demo.example", user.businessEmail);
        assertEquals("2", user.merchantCategory);
        assertEquals("22", user.merchantSubCategory);
        // Business documents keep the picked files' names under DocumentPath1 for the front row
        // and DocumentPath2 for the back row.
        assertTrue(user.kycDetails.toString(), user.kycDetails.containsKey("business:DocumentPath1:shop-licence.png"));
        assertTrue(user.kycDetails.toString(), user.kycDetails.containsKey("business:DocumentPath2:shop-front.png"));
        // The merchant status is stored under its own key, separate from the personal KYC status.
        assertEquals("Pending", storedUser().get("merchantKYCStatus").getAsString());
    }

    @Test
    public void k4_businessFormWithoutEmailOrDocumentsIsNotSent() {
        String mobile = newCustomer("Verified");
        FillBusinessKycActivity form = openBusinessForm(mobile);
        // An empty email must stop the submit before anything else: focus moves to the email field
        // and no popup is shown.
        fillBusinessForm(form, "Himalayan Cafe", "");
        form.findViewById(R.id.fbAddButton).performClick();
        AppTestSupport.advance(500);
        assertTrue(form.edEmail.hasFocus());
        assertEquals(null, popupShown(form));

        // with the email but no document pictures
        form.edEmail.setText("cafe@demo.example");
        form.findViewById(R.id.fbAddButton).performClick();
        AppTestSupport.advance(500);
        assertEquals("Please upload both sides of your document.", popupShown(form).tvMessage.getText().toString());
        // The extra second lets anything delayed run, proving the backend never received the form.
        AppTestSupport.advance(1000);
        assertEquals("KYC Not Submitted", state().user(mobile).merchantKycStatus);

        // a category chosen offline leaves none of the last category's subcategories to pick
        Shadows.shadowOf((android.net.ConnectivityManager) form.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        form.edBusiness.performClick();
        pickFromSelector(form, 0);
        form.edCategory.performClick();
        AppTestSupport.advance(500);
        // With the subcategories left empty by the offline pick, tapping the category field opens
        // no selector sheet.
        assertEquals(null, AppTestSupport.find(form, LMTBottomSheetListSelector.class));
    }

    // ---- K5 ----

    @Test
    public void k5_customerProfileShowsTheDetailsAndSharesThePaymentQr() throws Exception {
        HomeActivity home = login(CUSTOMER);
        ProfileFragment page = openRow(home, R.id.llProfile, ProfileFragment.class);
        BackendState.User user = state().user(CUSTOMER);
        assertEquals(user.name, page.tvName.getText().toString());
        assertEquals("+" + CUSTOMER, page.tvMobileNumber.getText().toString());
        assertEquals(user.email, page.tvEmail.getText().toString());
        // The QR bitmap is decoded back to text and must equal the backend's qrCode for the user.
        assertEquals(user.qrCode, readQr(page.imgQr));

        page.llShare.performClick();
        checkQrShared(home);

        // a rotation rebuilds the profile with its details
        HomeActivity rebuilt = AppTestSupport.rotate(home);
        assertEquals(user.name, shown(rebuilt, ProfileFragment.class).tvName.getText().toString());
    }

    @Test
    public void k5_closingTheProfileWhileItsQrIsBuiltSharesNothing() {
        HomeActivity home = login(CUSTOMER);
        ProfileFragment page = openRow(home, R.id.llProfile, ProfileFragment.class);
        // AsyncTask work is captured into this list instead of running, so the QR card can be
        // built after the page has gone. CopyOnWriteArrayList lets tasks be added while forEach
        // walks its snapshot.
        java.util.List<Runnable> builds = new java.util.concurrent.CopyOnWriteArrayList<>();
        org.robolectric.shadows.ShadowPausedAsyncTask.overrideExecutor(builds::add);
        page.llShare.performClick();
        AppTestSupport.advance(100);
        // Back removes the profile page while the share's build is still held.
        page.getView().findViewById(R.id.imgBack).performClick();
        AppTestSupport.advance(500);
        assertFalse(page.isAdded());
        // Running the held builds only now must not start the share chooser, because the page is
        // no longer added.
        builds.forEach(Runnable::run);
        AppTestSupport.advance(500);
        assertEquals(null, Shadows.shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void k5_merchantProfileShowsTheBusinessAndSharesItsQr() throws Exception {
        // Logs in in business mode, so the profile row shows the merchant's business profile.
        HomeActivity home = login(MERCHANT, true);
        BusinessProfileFragment page = openRow(home, R.id.llProfile, BusinessProfileFragment.class);
        BackendState.User user = state().user(MERCHANT);
        assertEquals(user.businessName, page.tvName.getText().toString());
        assertEquals(user.businessEmail, page.tvEmail.getText().toString());
        // The category is shown by name, "Retail", not by its id.
        assertEquals("Retail", page.tvBusinessCategory.getText().toString());
        assertEquals(user.merchantQr, readQr(page.imgQr));

        page.llShare.performClick();
        checkQrShared(home);
    }

    // ---- K6 ----

    @Test
    public void k6_customerChangesTheProfilePhoto() throws IOException {
        String mobile = newCustomer("Verified");
        HomeActivity home = login(mobile);
        ProfileFragment page = openRow(home, R.id.llProfile, ProfileFragment.class);
        Uri picture = photo("me.png");
        // The customer photo comes from the gallery.
        pickImage(home, page.getView().findViewById(R.id.llUploadImage), false, picture);
        // The upload needs one more confirmation in a sheet and then a success popup.
        confirmUpload(home);

        String url = state().user(mobile).profilePic;
        // The bytes served at the stored URL must equal the PNG written by photo, so the upload
        // kept the file unchanged.
        assertArrayEquals(Files.readAllBytes(new File(picture.getPath()).toPath()), download(url));
        assertEquals(url, storedUser().get("ProfilePicturePath").getAsString());
    }

    @Test
    public void k6_merchantChangesTheBusinessPhoto() throws IOException {
        String mobile = newCustomer("Verified");
        // Merchant status must be verified for the business-mode login to show the business
        // profile.
        state().setMerchantKycStatus(mobile, "Verified");
        HomeActivity home = login(mobile, true);
        BusinessProfileFragment page = openRow(home, R.id.llProfile, BusinessProfileFragment.class);
        Uri picture = photo("shop-logo.png");
        // The business photo comes from the camera.
        pickImage(home, page.getView().findViewById(R.id.llUploadImage), true, picture);
        confirmUpload(home);

        String url = state().user(mobile).merchantProfilePic;
        assertArrayEquals(Files.readAllBytes(new File(picture.getPath()).toPath()), download(url));
        assertEquals(url, storedUser().get("merchantProfilePic").getAsString());
        // The business photo leaves the customer's personal photo empty.
        assertEquals("", state().user(mobile).profilePic);
    }

    // ---- K3 ----

    @Test
    public void k3_businessOnboardingStatusOffersTheUploadUntilSubmitted() {
        String mobile = newCustomer("Verified");
        HomeActivity home = login(mobile);
        BusinessKycFragment page = openRow(home, R.id.llBecomeMerchant, BusinessKycFragment.class);
        // Before any submission the page shows the pitch title with Upload visible.
        assertEquals("Accepting payments made easy for everyone", page.tvPageTitle.getText().toString());
        assertEquals(View.VISIBLE, page.fbContinueButton.getVisibility());
        page.fbContinueButton.performClick();
        AppTestSupport.advance(300);
        assertEquals(FillBusinessKycActivity.class.getName(), nextStarted(home).getComponent().getClassName());

        // A pending merchant status takes effect on a new login, which builds a fresh home screen.
        state().setMerchantKycStatus(mobile, "Pending");
        home = login(mobile);
        page = openRow(home, R.id.llBecomeMerchant, BusinessKycFragment.class);
        assertEquals("Verification In Progress", page.tvPageTitle.getText().toString());
        // Once submitted, Upload is hidden so a second onboarding can't be started from here.
        assertEquals(View.GONE, page.fbContinueButton.getVisibility());
    }

    // ---- helpers ----

    private static BackendState state() {
        // The backend state is shared by all tests, so a user added here persists into later
        // tests.
        return AppTestSupport.backend().state();
    }

    /** A new customer of the stand-in with the given KYC status (password Demo@1234). */
    private static String newCustomer(String kycStatus) {
        String mobile;
        do {
            // nextInt(89999999) is 0 to 89999998, so the suffix is 10000000 to 99999998: always
            // eight digits, giving a ten-digit number such as 9812345678. The loop draws again if
            // the number is already taken.
            mobile = "98" + (10000000 + new java.util.Random().nextInt(89999999));
        } while (state().user(mobile) != null);
        // The user is created with the given password and name, then its KYC status is set
        // directly on the record.
        state().addUser(mobile, "Demo@1234", "Kyc Tester");
        state().user(mobile).kycStatus = kycStatus;
        return mobile;
    }

    private static SharedPreferences prefs() {
        // The app keeps its preferences in a file named by its app_name string; mode 0 is private.
        return RuntimeEnvironment.getApplication().getSharedPreferences(
                RuntimeEnvironment.getApplication().getString(R.string.app_name), 0);
    }

    private static JsonObject storedUser() {
        // Only valid after a login has stored the user details under "userDetails".
        return JsonParser.parseString(prefs().getString("userDetails", "")).getAsJsonObject();
    }

    /** Logs in to home and answers its contacts permission request (denied), which is open first. */
    private static HomeActivity login(String mobile) {
        return login(mobile, false);
    }

    private static HomeActivity login(String mobile, boolean business) {
        HomeActivity home = AppTestSupport.loginToHome(mobile, business);
        // The home screen asks for permissions as soon as it opens; they are answered here before
        // the test goes on.
        AppTestSupport.grantDexterPermissions(home);
        return home;
    }

    /** Gives the phone a GPS fix, as its location service would. */
    private static void placePhoneAt(double latitude, double longitude) {
        // The reading is reported by the GPS provider.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        // The time is set to now so the reading carries a current timestamp rather than zero.
        fix.setTime(System.currentTimeMillis());
        // The shadow location manager records the reading as last known and passes it to any
        // listener already registered.
        Shadows.shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .simulateLocation(fix);
    }

    /** Opens the side menu and clicks one of its rows; returns the page the row shows. */
    private static <T extends Fragment> T openRow(HomeActivity home, int row, Class<T> page) {
        // The navigation button opens the drawer; drawing time is advanced so its animation
        // finishes and the menu views are laid out.
        home.findViewById(R.id.imgNavButton).performClick();
        AppTestSupport.advanceDrawing(home, 1000);
        // The side menu is a fragment in flSideMenu, so the row is looked up in its view, not in
        // the activity's.
        Fragment menu = home.getSupportFragmentManager().findFragmentById(R.id.flSideMenu);
        menu.getView().findViewById(row).performClick();
        AppTestSupport.advance(300);
        // shown finds the page fragment of the given class that the row replaced into the home
        // screen.
        return shown(home, page);
    }

    /** From the side menu's Become a merchant row, the onboarding page's Upload opens the form. */
    private static FillBusinessKycActivity openBusinessForm(String mobile) {
        HomeActivity home = login(mobile);
        BusinessKycFragment page = openRow(home, R.id.llBecomeMerchant, BusinessKycFragment.class);
        page.fbContinueButton.performClick();
        AppTestSupport.advance(300);
        // The form's intent is taken from the home screen that started it.
        FillBusinessKycActivity form = start(nextStarted(home), FillBusinessKycActivity.class);
        // selectedCategory is set once the business categories have loaded, which the category
        // picker needs.
        assertTrue(AppTestSupport.waitFor(() -> form.selectedCategory != null));
        return form;
    }

    /** Types the name and email and picks the second category and its second sub-category. */
    private static void fillBusinessForm(FillBusinessKycActivity form, String name, String email) {
        form.edName.setText(name);
        form.edEmail.setText(email);
        form.edBusiness.performClick();
        pickFromSelector(form, 1);
        // Picking a business loads its subcategories. The category field is opened only once they
        // arrive, otherwise its sheet would have nothing to list.
        assertTrue(AppTestSupport.waitFor(() -> form.selectedSubCategory != null));
        form.edCategory.performClick();
        pickFromSelector(form, 1);
    }

    /** The text of the QR code an image view shows. */
    private static String readQr(ImageView view) throws Exception {
        // The image view must hold a BitmapDrawable; the pixels are read as ARGB ints for ZXing.
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        // ZXing binarises the luminance and decodes; decode throws if no readable code is found.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
    }

    /** The share offers the QR card's picture, written to the app's shared image file. */
    private static void checkQrShared(HomeActivity home) {
        // A one-element array lets the lambda store the intent it polls for.
        Intent[] chooser = new Intent[1];
        assertTrue(AppTestSupport.waitFor(() -> (chooser[0] = Shadows.shadowOf(home).getNextStartedActivity()) != null));
        // The share is wrapped in a chooser; the real send intent is its EXTRA_INTENT.
        assertEquals(Intent.ACTION_CHOOSER, chooser[0].getAction());
        Intent send = chooser[0].getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/png", send.getType());
        Uri picture = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The picture is shared through the app's content provider authority, not as a file URI.
        assertEquals("com.zalmevel.mblnepal.provider", picture.getAuthority());
        // The card is written to images/shared_image.png in the cache directory, and it must not
        // be empty.
        File file = new File(home.getCacheDir(), "images/shared_image.png");
        assertTrue(file.length() > 0);
    }

    /** Answers the Upload Photo sheet with Upload, then the success popup with Ok. */
    private static void confirmUpload(HomeActivity home) {
        // The sheet asks to confirm before anything is uploaded.
        LMTBottomSheet confirm = shown(home, LMTBottomSheet.class);
        assertEquals("Upload Photo", confirm.tvHeading.getText().toString());
        assertEquals("Upload", confirm.btnOk.getText().toString());
        confirm.btnOk.performClick();
        // The upload reports back asynchronously through the success popup.
        assertTrue(AppTestSupport.waitFor(() -> popupShown(home) != null));
        assertEquals("Your profile photo updated successfully.", popupShown(home).tvMessage.getText().toString());
        popupShown(home).btnOk.performClick();
        AppTestSupport.advance(500);
    }

    /** The bytes the stand-in serves at a URL it gave. */
    private static byte[] download(String url) throws IOException {
        // Fetches the URL the backend returned; try-with-resources closes the stream.
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    /** Starts the screen the intent names, as Android would. */
    private static <T extends android.app.Activity> T start(Intent intent, Class<T> type) {
        // Fails early if the previous screen started a different activity than the step expects.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup runs create, start and resume, so the screen is ready to use as Android would show
        // it.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Picks a row of the list selector sheet the activity shows. */
    private static void pickFromSelector(FragmentActivity activity, int position) {
        // The sheet appears only after the looper runs past the tap that opened it.
        AppTestSupport.advance(500);
        LMTBottomSheetListSelector sheet = shown(activity, LMTBottomSheetListSelector.class);
        ((SelectorAdapter.SelectorViewHolder) sheet.recyclerView.findViewHolderForAdapterPosition(position)).label.performClick();
        AppTestSupport.advance(500);
    }

    /** The view of one dynamic field row of the document screen. */
    private static View fieldRow(KycUploadDocumentActivity upload, int position) {
        // Like the selector rows, a field row must already be laid out to be found.
        return upload.recyclerDynamicDocument.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps a date field, chooses AD and sets the date in the picker. */
    private static void pickDate(FragmentActivity activity, View field, int year, int month, int day) {
        field.performClick();
        AppTestSupport.advance(500);
        LMTBottomSheetList formats = shown(activity, LMTBottomSheetList.class);
        // Row 0 of the date format list is the AD calendar, which is why the date arrives with an
        // "AD:" prefix.
        formats.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvTitle).performClick();
        AppTestSupport.advance(500);
        // The app shows a platform DatePickerDialog, taken here as the most recent one shown.
        DatePickerDialog picker = (DatePickerDialog) ShadowDatePickerDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        // The positive button delivers the date to the field.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppTestSupport.advance(300);
    }

    /**
     * Taps a side's row, chooses camera or gallery in the picker sheet, grants the permissions
     * asked and answers the picker the app starts with the given picture.
     */
    private static void pickImage(FragmentActivity activity, View side, boolean camera, Uri picture) {
        side.performClick();
        AppTestSupport.advance(500);
        LMTImagePickerBottomSheet sheet = shown(activity, LMTImagePickerBottomSheet.class);
        // the permissions are asked the first time only
        boolean asked = activity.checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED;
        sheet.getView().findViewById(camera ? R.id.llCamera : R.id.llGallery).performClick();
        AppTestSupport.advance(300);
        if (asked) {
            // Camera, storage and microphone are granted together.
            AppTestSupport.grantDexterPermissions(activity, Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        }
        answerPicker(activity, camera, picture);
    }

    /** Answers the camera or gallery pick the activity started with the given picture. */
    private static void answerPicker(android.app.Activity activity, boolean camera, Uri picture) {
        String action = camera ? MediaStore.ACTION_IMAGE_CAPTURE : Intent.ACTION_GET_CONTENT;
        ShadowActivity.IntentForResult pick;
        // Permission screens are started first, so earlier started intents are skipped until one
        // with the picker's action appears. The assertion fails the test if none does, rather than
        // throwing a null dereference.
        do {
            // the permission request's screens come first
            pick = Shadows.shadowOf(activity).getNextStartedActivityForResult();
            assertNotNull("no picker started", pick);
        } while (!action.equals(pick.intent.getAction()));
        // The result returns the picture as the intent's data, for both the camera and gallery
        // paths.
        Shadows.shadowOf(activity).receiveResult(pick.intent, android.app.Activity.RESULT_OK, new Intent().setData(picture));
        AppTestSupport.advance(500);
    }

    /** A small picture in the phone's storage. */
    private static Uri photo(String name) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        // A 120 by 80 solid blue picture kept small, saved as PNG at full quality.
        Bitmap bitmap = Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // A file URI, whose path the photo tests read back to compare bytes.
        return Uri.fromFile(file);
    }

    private static LMTPopup popupShown(FragmentActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // isAdded skips popups already dismissed; the first one still shown is returned, or
            // null when none.
            if (fragment instanceof LMTPopup && fragment.isAdded()) {
                return (LMTPopup) fragment;
            }
        }
        return null;
    }

    /** The next activity the given one started, skipping permission requests. */
    private static Intent nextStarted(android.app.Activity activity) {
        Intent next;
        // Each started intent is consumed in order. Those under the com.karumi package are the
        // permission requests skipped here, and an intent with no component is skipped as well.
        while ((next = Shadows.shadowOf(activity).getNextStartedActivity()) != null) {
            if (next.getComponent() != null && !next.getComponent().getClassName().startsWith("com.karumi")) {
                return next;
            }
        }
        // Running out of intents without finding a screen fails the test.
        throw new AssertionError("no screen started");
    }
}
