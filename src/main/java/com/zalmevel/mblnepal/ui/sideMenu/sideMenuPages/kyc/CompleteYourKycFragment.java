package com.zalmevel.mblnepal.ui.sideMenu.sideMenuPages.kyc;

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

import c.x.t;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.zalmevel.mblnepal.R;
import com.zalmevel.mblnepal.ui.home.HomeActivity;
import com.zalmevel.mblnepal.ui.sideMenu.sideMenuPages.kyc.kycSubmission.KycFillAddressActivity;
import com.zalmevel.mblnepal.utils.fancyButton.FancyButton;

import app.common.SessionFragment;
import app.kyc.KycStatusCallback;

import f.g.a.b.e.m.l.h0;
import f.g.a.b.e.m.l.i0;
import f.g.a.b.e.m.l.i_2;
import f.g.a.b.e.m.l.l_2;
import f.g.a.b.e.m.l.o_2;
import f.g.a.b.e.m.l.q0;
import f.g.a.b.h.h.q;
import f.g.a.b.i.m_2;
import f.g.a.b.i.n_2;
import f.g.a.b.n.j_2;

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

    public f.g.a.b.i.a locationClient;
    public int locationPermissionRequestCode = 151;
    public Geocoder geocoder;
    public List< Address > addresses;
    public String countryCode;
    public boolean proceedAfterLocation = false;

    @Override
    public View G0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_complete_your_kyc, container, false);
        ButterKnife.b(this, root);

        Animation animZoomIn = AnimationUtils.loadAnimation(d0(), R.anim.rotateanim);
        imgv_back.setAnimation(animZoomIn);

        // The geocoder and client must exist before requestCurrentLocation, because its callbacks
        // use both.
        geocoder = new Geocoder(d0());
        locationClient = f.g.a.b.i.c_2.a(R());
        requestCurrentLocation();

        updateKycStatusUi();

        //checks if the stored KYC status is 'Pending' then gets the KYC status from server to check if it's been updated
        if (userDetails.getKYCStatus().equalsIgnoreCase("pending")) {
            // The loader cannot be dismissed while the status request is outstanding.
            loader.setCancelable(false);
            ((HomeActivity) HomeActivity.instance).showLoader();
            // If no token is stored, an empty string is sent.
            repository.getKycStatus(userPrefs.preferences.getString("userAccessToken", "")).Z(new KycStatusCallback(this));
        }

        return root;
    }

    @Override
    public void T0() {
        super.T0();
        //onResume
        if (hasLocationPermission()) requestCurrentLocation();
    }

    /**
     * Requests the location permission if needed, otherwise gets the current location when location is turned on
     */
    @SuppressLint("MissingPermission")
    public final void requestCurrentLocation() {

        // Both coarse and fine permission are required. Having only one counts as no permission
        // and triggers a new request.
        if (hasLocationPermission()) {
            LocationManager locationmanager = (LocationManager) R().getSystemService(Context.LOCATION_SERVICE);
            boolean isEnabled = locationmanager.isProviderEnabled(LocationManager.GPS_PROVIDER) || locationmanager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

            if (isEnabled) {
                locationClient.b(0, new f.g.a.b.i.l_2()).b(new f.g.a.b.n.d_2< Location >() {
                    @Override
                    public void a(f.g.a.b.n.i_2< Location > task) {
                        Location location = task.j();
                        // With no last known location, this falls back to requesting live updates.
                        if (location == null) {
                            requestLocationUpdates(CompleteYourKycFragment.this);
                        } else {

                            // Coordinates are stored as decimal strings, for example 27.7 becomes
                            // "27.7". Each key is committed separately.
                            userPrefs.editor.putString("Latitude", "" + location.getLatitude());
                            userPrefs.editor.commit();
                            userPrefs.editor.putString("Longitude", "" + location.getLongitude());
                            userPrefs.editor.commit();

                            try {
                                // Up to 10 results are asked for, but only the first is used. An
                                // empty list makes get(0) throw, and the catch below swallows it.
                                // In that case countryCode keeps its old value and the address
                                // screen is not opened.
                                addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 10);
                                final Address address = addresses.get(0);
                                // Concatenating with "" turns a missing country code into the
                                // string "null" rather than a null field.
                                countryCode = "" + address.getCountryCode();

                                // The address screen opens automatically only when
                                // proceedAfterLocation is true.
                                if (proceedAfterLocation) openFillAddress(CompleteYourKycFragment.this);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
            } else {
                // With location turned off, settings are opened. T0 retries the request when the
                // fragment comes back, provided permission is held.
                Toast.makeText(d0(), "Please turn on your location...", Toast.LENGTH_LONG).show();
                Intent myIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                q1(myIntent);
            }
        } else {
            // The result arrives in S0 with request code 151.
            c.j.d.a.n(R(), new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, locationPermissionRequestCode);
        }
    }

    @SuppressLint("MissingPermission")
    public static void requestLocationUpdates(CompleteYourKycFragment fragment) {
        LocationRequest request = new LocationRequest();
        request.b = 100;
        LocationRequest.h(5L);
        request.c_4 = 5L;
        if (!request.e) {
            // Worked value: (long) (5 / 6.0) = (long) 0.833 = 0. The next lines overwrite it with
            // 0 anyway.
            request.d = (long) (5L / 6.0);
        }
        LocationRequest.h(0L);
        request.e = true;
        request.d = 0L;
        request.g = 1;

        // This replaces the client created in G0 with a fresh one for this request.
        f.g.a.b.i.a client = f.g.a.b.i.c_2.a(fragment.R());
        fragment.locationClient = client;

        // Registers the location callback on the current looper
        f.g.a.b.i.b_2 callback = fragment.locationCallback;
        // The callback is tied to the calling thread's looper, so location results are delivered
        // on that thread.
        Looper looper = Looper.myLooper();
        q internalRequest = new q(request, q.i, null, false, false, false, null);
        if (looper == null) {
            t.y(Looper.myLooper() != null,
                    "Can't create handler inside thread that has not called Looper.prepare()");
            looper = Looper.myLooper();
        }
        String simpleName = f.g.a.b.i.b_2.class.getSimpleName();
        t.s(callback, "Listener must not be null");
        t.s(looper, "Looper must not be null");
        t.s(simpleName, "Listener type must not be null");
        i_2 listenerHolder = new i_2<>(looper, callback, simpleName);
        l_2 registration = new m_2(listenerHolder, internalRequest, listenerHolder);
        o_2 unregistration = new n_2(client, listenerHolder.c_4);
        t.v(registration);
        t.v(unregistration);
        t.s(registration.a.c_4, "Listener has already been released.");
        t.s(unregistration.a, "Listener has already been released.");
        // Registration and unregistration are both built from listenerHolder, which is what this
        // check requires.
        t.l(t.Q(registration.a.c_4, unregistration.a),
                "Listener registration and unregistration methods must be constructed with the same ListenerHolder.");
        f.g.a.b.e.m.l.e_2 apiManager = client.h;
        Runnable onConnectionSuspended = f.g.a.b.e.m.m_2.b;
        j_2<Void> taskSource = new j_2<>();
        apiManager.b(taskSource, registration.d, client);
        q0 registrationCall = new q0(new i0(registration, unregistration, onConnectionSuspended), taskSource);
        Handler handler = apiManager.p;
        handler.sendMessage(handler.obtainMessage(8, new h0(registrationCall, apiManager.k.get(), client)));
    }

    /**
     * This is shared by every requestLocationUpdates call, which reads it from the fragment passed
     * in.
     */
    public f.g.a.b.i.b_2 locationCallback = new f.g.a.b.i.b_2() {
        @Override
        public void a(LocationResult locationResult) {
            Location location = null;
            // The last entry in the result list is the most recent fix. An empty result returns
            // without touching the stored coordinates.
            if (locationResult.b.size() != 0)
                location = locationResult.b.get(locationResult.b.size() - 1);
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
     * The continue button in the binding does the same two steps.
     */
    public static void openFillAddress(CompleteYourKycFragment fragment) {
        fragment.q1(new Intent(fragment.d0(), KycFillAddressActivity.class));
        fragment.s1();
    }

    /**
     * Callback received when a permissions request has been completed.
     */
    @Override
    public void S0(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first result, which is coarse location in the order requested, is checked. If
        // fine location was denied, requestCurrentLocation finds the permission missing and asks
        // again.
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
        return
                c.j.e.a.a(d0(),
                        Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager
                        .PERMISSION_GRANTED
                        &&
                        c.j.e.a.a(d0(),
                                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager
                                .PERMISSION_GRANTED;
    }

    //Updates Kyc status on UI according to the kyc status
    public final void updateKycStatusUi() {
        // These codes are local to this method and only select text.
        final int VERIFIED = 0;
        final int PENDING = 1;
        final int SUSPECT = 2;
        final int REJECTED = 3;
        final int NOT_SUBMITTED = 4;
        final int EXPIRED = 5;

        // Any string not listed leaves status at -1. No case below matches, so the texts keep
        // their layout values.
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

            case VERIFIED:
                tvPageTitle.setText(dbManager.getLanguages("kycApprovedHeader", "KYC Approved"));
                tvKycMessage.setText(dbManager.getLanguages("kycApprovedCaption", "Your uploaded KYC documents has been approved. Now you can use Zalmevel for all your payment needs."));
                // The continue button is hidden only for verified, pending and suspect. Other
                // statuses leave its visibility unchanged.
                fbContinueButton.setVisibility(View.GONE);
                break;

            // Suspect is shown to the user exactly like pending.
            case PENDING:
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

        // This runs after the switch on purpose, so an expired flag overrides whatever text the
        // status chose, including for a verified status.
        if (userDetails.getIsCustomerKYCExpired().equalsIgnoreCase("yes")) {
            tvPageTitle.setText(dbManager.getLanguages("kycUploadHeader", "Upload KYC"));
            tvKycMessage.setText(dbManager.getLanguages("kycUploadCaption", "Update your KYC and get exclusive benefits from Zalmevel."));
        }

        // The button label is set in every case, even when the button is hidden.
        fbContinueButton.setText(dbManager.getLanguages("kycUploadHeader", "Upload KYC"));
    }

    //Refreshes the KYC status UI of the given fragment
    public static void refreshKycUi(CompleteYourKycFragment completeYourKycFragment) {
        completeYourKycFragment.updateKycStatusUi();
    }

    //<editor-fold desc="Expanded bottom sheet dialog">
    @Override
    public Dialog u1(Bundle savedInstanceState) {
        Dialog d = (f.g.a.c.r.c_2) super.u1(savedInstanceState);
        // The bottom sheet view is looked up once the dialog is shown.
        d.setOnShowListener(dialog -> {
            FrameLayout bottomSheet = ((f.g.a.c.r.c_2) dialog).findViewById(R.id.design_bottom_sheet);
            BottomSheetBehavior.H(bottomSheet).L(3);
            BottomSheetBehavior.H(bottomSheet).J(false);
        });
        return d;
    }
    //</editor-fold>
}
