/*
 * Builds the customer side menu. It shows a promo banner carousel read from JSON cached in shared
 * preferences, and a profile header with avatar, name and phone number. Rows are shown or hidden
 * by KYC and merchant status, and labels come from dbManager.getLanguages with English fallbacks.
 * With more than one banner a java.util.Timer drives AutoScrollTask, which moves currentAdIndex
 * back and forth, and onDestroyView cancels that timer. onLanguageUpdated reruns
 * refreshMenuLabels, and refreshHeaderOf redraws only the header.
 */
package com.zalmevel.mblnepal.ui.sideMenu;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalmevel.mblnepal.api.responsePojo.PromoSlidersPojo;
import com.zalmevel.mblnepal.model.AdsModel;
import com.zalmevel.mblnepal.R;
import com.zalmevel.mblnepal.ui.sideMenu.sideMenuPages.language.ChangeLanguageFragment;

import de.hdodenhof.circleimageview.CircleImageView;

import app.common.BaseFragment;
import app.ads.AdsAdapter;
import app.menu.actions.CustomerEuroCupListener;
import app.ui.util.AmountFormatter;
import app.ui.util.SnapPositionHelper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

public class SideMenuCustomer extends BaseFragment implements ChangeLanguageFragment.ChangeLanguageInterface {

    @BindView(R.id.imgUser)
    public CircleImageView imgUser;

    @BindView(R.id.ccAdsLayout)
    public ConstraintLayout ccAdsLayout;

    @BindView(R.id.tvHello)
    public TextView tvHello;

    @BindView(R.id.tvName)
    public TextView tvName;

    @BindView(R.id.tvNumber)
    public TextView tvNumber;

    @BindView(R.id.tvPersonal)
    public TextView tvPersonal;

    @BindView(R.id.tvMyProfile)
    public TextView tvMyProfile;

    @BindView(R.id.tvNotifications)
    public TextView tvNotifications;

    @BindView(R.id.llCompleteKyc)
    public LinearLayout llCompleteKyc;

    @BindView(R.id.tvCompleteYourKyc)
    public TextView tvCompleteYourKyc;

    @BindView(R.id.tvBusinessWithZalmevel)
    public TextView tvBusinessWithZalmevel;

    @BindView(R.id.llBecomeMerchant)
    public LinearLayout llBecomeMerchant;

    @BindView(R.id.tvSwitchToBusiness)
    public TextView tvSwitchToBusiness;

    @BindView(R.id.llSwitchToBusiness)
    public LinearLayout llSwitchToBusiness;

    @BindView(R.id.tvSettings)
    public TextView tvSettings;

    @BindView(R.id.tvChangeLanguage)
    public TextView tvChangeLanguage;

    @BindView(R.id.tvLoginPreferences)
    public TextView tvLoginPreferences;

    @BindView(R.id.tvBlockAccount)
    public TextView tvBlockAccount;

    @BindView(R.id.tvConfigureBiometrics)
    public TextView tvConfigureBiometrics;

    @BindView(R.id.tvObviRel)
    public TextView tvObviRel;

    @BindView(R.id.tvChangePassword)
    public TextView tvChangePassword;

    @BindView(R.id.tvSupport)
    public TextView tvSupport;

    @BindView(R.id.tvFaq)
    public TextView tvFaq;

    @BindView(R.id.tvContactSupport)
    public TextView tvContactSupport;

    @BindView(R.id.tvWriteFeedback)
    public TextView tvWriteFeedback;

    @BindView(R.id.tvPromotions)
    public TextView tvPromotions;

    @BindView(R.id.tvOffers)
    public TextView tvOffers;

    @BindView(R.id.tvRewards)
    public TextView tvRewards;

    @BindView(R.id.tvInviteFriends)
    public TextView tvInviteFriends;

    @BindView(R.id.tvLegal)
    public TextView tvLegal;

    @BindView(R.id.tvTermsOfUse)
    public TextView tvTermsOfUse;

