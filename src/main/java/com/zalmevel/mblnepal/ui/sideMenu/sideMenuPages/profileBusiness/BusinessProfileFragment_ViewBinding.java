/*
 * Connects BusinessProfileFragment's fields to views in its inflated layout and wires its clicks.
 * The upload row opens an image-picker sheet with a BusinessPhotoPicker for the fragment, the
 * share row starts a new ShareImageTask, and the back image dismisses the dialog. Each required
 * lookup throws if its view is missing, so the layout has to contain every id requested here.
 */
package com.zalmevel.mblnepal.ui.sideMenu.sideMenuPages.profileBusiness;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import business.profile.picture.BusinessPhotoPicker;

import butterknife.Unbinder;

import com.zalmevel.mblnepal.R;
import com.zalmevel.mblnepal.utils.LMTImagePickerBottomSheet;

import de.hdodenhof.circleimageview.CircleImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class BusinessProfileFragment_ViewBinding implements Unbinder {
    /**
     * ButterKnife.bind in onCreateView constructs this, so every field is set before the fragment
     * reads any of them.
     */
    public BusinessProfileFragment_ViewBinding(final BusinessProfileFragment target, View source) {
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        target.progressBarShare = Utils.findRequiredViewAsType(source, R.id.progressBarShare, "field 'progressBarShare'", ProgressBar.class);
        target.imgUser = Utils.findRequiredViewAsType(source, R.id.imgUser, "field 'imgUser'", CircleImageView.class);
        View view = Utils.findRequiredView(source, R.id.llUploadImage, "field 'llUploadImage' and method 'llUploadImageClick'");
        // The cast result is not stored; the call only checks that the upload row is a
        // LinearLayout.
        Utils.castView(view, R.id.llUploadImage, "field 'llUploadImage'", LinearLayout.class);
        // DebouncingOnClickListener ignores further clicks on all such listeners until the next
        // frame, so a quick double tap opens one sheet.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The picker sheet gets the localized hint and a BusinessPhotoPicker built for
                // this fragment.
                LMTImagePickerBottomSheet imagePickerBottomSheet =
                        new LMTImagePickerBottomSheet(
                                target.dbManager.getLanguages("uploadPhotoHint", "Upload your new photo using"),
                                new BusinessPhotoPicker(target));

                imagePickerBottomSheet.show(target.getParentFragmentManager(), "Image Picker");
            }
        });
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tvEmail, "field 'tvEmail'", TextView.class);
        target.tvBusinessCategory = Utils.findRequiredViewAsType(source, R.id.tvBusinessCategory, "field 'tvBusinessCategory'", TextView.class);
        target.imgQr = Utils.findRequiredViewAsType(source, R.id.imgQr, "field 'imgQr'", ImageView.class);
        target.tvQrHint = Utils.findRequiredViewAsType(source, R.id.tvQrHint, "field 'tvQrHint'", TextView.class);
        target.tvPrintOrShare = Utils.findRequiredViewAsType(source, R.id.tvPrintOrShare, "field 'tvPrintOrShare'", TextView.class);
        View view2 = Utils.findRequiredView(source, R.id.llShare, "field 'llShare' and method 'llShareClick'");
        target.llShare = Utils.castView(view2, R.id.llShare, "field 'llShare'", LinearLayout.class);
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // A fresh task is created per click because an AsyncTask instance can execute only
                // once.
                target.new ShareImageTask().execute();
            }
        });
        target.cardView = Utils.findRequiredViewAsType(source, R.id.cardView, "field 'cardView'", CardView.class);
        // Only checks that imgShare exists and is an ImageView; the view is not kept.
        Utils.findRequiredViewAsType(source, R.id.imgShare, "field 'imgShare'", ImageView.class);
        View view3 = Utils.findRequiredView(source, R.id.imgBack, "method 'imgBackClick'");
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Closes the whole dialog fragment.
                target.dismiss();
            }
        });
    }

    @Override
    public void unbind() {
    }
}
