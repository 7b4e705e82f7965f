package com.zalmevel.mblnepal.ui.sideMenu.sideMenuPages.inviteFriends;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import c.o.d.e_2;

import com.zalmevel.mblnepal.R;
import com.zalmevel.mblnepal.ui.preLogin.WebViewActivity;
import com.zalmevel.mblnepal.utils.fancyButton.FancyButton;

import e.b.b_2;
import e.b.c_2;

import app.client.main.config.AppUrls;
import app.invite.InviteShareListener;

import f.g.a.b.n.g0;
import f.g.a.b.n.h0;
import f.g.a.b.n.i_2;
import f.g.a.b.n.v;
import f.g.c.n.d.f_2;
import f.g.c.n.d.k_2;

public class InviteFriendsFragment_ViewBinding implements Unbinder {

  /**
   * Binds the views of InviteFriendsFragment. "Know More" opens the referral terms in
   * WebViewActivity. Invite builds and sends a short-link request for the user's referral link.
   */
  public InviteFriendsFragment_ViewBinding(final InviteFriendsFragment target, View source) {
    View view;
    target.imgv_back = c_2.c(source, R.id.imgv_back, "field 'imgv_back'", ImageView.class);
    target.tvPageTitle = c_2.c(source, R.id.tvPageTitle, "field 'tvPageTitle'", TextView.class);
    target.tvMessage = c_2.c(source, R.id.tvMessage, "field 'tvMessage'", TextView.class);
    view = c_2.b(source, R.id.tvTerms, "field 'tvTerms' and method 'tvTermsClick'");
    target.tvTerms = c_2.a(view, R.id.tvTerms, "field 'tvTerms'", TextView.class);
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View clickedView) {
        String termsUrl = AppUrls.referralTermsUrl;
        Intent intent = new Intent(target.d0(), WebViewActivity.class);
        intent.putExtra("URL", termsUrl);
        intent.putExtra("webViewType", "webViewTypeTermsAndConditionsRefer");
        target.startActivity(intent);
      }
    });
    target.imgIcon = c_2.c(source, R.id.imgIcon, "field 'imgIcon'", ImageView.class);
    view = c_2.b(source, R.id.fbInvite, "field 'fbInvite' and method 'fbInviteClick'");
    target.fbInvite = c_2.a(view, R.id.fbInvite, "field 'fbInvite'", FancyButton.class);
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View clickedView) {
        // Build the referral dynamic link parameters and request a short link
        f_2 dynamicLinks = (f_2) f.g.c.n.a.b();
        // builderParams holds the top-level keys: apiKey, domain and domainUriPrefix. The nested
        // "parameters" bundle holds the link, the platform keys and the social keys.
        Bundle builderParams = new Bundle();
        f.g.c.c_2.b();
        f.g.c.c_2 firebaseApp = f.g.c.c_2.b();
        firebaseApp.a();
        builderParams.putString("apiKey", firebaseApp.c_4.a);
        Bundle parameters = new Bundle();
        builderParams.putBundle("parameters", parameters);
        // The link carries the user's referral code and display name as query parameters.
        parameters.putParcelable("link",
                Uri.parse("https://app.example/Nepal/?referralCode=" + target.userProfile.getReferralCode()
                + "&referredBy=" + target.userProfile.getName()));
        Bundle androidParameters = new Bundle();
        androidParameters.putString("apn", "YOUR_ANDROID_PACKAGE_NAME");
        // putAll flattens the Android keys into parameters, so "apn" sits beside "link" rather
        // than in its own bundle. The iOS and social keys are merged the same way.
        parameters.putAll(androidParameters);
        Bundle iosParameters = new Bundle();
        iosParameters.putString("ibi", "YOUR_IOS_BUNDLE_ID");
        iosParameters.putString("isi", "YOUR_APP_STORE_ID");
        parameters.putAll(iosParameters);
        // The legacy "domain" key, with its scheme stripped, is added only for prefixes on
        // app.goo.gl or page.link hosts. domainUriPrefix is set in every case.
        if ("https://links.example".matches("(https:\\/\\/)?[a-z0-9]{3,}\\.app\\.goo\\.gl$")
                || "https://links.example".matches("(https:\\/\\/)?[a-z0-9]{3,}\\.page\\.link$")) {
          builderParams.putString("domain", "https://links.example".replace("https://", ""));
        }
        builderParams.putString("domainUriPrefix", "https://links.example");
        Bundle socialParameters = new Bundle();
        socialParameters.putString("st", target.dbManager.getLanguages("referralHeading", "Send & Receive Money Instantly"));
        socialParameters.putString("sd",
                target.dbManager.getLanguages("referralMessage",
                "Join millions of Exampay customers who already transfer money across borders economically."));
        socialParameters.putParcelable("si",
                Uri.parse(target.dbManager.getLanguages("referralImage", "https://app.example/images/lady1.jpg")));
        parameters.putAll(socialParameters);
        // Both checks run before any request is made. "dynamicLink" is never put here, so the
        // second check passes only because domainUriPrefix is a non-empty constant.
        if (builderParams.getString("apiKey") == null) {
          throw new IllegalArgumentException("Missing API key. Set with setApiKey().");
        }
        Uri dynamicLink = (Uri) builderParams.getParcelable("dynamicLink");
        if (TextUtils.isEmpty(builderParams.getString("domainUriPrefix")) && dynamicLink == null) {
          throw new IllegalArgumentException("FDL domain is missing. Set with setDomainUriPrefix() or setDynamicLinkDomain().");
        }
        i_2 task = dynamicLinks.a_5.b(1, new k_2(builderParams));
        e_2 activity = com.zalmevel.mblnepal.R();
        InviteShareListener listener = new InviteShareListener(target);
        h0 taskImpl = (h0) task;
        v completeListener = new v<>(f.g.a.b.n.k_2.a, listener);
        taskImpl.b.a(completeListener);
        g0.j(activity).k(completeListener);
        taskImpl.q();
      }
    });
    view = c_2.b(source, R.id.imgBack, "method 'imgBackClick'");
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View clickedView) {
        target.s1();
      }
    });
  }
}
