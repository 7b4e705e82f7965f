/*
 * Robolectric tests that drive the Send Money tab of the home screen through its real fragments
 * and check each outcome against the balances and beneficiaries kept in BackendState. Each test
 * seeds that state (customers, transfers, beneficiaries), logs in through AppTestSupport, opens an
 * inner tab, then taps rows found by their shown names. The looper is paused, so posted UI work
 * runs only as the tests advance the clock; this is why nearly every tap is followed by an advance
 * or a waitFor. Sends go through one shared path: quoteAndTransfer for the charge quote and OTP
 * page, then verifyOtp for the receipt.
 */
package com.zalmevel.mblnepal;

import static com.zalmevel.mblnepal.AppTestSupport.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.zalmevel.mblnepal.ui.home.HomeActivity;
import com.zalmevel.mblnepal.ui.home.bottomTabs.sendMoney.SendMoneyHomeFragment;
import com.zalmevel.mblnepal.ui.home.bottomTabs.sendMoney.bank.SendMoneyBankFragment;
import com.zalmevel.mblnepal.ui.home.bottomTabs.sendMoney.bank.sendMoneyToBank.SendMoneyToBankBeneficiaryAccountFragment;
import com.zalmevel.mblnepal.ui.home.bottomTabs.sendMoney.cashPickUp.SendMoneyCashPickUpFragment;
import com.zalmevel.mblnepal.ui.home.bottomTabs.sendMoney.cashPickUp.addNew.SendMoneyForCashPickUpNewContactFragment;
import com.zalmevel.mblnepal.ui.home.bottomTabs.sendMoney.cashPickUp.sentMoneyForCashPickUp.SendMoneyForCashPickUpAccountFragment;
import com.zalmevel.mblnepal.ui.home.bottomTabs.sendMoney.wallet.SendMoneyWalletFragment;
import com.zalmevel.mblnepal.ui.home.bottomTabs.sendMoney.wallet.addNew.SendMoneyWalletAddNewContactFragment;
import com.zalmevel.mblnepal.ui.home.bottomTabs.sendMoney.wallet.sendMoneyToWallet.SendMoneyWalletEnterAmountFragment;
import com.zalmevel.mblnepal.ui.home.bottomTabs.sendMoney.walletTopUp.WalletTopUpFragment;
import com.zalmevel.mblnepal.ui.home.bottomTabs.sendMoney.walletTopUp.doTopUp.SendMoneyWalletTopUpFragment;
import com.zalmevel.mblnepal.ui.home.common.TransactionSuccessFragment;
import com.zalmevel.mblnepal.ui.home.common.VerifyOtpFragment;
import com.zalmevel.mblnepal.utils.LMTBottomSheet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import java.util.ArrayList;
import java.util.List;

import backend.BackendState;

