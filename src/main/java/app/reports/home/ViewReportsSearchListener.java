/*
 * Handles the keyboard search action on a text field by resetting and reloading the reports
 * fragment's list through the fragment's static resetAndReloadFor helper.
 */
package app.reports.home;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.zalmevel.mblnepal.ui.home.bottomTabs.viewReports.ViewReportsHomeFragment;

/**
 * Triggers search when the user submits the input field.
 */
public class ViewReportsSearchListener implements TextView.OnEditorActionListener {
  public final ViewReportsHomeFragment fragment;

  public ViewReportsSearchListener(ViewReportsHomeFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
    // Only the search action is consumed by returning true; any other action returns false so the
    // default editor handling still runs.
    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
      ViewReportsHomeFragment.resetAndReloadFor(fragment);
      return true;
    }
    return false;
  }
}
