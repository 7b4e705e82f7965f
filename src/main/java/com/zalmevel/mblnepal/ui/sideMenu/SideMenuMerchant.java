/*
 * Builds the merchant side menu. onCreateView inflates the layout and binds its views, then reads
 * the cached merchant banners from shared preferences into adsModels and shows them in a
 * horizontal carousel. With two or more banners, a Timer moves the carousel back and forth. After
 * that it fills the header and all labels. The carousel state in adsModels, currentAdIndex,
 * isAdsReversing and timer is shared between onCreateView and AdsAutoScrollTask, and onDestroyView
 * stops the timer. Each click handler opens a dialog fragment. onLanguageUpdated, from
 * ChangeLanguageInterface, reapplies the labels after a language change.
 */
package com.zalmevel.mblnepal.ui.sideMenu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdsAdapter;
import app.common.BaseFragment;
import app.menu.actions.DisableMerchantLoginListener;
import app.menu.actions.MerchantEuroCupListener;
import app.menu.actions.MerchantProfileAltListener;
import app.menu.actions.MerchantProfileListener;
import app.network.ApiClient;
import app.ui.util.AmountFormatter;
import app.ui.util.SnapPositionHelper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalmevel.mblnepal.R;
import com.zalmevel.mblnepal.api.responsePojo.PromoSlidersPojo;
import com.zalmevel.mblnepal.model.AdsModel;
import com.zalmevel.mblnepal.ui.home.common.WebViewFragment;
import com.zalmevel.mblnepal.ui.sideMenu.sideMenuPages.accountsAndLimits.AccountsAndLimitsFragment;
import com.zalmevel.mblnepal.ui.sideMenu.sideMenuPages.biometrics.ConfigureBiometricFragment;
import com.zalmevel.mblnepal.ui.sideMenu.sideMenuPages.blockAccount.BlockAccountFragment;
import com.zalmevel.mblnepal.ui.sideMenu.sideMenuPages.changePassword.ChangePasswordFragment;
import com.zalmevel.mblnepal.ui.sideMenu.sideMenuPages.feedback.WriteFeedbackFragment;
import com.zalmevel.mblnepal.ui.sideMenu.sideMenuPages.language.ChangeLanguageFragment;
import com.zalmevel.mblnepal.ui.sideMenu.sideMenuPages.loginPreference.LoginPreferenceFragment;
import com.zalmevel.mblnepal.ui.sideMenu.sideMenuPages.notifications.NotificationFragment;
import com.zalmevel.mblnepal.ui.sideMenu.sideMenuPages.profileBusiness.BusinessProfileFragment;
import com.zalmevel.mblnepal.ui.sideMenu.sideMenuPages.obviRel.ChangeObviRelFragment;
import com.zalmevel.mblnepal.utils.LMTBottomSheet;

import de.hdodenhof.circleimageview.CircleImageView;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

public class SideMenuMerchant extends BaseFragment implements ChangeLanguageFragment.ChangeLanguageInterface {

    /**
     * Banner list for the carousel. The same list object is handed to AdsAdapter, and the
     * auto-scroll task reads its size on every tick to find the last position.
     */
    public ArrayList<AdsModel> adsModels = new ArrayList<>();
    /**
     * Carousel position the auto-scroll task last asked for. It is written on the Timer thread and
     * read on the main thread by the posted scroll.
     */
    public int currentAdIndex = 0;
    /**
     * Direction flag for the auto-scroll task: false moves to higher positions, true moves to
     * lower ones.
     */
    public boolean isAdsReversing = false;
    /**
     * Stays null when fewer than two banners were loaded, which is why onDestroyView checks it
     * before cancelling.
     */
    public Timer timer;

