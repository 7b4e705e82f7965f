/*
 * Binds the views of VerifyOtpFragment and wires its two buttons, resend code and continue. The
 * constructor looks up each required view in the source layout and assigns it to the fragment's
 * fields. It then attaches debounced click listeners that read the fragment's pageType, shared
 * preferences, tempId and typed code at tap time. The resend listener maps pageType to a
 * transaction label for resendOtp, while the continue listener maps pageType to one apiService
 * verify call and enqueues it with a page-specific callback built around the fragment. Both paths
 * consult the "isMerchantLogged" flag and the stored "userAccessToken".
 */
package com.zalmevel.mblnepal.ui.home.common;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alimuzaffar.lib.pin.PinEntryEditText;
import com.zalmevel.mblnepal.R;
import com.zalmevel.mblnepal.ui.home.HomeActivity;
import com.zalmevel.mblnepal.utils.fancyButton.FancyButton;

import app.otp.callback.VerifyFundToBankCallback;
import app.otp.callback.TransferFundCashPickUpCallback;
import app.otp.callback.VerifyInstantPayCallback;
import app.otp.callback.VerifyCreatePelvaNixCallback;
import app.otp.callback.PelvanixInstantPaymentOtpCallback;
import app.otp.callback.PelvanixRedeemCallback;
import app.otp.callback.UtilityPaymentVerifyOtpCallback;
import app.otp.callback.QuickPinEnabledCallback;
import app.otp.callback.BiometricEnrolledCallback;
import app.otp.callback.PasswordChangeCallback;
import app.otp.callback.CardLoadCallback;
import app.otp.callback.WalletTopUpReceiptCallback;
import app.otp.callback.WalletTopUpCallback;
import app.otp.callback.WalletTopUpStatusCallback;
import app.otp.callback.GenericResponseCallback;
import app.otp.callback.BankTransferReceiptCallback;
import app.otp.callback.WalletTransferReceiptCallback;

/**
 * All binding work happens in the constructor. Fields are written straight onto the target, so
 * once construction returns, every bound view field of the target holds its view.
 */
