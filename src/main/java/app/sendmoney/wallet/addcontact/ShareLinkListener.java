/*
 * Gathers the link settings into nested bundles, checks them, then hands them to the Firebase
 * Dynamic Links builder, which requests a short link asynchronously. The link target carries the
 * user's referral code, and the package identifiers set the app targets. The social preview's
 * title, description and image come from localized strings with fallbacks. When the request
 * succeeds, the completion listener puts the short link in a plain-text send intent shown through
 * a chooser; a failed request shows nothing.
 */
package app.sendmoney.wallet.addcontact;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.zalmevel.mblnepal.ui.home.bottomTabs.sendMoney.wallet.addNew.SendMoneyWalletAddNewContactFragment;

import app.common.SimpleActionListener;
import app.util.text.TextUtil;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.dynamiclinks.DynamicLink;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.ShortDynamicLink;

/**
 * Builds a short referral link for the current user and opens the system share sheet with it.
 * onConfirm (the Invite button) does all the work and onCancel does nothing.
 */
public class ShareLinkListener implements SimpleActionListener {

    public final SendMoneyWalletAddNewContactFragment fragment;

    public ShareLinkListener(SendMoneyWalletAddNewContactFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm() {
        DynamicLink.Builder dlBuilder = FirebaseDynamicLinks.getInstance().createDynamicLink();
        Bundle bundle = new Bundle();
        FirebaseApp firebaseApp = FirebaseApp.getInstance();
        // Taken from the default FirebaseApp's options; a null key makes the check below throw
        // before any request is made.
        bundle.putString("apiKey", firebaseApp.getOptions().getApiKey()); // important

        Bundle parameters = new Bundle();
        bundle.putBundle("parameters", parameters);
        // The deep link is the base URL followed directly by the user's referral code as the
        // referralCode query value.
        parameters.putParcelable("link", Uri.parse(TextUtil.newBuilderWith("https://app.example/Nepal/?referralCode=").append(fragment.userDetails.getReferralCode()).toString()));

        Bundle androidParameters = new Bundle();
        androidParameters.putString("apn", "com.zalmevel.mblnepal"); // important
        // putAll copies the keys flat into parameters, which is why the builder below reads apn
        // and ibi from parameters rather than from these bundles.
        parameters.putAll(androidParameters);

        Bundle iosParameters = new Bundle();
        iosParameters.putString("ibi", "com.zalmevel.nepal"); // important
        parameters.putAll(iosParameters);

        if ("https://links.example".matches("(https:\\/\\/)?[a-z0-9]{3,}\\.app\\.goo\\.gl$") || "https://links.example".matches("(https:\\/\\/)?[a-z0-9]{3,}\\.page\\.link$")) {
            bundle.putString("domain", "https://links.example".replace("https://", "")); // important
        }
        // This prefix is what setDomainUriPrefix receives below, and it also satisfies the
        // missing-domain check.
        bundle.putString("domainUriPrefix", "https://links.example"); // important

        Bundle socialParameters = new Bundle();
        // Each preview string is looked up by key, with the second argument used as the fallback
        // text.
        socialParameters.putString("st", fragment.dbManager.getLanguages("referralHeading", "Send & Receive Money Instantly")); // text
        socialParameters.putString("sd", fragment.dbManager.getLanguages("referralMessage", "Join millions of Examplepay customers who already transfer money across borders economically.")); // text
        socialParameters.putParcelable("si", Uri.parse(fragment.dbManager.getLanguages("referralImage", "https://app.example/images/lady1.jpg"))); // url
        parameters.putAll(socialParameters);

        // These checks throw IllegalArgumentException out of onConfirm, so no link is requested
        // when they fail.
        if (bundle.getString("apiKey") == null) {
            throw new IllegalArgumentException("Missing API key. Set with setApiKey().");
        }
        Uri dynamicLink = (Uri) bundle.getParcelable("dynamicLink");
        if (TextUtils.isEmpty(bundle.getString("domainUriPrefix")) && dynamicLink == null) {
            throw new IllegalArgumentException("FDL domain is missing. Set with setDomainUriPrefix() or setDynamicLinkDomain().");
        }

        // buildShortDynamicLink starts a network request and returns at once; the result arrives
        // only through the listener.
        Task<ShortDynamicLink> task = dlBuilder.setLink((Uri) parameters.getParcelable("link"))
                .setDomainUriPrefix(bundle.getString("domainUriPrefix"))
                .setAndroidParameters(new DynamicLink.AndroidParameters.Builder(parameters.getString("apn")).build())
                .setIosParameters(new DynamicLink.IosParameters.Builder(parameters.getString("ibi")).build())
                .setSocialMetaTagParameters(new DynamicLink.SocialMetaTagParameters.Builder()
                        .setTitle(parameters.getString("st"))
                        .setDescription(parameters.getString("sd"))
                        .setImageUrl((Uri) parameters.getParcelable("si")).build())
                .buildShortDynamicLink();

        FragmentActivity activity = fragment.requireActivity();
        OnCompleteListener<ShortDynamicLink> listener = new OnCompleteListener<ShortDynamicLink>() {
            @Override
            public void onComplete(Task<ShortDynamicLink> task) {
                // An unsuccessful task is dropped silently, so the user sees neither a share sheet
                // nor an error.
                if (task.isSuccessful()) {
                    Uri shortLink = task.getResult().getShortLink();
                    task.getResult().getPreviewLink();

                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_SEND);
                    intent.setType("text/plain");

                    // Only the short link text is shared; the title, description and image travel
                    // as the link's preview tags.
                    intent.putExtra(Intent.EXTRA_TEXT, shortLink.toString());
                    fragment.startActivity(Intent.createChooser(intent, "Share via"));
                }
            }
        };

        // register the completion listener on the main thread, bound to the activity's lifecycle
        task.addOnCompleteListener(activity, listener);
    }

    /**
     * Nothing to undo on dismissal, since no request is started until confirm.
     */
    @Override
    public void onCancel() {

    }
}
