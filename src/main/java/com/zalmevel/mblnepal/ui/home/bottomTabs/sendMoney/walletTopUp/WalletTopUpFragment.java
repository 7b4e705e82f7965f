/*
 * Runs a full-screen dialog where the user picks a customer for a wallet top-up. The customer can
 * be found by scanning a QR code with the camera, by decoding a QR code from an image returned to
 * onActivityResult, or by typing a mobile number in a layout that starts hidden. onCreateView
 * binds the views, limits the scanner to QR codes, derives a dialing prefix from the SIM country,
 * and attaches the switch and number listeners before initViews puts the screen in QR mode. The
 * camera runs only between onResume and onPause. Both QR paths stop the camera, dismiss the dialog
 * and pass the decoded text to SendMoneyHomeFragment.searchCustomer.
 */
package com.zalmevel.mblnepal.ui.home.bottomTabs.sendMoney.walletTopUp;

import androidx.core.content.res.ResourcesCompat;
import util.network.NetworkUtils;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import app.common.BaseFragment;
import app.common.IndexedClickListener;
import app.ui.util.TwoTextDrawable;

import com.google.i18n.phonenumbers.PhoneNumberUtil;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.zalmevel.mblnepal.R;
import com.zalmevel.mblnepal.ui.home.bottomTabs.sendMoney.SendMoneyHomeFragment;
import com.zalmevel.mblnepal.utils.LMTPopup;
import com.zalmevel.mblnepal.utils.fancyButton.FancyButton;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import walletTopUp.listeners.CheckedChangeListener;
import walletTopUp.listeners.MobileNumberWatcher;

public class WalletTopUpFragment extends BaseFragment implements ZXingScannerView.ResultHandler {

    public interface WalletTopUpListener {

    }

    /**
     * WalletTopUpListener declares no methods, and both QR paths cast this listener to
     * SendMoneyHomeFragment.WalletTopUpHandler to reach its homeFragment. Any listener passed in
     * must be that type, or those paths throw ClassCastException.
     */
    public final WalletTopUpListener listener;

    public WalletTopUpFragment(WalletTopUpListener listener) {
        this.listener = listener;
    }

    @BindView(R.id.mSwitch)
    public Switch mSwitch;
    @BindView(R.id.mScannerView)
    public ZXingScannerView mScannerView;
    @BindView(R.id.imgFlash)
    public ImageView imgFlash;
    @BindView(R.id.tvTitle)
    public TextView tvTitle;
    @BindView(R.id.tvTitleHint)
    public TextView tvTitleHint;
    @BindView(R.id.tvGalleryHint)
    public TextView tvGalleryHint;
    @BindView(R.id.rlPelvanixEnterNumberLayout)
    public RelativeLayout rlPelvanixEnterNumberLayout;

    @BindView(R.id.tvPelvanixNumberHint)
    public TextView tvPelvanixNumberHint;

    @BindView(R.id.edMobileNumber)
    public EditText edMobileNumber;

    @BindView(R.id.fbLoginButton)
    public FancyButton fbLoginButton;

    /**
     * Stays empty unless onCreateView finds a known SIM region. It then holds the prefix with a
     * trailing space, such as "+977 ".
     */
    public String countryCode = "";

    /**
     * Torch state, flipped by the flash button in the view binding, which also swaps the icon and
     * hands the new value to the scanner.
     */
    public boolean flashOn = false;

    public List<BarcodeFormat> formats = new ArrayList<>();

