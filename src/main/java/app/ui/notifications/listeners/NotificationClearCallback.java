/*
 * Handles the reply to a request that clears the notification list for NotificationFragment. Every
 * outcome ends by dismissing the fragment's network helper and HomeActivity's progress indicator.
 * On a successful, non-empty reply that passes checkResponse, the list is emptied and the
 * empty-state text replaces the delete icon. A 401 is passed to onUnauthorized, and other failures
 * show a generic error.
 */
package app.ui.notifications.listeners;

import android.content.Context;
import android.view.View;

import com.zalmevel.mblnepal.ui.home.HomeActivity;
import com.zalmevel.mblnepal.ui.sideMenu.sideMenuPages.notifications.NotificationFragment;

import util.network.NetworkUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NotificationClearCallback implements Callback   <JsonObject>{

    public final NotificationFragment fragment;

    public NotificationClearCallback(NotificationFragment notificationFragment) {
        this.fragment = notificationFragment;
    }

    @Override
    public void onFailure(Call <JsonObject> call, Throwable t) {
        fragment.networkHelper.dismiss();
        ((HomeActivity) HomeActivity.instance).hideProgress();
        Context context = fragment.getContext();
        // Network availability decides the message: with no connection a connection error is
        // shown, and otherwise the error is treated as generic.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            fragment.showConnectionError();
        } else {
            fragment.showGenericError();
        }
    }

    @Override
    public void onResponse(Call <JsonObject> call, Response <JsonObject> response) {

        if (response.isSuccessful() && response.body() != null) {
            // checkResponse receives the body as JSON text, with both flags true as in the delete
            // callback.
            String message = new Gson().toJson(response.body());
            if (fragment.checkResponse(message, true,true)) {
                // Only the adapter is dropped here, so the empty state is shown without changing
                // notificationsPojo.
                fragment.recyclerViewNotifications.setAdapter(null);
                fragment.tvNoNotifications.setVisibility(View.VISIBLE);
                fragment.imgDelete.setVisibility(View.GONE);
            }

        } else {
            if (response.code() == 401) {
               fragment.onUnauthorized();
            } else {
                fragment.showGenericError();
            }
        }
        fragment.networkHelper.dismiss();
        ((HomeActivity) HomeActivity.instance).hideProgress();
    }


}
