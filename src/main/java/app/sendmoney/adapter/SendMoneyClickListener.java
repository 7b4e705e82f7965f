/*
 * Handles a tap on a send-money recipient row. Outside selection mode it reports a normal item
 * click. In selection mode, a tap on the selected row reports a long-click action, and a tap on
 * any other row ends selection and redraws the list.
 */
package app.sendmoney.adapter;

import android.view.View;

public class SendMoneyClickListener implements View.OnClickListener {
    public final SendMoneyUserAdapter adapter;
    public final int position;

    public SendMoneyClickListener(SendMoneyUserAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (!this.adapter.selectionMode) {
            this.adapter.listener.onItemClick(view, this.position, this.adapter.users.get(this.position).getPosition());
        } else if (this.adapter.users.get(this.position).isLongPressed()) {
            this.adapter.listener.onItemLongClick(this.position, this.adapter.users.get(this.position).getPosition());
        } else {
            // Tapping any other item while one is selected clears the selection.
            this.adapter.clearLongPressed();
            this.adapter.notifyDataSetChanged();
        }
    }
}
