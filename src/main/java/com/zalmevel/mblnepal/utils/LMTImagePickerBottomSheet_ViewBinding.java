/*
 * Binds LMTImagePickerBottomSheet's text views and camera icon, and makes the llCamera, llGallery
 * and llCancel rows clickable. Each row handler dismisses the sheet and then calls the matching
 * PickerListener method: onCameraClick, onGalleryClick or onCancelClick. Clicks are set on the
 * whole rows rather than on tvCamera, tvGallery or tvCancel, so a tap anywhere in a row counts.
 */
package com.zalmevel.mblnepal.utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.zalmevel.mblnepal.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LMTImagePickerBottomSheet_ViewBinding implements Unbinder {
    public LMTImagePickerBottomSheet_ViewBinding(final LMTImagePickerBottomSheet target, View view) {
        target.tvHeading = Utils.findRequiredViewAsType(view, R.id.tvHeading, "field 'tvHeading'", TextView.class);
        target.tvCamera = Utils.findRequiredViewAsType(view, R.id.tvCamera, "field 'tvCamera'", TextView.class);
        target.tvGallery = Utils.findRequiredViewAsType(view, R.id.tvGallery, "field 'tvGallery'", TextView.class);
        target.tvCancel = Utils.findRequiredViewAsType(view, R.id.tvCancel, "field 'tvCancel'", TextView.class);
        View camera = Utils.findRequiredView(view, R.id.llCamera, "field 'llCamera' and method 'llCameraClick'");
        // The cast checks that the row is a LinearLayout and fails with the given description
        // otherwise; the local is not stored on the target.
        LinearLayout llCamera = Utils.castView(camera, R.id.llCamera, "field 'llCamera'", LinearLayout.class);
        camera.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.dismiss();
                target.listener.onCameraClick();
            }
        });
        View gallery = Utils.findRequiredView(view, R.id.llGallery, "field 'llGallery' and method 'llGalleryClick'");
        LinearLayout llGallery = Utils.castView(gallery, R.id.llGallery, "field 'llGallery'", LinearLayout.class);
        gallery.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.dismiss();
                target.listener.onGalleryClick();
            }
        });
        View cancel = Utils.findRequiredView(view, R.id.llCancel, "field 'llCancel' and method 'llCancelClick'");
        LinearLayout llCancel = Utils.castView(cancel, R.id.llCancel, "field 'llCancel'", LinearLayout.class);
        // Tapping the cancel row reports onCancelClick rather than a dismiss callback, so the
        // caller can tell it apart from choosing a source.
        cancel.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.dismiss();
                target.listener.onCancelClick();
            }
        });

        // imgCamera is bound last, after the handlers; findRequiredViewAsType fails if the layout
        // lacks it, so the sheet cannot be built without a camera icon.
        target.imgCamera = Utils.findRequiredViewAsType(view, R.id.imgCamera, "field 'imgCamera'", ImageView.class);
    }

    @Override
    public void unbind() {
    }
}
