/*
 * Shows the user's KYC status in a bottom sheet dialog and, alongside it, looks up the device
 * location so that a country code is ready for the address screen. onCreateView binds the views,
 * starts a location lookup and fills the status text. When the stored status is pending, it also
 * asks the server for a fresh status through KycStatusCallback, which receives this fragment. A
 * fix comes either from the last known location or, if there is none, from a one-shot update
 * handled by locationCallback. Both paths store latitude and longitude in preferences and
 * reverse-geocode the country code. onResume retries the lookup, and onPause cancels any pending
 * update.
 */
package com.zalmevel.mblnepal.ui.sideMenu.sideMenuPages.kyc;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.zalmevel.mblnepal.R;
import com.zalmevel.mblnepal.ui.home.HomeActivity;
import com.zalmevel.mblnepal.ui.sideMenu.sideMenuPages.kyc.kycSubmission.KycFillAddressActivity;
import com.zalmevel.mblnepal.utils.fancyButton.FancyButton;

import app.common.SessionFragment;
import app.kyc.KycStatusCallback;

import java.util.List;

public class CompleteYourKycFragment extends SessionFragment {

    @BindView(R.id.tvPageTitle)
    public TextView tvPageTitle;
    @BindView(R.id.tvKycMessage)
    public TextView tvKycMessage;
    @BindView(R.id.fbContinueButton)
    public FancyButton fbContinueButton;
    @BindView(R.id.imgv_back)
    public ImageView imgv_back;

