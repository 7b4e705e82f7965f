/*
 * Forwards a tap on an account card to the adapter's listener, with the position captured when the
 * row was bound.
 */
package app.ui.accounts;

import android.view.View;

public class AccountItemClickListener implements View.OnClickListener {
    public final AccountsAdapter owner;
    public final int position;

    public AccountItemClickListener(AccountsAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        owner.listener.onAccountClick(position);
    }
}
