/*
 * Reads a payment code from three sources: camera frames through handleResult, a gallery image
 * through onActivityResult, and typed Pelvanix numbers through searchPelvanix. All three end in
 * handleScannedCode. That method turns a null or empty code into an error popup and sends any
 * other code with the stored access token to checkQrModeWithPelvaNix, and CheckQrCallback handles
 * the reply. Typed mobile numbers go through searchCustomerByNumber, which on a match opens the
 * wallet top-up sheet in the host activity and closes this screen. The camera runs between
 * onResume and onPause, and failure paths call resumeCameraPreview so that scanning continues. The
 * "isMerchantLogged" preference picks the texts, colours and visible controls.
 */
package com.zalmevel.mblnepal.ui.home.toggle.scanQR;

import androidx.fragment.app.DialogFragment;
import androidx.core.content.res.ResourcesCompat;
import util.network.NetworkUtils;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.common.BaseFragment;
import app.common.IndexedClickListener;
import app.ui.util.TwoTextDrawable;
import app.home.HomeScanQrHost;
import app.home.listeners.QrScanResultListener;
import app.home.scanQr.CheckQrCallback;
import app.home.scanQr.PelvaNixEditorActionListener;
import app.home.scanQr.PelvaNixWatcher;
import app.home.scanQr.ScanErrorListener;
import app.home.scanQr.ScanToggleListener;
import app.home.scanQr.SearchEditorActionListener;
import app.home.scanQr.SearchMobileWatcher;

import com.zalmevel.mblnepal.R;
import com.zalmevel.mblnepal.api.responsePojo.RecentWalletUsersPojo;
import com.zalmevel.mblnepal.api.responsePojo.SearchCustomerWithNumberOrQr;
import com.zalmevel.mblnepal.ui.home.HomeActivity;
import com.zalmevel.mblnepal.ui.home.common.mobileSearch.WalletTopUpBottomSheetFragment;
import com.zalmevel.mblnepal.utils.LMTPopup;

import com.google.gson.Gson;
import com.google.zxing.Result;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Screen for reading a payment code from the camera or from a gallery image, and for manual
 * Pelvanix or mobile number entry. Camera and gallery results both go through handleScannedCode.
 */
public class ScanQrFragment extends BaseFragment implements ZXingScannerView.ResultHandler {

    /**
     * Set by the two-argument constructor or filled in by onCreate; searchCustomerByNumber casts
     * it to HomeScanQrHost, so on that path it must be one.
     */
    public ScanQrHost host;
    @BindView(R.id.mScannerView)
    public ZXingScannerView mScannerView;
    @BindView(R.id.mSwitch)
    public Switch mSwitch;
    @BindView(R.id.imgContactBook)
    public ImageView imgContactBook;
    @BindView(R.id.imgArrowPelvanix)
    public ImageView imgArrowPelvanix;
    @BindView(R.id.llSearchMobile)
    public LinearLayout llSearchMobile;
    @BindView(R.id.llPelvanixSearch)
    public LinearLayout llPelvanixSearch;
    @BindView(R.id.tvTitle)
    public TextView tvTitle;
    @BindView(R.id.tvTitleHint)
    public TextView tvTitleHint;
    @BindView(R.id.tvGalleryHint)
    public TextView tvGalleryHint;
    @BindView(R.id.tvPelvanixHint)
    public TextView tvPelvanixHint;
    @BindView(R.id.tvContactsHint)
    public TextView tvContactsHint;
    @BindView(R.id.tvPelvanixOption)
    public TextView tvPelvanixOption;
    @BindView(R.id.tvContactOption)
    public TextView tvContactOption;
    @BindView(R.id.tvSearchMobile)
    public TextView tvSearchMobile;
    @BindView(R.id.edSearchMobile)
    public EditText edSearchMobile;
    @BindView(R.id.edSearchPelvanix)
    public EditText edSearchPelvanix;
    public boolean scanEnabled = false,autoScan = true;
    @BindView(R.id.imgFlash)
    public ImageView imgFlash;

