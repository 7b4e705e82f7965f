/*
 * Connects the views of SideMenuMerchant to its fields and click handlers. ButterKnife.bind in
 * SideMenuMerchant.onCreateView finds this class by name and runs its constructor with the
 * inflated view. The constructor looks up each view by id and sets each @BindView field of the
 * target. It also gives each @OnClick view a listener that calls the matching handler on the
 * target. The target's handlers are package-private, so this class has to stay in the same
 * package. unbind does nothing.
 */
package com.zalmevel.mblnepal.ui.sideMenu;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.zalmevel.mblnepal.R;

import de.hdodenhof.circleimageview.CircleImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

public class SideMenuMerchant_ViewBinding implements Unbinder {
    /**
     * All lookups run once, in this order, before onCreateView goes on. The first missing id or
     * wrong view type throws, so a layout missing any of these ids fails at bind time, not on
     * first use.
     */
    public SideMenuMerchant_ViewBinding(final SideMenuMerchant target, View source) {
        // Looks up the view by id and casts it to the requested class. The quoted text names the
        // field in the error raised when the view is absent or of another type.
        target.recyclerAds = Utils.findRequiredViewAsType(source, R.id.recyclerAds, "field 'recyclerAds'", RecyclerView.class);
        target.scrollingPageIndicator = Utils.findRequiredViewAsType(source, R.id.scrollingPageIndicator, "field 'scrollingPageIndicator'", ScrollingPagerIndicator.class);
        target.imgUser = Utils.findRequiredViewAsType(source, R.id.imgUser, "field 'imgUser'", CircleImageView.class);
        target.tvHello = Utils.findRequiredViewAsType(source, R.id.tvHello, "field 'tvHello'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        target.tvBusinessCategory = Utils.findRequiredViewAsType(source, R.id.tvBusinessCategory, "field 'tvBusinessCategory'", TextView.class);

        // The profile row serves both as a field and as a click source, so the error text names
        // both.
        View view2 = Utils.findRequiredView(source, R.id.llUserProfileLayout, "field 'llUserProfileLayout' and method 'llUserProfileLayoutClick'");
        // castView checks that the row is a LinearLayout and raises the same kind of error if it
        // is not.
        LinearLayout llUserProfileLayout = Utils.castView(view2, R.id.llUserProfileLayout, "field 'llUserProfileLayout'", LinearLayout.class);
        // A debouncing listener drops a second tap that arrives before it re-enables itself, so a
        // quick double tap opens only one dialog.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.llUserProfileLayoutClick(view);
            }
        });

        // Same pattern as the profile row: the switch-to-personal row is checked as a LinearLayout
        // and forwards taps to llSwitchToPersonalClick.
        View view3 = Utils.findRequiredView(source, R.id.llSwitchToPersonal, "field 'llSwitchToPersonal' and method 'llSwitchToPersonalClick'");
        LinearLayout llSwitchToPersonal = Utils.castView(view3, R.id.llSwitchToPersonal, "field 'llSwitchToPersonal'", LinearLayout.class);
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.llSwitchToPersonalClick(view);
            }
        });

        // The remaining menu labels. updateLabels in the target writes to each of them, so all
        // must exist in side_menu_merchant.
        target.tvBusinessProfile = Utils.findRequiredViewAsType(source, R.id.tvBusinessProfile, "field 'tvBusinessProfile'", TextView.class);
        target.tvBusinessDetails = Utils.findRequiredViewAsType(source, R.id.tvBusinessDetails, "field 'tvBusinessDetails'", TextView.class);
        target.tvNotifications = Utils.findRequiredViewAsType(source, R.id.tvNotifications, "field 'tvNotifications'", TextView.class);
        target.tvSwitchToPersonal = Utils.findRequiredViewAsType(source, R.id.tvSwitchToPersonal, "field 'tvSwitchToPersonal'", TextView.class);
        target.tvSettings = Utils.findRequiredViewAsType(source, R.id.tvSettings, "field 'tvSettings'", TextView.class);
        target.tvChangeLanguage = Utils.findRequiredViewAsType(source, R.id.tvChangeLanguage, "field 'tvChangeLanguage'", TextView.class);
        target.tvLoginPreferences = Utils.findRequiredViewAsType(source, R.id.tvLoginPreferences, "field 'tvLoginPreferences'", TextView.class);
        target.tvBlockAccount = Utils.findRequiredViewAsType(source, R.id.tvBlockAccount, "field 'tvBlockAccount'", TextView.class);
        target.tvConfigureBiometrics = Utils.findRequiredViewAsType(source, R.id.tvConfigureBiometrics, "field 'tvConfigureBiometrics'", TextView.class);
        target.tvObviRel = Utils.findRequiredViewAsType(source, R.id.tvObviRel, "field 'tvObviRel'", TextView.class);
        target.tvChangePassword = Utils.findRequiredViewAsType(source, R.id.tvChangePassword, "field 'tvChangePassword'", TextView.class);
        target.tvSupport = Utils.findRequiredViewAsType(source, R.id.tvSupport, "field 'tvSupport'", TextView.class);
        target.tvFaq = Utils.findRequiredViewAsType(source, R.id.tvFaq, "field 'tvFaq'", TextView.class);
        target.tvContactSupport = Utils.findRequiredViewAsType(source, R.id.tvContactSupport, "field 'tvContactSupport'", TextView.class);
        target.tvWriteFeedback = Utils.findRequiredViewAsType(source, R.id.tvWriteFeedback, "field 'tvWriteFeedback'", TextView.class);
        target.tvPromotions = Utils.findRequiredViewAsType(source, R.id.tvPromotions, "field 'tvPromotions'", TextView.class);
        target.tvOffers = Utils.findRequiredViewAsType(source, R.id.tvOffers, "field 'tvOffers'", TextView.class);
        target.tvRewards = Utils.findRequiredViewAsType(source, R.id.tvRewards, "field 'tvRewards'", TextView.class);
        target.tvInviteFriends = Utils.findRequiredViewAsType(source, R.id.tvInviteFriends, "field 'tvInviteFriends'", TextView.class);
        target.tvLegal = Utils.findRequiredViewAsType(source, R.id.tvLegal, "field 'tvLegal'", TextView.class);
        target.tvTermsOfUse = Utils.findRequiredViewAsType(source, R.id.tvTermsOfUse, "field 'tvTermsOfUse'", TextView.class);
        target.tvPrivacyPolicy = Utils.findRequiredViewAsType(source, R.id.tvPrivacyPolicy, "field 'tvPrivacyPolicy'", TextView.class);
        target.tvAccountsAndLimits = Utils.findRequiredViewAsType(source, R.id.tvAccountsAndLimits, "field 'tvAccountsAndLimits'", TextView.class);
        // The layout must also contain rlAdsLayout as a RelativeLayout, or binding fails here.
        RelativeLayout rlAdsLayout = Utils.findRequiredViewAsType(source, R.id.rlAdsLayout, "field 'rlAdsLayout'", RelativeLayout.class);
        // ccAdsLayout is the container the target hides when there are no banners or when loading
        // them fails.
        target.ccAdsLayout = Utils.findRequiredViewAsType(source, R.id.ccAdsLayout, "field 'ccAdsLayout'", ConstraintLayout.class);

        // From here on, views are bound for clicks only, without a target field. Only their
        // existence is checked, not their type.
        View view4 = Utils.findRequiredView(source, R.id.llProfile, "method 'llProfileClick'");
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.llProfileClick(view);
            }
        });

        // The notification icon is bound for clicks only, like the rows around it.
        View view5 = Utils.findRequiredView(source, R.id.imgNotifications, "method 'imgNotificationsClick'");
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.imgNotificationsClick(view);
            }
        });

        View view6 = Utils.findRequiredView(source, R.id.llAccountsAndLimits, "method 'llAccountsAndLimitsClick'");
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.llAccountsAndLimitsClick(view);
            }
        });

        // A tap here leads to the dialog whose language callback makes the target call
        // updateLabels.
        View view7 = Utils.findRequiredView(source, R.id.llChangeLanguage, "method 'llChangeLanguageClick'");
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.llChangeLanguageClick(view);
            }
        });

        View view8 = Utils.findRequiredView(source, R.id.llChangeObviRel, "method 'llChangeObviRelClick'");
        view8.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.llChangeObviRelClick(view);
            }
        });

        View view9 = Utils.findRequiredView(source, R.id.llConfigureBiometrics, "method 'llConfigureBiometricsClick'");
        view9.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.llConfigureBiometricsClick(view);
            }
        });

        View view10 = Utils.findRequiredView(source, R.id.llLoginPreference, "method 'llLoginPreferenceClick'");
        view10.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.llLoginPreferenceClick(view);
            }
        });

        View view11 = Utils.findRequiredView(source, R.id.llChangePassword, "method 'llChangePasswordClick'");
        view11.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.llChangePasswordClick(view);
            }
        });

        View view12 = Utils.findRequiredView(source, R.id.llBlockAccount, "method 'llBlockAccountClick'");
        view12.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.llBlockAccountClick(view);
            }
        });

        // The FAQ, contact support, terms and privacy rows lead to handlers that open
        // WebViewFragment.
        View view13 = Utils.findRequiredView(source, R.id.llFaq, "method 'llFaqClick'");
        view13.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.llFaqClick(view);
            }
        });

        View view14 = Utils.findRequiredView(source, R.id.llContactSupport, "method 'llContactSupportClick'");
        view14.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.llContactSupportClick(view);
            }
        });

        View view15 = Utils.findRequiredView(source, R.id.llTermsOfUse, "method 'llTermsOfUseClick'");
        view15.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.llTermsOfUseClick(view);
            }
        });

        View view16 = Utils.findRequiredView(source, R.id.llPrivacyPolicy, "method 'llPrivacyPolicyClick'");
        view16.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.llPrivacyPolicyClick(view);
            }
        });
        // Last of the sixteen click bindings, one for each @OnClick method in SideMenuMerchant.
        View view17 = Utils.findRequiredView(source, R.id.llWriteFeedback, "method 'llWriteFeedbackClick'");
        view17.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.llWriteFeedbackClick(view);
            }
        });
    }

    /**
     * SideMenuMerchant discards the Unbinder returned by ButterKnife.bind, so nothing shown calls
     * this method.
     */
    @Override
    public void unbind() {
        // No references are cleared here.
    }
}
