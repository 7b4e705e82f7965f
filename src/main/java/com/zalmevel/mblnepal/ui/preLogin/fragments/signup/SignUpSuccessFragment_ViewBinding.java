package com.zalmevel.mblnepal.ui.preLogin.fragments.signup;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.zalmevel.mblnepal.R;
import com.zalmevel.mblnepal.ui.preLogin.StartupActivity;

import e.b.b_2;
import e.b.c_2;

/**
 * Binds the sign-up success screen. Tapping tvGotoLogin opens StartupActivity.
 */
public class SignUpSuccessFragment_ViewBinding implements Unbinder {
  public SignUpSuccessFragment_ViewBinding(SignUpSuccessFragment target, View source) {
    target.tvWelcomeText = c_2.c(source, R.id.tvWelcomeText, "field 'tvWelcomeText'", TextView.class);
    target.tvSubMessage = c_2.c(source, R.id.tvSubMessage, "field 'tvSubMessage'", TextView.class);
    View view = c_2.b(source, R.id.tvGotoLogin, "field 'tvGotoLogin' and method 'tvGotoLoginClick'");
    target.tvGotoLogin = c_2.a(view, R.id.tvGotoLogin, "field 'tvGotoLogin'", TextView.class);
    view.setOnClickListener(new b_2() {
      @Override
      public void  a(View v) {
        // StartupActivity is started first. finish() is called on the R() result only after that.
        target.startActivity(new Intent(target.d0(), StartupActivity.class));
        com.zalmevel.mblnepal.R().finish();
      }
    });

  }

}