    public boolean isProcessing = false;
    /**
     * Stays "" unless onCreateView finds a dial code for the SIM country; otherwise it holds "+"
     * and the code followed by one space.
     */
    public String countryDialCode = "";
    /** Whether the camera flash is on; the flash button switches it. */
    public boolean isFlashOn = false;
    // the preferences, also read as preferenceManager
    public app.common.SharedPrefsHelper preferenceManager;

    /**
     * Only host is stored from the arguments; the string is not kept.
     */
    public ScanQrFragment(String s, ScanQrHost host) {
        this.host = host;
    }

    public ScanQrFragment() {
    }

    /**
     * Runs before onCreateView, so preferenceManager and host are set before the views and
     * listeners use them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preferenceManager = prefs;
        // A scanner the system rebuilds has no host; it gets the home's, as
        // HomeActivity.showScanQrFragment builds it.
        if (host == null) {
            // The activity must be a HomeActivity, or the cast throws.
            host = new QrScanResultListener((HomeActivity) requireActivity());
        }
    }

    @Override
    public void handleResult(Result rawResult) {

        // Camera results are always passed with isPelvanix set to true.
        handleScannedCode(rawResult.getText(), true);

    }

    /**
     * Builds the localized screen and attaches input listeners that hold this fragment. Every text
     * comes from dbManager.getLanguages with a key and a default English text.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_qr_scanner, container, false);
        ButterKnife.bind(this, rootView);

        mSwitch.setTextOn(dbManager.getLanguages("enterPelvanixNumberHeading", "Enter Pelvanix Number"));
        mSwitch.setTextOff(dbManager.getLanguages("scanPelvanix", "Scan Pelvanix"));
        // The track shows both mode labels at once; ScanToggleListener receives this fragment to
        // react when the switch flips.
        mSwitch.setTrackDrawable(new TwoTextDrawable(getContext(), dbManager.getLanguages("scanPelvanix", "Scan Pelvanix"),dbManager.getLanguages("enterPelvanixNumberHeading", "Enter Pelvanix Number"), "colorWhite"));
        mSwitch.setOnCheckedChangeListener(new ScanToggleListener(this));
        mSwitch.setSwitchTypeface(ResourcesCompat.getFont(getContext(), R.font.roboto_regular));

        tvTitle.setText(dbManager.getLanguages("scanAnyQR", "Scan Any QR Code"));
        tvTitleHint.setText(dbManager.getLanguages("scannerQRHint", "Show your QR code within the scan window. Scanning will start automatically."));
        tvGalleryHint.setText(dbManager.getLanguages("scanQRcodeGallery", "Scan QR code from gallery"));
        tvPelvanixOption.setText(dbManager.getLanguages("pelvanixSegment", "Accept pelvanix payment"));

        tvSearchMobile.setText(dbManager.getLanguages("mobileNumber", "Mobile Number"));
        edSearchMobile.setHint(dbManager.getLanguages("mobileNumber", "Mobile Number"));
        edSearchPelvanix.setHint(dbManager.getLanguages("pelvanixNumber", "Pelvanix Number"));
        tvPelvanixHint.setText(dbManager.getLanguages("pelvanixNumberCaption", "Enter 16 digit pelvanix number to receive your payment or scan a Pelvanix."));
        // The merchant flag is read here for the labels and again below for colours; both reads
        // use false as the default.
        if(prefs.preferences.getBoolean("isMerchantLogged", false)){
            tvContactOption.setText(dbManager.getLanguages("topUpSegment", "Top-Up a customer wallet"));
            tvContactsHint.setText(dbManager.getLanguages("mobileTopUpHint", "Enter mobile number of your customer to top up his wallet instantly."));
        }else{
            tvContactOption.setText(dbManager.getLanguages("sendMoneySegment", "Send money to a contact"));
            tvContactsHint.setText(dbManager.getLanguages("lookUpWalletUsersSubHeading", "Find a Zalmevel user via mobile number or look up your connections below."));
        }


        // This block runs after the label block, so for merchants it replaces the translated
        // contacts hint with a fixed English sentence. Merchants type a number straight into
        // edSearchMobile, while other users get the label and contact book instead.
        if(prefs.preferences.getBoolean("isMerchantLogged", false)) {
            mScannerView.setLaserColor(getContext().getColor(R.color.colorPrimaryMerchant));
            mScannerView.setBorderColor(getContext().getColor(R.color.colorPrimaryMerchant));
            imgContactBook.setImageTintList(ColorStateList.valueOf(getContext().getColor(R.color.colorPrimaryMerchant)));
            imgArrowPelvanix.setImageTintList(ColorStateList.valueOf(getContext().getColor(R.color.colorPrimaryMerchant)));
            tvContactOption.setTextColor(getContext().getColor(R.color.colorPrimaryMerchant));
            tvSearchMobile.setVisibility(View.GONE);
            imgContactBook.setVisibility(View.GONE);
            edSearchMobile.setVisibility(View.VISIBLE);
            tvContactsHint.setText("Enter mobile number to top-up a wallet instantly");
        } else {
            mScannerView.setLaserColor(getContext().getColor(R.color.colorPrimary));
            mScannerView.setBorderColor(getContext().getColor(R.color.colorPrimary));
            imgContactBook.setImageTintList(ColorStateList.valueOf(getContext().getColor(R.color.colorPrimary)));
            imgArrowPelvanix.setImageTintList(ColorStateList.valueOf(getContext().getColor(R.color.colorPrimary)));
            tvContactOption.setTextColor(getContext().getColor(R.color.colorPrimary));
            tvSearchMobile.setVisibility(View.VISIBLE);
            imgContactBook.setVisibility(View.VISIBLE);
            edSearchMobile.setVisibility(View.GONE);
        }



        // The SIM country is upper-cased because libphonenumber region codes are upper-case, such
        // as "NP".
        TelephonyManager tm = (TelephonyManager) requireActivity().getSystemService(Context.TELEPHONY_SERVICE);
        String countryCodeValue = tm.getSimCountryIso().toUpperCase();

        // For example, region "NP" yields 977, so countryDialCode becomes "+977 ". For an unknown
        // region the method returns 0 and countryDialCode stays "".
        int pCode = com.google.i18n.phonenumbers.PhoneNumberUtil.getInstance().getCountryCodeForRegion(countryCodeValue);
        if (pCode != 0) {
            countryDialCode = ((String.valueOf(pCode).contains("+")) ? (String.valueOf(pCode)) : ("+" + pCode)) + " ";
        }

        ((HomeActivity) HomeActivity.instance).onQrScannerOpened();

        // Both fields get a text watcher and an editor action handler, each holding this fragment,
        // so typing and the keyboard action can reach searchPelvanix and searchMobile.
        edSearchPelvanix.addTextChangedListener(new PelvaNixWatcher(this));
        edSearchPelvanix.setOnEditorActionListener(new PelvaNixEditorActionListener(this));
        edSearchMobile.addTextChangedListener(new SearchMobileWatcher(this));
        edSearchMobile.setOnEditorActionListener(new SearchEditorActionListener(this));
        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();

        // Releases the camera whenever the screen leaves the foreground; onResume starts it again.
        mScannerView.stopCamera();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The result handler is set again on every resume, before startCamera() is called.
        mScannerView.setResultHandler(this);
        // Starting in onResume pairs with the stop in onPause, so the camera runs only while the
        // screen is visible.
        mScannerView.startCamera();
    }

    /**
     * A null code and an empty code get different error texts. Only these two branches reach the
     * show call at the end, since the network branches return first.
     */
    public final void handleScannedCode(String rawResult, boolean isPelvanix) {
        DialogFragment alertDialog;
        if (rawResult == null) {
            alertDialog = new LMTPopup("popupError", dbManager.getLanguages("failed", "Failed"), dbManager.getLanguages("invalidQRCode","Sorry, This QR Code seems invalid. Please try again or scan a new one."), dbManager.getLanguages("ok", "Ok"), dbManager.getLanguages("notNow", "Not Now"), true, true, false, false, 100, new IndexedClickListener() {
                @Override
                public void onPrimaryClick(int index) {
                }

                @Override
                public void onSecondaryClick(int index) {
                }
            });
        } else if (rawResult.isEmpty()) {
            alertDialog = new LMTPopup("popupError", dbManager.getLanguages("failed", "Failed"), dbManager.getLanguages("cantFindQRInImage","Sorry, We couldn't find a QR code within this image."), dbManager.getLanguages("ok", "Ok"), dbManager.getLanguages("notNow", "Not Now"), true, true, false, false, 100, new IndexedClickListener() {
                @Override
                public void onPrimaryClick(int index) {
                }

                @Override
                public void onSecondaryClick(int index) {
                }
            });
        } else {
            // When offline, no request is sent. The preview is resumed because ZXing stops handing
            // frames to the result handler after each result until resumeCameraPreview is called.
            if (!NetworkUtils.isNetworkAvailable(getContext())) {
                showInternetError();
                mScannerView.resumeCameraPreview(this);
            } else {
                // The progress view and the activity loader stay on until CheckQrCallback ends the
                // request.
                progressView.show(false);
                ((HomeActivity) HomeActivity.instance).showLoading();

                // The code is sent unchanged, together with the stored access token (an empty
                // string if none is stored). CheckQrCallback receives both rawResult and
                // isPelvanix to handle the reply.
                apiService.checkQrModeWithPelvaNix(prefs.preferences.getString("userAccessToken", ""),rawResult).enqueue(new CheckQrCallback(this, rawResult, isPelvanix));

            }
            // This return skips the dialog show below, so alertDialog is read only in the two
            // error branches, where it is always assigned.
            return;
        }
        alertDialog.show(requireActivity().getSupportFragmentManager(), "");
    }

