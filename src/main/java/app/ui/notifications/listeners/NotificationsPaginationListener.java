/*
 * Connects an EndlessScrollListener to NotificationFragment's paging state. Its isLastPage and
 * isLoading answers are read straight from the fragment, and loadNextPage starts the next request.
 */
package app.ui.notifications.listeners;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.zalmevel.mblnepal.ui.sideMenu.sideMenuPages.notifications.NotificationFragment;

import app.ui.util.EndlessScrollListener;

/**
 * Handler for pagination and scroll listening in {@link NotificationFragment} .
 */
public class NotificationsPaginationListener extends EndlessScrollListener {

    public final NotificationFragment fragment;

    public NotificationsPaginationListener(NotificationFragment fragment, LinearLayoutManager layoutManager) {
        super(layoutManager);
        this.fragment = fragment;
    }


    @Override
    public boolean isLastPage() {
        return fragment. isLastPage;
    }

    @Override
    public boolean isLoading() {
        return fragment.isLoading;
    }

    @Override
    public void loadNextPage() {
        // isLoading is set before the request and currentPage is incremented before either loader
        // is called; the list and page callbacks clear isLoading when a reply or failure arrives.
        fragment.isLoading = true;
        fragment.currentPage++;
        // With the preference defaulting to false, only sessions flagged as merchant use
        // loadMerchantNotifications.
        if (fragment.userPrefs.prefs.getBoolean("isMerchantLogged", false)) {
            NotificationFragment.loadMerchantNotifications(fragment);

        } else {
            NotificationFragment.loadUserNotifications(fragment);
        }
    }

}
