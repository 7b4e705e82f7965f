/*
 * Starts selection mode on a long press: it clears any earlier selection, marks the pressed
 * recipient and redraws, so the adapter shows that row's close icon and shake animation.
 */
package app.sendmoney.adapter;

import android.view.View;

public class SendMoneyLongClickListener implements View.OnLongClickListener {
    public final SendMoneyUserAdapter adapter;
    public final int position;

    public SendMoneyLongClickListener(SendMoneyUserAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View view) {
        // Only real recipients (not the add entry) of Bank or cash pickup lists can be selected.
        if (this.adapter.users.get(this.position).getPosition() != -1 && (this.adapter.type.equalsIgnoreCase("Bank") || this.adapter.type.equalsIgnoreCase("cashpickup"))) {
            this.adapter.clearLongPressed();
            this.adapter.users.get(this.position).setLongPressed(true);
            this.adapter.selectionMode = true;
            this.adapter.notifyDataSetChanged();
        }
        // Returning true consumes the press even when nothing was selected, so no click follows
        // it.
        return true;
    }
}