    /**
     * Static so that listener classes holding a fragment can call it. The empty secondary label
     * and ScanErrorListener(pointer) set how the popup's buttons behave for that fragment.
     */
    public static void showErrorPopup(ScanQrFragment pointer, String msg) {
        DialogFragment alertDialog = new LMTPopup("popupError", pointer.dbManager.getLanguages("error", "Error"), msg, pointer.dbManager.getLanguages("ok", "Ok"), "", true, true, false, false, 100, new ScanErrorListener(pointer));
        alertDialog.show(pointer.requireActivity().getSupportFragmentManager(), "");
    }

    /**
     * Both the progress view and the activity loader are hidden on every response and failure
     * path.
     */
    public final void searchCustomerByNumber(String trimMobile) {
        progressView.show(false);
        ((HomeActivity) HomeActivity.instance).showLoading();


        // The number is joined to the path as given; for "9800000000" the request path is
        // "searchCustomerwithmnumberOrqr/9800000000".
        apiService.getCustomerWithNumberOrQr("searchCustomerwithmnumberOrqr/" + trimMobile,prefs.preferences.getString("userAccessToken", "")).enqueue(new Callback<SearchCustomerWithNumberOrQr>() {
            @Override
            public void onResponse(Call<SearchCustomerWithNumberOrQr> call, Response<SearchCustomerWithNumberOrQr> response) {

                // A successful HTTP reply is checked once more by handleApiResponse on its JSON
                // form, so the API's own status decides whether a customer was found.
                if (response.isSuccessful() && response.body() != null) {
                    String jsonObjects = new Gson().toJson(response.body());
                    if (handleApiResponse(jsonObjects, true, true)) {
                        RecentWalletUsersPojo.DataBean favouriteUsersPojo = new RecentWalletUsersPojo.DataBean();
                        favouriteUsersPojo.setDisplayName(response.body().getData().getCustomerName());
                        // Appending "" turns the numeric mobile number into the string that the
                        // bean stores.
                        favouriteUsersPojo.setMobileNumber(response.body().getData().getMobileNumber() + "");
                        // The top-up sheet is placed in the owner activity's layout8, with layout7
                        // and the click blocker made visible first so the sheet appears above the
                        // home screen.
                        HomeScanQrHost scanQrHost = (HomeScanQrHost) host;
                        scanQrHost.owner.layout7.setVisibility(View.VISIBLE);
                        scanQrHost.owner.clickDisablerView.setVisibility(View.VISIBLE);
                        FragmentManager fragmentManager = scanQrHost.owner.getSupportFragmentManager();
                        FragmentTransaction transaction = fragmentManager.beginTransaction();
                        WalletTopUpBottomSheetFragment walletTopUpFragment = new WalletTopUpBottomSheetFragment(favouriteUsersPojo);
                        transaction.setCustomAnimations(R.anim.slide_up, R.anim.slide_down, R.anim.slide_up, R.anim.slide_down);
                        transaction.replace(R.id.layout8, walletTopUpFragment, null);
                        transaction.commit();
                        // This screen closes after the transaction is committed, so the top-up
                        // sheet replaces it.
                        dismiss();
                    } else {
                        // When the API rejects the lookup, scanning resumes: the preview handler
                        // is set again and the camera restarted.
                        mScannerView.resumeCameraPreview(ScanQrFragment.this);
                        mScannerView.startCamera();
                    }

                } else {
                    // A 401 reply means the session expired; any other failure shows the generic
                    // server error, and both resume the camera.
                    if (response.code() == 401) {
                        showSessionTimeout();
                    } else {
                        showServerError();
                    }
                    mScannerView.resumeCameraPreview(ScanQrFragment.this);
                    mScannerView.startCamera();
                }
                // Runs after every branch above, so the loaders are cleared whether or not the
                // customer was found.
                progressView.dismiss();
                ((HomeActivity) HomeActivity.instance).hideLoading();
            }

            @Override
            public void onFailure(Call<SearchCustomerWithNumberOrQr> call, Throwable t) {
                progressView.dismiss();
                ((HomeActivity) HomeActivity.instance).hideLoading();
                // The network state is checked again here to tell an offline device apart from a
                // server failure.
                if (!NetworkUtils.isNetworkAvailable(getContext())) {
                    showInternetError();
                } else {
                    showServerError();
                }
                mScannerView.resumeCameraPreview(ScanQrFragment.this);
                mScannerView.startCamera();
            }
        });

    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog() is null when the fragment is embedded rather than shown as a dialog, so the
        // window is styled only in dialog mode, as a transparent full-screen window.
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1 is handled, and a null data intent means nothing was picked, so no
        // popup appears.
        if (requestCode == 1) {
            if (data != null) {
                Uri uri = data.getData();
                // The content Uri is turned into a file path so the image can be opened as a
                // FileInputStream.
                String path = NetworkUtils.getPathFromUri(getContext(), uri);
                FileInputStream in = null;
                try {
                    in = new FileInputStream(path);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                // If the file could not be opened, in is still null when passed here, and the
                // stream is closed only when it was opened.
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // A null result means no code was found in the image; the popup here uses fixed
                // button labels rather than translated ones.
                String qrCode = NetworkUtils.decodeQrImage(bitmap);
                if (qrCode == null) {
                    DialogFragment alertDialog = new LMTPopup("popupError", dbManager.getLanguages("failed", "Failed"), dbManager.getLanguages("cantFindQRInImage", "Sorry, We couldn't find a QR code within this image."), "Ok", "Notnow", true, true, false, false, 100, new IndexedClickListener() {
                        @Override
                        public void onPrimaryClick(int index) {
                        }

                        @Override
                        public void onSecondaryClick(int index) {
                        }
                    });
                    alertDialog.show(requireActivity().getSupportFragmentManager(), "");
                } else {

                    // Gallery images follow the same path as camera scans, including isPelvanix
                    // set to true.
                    handleScannedCode(qrCode, true);

                }
            }
        }
    }
    // also called as searchPelvanix: a typed Pelvanix number is checked like a scanned code
    public final void searchPelvanix(String code, boolean isPelvanix) {
        // The caller picks isPelvanix, unlike camera and gallery codes, which always pass true.
        handleScannedCode(code, isPelvanix);
    }

    // also called as searchMobile
    public final void searchMobile(String trimMobile) {
        // Kept as a separate entry point so the mobile watchers and editor handler can start a
        // lookup.
        searchCustomerByNumber(trimMobile);
    }

    /**
     * Has no methods; it only types the host field, which searchCustomerByNumber casts to
     * HomeScanQrHost.
     */
    public interface ScanQrHost {
    }

}
