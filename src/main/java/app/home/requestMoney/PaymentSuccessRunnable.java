/*
 * Switches the request-money sheet from its QR view to a payment-received panel that fades in. The
 * panel gets fixed title and message text, the amount still held in the amount field, and the
 * payer name this runnable was built with. Since run() changes views, it has to be posted to the
 * UI thread.
 */
package app.home.requestMoney;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.zalmevel.mblnepal.R;
import com.zalmevel.mblnepal.ui.home.toggle.RequestMoney.RequestMoneyQrBottomSheetFragment;

public class PaymentSuccessRunnable implements Runnable {

    public final RequestMoneyQrBottomSheetFragment fragment;
    public final String payerName;

    public PaymentSuccessRunnable(RequestMoneyQrBottomSheetFragment fragment, String payerName) {
        this.fragment = fragment;
        this.payerName = payerName;
    }

    @Override
    public void run() {

        fragment.llQr.setVisibility(View.GONE);
        fragment.llPaymentSuccess.setVisibility(View.VISIBLE);

        fragment.llPaymentSuccess.startAnimation(
                AnimationUtils.loadAnimation(fragment.getContext(), R.anim.fade_in)
        );

        fragment.tvMessage.setText("Your wallet has been successfully credited");
        fragment.tvTitle.setText("Payment Received");
        fragment.tvAmountSuccess.setText(fragment.edAmount.getText().toString());
        fragment.imgBack.setVisibility(View.GONE);

        // Any exception while setting the payer name is logged, and the name view is set to empty
        // text instead.
        try {
            fragment.tvAmountSuccessName.setText(payerName);
        } catch (Exception e) {
            e.printStackTrace();
            fragment.tvAmountSuccessName.setText("");
        }
    }
}
