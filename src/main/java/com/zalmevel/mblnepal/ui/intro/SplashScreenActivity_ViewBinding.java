/*
 * Assigns SplashScreenActivity's splashLayout from the root view passed in; ButterKnife.bind in
 * its onCreate finds this class by name, and unbind leaves the field set.
 */
package com.zalmevel.mblnepal.ui.intro;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalmevel.mblnepal.R;

public class SplashScreenActivity_ViewBinding implements Unbinder {
  public SplashScreenActivity_ViewBinding(SplashScreenActivity target, View source) {
    target.splashLayout = Utils.findRequiredViewAsType(source, R.id.splashLayout, "field 'splashLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
  }
}
