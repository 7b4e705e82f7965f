/*
 * Wires MyQrFragment to its layout. The constructor finds each required view by id and assigns it
 * to the matching public field. It routes taps on llShare to llShareClick through a debouncing
 * listener, and llShareClick starts the share task.
 */
package com.zalmevel.mblnepal.ui.home.bottomTabs.myWallet.myQr;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalmevel.mblnepal.R;

public class MyQrFragment_ViewBinding implements Unbinder {
  public MyQrFragment_ViewBinding(final MyQrFragment target, View source) {
    target.imgQr = Utils.findRequiredViewAsType(source, R.id.imgQr, "field 'imgQr'", ImageView.class);
    target.tvQrHint = Utils.findRequiredViewAsType(source, R.id.tvQrHint, "field 'tvQrHint'", TextView.class);
    target.tvPrintOrShare = Utils.findRequiredViewAsType(source, R.id.tvPrintOrShare, "field 'tvPrintOrShare'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    View view;
    // llShare is looked up once and used as both the field and the click target; the quoted names
    // go into the error thrown if the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.llShare, "field 'llShare' and method 'llShareClick'");
    target.llShare = Utils.castView(view, R.id.llShare, "field 'llShare'", LinearLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.llShareClick();
      }
    });
    // cardView has to be bound because ShareImageTask snapshots it for the shared image.
    target.cardView = Utils.findRequiredViewAsType(source, R.id.cardView, "field 'cardView'", CardView.class);
    target.imgShare = Utils.findRequiredViewAsType(source, R.id.imgShare, "field 'imgShare'", ImageView.class);

  }

  @Override
  public void unbind() {

  }
}
