/*
 * Connects ProfileFragment's fields and clicks to the layout passed to ButterKnife.bind. Each
 * annotated field gets the view with its id, checked to be the declared type. The upload, share
 * and back views get click listeners that call the fragment's handlers. The description strings
 * name the field or method concerned and appear in the error raised when a required view is
 * missing or of the wrong type.
 */
package com.zalmevel.mblnepal.ui.sideMenu.sideMenuPages.profile;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;

import com.zalmevel.mblnepal.R;

import de.hdodenhof.circleimageview.CircleImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ProfileFragment_ViewBinding implements Unbinder {
  /**
   * This class calls the fragment's package-private click methods, so it must stay in the
   * fragment's package.
   */
  public ProfileFragment_ViewBinding(final ProfileFragment target, View source) {
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.progressBarShare = Utils.findRequiredViewAsType(source, R.id.progressBarShare, "field 'progressBarShare'", ProgressBar.class);
    target.imgUser = Utils.findRequiredViewAsType(source, R.id.imgUser, "field 'imgUser'", CircleImageView.class);
    View uploadView = Utils.findRequiredView(source, R.id.llUploadImage, "field 'llUploadImage' and method 'llUploadImageClick'");
    // The upload row is only type-checked, because the fragment keeps no field for it, just its
    // click handler.
    Utils.castView(uploadView, R.id.llUploadImage, "field 'llUploadImage'", LinearLayout.class);
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap does not run the
    // handler twice.
    uploadView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.llUploadImageClick();
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvMobileNumber = Utils.findRequiredViewAsType(source, R.id.tvMobileNumber, "field 'tvMobileNumber'", TextView.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tvEmail, "field 'tvEmail'", TextView.class);
    target.tvCommunicationAddress = Utils.findRequiredViewAsType(source, R.id.tvCommunicationAddress, "field 'tvCommunicationAddress'", TextView.class);
    target.imgQr = Utils.findRequiredViewAsType(source, R.id.imgQr, "field 'imgQr'", ImageView.class);
    target.tvQrHint = Utils.findRequiredViewAsType(source, R.id.tvQrHint, "field 'tvQrHint'", TextView.class);
    target.tvPrintOrShare = Utils.findRequiredViewAsType(source, R.id.tvPrintOrShare, "field 'tvPrintOrShare'", TextView.class);
    View shareView = Utils.findRequiredView(source, R.id.llShare, "field 'llShare' and method 'llShareClick'");
    target.llShare = Utils.castView(shareView, R.id.llShare, "field 'llShare'", LinearLayout.class);
    // Each tap on the share row starts a fresh ShareQrTask through llShareClick.
    shareView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.llShareClick();
      }
    });
    target.cardView = Utils.findRequiredViewAsType(source, R.id.cardView, "field 'cardView'", CardView.class);
    target.imgShare = Utils.findRequiredViewAsType(source, R.id.imgShare, "field 'imgShare'", ImageView.class);
    // The back button has no field; it gets only its click binding to imgBackClick, which
    // dismisses the sheet.
    Utils.findRequiredView(source, R.id.imgBack, "method 'imgBackClick'").setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.imgBackClick();
      }
    });
  }

  @Override
  public void unbind() {
    // bindings are not cleared
  }
}