    @BindView(R.id.tvPrivacyPolicy)
    public TextView tvPrivacyPolicy;

    @BindView(R.id.tvAccountsAndLimits)
    public TextView tvAccountsAndLimits;

    @BindView(R.id.tvVersion)
    public TextView tvVersion;

    @BindView(R.id.recyclerAds)
    public RecyclerView recyclerAds;

    @BindView(R.id.scrollingPageIndicator)
    public ScrollingPagerIndicator scrollingPageIndicator;

    /**
     * The list handed to AdsAdapter; its size decides whether the carousel auto-scrolls, stays
     * static or is hidden.
     */
    public ArrayList<AdsModel> ads = new ArrayList<>();
    /**
     * Carousel position and direction; in this class only AutoScrollTask changes them, on the
     * timer's thread.
     */
    public int currentAdIndex = 0;
    public boolean reversing = false;
    public Timer timer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(com.zalmevel.mblnepal.R.layout.side_menu_customer, container, false);
        ButterKnife.bind(this, view);

        try {
            // Any exception while reading or walking the cached JSON, such as a getter returning
            // null, lands in the catch, which hides the whole banner area.
            PromoSlidersPojo promoSlidersPojo = new Gson().fromJson(prefs.sharedPreferences.getString("bannersCustomer", ""), PromoSlidersPojo.class);
            // A view built again for the same menu starts from an empty list.
            ads.clear();

            for (int i = 0; i < promoSlidersPojo.getData().size(); i++) {
                // The external flag is a string compared case-insensitively with "true", so "TRUE"
                // counts and "1" does not; the position passed is i + 1, so the first banner gets
                // 1.
                boolean isExternalURL = promoSlidersPojo.getData().get(i).getIsExternalURL().equalsIgnoreCase("true");
                ads.add(new AdsModel(promoSlidersPojo.getData().get(i).getSliderURL(), promoSlidersPojo.getData().get(i).getAppViewNameOrExternalURL(), isExternalURL, i + 1, promoSlidersPojo.getData().get(i).getAppViewNameOrExternalURL()));
            }

            // Orientation 0 is LinearLayoutManager.HORIZONTAL, and false means items are not laid
            // out in reverse.
            recyclerAds.setLayoutManager(new LinearLayoutManager(getContext(), 0, false));
            Context context = getContext();
            ArrayList<AdsModel> adsModelArrayList = ads;

            CustomerEuroCupListener customerEuroCupListener = new CustomerEuroCupListener(this);
            AdsAdapter adsAdapter = new AdsAdapter(context, adsModelArrayList, customerEuroCupListener);
            recyclerAds.setAdapter(adsAdapter);

            scrollingPageIndicator.attachToRecyclerView(recyclerAds);
            SnapPositionHelper snapHelper = new SnapPositionHelper();
            snapHelper.attachToRecyclerView(recyclerAds);

            //auto scrolling
            if (ads.size() > 1) {
                // With one banner or none no timer is created and the field keeps its earlier
                // value, which onDestroyView checks for null.
                timer = new Timer();
                // First scroll after 3 s, then every 4 s. The task runs on the Timer's own
                // background thread and posts the scroll to the main thread. onDestroyView
                // cancels it.
                timer.scheduleAtFixedRate(new AutoScrollTask(), 3000, 4000);
            }

            // An empty list hides the banner container; a single banner stays visible but does not
            // move.
            if (ads.size() < 1) {
                ccAdsLayout.setVisibility(View.GONE);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            ccAdsLayout.setVisibility(View.GONE);
        }

        // The header and labels are filled outside the try, so a banner failure never stops them
        // being set.
        refreshProfileHeader();

        // Status is matched in lower case. "verified" hides the KYC prompt and shows either the
        // switch-to-business row or the become-merchant row, by the merchant flag. The four
        // incomplete states show the prompt, and any other status leaves all three rows as the
        // layout set them.
        switch (userDetails.getKYCStatus().toLowerCase()) {
            case "verified":
                llCompleteKyc.setVisibility(View.GONE);

                if (userDetails.getIsRegisteredMerchant().equalsIgnoreCase("true")) {
                    llSwitchToBusiness.setVisibility(View.VISIBLE);
                } else {
                    llBecomeMerchant.setVisibility(View.VISIBLE);
                }
                break;

            case "pending":
            case "suspect":
            case "rejected":
            case "kyc not submitted":
                llCompleteKyc.setVisibility(View.VISIBLE);
                break;
        }

        // Runs after the switch so an expired KYC overrides it: status "verified" with expiry
        // "yes" ends with llCompleteKyc visible and both merchant rows gone.
        if (userDetails.getIsCustomerKYCExpired().equalsIgnoreCase("yes")) {
            llCompleteKyc.setVisibility(View.VISIBLE);
            llSwitchToBusiness.setVisibility(View.GONE);
            llBecomeMerchant.setVisibility(View.GONE);
        }

        refreshMenuLabels();

        try {
            // The version name of the installed package is shown with a "V" prefix; if the lookup
            // fails, tvVersion keeps its layout text.
            PackageInfo pInfo = requireActivity().getPackageManager().getPackageInfo(requireActivity().getPackageName(), 0);
            String version = pInfo.versionName;
            tvVersion.setText("V" + version);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        // Cancelling the Timer ends its scheduled AutoScrollTask runs; when no timer was ever
        // created nothing is done.
        super.onDestroyView();
        if (timer != null) timer.cancel();
    }


    /**
     * Moves the index back and forth: it turns backward at the last banner and forward at banner
     * 0, so with 3 banners successive runs give 1, 2, 1, 0, 1, 2.
     */
    public class AutoScrollTask extends TimerTask {

        @Override
        public void run() {
            if (currentAdIndex == ads.size() - 1) {
                reversing = true;
            } else if (currentAdIndex == 0) {
                reversing = false;
            }
            if (!reversing) {
                currentAdIndex += 1;
            } else {
                currentAdIndex -= 1;
            }
            // Scrolling is a view call, so it is queued onto the RecyclerView's thread; the lambda
            // reads currentAdIndex only when it runs there.
            recyclerAds.post(() -> recyclerAds.smoothScrollToPosition(currentAdIndex));
        }
    }

    public final void refreshProfileHeader() {
        // A non-blank picture path is loaded remotely with Glide at 200x200, center-cropped; a
        // null or blank path shows the bundled avatar through Picasso instead.
        if (userDetails.getProfilePicturePath() != null && userDetails.getProfilePicturePath().trim().length() > 0) {
            // Only "male", in any case, picks the male avatar as placeholder and error image;
            // every other gender value gets the female one.
            if (userDetails.getGender().equalsIgnoreCase("male")) {
                Glide.with(this).load(userDetails.getProfilePicturePath()).apply(new RequestOptions().override(200, 200)).centerCrop().placeholder(com.zalmevel.mblnepal.R.drawable.avatar_male).error(com.zalmevel.mblnepal.R.drawable.avatar_male).into(imgUser);
            } else {
                Glide.with(this).load(userDetails.getProfilePicturePath()).apply(new RequestOptions().override(200, 200)).centerCrop().placeholder(com.zalmevel.mblnepal.R.drawable.avatar_female).error(com.zalmevel.mblnepal.R.drawable.avatar_female).into(imgUser);
            }
        } else {
            if (userDetails.getGender().equalsIgnoreCase("male")) {
                RequestCreator requestCreator = Picasso.get().load(com.zalmevel.mblnepal.R.drawable.avatar_male);
                requestCreator.resize(200, 200);
                requestCreator.centerCrop();
                requestCreator.placeholder(com.zalmevel.mblnepal.R.drawable.avatar_male);
                requestCreator.error(com.zalmevel.mblnepal.R.drawable.avatar_male);
                requestCreator.into(imgUser, null);
            } else {
                RequestCreator requestCreator = Picasso.get().load(com.zalmevel.mblnepal.R.drawable.avatar_female);
                requestCreator.resize(200, 200);
                requestCreator.centerCrop();
                requestCreator.placeholder(com.zalmevel.mblnepal.R.drawable.avatar_female);
                requestCreator.error(com.zalmevel.mblnepal.R.drawable.avatar_female);
                requestCreator.into(imgUser, null);
            }
        }

        tvHello.setText(dbManager.getLanguages("hello", "Hello,"));
        tvName.setText(AmountFormatter.formatName(userDetails.getName()));

        // A "+" is prepended only when the stored number has none anywhere, so "12345" shows as
        // "+12345" and "+12345" is shown unchanged.
        if (prefs.sharedPreferences.getString("userDetailsMobileNumber", "").contains("+")) {
            tvNumber.setText(prefs.sharedPreferences.getString("userDetailsMobileNumber", ""));
        } else {
            tvNumber.setText("+" + prefs.sharedPreferences.getString("userDetailsMobileNumber", ""));
        }
    }

    /**
     * Static pass-through to refreshProfileHeader; it writes to bound views, so the fragment's
     * view must already be created.
     */
    public static void refreshHeaderOf(SideMenuCustomer sideMenuCustomer) {
        sideMenuCustomer.refreshProfileHeader();
    }

    /**
     * Each label is looked up by key with English text as the fallback; tvHello is set here too,
     * so a language change also updates the greeting.
     */
    public final void refreshMenuLabels() {
        tvHello.setText(dbManager.getLanguages("hello", "Hello,"));
        tvPersonal.setText(dbManager.getLanguages("personal", "Personal"));
        tvMyProfile.setText(dbManager.getLanguages("myProfile", "My Profile"));
        tvNotifications.setText(dbManager.getLanguages("notifications", "Notifications"));
        tvCompleteYourKyc.setText(dbManager.getLanguages("completeKYC", "Complete your KYC"));
        tvBusinessWithZalmevel.setText(dbManager.getLanguages("merchantMenu", "Business with Zalmevel"));
        tvSwitchToBusiness.setText(dbManager.getLanguages("switchBusiness", "Switch to Business"));
        tvSettings.setText(dbManager.getLanguages("settings", "Settings"));
        tvChangeLanguage.setText(dbManager.getLanguages("changeLanguage", "Change Language"));
        tvLoginPreferences.setText(dbManager.getLanguages("loginPreference", "Login Preference"));
        tvBlockAccount.setText(dbManager.getLanguages("blockAccount", "Block Account"));
        tvConfigureBiometrics.setText(dbManager.getLanguages("configureBiometrics", "Configure Biometrics"));
        tvObviRel.setText(dbManager.getLanguages("obviRel", "Quick Access Pin"));
        tvChangePassword.setText(dbManager.getLanguages("changePassword", "Change Password"));
        tvSupport.setText(dbManager.getLanguages("support", "Support"));
        tvFaq.setText(dbManager.getLanguages("faq", "FAQ's"));
        tvContactSupport.setText(dbManager.getLanguages("contactSupport", "Contact Support"));
        tvWriteFeedback.setText(dbManager.getLanguages("writeFeedback", "Write Feedback"));
        tvPromotions.setText(dbManager.getLanguages("promotions", "Promotions"));
        tvOffers.setText(dbManager.getLanguages("offers", "Offers"));
        tvRewards.setText(dbManager.getLanguages("rewards", "Rewards"));
        tvInviteFriends.setText(dbManager.getLanguages("inviteFriends", "Invite Friends"));
        tvLegal.setText(dbManager.getLanguages("legal", "Legal"));
        tvTermsOfUse.setText(dbManager.getLanguages("termsKeyword", "Terms of Use"));
        tvPrivacyPolicy.setText(dbManager.getLanguages("policyKeyword", "Privacy Policy"));
        tvAccountsAndLimits.setText(dbManager.getLanguages("accountsAndLimits", "Accounts & Limits"));
    }

    @Override
    public void onLanguageUpdated() {
        refreshMenuLabels();
    }
}
