/*
 * Drives page-by-page loading of the reports list by reading and changing paging state held on the
 * fragment: its loading flag, current page number and total page count.
 */
package app.reports.home;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.zalmevel.mblnepal.ui.home.bottomTabs.viewReports.ViewReportsHomeFragment;

import app.ui.util.EndlessScrollListener;

/**
 * Adds infinite scrolling for the reports dashboard.
 */
public class ViewReportsPagingListener extends EndlessScrollListener {
  public final ViewReportsHomeFragment fragment;

  public ViewReportsPagingListener(ViewReportsHomeFragment fragment, LinearLayoutManager linearLayoutManager) {
    super(linearLayoutManager);
    this.fragment = fragment;
  }

  @Override
  public boolean isLoading() {
    return fragment.isLoadingMore;
  }

  @Override
  public boolean isLastPage() {
    // Uses >= so a page at or past the total, e.g. page 3 of 3, stops further requests; with both
    // values at 0 the first check already reports the last page.
    return fragment.pageNumber >= fragment.totalPages;
  }

  @Override
  public void loadNextPage() {
    // The loading flag is set before the page is bumped so isLoading blocks repeat triggers while
    // loadReports fetches; this listener never clears it.
    fragment.isLoadingMore = true;
    fragment.pageNumber++;
    fragment.loadReports();
  }
}
