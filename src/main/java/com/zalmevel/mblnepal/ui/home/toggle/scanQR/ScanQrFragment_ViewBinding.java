/*
 * Binds a ScanQrFragment's views and click handlers to an inflated layout. The constructor looks
 * up each required view by id, stores most of them in the fragment's fields, and attaches
 * debounced click listeners that call back into the fragment. The listeners read shared state,
 * such as isFlashOn and the "isMerchantLogged" preference, when a view is tapped, not at binding,
 * so they always act on current values. Two option labels switch between the mobile search row and
 * the llPelvanixSearch row, and the flash, search, gallery and close icons each trigger one
 * fragment action. unbind does nothing, so the fields and listeners stay in place afterwards.
 */
package com.zalmevel.mblnepal.ui.home.toggle.scanQR;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.karumi.dexter.Dexter;
import com.zalmevel.mblnepal.R;
import app.home.HomeScanQrHost;
import com.zalmevel.mblnepal.ui.home.common.mobileSearch.SendMoneyUsingMobileBottomSheetFragment;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

import app.home.scanQr.GalleryPermissionListener;
import app.home.scanQr.ScanResumeRunnable;

public class ScanQrFragment_ViewBinding implements Unbinder {
  /**
   * source must be the root of the fragment's inflated layout, because each required lookup below
   * fails at construction if its id is absent. Fields are assigned in layout order, but listeners
   * only read them later, when tapped.
   */
  public ScanQrFragment_ViewBinding(final ScanQrFragment target, View source) {
    target.mSwitch = Utils.findRequiredViewAsType(source, R.id.mSwitch, "field 'mSwitch'", Switch.class);
    target.mScannerView = Utils.findRequiredViewAsType(source, R.id.mScannerView, "field 'mScannerView'", ZXingScannerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.imgFlash, "field 'imgFlash' and method 'imgFlashClick'");
    target.imgFlash = Utils.castView(view, R.id.imgFlash, "field 'imgFlash'", ImageView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Toggle the camera flash
        boolean flashOn;
        // Flips the flash state and keeps the field, the icon and the scanner in step. For
        // example, if isFlashOn is false, the icon becomes flash_on and both the field and the
        // scanner's flash are set to true.
        if (target.isFlashOn) {
          target.imgFlash.setImageResource(R.mipmap.flash_off);
          flashOn = false;
        } else {
          target.imgFlash.setImageResource(R.mipmap.flash_on);
          flashOn = true;
        }
        target.isFlashOn = flashOn;
        target.mScannerView.setFlash(flashOn);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvTitleHint = Utils.findRequiredViewAsType(source, R.id.tvTitleHint, "field 'tvTitleHint'", TextView.class);
    target.tvGalleryHint = Utils.findRequiredViewAsType(source, R.id.tvGalleryHint, "field 'tvGalleryHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llSearchMobile, "field 'llSearchMobile' and method 'llSearchMobileClick'");
    target.llSearchMobile = Utils.castView(view, R.id.llSearchMobile, "field 'llSearchMobile'", LinearLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Only runs when the merchant flag is false or unset, so a tap while logged in as a
        // merchant does nothing.
        if (!target.preferenceManager.preferences.getBoolean("isMerchantLogged", false)) {
          // Open the send-by-mobile sheet in the hosting screen
          HomeScanQrHost homeListener = (HomeScanQrHost) target.host;
          // The overlay views are made visible before the sheet is committed into layout8, which
          // lets the sheet appear with input behind it blocked by clickDisablerView.
          homeListener.owner.layout7.setVisibility(View.VISIBLE);
          homeListener.owner.clickDisablerView.setVisibility(View.VISIBLE);
          FragmentManager fragmentManager = homeListener.owner.getSupportFragmentManager();
          FragmentTransaction transaction = fragmentManager.beginTransaction();
          SendMoneyUsingMobileBottomSheetFragment sheet = new SendMoneyUsingMobileBottomSheetFragment();
          transaction.setCustomAnimations(R.anim.slide_up, R.anim.slide_down, R.anim.slide_up, R.anim.slide_down);
          // replace removes any fragment already held in layout8, so repeated taps leave only one
          // sheet there.
          transaction.replace(R.id.layout8, sheet, null);
          transaction.commit();
          // ScanResumeRunnable is given the fragment and runs 100 ms later on the looper of the
          // calling thread, which is the UI thread for a click.
          new Handler().postDelayed(new ScanResumeRunnable(target), 100L);
        }
      }
    });
    target.llPelvanixSearch = Utils.findRequiredViewAsType(source, R.id.llPelvanixSearch, "field 'llPelvanixSearch'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvContactOption, "field 'tvContactOption' and method 'tvContactOptionClick'");
    target.tvContactOption = Utils.castView(view, R.id.tvContactOption, "field 'tvContactOption'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Shows the mobile search row, hides the other row and dims the other label, so only one
        // option at a time looks selected.
        target.llSearchMobile.setVisibility(View.VISIBLE);
        target.llPelvanixSearch.setVisibility(View.GONE);
        target.tvPelvanixOption.setTextColor(target.getContext().getColor(R.color.whiteTransparentCommon12));
        TextView tvContactOption;
        Context context;
        int colorRes;
        // Both branches pick the same view and context and differ only in colour: merchant primary
        // when the flag is set, regular primary otherwise.
        if (target.preferenceManager.preferences.getBoolean("isMerchantLogged", false)) {
          tvContactOption = target.tvContactOption;
          context = target.getContext();
          colorRes = R.color.colorPrimaryMerchant;
        } else {
          tvContactOption = target.tvContactOption;
          context = target.getContext();
          colorRes = R.color.colorPrimary;
        }
        tvContactOption.setTextColor(context.getColor(colorRes));
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPelvanixOption, "field 'tvPelvanixOption' and method 'tvPelvanixOptionClick'");
    target.tvPelvanixOption = Utils.castView(view, R.id.tvPelvanixOption, "field 'tvPelvanixOption'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Mirror of the contact option handler: shows the llPelvanixSearch row, hides the mobile
        // row and dims the contact label.
        target.llSearchMobile.setVisibility(View.GONE);
        target.llPelvanixSearch.setVisibility(View.VISIBLE);
        target.tvContactOption.setTextColor(target.getContext().getColor(R.color.whiteTransparentCommon12));
        TextView tvPelvanixOption;
        Context context;
        int colorRes;
        if (target.preferenceManager.preferences.getBoolean("isMerchantLogged", false)) {
          tvPelvanixOption = target.tvPelvanixOption;
          context = target.getContext();
          colorRes = R.color.colorPrimaryMerchant;
        } else {
          tvPelvanixOption = target.tvPelvanixOption;
          context = target.getContext();
          colorRes = R.color.colorPrimary;
        }
        tvPelvanixOption.setTextColor(context.getColor(colorRes));
      }
    });
    target.tvSearchMobile = Utils.findRequiredViewAsType(source, R.id.tvSearchMobile, "field 'tvSearchMobile'", TextView.class);
    target.edSearchMobile = Utils.findRequiredViewAsType(source, R.id.edSearchMobile, "field 'edSearchMobile'", EditText.class);
    view = Utils.findRequiredView(source, R.id.imgSearchPelvanix, "field 'imgSearchPelvanix' and method 'imgSearchPelvanixClick'");
    // This icon is held only in a local, so the fragment keeps no reference to it, just its click
    // listener.
    ImageView imgSearchPelvanix = Utils.castView(view, R.id.imgSearchPelvanix, "field 'imgSearchPelvanix'", ImageView.class);
    // edSearchPelvanix and tvPelvanixOption are bound further down. The listeners here and above
    // still work because they only read those fields when tapped, after the constructor has
    // finished.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Removes all spaces before searching. For example, "98 41 2" is passed as "98412".
        target.searchPelvanix(target.edSearchPelvanix.getText().toString().replaceAll(" ", ""), false);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgArrowPelvanix, "field 'imgArrowPelvanix' and method 'imgArrowPelvanixClick'");
    target.imgArrowPelvanix = Utils.castView(view, R.id.imgArrowPelvanix, "field 'imgArrowPelvanix'", ImageView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The arrow runs the same search as the search icon, with the same space stripping.
        target.searchPelvanix(target.edSearchPelvanix.getText().toString().replaceAll(" ", ""), false);
      }
    });
    target.edSearchPelvanix = Utils.findRequiredViewAsType(source, R.id.edSearchPelvanix, "field 'edSearchPelvanix'", EditText.class);
    target.imgContactBook = Utils.findRequiredViewAsType(source, R.id.imgContactBook, "field 'imgContactBook'", ImageView.class);
    target.tvContactsHint = Utils.findRequiredViewAsType(source, R.id.tvContactsHint, "field 'tvContactsHint'", TextView.class);
    target.tvPelvanixHint = Utils.findRequiredViewAsType(source, R.id.tvPelvanixHint, "field 'tvPelvanixHint'", TextView.class);
    // The close icon is looked up only to attach its listener, and tapping it dismisses the
    // fragment.
    view = Utils.findRequiredView(source, R.id.imgClose, "method 'imgCloseClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dismiss();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgSearchMobile, "method 'imgSearchMobileClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike llSearchMobile, this searches only for merchants, and only when the raw text has
        // more than 5 characters. The length is checked before stripping, so "+977 1" (6 chars)
        // passes and is sent as "9771".
        if (target.preferenceManager.preferences.getBoolean("isMerchantLogged", false)
            && target.edSearchMobile.getText().toString().length() > 5) {
          target.searchMobile(target.edSearchMobile.getText().toString().replaceAll("\\+", "").replaceAll(" ", ""));
        }
      }
    });
    view = Utils.findRequiredView(source, R.id.imgGallery, "method 'imgGalleryClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Dexter requests camera and external storage write permission together, and
        // GalleryPermissionListener, given the fragment, handles the result. Nothing is requested
        // until check() is called.
        Dexter.withActivity(target.requireActivity())
            .withPermissions("android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE")
            .withListener(new GalleryPermissionListener(target)).check();
      }
    });
  }

  /**
   * Empty: the views stored in the fragment and the listeners set above are left as they are.
   */
  @Override
  public void unbind() {
  }
}