    public boolean isScanning = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wallet_top_up, container, false);
        // ButterKnife.bind constructs WalletTopUpFragment_ViewBinding, which fills every @BindView
        // field and attaches the click handlers. Every view access below depends on this running
        // first.
        ButterKnife.bind(this, view);

        // With only QR_CODE in the list, handleResult fires only for QR codes.
        formats.add(BarcodeFormat.QR_CODE);
        mScannerView.setFormats(formats);

        TelephonyManager tm = (TelephonyManager) requireActivity().getSystemService(Context.TELEPHONY_SERVICE);
        String simCountryIso = tm.getSimCountryIso().toUpperCase();
        // getCountryCodeForRegion returns 0 for a region it does not know, such as an empty ISO
        // code when no SIM is present, and countryCode then stays empty. Example: "np" becomes
        // "NP", maps to 977, and countryCode becomes "+977 ".
        int countryCodeValue = PhoneNumberUtil.getInstance().getCountryCodeForRegion(simCountryIso);

        if (countryCodeValue != 0) {
            String code;
            if (String.valueOf(countryCodeValue).contains("+")) {
                code = String.valueOf(countryCodeValue);
            } else {
                code = "+" + countryCodeValue;
            }
            countryCode = code + " ";
        }

        // The checked state stands for mobile-number entry and the unchecked state for QR
        // scanning. The track drawable draws both labels, so both stay visible whichever side is
        // selected.
        mSwitch.setTextOn(dbManager.getLanguages("mobileNumber", "Mobile Number"));
        mSwitch.setTextOff(dbManager.getLanguages("qrCode", "QR Code"));
        mSwitch.setTrackDrawable(new TwoTextDrawable(getContext(), dbManager.getLanguages("qrCode", "QR Code"), dbManager.getLanguages("mobileNumber", "Mobile Number"), "colorBlack"));
        mSwitch.setOnCheckedChangeListener(new CheckedChangeListener(this));
        mSwitch.setSwitchTypeface(ResourcesCompat.getFont(getContext(), R.font.roboto_regular));

        edMobileNumber.addTextChangedListener(new MobileNumberWatcher(this, edMobileNumber, tvPelvanixNumberHint));

        // Runs after the listeners are attached and leaves the screen in QR mode: flash button
        // shown, number layout hidden, titles in white.
        initViews();

        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releases the camera whenever the fragment leaves the foreground; onResume starts it
        // again.
        mScannerView.stopCamera();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The handler is registered before startCamera() runs.
        mScannerView.setResultHandler(this); // Register ourselves as a handler for scan results.
        mScannerView.startCamera();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The window is changed only when getDialog() exists. It is made transparent and full size so the
        // layout fills the screen.
        if (getDialog() != null) {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            getDialog().getWindow().setLayout(width, height);
        }
    }

    @Override
    public void handleResult(Result result) {
        // The decoded QR payload is passed on as is, with no trimming or checks.
        String myResult = result.getText();

        // The camera is stopped before dismiss() so it is released at once, not only when the
        // lifecycle later reaches onPause.
        mScannerView.stopCamera();

        dismiss();
        // Hand the scanned code back to the home fragment that opened this dialog.
        SendMoneyHomeFragment.searchCustomer(((SendMoneyHomeFragment.WalletTopUpHandler) listener).homeFragment, myResult);
    }

    public final void initViews() {
        tvTitle.setText(dbManager.getLanguages("walletTopUp", "Wallet Top-Up"));
        tvTitleHint.setText(dbManager.getLanguages("scanQRTopUpHint", "Scan QR code of your customer to top up his wallet instantly."));
        tvGalleryHint.setText(dbManager.getLanguages("scanQRcodeGallery", "Scan QR code from gallery"));
        imgFlash.setVisibility(View.VISIBLE);
        rlPelvanixEnterNumberLayout.setVisibility(View.GONE);

        tvTitle.setTextColor(requireActivity().getColor(R.color.whiteCommon));
        tvTitleHint.setTextColor(requireActivity().getColor(R.color.whiteCommon));
        tvGalleryHint.setTextColor(requireActivity().getColor(R.color.whiteCommon));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results for request code 1 that carry data are handled; all others are ignored.
        if (requestCode == 1 && data != null) {
            // The returned URI is turned into a file path, and that file is opened and decoded
            // into a Bitmap. The stream is closed right after decoding.
            String filePath = NetworkUtils.getPathFromUri(getContext(), data.getData());
            FileInputStream inputStream = null;
            try {
                // If the file cannot be opened, the exception is only printed and inputStream
                // stays null, which the close step below checks for.
                inputStream = new FileInputStream(filePath);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            // decodeQrImage gives null when no QR code is found in the bitmap. In that case an
            // error popup is shown and the dialog stays open.
            String myResult = NetworkUtils.decodeQrImage(bitmap);
            String error = null;

            if (myResult == null) {
                error = dbManager.getLanguages("failed", "Failed");

                // Both click handlers are empty, so neither popup button triggers any further
                // action here.
                new LMTPopup("popupError", error, dbManager.getLanguages("cantFindQRInImage", "Sorry, We couldn't find a QR code within this image."),
                        "Ok", "Notnow",
                        true, true, false, false, 100, new IndexedClickListener() {
                    @Override
                    public void onPrimaryClick(int position) {

                    }

                    @Override
                    public void onSecondaryClick(int position) {

                    }
                }).show(requireActivity().getSupportFragmentManager(), "");
            } else {
                // The success path follows the same order as handleResult: stop the camera,
                // dismiss, then search.
                mScannerView.stopCamera();

                dismiss();
                SendMoneyHomeFragment.searchCustomer(((SendMoneyHomeFragment.WalletTopUpHandler) listener).homeFragment, myResult);
            }
        }
    }

}
