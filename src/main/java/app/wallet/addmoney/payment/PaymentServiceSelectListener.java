/*
 * Holds the SelectPaymentServiceFragment in a public field for the PaymentServicesAdapter listener
 * interface; the class declares no methods of its own.
 */
package app.wallet.addmoney.payment;

import com.zalmevel.mblnepal.ui.home.bottomTabs.myWallet.addMoney.selectPaymentService.SelectPaymentServiceFragment;

import app.ui.payment.PaymentServicesAdapter;

public class PaymentServiceSelectListener implements PaymentServicesAdapter.PaymentServicesListener {
    public final SelectPaymentServiceFragment fragment;

    public PaymentServiceSelectListener(SelectPaymentServiceFragment f) {
        this.fragment = f;
    }
}
