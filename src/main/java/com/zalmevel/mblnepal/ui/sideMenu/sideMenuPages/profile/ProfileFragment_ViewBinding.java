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

import e.b.b_2;
import e.b.c_2;

/**
 * All views are looked up by id in the given root view, and click handlers are attached
 * immediately on construction.
 */
public class ProfileFragment_ViewBinding implements Unbinder {
  public ProfileFragment_ViewBinding(final ProfileFragment target, View source) {
    target.progressBar = c_2.c(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.progressBarShare = c_2.c(source, R.id.progressBarShare, "field 'progressBarShare'", ProgressBar.class);
    target.imgUser = c_2.c(source, R.id.imgUser, "field 'imgUser'", CircleImageView.class);
    View uploadView = c_2.b(source, R.id.llUploadImage, "field 'llUploadImage' and method 'llUploadImageClick'");
    // The llUploadImage view is type-checked but not stored. The fragment keeps only its click
    // handler.
    c_2.a(uploadView, R.id.llUploadImage, "field 'llUploadImage'", LinearLayout.class);
    uploadView.setOnClickListener(new b_2() {
      @Override
      public void a(View v) {
        target.llUploadImageClick();
      }
    });
    target.tvName = c_2.c(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvMobileNumber = c_2.c(source, R.id.tvMobileNumber, "field 'tvMobileNumber'", TextView.class);
    target.tvEmail = c_2.c(source, R.id.tvEmail, "field 'tvEmail'", TextView.class);
    target.tvCommunicationAddress = c_2.c(source, R.id.tvCommunicationAddress, "field 'tvCommunicationAddress'", TextView.class);
    target.imgQr = c_2.c(source, R.id.imgQr, "field 'imgQr'", ImageView.class);
    target.tvQrHint = c_2.c(source, R.id.tvQrHint, "field 'tvQrHint'", TextView.class);
    target.tvPrintOrShare = c_2.c(source, R.id.tvPrintOrShare, "field 'tvPrintOrShare'", TextView.class);
    // This one view is both stored in llShare and given the click handler that starts ShareQrTask.
    View shareView = c_2.b(source, R.id.llShare, "field 'llShare' and method 'llShareClick'");
    target.llShare = c_2.a(shareView, R.id.llShare, "field 'llShare'", LinearLayout.class);
    shareView.setOnClickListener(new b_2() {
      @Override
      public void a(View v) {
        target.llShareClick();
      }
    });
    target.cardView = c_2.c(source, R.id.cardView, "field 'cardView'", CardView.class);
    target.imgShare = c_2.c(source, R.id.imgShare, "field 'imgShare'", ImageView.class);
    // imgBack gets only a click handler and no field, so it is looked up and wired in a single
    // step.
    c_2.b(source, R.id.imgBack, "method 'imgBackClick'").setOnClickListener(new b_2() {
      @Override
      public void a(View v) {
        target.imgBackClick();
      }
    });
  }

  @Override
  public void unbind() {
    // bindings are not cleared
  }
}
