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

import f.g.c.v.h_2;
import app.notifications.NotificationAdapter;
import app.ui.notifications.listeners.ImageLayoutMeasurer;
import app.ui.notifications.listeners.DeleteNotificationsCallback;
import app.ui.notifications.listeners.NotificationClearCallback;
import app.ui.notifications.listeners.NotificationListCallback;
import app.ui.notifications.listeners.NotificationPageCallback;
import app.ui.notifications.listeners.NotificationScrollListener;
import app.ui.notifications.listeners.NotificationsPaginationListener;
import app.common.SessionFragment;

/**
 * Lists the signed-in account's notifications. Merchant and customer sessions use different
 * endpoints, icons and title colours.
 */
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


    public NotificationAdapter notificationAdapter;

    public CustomerNotificationsPojo notificationsPojo;

    public int previousTotalItemCount = 0;


    public int visibleItemCount = 0;
    public int totalItemCount = 0;

    /**
     * With pageSize 1000 and currentPage 1, a single request can return up to 1000 notifications.
     */
    public int pageSize = 1000;
    public int currentPage = 1;

    public boolean isLoading = false;
    public boolean isLastPage = false;

    public Handler handler;


    @Override
    public View G0(LayoutInflater inflater, ViewGroup container,
                   Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View mView = inflater.inflate(R.layout.fragment_notifications, container,
                false);
        ButterKnife.bind(this, mView);

        // Kept in a field so that H0 can remove the delayed load posted on it.
        handler = new Handler();


        Animation rotate = AnimationUtils.loadAnimation(d0(),
                R.anim.rotateanim);
        imgv_back.setAnimation(rotate);


        // This is posted on a separate Handler, so the removal in H0 does not cancel it. At 300 ms
        // it runs before the 400 ms load queued below on the same thread.
        new Handler().postDelayed(
                new ImageLayoutMeasurer(this),
                300);


        sv.setOnScrollChangeListener(new NotificationScrollListener(this));

        tvPageTitle.setText(dbManager.getLanguages("notifications",
                "Notifications"));

        tvNoNotifications.setText(dbManager.getLanguages("noNotificationsMessage", "You don't have any notifications right now."));

        // A fresh pojo is created each time the view is built. The adapter therefore starts from
        // this pojo's list, not from any earlier result.
        notificationsPojo = new CustomerNotificationsPojo();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(d0(),
                LinearLayoutManager.VERTICAL, false);
        recyclerViewNotifications.setLayoutManager(linearLayoutManager);

        notificationAdapter = new NotificationAdapter(
                d0(), notificationsPojo.getData().getNotificationList());
        recyclerViewNotifications.setAdapter(notificationAdapter);

        // The pagination listener gets the same layout manager that is set on this list above.
        recyclerViewNotifications.i(new NotificationsPaginationListener(this, linearLayoutManager));

        if (userPrefs.prefs
                .getBoolean("isMerchantLogged",
                        false)) {
            imgIcon.setImageResource(R.drawable.notification_circle_merchant);
            tvPageTitle.setTextColor(d0().getColor(R.color.colorPrimaryMerchant));
        } else {
            imgIcon.setImageResource(R.drawable.notification_circle_user);
            tvPageTitle.setTextColor(d0().getColor(R.color.colorPrimary));
        }

        // The merchant flag is read again when this Runnable runs. Whatever the flag holds at that
        // moment, 400 ms later, picks the endpoint.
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

    /**
     * Every request method here follows one pattern. When h_2.S returns false, the no-internet
     * popup is shown. When HomeActivity.isBusy is true, the call is skipped with no message.
     * Otherwise cancel is disabled, the loader is shown, and the request goes out with the stored
     * access token, or "" if there is none.
     */
    public static void clearNotificationsList(NotificationFragment notificationFragment) {
        if (!h_2.S(notificationFragment.d0())) {
            notificationFragment.showNoInternetPopup();
        } else {
            if (!HomeActivity.isBusy) {
                notificationFragment.networkHelper.setCancelable(false);
                ((HomeActivity) HomeActivity.activity).showLoader();

                // Replies go to NotificationClearCallback.
                notificationFragment.repository.clearNotifications(notificationFragment.userPrefs.prefs
                        .getString("userAccessToken", "")).Z(new NotificationClearCallback(notificationFragment));
            }
        }
    }


    /**
     * currentPage and pageSize are read at call time, so they must be set before calling for
     * another page. Replies go to NotificationPageCallback.
     */
    public static void loadMerchantNotifications(NotificationFragment notificationFragment) {
        if (!h_2.S(notificationFragment.d0())) {
            notificationFragment.showNoInternetPopup();
        } else {
            if (!HomeActivity.isBusy) {
                notificationFragment.networkHelper.setCancelable(false);
                ((HomeActivity) HomeActivity.activity).showLoader();

                notificationFragment.repository.getMerchantNotifications(
                        notificationFragment.userPrefs.prefs
                                .getString("userAccessToken", ""),
                        notificationFragment.currentPage,
                        notificationFragment.pageSize).Z(new NotificationPageCallback(notificationFragment));
            }
        }
    }


    /**
     * Customer counterpart of loadMerchantNotifications. Replies go to NotificationListCallback.
     */
    public static void loadUserNotifications(NotificationFragment notificationFragment) {
        if (!h_2.S(notificationFragment.d0())) {
            notificationFragment.showNoInternetPopup();
        } else {
            if (!HomeActivity.isBusy) {
                notificationFragment.networkHelper.setCancelable(false);
                ((HomeActivity) HomeActivity.activity).showLoader();

                notificationFragment.repository.getCustomerNotifications(notificationFragment.userPrefs.prefs
                                .getString("userAccessToken", ""),
                        notificationFragment.currentPage,
                        notificationFragment.pageSize).Z(new NotificationListCallback(notificationFragment));
            }
        }
    }

    /**
     * Sends deleteNotifications with the stored token. Replies go to DeleteNotificationsCallback.
     */
    public static void loadNotificationsPage(NotificationFragment notificationFragment) {
        if (!h_2.S(notificationFragment.d0())) {
            notificationFragment.showNoInternetPopup();
        } else {
            if (!HomeActivity.isBusy) {
                notificationFragment.networkHelper.setCancelable(false);
                ((HomeActivity) HomeActivity.activity).showLoader();

                notificationFragment.repository.deleteNotifications(notificationFragment.userPrefs.prefs
                        .getString("userAccessToken", "")).Z(new DeleteNotificationsCallback(notificationFragment));
            }
        }
    }

    @Override
    public void H0() {
        // marks the lifecycle callback as handled
        E = true;
        try {
            // A null token removes every pending Runnable and message on this handler, including
            // the 400 ms load. If the view was never built, handler is null and the resulting
            // NullPointerException is caught below.
            handler.removeCallbacksAndMessages(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public Dialog u1(Bundle savedInstanceState) {
        // The cast assumes the superclass returns a BottomSheetDialog.
        BottomSheetDialog dialog = (BottomSheetDialog) super.u1(savedInstanceState);

        dialog.setOnShowListener(new DialogInterface.OnShowListener() {

            @Override
            public void onShow(DialogInterface dialog2) {
                BottomSheetDialog d = (BottomSheetDialog) dialog2;

                FrameLayout bottomSheet = (FrameLayout) d.findViewById(R.id.design_bottom_sheet);

                // This runs on every show, because the listener fires each time the dialog
                // appears.
                BottomSheetBehavior.from(bottomSheet).L(BottomSheetBehavior.STATE_EXPANDED);
                BottomSheetBehavior.from(bottomSheet).J(false);

            }
        });

        return dialog;
    }

}
