/*
 * Handles a tap on a payment service row. A row whose account number is "0" starts a bank transfer
 * request on the fragment. Any other row shows a confirmation sheet with the account's details,
 * and confirming passes the fragment and position to PaymentConfirmCallback.
 */
package app.ui.payment;

import android.view.View;

import app.util.text.TextUtil;
import app.wallet.addmoney.payment.PaymentConfirmCallback;
import app.wallet.addmoney.payment.PaymentServiceSelectListener;

import com.zalmevel.mblnepal.api.responsePojo.CustomerMBLBanksPojo;
import com.zalmevel.mblnepal.ui.home.bottomTabs.myWallet.addMoney.selectPaymentService.SelectPaymentServiceFragment;
import com.zalmevel.mblnepal.utils.LMTBottomSheet;

public class PaymentAccountClickListener implements View.OnClickListener {
    public final PaymentServicesAdapter owner;
    public final int position;

    public PaymentAccountClickListener(PaymentServicesAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The check reads the adapter's list, while the details below come from the fragment's
        // banksResponse, so the two must hold the same accounts in the same order.
        if (owner.accounts.get(position).getAccountNumber().equalsIgnoreCase("0")) {
            SelectPaymentServiceFragment.requestBankTransfer(
                    ((PaymentServiceSelectListener) owner.listener).fragment);
        } else {
            SelectPaymentServiceFragment fragment = ((PaymentServiceSelectListener) owner.listener).fragment;
            // This builder starts empty, so the message begins with the masked number.
            StringBuilder details = new StringBuilder();

            // Mask all but the last four digits of the account number.
            String accountNumber = ((CustomerMBLBanksPojo.DataBean) fragment.banksResponse.getData().get(position)).getAccountNumber();
            String maskedNumber = "";
            // For "1234567890", the first six steps take the "x" branch and the last four copy
            // "7890". With four or fewer characters, every character is copied.
            for (int i = 0; i < accountNumber.length(); i++) {
                StringBuilder part;
                if (i < accountNumber.length() - 4) {
                    part = TextUtil.newBuilderWithTwo(maskedNumber, "x");
                } else {
                    part = TextUtil.newBuilderWith(maskedNumber);
                    part.append(accountNumber.charAt(i));
                }
                maskedNumber = part.toString();
            }

            // The message has four lines: the masked number, the customer name, the bank name and
            // the branch.
            String message = details.append(maskedNumber).append("\n")
                    .append(((CustomerMBLBanksPojo.DataBean) fragment.banksResponse.getData().get(position)).getCustomerName()).append("\n")
                    .append(((CustomerMBLBanksPojo.DataBean) fragment.banksResponse.getData().get(position)).getBankName()).append("\n")
                    .append(((CustomerMBLBanksPojo.DataBean) fragment.banksResponse.getData().get(position)).getBankBranch()).toString();

            // The title and button texts come from the language database through the fragment. The
            // sheet is shown with the activity's fragment manager, not the fragment's child
            // manager.
            new LMTBottomSheet(fragment.dbManager.getLanguages("addFundsFromAlert", "Add funds to your wallet from"), message,
                    fragment.dbManager.getLanguages("proceed", "Proceed"), fragment.dbManager.getLanguages("cancel", "Cancel"), true, true, true,
                    new PaymentConfirmCallback(fragment, position)).show(fragment.requireActivity().getSupportFragmentManager(), "Confirm Mbl");
        }
    }
}
