/*
 * Transaction adapter listener that declares no members of its own; the fragment given to the
 * constructor is not stored.
 */
package app.cards.details;

import app.cards.transactions.TransactionAdapter;

import com.zalmevel.mblnepal.ui.home.bottomTabs.virtualCards.myCards.details.PelvaNixTransactionsFragment;

public class TransactionsListener implements TransactionAdapter.TransactionListener {
    public TransactionsListener(PelvaNixTransactionsFragment fragment) {
    }
}
