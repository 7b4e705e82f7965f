/*
 * Drives the home activity through Robolectric with the main looper paused. Each test adds fresh
 * customers to BackendState, logs in through AppTestSupport and taps through the app's real
 * fragments, then checks both the widgets and the balances, OTPs and call log BackendState keeps.
 * The money-moving flows end in verifyOnOtpPage, which enters the last OTP sent to the paying
 * mobile and expects the receipt. Because the looper is paused, clicks are followed by
 * AppTestSupport.advance or waitFor, mostly waiting for the static HomeActivity.apiCallInProgress
 * to clear before asserting. The tag tests depend on the two NfcTagStandIn shadows registered in
 * @Config.
 */
package com.zalmevel.mblnepal;

import static com.zalmevel.mblnepal.AppTestSupport.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.zalmevel.mblnepal.ui.home.HomeActivity;
import com.zalmevel.mblnepal.ui.home.bottomTabs.sendMoney.SendMoneyHomeFragment;
import com.zalmevel.mblnepal.ui.home.bottomTabs.sendMoney.wallet.SendMoneyWalletFragment;
import com.zalmevel.mblnepal.ui.home.bottomTabs.sendMoney.wallet.sendMoneyToWallet.SendMoneyWalletEnterAmountFragment;
import com.zalmevel.mblnepal.ui.home.common.TransactionSuccessFragment;
import com.zalmevel.mblnepal.ui.home.common.VerifyOtpFragment;
import com.zalmevel.mblnepal.ui.home.bottomTabs.virtualCards.scanCard.PelvanixPaymentFragment;
import com.zalmevel.mblnepal.ui.home.common.SendMoneyBottomSheetFragment;
import com.zalmevel.mblnepal.ui.home.common.CashbackPopupFragment;
import com.zalmevel.mblnepal.ui.home.bottomTabs.virtualCards.myCards.tabs.UnUsedCardsFragment;
import com.zalmevel.mblnepal.ui.home.bottomTabs.viewReports.reportDetails.InvoiceFragment;
import com.zalmevel.mblnepal.ui.home.common.mobileSearch.SendMoneyUsingMobileBottomSheetFragment;
import com.zalmevel.mblnepal.ui.home.bottomTabs.sendMoney.wallet.addNew.SendMoneyWalletAddNewContactFragment;
import com.zalmevel.mblnepal.ui.home.toggle.scanQR.ScanQrFragment;
import com.zalmevel.mblnepal.utils.LMTPopup;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.zalmevel.mblnepal.ui.home.toggle.RequestMoney.RequestMoneyQrBottomSheetFragment;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import java.io.File;
import java.io.FileOutputStream;

import backend.BackendState;
import util.network.NetworkUtils;

