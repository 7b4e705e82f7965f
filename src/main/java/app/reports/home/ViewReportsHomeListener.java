/*
 * Implements the reports adapter's selection listener around a reports home fragment, which it
 * keeps in a public final field set once at construction.
 */
package app.reports.home;

import com.zalmevel.mblnepal.ui.home.bottomTabs.viewReports.ViewReportsHomeFragment;

import app.reports.adapter.ReportsAdapter;

public class ViewReportsHomeListener implements ReportsAdapter.ReportSelectionListener {
  public final ViewReportsHomeFragment fragment;

  public ViewReportsHomeListener(ViewReportsHomeFragment fragment) {
    this.fragment = fragment;
  }
}
