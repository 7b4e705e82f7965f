/*
 * Shows a full-screen fingerprint prompt and tells an OtpCompletionListener when a scan succeeds.
 * onCreateView checks, in this order, for a fingerprint service, permission, sensor hardware,
 * enrolled fingerprints and a secure lock screen; the first check that fails shows a red hint and
 * hides the verify text. If all checks pass, it generates an authentication-bound AES key in the
 * Android Keystore, initialises a cipher with it, and starts FingerprintManager.authenticate. A
 * FingerprintCallback reports results back through onAuthenticationResult. On success the listener
 * runs and the dialog dismisses after 400 ms; onDestroyView cancels a scan still in progress.
 */
package com.zalmevel.mblnepal.ui.home.common;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.Handler;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyPermanentlyInvalidatedException;
import android.security.keystore.KeyProperties;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalmevel.mblnepal.R;

import app.common.BaseFragment;
import app.ui.util.FingerprintCallback;
import app.otp.callback.OtpCompletionListener;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;

public class VerifyBiometricsDialog extends BaseFragment implements FingerprintCallback.AuthResultListener {

    /**
     * Must be set before a successful scan, since the success path calls onComplete on it with no
     * null check.
     */
    public OtpCompletionListener completionListener;
    public KeyStore keyStore;
    /**
     * Initialised for encryption with the keystore key and then wrapped in the CryptoObject passed
     * to authenticate.
     */
    public Cipher cipher;
    /**
     * Non-null only after authenticate has been started; onDestroyView cancels it and clears it.
     */
    private CancellationSignal mCancellationSignal;

