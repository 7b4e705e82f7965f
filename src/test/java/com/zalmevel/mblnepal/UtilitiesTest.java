/*
 * Exercises the Utility Payments tab of HomeActivity against the backend from AppTestSupport,
 * reading its BackendState for balances, the SMS outbox and recorded transactions. Each test logs
 * a demo user in, opens the tab with openUtilities, and walks the utilities, providers and billers
 * grids with tap and shown. It then fills the dynamic form with type and pick and presses
 * continue. click waits until HomeActivity.apiCallInProgress clears, then moves the paused clock
 * 500 ms so requests and screen changes settle. payWithOtp submits the OTP from the last SMS and
 * returns the one new transaction, which assertPaid checks.
 */
package com.zalmevel.mblnepal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.zalmevel.mblnepal.ui.home.HomeActivity;
import com.zalmevel.mblnepal.ui.home.bottomTabs.utilityPayments.UtilityPaymentsHomeFragment;
import com.zalmevel.mblnepal.ui.home.bottomTabs.utilityPayments.details.UtilitiesBillerFragment;
import com.zalmevel.mblnepal.ui.home.bottomTabs.utilityPayments.details.UtilitiesProvidersFragment;
import com.zalmevel.mblnepal.ui.home.bottomTabs.utilityPayments.details.UtilityPaymentBillDetailsFragment;
import com.zalmevel.mblnepal.ui.home.bottomTabs.utilityPayments.details.UtilityPaymentDetailsMainFragment;
import com.zalmevel.mblnepal.ui.home.common.TransactionSuccessFragment;
import com.zalmevel.mblnepal.ui.home.common.VerifyOtpFragment;
import com.zalmevel.mblnepal.utils.LMTBottomSheetListSelector;
import com.zalmevel.mblnepal.utils.LMTPopup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.BackendState;

