/*
 * Shows a confirmation sheet with a heading, a message, a confirm button and a cancel label, each
 * configured through the constructor and applied in onCreateView. ButterKnife.bind fills the view
 * fields, then the texts are set, the flags hide unwanted parts, and the confirm button's
 * background is picked from a stored merchant login flag. Taps are wired by
 * LMTBottomSheet_ViewBinding, which dismisses the sheet and then calls listener.onConfirm or
 * listener.onDismiss; onCancel also reports onDismiss.
 */
package com.zalmevel.mblnepal.utils;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalmevel.mblnepal.R;

import app.common.SessionFragment;
import app.common.SharedPrefsHelper;
import app.common.SimpleActionListener;

public class LMTBottomSheet extends SessionFragment {

    @BindView(R.id.tvHeading)
    public TextView tvHeading;
    @BindView(R.id.tvMessage)
    public TextView tvMessage;
    @BindView(R.id.tvCancel)
    public TextView tvCancel;
    @BindView(R.id.btnOk)
    public Button btnOk;
    /**
     * Receives onConfirm and onDismiss from the bound click handlers, and onDismiss from onCancel.
     */
    public final SimpleActionListener listener;
    public final String heading;
    public final String message;
    public final String confirmText;
    public final String cancelText;
    public final boolean showHeading;
    public final boolean showConfirm;
    public final boolean showCancel;
    public SharedPrefsHelper preferences;

    public LMTBottomSheet(String heading, String message, String confirmText, String cancelText, boolean showHeading, boolean showConfirm, boolean showCancel, SimpleActionListener listener){
        this.heading = heading;
        this.message = message;
        this.confirmText = confirmText;
        this.cancelText = cancelText;
        this.showHeading = showHeading;
        this.showConfirm = showConfirm;
        this.showCancel = showCancel;
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.lmt_bottom_sheet, container, false);

        ButterKnife.bind(this, view);

        // A new helper is opened on each view creation, under a store named by the app_name
        // string, and is read here only for the merchant flag below.
        preferences = new SharedPrefsHelper(requireContext(), getString(R.string.app_name));

        tvHeading.setText(heading);
        tvMessage.setText(message);
        tvCancel.setText(cancelText);
        btnOk.setText(confirmText);
        // The show flags can only hide a view: false sets GONE, while true leaves whatever
        // visibility the layout gives it.
        if(!showCancel){
            tvCancel.setVisibility(View.GONE);
        }
        if(!showHeading){
            tvHeading.setVisibility(View.GONE);
        }
        if(!showConfirm){
            btnOk.setVisibility(View.GONE);
        }
        // A missing key counts as false, so the plain primary border is used unless
        // isMerchantLogged was stored as true.
        if(preferences.prefs.getBoolean("isMerchantLogged", false)){
            btnOk.setBackgroundResource(R.drawable.button_border_primary_merchant);
        }
        else {
            btnOk.setBackgroundResource(R.drawable.button_border_primary);
        }

        return view;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Reached when the sheet is cancelled rather than tapped, so the caller hears onDismiss on
        // this route as well as from the cancel label.
        listener.onDismiss();
    }

}
