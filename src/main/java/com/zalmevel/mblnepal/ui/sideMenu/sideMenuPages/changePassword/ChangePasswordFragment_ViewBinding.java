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

import e.b.b_2;
import e.b.c_2;

/**
 * ButterKnife binding for ChangePasswordFragment. It fills the fragment's view fields and wires
 * the two click handlers, and unbind reverses both.
 */
public class ChangePasswordFragment_ViewBinding implements Unbinder {
  private ChangePasswordFragment target;

  private View imgBackView;

  private View fbChangeButtonView;

  /**
   * Must run on the UI thread. Every listed id is looked up in source before the fragment uses its
   * fields.
   */
  @UiThread
  public ChangePasswordFragment_ViewBinding(final ChangePasswordFragment target, View source) {
    this.target = target;

    View view;
    target.imgv_back = c_2.c(source, R.id.imgv_back, "field 'imgv_back'", ImageView.class);
    target.tvPageTitle = c_2.c(source, R.id.tvPageTitle, "field 'tvPageTitle'", TextView.class);
    target.tvMessage = c_2.c(source, R.id.tvMessage, "field 'tvMessage'", TextView.class);
    target.tvOldPasswordHint = c_2.c(source, R.id.tvOldPasswordHint, "field 'tvOldPasswordHint'", TextView.class);
    target.tvNewPasswordHint = c_2.c(source, R.id.tvNewPasswordHint, "field 'tvNewPasswordHint'", TextView.class);
    target.tvConfirmPasswordHint = c_2.c(source, R.id.tvConfirmPasswordHint, "field 'tvConfirmPasswordHint'", TextView.class);
    target.edOldPassword = c_2.c(source, R.id.edOldPassword, "field 'edOldPassword'", EditText.class);
    target.edNewPassword = c_2.c(source, R.id.edNewPassword, "field 'edNewPassword'", EditText.class);
    target.edConfirmPassword = c_2.c(source, R.id.edConfirmPassword, "field 'edConfirmPassword'", EditText.class);
    target.imgShowOldPassword = c_2.c(source, R.id.imgShowOldPassword, "field 'imgShowOldPassword'", ImageView.class);
    target.imgShowNewPassword = c_2.c(source, R.id.imgShowNewPassword, "field 'imgShowNewPassword'", ImageView.class);
    target.imgShowConfirmPassword = c_2.c(source, R.id.imgShowConfirmPassword, "field 'imgShowConfirmPassword'", ImageView.class);
    // The change button's view is kept in fbChangeButtonView, so unbind can remove its click
    // listener later.
    view = c_2.b(source, R.id.fbChangeButton, "field 'fbChangeButton' and method 'fbChangeButtonClick'");
    target.fbChangeButton = c_2.a(view, R.id.fbChangeButton, "field 'fbChangeButton'", FancyButton.class);
    fbChangeButtonView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View view) {
        target.fbChangeButtonClick();
      }
    });
    target.imgIcon = c_2.c(source, R.id.imgIcon, "field 'imgIcon'", ImageView.class);
    target.llPasswordFields = c_2.c(source, R.id.llPasswordFields, "field 'llPasswordFields'", LinearLayout.class);
    target.innerFragment = c_2.c(source, R.id.innerFragment, "field 'innerFragment'", FrameLayout.class);
    // R.id.imgBack is a separate id from R.id.imgv_back. It gets only a click listener and no
    // field.
    view = c_2.b(source, R.id.imgBack, "method 'imgBackClick'");
    imgBackView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View view) {
        target.imgBackClick();
      }
    });
  }

  /**
   * Releases the fragment and its views. Any field the fragment reads after this is null.
   */
  @Override
  @CallSuper
  public void unbind() {
    ChangePasswordFragment target = this.target;
    // A second call throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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

    // The listeners are removed so the views no longer hold a reference to the fragment through
    // the click handlers.
    fbChangeButtonView.setOnClickListener(null);
    fbChangeButtonView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
