/*
 * Handles the reply to a notifications page request for NotificationFragment, appending each
 * returned page to the fragment's notificationsPojo list and refreshing its adapter. It shares the
 * fragment's isLoading, isLastPage and pageSize with NotificationsPaginationListener, which sets
 * isLoading before a request and stops asking once isLastPage is true. Every outcome ends by
 * dismissing the network helper and HomeActivity's progress indicator.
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

public class NotificationListCallback implements Callback   <CustomerNotificationsPojo>{

    public final NotificationFragment fragment;

    public NotificationListCallback(NotificationFragment notificationFragment) {
        this.fragment = notificationFragment;
    }

    @Override
    public void onFailure(Call   <CustomerNotificationsPojo> call, Throwable t) {
        // Clearing isLoading on failure means NotificationsPaginationListener.isLoading() reports
        // no request in flight once the call has failed.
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
    public void onResponse(Call   <CustomerNotificationsPojo> call, Response   <CustomerNotificationsPojo> response) {
        fragment.isLoading = false;
        if (response.isSuccessful() && response.body() != null) {
            String message = new Gson().toJson(response.body());
            // The third checkResponse argument is false here, while the delete and clear callbacks
            // pass true.
            if (fragment.checkResponse(message, true, false)) {
                if (response.body().getData() != null){
                    // Appending requires that the fragment's notificationsPojo and its data are
                    // already non-null. With pageSize 10, a page of 10 items leaves isLastPage
                    // false, so another page can be asked for, while a page of 4 sets it true.
                    fragment.notificationsPojo.getData().getNotificationList().addAll(response.body().getData().getNotificationList());
                    // a page shorter than pageSize is the last one, so the end of the list asks for no more
                    fragment.isLastPage = response.body().getData().getNotificationList().size() < fragment.pageSize;
                    fragment.notificationAdapter.notifyDataSetChanged();
                    // isLoading is also cleared at the start of onResponse, so every
                    // reply ends the request in flight.
                    fragment. isLoading = false;
                    fragment. imgDelete.setVisibility(View.VISIBLE);}
                else {
                    // A reply with no data adds nothing and leaves isLastPage unchanged. The
                    // empty-state text appears only if no earlier page put rows in the list, so
                    // loaded rows stay visible.
                    if (fragment.notificationsPojo.getData().getNotificationList().size()<1){
                        fragment.tvNoNotifications.setVisibility(View.VISIBLE);
                        fragment.imgDelete.setVisibility(View.GONE);
                    }
                }
            } else {
                // If checkResponse rejects the message, it is handled like an empty reply: the
                // empty state shows only when the list holds no rows.
                if ( fragment.notificationsPojo.getData().getNotificationList().size()<1){
                    fragment.tvNoNotifications.setVisibility(View.VISIBLE);
                    fragment.imgDelete.setVisibility(View.GONE);
                }
            }
        } else {
            // A 401 goes to onUnauthorized; other unsuccessful codes fall through to the dismissal
            // below without a message.
            if (response.code() == 401) {
                fragment.onUnauthorized();
            }
        }
        fragment.networkHelper.dismiss();
        ((HomeActivity) HomeActivity.instance).hideProgress();
    }


}
