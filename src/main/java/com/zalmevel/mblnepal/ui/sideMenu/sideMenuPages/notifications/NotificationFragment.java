/*
 * Shows the logged-in customer's or merchant's notifications in a bottom sheet, with a scrolling
 * list, an empty-state message and a clear-all action. onCreateView binds the views, starts the
 * adapter over an empty holder and attaches the scroll and pagination listeners. After 400 ms it
 * requests a page from the merchant or customer endpoint, depending on isMerchantLogged. The
 * static request methods share one gate: without a network they show a popup, and while
 * HomeActivity.isBusy is true they do nothing. Otherwise they show a non-cancelable loader and
 * enqueue a call whose callback receives this fragment. The public fields can be reached by those
 * listener and callback objects, each of which holds the fragment.
 */
package com.zalmevel.mblnepal.ui.sideMenu.sideMenuPages.notifications;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.zalmevel.mblnepal.R;
import com.zalmevel.mblnepal.api.responsePojo.CustomerNotificationsPojo;
import com.zalmevel.mblnepal.ui.home.HomeActivity;

import util.network.NetworkUtils;
import app.notifications.NotificationAdapter;
import app.ui.notifications.listeners.ImageLayoutMeasurer;
import app.ui.notifications.listeners.DeleteNotificationsCallback;
import app.ui.notifications.listeners.NotificationClearCallback;
import app.ui.notifications.listeners.NotificationListCallback;
import app.ui.notifications.listeners.NotificationPageCallback;
import app.ui.notifications.listeners.NotificationScrollListener;
import app.ui.notifications.listeners.NotificationsPaginationListener;
import app.common.SessionFragment;

public class NotificationFragment extends SessionFragment {

    @BindView(R.id.sv)
    public NestedScrollView sv;
    @BindView(R.id.rlImage)
    public RelativeLayout rlImage;
    @BindView(R.id.imgv_back)
    public ImageView imgv_back;
    @BindView(R.id.recyclerViewNotifications)
    public RecyclerView recyclerViewNotifications;
    @BindView(R.id.tvNoNotifications)
    public TextView tvNoNotifications;
    @BindView(R.id.tvPageTitle)
    public TextView tvPageTitle;
    @BindView(R.id.imgIcon)
    public ImageView imgIcon;
    @BindView(R.id.imgDelete)
    public ImageView imgDelete;


    /**
     * Created in onCreateView over the notification list of a newly built
     * CustomerNotificationsPojo.
     */
    public NotificationAdapter notificationAdapter;

    public CustomerNotificationsPojo notificationsPojo;

    public int previousTotalItemCount = 0;


    public int visibleItemCount = 0;
    public int totalItemCount = 0;

    /**
     * currentPage and pageSize are sent as the page arguments of every fetch; this class sets only
     * their starting values, 1 and 1000.
     */
    public int pageSize = 1000;
    public int currentPage = 1;

    public boolean isLoading = false;
    public boolean isLastPage = false;

    /**
     * Created in onCreateView and used for the delayed first load, so onDestroy can cancel that
     * load if the fragment is destroyed within 400 ms.
     */
    public Handler handler;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                   Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View mView = inflater.inflate(R.layout.fragment_notifications, container,
                false);
        ButterKnife.bind(this, mView);

        // Must exist before the delayed load below is posted and before onDestroy clears it.
        handler = new Handler();


        Animation rotate = AnimationUtils.loadAnimation(getContext(),
                R.anim.rotateanim);
        imgv_back.setAnimation(rotate);


        // Posted on its own new Handler, so onDestroy's removeCallbacksAndMessages on handler does
        // not cancel this 300 ms task.
        new Handler().postDelayed(
                new ImageLayoutMeasurer(this),
                300);


        sv.setOnScrollChangeListener(new NotificationScrollListener(this));

        tvPageTitle.setText(dbManager.getLanguages("notifications",
                "Notifications"));

        tvNoNotifications.setText(dbManager.getLanguages("noNotificationsMessage", "You don't have any notifications right now."));