/**
 * Q1-Q8: the OTP page, the transaction result, requesting, scanning and paying by QR, instant pay
 * and NFC, from the home screen after a login through the app's login screen against the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(shadows = {NfcTagStandIn.NdefStandIn.class, NfcTagStandIn.ConnectionStandIn.class})
public class OtpQrTest {

    // Mobile of a merchant account that is never created here but must already exist in
    // BackendState. q6 and q8 set its merchant balance and log in with it, and q4 reads its
    // merchant QR by the same literal number.
    private static final String MERCHANT = "9800000002";
    // Static counter mixed into freshCustomer's number, so two customers made in the same
    // millisecond still differ. Example: with the clock ending in 12345678, the first call gives
    // 95 followed by 23456780, and a second call in the same millisecond gives 9523456781.
    private static int users;

    // ---- Q1 ----

    @Test
    public void q1_otpPageTimerResendWrongCodeAndSmsAutoFill() {
        String me = freshCustomer("Otp Sender", 5000);
        String friend = freshCustomer("Otp Friend", 0);
        // Moves 100 directly in the backend state, before any UI, so the friend has a wallet
        // transfer to show in the Send Money list that walletTransferOtpPage taps. It also leaves
        // 4900, the base for the balance checks below.
        state().walletTransfer(me, friend, 100);
        HomeActivity home = AppTestSupport.loginToHome(me);
        VerifyOtpFragment otp = walletTransferOtpPage(home, "Otp Friend", "500");
        // The first code sent. The resend step is detected by waiting for lastOtp to differ from
        // it.
        String first = state().lastOtp(me);
        assertNotNull(first);
        assertEquals("otpPageSentMoneyToWallet", otp.pageType);

        // the 60 s timer counts down, then offers the resend
        assertEquals(View.VISIBLE, otp.tvTimer.getVisibility());
        // While the timer runs, the "not received" row with the resend link is hidden.
        assertEquals(View.GONE, otp.llNotReceivedOtp.getVisibility());
        AppTestSupport.advance(10000);
        // The timer counts down from 60 seconds, so 10 s of looper time shows 50.
        assertEquals("50", otp.tvTimer.getText().toString());
        AppTestSupport.advance(51000);
        assertEquals(View.VISIBLE, otp.llNotReceivedOtp.getVisibility());
        // 10 s plus 51 s is past the 60 s mark. The timer is made INVISIBLE rather than GONE, so
        // the assertion checks that exact state.
        assertEquals(View.INVISIBLE, otp.tvTimer.getVisibility());

        // resend: a new code in the outbox, the timer runs again
        otp.tvResendOtp.performClick();
        // Waits for both a changed code and the end of the resend call, so the timer state read
        // after it belongs to the new countdown.
        assertTrue(AppTestSupport.waitFor(() -> !first.equals(state().lastOtp(me)) && !HomeActivity.apiCallInProgress));
        AppTestSupport.advance(300);
        assertEquals(View.VISIBLE, otp.tvTimer.getVisibility());
        assertEquals(View.GONE, otp.llNotReceivedOtp.getVisibility());
        String second = state().lastOtp(me);

        // a wrong code: refused, the page stays, no money moves
        otp.edOtp.setText(wrong(second));
        // wrong() changes only the first digit, so the code has the right length but cannot match.
        otp.fbContinueButton.performClick();
        AppTestSupport.advance(300);
        AppTestSupport.waitFor(() -> !HomeActivity.apiCallInProgress);
        AppTestSupport.advance(500);
        assertNull(AppTestSupport.find(home, TransactionSuccessFragment.class));
        assertTrue(otp.isAdded());
        // 4900, unchanged from the direct transfer: the refused verify moved nothing.
        assertEquals(5000 - 100, state().user(me).balance, 0.001);
        // Closes any message popup left by the refusal so it does not sit over the page for the
        // next steps.
        dismissPopups(home);

        // the SMS retriever's message fills the code in; Verify sends the transfer
        Intent sms = new Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
                .putExtra(SmsRetriever.EXTRA_STATUS, new Status(CommonStatusCodes.SUCCESS))
                .putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, "<#> Your OTP is " + second + ". Do not share it.");
        // A broadcast in the SMS Retriever's format with a SUCCESS status. The page's receiver
        // pulls the code out of the message text, and advance lets the paused looper deliver it.
        home.sendBroadcast(sms);
        AppTestSupport.advance(100);
        assertEquals(second, otp.edOtp.getText().toString());
        otp.fbContinueButton.performClick();
        assertTrue(AppTestSupport.waitFor(() -> AppTestSupport.find(home, TransactionSuccessFragment.class) != null));
        AppTestSupport.advance(500);
        // 5000 minus the direct 100 minus the 500 sent from the page gives 4400. No fee is taken
        // on this transfer.
        assertEquals(5000 - 100 - 500, state().user(me).balance, 0.001);
        // the page type routed both the resend and the verify
        assertTrue(AppTestSupport.backend().calls.contains("resend-otp"));
        // The call log shows that the OTP page picked both its resend and its verify path from its
        // page type, otpPageSentMoneyToWallet.
        assertTrue(AppTestSupport.backend().calls.contains("VerifyWalletToWallet"));
        assertEquals(600, state().user(friend).balance, 0.001);
    }

    // ---- Q2 ----

    @Test
    public void q2_resultScreenCashbackPopupInvoiceAndClose() {
        String me = freshCustomer("Receipt Payer", 1000);
        String friend = freshCustomer("Receipt Friend", 0);
        HomeActivity home = AppTestSupport.loginToHome(me);
        ScanQrFragment scanner = openScanner(home);
        // Hands the scanner a decoded zxing Result directly, so no camera frame is needed. The
        // text is the friend's wallet QR as held by the backend.
        scanner.handleResult(new Result(state().user(friend).qrCode, null, null, BarcodeFormat.QR_CODE));
        SendMoneyBottomSheetFragment pay = awaitPaySheet(home);
        pay.edAmount.setText("400");
        AppTestSupport.advance(300);
        pay.fbContinueButton.performClick();
        // A scanned customer payment uses the instant-pay OTP page and its verify path.
        TransactionSuccessFragment receipt = verifyOnOtpPage(home, me, "otpPageInstantPay", "VerifyInstantPay");

        // what was paid, to whom
        assertEquals("NPR 400.00", receipt.tvAmount.getText().toString());
        assertEquals("To, Receipt Friend", receipt.tvName.getText().toString());
        assertEquals(View.VISIBLE, receipt.tvViewInvoice.getVisibility());
        // the cashback the stand-in paid (1%) pops up over the receipt
        assertTrue(AppTestSupport.waitFor(() -> AppTestSupport.find(home, CashbackPopupFragment.class) != null));
        // Lets the popup's show finish on the paused looper before its views are read.
        AppTestSupport.advance(800);
        CashbackPopupFragment cashback = shown(home, CashbackPopupFragment.class);
        // The assertion message is the shown text, so a failure prints it. 1% of 400 is 4, and the
        // pattern accepts "NPR 4", "NPR 4.0" or "NPR 4.00".
        assertTrue(cashback.tvAmount.getText().toString(), cashback.tvAmount.getText().toString().matches("NPR 4(\\.0+)?"));
        assertEquals(View.VISIBLE, cashback.llSub.getVisibility());
        cashback.dismiss();
        AppTestSupport.advance(300);

        // the invoice opens inside the receipt
        receipt.tvViewInvoice.performClick();
        AppTestSupport.advance(500);
        AppTestSupport.waitFor(() -> !HomeActivity.apiCallInProgress);
        // Opening the invoice hides the receipt's main layout instead of replacing the receipt, so
        // the receipt stays for closeReceipt.
        assertEquals(View.GONE, receipt.llMain.getVisibility());
        assertNotNull(AppTestSupport.find(home, InvoiceFragment.class));

        // close: back to the home, the receipt gone
        closeReceipt(home);
        assertNull(AppTestSupport.find(home, TransactionSuccessFragment.class));
    }

    // ---- Q3 ----

    @Test
    public void q3_requestMoneyByQrFromTheHomeToggle() {
        String me = freshCustomer("Qr Requester", 100);
        HomeActivity home = AppTestSupport.loginToHome(me);
        RequestMoneyQrBottomSheetFragment sheet = openRequestSheet(home);

        // below the minimum: refused on the spot, no request made
        sheet.edAmount.setText("0");
        // 0 is below the minimum, so the sheet refuses it without a call. amountText stays empty
        // and the request layout stays up.
        sheet.fbContinueButton.performClick();
        AppTestSupport.advance(500);
        assertTrue(sheet.llRequest.isShown());
        assertEquals("", sheet.amountText);

        sheet.edAmount.setText("250");
        AppTestSupport.advance(600);
        sheet.fbContinueButton.performClick();
        // amountText is filled only after the backend answers the request, so it doubles as the
        // signal that the QR view is ready.
        assertTrue(AppTestSupport.waitFor(() -> !sheet.amountText.isEmpty()));
        AppTestSupport.advance(300);
        assertTrue(sheet.llQr.isShown());
        assertEquals("NPR 250", sheet.tvAmount.getText().toString());
        // the QR shown is the stand-in's request: its text names my request of 250
        String qr = decode(((BitmapDrawable) sheet.imgQr.getDrawable()).getBitmap());
        String[] request = state().instantRequest(qr);
        assertNotNull(qr, request);
        assertEquals(me, request[0]);
        // instantRequest returns its fields as strings: [0] the requester, [1] the amount as a
        // double's text (250 becomes "250.0"), and in q5 [2] the paid flag.
        assertEquals("250.0", request[1]);
        // the code id the sheet keeps for the payment's push names the same request
        assertEquals(me, state().instantRequest(sheet.amountText)[0]);

        // share: the QR card as an image through the chooser
        Shadows.shadowOf(home).clearNextStartedActivities();
        // The dialog's window is never laid out under Robolectric. Measuring and laying it out
        // gives the card a real size before the share draws it into a PNG.
        layOut(sheet.requireDialog().getWindow().getDecorView());
        sheet.llShare.performClick();
        AppTestSupport.advance(600);
        Intent chooser = Shadows.shadowOf(home).getNextStartedActivity();
        assertNotNull(chooser);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/png", share.getType());
        // The image travels as a stream Uri inside a chooser, not as inline data.
        assertNotNull(share.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    // ---- Q4 ----

    @Test
    public void q4_scanByCameraAndFromAGalleryImageRoutesByMode() throws Exception {
        String me = freshCustomer("Qr Scanner", 100);
        String friend = freshCustomer("Scanned Friend", 0);
        HomeActivity home = AppTestSupport.loginToHome(me);

        // the camera delivers a customer's QR: the pay sheet for that customer
        ScanQrFragment scanner = openScanner(home);
        scanner.handleResult(new Result(state().user(friend).qrCode, null, null, BarcodeFormat.QR_CODE));
        SendMoneyBottomSheetFragment pay = awaitPaySheet(home);
        assertEquals("Scanned Friend", pay.tvName.getText().toString());
        // paymentType is how the sheet tells a scanned customer apart from the merchant, instant
        // and card routes checked below.
        assertEquals("Customer", pay.paymentType);
        pay.dismiss();
        AppTestSupport.advance(300);

        // a code the stand-in does not know: an error, the scanner stays
        scanner = openScanner(home);
        scanner.handleResult(new Result("NOTAWALLETCODE", null, null, BarcodeFormat.QR_CODE));
        // The unknown code still goes to the backend for lookup. The error popup appears only
        // after that call ends.
        AppTestSupport.waitFor(() -> !HomeActivity.apiCallInProgress);
        AppTestSupport.advance(500);
        assertNull(AppTestSupport.find(home, SendMoneyBottomSheetFragment.class));
        assertTrue(scanner.isAdded());
        assertTrue(AppTestSupport.visibleTexts(popup(home).requireDialog().getWindow().getDecorView())
                .contains("Sorry, This PelvaNix seems invalid. Please try again."));
        // Closes both the popup and the scanner, so the gallery step starts from a freshly opened
        // scanner.
        popup(home).dismiss();
        scanner.dismiss();
        AppTestSupport.advance(300);

        // a gallery image of a merchant's QR: decoded, then the pay sheet for that merchant
        File image = new File(home.getCacheDir(), "merchant_qr.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            // Writes the merchant's QR, drawn by the app's own generator, as a PNG in the cache
            // directory, so the gallery path has a real image file to decode.
            NetworkUtils.generateQrBitmap(state().user("9800000002").merchantQr).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        scanner = openScanner(home);
        scanner.requireView().findViewById(R.id.imgGallery).performClick();
        // The gallery button may ask for camera and storage again. answerPermissions also copes
        // when nothing is asked.
        answerPermissions(home, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent pick = Shadows.shadowOf(home).peekNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Returns the file's Uri as the result of the ACTION_PICK request. The scanner decodes the
        // image and routes by what the code holds, here a merchant.
        Shadows.shadowOf(home).receiveResult(pick, android.app.Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        pay = awaitPaySheet(home);
        assertEquals("Merchant", pay.paymentType);
        assertEquals(state().user("9800000002").businessName, pay.tvName.getText().toString());
    }

    /** A scanner the system rebuilds on a rotation opens the pay sheet for a scanned code. */
    @Test
    public void q4_aScannerRebuiltByARotationStillScans() {
        String me = freshCustomer("Turned Payer", 1000);
        String friend = freshCustomer("Turned Friend", 0);
        HomeActivity home = AppTestSupport.loginToHome(me);
        openScanner(home);
        // rotate returns the new activity. The old home must not be used after it.
        HomeActivity rebuilt = AppTestSupport.rotate(home);
        // The scanner the system restored into the rebuilt activity receives the result, so this
        // checks that the restored fragment still reaches the pay sheet.
        shown(rebuilt, ScanQrFragment.class).handleResult(new Result(state().user(friend).qrCode, null, null, BarcodeFormat.QR_CODE));
        assertEquals("Turned Friend", awaitPaySheet(rebuilt).tvName.getText().toString());
    }

    // ---- Q5 ----

    @Test
    public void q5_payAScannedCustomerAndAnInstantRequestThroughTheOtpPage() {
        String me = freshCustomer("Qr Payer", 1000);
        String friend = freshCustomer("Paid Friend", 0);
        String shop = freshCustomer("Requesting Friend", 0);
        HomeActivity home = AppTestSupport.loginToHome(me);

        // scan & pay: a customer's QR, an entered amount
        ScanQrFragment scanner = openScanner(home);
        scanner.handleResult(new Result(state().user(friend).qrCode, null, null, BarcodeFormat.QR_CODE));
        SendMoneyBottomSheetFragment pay = awaitPaySheet(home);
        pay.edAmount.setText("300");
        AppTestSupport.advance(300);
        pay.fbContinueButton.performClick();
        verifyOnOtpPage(home, me, "otpPageInstantPay", "VerifyInstantPay");
        // 1% cashback on a QR payment
        assertEquals(1000 - 300 + 3, state().user(me).balance, 0.001);
        assertEquals(300, state().user(friend).balance, 0.001);
        // After a successful verify, neither the pay sheet nor the OTP page remains.
        assertNull(AppTestSupport.find(home, SendMoneyBottomSheetFragment.class));
        assertNull(AppTestSupport.find(home, VerifyOtpFragment.class));
        closeReceipt(home);

        // instant pay: a request's QR carries its amount, the sheet only confirms it
        String request = state().addInstantRequest(shop, "Customer", 150);
        scanner = openScanner(home);
        scanner.handleResult(new Result(request, null, null, BarcodeFormat.QR_CODE));
        pay = awaitPaySheet(home);
        assertEquals("Instant", pay.paymentType);
        assertEquals("Requesting Friend", pay.tvName.getText().toString());
        // The amount comes from the request, so the field is not focusable and the click sends it
        // unchanged.
        assertFalse(pay.edAmount.isFocusable());
        pay.fbContinueButton.performClick();
        verifyOnOtpPage(home, me, "otpPageInstantPay", "VerifyInstantPay");
        // 703 − 150 + 1.5 cashback (1% of 150) = 554.5.
        assertEquals(703 - 150 + 1.5, state().user(me).balance, 0.001);
        assertEquals(150, state().user(shop).balance, 0.001);
        // The request is now marked paid, which the third scan relies on.
        assertEquals("true", state().instantRequest(request)[2]);
        closeReceipt(home);

        // the same request once more: refused with the server's message, nothing paid
        scanner = openScanner(home);
        scanner.handleResult(new Result(request, null, null, BarcodeFormat.QR_CODE));
        pay = awaitPaySheet(home);
        // Remembered so the check below can prove that no new OTP was sent for the refused
        // request.
        String otpBefore = state().lastOtp(me);
        pay.fbContinueButton.performClick();
        AppTestSupport.waitFor(() -> !HomeActivity.apiCallInProgress);
        AppTestSupport.advance(500);
        assertNull(AppTestSupport.find(home, VerifyOtpFragment.class));
        assertEquals(otpBefore, state().lastOtp(me));
        assertTrue(AppTestSupport.visibleTexts(popup(home).requireDialog().getWindow().getDecorView())
                .contains("This QR request is already paid"));
        // Still 554.5: the already-paid request took nothing and gave no cashback.
        assertEquals(554.5, state().user(me).balance, 0.001);
    }

    // ---- Q7 ----

    @Test
    public void q7_sendToAContactByMobileNumberFromTheScanner() {
        String me = freshCustomer("Mobile Sender", 1000);
        String friend = freshCustomer("Mobile Friend", 0);
        HomeActivity home = AppTestSupport.loginToHome(me);
        ScanQrFragment scanner = openScanner(home);
        // The scanner's mobile-search link opens a bottom sheet, and that sheet holds the contact
        // search fragment.
        scanner.llSearchMobile.performClick();
        AppTestSupport.advance(500);
        shown(home, SendMoneyUsingMobileBottomSheetFragment.class);

        SendMoneyWalletAddNewContactFragment contacts = shown(home, SendMoneyWalletAddNewContactFragment.class);
        AppTestSupport.waitFor(() -> !HomeActivity.apiCallInProgress);
        contacts.edSearch.setText(friend);
        contacts.imgSearch.performClick();
        // The search runs against the backend, so the tile is polled until the result list shows
        // it.
        assertTrue(AppTestSupport.waitFor(() -> tile(contacts.recyclerConnections, "Mobile Friend") != null));
        tile(contacts.recyclerConnections, "Mobile Friend").performClick();
        AppTestSupport.advance(500);

        SendMoneyWalletEnterAmountFragment amount = shown(home, SendMoneyWalletEnterAmountFragment.class);
        // The amount page shows the chosen number with a leading plus.
        assertEquals("+" + friend, amount.tvNumber.getText().toString());
        amount.edAmount.setText("200");
        amount.edPurpose.setText("Lunch");
        AppTestSupport.advance(300);
        amount.fbTransferButton.performClick();
        // The first Transfer click only fetches and shows the charges. The second click, below,
        // goes on to the OTP page.
        assertTrue(AppTestSupport.waitFor(() -> amount.llCharges.getVisibility() == View.VISIBLE));
        AppTestSupport.advance(300);
        amount.fbTransferButton.performClick();
        TransactionSuccessFragment receipt = verifyOnOtpPage(home, me, "otpPageSentMoneyToWallet", "VerifyWalletToWallet");
        assertEquals("To, Mobile Friend", receipt.tvName.getText().toString());
        // 1000 − 200, with no cashback on a wallet transfer.
        assertEquals(800, state().user(me).balance, 0.001);
        assertEquals(200, state().user(friend).balance, 0.001);
    }

    // ---- Q6 ----

    @Test
    public void q6_merchantTakesAPelvanixPaymentByTypedNumberAndByScan() {
        String holder = freshCustomer("Card Holder", 0);
        // The card belongs to the holder, whose own wallet is empty. Payments come off
        // card.balance, which starts at 500.
        BackendState.Card card = state().addCard(holder, "Gift", 500, 500, false);
        state().setBalance(MERCHANT, "Merchant", 1000);
        HomeActivity home = AppTestSupport.loginToHome(MERCHANT, true);

        // a wrong number typed: refused, the scanner stays
        ScanQrFragment scanner = openScanner(home);
        // The card search row starts hidden and the option swaps it in place of the mobile search.
        assertEquals(View.GONE, scanner.llPelvanixSearch.getVisibility());
        scanner.tvPelvanixOption.performClick();
        assertEquals(View.VISIBLE, scanner.llPelvanixSearch.getVisibility());
        assertEquals(View.GONE, scanner.llSearchMobile.getVisibility());
        scanner.edSearchPelvanix.setText("1234567812345678");
        // The lookup is started by the keyboard's search action, not by a button.
        scanner.edSearchPelvanix.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppTestSupport.waitFor(() -> !HomeActivity.apiCallInProgress);
        AppTestSupport.advance(500);
        assertTrue(AppTestSupport.visibleTexts(popup(home).requireDialog().getWindow().getDecorView())
                .contains("Sorry, It seems you have entered a wrong PelvaNix number. Please try again."));
        popup(home).dismiss();

        // the card's number typed (shown in groups of four): the pay sheet takes an amount
        scanner.edSearchPelvanix.setText(card.number);
        // The field formats the number as it is typed. A 16-digit number in four groups of four
        // has three separators, so 16 + 3 = 19.
        assertEquals(19, scanner.edSearchPelvanix.getText().length());
        scanner.edSearchPelvanix.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        SendMoneyBottomSheetFragment pay = awaitPaySheet(home);
        assertEquals("PelvaNix", pay.paymentType);
        pay.edAmount.setText("200");
        AppTestSupport.advance(300);
        pay.fbContinueButton.performClick();
        // the OTP goes to the card holder's phone
        verifyOnOtpPage(home, holder, "otpPageInstantPayPelvaNixHome", "VerifyPelvaNixPaymentInstantPay");
        // The card drops from 500 to 300 and the merchant balance rises from 1000 to 1200.
        assertEquals(300, card.balance, 0.001);
        assertEquals(1200, state().user(MERCHANT).merchantBalance, 0.001);
        closeReceipt(home);

        // the card's QR scanned by the camera: the same sheet
        scanner = openScanner(home);
        // card.qr() is the same text the tag test writes as a URI, so both entry points reach the
        // same sheet.
        scanner.handleResult(new Result(card.qr(), null, null, BarcodeFormat.QR_CODE));
        pay = awaitPaySheet(home);
        assertEquals("PelvaNix", pay.paymentType);
        pay.edAmount.setText("100");
        AppTestSupport.advance(300);
        pay.fbContinueButton.performClick();
        verifyOnOtpPage(home, holder, "otpPageInstantPayPelvaNixHome", "VerifyPelvaNixPaymentInstantPay");
        // 300 − 100 on the card, and 1200 + 100 for the merchant.
        assertEquals(200, card.balance, 0.001);
        assertEquals(1300, state().user(MERCHANT).merchantBalance, 0.001);
    }

    // ---- Q8 ----

    @Test
    public void q8_merchantReadsAPelvanixTagAndTakesThePayment() {
        String holder = freshCustomer("Tag Holder", 0);
        BackendState.Card card = state().addCard(holder, "Tag Card", 300, 300, false);
        state().setBalance(MERCHANT, "Merchant", 1000);
        HomeActivity home = AppTestSupport.loginToHome(MERCHANT, true);

        // a tag that holds no Pelvanix: nothing is checked
        home.onNewIntent(tagRead("https://example.com/other"));
        AppTestSupport.advance(500);
        assertNull(AppTestSupport.find(home, PelvanixPaymentFragment.class));

        // the card's tag (977RCNP + its number): checked, the Pelvanix payment sheet opens
        home.onNewIntent(tagRead(card.qr()));
        assertTrue(AppTestSupport.waitFor(() -> AppTestSupport.find(home, PelvanixPaymentFragment.class) != null));
        AppTestSupport.advance(300);
        PelvanixPaymentFragment pay = shown(home, PelvanixPaymentFragment.class);
        // The sheet shows the card's name in capitals: "Tag Card" becomes "TAG CARD".
        assertEquals("TAG CARD", pay.tvName.getText().toString());
        pay.edAmount.setText("120");
        AppTestSupport.advance(300);
        pay.fbContinueButton.performClick();
        // The tag route uses a different OTP page type from the scanner route in q6 but the same
        // verify path.
        verifyOnOtpPage(home, holder, "otpPageInstantPayPelvaNix", "VerifyPelvaNixPaymentInstantPay");
        // 300 − 120 on the card, and 1000 + 120 for the merchant.
        assertEquals(180, card.balance, 0.001);
        assertEquals(1120, state().user(MERCHANT).merchantBalance, 0.001);
        assertNull(AppTestSupport.find(home, PelvanixPaymentFragment.class));
        assertNull(AppTestSupport.find(home, VerifyOtpFragment.class));
    }

    // The reverse of q8's read: a customer writes a card to a blank tag, and the check reads back
    // what the merchant test reads.
    @Test
    public void q8_customerWritesTheSelectedCardToATag() {
        String holder = freshCustomer("Tag Writer", 1000);
        BackendState.Card card = state().addCard(holder, "To Tag", 300, 300, false);
        HomeActivity home = AppTestSupport.loginToHome(holder);
        AppTestSupport.waitFor(() -> !HomeActivity.apiCallInProgress);
        // The third bottom tab opens the card list, whose unused-cards tab fetches the cards from
        // the backend.
        home.recyclerBottomTab.getChildAt(2).findViewById(R.id.llTabItem).performClick();
        AppTestSupport.advance(700);
        AppTestSupport.waitFor(() -> !HomeActivity.apiCallInProgress);
        AppTestSupport.advance(300);
        UnUsedCardsFragment unused = shown(home, UnUsedCardsFragment.class);
        // the list fetched from the stand-in shows the card, selected
        assertTrue(AppTestSupport.waitFor(() -> card.number.equals(HomeActivity.selectedCardNumber)));
        // Appending "" turns whatever type getCardNumber returns into text for the comparison.
        assertEquals(card.number, unused.currentCard.getCardNumber() + "");

        // a blank tag held to the phone while the card shows: the card is written to it
        byte[] id = {4, 1, 2, 3, 4, 5, 6};
        // blankTag also forgets any earlier write for this id, so the poll below cannot see a
        // message left by an earlier run.
        Tag tag = NfcTagStandIn.blankTag(id);
        // Only EXTRA_TAG is set, with no NDEF messages, so the activity takes the write path
        // instead of the read path.
        home.onNewIntent(new Intent(NfcAdapter.ACTION_TAG_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, tag));
        assertTrue(AppTestSupport.waitFor(() -> NfcTagStandIn.written(id) != null));
        byte[] payload = NfcTagStandIn.written(id).getRecords()[0].getPayload();
        // what a merchant's phone reads back: 977RCNP and the card's number
        assertEquals("977RCNP" + card.number, new String(payload, 1, payload.length - 1, java.nio.charset.StandardCharsets.US_ASCII));
    }

    // ---- helpers ----

    private static BackendState state() {
        return AppTestSupport.backend().state();
    }

    /** A new verified customer of the stand-in (password Demo@1234) with a wallet balance. */
    private static String freshCustomer(String name, double balance) {
        // Gives a number of 95 followed by eight digits. Timestamp times 10 plus the counter,
        // modulo 10^8, keeps it at exactly eight digits, and %08d pads leading zeros.
        String mobile = String.format("95%08d", (System.currentTimeMillis() * 10 + users++) % 100000000L);
        // Adds the customer to the backend state with the given name and starting balance.
        state().addCustomer(mobile, name, balance);
        return mobile;
    }

    private static String wrong(String code) {
        // Swaps a leading 1 for 2 and anything else for 1, so the result always differs in its
        // first digit. For example, "123456" becomes "223456" and "987654" becomes "187654".
        return code.startsWith("1") ? "2" + code.substring(1) : "1" + code.substring(1);
    }

    /** Send Money tab, the recent wallet user, an amount, Transfer twice: the OTP page. */
    private static VerifyOtpFragment walletTransferOtpPage(HomeActivity home, String to, String amount) {
        AppTestSupport.waitFor(() -> !HomeActivity.apiCallInProgress);
        // The second bottom tab. The Send Money home is then found by its container id and cast.
        home.recyclerBottomTab.getChildAt(1).findViewById(R.id.llTabItem).performClick();
        AppTestSupport.advance(1000);
        SendMoneyHomeFragment sendMoney = (SendMoneyHomeFragment) home.getSupportFragmentManager().findFragmentById(R.id.layout1);
        // The first sub-tab of Send Money is the wallet list.
        sendMoney.recyclerSendMoneyTab.getChildAt(0).findViewById(R.id.llTabItem).performClick();
        AppTestSupport.advance(1000);
        AppTestSupport.waitFor(() -> !HomeActivity.apiCallInProgress);
        AppTestSupport.advance(200);
        SendMoneyWalletFragment wallet = shown(home, SendMoneyWalletFragment.class);
        assertTrue(AppTestSupport.waitFor(() -> tile(wallet.recyclerWallet, to) != null));
        tile(wallet.recyclerWallet, to).performClick();
        AppTestSupport.advance(500);
        SendMoneyWalletEnterAmountFragment page = shown(home, SendMoneyWalletEnterAmountFragment.class);
        page.edAmount.setText(amount);
        page.edPurpose.setText("Rent");
        AppTestSupport.advance(300);
        page.fbTransferButton.performClick();
        // The first Transfer click fetches and shows the charges. The second click continues to
        // the OTP page.
        assertTrue(AppTestSupport.waitFor(() -> page.llCharges.getVisibility() == View.VISIBLE));
        AppTestSupport.advance(300);
        page.fbTransferButton.performClick();
        assertTrue(AppTestSupport.waitFor(() -> AppTestSupport.find(home, VerifyOtpFragment.class) != null));
        AppTestSupport.advance(300);
        // Waits for the OTP-sending call as well, so lastOtp is already set for the caller.
        AppTestSupport.waitFor(() -> !HomeActivity.apiCallInProgress);
        AppTestSupport.advance(300);
        return shown(home, VerifyOtpFragment.class);
    }

    /** Slides the home toggle to its request end: the request-money sheet. */
    private static RequestMoneyQrBottomSheetFragment openRequestSheet(HomeActivity home) {
        // The listener is attached only after the home finishes setting up, so the slide must wait
        // for it.
        AppTestSupport.waitFor(() -> Shadows.shadowOf(home.seekBar).getOnSeekBarChangeListener() != null);
        home.seekBar.setProgress(home.seekBar.getMax());
        // setProgress alone does not fire the touch callbacks. The home acts on release, so
        // onStopTrackingTouch is called by hand.
        Shadows.shadowOf(home.seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(home.seekBar);
        AppTestSupport.advance(500);
        return shown(home, RequestMoneyQrBottomSheetFragment.class);
    }

    /** The text of the QR code in an image, read with zxing as a scanning phone would. */
    private static String decode(Bitmap image) {
        // getPixels fills one ARGB int per pixel, row by row, which is the layout
        // RGBLuminanceSource expects.
        int[] pixels = new int[image.getWidth() * image.getHeight()];
        image.getPixels(pixels, 0, image.getWidth(), 0, 0, image.getWidth(), image.getHeight());
        try {
            return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(image.getWidth(), image.getHeight(), pixels)))).getText();
        } catch (NotFoundException e) {
            // A missing code becomes an assertion failure that names the problem instead of a
            // checked exception.
            throw new AssertionError("no QR code in the image", e);
        }
    }

    /** Slides the home toggle to its scan end; with the camera allowed the scanner opens. */
    private static ScanQrFragment openScanner(HomeActivity home) {
        // Also waits for calls in progress to end, so the scanner does not open over a pending
        // response.
        AppTestSupport.waitFor(() -> Shadows.shadowOf(home.seekBar).getOnSeekBarChangeListener() != null && !HomeActivity.apiCallInProgress);
        // the home's own request at its start (contacts) is answered first: Dexter asks one at a time
        answerPermissions(home, Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS);
        // Progress 0 is the toggle's scan end, the opposite of openRequestSheet's maximum.
        home.seekBar.setProgress(0);
        Shadows.shadowOf(home.seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(home.seekBar);
        AppTestSupport.advance(100);
        answerPermissions(home, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Gives the scanner fragment time to be added and its view created before it is looked up.
        AppTestSupport.advance(800);
        return shown(home, ScanQrFragment.class);
    }

    /** Grants the permissions Dexter asks for, when it asks (once granted it reports at once). */
    private static void answerPermissions(HomeActivity home, String... permissions) {
        try {
            // Throws an AssertionError when no request is pending. Here that means the permissions
            // were already granted, and the caught error is ignored.
            AppTestSupport.grantDexterPermissions(home, permissions);
        } catch (AssertionError alreadyGranted) {
            // Dexter asked nothing
        }
        // Lets the grant callbacks run whether or not a request was answered.
        AppTestSupport.advance(200);
    }

    private static SendMoneyBottomSheetFragment awaitPaySheet(HomeActivity home) {
        // Scanning and looking up codes go through the backend, so the sheet is polled for.
        // advance then lets it finish showing.
        assertTrue(AppTestSupport.waitFor(() -> AppTestSupport.find(home, SendMoneyBottomSheetFragment.class) != null));
        AppTestSupport.advance(300);
        return shown(home, SendMoneyBottomSheetFragment.class);
    }

    private static LMTPopup popup(HomeActivity home) {
        // Returns the shown message popup. Callers read its dialog window's texts.
        return shown(home, LMTPopup.class);
    }

    /**
     * Waits for the OTP page, checks its page type, enters the code the stand-in sent and verifies:
     * the page calls the verify endpoint of its page type, and the receipt opens.
     */
    private static TransactionSuccessFragment verifyOnOtpPage(HomeActivity home, String mobile, String pageType, String verifyPath) {
        // Waits for the page and for the OTP-sending call to finish, so lastOtp below is the code
        // this page expects.
        assertTrue(AppTestSupport.waitFor(() -> AppTestSupport.find(home, VerifyOtpFragment.class) != null && !HomeActivity.apiCallInProgress));
        AppTestSupport.advance(500);
        VerifyOtpFragment otp = shown(home, VerifyOtpFragment.class);
        assertEquals(pageType, otp.pageType);
        otp.edOtp.setText(state().lastOtp(mobile));
        // Only calls logged after this index are searched. Otherwise, in q5, the first payment's
        // verify call would also satisfy the check for the second one.
        int before = AppTestSupport.backend().calls.size();
        otp.fbContinueButton.performClick();
        assertTrue(AppTestSupport.waitFor(() -> AppTestSupport.find(home, TransactionSuccessFragment.class) != null));
        AppTestSupport.advance(500);
        assertTrue(AppTestSupport.backend().calls.subList(before, AppTestSupport.backend().calls.size()).contains(verifyPath));
        return shown(home, TransactionSuccessFragment.class);
    }

    /** The receipt's close: back to the home. */
    private static void closeReceipt(HomeActivity home) {
        // The receipt's close icon returns to the home. The next scanner opens from there.
        shown(home, TransactionSuccessFragment.class).requireView().findViewById(R.id.imgClose).performClick();
        AppTestSupport.advance(1000);
        AppTestSupport.waitFor(() -> !HomeActivity.apiCallInProgress);
    }

    /** What the system hands the foreground activity when a tag with one URI record is read. */
    private static Intent tagRead(String uri) {
        byte[] text = uri.getBytes(java.nio.charset.StandardCharsets.US_ASCII);
        byte[] payload = new byte[text.length + 1];
        System.arraycopy(text, 0, payload, 1, text.length);
        NdefMessage message = new NdefMessage(new NdefRecord(NdefRecord.TNF_WELL_KNOWN, NdefRecord.RTD_URI, new byte[0], payload));
        // Carries only the NDEF messages extra with no Tag, the form HomeActivity's read path
        // receives in q8.
        return new Intent(NfcAdapter.ACTION_NDEF_DISCOVERED).putExtra(NfcAdapter.EXTRA_NDEF_MESSAGES, new NdefMessage[]{message});
    }

    /** Closes the message popups shown over the home (their first button). */
    private static void dismissPopups(HomeActivity home) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            // Matches on the simple class name, so every dialog of that name is closed, whichever
            // instance or package it comes from.
            if (f instanceof androidx.fragment.app.DialogFragment && f.getClass().getSimpleName().equals("LMTPopup")) {
                ((androidx.fragment.app.DialogFragment) f).dismiss();
            }
        }
        // Lets the dismissals run on the paused looper.
        AppTestSupport.advance(300);
    }

    /** Lays a view out on a phone's screen as a frame would. */
    private static void layOut(View view) {
        // 1080 wide exactly, with up to 1920 of height, then laid out at the measured size.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    }

    /** The clickable tile of a person in a send-money grid, by the name it shows. */
    private static View tile(RecyclerView list, String name) {
        // Under Robolectric a RecyclerView creates its rows only when it is laid out. Without this
        // step the loop would find no children.
        layOut(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView label = list.getChildAt(i).findViewById(R.id.tvName);
            // contentEquals compares the text as characters, so a styled label still matches its
            // plain name.
            if (label != null && name.contentEquals(label.getText())) {
                View main = list.getChildAt(i).findViewById(R.id.llMain);
                // Returns the row's llMain when it has one, since that may be the clickable part,
                // and otherwise the row itself.
                return main != null ? main : list.getChildAt(i);
            }
        }
        // No matching row yet. Callers poll with waitFor until the list has loaded.
        return null;
    }
}
