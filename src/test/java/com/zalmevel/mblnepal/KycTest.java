package com.zalmevel.mblnepal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zalmevel.mblnepal.ui.home.HomeActivity;
import com.zalmevel.mblnepal.ui.sideMenu.sideMenuPages.kyc.CompleteYourKycFragment;
import com.zalmevel.mblnepal.ui.sideMenu.sideMenuPages.kyc.kycSubmission.KycFillAddressActivity;
import com.zalmevel.mblnepal.ui.sideMenu.sideMenuPages.kycBusiness.BusinessKycFragment;
import com.zalmevel.mblnepal.ui.sideMenu.sideMenuPages.kycBusiness.businessOnboarding.FillBusinessKycActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.LooperMode;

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
        HomeActivity home = AppTestSupport.loginToHome(CUSTOMER);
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

    // ---- K3 ----

    @Test
    public void k3_businessOnboardingStatusOffersTheUploadUntilSubmitted() {
        HomeActivity home = AppTestSupport.loginToHome(CUSTOMER);
        BusinessKycFragment page = openRow(home, R.id.llBecomeMerchant, BusinessKycFragment.class);
        assertEquals("Accepting payments made easy for everyone", page.tvPageTitle.getText().toString());
        assertEquals(View.VISIBLE, page.fbContinueButton.getVisibility());
        page.fbContinueButton.performClick();
        AppTestSupport.advance(300);
        assertEquals(FillBusinessKycActivity.class.getName(), nextStarted(home).getComponent().getClassName());

        state().setMerchantKycStatus(CUSTOMER, "Pending");
        home = AppTestSupport.loginToHome(CUSTOMER);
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

    @SuppressWarnings("unchecked")
    private static <T> T shown(androidx.fragment.app.FragmentActivity activity, Class<T> type) {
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