/**
 * M1-M10: the Send Money tab after a login through the app's login screen against the stand-in:
 * wallet users, new recipients, invites, bank and cash pick-up beneficiaries, merchant wallet
 * top-up; each send ends in the balances the stand-in holds.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(shadows = DynamicLinksStandIn.class)
public class SendMoneyTest {

    /**
     * Mobile number of the pre-existing merchant account the merchant tests log in as; unlike
     * customers it is not created per test, so tests read its balance before acting.
     */
    private static final String MERCHANT = "9800000002";
    /**
     * Counter shared by every call to freshCustomer in the JVM, mixed into the generated number so
     * two customers made in the same millisecond still get different numbers.
     */
    private static int users;

    // ---- M1 ----

    @Test
    public void m1_sendToARecentWalletUser() {
        // Starts at 7000; the 21 setup transfers of 100 each take it to 4900 before the app is
        // opened.
        String me = freshCustomer("Sender One", 7000);
        String friend = freshCustomer("Asha Friend", 0);
        // Twenty fresh recipients plus the friend give 21 recent wallet recipients, one past the
        // 20 that make the search box appear.
        for (int i = 0; i < 20; i++) {
            state().walletTransfer(me, freshCustomer("Recipient " + i, 0), 100);
        }
        state().walletTransfer(me, friend, 100);
        HomeActivity home = AppTestSupport.loginToHome(me);
        SendMoneyWalletFragment wallet = openInnerTab(home, 0, SendMoneyWalletFragment.class);
        // The recipient grid fills asynchronously after the tab opens, so the tile is polled
        // rather than read once.
        assertTrue(AppTestSupport.waitFor(() -> tile(wallet.recyclerWallet, "Asha Friend") != null));
        // past 20 recipients the search box shows below the list, with its own height
        assertTrue(AppTestSupport.waitFor(() -> wallet.edSearch.isShown() && wallet.edSearch.getHeight() > 0));

        tile(wallet.recyclerWallet, "Asha Friend").performClick();
        AppTestSupport.advance(500);
        // The amount screen shows the number with a leading "+" added to the stored mobile.
        SendMoneyWalletEnterAmountFragment amount = shown(home, SendMoneyWalletEnterAmountFragment.class);
        assertEquals("Asha Friend", amount.tvName.getText().toString());
        assertEquals("+" + friend, amount.tvNumber.getText().toString());

        amount.edAmount.setText("1000");
        amount.edPurpose.setText("Rent");
        // The first tap asks for a quote, and only then are the charge fields filled, so they are
        // checked after this call.
        quoteAndTransfer(home, amount.fbTransferButton, amount.llCharges);
        assertEquals("Free", amount.tvServiceCharge.getText().toString());
        assertEquals("NPR 1,000.00", amount.tvTotalAmount.getText().toString());

        verifyOtp(home, me, "Asha Friend", "NPR 1,000.00");
        // Worked balance: 4900 left after setup minus the free 1000 send gives 3900; the friend
        // had 100 from setup plus 1000, giving 1100.
        assertEquals(3900, state().user(me).balance, 0.001);
        assertEquals(1100, state().user(friend).balance, 0.001);
    }


    // ---- M2 ----

    @Test
    public void m2_findANewWalletRecipientByContactsOrNumber() {
        String me = freshCustomer("Sender Two", 5000);
        String contact = freshCustomer("Bina Contact", 0);
        String stranger = freshCustomer("Chandra Number", 0);
        HomeActivity home = AppTestSupport.loginToHome(me);
        // Written after login but before the tab opens, so the add-contact screen reads this
        // comma-separated list when it builds its connections; only the second number belongs to a
        // wallet customer.
        prefs().edit().putString("userContacts", "9811111111," + contact).commit();
        SendMoneyWalletFragment wallet = openInnerTab(home, 0, SendMoneyWalletFragment.class);
        tile(wallet.recyclerWallet, "New").performClick();
        AppTestSupport.advance(500);
        SendMoneyWalletAddNewContactFragment add = shown(home, SendMoneyWalletAddNewContactFragment.class);
        // the phone's contacts who have a wallet
        assertTrue(AppTestSupport.waitFor(() -> tile(add.recyclerConnections, "Bina Contact") != null));
        // The other listed number has no wallet, so exactly one connection row is expected.
        assertEquals(1, add.recyclerConnections.getAdapter().getItemCount());

        // a number picked from the phone's contacts, then searched
        org.robolectric.Robolectric.setupContentProvider(PhoneBook.class, android.provider.ContactsContract.AUTHORITY);
        // the picked contact shares its name with one listed before it: its own number is used
        PhoneBook.number = "9800000009";
        // The twin carries spaces and a country prefix; the assertion below shows the app keeps
        // only "977" and the digits, dropping the "+" and the space.
        PhoneBook.twin = "+977 " + stranger;
        // Granted before the tap so the contact-book button goes straight to the picker instead of
        // asking for permission.
        org.robolectric.Shadows.shadowOf(home.getApplication()).grantPermissions(android.Manifest.permission.READ_CONTACTS);
        add.getView().findViewById(R.id.imgContactBook).performClick();
        AppTestSupport.advance(300);
        // The app may have started other activities for a result earlier; startedForResult drains
        // them until it meets the pick intent.
        android.content.Intent pick = startedForResult(home, android.content.Intent.ACTION_PICK);
        org.robolectric.Shadows.shadowOf(home).receiveResult(pick, android.app.Activity.RESULT_OK,
                new android.content.Intent().setData(android.net.Uri.withAppendedPath(android.provider.ContactsContract.Contacts.CONTENT_URI, "2")));
        AppTestSupport.advance(300);
        assertEquals("977" + stranger, add.edSearch.getText().toString());
        add.imgSearch.performClick();
        assertTrue(AppTestSupport.waitFor(() -> tile(add.recyclerConnections, "Chandra Number") != null));
        tile(add.recyclerConnections, "Chandra Number").performClick();
        AppTestSupport.advance(500);
        SendMoneyWalletEnterAmountFragment amount = shown(home, SendMoneyWalletEnterAmountFragment.class);
        assertEquals("+" + stranger, amount.tvNumber.getText().toString());

        amount.edAmount.setText("250");
        quoteAndTransfer(home, amount.fbTransferButton, amount.llCharges);
        verifyOtp(home, me, "Chandra Number", "NPR 250.00");
        // Worked balance: 5000 minus 250 gives 4750; the quote for this send adds no charge to the
        // sender's total.
        assertEquals(4750, state().user(me).balance, 0.001);
        assertEquals(250, state().user(stranger).balance, 0.001);
    }

    // ---- M3 ----

    @Test
    public void m3_aNumberWithNoWalletIsOfferedAnInvite() {
        String me = freshCustomer("Sender Three", 100);
        HomeActivity home = AppTestSupport.loginToHome(me);
        SendMoneyWalletFragment wallet = openInnerTab(home, 0, SendMoneyWalletFragment.class);
        tile(wallet.recyclerWallet, "New").performClick();
        AppTestSupport.advance(500);
        SendMoneyWalletAddNewContactFragment add = shown(home, SendMoneyWalletAddNewContactFragment.class);
        // Waits out any call still running from opening the screen so the search below is the one
        // whose answer is checked.
        AppTestSupport.waitFor(() -> !HomeActivity.apiCallInProgress);
        add.edSearch.setText("9812340000");
        add.imgSearch.performClick();
        // The invite sheet is a child fragment of the add-contact screen, not of the activity,
        // hence findChild on that screen.
        assertTrue(AppTestSupport.waitFor(() -> findChild(add, LMTBottomSheet.class) != null));
        LMTBottomSheet invite = findChild(add, LMTBottomSheet.class);
        AppTestSupport.advance(300);
        assertEquals("User Details Unavailable", invite.tvHeading.getText().toString());
        invite.btnOk.performClick();
        // One-element holder so the lambda below can store the intent it found.
        android.content.Intent[] share = new android.content.Intent[1];
        // Each poll consumes one started activity; polling stops at the first chooser, and the
        // second argument allows a longer wait than the default.
        AppTestSupport.waitFor(() -> (share[0] = org.robolectric.Shadows.shadowOf(home).getNextStartedActivity()) != null
                && android.content.Intent.ACTION_CHOOSER.equals(share[0].getAction()), 8000);
        // The chooser wraps the real share intent as its EXTRA_INTENT extra.
        android.content.Intent sent = share[0].getParcelableExtra(android.content.Intent.EXTRA_INTENT);
        assertEquals(android.content.Intent.ACTION_SEND, sent.getAction());
        assertTrue(sent.getStringExtra(android.content.Intent.EXTRA_TEXT).startsWith("https://links.example/"));
    }

    /** A lookup whose screen a rotation closed while it ran only hides the loaders. */
    @Test
    public void m3_aLookupAnsweredAfterItsScreenClosedEndsTheLoaders() {
        String me = freshCustomer("Sender Turned", 100);
        HomeActivity home = AppTestSupport.loginToHome(me);
        SendMoneyWalletFragment wallet = openInnerTab(home, 0, SendMoneyWalletFragment.class);
        tile(wallet.recyclerWallet, "New").performClick();
        AppTestSupport.advance(500);
        SendMoneyWalletAddNewContactFragment add = shown(home, SendMoneyWalletAddNewContactFragment.class);
        AppTestSupport.waitFor(() -> !HomeActivity.apiCallInProgress);
        add.edSearch.setText("9812340000");
        add.imgSearch.performClick();
        // Closes the activity while the lookup is still in flight; the answer arrives to a screen
        // no longer shown.
        AppTestSupport.close(home);
        assertTrue(AppTestSupport.waitFor(() -> !HomeActivity.apiCallInProgress));
        // The loader dialog of the closed screen must be hidden once the call completes.
        assertFalse(add.progressView.isShowing());
    }

    // ---- M4 ----

    @Test
    public void m4_sendToACustomerBankBeneficiary() {
        String me = freshCustomer("Sender Four", 5000);
        // Arguments: owner, side, name, bank id, branch id, account number; the screen resolves
        // the bank id to the bank name checked below.
        state().addBankBeneficiary(me, "Customer", "Deepak Bank", "2", "201", "00112233445");
        HomeActivity home = AppTestSupport.loginToHome(me);
        SendMoneyBankFragment bank = openInnerTab(home, 1, SendMoneyBankFragment.class);
        assertTrue(AppTestSupport.waitFor(() -> tile(bank.recyclerWallet, "Deepak Bank") != null));
        tile(bank.recyclerWallet, "Deepak Bank").performClick();
        AppTestSupport.advance(500);
        SendMoneyToBankBeneficiaryAccountFragment account = shown(home, SendMoneyToBankBeneficiaryAccountFragment.class);
        assertEquals("00112233445", account.tvAccountNo.getText().toString());
        assertEquals("Nabil Bank", account.tvBankName.getText().toString());

        account.edAmount.setText("2000");
        quoteAndTransfer(home, account.fbTransferButton, account.llCharges);
        // Bank sends carry a service charge of 10 on this amount, unlike wallet sends.
        assertEquals("NPR 10.00", account.tvServiceCharge.getText().toString());
        verifyOtp(home, me, "Deepak Bank", "NPR 2,000.00");
        // Worked balance: 5000 minus 2000 minus the 10 charge gives 2990.
        assertEquals(2990, state().user(me).balance, 0.001);
    }

    @Test
    public void m4_merchantSendsToItsBankBeneficiary() {
        state().addBankBeneficiary(MERCHANT, "Merchant", "Store Supplier", "1", "101", "99887766554");
        // Read before login so the check below holds whatever earlier tests left on the merchant
        // balance.
        double before = state().user(MERCHANT).merchantBalance;
        HomeActivity home = AppTestSupport.loginToHome(MERCHANT, true);
        SendMoneyBankFragment bank = openInnerTab(home, 1, SendMoneyBankFragment.class);
        assertTrue(AppTestSupport.waitFor(() -> tile(bank.recyclerWallet, "Store Supplier") != null));
        tile(bank.recyclerWallet, "Store Supplier").performClick();
        AppTestSupport.advance(500);
        SendMoneyToBankBeneficiaryAccountFragment account = shown(home, SendMoneyToBankBeneficiaryAccountFragment.class);
        account.edAmount.setText("3000");
        quoteAndTransfer(home, account.fbTransferButton, account.llCharges);
        verifyOtp(home, MERCHANT, "Store Supplier", "NPR 3,000.00");
        // The merchant side spends merchantBalance, not balance: 3000 plus the 10 charge gives
        // 3010 taken.
        assertEquals(before - 3010, state().user(MERCHANT).merchantBalance, 0.001);
    }

    // ---- M5 ----

    @Test
    public void m5_addABankBeneficiaryFromSendMoney() {
        String me = freshCustomer("Sender Five", 5000);
        HomeActivity home = AppTestSupport.loginToHome(me);
        SendMoneyBankFragment bank = openInnerTab(home, 1, SendMoneyBankFragment.class);
        tile(bank.recyclerWallet, "New").performClick();
        AppTestSupport.advance(500);
        // The add-bank screen loads its bank list on open; the picker sheet needs that list before
        // the bank field is tapped.
        AppTestSupport.waitFor(() -> !HomeActivity.apiCallInProgress);
        com.zalmevel.mblnepal.ui.home.bottomTabs.myWallet.myAccounts.addAccount.AddBankAccountFragment add =
                shown(home, com.zalmevel.mblnepal.ui.home.bottomTabs.myWallet.myAccounts.addAccount.AddBankAccountFragment.class);
        add.edName.setText("Gita Sharma");
        add.edBank.performClick();
        AppTestSupport.advance(500);
        pick(home, "Himalayan Bank");
        // Picking a bank loads its branches, so the branch field is tapped only after that call
        // ends.
        AppTestSupport.waitFor(() -> !HomeActivity.apiCallInProgress);
        add.edBranch.performClick();
        AppTestSupport.advance(500);
        pick(home, "Thamel");
        add.edAccountNumber.setText("5566778899");
        add.edConfirmAccountNumber.setText("5566778899");
        add.fbAddButton.performClick();
        assertTrue(AppTestSupport.waitFor(() -> AppTestSupport.find(home, com.zalmevel.mblnepal.utils.LMTPopup.class) != null));
        AppTestSupport.advance(300);
        // New beneficiaries are appended, so the last one in the list is the one this form
        // created.
        BackendState.Beneficiary saved = state().beneficiaries.get(state().beneficiaries.size() - 1);
        assertEquals("Gita Sharma", saved.name);
        assertEquals("Himalayan Bank", saved.bankName);
        assertEquals("5566778899", saved.accountNumber);
        shown(home, com.zalmevel.mblnepal.utils.LMTPopup.class).btnOk.performClick();
        AppTestSupport.advance(500);
        // For a customer, confirming the popup goes straight to the send screen of the beneficiary
        // just added.
        SendMoneyToBankBeneficiaryAccountFragment account = shown(home, SendMoneyToBankBeneficiaryAccountFragment.class);
        assertEquals("Gita Sharma", account.tvName.getText().toString());
    }

    @Test
    public void m5_merchantAddsABankBeneficiaryAndReturnsToItsList() {
        HomeActivity home = AppTestSupport.loginToHome(MERCHANT, true);
        SendMoneyBankFragment bank = openInnerTab(home, 1, SendMoneyBankFragment.class);
        tile(bank.recyclerWallet, "New").performClick();
        AppTestSupport.advance(500);
        AppTestSupport.waitFor(() -> !HomeActivity.apiCallInProgress);
        com.zalmevel.mblnepal.ui.home.bottomTabs.myWallet.myAccounts.addAccount.AddBankAccountFragment add =
                shown(home, com.zalmevel.mblnepal.ui.home.bottomTabs.myWallet.myAccounts.addAccount.AddBankAccountFragment.class);
        add.edName.setText("Wholesale Partner");
        add.edBank.performClick();
        AppTestSupport.advance(500);
        pick(home, "Nabil Bank");
        AppTestSupport.waitFor(() -> !HomeActivity.apiCallInProgress);
        add.edBranch.performClick();
        AppTestSupport.advance(500);
        pick(home, "Biratnagar");
        add.edAccountNumber.setText("4455667788");
        add.edConfirmAccountNumber.setText("4455667788");
        add.fbAddButton.performClick();
        assertTrue(AppTestSupport.waitFor(() -> AppTestSupport.find(home, com.zalmevel.mblnepal.utils.LMTPopup.class) != null));
        AppTestSupport.advance(300);
        BackendState.Beneficiary saved = state().beneficiaries.get(state().beneficiaries.size() - 1);
        assertEquals("Wholesale Partner", saved.name);
        // Saved on the merchant side because the login was as the merchant.
        assertEquals("Merchant", saved.side);
        shown(home, com.zalmevel.mblnepal.utils.LMTPopup.class).btnOk.performClick();
        // The merchant flow returns to the bank list and reloads it, which takes longer than
        // opening a send screen, hence the longer advance.
        AppTestSupport.advance(1000);
        SendMoneyBankFragment list = shown(home, SendMoneyBankFragment.class);
        assertTrue(AppTestSupport.waitFor(() -> tile(list.recyclerWallet, "Wholesale Partner") != null));
    }

    // ---- M6 ----

    @Test
    public void m6_removeABankBeneficiary() {
        String me = freshCustomer("Sender Six", 5000);
        state().addBankBeneficiary(me, "Customer", "Old Account", "1", "102", "12121212");
        state().addBankBeneficiary(me, "Customer", "Kept Account", "1", "101", "34343434");
        HomeActivity home = AppTestSupport.loginToHome(me);
        SendMoneyBankFragment bank = openInnerTab(home, 1, SendMoneyBankFragment.class);
        assertTrue(AppTestSupport.waitFor(() -> tile(bank.recyclerWallet, "Old Account") != null));
        // Two were seeded so the test can show only the marked tile goes and the other stays.
        removeThroughSheet(home, bank.recyclerWallet, "Old Account");
        assertTrue(AppTestSupport.waitFor(() -> tile(bank.recyclerWallet, "Old Account") == null));
        assertNotNull(tile(bank.recyclerWallet, "Kept Account"));
        // The count is of this owner's bank beneficiaries in BackendState after the remove call
        // ends.
        assertEquals(1, countBeneficiaries(me, "bank"));
    }

    @Test
    public void m6_merchantRemovesABankBeneficiary() {
        state().addBankBeneficiary(MERCHANT, "Merchant", "Former Supplier", "3", "301", "5656565656");
        HomeActivity home = AppTestSupport.loginToHome(MERCHANT, true);
        SendMoneyBankFragment bank = openInnerTab(home, 1, SendMoneyBankFragment.class);
        assertTrue(AppTestSupport.waitFor(() -> tile(bank.recyclerWallet, "Former Supplier") != null));
        removeThroughSheet(home, bank.recyclerWallet, "Former Supplier");
        assertTrue(AppTestSupport.waitFor(() -> tile(bank.recyclerWallet, "Former Supplier") == null));
        // The merchant is shared across tests, so the check is that no beneficiary of that name
        // remains, rather than a count.
        for (BackendState.Beneficiary b : state().beneficiaries) {
            assertFalse(b.name.equals("Former Supplier"));
        }
    }

    // ---- M7 ----

    @Test
    public void m7_sendForCashPickUp() {
        String me = freshCustomer("Sender Seven", 5000);
        // Arguments: owner, name, agent id, ID proof, mobile; the screen shows the agent name
        // resolved from the id.
        state().addCashPickUpBeneficiary(me, "Hari Pickup", "2", "CIT-7788", "9811122233");
        HomeActivity home = AppTestSupport.loginToHome(me);
        SendMoneyCashPickUpFragment cash = openInnerTab(home, 2, SendMoneyCashPickUpFragment.class);
        assertTrue(AppTestSupport.waitFor(() -> tile(cash.recyclerWallet, "Hari Pickup") != null));
        tile(cash.recyclerWallet, "Hari Pickup").performClick();
        AppTestSupport.advance(500);
        SendMoneyForCashPickUpAccountFragment account = shown(home, SendMoneyForCashPickUpAccountFragment.class);
        assertEquals("IME Remit", account.tvAgentBranch.getText().toString());
        account.edAmount.setText("1000");
        quoteAndTransfer(home, account.fbTransferButton, account.llCharges);
        // Cash pick-up carries a charge of 30 on 1000.
        assertEquals("NPR 30.00", account.tvServiceCharge.getText().toString());
        verifyOtp(home, me, "Hari Pickup", "NPR 1,000.00");
        // Worked balance: 5000 minus 1000 minus the 30 charge gives 3970.
        assertEquals(3970, state().user(me).balance, 0.001);
    }

    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void m7_searchTypedBeforeTheListRefreshesKeepsTheGrid() {
        String me = freshCustomer("Sender Search", 0);
        // Twenty-one beneficiaries make the search box appear; mobiles run from 9811100010 to
        // 9811100030.
        for (int i = 0; i < 21; i++) {
            state().addCashPickUpBeneficiary(me, "Pickup " + i, "2", "ID-" + i, "98111000" + (10 + i));
        }
        HomeActivity home = AppTestSupport.loginToHome(me);
        // The first opening fills the saved list that the second opening shows at once.
        openInnerTab(home, 2, SendMoneyCashPickUpFragment.class);
        // opened again, the tab shows the saved list at once and refreshes it 500 ms later
        SendMoneyHomeFragment sendMoney = (SendMoneyHomeFragment) home.getSupportFragmentManager().findFragmentById(R.id.layout1);
        // Taps the same inner tab again, which starts the delayed refresh described above.
        sendMoney.recyclerSendMoneyTab.getChildAt(2).findViewById(R.id.llTabItem).performClick();
        AppTestSupport.advance(100);
        SendMoneyCashPickUpFragment cash = shown(home, SendMoneyCashPickUpFragment.class);
        // Typed at 100 ms, before the 500 ms refresh lands, so the refresh meets a filter already
        // in place.
        cash.edSearch.setText("Pickup 1");
        AppTestSupport.advance(1000);
        AppTestSupport.waitFor(() -> !HomeActivity.apiCallInProgress);
        AppTestSupport.advance(200);
        // After the refresh, the filtered grid must still have been laid out with height rather
        // than collapsing to zero.
        assertTrue(cash.recyclerWallet.getHeight() > 0);
    }

    // ---- M8 ----

    @Test
    public void m8_addACashPickUpBeneficiary() {
        String me = freshCustomer("Sender Eight", 5000);
        HomeActivity home = AppTestSupport.loginToHome(me);
        SendMoneyCashPickUpFragment cash = openInnerTab(home, 2, SendMoneyCashPickUpFragment.class);
        tile(cash.recyclerWallet, "New").performClick();
        AppTestSupport.advance(500);
        // The add-contact form loads its agent list on open; the agent picker needs it.
        AppTestSupport.waitFor(() -> !HomeActivity.apiCallInProgress);
        SendMoneyForCashPickUpNewContactFragment add = shown(home, SendMoneyForCashPickUpNewContactFragment.class);
        add.edName.setText("Laxmi Pickup");
        add.edIdNumber.setText("PP-12345");
        add.edMobileNumber.setText("9844455566");
        add.edAgent.performClick();
        AppTestSupport.advance(500);
        pick(home, "City Express");
        add.fbContinueButton.performClick();
        assertTrue(AppTestSupport.waitFor(() -> AppTestSupport.find(home, com.zalmevel.mblnepal.utils.LMTPopup.class) != null));
        AppTestSupport.advance(300);
        // Appended last, so this is the beneficiary the form just created.
        BackendState.Beneficiary saved = state().beneficiaries.get(state().beneficiaries.size() - 1);
        assertEquals("Laxmi Pickup", saved.name);
        assertEquals("City Express", saved.agentName);
        assertEquals("PP-12345", saved.idProof);
        shown(home, com.zalmevel.mblnepal.utils.LMTPopup.class).btnOk.performClick();
        AppTestSupport.advance(500);
        // As for bank beneficiaries, confirming the popup opens the send screen for the new
        // beneficiary.
        SendMoneyForCashPickUpAccountFragment account = shown(home, SendMoneyForCashPickUpAccountFragment.class);
        assertEquals("Laxmi Pickup", account.tvName.getText().toString());
    }

    // ---- M9 ----

    @Test
    public void m9_removeACashPickUpBeneficiary() {
        String me = freshCustomer("Sender Nine", 5000);
        state().addCashPickUpBeneficiary(me, "Gone Pickup", "1", "ID-1", "9811100000");
        HomeActivity home = AppTestSupport.loginToHome(me);
        SendMoneyCashPickUpFragment cash = openInnerTab(home, 2, SendMoneyCashPickUpFragment.class);
        assertTrue(AppTestSupport.waitFor(() -> tile(cash.recyclerWallet, "Gone Pickup") != null));
        // Not Now closes the sheet and unmarks the tile
        tile(cash.recyclerWallet, "Gone Pickup").performLongClick();
        AppTestSupport.advance(300);
        // The long press marks the tile by showing its close icon.
        assertEquals(View.VISIBLE, tile(cash.recyclerWallet, "Gone Pickup").findViewById(R.id.imgClose).getVisibility());
        tile(cash.recyclerWallet, "Gone Pickup").performClick();
        AppTestSupport.advance(500);
        // tvCancel is the sheet's Not Now action.
        shown(home, LMTBottomSheet.class).tvCancel.performClick();
        AppTestSupport.advance(500);
        assertNull(AppTestSupport.find(home, LMTBottomSheet.class));
        assertEquals(View.GONE, tile(cash.recyclerWallet, "Gone Pickup").findViewById(R.id.imgClose).getVisibility());
        // Cancelling must not have removed the beneficiary from BackendState.
        assertEquals(1, countBeneficiaries(me, "cash"));

        // Same tile, now removed through the Proceed path.
        removeThroughSheet(home, cash.recyclerWallet, "Gone Pickup");
        assertTrue(AppTestSupport.waitFor(() -> tile(cash.recyclerWallet, "Gone Pickup") == null));
        assertEquals(0, countBeneficiaries(me, "cash"));
    }

    // ---- M10 ----

    @Test
    public void m10_merchantTopsUpACustomerWalletByNumber() {
        String customer = freshCustomer("Topup Customer", 0);
        double before = state().user(MERCHANT).merchantBalance;
        HomeActivity home = AppTestSupport.loginToHome(MERCHANT, true);
        // For a merchant, inner tab 0 is the wallet top-up screen, not the customer wallet list.
        WalletTopUpFragment topUp = openInnerTab(home, 0, WalletTopUpFragment.class);
        // Turning the switch on reveals the enter-number layout checked next.
        topUp.mSwitch.setChecked(true);
        assertEquals(View.VISIBLE, topUp.rlPelvanixEnterNumberLayout.getVisibility());
        topUp.edMobileNumber.setText(customer);
        topUp.fbLoginButton.performClick();
        assertTrue(AppTestSupport.waitFor(() -> AppTestSupport.find(home, SendMoneyWalletTopUpFragment.class) != null));
        AppTestSupport.advance(300);
        SendMoneyWalletTopUpFragment amount = shown(home, SendMoneyWalletTopUpFragment.class);
        amount.edAmount.setText("700");
        quoteAndTransfer(home, amount.fbTransferButton, amount.llCharges);
        verifyOtp(home, MERCHANT, "Topup Customer", "NPR 700.00");
        // Top-up carries no charge in this flow: the merchant loses exactly 700 and the customer,
        // who started at 0, has 700.
        assertEquals(before - 700, state().user(MERCHANT).merchantBalance, 0.001);
        assertEquals(700, state().user(customer).balance, 0.001);
    }

    @Test
    public void m10_merchantTopsUpAScannedCustomer() {
        String customer = freshCustomer("Scanned Customer", 0);
        HomeActivity home = AppTestSupport.loginToHome(MERCHANT, true);
        WalletTopUpFragment topUp = openInnerTab(home, 0, WalletTopUpFragment.class);
        // the camera delivers the customer's QR code
        topUp.handleResult(new com.google.zxing.Result(state().user(customer).qrCode, null, null, com.google.zxing.BarcodeFormat.QR_CODE));
        assertTrue(AppTestSupport.waitFor(() -> AppTestSupport.find(home, SendMoneyWalletTopUpFragment.class) != null));
        AppTestSupport.advance(300);
        SendMoneyWalletTopUpFragment amount = shown(home, SendMoneyWalletTopUpFragment.class);
        assertEquals("Scanned Customer", amount.userData.getDisplayName());
    }

    @Test
    public void m10_merchantTopsUpACustomerFromAQrImageInTheGallery() throws Exception {
        String customer = freshCustomer("Gallery Customer", 0);
        HomeActivity home = AppTestSupport.loginToHome(MERCHANT, true);
        // Granted before the screen opens so its permission checks pass on first use.
        AppTestSupport.grantDexterPermissions(home);
        WalletTopUpFragment topUp = openInnerTab(home, 0, WalletTopUpFragment.class);
        topUp.getView().findViewById(R.id.llGallery).performClick();
        AppTestSupport.advance(300);
        // The gallery tap asks for these two permissions; granting them after the tap lets the
        // flow reach the picker.
        AppTestSupport.grantDexterPermissions(home, android.Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        android.content.Intent pick = startedForResult(home, android.content.Intent.ACTION_PICK);
        java.io.File image = new java.io.File(home.getCacheDir(), "customer_qr.png");
        // Encodes the customer's QR payload as a 300 by 300 module matrix, the same size as the
        // image it fills.
        com.google.zxing.common.BitMatrix qr = new com.google.zxing.qrcode.QRCodeWriter().encode(state().user(customer).qrCode,
                com.google.zxing.BarcodeFormat.QR_CODE, 300, 300);
        java.awt.image.BufferedImage png = new java.awt.image.BufferedImage(300, 300, java.awt.image.BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 300; x++) {
            for (int y = 0; y < 300; y++) {
                // Each set module becomes a black pixel and each clear one white, so the written
                // PNG decodes back to the same payload.
                png.setRGB(x, y, qr.get(x, y) ? 0x000000 : 0xffffff);
            }
        }
        javax.imageio.ImageIO.write(png, "png", image);
        // The picker result carries the file URI of the PNG just written to the cache directory.
        org.robolectric.Shadows.shadowOf(home).receiveResult(pick, android.app.Activity.RESULT_OK, new android.content.Intent().setData(android.net.Uri.fromFile(image)));
        assertTrue(AppTestSupport.waitFor(() -> AppTestSupport.find(home, SendMoneyWalletTopUpFragment.class) != null));
        AppTestSupport.advance(300);
        assertEquals("Gallery Customer", shown(home, SendMoneyWalletTopUpFragment.class).userData.getDisplayName());
    }

    // ---- rules ----

    @Test
    public void aSearchInAGridPicksThePersonFound() {
        String me = freshCustomer("Sender Search", 5000);
        for (int i = 1; i <= 20; i++) {
            // Twenty payees named "Payee 01" to "Payee 20" with accounts such as 10000011 for
            // payee 1, plus the target below, make 21 and bring up the search box.
            state().addBankBeneficiary(me, "Customer", String.format("Payee %02d", i), "1", "101", "100000" + (10 + i));
        }
        state().addBankBeneficiary(me, "Customer", "Zed Target", "3", "301", "7777777777");
        HomeActivity home = AppTestSupport.loginToHome(me);
        SendMoneyBankFragment bank = openInnerTab(home, 1, SendMoneyBankFragment.class);
        assertTrue(AppTestSupport.waitFor(() -> bank.edSearch.getVisibility() == View.VISIBLE));
        // Lower-case "zed" still finds "Zed Target", so the filter ignores case.
        bank.edSearch.setText("zed");
        AppTestSupport.advance(300);
        // After filtering, the laid-out rows must be the found beneficiary alone.
        assertEquals(java.util.Arrays.asList("Zed Target"), names(bank.recyclerWallet));
        tile(bank.recyclerWallet, "Zed Target").performClick();
        AppTestSupport.advance(500);
        assertEquals("7777777777", shown(home, SendMoneyToBankBeneficiaryAccountFragment.class).tvAccountNo.getText().toString());
    }

    @Test
    public void anAmountOverTheLimitIsRefusedBeforeAnyQuote() {
        String me = freshCustomer("Sender Limit", 50000);
        String friend = freshCustomer("Limit Friend", 0);
        // Makes the friend a recent recipient and leaves the sender at 49900.
        state().walletTransfer(me, friend, 100);
        HomeActivity home = AppTestSupport.loginToHome(me);
        SendMoneyWalletFragment wallet = openInnerTab(home, 0, SendMoneyWalletFragment.class);
        assertTrue(AppTestSupport.waitFor(() -> tile(wallet.recyclerWallet, "Limit Friend") != null));
        tile(wallet.recyclerWallet, "Limit Friend").performClick();
        AppTestSupport.advance(500);
        SendMoneyWalletEnterAmountFragment amount = shown(home, SendMoneyWalletEnterAmountFragment.class);
        // 30000 is over the 25000 per-transaction maximum shown in the hint.
        amount.edAmount.setText("30000");
        AppTestSupport.advance(300);
        assertEquals("Maximum amount per transaction = NPR 25,000.00", amount.tvAmountHint.getText().toString());
        amount.fbTransferButton.performClick();
        AppTestSupport.advance(1000);
        // The charges panel stays hidden, showing no quote was requested.
        assertEquals(View.GONE, amount.llCharges.getVisibility());
        // Unchanged from 49900 after setup, so no transfer happened.
        assertEquals(49900, state().user(me).balance, 0.001);
    }

    // ---- helpers ----

    private static android.content.SharedPreferences prefs() {
        // The app's own preferences file is named after the app_name string, opened with mode 0
        // (private).
        android.content.Context app = org.robolectric.RuntimeEnvironment.getApplication();
        return app.getSharedPreferences(app.getString(R.string.app_name), 0);
    }

    /**
     * Counts the beneficiaries of one owner and kind ("bank" or "cash") held in BackendState.
     */
    private static int countBeneficiaries(String owner, String kind) {
        int n = 0;
        for (BackendState.Beneficiary b : state().beneficiaries) {
            // Compares owners by reference, so it relies on user() returning the same object
            // BackendState stores on each beneficiary.
            if (b.owner == state().user(owner) && b.kind.equals(kind)) {
                n++;
            }
        }
        return n;
    }

    /** Long-press marks the tile, a tap on it asks, Proceed removes. */
    private static void removeThroughSheet(HomeActivity home, RecyclerView list, String name) {
        // The long press marks the tile; the later tap on a marked tile opens the confirmation
        // sheet instead of the send screen.
        tile(list, name).performLongClick();
        AppTestSupport.advance(300);
        tile(list, name).performClick();
        AppTestSupport.advance(500);
        LMTBottomSheet sheet = shown(home, LMTBottomSheet.class);
        assertEquals("Are you sure you want to remove this beneficiary?", sheet.tvMessage.getText().toString());
        // btnOk is the Proceed action that sends the remove request.
        sheet.btnOk.performClick();
        AppTestSupport.advance(500);
    }

    /** Picks the row with this text in the list selector sheet shown. */
    private static void pick(HomeActivity home, String text) {
        // Works on the list selector sheet currently shown, so the field that opens it must have
        // been tapped and the clock advanced first.
        com.zalmevel.mblnepal.utils.LMTBottomSheetListSelector selector = shown(home, com.zalmevel.mblnepal.utils.LMTBottomSheetListSelector.class);
        RecyclerView rows = selector.recyclerView;
        // Only rows that fit the laid-out height exist as children, so a title further down is
        // reported as not offered.
        layOut(rows);
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView row = rows.getChildAt(i).findViewById(R.id.tvTitle);
            if (text.contentEquals(row.getText())) {
                row.performClick();
                AppTestSupport.advance(500);
                return;
            }
        }
        throw new AssertionError(text + " not offered");
    }

    /** The next activity the app started for a result with this action (the others it started are passed over). */
    private static android.content.Intent startedForResult(HomeActivity home, String action) {
        org.robolectric.shadows.ShadowActivity.IntentForResult started;
        // Each call pops one recorded intent, so non-matching ones are consumed and not seen by
        // later calls.
        while ((started = org.robolectric.Shadows.shadowOf(home).getNextStartedActivityForResult()) != null) {
            if (action.equals(started.intent.getAction())) {
                return started.intent;
            }
        }
        // Reached when the queue empties without a match.
        throw new AssertionError("nothing started for " + action);
    }

    /**
     * The phone's contacts as the contact picker's queries read them: one contact with one number,
     * and with twin set a second contact of the same name with that number. A query by a contact's
     * address or contact_id answers that contact alone.
     */
    public static class PhoneBook extends android.content.ContentProvider {
        /**
         * Number of contact 1; static, so a value set by one test stays for later tests in the
         * same JVM.
         */
        static String number = "";
        /**
         * Number of contact 2; while null only contact 1 exists.
         */
        static String twin = null;

        /**
         * Nothing to set up; returning true lets Robolectric use the provider.
         */
        @Override
        public boolean onCreate() {
            return true;
        }

        /**
         * Every query gets the same four columns: id, display name, number and a type column fixed
         * at 2; both contacts share a display name.
         */
        @Override
        public android.database.Cursor query(android.net.Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            android.database.MatrixCursor cursor = new android.database.MatrixCursor(new String[]{"_id", "display_name", "data1", "data2"});
            // A selection such as "contact_id=2" gives "2" once non-digits are stripped; otherwise
            // the URI's last segment is used, e.g. ".../contacts/2" also gives "2".
            String id = selection != null && selection.startsWith("contact_id") ? selection.replaceAll("\\D", "") : uri.getLastPathSegment();
            // One row when twin is null, two otherwise.
            for (int n = 1; n <= (twin == null ? 1 : 2); n++) {
                // A numeric id keeps only the matching contact; a non-numeric last segment, as in
                // a list URI, returns every contact.
                if (!id.matches("\\d+") || id.equals("" + n)) {
                    cursor.addRow(new Object[]{n, "Chandra", n == 1 ? number : twin, 2});
                }
            }
            return cursor;
        }

        @Override
        public String getType(android.net.Uri uri) {
            // The picker flow needs only queries, so type, insert, delete and update report
            // nothing.
            return null;
        }

        @Override
        public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) {
            return null;
        }

        @Override
        public int delete(android.net.Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(android.net.Uri uri, android.content.ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    /**
     * Looks only among the parent's child fragments and returns the first of the type that is
     * still added, or null.
     */
    @SuppressWarnings("unchecked")
    private static <T> T findChild(Fragment parent, Class<T> type) {
        for (Fragment fragment : parent.getChildFragmentManager().getFragments()) {
            // isAdded skips a fragment that has been removed but is still listed.
            if (type.isInstance(fragment) && fragment.isAdded()) {
                return (T) fragment;
            }
        }
        return null;
    }

    private static BackendState state() {
        // The BackendState behind the backend AppTestSupport runs; all setup and checks go through
        // it.
        return AppTestSupport.backend().state();
    }

    /** A new verified customer of the stand-in (password Demo@1234) with a wallet balance. */
    private static String freshCustomer(String name, double balance) {
        // Makes a ten-digit mobile starting with 96: e.g. a sum ending in 12345678 gives
        // "9612345678"; the modulo keeps eight digits and %08d pads short values with zeros.
        String mobile = String.format("96%08d", (System.currentTimeMillis() * 10 + users++) % 100000000L);
        // Registered directly in BackendState, so the customer exists before any login.
        state().addCustomer(mobile, name, balance);
        return mobile;
    }

    /** Opens the Send Money bottom tab and the inner tab at a position; returns its screen. */
    private static <T extends Fragment> T openInnerTab(HomeActivity home, int position, Class<T> screen) {
        // Waits out calls from the home screen's own loading so the tab taps are not lost to a
        // running call.
        AppTestSupport.waitFor(() -> !HomeActivity.apiCallInProgress);
        // Bottom tab 1 is Send Money.
        home.recyclerBottomTab.getChildAt(1).findViewById(R.id.llTabItem).performClick();
        AppTestSupport.advance(1000);
        // The Send Money host is the fragment in the home activity's layout1 container.
        SendMoneyHomeFragment sendMoney = (SendMoneyHomeFragment) home.getSupportFragmentManager().findFragmentById(R.id.layout1);
        // Inner tab positions: 0 is the wallet (top-up for a merchant), 1 bank, 2 cash pick-up.
        sendMoney.recyclerSendMoneyTab.getChildAt(position).findViewById(R.id.llTabItem).performClick();
        AppTestSupport.advance(1000);
        // The opened tab loads its list; returning before that call ends would leave the rows
        // empty.
        AppTestSupport.waitFor(() -> !HomeActivity.apiCallInProgress);
        AppTestSupport.advance(200);
        // The caller still polls for its rows, since the list may be filled by a later refresh.
        return shown(home, screen);
    }

    /** The clickable tile of a person in a send-money grid or list, by the name it shows. */
    private static View tile(RecyclerView list, String name) {
        // The list must be laid out first, or its children would not match the adapter after data
        // changes.
        layOut(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView label = list.getChildAt(i).findViewById(R.id.tvName);
            if (label != null && name.contentEquals(label.getText())) {
                // Returns the llMain part when the row has one, because that part carries the
                // click and long-click handlers; otherwise the whole row.
                View main = list.getChildAt(i).findViewById(R.id.llMain);
                return main != null ? main : list.getChildAt(i);
            }
        }
        // Null means no laid-out row shows the name, which tests also use to prove a removal.
        return null;
    }

    /** Lays a list out as a frame would, so its rows stand for the adapter's current items. */
    private static void layOut(RecyclerView list) {
        // Width exactly 1080 and height at most 1920 px, so RecyclerView creates rows for as many
        // items as fit that height.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, list.getMeasuredWidth(), list.getMeasuredHeight());
    }

    /**
     * Shown names of all laid-out rows in order; every row is read as having a tvName.
     */
    private static List<String> names(RecyclerView list) {
        layOut(list);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.tvName)).getText().toString());
        }
        return names;
    }

    /** Transfer once for the quote (the charges show), once more to start the transfer (the OTP page opens). */
    private static void quoteAndTransfer(HomeActivity home, View button, View charges) {
        // Runs work posted while the amount was typed, so the button sees the amount.
        AppTestSupport.advance(300);
        button.performClick();
        // The charges panel appearing marks the quote's answer; until then a second tap would ask
        // again.
        assertTrue(AppTestSupport.waitFor(() -> charges.getVisibility() == View.VISIBLE));
        AppTestSupport.advance(300);
        button.performClick();
        // The OTP page being found means the transfer request was accepted and a code sent.
        assertTrue(AppTestSupport.waitFor(() -> AppTestSupport.find(home, VerifyOtpFragment.class) != null));
        AppTestSupport.advance(300);
    }

    /**
     * Enters the OTP the stand-in sent to the mobile on the OTP page, verifies it and checks the
     * receipt that opens: to whom and how much.
     */
    private static void verifyOtp(HomeActivity home, String mobile, String to, String amount) {
        // Waits for the transfer call to end so BackendState has issued the code read below.
        AppTestSupport.waitFor(() -> !HomeActivity.apiCallInProgress);
        AppTestSupport.advance(500);
        VerifyOtpFragment otp = shown(home, VerifyOtpFragment.class);
        // Uses the newest code BackendState issued for this mobile.
        otp.edOtp.setText(state().lastOtp(mobile));
        otp.fbContinueButton.performClick();
        assertTrue(AppTestSupport.waitFor(() -> AppTestSupport.find(home, TransactionSuccessFragment.class) != null));
        AppTestSupport.advance(500);
        TransactionSuccessFragment receipt = shown(home, TransactionSuccessFragment.class);
        // The receipt shows the recipient as "To, " plus the name and the amount formatted like
        // "NPR 1,000.00".
        assertEquals("To, " + to, receipt.tvName.getText().toString());
        assertEquals(amount, receipt.tvAmount.getText().toString());
    }
}
