/*
 * Asks subclasses for the next page once a list backed by a LinearLayoutManager is scrolled to its
 * last row, unless they report that a load is running or the last page is reached.
 */
package app.ui.util;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {

    LinearLayoutManager layoutManager;

    public EndlessScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    public abstract void loadNextPage();

    public abstract boolean isLoading();

    public abstract boolean isLastPage();

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        int visibleItemCount = layoutManager.getChildCount();
        int totalItemCount = layoutManager.getItemCount();
        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();

        // This is checked on every scroll event, so isLoading must turn true before loadNextPage
        // returns. For example, 10 visible rows from position 40 of 50 give 50 >= 50 and trigger a
        // load. An empty list's first position of -1 is skipped.
        if (!isLastPage() && !isLoading() && (visibleItemCount + firstVisibleItemPosition >= totalItemCount) && firstVisibleItemPosition >= 0) {
            loadNextPage();
        }
    }
}
