/*
 * Binds IntroActivity's annotated views and the next-button click. ButterKnife.bind(this) in
 * IntroActivity.onCreate finds this class by its name and passes the activity together with its
 * window's root view. Each required lookup throws when its id is missing from the layout, and the
 * message names the field.
 */
package com.zalmevel.mblnepal.ui.intro;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalmevel.mblnepal.R;
import com.zalmevel.mblnepal.ui.preLogin.StartupActivity;
import com.skyfishjy.library.RippleBackground;

public class IntroActivity_ViewBinding implements Unbinder {
  public IntroActivity_ViewBinding(IntroActivity target, View source) {
    target.viewGradientBg = Utils.findRequiredView(source, R.id.viewGradientBg, "field 'viewGradientBg'");
    target.tvIntro = Utils.findRequiredViewAsType(source, R.id.tvIntroLine1, "field 'tvIntro'", TextView.class);
    target.tvIntroLine2 = Utils.findRequiredViewAsType(source, R.id.tvIntroLine2, "field 'tvIntroLine2'", TextView.class);
    target.tvIntroLine3 = Utils.findRequiredViewAsType(source, R.id.tvIntroLine3, "field 'tvIntroLine3'", TextView.class);
    target.rippleBackground = Utils.findRequiredViewAsType(source, R.id.content, "field 'rippleBackground'", RippleBackground.class);
    View view;
    view = Utils.findRequiredView(source, R.id.nextButton, "field 'nextButton' and method 'nextButtonClick'");
    target.nextButton = Utils.castView(view, R.id.nextButton, "field 'nextButton'", ImageView.class);
    // DebouncingOnClickListener ignores a second click that arrives in quick succession, so one
    // tap burst starts StartupActivity once; finishing then takes the intro off the back stack.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.startActivity(new Intent(target,StartupActivity.class));
        target.finish();
      }
    });
  }

  /**
   * Nothing is released here: the fields and the click listener stay attached.
   */
  @Override
  public void unbind() {
  }
}
