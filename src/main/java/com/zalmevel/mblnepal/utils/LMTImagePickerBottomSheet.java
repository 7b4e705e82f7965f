/*
 * Shows a sheet offering camera, photo library or cancel, with a heading from the constructor and
 * option labels from dbManager.getLanguages. onCreateView binds the views, sets the texts, and
 * tints the camera and gallery labels and the camera icon with the merchant or regular primary
 * colour, chosen from the isMerchantLogged preference. Taps on the three rows are wired in
 * LMTImagePickerBottomSheet_ViewBinding, and each one dismisses the sheet and then calls one
 * PickerListener method.
 */
package com.zalmevel.mblnepal.utils;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalmevel.mblnepal.R;

import app.common.SessionFragment;

public class LMTImagePickerBottomSheet extends SessionFragment {

    @BindView(R.id.tvHeading)
    public TextView tvHeading;
    @BindView(R.id.tvCamera)
    public TextView tvCamera;
    @BindView(R.id.tvGallery)
    public TextView tvGallery;
    @BindView(R.id.tvCancel)
    public TextView tvCancel;
    @BindView(R.id.imgCamera)
    public ImageView imgCamera;
    public final PickerListener listener;
    public final String heading;

    public LMTImagePickerBottomSheet(String heading, PickerListener listener){
        this.heading = heading;
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.lmt_image_picker_bottom_sheet, container, false);

        ButterKnife.bind(this, view);

        tvHeading.setText(heading);

        // Each label is looked up by key, with an English text passed as the second argument.
        tvCamera.setText(dbManager.getLanguages("camera","Camera"));
        tvGallery.setText(dbManager.getLanguages("photoLibrary","Photo Library"));
        tvCancel.setText(dbManager.getLanguages("notNow","Not Now"));

        // color holds a resource id, not a colour value, and getColor resolves it; one chosen id
        // feeds all three tints so they match, while tvCancel keeps its layout colour.
        int color;
        if(userPrefs.prefs.getBoolean("isMerchantLogged", false)){
            color = R.color.colorPrimaryMerchant;
        }
        else {
            color = R.color.colorPrimary;
        }
        tvCamera.setTextColor(requireContext().getColor(color));

        tvGallery.setTextColor(requireContext().getColor(color));
        imgCamera.setImageTintList(ColorStateList.valueOf(requireContext().getColor(color)));

        return view;
    }

    public interface PickerListener{
        void onCameraClick();
        void onGalleryClick();
        void onCancelClick();
    }
}
