/*
 * Connects NotificationFragment's view fields to its layout and wires two clicks: the delete icon
 * opens a clear-all confirmation sheet and the back button dismisses the fragment. Every lookup is
 * required, so a layout missing any listed id fails when the binding is built. unbind nulls the
 * fragment's view fields and throws if called a second time.
 */
package com.zalmevel.mblnepal.ui.sideMenu.sideMenuPages.notifications;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalmevel.mblnepal.R;
import com.zalmevel.mblnepal.utils.LMTBottomSheet;

import app.ui.notifications.listeners.NotificationsActionListener;

public class NotificationFragment_ViewBinding implements Unbinder {
    private NotificationFragment target;

    public NotificationFragment_ViewBinding(NotificationFragment target, View source) {
        this.target = target;

        target.sv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'sv'", NestedScrollView.class);
        target.rlImage = Utils.findRequiredViewAsType(source, R.id.rlImage, "field 'rlImage'", RelativeLayout.class);
        target.imgv_back = Utils.findRequiredViewAsType(source, R.id.imgv_back, "field 'imgv_back'", ImageView.class);
        target.recyclerViewNotifications = Utils.findRequiredViewAsType(source, R.id.recyclerViewNotifications, "field 'recyclerViewNotifications'", RecyclerView.class);
        target.tvNoNotifications = Utils.findRequiredViewAsType(source, R.id.tvNoNotifications, "field 'tvNoNotifications'", TextView.class);
        target.tvPageTitle = Utils.findRequiredViewAsType(source, R.id.tvPageTitle, "field 'tvPageTitle'", TextView.class);
        target.imgIcon = Utils.findRequiredViewAsType(source, R.id.imgIcon, "field 'imgIcon'", ImageView.class);
        View view;
        // imgDelete is both stored and made clickable, so it is looked up once and then cast
        // separately.
        view = Utils.findRequiredView(source, R.id.imgDelete, "field 'imgDelete' and method 'imgDeleteClick'");
        target.imgDelete = Utils.castView(view, R.id.imgDelete, "field 'imgDelete'", ImageView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The click sends no request itself; it only shows the confirmation sheet, with a
                // NotificationsActionListener built with the fragment as the sheet's listener. The
                // same "clear" text serves as both the title and the confirm button.
                new LMTBottomSheet(
                        target.dbManager.getLanguages("clear", "Clear"),
                        target.dbManager.getLanguages("clearNotificationMessage", "Are you sure you want to clear all notifications?"),
                        target.dbManager.getLanguages("clear", "Clear"),
                        target.dbManager.getLanguages("notNow", "Not Now"),
                        true, true, true,
                        new NotificationsActionListener(target)
                ).show(target.requireActivity().getSupportFragmentManager(),
                        "Clear Sheet");
            }
        });
        // Attached to the imgBack id, not to the imgv_back field.
        view = Utils.findRequiredView(source, R.id.imgBack, "method 'imgBackClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.dismiss();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        NotificationFragment target = this.target;
        // Guards against a second unbind, since the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        // The fragment's view fields are nulled, but the click listeners stay on the views.
        target.sv = null;
        target.rlImage = null;
        target.imgv_back = null;
        target.recyclerViewNotifications = null;
        target.tvNoNotifications = null;
        target.tvPageTitle = null;
        target.imgIcon = null;
        target.imgDelete = null;
    }
}