        // A new, empty holder; the adapter below takes its notification list before any response
        // arrives.
        notificationsPojo = new CustomerNotificationsPojo();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(),
                LinearLayoutManager.VERTICAL, false);
        recyclerViewNotifications.setLayoutManager(linearLayoutManager);

        notificationAdapter = new NotificationAdapter(
                getContext(), notificationsPojo.getData().getNotificationList());
        recyclerViewNotifications.setAdapter(notificationAdapter);

        recyclerViewNotifications.addOnScrollListener(new NotificationsPaginationListener(this, linearLayoutManager));

        if (userPrefs.prefs
                .getBoolean("isMerchantLogged",
                        false)) {
            imgIcon.setImageResource(R.drawable.notification_circle_merchant);
            tvPageTitle.setTextColor(getContext().getColor(R.color.colorPrimaryMerchant));
        } else {
            imgIcon.setImageResource(R.drawable.notification_circle_user);
            tvPageTitle.setTextColor(getContext().getColor(R.color.colorPrimary));
        }

        // The first load runs 400 ms after the view is built, on handler, so onDestroy can cancel
        // it. isMerchantLogged is read when the task runs, not now, which selects
        // loadMerchantNotifications or loadUserNotifications.
        handler
                .postDelayed(
                        new Runnable() {
                            @Override
                            public void run() {
                                if (userPrefs.prefs
                                        .getBoolean("isMerchantLogged",
                                                false)) {
                                    loadMerchantNotifications(NotificationFragment.this);
                                } else {
                                    loadUserNotifications(NotificationFragment.this);
                                }

                            }
                        }, 400);

        return mView;
    }

    // also called as showConnectionError, showGenericError, checkResponse and onUnauthorized
    public void showConnectionError() {
        showInternetError();
    }

    public void showGenericError() {
        showServerError();
    }

    /**
     * Returns whatever handleApiResponse decides for the raw response text; processToken and
     * showError pass through unchanged.
     */
    public boolean checkResponse(String response, boolean processToken, boolean showError) {
        return handleApiResponse(response, processToken, showError);
    }

    public void onUnauthorized() {
        showSessionTimeout();
    }

    /**
     * Asks the server to clear the customer's notifications. Offline, only the no-internet popup
     * appears. While HomeActivity.isBusy is true the method returns without doing anything, so a
     * request made during another request is dropped.
     */
    public static void clearNotificationsList(NotificationFragment notificationFragment) {
        if (!NetworkUtils.isNetworkAvailable(notificationFragment.getContext())) {
            notificationFragment.showNoInternetPopup();
        } else {
            if (!HomeActivity.isBusy) {
                // The cast of HomeActivity.activity on the next line throws ClassCastException if
                // a different activity type is stored there.
                notificationFragment.networkHelper.setCancelable(false);
                ((HomeActivity) HomeActivity.activity).showLoader();

                // A missing access token is sent as an empty string. NotificationClearCallback is
                // built with the fragment and receives the reply.
                notificationFragment.apiService.clearCustomerNotifications(notificationFragment.prefs.prefs
                        .getString("userAccessToken", "")).enqueue(new NotificationClearCallback(notificationFragment));
            }
        }
    }


    /**
     * Fetches page currentPage of size pageSize from the merchant endpoint, with the same offline
     * and busy gate as clearNotificationsList; NotificationPageCallback receives the reply.
     */
    public static void loadMerchantNotifications(NotificationFragment notificationFragment) {
        if (!NetworkUtils.isNetworkAvailable(notificationFragment.getContext())) {
            notificationFragment.showNoInternetPopup();
        } else {
            if (!HomeActivity.isBusy) {
                notificationFragment.networkHelper.setCancelable(false);
                ((HomeActivity) HomeActivity.activity).showLoader();

                notificationFragment.apiService.fetchMerchantNotifications(
                        notificationFragment.userPrefs.prefs
                                .getString("userAccessToken", ""),
                        notificationFragment.currentPage,
                        notificationFragment.pageSize).enqueue(new NotificationPageCallback(notificationFragment));
            }
        }
    }


    /**
     * Customer version of loadMerchantNotifications: it uses the customer endpoint, and
     * NotificationListCallback receives the reply.
     */
    public static void loadUserNotifications(NotificationFragment notificationFragment) {
        if (!NetworkUtils.isNetworkAvailable(notificationFragment.getContext())) {
            notificationFragment.showNoInternetPopup();
        } else {
            if (!HomeActivity.isBusy) {
                notificationFragment.networkHelper.setCancelable(false);
                ((HomeActivity) HomeActivity.activity).showLoader();

                notificationFragment.apiService.fetchCustomerNotifications(notificationFragment.prefs.prefs
                                .getString("userAccessToken", ""),
                        notificationFragment.currentPage,
                        notificationFragment.pageSize).enqueue(new NotificationListCallback(notificationFragment));
            }
        }
    }

    /**
     * Sends a merchant clear-notifications request under the same offline and busy gate;
     * DeleteNotificationsCallback, built with the fragment, receives the reply.
     */
    public static void loadNotificationsPage(NotificationFragment notificationFragment) {
        if (!NetworkUtils.isNetworkAvailable(notificationFragment.getContext())) {
            notificationFragment.showNoInternetPopup();
        } else {
            if (!HomeActivity.isBusy) {
                notificationFragment.networkHelper.setCancelable(false);
                ((HomeActivity) HomeActivity.activity).showLoader();

                notificationFragment.apiService.clearMerchantNotifications(notificationFragment.prefs.prefs
                        .getString("userAccessToken", "")).enqueue(new DeleteNotificationsCallback(notificationFragment));
            }
        }
    }

    @Override
    public void onDestroy() {
        // marks the lifecycle callback as handled
        super.onDestroy();
        try {
            // Passing null removes every pending Runnable and message on handler, including the
            // delayed first load. If onCreateView never ran, handler is null, and the resulting
            // NullPointerException is caught and printed.
            handler.removeCallbacksAndMessages(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // As in onCreateView's sibling screens, the parent must return a BottomSheetDialog or this
        // cast throws.
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);

        dialog.setOnShowListener(new DialogInterface.OnShowListener() {

            @Override
            public void onShow(DialogInterface dialog2) {
                BottomSheetDialog d = (BottomSheetDialog) dialog2;

                FrameLayout bottomSheet = (FrameLayout) d.findViewById(R.id.design_bottom_sheet);

                // Opens the sheet fully when it is shown and turns off drag-to-hide.
                BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
                BottomSheetBehavior.from(bottomSheet).setHideable(false);

            }
        });

        return dialog;
    }

}