public class VerifyOtpFragment_ViewBinding implements Unbinder {
    /**
     * Expects the inflated fragment layout as source. Each findRequired call throws, with its
     * description string naming the field or method, when the id is absent or has the wrong type.
     * A layout that lacks any of these ids therefore stops the whole fragment from binding.
     */
    public VerifyOtpFragment_ViewBinding(VerifyOtpFragment target, View source) {
        target.tvEnterCode = Utils.findRequiredViewAsType(source, R.id.tvEnterCode, "field 'tvEnterCode'", TextView.class);
        target.tvOtpCaption = Utils.findRequiredViewAsType(source, R.id.tvOtpCaption, "field 'tvOtpCaption'", TextView.class);
        target.tvOtpHint = Utils.findRequiredViewAsType(source, R.id.tvOtpHint, "field 'tvOtpHint'", TextView.class);
        target.edOtp = Utils.findRequiredViewAsType(source, R.id.edOtp, "field 'edOtp'", PinEntryEditText.class);
        // The image view is only looked up and not stored on the target, but the lookup still
        // requires the id to exist in the layout.
        View imgShowPassword = Utils.findRequiredViewAsType(source, R.id.imgShowPassword, "field 'imgShowPassword'", ImageView.class);
        target.tvDidNotGetSMS = Utils.findRequiredViewAsType(source, R.id.tvDidNotGetSMS, "field 'tvDidNotGetSMS'", TextView.class);
        // Looked up as a plain View first, so the same instance can be cast into tvResendOtp and
        // also given the click listener.
        View view = Utils.findRequiredView(source, R.id.tvResendOtp, "field 'tvResendOtp' and method 'tvResendOtpClick'");
        target.tvResendOtp = Utils.castView(view, R.id.tvResendOtp, "field 'tvResendOtp'", TextView.class);
        // The listener reads target.progressBar and target.pageType only when tapped. Binding
        // progressBar further down still leaves it set before any tap can arrive, and the
        // debouncing base class drops rapid repeat taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Hides the resend link and shows the spinner before the label is chosen. On the
                // default branch the method returns with both left in this state, and resendOtp is
                // not called.
                target.tvResendOtp.setVisibility(View.GONE);
                target.progressBar.setVisibility(View.VISIBLE);
                String transactionType;
                // Maps pageType to the label sent with the resend request. Example:
                // "otpPageSentMoneyToOwnBankAccount" with isMerchantLogged true gives "Wallet To
                // Merchant Bank"; false or absent gives "Wallet To Customer Bank". A null pageType
                // throws NullPointerException from the string switch.
                switch (target.pageType) {
                    case "otpPageAddMoneyFromMbl":
                        // getBoolean with default false treats a missing flag the same as a
                        // customer login.
                        if (target.prefs.preferences.getBoolean("isMerchantLogged", false)) {
                            transactionType = "BANK TO WALLET MBL MERCHANT";
                        } else {
                            transactionType = "BANK TO WALLET MBL";
                        }
                        break;
                    case "otpPageSentMoneyToOwnBankAccount":
                        if (target.prefs.preferences.getBoolean("isMerchantLogged", false)) {
                            transactionType = "Wallet To Merchant Bank";
                        } else {
                            transactionType = "Wallet To Customer Bank";
                        }
                        break;
                    case "otpPageSentMoneyToWallet":
                    // The wallet top-up page resends under the same label as wallet-to-wallet,
                    // though its continue path calls verifyWalletToWalletMerchant.
                    case "otpPageSentMoneyWalletTopUp":
                        transactionType = "Wallet To Wallet";
                        break;
                    case "otpPageSentMoneyToBankBeneficiary":
                        if (target.prefs.preferences.getBoolean("isMerchantLogged", false)) {
                            transactionType = "Wallet To Merchant Bank";
                        } else {
                            transactionType = "Wallet To Bank";
                        }
                        break;
                    case "otpPageSentMoneyForCashPickUp":
                        transactionType = "Wallet To CashPickUp";
                        break;
                    case "otpPageInstantPay":
                        transactionType = "InstantPayWithQR";
                        break;
                    case "otpPageCreatePelvaNix":
                        transactionType = "Pelvanix";
                        break;
                    case "otpPageInstantPayPelvaNix":
                    // Both pelvanix instant-pay pages resend as "Web Card Payment", while their
                    // verify call sends getUserType() in that position instead.
                    case "otpPageInstantPayPelvaNixHome":
                        transactionType = "Web Card Payment";
                        break;
                    case "otpPageRedeemPelvaNix":
                        transactionType = "Web Card Retrieval";
                        break;
                    case "otpPageUtilityPayment":
                        transactionType = "Wallet To Utility";
                        break;
                    case "otpPageObviRel":
                        transactionType = "Pin";
                        break;
                    case "otpPageBiometric":
                        transactionType = "Biometric";
                        break;
                    case "otpPageChangePassword":
                        transactionType = "password";
                        break;
                    case "otpPageTopUpPelvanix":
                        transactionType = "Load Pelvanix";
                        break;
                    case "otpPageAddBankAccountSelf":
                        transactionType = "Customer Beneficiary";
                        break;
                    case "otpPageAddBankAccountMerchantSelf":
                        transactionType = "Merchant Beneficiary";
                        break;
                    default:
                        return;
                }
                // Java's definite-assignment rule is met because every case either assigns
                // transactionType or returns. So resendOtp always receives one of the labels
                // above.
                target.resendOtp(transactionType);
            }
        });
        target.tvTimer = Utils.findRequiredViewAsType(source, R.id.tvTimer, "field 'tvTimer'", TextView.class);
        // Bound after the resend listener is attached, which works because that listener reads
        // this field only on tap.
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        target.llNotReceivedOtp = Utils.findRequiredViewAsType(source, R.id.llNotReceivedOtp, "field 'llNotReceivedOtp'", LinearLayout.class);
        // Same two-step lookup as the resend link: the view is found once, cast into
        // fbContinueButton, then given the listener.
        View view2 = Utils.findRequiredView(source, R.id.fbContinueButton, "field 'fbContinueButton' and method 'fbContinueButtonClick'");
        target.fbContinueButton = Utils.castView(view2, R.id.fbContinueButton, "field 'fbContinueButton'", FancyButton.class);
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {

                // TextUtils.isEmpty is true for null or zero-length text. Only emptiness is
                // checked here, so a partly filled code is still sent to the server.
                if (TextUtils.isEmpty(target.edOtp.getText())) {
                    target.edOtp.requestFocus();
                    target.shakeView(target.edOtp);
                    target.playSound(target.getContext(), "soundAlert");
                    // Vibrates for 50 ms, which requires target.vibrator to be set before the
                    // first tap.
                    target.vibrator.vibrate(50);
                } else {
                    // Color 0 is fully transparent. Clearing, shrinking and disabling the button
                    // keeps a second submit from being sent while the request runs, and each case
                    // below repeats these three steps.
                    target.fbContinueButton.setBackgroundColor(0);
                    target.fbContinueButton.shrink();
                    target.fbContinueButton.setEnabled(false);
                    // Starts empty and is overwritten only by the cases that pass a label to their
                    // verify call.
                    String transactionType = "";
                    // Each case shows HomeActivity's progress and calls one verify endpoint with
                    // the stored access token (empty string when absent), tempId and the typed
                    // code. It enqueues the request so the response reaches the given callback,
                    // which holds the fragment. The cast of HomeActivity.instance needs that field
                    // to hold a HomeActivity.
                    switch (target.pageType) {
                        case "otpPageAddMoneyFromMbl": {
                            target.fbContinueButton.setBackgroundColor(0);
                            target.fbContinueButton.shrink();
                            target.fbContinueButton.setEnabled(false);
                            ((HomeActivity) HomeActivity.instance).showProgress();
                            // Argument order differs here: tempId and the code come first and the
                            // access token last, unlike the other verify calls.
                            target.apiService.verifyBankToWallet(target.tempId, target.edOtp.getText().toString(), target.prefs.preferences.getString("userAccessToken", "")).enqueue(new GenericResponseCallback(target));
                            break;
                        }
                        case "otpPageSentMoneyToOwnBankAccount": {
                            target.fbContinueButton.setBackgroundColor(0);
                            target.fbContinueButton.shrink();
                            target.fbContinueButton.setEnabled(false);
                            // Only this case hides overlayView before sending.
                            target.overlayView.setVisible(false);
                            ((HomeActivity) HomeActivity.instance).showProgress();
                            // Uses the same merchant split as the resend path, so the verify label
                            // matches the label the code was resent under.
                            if (target.prefs.preferences.getBoolean("isMerchantLogged", false)) {
                                transactionType = "Wallet To Merchant Bank";
                            } else {
                                transactionType = "Wallet To Customer Bank";
                            }
                            // The response goes to BankTransferReceiptCallback, while the
                            // beneficiary case sends its verifyFundToBank response to
                            // VerifyFundToBankCallback.
                            target.apiService.verifyFundToBank(target.prefs.preferences.getString("userAccessToken", ""), target.tempId, target.edOtp.getText().toString(), transactionType).enqueue(new BankTransferReceiptCallback(target));
                            break;
                        }
                        case "otpPageSentMoneyToWallet": {
                            target.fbContinueButton.setBackgroundColor(0);
                            target.fbContinueButton.shrink();
                            target.fbContinueButton.setEnabled(false);
                            ((HomeActivity) HomeActivity.instance).showProgress();
                            target.apiService.verifyWalletToWallet(target.prefs.preferences.getString("userAccessToken", ""), target.tempId, target.edOtp.getText().toString()).enqueue(new WalletTransferReceiptCallback(target));
                            break;
                        }
                        case "otpPageSentMoneyToBankBeneficiary": {
                            target.fbContinueButton.setBackgroundColor(0);
                            target.fbContinueButton.shrink();
                            target.fbContinueButton.setEnabled(false);
                            ((HomeActivity) HomeActivity.instance).showProgress();
                            if (target.prefs.preferences.getBoolean("isMerchantLogged", false)) {
                                transactionType = "Wallet To Merchant Bank";
                            } else {
                                transactionType = "Wallet To Bank";
                            }
                            // Example: a customer login sends "Wallet To Bank" and a merchant
                            // login sends "Wallet To Merchant Bank". The own-account page instead
                            // uses "Wallet To Customer Bank" for customers.
                            target.apiService.verifyFundToBank(target.prefs.preferences.getString("userAccessToken", ""), target.tempId, target.edOtp.getText().toString(), transactionType).enqueue(new VerifyFundToBankCallback(target));
                            break;
                        }
                        case "otpPageSentMoneyForCashPickUp": {

                            target.fbContinueButton.setBackgroundColor(0);
                            target.fbContinueButton.shrink();
                            target.fbContinueButton.setEnabled(false);
                            ((HomeActivity) HomeActivity.instance).showProgress();
                            // The label is a fixed literal, equal to the resend label for this
                            // page.
                            target.apiService.verifyCashPickUp(target.prefs.preferences.getString("userAccessToken", ""), target.tempId, target.edOtp.getText().toString(), "Wallet To CashPickUp").enqueue(new TransferFundCashPickUpCallback(target));
                            break;
                        }
                        case "otpPageInstantPay": {
                            target.fbContinueButton.setBackgroundColor(0);
                            target.fbContinueButton.shrink();
                            target.fbContinueButton.setEnabled(false);
                            ((HomeActivity) HomeActivity.instance).showProgress();
                            // Responses for QR instant pay go to VerifyInstantPayCallback.
                            target.apiService.verifyInstantPay(target.prefs.preferences.getString("userAccessToken", ""), target.tempId, target.edOtp.getText().toString()).enqueue(new VerifyInstantPayCallback(target));
                            break;
                        }
                        case "otpPageCreatePelvaNix": {
                            target.fbContinueButton.setBackgroundColor(0);
                            target.fbContinueButton.shrink();
                            target.fbContinueButton.setEnabled(false);
                            ((HomeActivity) HomeActivity.instance).showProgress();
                            // Creation verification results go to VerifyCreatePelvaNixCallback.
                            target.apiService.verifyCreatePelvaNix(target.prefs.preferences.getString("userAccessToken", ""), target.tempId, target.edOtp.getText().toString()).enqueue(new VerifyCreatePelvaNixCallback(target));
                            break;
                        }
                        case "otpPageInstantPayPelvaNix":
                        case "otpPageInstantPayPelvaNixHome": {
                            target.fbContinueButton.setBackgroundColor(0);
                            target.fbContinueButton.shrink();
                            target.fbContinueButton.setEnabled(false);
                            ((HomeActivity) HomeActivity.instance).showProgress();
                            // The fourth argument for pelvanix instant payment comes from
                            // getUserType, not from a fixed label. Both pelvanix page types share
                            // this branch.
                            transactionType = target.getUserType();
                            target.apiService.verifyPelvanixInstantPayment(target.prefs.preferences.getString("userAccessToken", ""), target.tempId, target.edOtp.getText().toString(), transactionType).enqueue(new PelvanixInstantPaymentOtpCallback(target));
                            break;
                        }
                        case "otpPageRedeemPelvaNix": {
                            target.fbContinueButton.setBackgroundColor(0);
                            target.fbContinueButton.shrink();
                            target.fbContinueButton.setEnabled(false);
                            ((HomeActivity) HomeActivity.instance).showProgress();
                            // Redeem verification calls verifyPelvaNixRetrieval, matching the "Web
                            // Card Retrieval" resend label.
                            target.apiService.verifyPelvaNixRetrieval(target.prefs.preferences.getString("userAccessToken", ""), target.tempId, target.edOtp.getText().toString()).enqueue(new PelvanixRedeemCallback(target));
                            break;
                        }
                        case "otpPageUtilityPayment": {
                            target.fbContinueButton.setBackgroundColor(0);
                            target.fbContinueButton.shrink();
                            target.fbContinueButton.setEnabled(false);
                            ((HomeActivity) HomeActivity.instance).showProgress();
                            // Adds the utility type saved under TEMP_DETAILS_UTILITY_TYPE as the
                            // second argument; a missing key sends an empty string.
                            target.apiService.verifyOtpForUtilityPayment(target.prefs.preferences.getString("userAccessToken", ""), target.prefs.preferences.getString("TEMP_DETAILS_UTILITY_TYPE", ""), target.tempId, target.edOtp.getText().toString()).enqueue(new UtilityPaymentVerifyOtpCallback(target));
                            break;
                        }
                        case "otpPageObviRel": {
                            target.fbContinueButton.setBackgroundColor(0);
                            target.fbContinueButton.shrink();
                            target.fbContinueButton.setEnabled(false);
                            ((HomeActivity) HomeActivity.instance).showProgress();
                            // The typed code comes before tempId here, the reverse of most verify
                            // calls in this switch.
                            target.apiService.verifyPinRegistration(target.prefs.preferences.getString("userAccessToken", ""), target.edOtp.getText().toString(), target.tempId).enqueue(new QuickPinEnabledCallback(target));
                            break;
                        }
                        case "otpPageBiometric": {
                            target.fbContinueButton.setBackgroundColor(0);
                            target.fbContinueButton.shrink();
                            target.fbContinueButton.setEnabled(false);
                            ((HomeActivity) HomeActivity.instance).showProgress();
                            // The fixed "Add Biometric" label sits between the token and the code,
                            // and tempId comes last.
                            target.apiService.verifyBiometricRegistration(target.prefs.preferences.getString("userAccessToken", ""), "Add Biometric", target.edOtp.getText().toString(), target.tempId).enqueue(new BiometricEnrolledCallback(target));
                            break;
                        }
                        case "otpPageChangePassword": {
                            target.fbContinueButton.setBackgroundColor(0);
                            target.fbContinueButton.shrink();
                            target.fbContinueButton.setEnabled(false);
                            ((HomeActivity) HomeActivity.instance).showProgress();
                            // Password change verification results go to PasswordChangeCallback.
                            target.apiService.verifyChangePasswordOtp(target.prefs.preferences.getString("userAccessToken", ""), target.tempId, target.edOtp.getText().toString()).enqueue(new PasswordChangeCallback(target));
                            break;
                        }
                        case "otpPageTopUpPelvanix": {
                            target.fbContinueButton.setBackgroundColor(0);
                            target.fbContinueButton.shrink();
                            target.fbContinueButton.setEnabled(false);
                            ((HomeActivity) HomeActivity.instance).showProgress();
                            // Top-up verification results go to CardLoadCallback.
                            target.apiService.verifyPelvaNixTopUp(target.prefs.preferences.getString("userAccessToken", ""), target.tempId, target.edOtp.getText().toString()).enqueue(new CardLoadCallback(target));
                            break;
                        }
                        case "otpPageSentMoneyWalletTopUp": {
                            target.fbContinueButton.setBackgroundColor(0);
                            target.fbContinueButton.shrink();
                            target.fbContinueButton.setEnabled(false);
                            ((HomeActivity) HomeActivity.instance).showProgress();
                            // Calls the merchant wallet-to-wallet endpoint, and the response goes
                            // to WalletTopUpReceiptCallback.
                            target.apiService.verifyWalletToWalletMerchant(target.prefs.preferences.getString("userAccessToken", ""), target.tempId, target.edOtp.getText().toString()).enqueue(new WalletTopUpReceiptCallback(target));
                            break;
                        }
                        case "otpPageAddBankAccountSelf": {
                            target.fbContinueButton.setBackgroundColor(0);
                            target.fbContinueButton.shrink();
                            target.fbContinueButton.setEnabled(false);
                            ((HomeActivity) HomeActivity.instance).showProgress();
                            // Customer beneficiary verification results go to WalletTopUpCallback.
                            target.apiService.verifyCustomerBankBeneficiary(target.prefs.preferences.getString("userAccessToken", ""), target.tempId, target.edOtp.getText().toString()).enqueue(new WalletTopUpCallback(target));
                            break;
                        }
                        case "otpPageAddBankAccountMerchantSelf": {
                            target.fbContinueButton.setBackgroundColor(0);
                            target.fbContinueButton.shrink();
                            target.fbContinueButton.setEnabled(false);
                            ((HomeActivity) HomeActivity.instance).showProgress();
                            // Merchant bank account verification results go to
                            // WalletTopUpStatusCallback.
                            target.apiService.verifyMerchantBankAccount(target.prefs.preferences.getString("userAccessToken", ""), target.tempId, target.edOtp.getText().toString()).enqueue(new WalletTopUpStatusCallback(target));
                            break;
                        }
                        // For an unlisted pageType nothing is sent, and the button stays cleared,
                        // shrunk and disabled from the steps above the switch.
                        default:
                            break;
                    }
                }
            }
        });
        // These layout containers are bound last, and neither click listener reads them.
        target.llMain = Utils.findRequiredViewAsType(source, R.id.llMain, "field 'llMain'", LinearLayout.class);
        target.llBaseLayout = Utils.findRequiredViewAsType(source, R.id.llBaseLayout, "field 'llBaseLayout'", LinearLayout.class);
        target.llSubBaseLayout = Utils.findRequiredViewAsType(source, R.id.llSubBaseLayout, "field 'llSubBaseLayout'", LinearLayout.class);
        target.llOtpLayout = Utils.findRequiredViewAsType(source, R.id.llOtpLayout, "field 'llOtpLayout'", LinearLayout.class);
    }

    /**
     * Clears nothing: the target's view fields and both attached listeners stay in place after
     * unbind.
     */
    @Override
    public void unbind() {
    }

}