    @BindView(R.id.tvVerifyHint)
    public TextView tvVerifyHint;
    @BindView(R.id.tvFingerPrintHint)
    public TextView tvFingerPrintHint;
    @BindView(R.id.tvCancel)
    public TextView tvCancel;
    @BindView(R.id.imgFingerPrint)
    public ImageView imgFingerPrint;

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_verify_biometrics, container, false);
        ButterKnife.bind(this, view);
        tvVerifyHint.setText(dbManager.getLanguages("verify", "Verify"));
        tvFingerPrintHint.setText(dbManager.getLanguages("fingerPrint", "Finger Print"));
        tvCancel.setText(dbManager.getLanguages("cancel", "Cancel"));
        // Used only for the lock-screen check once hardware and enrolment have passed.
        KeyguardManager keyguardManager = (KeyguardManager) requireActivity().getSystemService(Context.KEYGUARD_SERVICE);
        FingerprintManager fingerprintManager = (FingerprintManager) requireActivity().getSystemService(Context.FINGERPRINT_SERVICE);

        // A null manager means the device offers no fingerprint service, and the else branch shows
        // the same no-sensor hint as missing hardware.
        if(fingerprintManager != null) {
            // Without the permission, the view returns with its default texts and no scan starts.
            if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.USE_FINGERPRINT) == PackageManager.PERMISSION_GRANTED) {

                if (!fingerprintManager.isHardwareDetected()) {
                    tvFingerPrintHint.setText(dbManager.getLanguages("fingerPrintError1", "Your Device does not have a Fingerprint Sensor"));
                    tvFingerPrintHint.setTextColor(getContext().getColor(R.color.red));
                    tvVerifyHint.setVisibility(View.INVISIBLE);
                }
                else {
                    if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.USE_FINGERPRINT) != PackageManager.PERMISSION_GRANTED)
                        return view;

                    if (!fingerprintManager.hasEnrolledFingerprints()) {
                        tvFingerPrintHint.setText(dbManager.getLanguages("fingerPrintError2", "Register at least one fingerprint in Settings"));
                        tvFingerPrintHint.setTextColor(getContext().getColor(R.color.red));
                        tvVerifyHint.setVisibility(View.INVISIBLE);
                    }
                    else {
                        // Keys that require user authentication cannot be generated without a
                        // secure lock screen, so this check runs before any key work.
                        if (!keyguardManager.isKeyguardSecure()) {
                            tvFingerPrintHint.setText(dbManager.getLanguages("fingerPrintError3", "Lock screen security not enabled in Settings"));
                            tvFingerPrintHint.setTextColor(getContext().getColor(R.color.red));
                            tvVerifyHint.setVisibility(View.INVISIBLE);
                        } else {
                            // Becomes true only when the cipher initialises with the key; it gates
                            // whether a scan is started.
                            boolean success = false;

                            try {
                                keyStore = KeyStore.getInstance("AndroidKeyStore");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            KeyGenerator keyGenerator;
                            try {
                                // Any failure to obtain the generator is rethrown unchecked, so
                                // view creation fails instead of showing a hint.
                                keyGenerator = KeyGenerator.getInstance(
                                        KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
                            } catch (NoSuchAlgorithmException |
                                     NoSuchProviderException e) {
                                throw new RuntimeException(
                                        "Failed to get KeyGenerator instance", e);
                            }

                            try {
                                // An AndroidKeyStore instance must be loaded with a null parameter
                                // before it can be used.
                                keyStore.load(null);
                                // A new AES/CBC/PKCS7 key is generated under the "ZalmevelNepal"
                                // alias each time the view is created, and it replaces any earlier
                                // key with that alias. Because user authentication is required,
                                // the key works only through a fingerprint-authenticated cipher.
                                keyGenerator.init(new
                                        KeyGenParameterSpec.Builder("ZalmevelNepal",
                                        KeyProperties.PURPOSE_ENCRYPT |
                                                KeyProperties.PURPOSE_DECRYPT)
                                        .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                                        .setUserAuthenticationRequired(true)
                                        .setEncryptionPaddings(
                                                KeyProperties.ENCRYPTION_PADDING_PKCS7)
                                        .build());
                                keyGenerator.generateKey();
                            } catch (NoSuchAlgorithmException |
                                     InvalidAlgorithmParameterException
                                     | CertificateException | IOException exc) {
                                throw new RuntimeException(exc);
                            }

                            try {
                                // Produces "AES/CBC/PKCS7Padding", matching the block mode and
                                // padding in the key spec; a mismatch would make cipher.init fail.
                                cipher = Cipher.getInstance(
                                        KeyProperties.KEY_ALGORITHM_AES + "/"
                                                + KeyProperties.BLOCK_MODE_CBC + "/"
                                                + KeyProperties.ENCRYPTION_PADDING_PKCS7);
                            } catch (NoSuchAlgorithmException |
                                     NoSuchPaddingException e) {
                                throw new RuntimeException("Failed to get Cipher", e);
                            }

                            try {
                                // Fetches the key just generated under the same alias; keystore
                                // keys take no password, hence null.
                                keyStore.load(null);
                                SecretKey key = (SecretKey) keyStore.getKey("ZalmevelNepal",
                                        null);
                                // Encrypt-mode init works before authentication, and the cipher
                                // becomes usable only once the fingerprint scan succeeds.
                                cipher.init(Cipher.ENCRYPT_MODE, key);
                                success = true;
                            } catch (KeyPermanentlyInvalidatedException e) {
                                success = false;
                            } catch (KeyStoreException | CertificateException
                                    | UnrecoverableKeyException | IOException
                                    | NoSuchAlgorithmException | InvalidKeyException e) {
                                // Every other keystore or key failure is rethrown unchecked.
                                throw new RuntimeException("Failed to init Cipher", e);
                            }

                            if (success) {
                                FingerprintManager.CryptoObject cryptoObject =
                                        new FingerprintManager.CryptoObject(cipher);
                                FingerprintCallback myAuthCallback =
                                        new FingerprintCallback(getContext(), this);
                                mCancellationSignal = new CancellationSignal();

                                if(ContextCompat.checkSelfPermission(getContext(), Manifest.permission.USE_FINGERPRINT)!=PackageManager.PERMISSION_GRANTED)
                                    return view;
                                // Flags are 0, and a null handler delivers callbacks on the main
                                // looper, so onAuthenticationResult can touch views directly.
                                fingerprintManager.authenticate(
                                        cryptoObject, mCancellationSignal,
                                        0, myAuthCallback, null);
                            }
                        }
                    }
                }
            }
        }
        else {
            tvFingerPrintHint.setText(dbManager.getLanguages("fingerPrintError1", "Your Device does not have a Fingerprint Sensor"));
            tvFingerPrintHint.setTextColor(getContext().getColor(R.color.red));
            tvVerifyHint.setVisibility(View.INVISIBLE);
        }
        return view;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onAuthenticationResult(FingerprintCallback.AuthState state, String message) {
        switch (state) {

            case SUCCESS:
                tvFingerPrintHint.setText(dbManager.getLanguages("fingerPrint", "Finger Print"));
                imgFingerPrint.setImageTintList(ColorStateList.valueOf(getContext().getColor(R.color.green)));
                // The 400 ms delay keeps the green tint on screen before onComplete runs and the
                // dialog closes.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        completionListener.onComplete();
                        dismiss();
                    }
                }, 400);
                break;

            // A cancelled scan leaves the icon and hint as they are.
            case CANCELLED:
                break;

            // Any other state turns the icon red. message must be non-null and is matched against
            // fixed English texts; a message that matches none keeps the current hint, with only
            // the tint changing.
            default:
                imgFingerPrint.setImageTintList(ColorStateList.valueOf(getContext().getColor(R.color.red)));
                if(message.equalsIgnoreCase("Fingerprint Authentication help") || message.equalsIgnoreCase("Fingerprint Authentication failed"))
                    tvFingerPrintHint.setText(dbManager.getLanguages("fingerPrintError6", "Fingerprint Authentication failed"));
                else if(message.equalsIgnoreCase("Fingerprint Authentication error"))
                    tvFingerPrintHint.setText(dbManager.getLanguages("fingerPrintError8", "Too many attempts. Try again later"));
                break;
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Done in onStart, when the dialog window exists: a transparent background and
            // full-screen size. getDialog is null when the fragment is not shown as a dialog.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set in onCreate, before the dialog is built, for the frameless
        // DialogTheme to apply.
        setStyle(STYLE_NO_FRAME, R.style.DialogTheme);
    }

    @Override
    public void onDestroyView() {
        // Cancelling releases the sensor once the view is gone; clearing the field prevents a
        // second cancel on the same signal.
        if (mCancellationSignal != null) {
            mCancellationSignal.cancel();
            mCancellationSignal = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    /**
     * Leaves completionListener null, so a successful scan needs the listener assigned some other
     * way.
     */
    public VerifyBiometricsDialog() {
    }

    public VerifyBiometricsDialog(OtpCompletionListener completionListener) {
        this.completionListener = completionListener;
    }
}
