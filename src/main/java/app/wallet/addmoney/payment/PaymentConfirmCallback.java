package app.wallet.addmoney.payment;

import com.zalmevel.mblnepal.ui.home.bottomTabs.myWallet.addMoney.selectPaymentService.SelectPaymentServiceFragment;

import app.common.SimpleActionListener;

/**
 * onConfirm does nothing. onCancel starts the bank QR payment for the stored index.
 */
public class PaymentConfirmCallback implements SimpleActionListener {

    private final SelectPaymentServiceFragment fragment;

    private final int index;

    public PaymentConfirmCallback(SelectPaymentServiceFragment f, int ind) {
        this.fragment = f;
        this.index = ind;
    }

    @Override
    public void onConfirm() { }

    /**
     * Cancelling is what calls payWithBankQr with index.
     */
    @Override
    public void onCancel() {
        SelectPaymentServiceFragment.payWithBankQr(fragment, index);
    }
}