    /**
     * Replaced by a fresh client in requestLocationUpdates, so onPause removes locationCallback
     * from whichever client registered it last.
     */
    public FusedLocationProviderClient locationClient;
    /**
     * Matched in onRequestPermissionsResult to tell this fragment's permission request apart from
     * others.
     */
    public int locationPermissionRequestCode = 151;
    public Geocoder geocoder;
    /**
     * Holds up to 10 reverse-geocoded results for the latest fix; only the first one is read.
     */
    public List< Address > addresses;
    public String countryCode;
    /**
     * Starts false; when true, a successful geocode opens the address screen and dismisses this
     * dialog.
     */
    public boolean proceedAfterLocation = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_complete_your_kyc, container, false);
        ButterKnife.bind(this, root);

        Animation animZoomIn = AnimationUtils.loadAnimation(getContext(), R.anim.rotateanim);
        imgv_back.setAnimation(animZoomIn);

        geocoder = new Geocoder(getContext());
        locationClient = LocationServices.getFusedLocationProviderClient(requireActivity());
        // Location work starts here so a country code may already be cached before the user
        // continues; without permission, this shows the system permission prompt instead.
        requestCurrentLocation();

        // Draws the status from the locally stored details first, so the page is filled while the
        // server check below is still in flight.
        updateKycStatusUi();

        //checks if the stored KYC status is 'Pending' then gets the KYC status from server to check if it's been updated
        if (userDetails.getKYCStatus().equalsIgnoreCase("pending")) {
            // The loader is made non-cancelable so it cannot be dismissed before the status reply
            // is handled; the token is empty if none is stored in preferences.
            loader.setCancelable(false);
            ((HomeActivity) HomeActivity.instance).showLoader();
            repository.getKycStatus(userPrefs.preferences.getString("userAccessToken", "")).enqueue(new KycStatusCallback(this));
        }

        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        //onResume
        LocationManager resumeLocationManager = (LocationManager) requireActivity().getSystemService(Context.LOCATION_SERVICE);
        // True if either the GPS or the network provider is on. Only then is the lookup retried,
        // so returning from settings with location still off does not open the settings screen
        // again, and a missing permission does not prompt again.
        boolean resumeLocationEnabled = resumeLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) || resumeLocationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        if (hasLocationPermission() && resumeLocationEnabled) requestCurrentLocation();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops any one-shot update that is still pending, so locationCallback does not fire while
        // the fragment is paused.
        if (locationClient != null) locationClient.removeLocationUpdates(locationCallback);
    }

    /**
     * Requests the location permission if needed, otherwise gets the current location when location is turned on
     */
    @SuppressLint("MissingPermission")
    public final void requestCurrentLocation() {

        // Has three outcomes: with no permission it prompts for coarse and fine location, with
        // permission but both providers off it sends the user to location settings, and otherwise
        // it reads the last known fix.
        if (hasLocationPermission()) {
            LocationManager locationmanager = (LocationManager) requireActivity().getSystemService(Context.LOCATION_SERVICE);
            boolean isEnabled = locationmanager.isProviderEnabled(LocationManager.GPS_PROVIDER) || locationmanager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

            if (isEnabled) {
                locationClient.getLastLocation().addOnCompleteListener(new OnCompleteListener< Location >() {
                    @Override
                    public void onComplete(Task< Location > task) {
                        // A failed task is treated like an absent fix, so both cases fall back to
                        // a live one-shot update.
                        Location location = task.isSuccessful() ? task.getResult() : null;
                        if (location == null) {
                            requestLocationUpdates(CompleteYourKycFragment.this);
                        } else {

                            // Coordinates are stored as decimal strings, and each value is
                            // committed synchronously before the next is written.
                            userPrefs.editor.putString("Latitude", "" + location.getLatitude());
                            userPrefs.editor.commit();
                            userPrefs.editor.putString("Longitude", "" + location.getLongitude());
                            userPrefs.editor.commit();

                            try {
                                // Geocoding can throw or return an empty list, and then get(0)
                                // throws; either way the exception is caught here and countryCode
                                // keeps its previous value.
                                addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 10);
                                final Address address = addresses.get(0);
                                countryCode = "" + address.getCountryCode();

                                // The address screen opens only after countryCode has been set for
                                // this fix.
                                if (proceedAfterLocation) openFillAddress(CompleteYourKycFragment.this);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
            } else {
                // Both providers are off, so no fix can be obtained; the user is sent to the
                // system location settings, and onResume retries once they return with location
                // on.
                Toast.makeText(getContext(), "Please turn on your location...", Toast.LENGTH_LONG).show();
                Intent myIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivity(myIntent);
            }
        } else {
            // Both permissions are requested together; the grant result is delivered with code
            // 151.
            ActivityCompat.requestPermissions(requireActivity(), new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, locationPermissionRequestCode);
        }
    }

    @SuppressLint("MissingPermission")
    public static void requestLocationUpdates(CompleteYourKycFragment fragment) {
        // Priority 100 is high accuracy. setNumUpdates(1) ends the request after the first fix,
        // and the 5 ms interval with no fastest limit asks for that fix as soon as possible.
        LocationRequest request = LocationRequest.create().setPriority(100).setInterval(5L).setFastestInterval(0L).setNumUpdates(1);

        FusedLocationProviderClient client = LocationServices.getFusedLocationProviderClient(fragment.requireActivity());
        // The fragment keeps this client so that onPause removes the callback from the same client
        // that registered it.
        fragment.locationClient = client;

        // Registers the location callback on the current looper
        LocationCallback callback = fragment.locationCallback;
        // Uses the calling thread's looper. When called from the getLastLocation listener, that is
        // the main thread, so results arrive there.
        Looper looper = Looper.myLooper();
        client.requestLocationUpdates(request, callback, looper);
    }

    /**
     * Handles the one-shot update by taking the newest location in the batch, then storing
     * coordinates and resolving the country code the same way as the last-location path.
     */
    public LocationCallback locationCallback = new LocationCallback() {
        @Override
        public void onLocationResult(LocationResult locationResult) {
            Location location = null;
            // An empty batch leaves location null, and the result is then ignored.
            if (locationResult.getLocations().size() != 0)
                location = locationResult.getLocations().get(locationResult.getLocations().size() - 1);
            if (location == null) {
                return;
            }

            userPrefs.editor.putString("Latitude", "" + location.getLatitude());
            userPrefs.editor.commit();
            userPrefs.editor.putString("Longitude", "" + location.getLongitude());
            userPrefs.editor.commit();

            try {
                addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 10);
                final Address address = addresses.get(0);
                countryCode = "" + address.getCountryCode();

                if (proceedAfterLocation) openFillAddress(CompleteYourKycFragment.this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Starts the address activity, then dismisses this dialog so it is not left open behind the
     * new screen.
     */
    public static void openFillAddress(CompleteYourKycFragment fragment) {
        fragment.startActivity(new Intent(fragment.getContext(), KycFillAddressActivity.class));
        fragment.dismiss();
    }

    /**
     * Callback received when a permissions request has been completed.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first result is checked, which is coarse location in the order requested; a
        // denied result, or an empty one from a cancelled prompt, does nothing.
        if (requestCode == locationPermissionRequestCode && grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                requestCurrentLocation();
            }
        }
    }

    /**
     * Checks if both coarse and fine location permissions are granted
     */
    public final boolean hasLocationPermission() {
        // Both permissions must be granted. If only coarse is granted, this returns false and
        // requestCurrentLocation asks again.
        return
                ContextCompat.checkSelfPermission(getContext(),
                        Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager
                        .PERMISSION_GRANTED
                        &&
                        ContextCompat.checkSelfPermission(getContext(),
                                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager
                                .PERMISSION_GRANTED;
    }

    //Updates Kyc status on UI according to the kyc status
    public final void updateKycStatusUi() {
        final int VERIFIED = 0;
        final int PENDING = 1;
        final int SUSPECT = 2;
        final int REJECTED = 3;
        final int NOT_SUBMITTED = 4;
        final int EXPIRED = 5;

        // The stored status text is matched case-insensitively; any other text leaves status at
        // -1, which matches no case below and leaves the texts unchanged.
        int status = -1;
        switch (userDetails.getKYCStatus().toLowerCase()) {
            case "verified":
                status = VERIFIED;
                break;
            case "pending":
                status = PENDING;
                break;
            case "suspect":
                status = SUSPECT;
                break;
            case "rejected":
                status = REJECTED;
                break;
            case "kyc not submitted":
                status = NOT_SUBMITTED;
                break;
            case "expired":
                status = EXPIRED;
                break;
        }

        //Updates the text as per KYC status
        switch (status) {

            // The continue button is hidden for verified, pending and suspect, where no upload is
            // offered; for rejected, not submitted and expired it keeps its current visibility.
            case VERIFIED:
                tvPageTitle.setText(dbManager.getLanguages("kycApprovedHeader", "KYC Approved"));
                tvKycMessage.setText(dbManager.getLanguages("kycApprovedCaption", "Your uploaded KYC documents has been approved. Now you can use Zalmevel for all your payment needs."));
                fbContinueButton.setVisibility(View.GONE);
                break;

            case PENDING:
            // Suspect shares the pending wording, so the user sees the documents as still under
            // review.
            case SUSPECT:
                tvPageTitle.setText(dbManager.getLanguages("kycPendingHeader", "KYC Approval Pending"));
                tvKycMessage.setText(dbManager.getLanguages("kyPendingCaption", "Your uploaded KYC documents are being verified. We will let you know once its status changed. Please check back later."));
                fbContinueButton.setVisibility(View.GONE);
                break;

            case REJECTED:
                tvPageTitle.setText(dbManager.getLanguages("kycRejectedHeader", "KYC Rejected"));
                tvKycMessage.setText(dbManager.getLanguages("kycRejectedCaption", "Your uploaded KYC documents were rejected. Please contact our customer support for more information. Please try uploading your valid KYC documents once again."));
                break;

            case NOT_SUBMITTED:
                tvPageTitle.setText(dbManager.getLanguages("kycUploadHeader", "Upload KYC"));
                tvKycMessage.setText(dbManager.getLanguages("kycUploadCaption", "Update your KYC and get exclusive benefits from Zalmevel."));
                break;

            case EXPIRED:
                tvPageTitle.setText(dbManager.getLanguages("kycUploadHeader", "Upload KYC"));
                tvKycMessage.setText(dbManager.getLanguages("kycExpiredActionCaption", "Your uploaded KYC documents were expired. Please contact our customer support for more information. Please try uploading your valid KYC documents once again."));
                break;
        }

        // An expired flag of "yes" overrides the texts set above. For example, a "verified" status
        // with the flag still shows the upload prompt, while the continue button stays hidden.
        if (userDetails.getIsCustomerKYCExpired().equalsIgnoreCase("yes")) {
            tvPageTitle.setText(dbManager.getLanguages("kycUploadHeader", "Upload KYC"));
            tvKycMessage.setText(dbManager.getLanguages("kycUploadCaption", "Update your KYC and get exclusive benefits from Zalmevel."));
        }

        // The button label is the upload header whatever the status is.
        fbContinueButton.setText(dbManager.getLanguages("kycUploadHeader", "Upload KYC"));
    }

    //Refreshes the KYC status UI of the given fragment
    public static void refreshKycUi(CompleteYourKycFragment completeYourKycFragment) {
        // Static entry point so that code holding only the fragment reference can redraw the
        // status text.
        completeYourKycFragment.updateKycStatusUi();
    }

    //<editor-fold desc="Expanded bottom sheet dialog">
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The cast requires the superclass to build a BottomSheetDialog.
        Dialog d = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        d.setOnShowListener(dialog -> {
            FrameLayout bottomSheet = ((BottomSheetDialog) dialog).findViewById(R.id.design_bottom_sheet);
            // State 3 is BottomSheetBehavior's expanded state, so the sheet opens fully; with
            // hiding disabled, dragging it down does not close it.
            BottomSheetBehavior.from(bottomSheet).setState(3);
            BottomSheetBehavior.from(bottomSheet).setHideable(false);
        });
        return d;
    }
    //</editor-fold>
}
