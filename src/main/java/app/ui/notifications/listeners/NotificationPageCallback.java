/*
 * Handles the reply to a notification page request for NotificationFragment, adding the returned
 * items to the fragment's notificationsPojo list and telling the adapter to redraw. isLastPage is
 * set from the page size, and isLoading is cleared on every path, which the pagination listener
 * reads before asking for more. On each outcome the network helper and HomeActivity's progress
 * indicator are dismissed.
 */
package app.ui.notifications.listeners;

import android.content.Context;
import android.view.View;

import com.zalmevel.mblnepal.api.responsePojo.CustomerNotificationsPojo;
import com.zalmevel.mblnepal.ui.home.HomeActivity;
import com.zalmevel.mblnepal.ui.sideMenu.sideMenuPages.notifications.NotificationFragment;

import util.network.NetworkUtils;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NotificationPageCallback implements Callback<CustomerNotificationsPojo> {


    public final NotificationFragment fragment;

    public NotificationPageCallback(NotificationFragment notificationFragment) {
        this.fragment = notificationFragment;
    }

    @Override
    public void onFailure(Call <CustomerNotificationsPojo> call, Throwable t) {
        // On failure the loading flag is dropped first, so the pagination listener no longer sees
        // a request in flight.
        fragment.isLoading = false;
        fragment.networkHelper.dismiss();
        ((HomeActivity) HomeActivity.instance).hideProgress();
        Context context = fragment.getContext();
        if (!NetworkUtils.isNetworkAvailable(context)) {
            fragment.showConnectionError();
        } else {
            fragment.showGenericError();
        }
    }

    @Override
    public void onResponse(Call <CustomerNotificationsPojo> call, Response <CustomerNotificationsPojo> response) {
        // Unlike NotificationListCallback, isLoading stays true while this reply is handled and is
        // only cleared near the end.
        if (response.isSuccessful() && response.body() != null) {
            String message = new Gson().toJson(response.body());
            if (fragment.checkResponse(message, true, false)) {
                if (response.body().getData() != null){
                // This relies on the fragment's notificationsPojo data being non-null already. For
                // example, with pageSize 20 a page of 20 keeps isLastPage false, while a page of 7
                // sets it true.
                fragment.notificationsPojo.getData().getNotificationList().addAll(response.body().getData().getNotificationList());
                // a page shorter than pageSize is the last one, so the end of the list asks for no more
                fragment.isLastPage = response.body().getData().getNotificationList().size() < fragment.pageSize;
                fragment.notificationAdapter.notifyDataSetChanged();
                // isLoading is cleared here on success and again below once any reply has been
                // handled.
                fragment. isLoading = false;
                fragment. imgDelete.setVisibility(View.VISIBLE);}
                else {
                    // When a reply has no data, the empty state is shown only if the list is still
                    // empty, so rows from earlier pages are kept.
                    if (fragment.notificationsPojo.getData().getNotificationList().size()<1){
                        fragment.tvNoNotifications.setVisibility(View.VISIBLE);
                        fragment.imgDelete.setVisibility(View.GONE);
                    }
                }
            } else {
                // A message that checkResponse rejects leads to the same check: the empty text and
                // hidden delete icon appear only when no rows have been loaded.
                if ( fragment.notificationsPojo.getData().getNotificationList().size()<1){
                    fragment.tvNoNotifications.setVisibility(View.VISIBLE);
                    fragment.imgDelete.setVisibility(View.GONE);
                }
            }
        } else {
            // Only a 401 is acted on here; other unsuccessful codes lead straight to the clean-up
            // below.
            if (response.code() == 401) {
               fragment.onUnauthorized();
            }
        }
        fragment.isLoading = false;
        fragment.networkHelper.dismiss();
        ((HomeActivity) HomeActivity.instance).hideProgress();
    }

}
