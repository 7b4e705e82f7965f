/*
 * Drives the wallet and history screens through Robolectric with a paused main looper. Each test
 * logs in through AppTestSupport, then clicks views and sets text the way a user would. Test data
 * such as users, linked accounts, limits and transactions is set up by editing the backend's state
 * directly through state(). The helpers at the bottom navigate the tabs and lists. Assertions
 * check both the views and the backend state the actions changed. Because the looper is paused,
 * every click is followed by AppTestSupport.advance or waitFor, so posted work and network answers
 * are handled before anything is asserted.
 */
package com.zalmevel.mblnepal;

import static com.zalmevel.mblnepal.AppTestSupport.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.zalmevel.mblnepal.api.responsePojo.CustomerBankAccountsPojo;
import com.zalmevel.mblnepal.ui.home.HomeActivity;
import com.zalmevel.mblnepal.ui.home.bottomTabs.myWallet.MyWalletHomeFragment;
import com.zalmevel.mblnepal.ui.home.bottomTabs.myWallet.addMoney.AddMoneyFragment;
import com.zalmevel.mblnepal.ui.home.bottomTabs.myWallet.addMoney.selectPaymentService.SelectPaymentServiceFragment;
import com.zalmevel.mblnepal.ui.home.bottomTabs.myWallet.myAccounts.MyAccountsFragment;
import com.zalmevel.mblnepal.ui.home.bottomTabs.myWallet.myLimits.MyLimitsFragment;
import com.zalmevel.mblnepal.ui.home.bottomTabs.myWallet.myAccounts.accountDetails.AccountDetailsFragment;
import com.zalmevel.mblnepal.ui.home.bottomTabs.myWallet.myAccounts.accountDetails.sendMoneyToBank.SendMoneyToBankAccountFragment;
import com.zalmevel.mblnepal.ui.home.bottomTabs.myWallet.myAccounts.addAccount.AddBankAccountFragment;
import com.zalmevel.mblnepal.ui.home.bottomTabs.myWallet.myQr.MyQrFragment;
import com.zalmevel.mblnepal.ui.home.bottomTabs.viewReports.ViewReportsHomeFragment;
import com.zalmevel.mblnepal.ui.home.bottomTabs.viewReports.reportDetails.InvoiceFragment;
import com.zalmevel.mblnepal.ui.home.common.BrowserActivity;
import com.zalmevel.mblnepal.ui.home.common.VerifyOtpFragment;
import com.zalmevel.mblnepal.ui.sideMenu.sideMenuPages.accountsAndLimits.AccountsAndLimitsFragment;
import com.zalmevel.mblnepal.utils.LMTBottomSheet;
import com.zalmevel.mblnepal.utils.LMTBottomSheetListSelector;
import com.zalmevel.mblnepal.utils.LMTPopup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import java.util.ArrayList;
import java.util.List;

import app.ui.accounts.AccountsAdapter;
import backend.BackendState;

