/*
 * Connects the sign-up success layout to its fragment: two text views are stored in fields, and
 * the go-to-login text is stored and given a click handler that opens StartupActivity and finishes
 * the hosting activity.
 */
package com.zalmevel.mblnepal.ui.preLogin.fragments.signup;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.zalmevel.mblnepal.R;
import com.zalmevel.mblnepal.ui.preLogin.StartupActivity;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SignUpSuccessFragment_ViewBinding implements Unbinder {
  public SignUpSuccessFragment_ViewBinding(SignUpSuccessFragment target, View source) {
    target.tvWelcomeText = Utils.findRequiredViewAsType(source, R.id.tvWelcomeText, "field 'tvWelcomeText'", TextView.class);
    target.tvSubMessage = Utils.findRequiredViewAsType(source, R.id.tvSubMessage, "field 'tvSubMessage'", TextView.class);
    // Fetched once as a plain View so one object is both cast into tvGotoLogin and given the
    // listener; findRequiredView throws, naming the field and method, if the layout lacks the id.
    View view = Utils.findRequiredView(source, R.id.tvGotoLogin, "field 'tvGotoLogin' and method 'tvGotoLoginClick'");
    target.tvGotoLogin = Utils.castView(view, R.id.tvGotoLogin, "field 'tvGotoLogin'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // StartupActivity is started first. finish() is called on the requireActivity() result only after that.
        target.startActivity(new Intent(target.getContext(), StartupActivity.class));
        target.requireActivity().finish();
      }
    });

  }

  @Override
  public void unbind() {
  }

}
