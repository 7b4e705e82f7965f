package app.wallet.addmoney.payment;

import com.zalmevel.mblnepal.ui.home.bottomTabs.myWallet.addMoney.selectPaymentService.SelectPaymentServiceFragment;

import app.common.SimpleActionListener;

/**
 * Confirming starts the bank QR payment for the stored index; cancelling only closes the sheet.
 */
public class PaymentConfirmCallback implements SimpleActionListener {

    private final SelectPaymentServiceFragment fragment;

    private final int index;

    public PaymentConfirmCallback(SelectPaymentServiceFragment f, int ind) {
        this.fragment = f;
        this.index = ind;
    }

    /**
     * Confirming is what calls payWithBankQr with index.
     */
    @Override
    public void onConfirm() {
        SelectPaymentServiceFragment.payWithBankQr(fragment, index);
    }
}
