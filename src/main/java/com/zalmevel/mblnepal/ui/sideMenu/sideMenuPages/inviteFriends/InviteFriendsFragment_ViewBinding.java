/*
 * Binds the invite sheet's views and clicks in ButterKnife's generated form. The terms text opens
 * WebViewActivity on ApiClient.referUrl. The invite button builds a Firebase short dynamic link.
 * It first packs the link, Android, iOS and social preview values into Bundles keyed like the
 * Dynamic Links builder parameters, then checks the API key and domain, and finally reads the
 * values back into DynamicLink builders. The short link arrives asynchronously in
 * InviteShareListener, and the back image dismisses the sheet.
 */
package com.zalmevel.mblnepal.ui.sideMenu.sideMenuPages.inviteFriends;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import androidx.fragment.app.FragmentActivity;

import com.zalmevel.mblnepal.R;
import com.zalmevel.mblnepal.ui.preLogin.WebViewActivity;
import com.zalmevel.mblnepal.utils.fancyButton.FancyButton;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import app.network.ApiClient;
import app.invite.InviteShareListener;

import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.dynamiclinks.DynamicLink;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.ShortDynamicLink;

public class InviteFriendsFragment_ViewBinding implements Unbinder {

  public InviteFriendsFragment_ViewBinding(final InviteFriendsFragment target, View source) {
    View view;
    target.imgv_back = Utils.findRequiredViewAsType(source, R.id.imgv_back, "field 'imgv_back'", ImageView.class);
    target.tvPageTitle = Utils.findRequiredViewAsType(source, R.id.tvPageTitle, "field 'tvPageTitle'", TextView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tvMessage, "field 'tvMessage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvTerms, "field 'tvTerms' and method 'tvTermsClick'");
    target.tvTerms = Utils.castView(view, R.id.tvTerms, "field 'tvTerms'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The web view receives the address in the URL extra, plus a webViewType extra naming the
        // refer terms page type.
        String termsUrl = ApiClient.referUrl;
        Intent intent = new Intent(target.getContext(), WebViewActivity.class);
        intent.putExtra("URL", termsUrl);
        intent.putExtra("webViewType", "webViewTypeTermsAndConditionsRefer");
        target.startActivity(intent);
      }
    });
    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.imgIcon, "field 'imgIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.fbInvite, "field 'fbInvite' and method 'fbInviteClick'");
    target.fbInvite = Utils.castView(view, R.id.fbInvite, "field 'fbInvite'", FancyButton.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Build the referral dynamic link parameters and request a short link
        FirebaseDynamicLinks dynamicLinks = FirebaseDynamicLinks.getInstance();
        // builderParams holds the top-level settings (API key and domain), while parameters holds
        // the link-level values. The nested bundle is attached before it is filled, and the later
        // puts still take effect because the same Bundle object is stored.
        Bundle builderParams = new Bundle();
        FirebaseApp firebaseApp = FirebaseApp.getInstance();
        builderParams.putString("apiKey", firebaseApp.getOptions().getApiKey());
        Bundle parameters = new Bundle();
        builderParams.putBundle("parameters", parameters);
        // The referral code is appended as is, while the name is percent-encoded with Uri.encode,
        // so a name with a space such as A B becomes A%20B and cannot split the query string.
        parameters.putParcelable("link",
                Uri.parse("https://app.example/Nepal/?referralCode=" + target.userProfile.getReferralCode()
                + "&referredBy=" + Uri.encode(target.userProfile.getName())));
        Bundle androidParameters = new Bundle();
        androidParameters.putString("apn", "YOUR_ANDROID_PACKAGE_NAME");
        // putAll copies the platform keys into parameters itself, so apn, ibi and isi, and later
        // st, sd and si, are read back from parameters when the builders are made.
        parameters.putAll(androidParameters);
        Bundle iosParameters = new Bundle();
        iosParameters.putString("ibi", "YOUR_IOS_BUNDLE_ID");
        iosParameters.putString("isi", "YOUR_APP_STORE_ID");
        parameters.putAll(iosParameters);
        // The domain field is filled only when the prefix matches an app.goo.gl or page.link host.
        // The fixed prefix here matches neither pattern, so only domainUriPrefix gets set.
        if ("https://links.example".matches("(https:\\/\\/)?[a-z0-9]{3,}\\.app\\.goo\\.gl$")
                || "https://links.example".matches("(https:\\/\\/)?[a-z0-9]{3,}\\.page\\.link$")) {
          builderParams.putString("domain", "https://links.example".replace("https://", ""));
        }
        builderParams.putString("domainUriPrefix", "https://links.example");
        Bundle socialParameters = new Bundle();
        // st, sd and si become the title, description and image of the social preview, each taken
        // from localised text, with either English text or a fixed image address as the default.
        socialParameters.putString("st", target.dbManager.getLanguages("referralHeading", "Send & Receive Money Instantly"));
        socialParameters.putString("sd",
                target.dbManager.getLanguages("referralMessage",
                "Join millions of Exampay customers who already transfer money across borders economically."));
        socialParameters.putParcelable("si",
                Uri.parse(target.dbManager.getLanguages("referralImage", "https://app.example/images/lady1.jpg")));
        parameters.putAll(socialParameters);
        // A missing API key in the default FirebaseApp options stops the click with
        // IllegalArgumentException before any request is made.
        if (builderParams.getString("apiKey") == null) {
          throw new IllegalArgumentException("Missing API key. Set with setApiKey().");
        }
        // A link can be built from either a domain prefix or a complete long link, so this throws
        // only when both are missing.
        Uri dynamicLink = (Uri) builderParams.getParcelable("dynamicLink");
        if (TextUtils.isEmpty(builderParams.getString("domainUriPrefix")) && dynamicLink == null) {
          throw new IllegalArgumentException("FDL domain is missing. Set with setDomainUriPrefix() or setDynamicLinkDomain().");
        }
        // buildShortDynamicLink returns a Task; the short link is produced later by a network
        // request, so none is available yet at this point.
        Task<ShortDynamicLink> task = dynamicLinks.createDynamicLink().setLink((Uri) parameters.getParcelable("link")).setDomainUriPrefix(builderParams.getString("domainUriPrefix")).setAndroidParameters(new DynamicLink.AndroidParameters.Builder(parameters.getString("apn")).build()).setIosParameters(new DynamicLink.IosParameters.Builder(parameters.getString("ibi")).setAppStoreId(parameters.getString("isi")).build()).setSocialMetaTagParameters(new DynamicLink.SocialMetaTagParameters.Builder().setTitle(parameters.getString("st")).setDescription(parameters.getString("sd")).setImageUrl((Uri) parameters.getParcelable("si")).build()).buildShortDynamicLink();
        FragmentActivity activity = target.requireActivity();
        InviteShareListener listener = new InviteShareListener(target);
        // Registering with the activity ties the listener to the activity's lifecycle: Play
        // Services removes it when the activity stops, so a late result is not delivered to a
        // stopped screen.
        task.addOnCompleteListener(activity, listener);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'imgBackClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The sheet is not hideable, so this dismiss() is the close path wired here.
        target.dismiss();
      }
    });
  }

    @Override
    public void unbind() {
    }
}
