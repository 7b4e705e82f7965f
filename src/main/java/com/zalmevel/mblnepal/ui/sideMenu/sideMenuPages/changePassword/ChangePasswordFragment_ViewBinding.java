/*
 * Connects ChangePasswordFragment to its inflated layout. The constructor finds each required view
 * by id, stores it in the fragment's public fields and attaches click listeners that call
 * fbChangeButtonClick and imgBackClick. unbind reverses this by nulling the fragment's view fields
 * and removing both listeners, and it may run only once per binding. ButterKnife.bind in the
 * fragment's onCreateView creates this binding.
 */
package com.zalmevel.mblnepal.ui.sideMenu.sideMenuPages.changePassword;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.zalmevel.mblnepal.R;
import com.zalmevel.mblnepal.utils.fancyButton.FancyButton;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ChangePasswordFragment_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which is how a second unbind call is detected.
   */
  private ChangePasswordFragment target;

  /**
   * The two clickable views are kept only so unbind can detach their listeners; imgBack has no
   * matching fragment field.
   */
  private View imgBackView;

  private View fbChangeButtonView;

  @UiThread
  public ChangePasswordFragment_ViewBinding(final ChangePasswordFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception that uses the description string when the id is missing
    // from the layout or the view has a different type.
    target.imgv_back = Utils.findRequiredViewAsType(source, R.id.imgv_back, "field 'imgv_back'", ImageView.class);
    target.tvPageTitle = Utils.findRequiredViewAsType(source, R.id.tvPageTitle, "field 'tvPageTitle'", TextView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tvMessage, "field 'tvMessage'", TextView.class);
    target.tvOldPasswordHint = Utils.findRequiredViewAsType(source, R.id.tvOldPasswordHint, "field 'tvOldPasswordHint'", TextView.class);
    target.tvNewPasswordHint = Utils.findRequiredViewAsType(source, R.id.tvNewPasswordHint, "field 'tvNewPasswordHint'", TextView.class);
    target.tvConfirmPasswordHint = Utils.findRequiredViewAsType(source, R.id.tvConfirmPasswordHint, "field 'tvConfirmPasswordHint'", TextView.class);
    target.edOldPassword = Utils.findRequiredViewAsType(source, R.id.edOldPassword, "field 'edOldPassword'", EditText.class);
    target.edNewPassword = Utils.findRequiredViewAsType(source, R.id.edNewPassword, "field 'edNewPassword'", EditText.class);
    target.edConfirmPassword = Utils.findRequiredViewAsType(source, R.id.edConfirmPassword, "field 'edConfirmPassword'", EditText.class);
    target.imgShowOldPassword = Utils.findRequiredViewAsType(source, R.id.imgShowOldPassword, "field 'imgShowOldPassword'", ImageView.class);
    target.imgShowNewPassword = Utils.findRequiredViewAsType(source, R.id.imgShowNewPassword, "field 'imgShowNewPassword'", ImageView.class);
    target.imgShowConfirmPassword = Utils.findRequiredViewAsType(source, R.id.imgShowConfirmPassword, "field 'imgShowConfirmPassword'", ImageView.class);
    // The change button is looked up once and used both for the field and for the click listener,
    // so the description names both uses.
    view = Utils.findRequiredView(source, R.id.fbChangeButton, "field 'fbChangeButton' and method 'fbChangeButtonClick'");
    target.fbChangeButton = Utils.castView(view, R.id.fbChangeButton, "field 'fbChangeButton'", FancyButton.class);
    fbChangeButtonView = view;
    // DebouncingOnClickListener filters rapid repeated taps, alongside the fragment disabling the
    // button while a request runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.fbChangeButtonClick();
      }
    });
    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.imgIcon, "field 'imgIcon'", ImageView.class);
    target.llPasswordFields = Utils.findRequiredViewAsType(source, R.id.llPasswordFields, "field 'llPasswordFields'", LinearLayout.class);
    target.innerFragment = Utils.findRequiredViewAsType(source, R.id.innerFragment, "field 'innerFragment'", FrameLayout.class);
    // imgBack is bound only for its click, which dismisses the sheet through imgBackClick; it is a
    // different id from imgv_back.
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'imgBackClick'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.imgBackClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target first makes a repeat call throw IllegalStateException rather than run the
    // teardown twice.
    ChangePasswordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field releases the fragment's references to the old views, so the
    // fragment's view code must not run after this.
    target.imgv_back = null;
    target.tvPageTitle = null;
    target.tvMessage = null;
    target.tvOldPasswordHint = null;
    target.tvNewPasswordHint = null;
    target.tvConfirmPasswordHint = null;
    target.edOldPassword = null;
    target.edNewPassword = null;
    target.edConfirmPassword = null;
    target.imgShowOldPassword = null;
    target.imgShowNewPassword = null;
    target.imgShowConfirmPassword = null;
    target.fbChangeButton = null;
    target.imgIcon = null;
    target.llPasswordFields = null;
    target.innerFragment = null;

    // Removing the listeners from the saved views means those views no longer hold this binding or
    // its target.
    fbChangeButtonView.setOnClickListener(null);
    fbChangeButtonView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