/**
 * U1-U5: utility payments from the Utility Payments tab against the stand-in: the utilities of
 * each side, providers and billers, a payment from the biller's form, a bill looked up and paid,
 * and a package chosen from the biller's offers with its service charge. Each payment ends at the
 * stand-in's OTP for it.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class UtilitiesTest {

    /**
     * Mobile numbers of the two demo users; CUSTOMER pays from balance and MERCHANT from
     * merchantBalance, as fundDemoUsers and u1 show.
     */
    private static final String CUSTOMER = "9800000001";
    private static final String MERCHANT = "9800000002";

    /** Other tests share the demo users: enough money for the bills here. */
    @Before
    public void fundDemoUsers() {
        BackendState state = AppTestSupport.backend().state();
        // Math.max only tops up: a balance of 25000 left by another test stays 25000, while one of
        // 300 is raised to 20000.
        state.setBalance(CUSTOMER, "Customer", Math.max(state.user(CUSTOMER).balance, 20000));
        state.setBalance(MERCHANT, "Merchant", Math.max(state.user(MERCHANT).merchantBalance, 20000));
    }

    // ---- U1 ----

    @Test
    public void u1_eachSideBrowsesItsUtilitiesAndPaysOne() {
        HomeActivity customer = AppTestSupport.loginToHome(CUSTOMER);
        UtilityPaymentsHomeFragment customerTab = openUtilities(customer, 3);
        assertEquals(Arrays.asList("Mobile Topup", "Electricity", "Internet", "Television"), names(customerTab.recyclerUtilities));
        // For the customer the ad area is shown with exactly one ad.
        assertEquals(View.VISIBLE, customerTab.adLayout.getVisibility());
        assertEquals(1, customerTab.recyclerAds.getAdapter().getItemCount());

        HomeActivity merchant = AppTestSupport.loginToHome(MERCHANT, true);
        UtilityPaymentsHomeFragment tab = openUtilities(merchant, 2);
        assertEquals(Arrays.asList("Mobile Topup", "Electricity", "Television"), names(tab.recyclerUtilities));

        tap(tab.recyclerUtilities, "Mobile Topup");
        // Tapping a utility hides the main list, and the providers screen takes its place.
        assertEquals(View.GONE, tab.llMain.getVisibility());
        tap(shown(merchant, R.id.innerLayoutUtility, UtilitiesProvidersFragment.class).recyclerProviders, "Nepal Telecom");
        UtilityPaymentDetailsMainFragment form = shown(merchant, R.id.innerLayoutDetailsUtility, UtilityPaymentDetailsMainFragment.class);
        // Field 0 of the dynamic form takes the mobile number and field 1 the amount.
        type(form.recyclerDynamicDocument, 0, "9841000002");
        type(form.recyclerDynamicDocument, 1, "200");
        click(form.fbContinueButton);
        assertEquals("NPR 200.00", form.tvAmountToCredit.getText().toString());

        // Merchant payments draw on merchantBalance, read here before the payment is sent.
        double before = AppTestSupport.backend().state().user(MERCHANT).merchantBalance;
        click(form.fbContinueButton);
        BackendState.Txn paid = payWithOtp(merchant, MERCHANT);
        assertPaid(paid, "Mobile Topup", "9841000002", 200);
        assertEquals("Merchant", paid.payerSide);
        // The balance falls by the amount and the charge and rises by the cashback, which is held
        // as a string, hence parseDouble; with, say, 20000 before, a charge of 2 and a cashback of
        // 1, it ends at 20000 - 200 - 2 + 1 = 19799.
        assertEquals(before - 200 - paid.charge + Double.parseDouble(paid.cashback), AppTestSupport.backend().state().user(MERCHANT).merchantBalance, 0.001);
    }

    // ---- U2 ----

    @Test
    public void u2_providersAndBillersLeadToTheBillersForm() {
        HomeActivity home = AppTestSupport.loginToHome(CUSTOMER);
        UtilityPaymentsHomeFragment tab = openUtilities(home, 3);

        // one provider not named like its utility, whose one biller is not either: both screens show
        tap(tab.recyclerUtilities, "Electricity");
        UtilitiesProvidersFragment providers = shown(home, R.id.innerLayoutUtility, UtilitiesProvidersFragment.class);
        assertEquals("Electricity", providers.tvTitle.getText().toString());
        tap(providers.recyclerProviders, "Nepal Electricity Authority");
        UtilitiesBillerFragment billers = shown(home, R.id.innerLayoutUtilityBiller, UtilitiesBillerFragment.class);
        assertEquals("Nepal Electricity Authority", billers.tvTitle.getText().toString());
        assertEquals(Arrays.asList("NEA Bill Payment"), names(billers.recyclerProviders));
        // The first back closes the billers screen and leaves the providers screen showing; the
        // second returns to the utilities list.
        back(tab);
        assertEquals(View.VISIBLE, tab.innerLayoutUtility.getVisibility());
        back(tab);
        assertEquals(View.VISIBLE, tab.llMain.getVisibility());

        // two providers; Ncell's one biller is named like the utility, so its form opens at once
        tap(tab.recyclerUtilities, "Mobile Topup");
        providers = shown(home, R.id.innerLayoutUtility, UtilitiesProvidersFragment.class);
        assertEquals(Arrays.asList("Nepal Telecom", "Ncell"), names(providers.recyclerProviders));
        // Ncell goes straight to the form, skipping the billers screen, and the form is titled
        // with the provider.
        tap(providers.recyclerProviders, "Ncell");
        UtilityPaymentDetailsMainFragment form = shown(home, R.id.innerLayoutDetailsUtility, UtilityPaymentDetailsMainFragment.class);
        assertEquals("Ncell", form.tvTitle.getText().toString());
        type(form.recyclerDynamicDocument, 0, "9801000001");
        assertEquals(Arrays.asList("Amount", "50", "100", "200", "500", "1000"), pick(home, form.recyclerDynamicDocument, 1, 3));
        click(form.fbContinueButton);
        assertEquals("NPR 200.00", form.tvAmountToCredit.getText().toString());
        click(form.fbContinueButton);
        assertPaid(payWithOtp(home, CUSTOMER), "Mobile Topup", "9801000001", 200);
    }

    // ---- U3 ----

    @Test
    public void u3_payFromTheFormAfterItsChecks() {
        HomeActivity home = AppTestSupport.loginToHome(CUSTOMER);
        UtilityPaymentDetailsMainFragment form = openTopupForm(home);
        String otpBefore = AppTestSupport.backend().state().lastOtp(CUSTOMER);

        // an empty required field, then an amount out of the biller's range: a popup, no request
        type(form.recyclerDynamicDocument, 1, "500");
        click(form.fbContinueButton);
        assertTrue(popupTexts(home).contains("Please fill all the required filds"));
        closePopup(home);
        type(form.recyclerDynamicDocument, 0, "9841000003");
        // 6000 is above the 5000 upper bound that the popup names.
        type(form.recyclerDynamicDocument, 1, "6000");
        click(form.fbContinueButton);
        assertTrue(popupTexts(home).contains("Please enter an amount between NPR 10 & NPR 5000"));
        closePopup(home);
        assertEquals(View.GONE, form.llCharges.getVisibility());

        // 500 lies inside the range; the charge 5.00 is 1 % of 500, and the total 505.00 is 500 +
        // 5.
        type(form.recyclerDynamicDocument, 1, "500");
        click(form.fbContinueButton);
        assertEquals(View.VISIBLE, form.llCharges.getVisibility());
        assertEquals("NPR 500.00", form.tvAmountToCredit.getText().toString());
        assertEquals("NPR 5.00", form.tvServiceCharge.getText().toString());
        assertEquals("NPR 505.00", form.tvTotalAmount.getText().toString());
        assertEquals(otpBefore, AppTestSupport.backend().state().lastOtp(CUSTOMER));

        double before = AppTestSupport.backend().state().user(CUSTOMER).balance;
        click(form.fbContinueButton);
        BackendState.Txn paid = payWithOtp(home, CUSTOMER);
        assertPaid(paid, "Mobile Topup", "9841000003", 500);
        // With the 2.5 cashback, the balance moves by -500 - 5 + 2.5 = -502.5.
        assertEquals(5, paid.charge, 0.001);
        // amount and charge out, 0.5 % of the amount back
        assertEquals("2.5", paid.cashback);
        assertEquals(before - 505 + 2.5, AppTestSupport.backend().state().user(CUSTOMER).balance, 0.001);
    }

    // ---- U4 ----

    @Test
    public void u4_lookUpABillThenPayIt() {
        HomeActivity home = AppTestSupport.loginToHome(CUSTOMER);
        UtilityPaymentDetailsMainFragment form = openNeaForm(home);
        type(form.recyclerDynamicDocument, 0, "NEA1001");
        // Field 1 is a spinner; pick opens its sheet and clicks child 0.
        pick(home, form.recyclerDynamicDocument, 1, 0);
        click(form.fbContinueButton);

        UtilityPaymentBillDetailsFragment bill = shown(home, R.id.innerLayoutDetailsUtility, UtilityPaymentBillDetailsFragment.class);
        assertEquals("Ram Shrestha", bill.tvCustomerName.getText().toString());
        // The due amount 2,150.00 is the sum of the two listed months, 1,200 + 950.
        assertEquals("NPR 2,150.00", bill.tvDueAmount.getText().toString());
        assertEquals(2, bill.recyclerViewBillDues.getAdapter().getItemCount());
        assertTrue(AppTestSupport.visibleTexts(bill.recyclerViewBillDues).containsAll(Arrays.asList("Baisakh", "NPR 1,200.00", "Jestha", "NPR 950.00")));

        click(bill.fbPay);
        assertEquals("NPR 2,150.00", bill.tvAmountToCredit.getText().toString());
        // The total is 2,150 plus a 1 % charge of 21.50.
        assertEquals("NPR 2,171.50", bill.tvTotalAmount.getText().toString());
        click(bill.fbPay);
        assertPaid(payWithOtp(home, CUSTOMER), "NEA Bill Payment", "NEA1001", 2150);
        // Paying the full due marks both months Paid.
        assertEquals(Arrays.asList("Baisakh: Paid", "Jestha: Paid"), AppTestSupport.backend().state().utilityBills("NEA-BILL", "NEA1001"));
    }

    @Test
    public void u4_aBillWithAllowedAmountsPaysTheChosenOne() {
        HomeActivity home = AppTestSupport.loginToHome(CUSTOMER);
        UtilityPaymentDetailsMainFragment form = openNeaForm(home);
        type(form.recyclerDynamicDocument, 0, "NEA1002");
        pick(home, form.recyclerDynamicDocument, 1, 1);
        click(form.fbContinueButton);

        UtilityPaymentBillDetailsFragment bill = shown(home, R.id.innerLayoutDetailsUtility, UtilityPaymentBillDetailsFragment.class);
        // A bill with set amounts replaces the free amount field with a spinner, whose first
        // choice is NPR 320.
        assertEquals(View.GONE, bill.edAmount.getVisibility());
        assertEquals(View.VISIBLE, bill.rlAMountSpinner.getVisibility());
        assertEquals("NPR 320", bill.amountSpinner.getSelectedItem());
        click(bill.fbPay);
        assertEquals("NPR 320.00", bill.tvAmountToCredit.getText().toString());
        click(bill.fbPay);
        assertPaid(payWithOtp(home, CUSTOMER), "NEA Bill Payment", "NEA1002", 320);
        // half the bill: it stays due
        assertEquals(Arrays.asList("Jestha: Due"), AppTestSupport.backend().state().utilityBills("NEA-BILL", "NEA1002"));
    }

    @Test
    public void u4_aPlanChosenFromTheLookUpIsPaid() {
        HomeActivity home = AppTestSupport.loginToHome(CUSTOMER);
        UtilityPaymentDetailsMainFragment form = openBillerForm(home, "Television", "Dish Home", "Dish Home Recharge");
        type(form.recyclerDynamicDocument, 0, "CAS1001");
        click(form.fbContinueButton);

        UtilityPaymentBillDetailsFragment bill = shown(home, R.id.innerLayoutDetailsUtility, UtilityPaymentBillDetailsFragment.class);
        assertEquals("Gita Rai", bill.tvCustomerName.getText().toString());
        assertEquals(View.GONE, bill.edAmount.getVisibility());
        // Each plan row shows its price, its name and a third number, in that order; row 1 is Gold
        // at 1,650.
        assertEquals(Arrays.asList("NPR 550.00", "Silver", "30", "NPR 1,650.00", "Gold", "90"), AppTestSupport.visibleTexts(bill.recyclerViewPlanOptions));
        // The plan radio buttons are exclusive, so checking row 1 leaves row 0 unchecked.
        click(bill.recyclerViewPlanOptions.getChildAt(1).findViewById(R.id.rb));
        assertTrue(((android.widget.RadioButton) bill.recyclerViewPlanOptions.getChildAt(1).findViewById(R.id.rb)).isChecked());
        assertFalse(((android.widget.RadioButton) bill.recyclerViewPlanOptions.getChildAt(0).findViewById(R.id.rb)).isChecked());

        click(bill.fbPay);
        assertEquals("NPR 1,650.00", bill.tvAmountToCredit.getText().toString());
        click(bill.fbPay);
        assertPaid(payWithOtp(home, CUSTOMER), "Dish Home Recharge", "CAS1001", 1650);
    }

    @Test
    public void u4_aRenewalIsPaidAtThePlansRate() {
        HomeActivity home = AppTestSupport.loginToHome(CUSTOMER);
        UtilityPaymentDetailsMainFragment form = openBillerForm(home, "Television", "SIM TV", "SIM TV Renewal");
        type(form.recyclerDynamicDocument, 0, "SIM1001");
        click(form.fbContinueButton);

        UtilityPaymentBillDetailsFragment bill = shown(home, R.id.innerLayoutDetailsUtility, UtilityPaymentBillDetailsFragment.class);
        assertEquals(Arrays.asList("NPR 350.00", "Basic", "NPR 700.00", "Premium"), AppTestSupport.visibleTexts(bill.recyclerViewRenewOptions));
        // Row 1 is Premium at 700, so a typed 350 fails Pay with a popup and no payment.
        click(bill.recyclerViewRenewOptions.getChildAt(1).findViewById(R.id.rb));
        bill.edAmount.setText("350");
        click(bill.fbPay);
        assertTrue(popupTexts(home).contains("The amount does not match the renewal plan"));
        closePopup(home);

        // Only an amount equal to the chosen plan's rate passes on to the charges.
        bill.edAmount.setText("700");
        click(bill.fbPay);
        assertEquals("NPR 700.00", bill.tvAmountToCredit.getText().toString());
        click(bill.fbPay);
        assertPaid(payWithOtp(home, CUSTOMER), "SIM TV Renewal", "SIM1001", 700);
    }

    @Test
    public void u4_aPackageFromTheLookUpSetsTheAmount() {
        HomeActivity home = AppTestSupport.loginToHome(CUSTOMER);
        UtilityPaymentDetailsMainFragment form = openBillerForm(home, "Television", "SIM TV", "SIM TV Packs");
        type(form.recyclerDynamicDocument, 0, "SIM1001");
        click(form.fbContinueButton);

        UtilityPaymentBillDetailsFragment bill = shown(home, R.id.innerLayoutDetailsUtility, UtilityPaymentBillDetailsFragment.class);
        // Packages fix the amount, so no amount field is shown; row 1 is Movies at 250.
        assertEquals(View.GONE, bill.edAmount.getVisibility());
        assertTrue(AppTestSupport.visibleTexts(bill.recyclerViewPackages).containsAll(Arrays.asList("Sports", "NPR 300.00", "Movies", "NPR 250.00")));
        click(bill.recyclerViewPackages.getChildAt(1).findViewById(R.id.rb));
        click(bill.fbPay);
        assertEquals("NPR 250.00", bill.tvAmountToCredit.getText().toString());
        click(bill.fbPay);
        assertPaid(payWithOtp(home, CUSTOMER), "SIM TV Packs", "SIM1001", 250);
    }

    @Test
    public void u4_anUnknownAccountIsRefused() {
        HomeActivity home = AppTestSupport.loginToHome(CUSTOMER);
        UtilityPaymentDetailsMainFragment form = openNeaForm(home);
        type(form.recyclerDynamicDocument, 0, "NEA9999");
        pick(home, form.recyclerDynamicDocument, 1, 0);
        click(form.fbContinueButton);
        // A refused lookup leaves the form in its container; no bill details screen replaces it.
        assertTrue(popupTexts(home).contains("No customer found with NEA9999"));
        assertEquals(form, home.getSupportFragmentManager().findFragmentById(R.id.innerLayoutDetailsUtility));
    }

    // ---- U5 ----

    @Test
    public void u5_aPackageFromTheOffersSetsTheAmountToPay() {
        HomeActivity home = AppTestSupport.loginToHome(CUSTOMER);
        UtilityPaymentDetailsMainFragment form = openBillerForm(home, "Internet", "WorldLink", "WorldLink Renewal");
        type(form.recyclerDynamicDocument, 0, "wluser1");
        click(form.fbContinueButton);

        UtilityPaymentBillDetailsFragment bill = shown(home, R.id.innerLayoutDetailsUtility, UtilityPaymentBillDetailsFragment.class);
        assertEquals("Hari Thapa", bill.tvCustomerName.getText().toString());
        // the renewal type asks for the biller's offers, a package from them for its charge
        assertEquals(Arrays.asList("Renewal type", "Renew my package", "Change my package"), pick(home, bill.recyclerDynamicDocument, 0, 1));
        assertEquals(View.VISIBLE, bill.recyclerDynamicDocument2.getVisibility());
        assertEquals(Arrays.asList("Package", "30 Mbps - 1 month", "60 Mbps - 1 month"), pick(home, bill.recyclerDynamicDocument2, 0, 2));
        // Choosing the package writes its price into the amount field as a double's text, 2200.0,
        // and keeps its code in packageCode.
        assertEquals("2200.0", bill.edAmount.getText().toString());
        assertEquals("WL60", bill.packageCode);

        // the payment request carries the renewal type (the stand-in refuses one without) and the package
        click(bill.fbPay);
        assertEquals("NPR 2,200.00", bill.tvAmountToCredit.getText().toString());
        click(bill.fbPay);
        assertPaid(payWithOtp(home, CUSTOMER), "WorldLink Renewal", "wluser1", 2200);
    }

    // ---- helpers ----

    private static UtilityPaymentsHomeFragment openUtilities(HomeActivity home, int tabIndex) {
        // The tab is tapped only once no request from the login is still in flight.
        AppTestSupport.waitFor(() -> !HomeActivity.apiCallInProgress);
        // Each bottom-bar child holds an llTabItem; the opened tab's fragment lives in layout3.
        home.recyclerBottomTab.getChildAt(tabIndex).findViewById(R.id.llTabItem).performClick();
        AppTestSupport.advance(500);
        UtilityPaymentsHomeFragment tab = (UtilityPaymentsHomeFragment) home.getSupportFragmentManager().findFragmentById(R.id.layout3);
        // the list comes 400 ms after the tab opens
        assertTrue(AppTestSupport.waitFor(() -> tab.recyclerUtilities.getAdapter() != null && !HomeActivity.apiCallInProgress));
        // names() reads only laid-out children, so the clock moves once more after the list
        // arrives.
        AppTestSupport.advance(100);
        return tab;
    }

    private static UtilityPaymentDetailsMainFragment openTopupForm(HomeActivity home) {
        UtilityPaymentsHomeFragment tab = openUtilities(home, 3);
        tap(tab.recyclerUtilities, "Mobile Topup");
        tap(shown(home, R.id.innerLayoutUtility, UtilitiesProvidersFragment.class).recyclerProviders, "Nepal Telecom");
        return shown(home, R.id.innerLayoutDetailsUtility, UtilityPaymentDetailsMainFragment.class);
    }

    private static UtilityPaymentDetailsMainFragment openNeaForm(HomeActivity home) {
        return openBillerForm(home, "Electricity", "Nepal Electricity Authority", "NEA Bill Payment");
    }

    /** Opens a biller's form through the utilities, providers and billers screens. */
    private static UtilityPaymentDetailsMainFragment openBillerForm(HomeActivity home, String utility, String provider, String biller) {
        UtilityPaymentsHomeFragment tab = openUtilities(home, 3);
        tap(tab.recyclerUtilities, utility);
        tap(shown(home, R.id.innerLayoutUtility, UtilitiesProvidersFragment.class).recyclerProviders, provider);
        tap(shown(home, R.id.innerLayoutUtilityBiller, UtilitiesBillerFragment.class).recyclerProviders, biller);
        return shown(home, R.id.innerLayoutDetailsUtility, UtilityPaymentDetailsMainFragment.class);
    }

    /** The fragment in a container of the tab, which must be the one shown. */
    private static <T extends Fragment> T shown(HomeActivity home, int container, Class<T> type) {
        // A fragment can sit in a hidden container, so both its class and the container's
        // visibility are checked; the fragment's text is the failure message.
        Fragment fragment = home.getSupportFragmentManager().findFragmentById(container);
        assertTrue(String.valueOf(fragment), type.isInstance(fragment));
        assertEquals(View.VISIBLE, home.findViewById(container).getVisibility());
        return type.cast(fragment);
    }

    /** The names a utilities, providers or billers grid shows, in order. */
    private static List<String> names(RecyclerView grid) {
        List<String> names = new ArrayList<>();
        // getChildCount counts only the rows that are attached as views, not every adapter item.
        for (int i = 0; i < grid.getChildCount(); i++) {
            names.add(((TextView) grid.getChildAt(i).findViewById(R.id.tvName)).getText().toString());
        }
        return names;
    }

    /** Taps the row of a utilities, providers or billers grid that shows the given name. */
    private static void tap(RecyclerView grid, String name) {
        // indexOf gives -1 for a missing name, which the assertion reports along with the names
        // present.
        int row = names(grid).indexOf(name);
        assertTrue(name + " not in " + names(grid), row >= 0);
        click(grid.getChildAt(row).findViewById(R.id.llTabItem));
    }

    /** Clicks a view and lets the request it makes, and the screen change after it, finish. */
    private static void click(View view) {
        // performClick runs the listener at once; the wait covers any request it starts, and 500
        // ms lets the screen change or other delayed work after it run.
        view.performClick();
        AppTestSupport.waitFor(() -> !HomeActivity.apiCallInProgress);
        AppTestSupport.advance(500);
    }

    private static void back(UtilityPaymentsHomeFragment tab) {
        click(tab.imgBack);
    }

    private static void type(RecyclerView fields, int index, String text) {
        ((TextView) fields.getChildAt(index).findViewById(R.id.edField)).setText(text);
        // 50 ms lets any work posted by the text change run before the next step.
        AppTestSupport.advance(50);
    }

    /** Opens a spinner field's sheet and picks an option; returns the options the sheet listed. */
    private static List<String> pick(HomeActivity home, RecyclerView fields, int index, int option) {
        // The spinner's sheet appears only after the clock moves, so 500 ms passes before it is
        // looked up.
        fields.getChildAt(index).findViewById(R.id.edSpinner).performClick();
        AppTestSupport.advance(500);
        LMTBottomSheetListSelector sheet = null;
        // The sheet is found among the activity's fragments; if there are several, the last in the
        // list is kept.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof LMTBottomSheetListSelector) {
                sheet = (LMTBottomSheetListSelector) f;
            }
        }
        assertNotNull(sheet);
        // Texts are read before the click, while the sheet still shows its rows.
        List<String> options = AppTestSupport.visibleTexts(sheet.recyclerView);
        // Clicking the row's tvTitle chooses it, and click then waits for any request that choice
        // starts.
        click(sheet.recyclerView.getChildAt(option).findViewById(R.id.tvTitle));
        return options;
    }

    /**
     * Checks that the OTP page opened in the details container for an OTP the stand-in texted for
     * the payment, and that nothing is paid yet; types that OTP and verifies it. Returns the
     * transaction the stand-in then recorded, shown on the result screen.
     */
    private static BackendState.Txn payWithOtp(HomeActivity home, String mobile) {
        // The OTP page must have replaced the form in the details container.
        VerifyOtpFragment page = shown(home, R.id.innerLayoutDetailsUtility, VerifyOtpFragment.class);
        List<BackendState.Sms> outbox = AppTestSupport.backend().state().smsOutbox;
        // The newest SMS must be the utility-payment OTP, sent to this mobile.
        BackendState.Sms sms = outbox.get(outbox.size() - 1);
        assertTrue(sms.text.endsWith("OTP for utility payment. Do not share it with anyone."));
        assertEquals(mobile, sms.mobile);
        List<BackendState.Txn> transactions = AppTestSupport.backend().state().transactions;
        // Transactions are counted before the OTP, so exactly one new one must follow it.
        int count = transactions.size();

        page.edOtp.setText(sms.otp);
        AppTestSupport.advance(100);
        click(page.fbContinueButton);
        assertEquals(count + 1, transactions.size());
        // The new transaction sits at the old size's index.
        BackendState.Txn paid = transactions.get(count);
        // The success screen goes into layout7.
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.layout7) instanceof TransactionSuccessFragment);
        List<String> receipt = AppTestSupport.visibleTexts(home);
        // The receipt must show the account and the amount in US grouping with two decimals, e.g.
        // 2150 becomes NPR 2,150.00.
        assertTrue(receipt.toString(), receipt.contains(paid.benOne) && receipt.contains(String.format(java.util.Locale.US, "NPR %,.2f", paid.amount)));
        return paid;
    }

    private static void assertPaid(BackendState.Txn paid, String biller, String account, double amount) {
        // Each utility payment is recorded as Wallet To Utility to a Utility beneficiary, with the
        // biller in benName and the account in benOne.
        assertEquals("Wallet To Utility", paid.type);
        assertEquals("Utility", paid.benType);
        assertEquals(biller, paid.benName);
        assertEquals(account, paid.benOne);
        assertEquals(amount, paid.amount, 0.001);
    }

    /** The texts of the popups shown. */
    private static String popupTexts(HomeActivity home) {
        StringBuilder texts = new StringBuilder();
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            // Only popups that still have a view are read, so one whose view is gone adds nothing.
            if (fragment instanceof LMTPopup && fragment.getView() != null) {
                texts.append(AppTestSupport.visibleTexts(fragment.getView()));
            }
        }
        return texts.toString();
    }

    /** Presses the Ok of the popup shown. */
    private static void closePopup(HomeActivity home) {
        // Each popup's Ok is pressed; afterwards no popup text may remain.
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof LMTPopup) {
                click(((LMTPopup) fragment).btnOk);
            }
        }
        assertEquals("", popupTexts(home));
    }
}
