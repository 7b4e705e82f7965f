/*
 * Connects endless scrolling of the transaction list to the fragment's paging state. The loading
 * and last-page flags are read from the fragment, and reaching the end of the list loads the next
 * page.
 */
package app.cards.details;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.ui.util.EndlessScrollListener;

import com.zalmevel.mblnepal.ui.home.bottomTabs.virtualCards.myCards.details.PelvaNixTransactionsFragment;

public class TransactionsScrollListener extends EndlessScrollListener {
    @Override
    public boolean isLoading() {
        return fragment.loading;
    }

    @Override
    public boolean isLastPage() {
        return fragment.lastPage;
    }

    @Override
    public void loadNextPage() {
        // Set before the request, so isLastPage reports true while this page loads and no second
        // page is asked for until the fragment clears the flag.
        fragment.lastPage = true;
        // The page number advances before loading, for example from 1 to 2, so loadTransactions
        // fetches the new page.
        fragment.pageNumber++;
        PelvaNixTransactionsFragment.loadTransactions(fragment);
    }

    public final PelvaNixTransactionsFragment fragment;

    public TransactionsScrollListener(PelvaNixTransactionsFragment fragment, LinearLayoutManager layoutManager) {
        super(layoutManager);
        this.fragment = fragment;
    }
}