/**
 * W1-W10, R1-R2: the wallet screens of the Add Money tab (limits, add money, linked accounts, send
 * to own bank, my QR), the side menu's accounts & limits sheet, and the View History tab's
 * transactions and invoices, after a login through the app's login screen against the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class WalletTest {

    /**
     * Mobile number used for the customer login in most tests; it is also the key for its balance,
     * limits and linked accounts in the backend state.
     */
    private static final String CUSTOMER = "9800000001";
    /**
     * Mobile number logged in through the two-argument loginToHome with true, and linked with
     * "Merchant"-side accounts.
     */
    private static final String MERCHANT = "9800000002";

    // ---- W1 ----

    @Test
    public void w1_myLimitsShowsTheFetchedLimits() {
        HomeActivity home = AppTestSupport.loginToHome(CUSTOMER);
        // Moves the daily wallet transfer limit away from the 50000 restored at the end of the
        // test, so a row showing 60,000 proves the screen shows the fetched value.
        state().setLimit(CUSTOMER, "dailyWalletTransferLimit", 60000);
        // Read before the screen opens; the first limits row must show this balance, formatted by
        // money().
        double balance = state().user(CUSTOMER).balance;

        MyWalletHomeFragment wallet = openWallet(home);
        // Child 2 of the wallet's tab strip is the one that shows MyLimitsFragment.
        openWalletTab(home, wallet, 2);
        MyLimitsFragment limits = shown(home, MyLimitsFragment.class);
        // Waits for both the full list of seven rows and the fetched value in row 1, since the
        // adapter can be filled before the answer arrives.
        assertTrue(AppTestSupport.waitFor(() -> limits.recyclerViewLimits.getAdapter().getItemCount() == 7
                && rowTexts(limits.recyclerViewLimits, 1).contains("NPR 60,000.00")));
        // Row 0's visible texts in order: label, current balance, then the 100,000 cap. For
        // example, a balance of 1234.5 gives "[Daily Wallet Holdings, NPR 1,234.50, NPR
        // 100,000.00]".
        assertEquals("[Daily Wallet Holdings, NPR " + money(balance) + ", NPR 100,000.00]", rowTexts(limits.recyclerViewLimits, 0).toString());
        assertEquals(View.GONE, limits.tvSubmitKyc.getVisibility());
        // Puts the limit back to 50000 so later tests see the same value as before this one.
        state().setLimit(CUSTOMER, "dailyWalletTransferLimit", 50000);
    }

    // ---- W2 ----

    @Test
    public void w2_anAmountOpensThePaymentMethods() {
        HomeActivity home = AppTestSupport.loginToHome(CUSTOMER);
        // "20" plus the nanosecond clock modulo 10^8 gives a number unlikely to match an account
        // linked earlier. For example, a clock ending in 12345678 gives "2012345678".
        String number = "20" + System.nanoTime() % 100000000L;
        // Linked after login; the payment methods screen fetches accounts when it opens, so the
        // new one must appear there.
        state().linkAccount(CUSTOMER, "Customer", "1", "101", number);

        MyWalletHomeFragment wallet = openWallet(home);
        AddMoneyFragment addMoney = shown(home, AddMoneyFragment.class);
        addMoney.edAmount.setText("500");
        addMoney.fbProceed.performClick();
        // Lets the fragment transaction to the payment methods screen run on the paused looper.
        AppTestSupport.advance(300);

        SelectPaymentServiceFragment methods = shown(home, SelectPaymentServiceFragment.class);
        // The typed amount reaches the next screen as the same string.
        assertEquals("500", methods.amount);
        // More than one row is required because the list holds the linked accounts plus the "Link
        // New Account" row.
        assertTrue(AppTestSupport.waitFor(() -> methods.recyclerAccounts.getAdapter().getItemCount() > 1));
        List<String> texts = allRowTexts(methods.recyclerAccounts);
        assertTrue(texts + " " + number, texts.contains(masked(number)));
        assertTrue(texts.toString(), texts.contains("Link New Account"));
        // The wallet's back arrow shows once a screen is pushed inside it.
        assertEquals(View.VISIBLE, wallet.imgBack.getVisibility());
    }

    @Test
    public void w2_anAmountOverTheHoldingRoomIsRefused() {
        HomeActivity home = AppTestSupport.loginToHome(CUSTOMER);
        openWallet(home);
        AddMoneyFragment addMoney = shown(home, AddMoneyFragment.class);
        // The room left under the 100,000 holding cap. For example, a balance of 40,000 leaves
        // 60,000.
        double room = 100000 - addMoney.userDetails.getWalletBalance();

        // One unit more than the room; the (long) cast drops fractions, so a room of 59,999.75
        // types "60000".
        addMoney.edAmount.setText(String.valueOf((long) room + 1));
        // The hint is updated as the text changes, before Proceed is tapped. The double space is
        // part of the expected text.
        assertEquals("You can add a maximum of  NPR " + money(room), addMoney.tvAmountHint.getText().toString());
        addMoney.fbProceed.performClick();
        AppTestSupport.advance(300);
        // Proceed did not navigate away, because the Add Money fragment is still attached.
        assertTrue(addMoney.isAdded());

        // Below the minimum of 1 the hint switches to the minimum message.
        addMoney.edAmount.setText("0.5");
        assertEquals("Minimum amount required = NPR 1", addMoney.tvAmountHint.getText().toString());
    }

    // ---- W3 ----

    @Test
    public void w3_addMoneyFromALinkedBankWithTheOtp() {
        HomeActivity home = AppTestSupport.loginToHome(CUSTOMER);
        String number = "60" + System.nanoTime() % 100000000L;
        state().linkAccount(CUSTOMER, "Customer", "1", "101", number);
        double before = state().user(CUSTOMER).balance;
        SelectPaymentServiceFragment methods = paymentMethods(home, "300");
        // Keeps the last index whose number matches the linked one; -1 stays only if no row
        // matches.
        int row = -1;
        for (int i = 0; i < methods.accountsList.size(); i++) {
            row = methods.accountsList.get(i).getAccountNumber().equals(number) ? i : row;
        }
        // Scrolls first so the row is bound, because findViewHolderForAdapterPosition returns null
        // for rows that are not laid out.
        methods.recyclerAccounts.scrollToPosition(row);
        AppTestSupport.advance(100);
        methods.recyclerAccounts.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.llMain).performClick();
        AppTestSupport.advance(300);
        // Tapping a linked account asks for confirmation in a bottom sheet whose message starts
        // with the masked number.
        LMTBottomSheet confirm = shown(home, LMTBottomSheet.class);
        assertTrue(confirm.tvMessage.getText().toString(), confirm.tvMessage.getText().toString().startsWith(masked(number)));
        confirm.btnOk.performClick();

        // After confirming, the OTP step for CUSTOMER must finish before the balance changes.
        AppTestSupport.enterOtp(home, CUSTOMER);
        // The backend credited exactly 300; the 0.001 delta absorbs double rounding.
        assertEquals(before + 300, state().user(CUSTOMER).balance, 0.001);
        AddMoneyFragment addMoney = shown(home, AddMoneyFragment.class);
        // The balance label shows the money() format without the "NPR" prefix.
        assertEquals(money(before + 300), addMoney.tvBalanceAmount.getText().toString());
    }

    // ---- W4 ----

    @Test
    public void w4_addMoneyThroughThePaymentGateway() throws Exception {
        HomeActivity home = AppTestSupport.loginToHome(CUSTOMER);
        double before = state().user(CUSTOMER).balance;
        SelectPaymentServiceFragment methods = paymentMethods(home, "250");
        // The last row is the payment gateway entry, marked by account number "0" instead of a
        // bank account.
        int other = methods.accountsList.size() - 1;
        assertEquals("0", methods.accountsList.get(other).getAccountNumber());

        methods.recyclerAccounts.scrollToPosition(other);
        AppTestSupport.advance(100);
        methods.recyclerAccounts.findViewHolderForAdapterPosition(other).itemView.findViewById(R.id.llMain).performClick();
        // A one-element array lets the lambda store the intent it found.
        Intent[] browser = new Intent[1];
        // Each poll consumes one started activity, so intents for other activities are skipped
        // until BrowserActivity is started.
        assertTrue(AppTestSupport.waitFor(() -> (browser[0] = Shadows.shadowOf(home).getNextStartedActivity()) != null
                && BrowserActivity.class.getName().equals(browser[0].getComponent().getClassName())));
        String url = browser[0].getStringExtra("url");
        // The gateway page is served by the backend at PaymentGateway with a referenceId query.
        assertTrue(url, url.startsWith(AppTestSupport.backend().baseUrl() + "PaymentGateway?referenceId="));

        // Builds the browser screen from the captured intent to check that it hands the url extra
        // to its WebView.
        BrowserActivity page = org.robolectric.Robolectric.buildActivity(BrowserActivity.class, browser[0]).setup().get();
        // The shadow WebView only records the URL it was asked to load.
        assertEquals(url, Shadows.shadowOf(page.webview).getLastLoadedUrl());
        // what the WebView does with the page: the gateway takes the payment when it is opened
        String html = new String(new java.net.URL(url).openStream().readAllBytes(), "UTF-8");
        assertTrue(html, html.contains("Payment successful"));
        // Opening the gateway page alone credited 250 to the wallet.
        assertEquals(before + 250, state().user(CUSTOMER).balance, 0.001);
    }

    // ---- W5 ----

    @Test
    public void w5_myAccountsListsTheLinkedAccounts() {
        HomeActivity home = AppTestSupport.loginToHome(CUSTOMER);
        String number = "30" + System.nanoTime() % 100000000L;
        state().linkAccount(CUSTOMER, "Customer", "2", "202", number);
        // Counts this user's customer-side accounts by owner identity; the list length must equal
        // it, so merchant-side accounts are excluded.
        long mine = state().accounts.stream().filter(a -> a.owner == state().user(CUSTOMER) && a.side.equals("Customer")).count();

        MyWalletHomeFragment wallet = openWallet(home);
        openWalletTab(home, wallet, 1);
        MyAccountsFragment accounts = shown(home, MyAccountsFragment.class);
        // The adapter is set only after the accounts answer arrives, hence the null check before
        // the count.
        assertTrue(AppTestSupport.waitFor(() -> accounts.recyclerViewAccounts.getAdapter() != null
                && accounts.recyclerViewAccounts.getAdapter().getItemCount() == mine));
        List<String> texts = allRowTexts(accounts.recyclerViewAccounts);
        assertTrue(texts.toString(), texts.contains(masked(number)));
        // Some row shows the branch name Biratnagar.
        assertTrue(texts.toString(), texts.contains("Biratnagar"));
    }

    @Test
    public void w5_merchantSeesTheBusinessAccounts() {
        HomeActivity home = AppTestSupport.loginToHome(MERCHANT, true);
        String number = "31" + System.nanoTime() % 100000000L;
        state().linkAccount(MERCHANT, "Merchant", "1", "102", number);
        // A customer-side account with prefix "32" that the merchant's list must not contain.
        state().linkAccount(MERCHANT, "Customer", "1", "101", "32" + System.nanoTime() % 100000000L);

        MyWalletHomeFragment wallet = openWallet(home);
        openWalletTab(home, wallet, 1);
        MyAccountsFragment accounts = shown(home, MyAccountsFragment.class);
        // Matches on the adapter's data rather than a count, because the merchant may already have
        // other accounts.
        assertTrue(AppTestSupport.waitFor(() -> accounts.recyclerViewAccounts.getAdapter() != null
                && ((AccountsAdapter) accounts.recyclerViewAccounts.getAdapter()).accounts.stream().anyMatch(a -> a.getAccountNumber().equals(number))));
        // No listed account number starts with "32", so the customer-side link is filtered out for
        // the merchant.
        assertTrue(((AccountsAdapter) accounts.recyclerViewAccounts.getAdapter()).accounts.stream().noneMatch(a -> a.getAccountNumber().startsWith("32")));
        assertTrue(allRowTexts(accounts.recyclerViewAccounts).contains(masked(number)));
    }

    // ---- W6 ----

    @Test
    public void w6_makeAnAccountPrimaryThenRemoveIt() {
        HomeActivity home = AppTestSupport.loginToHome(CUSTOMER);
        // The account that will be made primary; it is kept as a reference so later checks can
        // read its prime flag and whether it is still in the state.
        BackendState.Account account = state().linkAccount(CUSTOMER, "Customer", "1", "102", "40" + System.nanoTime() % 100000000L);
        // Another account is made primary and this one is cleared, so setting primary changes
        // something.
        state().linkAccount(CUSTOMER, "Customer", "1", "101", "41" + System.nanoTime() % 100000000L).prime = true;
        account.prime = false;

        MyWalletHomeFragment wallet = openWallet(home);
        openWalletTab(home, wallet, 1);
        MyAccountsFragment accounts = shown(home, MyAccountsFragment.class);
        AccountDetailsFragment details = openAccount(home, accounts, account.accountNumber);
        assertEquals(account.accountNumber, details.tvAccountNo.getText().toString());

        // Set as Primary asks for confirmation, then shows a success popup; the backend flag is
        // already set when the popup appears.
        details.rlSetAsPrimary.performClick();
        AppTestSupport.advance(300);
        shown(home, LMTBottomSheet.class).btnOk.performClick();
        assertTrue(AppTestSupport.waitFor(() -> AppTestSupport.find(home, LMTPopup.class) != null));
        assertTrue(account.prime);
        shown(home, LMTPopup.class).btnOk.performClick();
        AppTestSupport.advance(300);
        // After the popup, the details screen's own copy of the account shows "yes".
        assertEquals("yes", details.account.getIsPrime());

        // Remove asks for confirmation; on success the app returns to the accounts list and the
        // backend no longer holds the account.
        details.getView().findViewById(R.id.rlRemoveAccount).performClick();
        AppTestSupport.advance(300);
        shown(home, LMTBottomSheet.class).btnOk.performClick();
        assertTrue(AppTestSupport.waitFor(() -> AppTestSupport.find(home, MyAccountsFragment.class) != null));
        assertTrue(!state().accounts.contains(account));
    }

    // ---- W7 ----

    @Test
    public void w7_sendFromTheWalletToMyOwnBankAccount() {
        HomeActivity home = AppTestSupport.loginToHome(CUSTOMER);
        BackendState.Account account = state().linkAccount(CUSTOMER, "Customer", "2", "201", "70" + System.nanoTime() % 100000000L);
        double before = state().user(CUSTOMER).balance;

        MyWalletHomeFragment wallet = openWallet(home);
        openWalletTab(home, wallet, 1);
        AccountDetailsFragment details = openAccount(home, shown(home, MyAccountsFragment.class), account.accountNumber);
        details.getView().findViewById(R.id.rlSendFundsToBank).performClick();
        AppTestSupport.advance(300);
        SendMoneyToBankAccountFragment send = shown(home, SendMoneyToBankAccountFragment.class);
        send.edAmount.setText("200");
        send.edPurpose.setText("Savings");
        // The first tap fetches and shows the charges instead of sending.
        send.fbTransferButton.performClick();
        assertTrue(AppTestSupport.waitFor(() -> send.llCharges.getVisibility() == View.VISIBLE));
        // The service charge for 200 is NPR 5.00, so the total is 200 + 5 = 205.
        assertEquals("NPR 5.00", send.tvServiceCharge.getText().toString());
        assertEquals("NPR 205.00", send.tvTotalAmount.getText().toString());

        // Advances 1100 ms before the second tap, which sends the transfer and leads to the OTP
        // step.
        AppTestSupport.advance(1100);
        send.fbTransferButton.performClick();
        AppTestSupport.enterOtp(home, CUSTOMER);
        // The wallet loses the amount plus the charge: 200 + 5 = 205.
        assertEquals(before - 205, state().user(CUSTOMER).balance, 0.001);
        // The newest transaction is the last one in the list; it records the transfer type and the
        // bank account as its beneficiary.
        BackendState.Txn last = state().transactions.get(state().transactions.size() - 1);
        assertEquals("Wallet To Customer Bank", last.type);
        assertEquals(account.accountNumber, last.benOne);
        assertTrue(AppTestSupport.waitFor(() -> AppTestSupport.find(home, MyAccountsFragment.class) != null));
    }

    @Test
    public void w7_aTransferOverTheBankLimitIsRefused() {
        HomeActivity home = AppTestSupport.loginToHome(CUSTOMER);
        BackendState.Account account = state().linkAccount(CUSTOMER, "Customer", "1", "101", "71" + System.nanoTime() % 100000000L);
        // A per-transaction bank limit of 100, so the 150 typed below exceeds it.
        state().setLimit(CUSTOMER, "bankTransferLimit", 100);
        double before = state().user(CUSTOMER).balance;
        // The finally block restores the limit even when an assertion fails, so later tests see
        // 50000.
        try {
            MyWalletHomeFragment wallet = openWallet(home);
            openWalletTab(home, wallet, 1);
            openAccount(home, shown(home, MyAccountsFragment.class), account.accountNumber).getView().findViewById(R.id.rlSendFundsToBank).performClick();
            AppTestSupport.advance(300);
            SendMoneyToBankAccountFragment send = shown(home, SendMoneyToBankAccountFragment.class);
            send.edAmount.setText("150");
            send.fbTransferButton.performClick();

            // The refusal arrives as a popup instead of the charges section.
            assertTrue(AppTestSupport.waitFor(() -> AppTestSupport.find(home, LMTPopup.class) != null));
            assertEquals(View.GONE, send.llCharges.getVisibility());
            assertTrue(shown(home, LMTPopup.class).tvMessage.getText().toString().contains("per transaction limit"));
            // No OTP screen was opened, the form is still shown, and the balance is unchanged.
            assertEquals(null, AppTestSupport.find(home, VerifyOtpFragment.class));
            assertEquals(View.VISIBLE, send.llMain.getVisibility());
            assertEquals(before, state().user(CUSTOMER).balance, 0.001);
        } finally {
            state().setLimit(CUSTOMER, "bankTransferLimit", 50000);
        }
    }

    // ---- W8 ----

    @Test
    public void w8_accountsAndLimitsSheetFromTheSideMenu() {
        HomeActivity home = AppTestSupport.loginToHome(CUSTOMER);
        String number = "50" + System.nanoTime() % 100000000L;
        state().linkAccount(CUSTOMER, "Customer", "3", "301", number);
        // Expected length of the sheet's account list: this user's customer-side accounts, matched
        // by owner identity.
        long mine = state().accounts.stream().filter(a -> a.owner == state().user(CUSTOMER) && a.side.equals("Customer")).count();

        home.findViewById(R.id.imgNavButton).performClick();
        // Advances while drawing so the drawer's slide-in finishes and the side menu fragment has
        // a view to click.
        AppTestSupport.advanceDrawing(home, 1000);
        home.getSupportFragmentManager().findFragmentById(R.id.flSideMenu).getView().findViewById(R.id.llAccountsAndLimits).performClick();
        AppTestSupport.advance(300);
        AccountsAndLimitsFragment sheet = shown(home, AccountsAndLimitsFragment.class);
        // Waits for both the full list and the end of every API call, because the sheet makes more
        // than one request.
        assertTrue(AppTestSupport.waitFor(() -> sheet.recyclerMyAccounts.getAdapter() != null
                && sheet.recyclerMyAccounts.getAdapter().getItemCount() == mine && !HomeActivity.apiCallInProgress));
        assertTrue(allRowTexts(sheet.recyclerMyAccounts).contains(masked(number)));

        // Opening the limits section shows seven rows and the wallet balance formatted by money()
        // with "NPR".
        sheet.getView().findViewById(R.id.llMyLimitsTitle).performClick();
        assertEquals(View.VISIBLE, sheet.llMyLimits.getVisibility());
        assertEquals(7, sheet.recyclerViewLimits.getAdapter().getItemCount());
        assertEquals("NPR " + money(state().user(CUSTOMER).balance), sheet.tvTotalBalanceAmount.getText().toString());

        // Back on the accounts section, the linked row is found by its position in the sheet's
        // data and tapped.
        sheet.getView().findViewById(R.id.llMyAccountsTitle).performClick();
        int row = position(sheet.bankAccounts.getData(), number);
        sheet.recyclerMyAccounts.scrollToPosition(row);
        AppTestSupport.advance(100);
        sheet.recyclerMyAccounts.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.llMain).performClick();
        AppTestSupport.advance(300);
        // The sheet opens account details in its own child container, not in the home activity's
        // fragment manager.
        AccountDetailsFragment details = (AccountDetailsFragment) sheet.getChildFragmentManager().findFragmentById(R.id.innerLayoutAccounts);
        assertEquals(number, details.tvAccountNo.getText().toString());
        assertEquals(View.VISIBLE, sheet.cvInnerLayoutAccounts.getVisibility());
    }

    @Test
    public void w8_merchantRemovesAnAccountFromTheSheet() {
        HomeActivity home = AppTestSupport.loginToHome(MERCHANT, true);
        String number = "51" + System.nanoTime() % 100000000L;
        BackendState.Account account = state().linkAccount(MERCHANT, "Merchant", "3", "301", number);

        home.findViewById(R.id.imgNavButton).performClick();
        AppTestSupport.advanceDrawing(home, 1000);
        home.getSupportFragmentManager().findFragmentById(R.id.flSideMenu).getView().findViewById(R.id.llAccountsAndLimits).performClick();
        AppTestSupport.advance(300);
        AccountsAndLimitsFragment sheet = shown(home, AccountsAndLimitsFragment.class);
        // bankAccounts is null until the first answer, so it is checked before its data.
        assertTrue(AppTestSupport.waitFor(() -> sheet.bankAccounts != null && !HomeActivity.apiCallInProgress
                && sheet.bankAccounts.getData().stream().anyMatch(a -> a.getAccountNumber().equals(number))));
        int row = position(sheet.bankAccounts.getData(), number);
        sheet.recyclerMyAccounts.scrollToPosition(row);
        AppTestSupport.advance(100);
        sheet.recyclerMyAccounts.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.llMain).performClick();
        AppTestSupport.advance(300);
        sheet.getChildFragmentManager().findFragmentById(R.id.innerLayoutAccounts).getView().findViewById(R.id.rlRemoveAccount).performClick();
        AppTestSupport.advance(300);
        shown(home, LMTBottomSheet.class).btnOk.performClick();
        // The removal is confirmed in the backend first; the sheet's list is checked after, since
        // it is refetched.
        assertTrue(AppTestSupport.waitFor(() -> !state().accounts.contains(account)));
        // the sheet lists the merchant's accounts as the server now holds them
        assertTrue(AppTestSupport.waitFor(() -> sheet.bankAccounts.getData().stream().noneMatch(a -> a.getAccountNumber().equals(number))));
    }

    /** A sheet that a rotation closed while its balance was fetched only hides the loaders. */
    @Test
    public void w8_aBalanceAnsweredAfterTheSheetClosedEndsTheLoaders() throws InterruptedException {
        HomeActivity home = AppTestSupport.loginToHome(CUSTOMER);
        home.findViewById(R.id.imgNavButton).performClick();
        AppTestSupport.advanceDrawing(home, 1000);
        // Names of the backend calls in arrival order; asked marks how many came before the tap,
        // so only later calls are inspected.
        java.util.List<String> calls = AppTestSupport.backend().calls;
        int asked = calls.size();
        home.getSupportFragmentManager().findFragmentById(R.id.flSideMenu).getView().findViewById(R.id.llAccountsAndLimits).performClick();
        AppTestSupport.advance(100);
        AccountsAndLimitsFragment sheet = shown(home, AccountsAndLimitsFragment.class);
        boolean closed = false;
        // Up to 40 tries of about 250 ms of real time each, stopping once the sheet is closed.
        for (int tries = 0; tries < 40 && !closed; tries++) {
            // the stand-in answers the accounts request (made 500 ms in) while it is free
            Thread.sleep(50);
            // The lock on the state object is held across the advance and the 200 ms sleep, and
            // the close happens inside it, so the held balance request is answered only after the
            // activity is gone.
            synchronized (state()) {
                AppTestSupport.advance(50);
                // once the accounts' answer asks for the balance, the stand-in holds it and the sheet closes
                Thread.sleep(200);
                // Only calls made since the tap count; the balance call's name shows that the
                // accounts answer has been handled.
                if (calls.subList(asked, calls.size()).contains("Customer-WalletBalance")) {
                    AppTestSupport.close(home);
                    closed = true;
                }
            }
        }
        // Fails if the balance call never showed up within the 40 tries.
        assertTrue(closed);
        // Once the late answer is handled, the shared flag must be cleared and the sheet's loader
        // must not be showing.
        assertTrue(AppTestSupport.waitFor(() -> !HomeActivity.apiCallInProgress));
        assertFalse(sheet.networkHelper.isShowing());
    }

    // ---- W9 ----

    @Test
    public void w9_linkANewBankAccountWithTheOtp() {
        HomeActivity home = AppTestSupport.loginToHome(CUSTOMER);
        String number = "80" + System.nanoTime() % 100000000L;
        MyWalletHomeFragment wallet = openWallet(home);
        openWalletTab(home, wallet, 1);
        shown(home, MyAccountsFragment.class).getView().findViewById(R.id.rlAddAccount).performClick();
        AppTestSupport.advance(300);
        AddBankAccountFragment form = shown(home, AddBankAccountFragment.class);
        // The bank picker needs the bank list, which is fetched when the form opens.
        assertTrue(AppTestSupport.waitFor(() -> form.bankList != null && !HomeActivity.apiCallInProgress));

        form.edName.setText("Demo Customer");
        form.edBank.performClick();
        pick(home, "Nabil Bank");
        // Branches are fetched after a bank is picked, so the branch picker waits for a non-empty
        // list.
        assertTrue(AppTestSupport.waitFor(() -> form.branchList != null && !form.branchList.getData().isEmpty()));
        form.edBranch.performClick();
        pick(home, "Biratnagar");
        form.edAccountNumber.setText(number);
        form.edConfirmAccountNumber.setText(number);
        // With every field filled and the numbers equal, Add leads to the OTP step.
        form.fbAddButton.performClick();

        AppTestSupport.enterOtp(home, CUSTOMER);
        // get() throws if no account with this number was linked.
        BackendState.Account linked = state().accounts.stream().filter(a -> a.accountNumber.equals(number)).findFirst().get();
        assertEquals("Biratnagar", linked.branchName);
        assertEquals(state().user(CUSTOMER), linked.owner);
        // Linking ends with a success popup; closing it returns to the accounts list, which must
        // then contain the new number.
        assertTrue(AppTestSupport.waitFor(() -> AppTestSupport.find(home, LMTPopup.class) != null));
        shown(home, LMTPopup.class).btnOk.performClick();
        AppTestSupport.advance(800);
        MyAccountsFragment accounts = shown(home, MyAccountsFragment.class);
        assertTrue(AppTestSupport.waitFor(() -> accounts.recyclerViewAccounts.getAdapter() != null
                && ((AccountsAdapter) accounts.recyclerViewAccounts.getAdapter()).accounts.stream().anyMatch(a -> a.getAccountNumber().equals(number))));
    }

    @Test
    public void w9_anIncompleteFormSendsNothing() {
        HomeActivity home = AppTestSupport.loginToHome(CUSTOMER);
        int accounts = state().accounts.size();
        MyWalletHomeFragment wallet = openWallet(home);
        openWalletTab(home, wallet, 1);
        shown(home, MyAccountsFragment.class).getView().findViewById(R.id.rlAddAccount).performClick();
        AppTestSupport.advance(300);
        AddBankAccountFragment form = shown(home, AddBankAccountFragment.class);
        // Lets the bank list load so that the form, not a pending request, decides the outcome.
        AppTestSupport.waitFor(() -> form.bankList != null && !HomeActivity.apiCallInProgress);

        // No bank or branch is picked, and the confirmation number differs in its last digit.
        form.edName.setText("Demo Customer");
        form.edAccountNumber.setText("12345678");
        form.edConfirmAccountNumber.setText("12345679");
        form.fbAddButton.performClick();
        AppTestSupport.advance(1000);
        // The button stays enabled, the form stays shown, and the backend gains no account.
        assertTrue(form.fbAddButton.isEnabled());
        assertEquals(View.VISIBLE, form.llMain.getVisibility());
        assertEquals(accounts, state().accounts.size());
    }

    // ---- W10 ----

    @Test
    public void w10_myQrShowsTheUsersCodeAndSharesIt() throws Exception {
        HomeActivity home = AppTestSupport.loginToHome(CUSTOMER);
        MyWalletHomeFragment wallet = openWallet(home);
        openWalletTab(home, wallet, 3);
        MyQrFragment qr = shown(home, MyQrFragment.class);
        // Reads the bitmap shown in the QR view and decodes it; it must carry the user's qrCode
        // from the backend.
        assertEquals(state().user(CUSTOMER).qrCode, decode(((BitmapDrawable) qr.imgQr.getDrawable()).getBitmap()));

        // Registers the file provider so the share action can hand out a content URI for the
        // image.
        AppTestSupport.registerFileProvider(home);
        qr.llShare.performClick();
        Intent[] chooser = new Intent[1];
        assertTrue(AppTestSupport.waitFor(() -> (chooser[0] = Shadows.shadowOf(home).getNextStartedActivity()) != null
                && Intent.ACTION_CHOOSER.equals(chooser[0].getAction())));
        Intent share = chooser[0].getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/png", share.getType());
        assertNotNull(share.getParcelableExtra(Intent.EXTRA_STREAM));
        // The shared PNG was written to images/shared_image.png in the cache directory.
        assertTrue(new java.io.File(home.getCacheDir(), "images/shared_image.png").length() > 0);
    }

    // ---- R1 ----

    // At a phone's height: under the home's header, the default 470 dp screen leaves the history list no room.
    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void r1_historyPagesThroughAllTransactionsAndSearches() {
        // "97" plus a number from 10000000 to 99999998 always gives a 10-digit mobile. For
        // example, a remainder of 5 gives "9710000005".
        String mobile = "97" + (10000000 + System.nanoTime() % 89999999L);
        // A fresh user, so its history holds only the credits made below.
        state().addUser(mobile, "Demo@1234", "History Tester");
        // 34 credits of 11 to 44, then one of 999, for 35 transactions in all.
        for (int i = 1; i <= 34; i++) {
            state().creditWallet(mobile, "Customer", "Payroll " + i, 10 + i);
        }
        state().creditWallet(mobile, "Customer", "Lottery Office", 999);
        HomeActivity home = AppTestSupport.loginToHome(mobile);

        ViewReportsHomeFragment reports = openHistory(home);
        // The first page holds 30 rows.
        assertTrue(AppTestSupport.waitFor(() -> reports.reportsList.getData().getReportData().size() == 30));
        // Lets the screen finish its work after the first page, so the hint text is final.
        AppTestSupport.advance(3000);
        assertEquals("Showing transactions 30 of 35", reports.tvTotalNumberHint.getText().toString());
        // Row 0 shows the 999 credit, the last one made.
        assertTrue(rowTexts(reports.recyclerReports, 0).toString(), rowTexts(reports.recyclerReports, 0).contains("+ NPR999"));

        // the last row in view loads page 2; after it nothing more is asked for
        reports.recyclerReports.scrollToPosition(29);
        // Page 2 adds the remaining 5 rows, giving 35; isLoadingMore must also be cleared.
        assertTrue(AppTestSupport.waitFor(() -> reports.reportsList.getData().getReportData().size() == 35 && !reports.isLoadingMore));
        assertEquals("Showing transactions 35 of 35", reports.tvTotalNumberHint.getText().toString());
        reports.recyclerReports.scrollToPosition(34);
        AppTestSupport.advance(500);
        AppTestSupport.waitFor(() -> !HomeActivity.apiCallInProgress, 1000);
        // Scrolling to the last row asked for no third page: pageNumber is still 2 and the list is
        // still 35 rows.
        assertEquals(2, reports.pageNumber);
        assertEquals(35, reports.reportsList.getData().getReportData().size());

        // The lowercase query still finds "Lottery Office", and the result holds just that 999
        // credit.
        reports.edSearch.setText("lottery");
        reports.edSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(AppTestSupport.waitFor(() -> reports.reportsList.getData().getReportData().size() == 1));
        assertEquals(999, reports.reportsList.getData().getReportData().get(0).getAmount(), 0.001);
    }

    // ---- R2 ----

    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void r2_invoiceOfATransactionIsShownAndShared() {
        // Credited before login, so it is the newest row when the history opens.
        BackendState.Txn txn = state().creditWallet(CUSTOMER, "Customer", "Invoice Bank", 321);
        HomeActivity home = AppTestSupport.loginToHome(CUSTOMER);
        ViewReportsHomeFragment reports = openHistory(home);
        assertTrue(AppTestSupport.waitFor(() -> reports.recyclerReports.findViewHolderForAdapterPosition(0) != null));
        // The row's transaction ID is compared as text with the backend's invoiceId.
        assertEquals(String.valueOf(txn.invoiceId), "" + reports.reportsList.getData().getReportData().get(0).getTransactionID());

        InvoiceFragment invoice = openFirstInvoice(home, reports);
        assertEquals("Invoice #" + txn.invoiceId, invoice.tvInvoiceId.getText().toString());
        assertEquals("Invoice Bank", invoice.tvToName.getText().toString());
        // While the invoice is shown, the history list is hidden.
        assertEquals(View.GONE, reports.recyclerReports.getVisibility());

        AppTestSupport.registerFileProvider(home);
        invoice.llShare.performClick();
        Intent[] chooser = new Intent[1];
        assertTrue(AppTestSupport.waitFor(() -> (chooser[0] = Shadows.shadowOf(home).getNextStartedActivity()) != null
                && Intent.ACTION_CHOOSER.equals(chooser[0].getAction())));
        // The chooser's inner share intent carries a stream, and the invoice image was written to
        // invoice/invoice.png in the cache.
        assertNotNull(((Intent) chooser[0].getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue(new java.io.File(home.getCacheDir(), "invoice/invoice.png").length() > 0);
        assertEquals(View.VISIBLE, invoice.llMain.getVisibility());

        // the system rebuilds the screen from its saved state, as after a rotation
        HomeActivity rebuilt = AppTestSupport.rotate(home);
        // After rebuilding, the invoice container again holds an InvoiceFragment.
        assertTrue(rebuilt.getSupportFragmentManager().findFragmentById(R.id.innerLayoutInvoice) instanceof InvoiceFragment);
    }

    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void r2_anInvoiceBelowOneUnitShowsItsLeadingZero() {
        // An amount below 1, so the total must read "0.75", not ".75".
        BackendState.Txn txn = state().creditWallet(CUSTOMER, "Customer", "Invoice Bank", 0.75);
        HomeActivity home = AppTestSupport.loginToHome(CUSTOMER);
        ViewReportsHomeFragment reports = openHistory(home);
        assertTrue(AppTestSupport.waitFor(() -> reports.recyclerReports.findViewHolderForAdapterPosition(0) != null));
        InvoiceFragment invoice = openFirstInvoice(home, reports);
        assertEquals("Invoice #" + txn.invoiceId, invoice.tvInvoiceId.getText().toString());
        assertEquals("NPR 0.75", invoice.tvTotal.getText().toString());
    }

    // ---- helpers ----

    private static BackendState state() {
        // The backend's live state object; tests read it and change it directly.
        return AppTestSupport.backend().state();
    }

    /**
     * Waits for login calls to finish before tapping, and again after, because the wallet tab
     * fetches its own data.
     */
    private static MyWalletHomeFragment openWallet(HomeActivity home) {
        AppTestSupport.waitFor(() -> !HomeActivity.apiCallInProgress);
        // Child 0 of the bottom tab strip is the wallet tab; getChildAt counts laid-out children,
        // not adapter positions.
        home.recyclerBottomTab.getChildAt(0).findViewById(R.id.llTabItem).performClick();
        AppTestSupport.advance(500);
        AppTestSupport.waitFor(() -> !HomeActivity.apiCallInProgress);
        return shown(home, MyWalletHomeFragment.class);
    }

    /** The history's first row tapped, its invoice loaded. */
    private static InvoiceFragment openFirstInvoice(HomeActivity home, ViewReportsHomeFragment reports) {
        // Taps the first row's main layout; the invoice opens in the home activity's
        // innerLayoutInvoice container.
        reports.recyclerReports.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.llMain).performClick();
        AppTestSupport.advance(400);
        InvoiceFragment invoice = (InvoiceFragment) home.getSupportFragmentManager().findFragmentById(R.id.innerLayoutInvoice);
        // The screen is returned only once its invoice data has arrived.
        assertTrue(AppTestSupport.waitFor(() -> invoice.invoice != null));
        return invoice;
    }

    private static ViewReportsHomeFragment openHistory(HomeActivity home) {
        AppTestSupport.waitFor(() -> !HomeActivity.apiCallInProgress);
        RecyclerView tabs = home.recyclerBottomTab;
        // The last bottom tab is the history tab.
        tabs.getChildAt(tabs.getChildCount() - 1).findViewById(R.id.llTabItem).performClick();
        AppTestSupport.advance(500);
        return shown(home, ViewReportsHomeFragment.class);
    }

    /** From the Add Money tab: the amount typed and Proceed tapped, the payment methods listed. */
    private static SelectPaymentServiceFragment paymentMethods(HomeActivity home, String amount) {
        openWallet(home);
        AddMoneyFragment addMoney = shown(home, AddMoneyFragment.class);
        addMoney.edAmount.setText(amount);
        addMoney.fbProceed.performClick();
        AppTestSupport.advance(300);
        SelectPaymentServiceFragment methods = shown(home, SelectPaymentServiceFragment.class);
        // Waits, advances 700 ms, then waits again, so a request posted during that time has also
        // finished before the list is read.
        AppTestSupport.waitFor(() -> !HomeActivity.apiCallInProgress);
        AppTestSupport.advance(700);
        AppTestSupport.waitFor(() -> !HomeActivity.apiCallInProgress);
        return methods;
    }

    private static void openWalletTab(HomeActivity home, MyWalletHomeFragment wallet, int tab) {
        // Tab indices as used by the tests: 1 shows accounts, 2 limits and 3 the QR screen.
        wallet.recyclerWalletTab.getChildAt(tab).findViewById(R.id.llTabItem).performClick();
        AppTestSupport.advance(700);
        AppTestSupport.waitFor(() -> !HomeActivity.apiCallInProgress);
    }

    /** Picks the named row of the list selector sheet that opened. */
    private static void pick(HomeActivity home, String name) {
        // Lets the selector sheet open before its items are read.
        AppTestSupport.advance(300);
        LMTBottomSheetListSelector selector = shown(home, LMTBottomSheetListSelector.class);
        // Scrolls to the matching row so its holder is bound, then taps its title.
        for (int i = 0; i < selector.items.size(); i++) {
            if (selector.items.get(i).getName().equals(name)) {
                selector.recyclerView.scrollToPosition(i);
                AppTestSupport.advance(100);
                selector.recyclerView.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tvTitle).performClick();
                AppTestSupport.advance(300);
                return;
            }
        }
        // Reached only when no item has this exact name.
        throw new AssertionError(name + " not offered");
    }

    /**
     * Returns the first index whose account number matches, or fails the test.
     */
    private static int position(List<CustomerBankAccountsPojo.DataBean> accounts, String number) {
        for (int i = 0; i < accounts.size(); i++) {
            if (accounts.get(i).getAccountNumber().equals(number)) {
                return i;
            }
        }
        throw new AssertionError(number + " not listed");
    }

    /** Taps the account with this number in the My Accounts list and returns its details screen. */
    private static AccountDetailsFragment openAccount(HomeActivity home, MyAccountsFragment accounts, String number) {
        // Waits until the adapter holds the number, because the list is filled after a network
        // answer.
        assertTrue(AppTestSupport.waitFor(() -> accounts.recyclerViewAccounts.getAdapter() != null
                && ((AccountsAdapter) accounts.recyclerViewAccounts.getAdapter()).accounts.stream().anyMatch(a -> a.getAccountNumber().equals(number))));
        int row = position(((AccountsAdapter) accounts.recyclerViewAccounts.getAdapter()).accounts, number);
        accounts.recyclerViewAccounts.scrollToPosition(row);
        AppTestSupport.advance(100);
        accounts.recyclerViewAccounts.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.llMain).performClick();
        AppTestSupport.advance(300);
        return shown(home, AccountDetailsFragment.class);
    }

    private static List<String> rowTexts(RecyclerView list, int row) {
        // Scrolls and advances so the row gets a holder before it is looked up.
        list.scrollToPosition(row);
        AppTestSupport.advance(50);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(row);
        // Returns an empty list if the row is still not bound, so callers fail on content instead
        // of a null holder.
        return holder == null ? new ArrayList<>() : AppTestSupport.visibleTexts(holder.itemView);
    }

    private static List<String> allRowTexts(RecyclerView list) {
        List<String> texts = new ArrayList<>();
        // Scrolls through every row in turn, collecting texts in row order.
        for (int row = 0; row < list.getAdapter().getItemCount(); row++) {
            texts.addAll(rowTexts(list, row));
        }
        return texts;
    }

    private static String money(double amount) {
        // Groups thousands and keeps two decimals. For example, 1234.5 becomes "1,234.50" and 0.75
        // becomes "0.75"; DecimalFormat rounds half-even by default.
        return new java.text.DecimalFormat("#,##0.00").format(amount);
    }

    /** An account number as the lists show it: all but the last four digits as x. */
    private static String masked(String number) {
        // For example, "2012345678" becomes "xxxxxx5678".
        return number.substring(0, number.length() - 4).replaceAll(".", "x") + number.substring(number.length() - 4);
    }

    private static String decode(Bitmap bitmap) throws Exception {
        // Copies the bitmap's ARGB pixels row by row into one array, as RGBLuminanceSource
        // expects.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        // HybridBinarizer turns luminance into black and white for QRCodeReader, which throws if
        // it finds no code.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
    }
}