    @BindView(R.id.recyclerAds)
    public RecyclerView recyclerAds;
    @BindView(R.id.scrollingPageIndicator)
    public ScrollingPagerIndicator scrollingPageIndicator;
    @BindView(R.id.imgUser)
    public CircleImageView imgUser;
    @BindView(R.id.tvHello)
    public TextView tvHello;
    @BindView(R.id.tvName)
    public TextView tvName;
    @BindView(R.id.tvBusinessCategory)
    public TextView tvBusinessCategory;
    @BindView(R.id.tvBusinessProfile)
    public TextView tvBusinessProfile;
    @BindView(R.id.tvBusinessDetails)
    public TextView tvBusinessDetails;
    @BindView(R.id.tvNotifications)
    public TextView tvNotifications;
    @BindView(R.id.tvSwitchToPersonal)
    public TextView tvSwitchToPersonal;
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
    /**
     * Container of the whole banner area. It is hidden when the list is empty or when loading the
     * banners throws.
     */
    @BindView(R.id.ccAdsLayout)
    public ConstraintLayout ccAdsLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.side_menu_merchant, container, false);
        // Binding must come first, because every step below writes to the bound view fields.
        ButterKnife.bind(SideMenuMerchant.this, view);

        try {
            Gson converter = new Gson();
            // The key is read with an empty default. If it is absent, or the JSON or its data list
            // cannot be read, the exception lands in the catch below and the banner area is
            // hidden.
            PromoSlidersPojo promoSliderModel = converter.fromJson(prefs.sharedPreferences.getString("bannersMerchant", ""), PromoSlidersPojo.class);
            // A view built again for the same menu starts from an empty list.
            adsModels.clear();
            for (int bannerIndex = 0; bannerIndex < promoSliderModel.getData().size(); bannerIndex++) {
                // The flag is a string compared without regard to case, so "true" and "TRUE" both
                // mark a web link. A null flag throws, and the catch then hides the whole
                // carousel, not just that banner.
                boolean isWebURL = promoSliderModel.getData().get(bannerIndex).getIsExternalURL().equalsIgnoreCase("true");
                // Positions handed to AdsModel start at 1: the first banner gets 1, the third gets
                // 3.
                adsModels.add(new AdsModel(promoSliderModel.getData().get(bannerIndex).getSliderURL(), promoSliderModel.getData().get(bannerIndex).getAppViewNameOrExternalURL(), isWebURL, bannerIndex + 1, promoSliderModel.getData().get(bannerIndex).getAppViewNameOrExternalURL()));
            }
            recyclerAds.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
            AdsAdapter mAdapter = new AdsAdapter(getContext(), adsModels, new MerchantEuroCupListener(SideMenuMerchant.this));
            recyclerAds.setAdapter(mAdapter);
            scrollingPageIndicator.attachToRecyclerView(recyclerAds);
            new SnapPositionHelper().attachToRecyclerView(recyclerAds);

            // Auto-scroll needs at least two banners. With one, the task would see index 0 as the
            // last index, reverse, and ask for position -1. The first tick comes after 3000 ms,
            // then one every 4000 ms. onDestroyView cancels the timer.
            if (adsModels.size() > 1) {
                timer = new Timer();
                TimerTask autoScrollTask = new AdsAutoScrollTask();
                timer.scheduleAtFixedRate(autoScrollTask, 3000, 4000);
            }
            // An empty list gets no timer and no banner area. A single banner stays visible but
            // does not move.
            if (adsModels.size() < 1)
                ccAdsLayout.setVisibility(View.GONE);
        } catch (Exception ex) {
            ex.printStackTrace();
            ccAdsLayout.setVisibility(View.GONE);
        }

        // Runs outside the try, so the header and labels are filled even when the banners fail.
        updateProfileInfo();
        updateLabels();

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling stops later ticks. A scroll that was already posted to the main thread can
        // still run once.
        if (timer != null) timer.cancel();
    }

    @OnClick(R.id.llProfile)
    void llProfileClick(View view) {
        // Opens the same dialog and tag as llUserProfileLayoutClick, but passes
        // MerchantProfileAltListener instead of MerchantProfileListener.
        new BusinessProfileFragment(new MerchantProfileAltListener(SideMenuMerchant.this)).show(requireActivity().getSupportFragmentManager(), "BusinessProfileFragment");
    }

    @OnClick(R.id.imgNotifications)
    void imgNotificationsClick(View view) {
        new NotificationFragment().show(requireActivity().getSupportFragmentManager(), "NotificationFragment");
    }

    @OnClick(R.id.llAccountsAndLimits)
    void llAccountsAndLimitsClick(View view) {
        new AccountsAndLimitsFragment().show(requireActivity().getSupportFragmentManager(), "AccountsAndLimitsFragment");
    }

    @OnClick(R.id.llUserProfileLayout)
    void llUserProfileLayoutClick(View view) {
        new BusinessProfileFragment(new MerchantProfileListener(SideMenuMerchant.this)).show(requireActivity().getSupportFragmentManager(), "BusinessProfileFragment");
    }

    @OnClick(R.id.llChangeLanguage)
    void llChangeLanguageClick(View view) {
        ChangeLanguageFragment changeLanguage = new ChangeLanguageFragment();
        // Makes this fragment the target, with request code 101. This fragment implements
        // ChangeLanguageInterface, whose onLanguageUpdated redraws every label.
        changeLanguage.setTargetFragment(SideMenuMerchant.this, 101);
        changeLanguage.show(requireActivity().getSupportFragmentManager(), "ChangeLanguageFragment");
    }

    @OnClick(R.id.llChangeObviRel)
    void llChangeObviRelClick(View view) {
        new ChangeObviRelFragment().show(requireActivity().getSupportFragmentManager(), "ChangeLanguageFragment");
    }

    @OnClick(R.id.llConfigureBiometrics)
    void llConfigureBiometricsClick(View view) {
        new ConfigureBiometricFragment().show(requireActivity().getSupportFragmentManager(), "ConfigureBiometricFragment");
    }

    @OnClick(R.id.llSwitchToPersonal)
    void llSwitchToPersonalClick(View view) {
        // Title, message and both button texts come from dbManager by key, with the English text
        // as fallback. DisableMerchantLoginListener gets this fragment.
        LMTBottomSheet up = new LMTBottomSheet(dbManager.getLanguages("switchPersonal", "Switch to Personal"), dbManager.getLanguages("switchPersonalAlert", "Switch back to personal profile?"), dbManager.getLanguages("proceed", "Proceed"), dbManager.getLanguages("notNow", "Not Now"), true, true, true, new DisableMerchantLoginListener(SideMenuMerchant.this));
        up.show(requireActivity().getSupportFragmentManager(), "Switch to Business");
    }

    @OnClick(R.id.llLoginPreference)
    void llLoginPreferenceClick(View view) {
        new LoginPreferenceFragment().show(requireActivity().getSupportFragmentManager(), "LoginPreferenceFragment");
    }

    @OnClick(R.id.llChangePassword)
    void llChangePasswordClick(View view) {
        new ChangePasswordFragment().show(requireActivity().getSupportFragmentManager(), "ChangePasswordFragment");
    }

    @OnClick(R.id.llBlockAccount)
    void llBlockAccountClick(View view) {
        new BlockAccountFragment().show(requireActivity().getSupportFragmentManager(), "BlockAccountFragment");
    }

    @OnClick(R.id.llFaq)
    void llFaqClick(View view) {
        // The FAQ, support, terms and privacy handlers all open WebViewFragment, each with a URL
        // held in ApiClient and its own type string.
        new WebViewFragment(ApiClient.customerFaqUrl, "webViewTypeFAQ").show(requireActivity().getSupportFragmentManager(), "WebViewFragment FAQ");
    }

    @OnClick(R.id.llContactSupport)
    void llContactSupportClick(View view) {
        new WebViewFragment(ApiClient.customerSupportUrl, "webViewTypeContactSupport").show(requireActivity().getSupportFragmentManager(), "WebViewFragment Contact Support");
    }

    @OnClick(R.id.llWriteFeedback)
    void llWriteFeedbackClick(View view) {
        new WriteFeedbackFragment().show(requireActivity().getSupportFragmentManager(), "WriteFeedbackFragment");
    }

    @OnClick(R.id.llTermsOfUse)
    void llTermsOfUseClick(View view) {
        new WebViewFragment(ApiClient.customerTermsUrl, "webViewTypeTermsAndConditions").show(requireActivity().getSupportFragmentManager(), "WebViewFragment Terms");
    }

    @OnClick(R.id.llPrivacyPolicy)
    void llPrivacyPolicyClick(View view) {
        new WebViewFragment(ApiClient.customerPrivacyUrl, "webViewTypePrivacyPolicy").show(requireActivity().getSupportFragmentManager(), "WebViewFragment Privacy");
    }

    // Scrolls forward to the last banner, then back to the first, and so on.
    public class AdsAutoScrollTask extends TimerTask {
        /**
         * An inner class, so each tick reads and writes the fragment's carousel fields directly.
         * The bound is read from adsModels.size() at every tick.
         */
        @Override
        public void run() {
            // The end checks run before the step, so direction flips on reaching either end. With
            // 3 banners the positions go 1, 2, 1, 0, 1, 2 and so on. This runs on the Timer's own
            // thread, and the scroll is posted to the main thread.
            if (currentAdIndex == adsModels.size() - 1) {
                isAdsReversing = true;
            } else if (currentAdIndex == 0) {
                isAdsReversing = false;
            }
            if (!isAdsReversing) {
                currentAdIndex = currentAdIndex + 1;
            } else {
                currentAdIndex = currentAdIndex - 1;
            }
            // The lambda reads currentAdIndex when it runs on the main thread, not when it is
            // posted.
            recyclerAds.post(() -> recyclerAds.smoothScrollToPosition(currentAdIndex));
        }
    }

    /**
     * A null, empty or whitespace-only picture URL loads the bundled gray avatar instead. The same
     * drawable is the placeholder and the error image. Either way the image is resized to 200 by
     * 200 and centre-cropped. No callback is passed to into.
     */
    public final void updateProfileInfo() {
        RequestCreator requestCreator;
        if (userDetails.getMerchantProfilePic() == null || userDetails.getMerchantProfilePic().trim().length() <= 0)
            requestCreator = Picasso.get().load(R.drawable.merchant_avatar_gray);
        else
            requestCreator = Picasso.get().load(userDetails.getMerchantProfilePic());
        requestCreator.resize(200, 200);
        requestCreator.centerCrop();
        requestCreator.placeholder(R.drawable.merchant_avatar_gray);
        requestCreator.error(R.drawable.merchant_avatar_gray);
        requestCreator.into(imgUser, null);

        tvHello.setText(dbManager.getLanguages("hello", "Hello,"));
        // The business name goes through AmountFormatter.formatText before it is shown. The
        // category is shown as stored.
        tvName.setText(AmountFormatter.formatText(userDetails.getBusinessName()));
        tvBusinessCategory.setText(userDetails.getMerchantCategory());
    }

    /**
     * Static entry point for code that holds the fragment. It writes to bound views, so it needs
     * onCreateView to have run.
     */
    public static void refreshProfileInfo(SideMenuMerchant sideMenuMerchant) {
        sideMenuMerchant.updateProfileInfo();
    }

    /**
     * Each label is looked up in dbManager by key, with the English text as fallback. Calling this
     * again simply overwrites the texts with the current language.
     */
    public final void updateLabels() {
        tvHello.setText(dbManager.getLanguages("hello", "Hello,"));
        tvBusinessProfile.setText(dbManager.getLanguages("businessProfile", "Business Profile"));
        tvBusinessDetails.setText(dbManager.getLanguages("businessProfile", "Business Profile"));
        tvNotifications.setText(dbManager.getLanguages("notifications", "Notifications"));
        tvSwitchToPersonal.setText(dbManager.getLanguages("switchPersonal", "Switch to Personal"));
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

    /**
     * Refreshes only the labels. The name, category and avatar set by updateProfileInfo stay as
     * they are.
     */
    @Override
    public void onLanguageUpdated() {
        updateLabels();
    }
}
