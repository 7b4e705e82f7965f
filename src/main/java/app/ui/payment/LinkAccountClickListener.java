/*
 * Starts linking a new account when the link text on a payment row is tapped. It calls
 * onLinkNewAccount on the listener of the fragment reached through the adapter's
 * PaymentServiceSelectListener.
 */
package app.ui.payment;

import android.view.View;

import app.wallet.addmoney.payment.PaymentServiceSelectListener;

public class LinkAccountClickListener implements View.OnClickListener {
    public final PaymentServicesAdapter owner;
    public final int position;

    public LinkAccountClickListener(PaymentServicesAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        ((PaymentServiceSelectListener) owner.listener).fragment.mListener.onLinkNewAccount();
    }
}
