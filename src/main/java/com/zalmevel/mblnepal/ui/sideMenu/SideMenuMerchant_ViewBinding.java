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

import e.b.b_2;
import e.b.c_2;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

public class SideMenuMerchant_ViewBinding implements Unbinder {
    public SideMenuMerchant_ViewBinding(final SideMenuMerchant target, View source) {
        // Ids must match both side_menu_merchant and the @BindView annotations on the fragment.
        // Renaming a field or id means changing it in all three places.
        target.recyclerAds = c_2.c(source, R.id.recyclerAds, "field 'recyclerAds'", RecyclerView.class);
        target.scrollingPageIndicator = c_2.c(source, R.id.scrollingPageIndicator, "field 'scrollingPageIndicator'", ScrollingPagerIndicator.class);
        target.imgUser = c_2.c(source, R.id.imgUser, "field 'imgUser'", CircleImageView.class);
        target.tvHello = c_2.c(source, R.id.tvHello, "field 'tvHello'", TextView.class);
        target.tvName = c_2.c(source, R.id.tvName, "field 'tvName'", TextView.class);
        target.tvBusinessCategory = c_2.c(source, R.id.tvBusinessCategory, "field 'tvBusinessCategory'", TextView.class);

        View view2 = c_2.b(source, R.id.llUserProfileLayout, "field 'llUserProfileLayout' and method 'llUserProfileLayoutClick'");
        LinearLayout llUserProfileLayout = c_2.a(view2, R.id.llUserProfileLayout, "field 'llUserProfileLayout'", LinearLayout.class);
        // Each listener forwards the clicked view to the matching @OnClick method by name.
        // Renaming or removing one of those methods in SideMenuMerchant breaks this class.
        view2.setOnClickListener(new b_2() {
            @Override
            public void a(View view) {
                target.llUserProfileLayoutClick(view);
            }
        });

        View view3 = c_2.b(source, R.id.llSwitchToPersonal, "field 'llSwitchToPersonal' and method 'llSwitchToPersonalClick'");
        LinearLayout llSwitchToPersonal = c_2.a(view3, R.id.llSwitchToPersonal, "field 'llSwitchToPersonal'", LinearLayout.class);
        view3.setOnClickListener(new b_2() {
            @Override
            public void a(View view) {
                target.llSwitchToPersonalClick(view);
            }
        });

        // These labels are all rewritten by updateLabels on creation and after a language change,
        // so their layout text is only a placeholder.
        target.tvBusinessProfile = c_2.c(source, R.id.tvBusinessProfile, "field 'tvBusinessProfile'", TextView.class);
        target.tvBusinessDetails = c_2.c(source, R.id.tvBusinessDetails, "field 'tvBusinessDetails'", TextView.class);
        target.tvNotifications = c_2.c(source, R.id.tvNotifications, "field 'tvNotifications'", TextView.class);
        target.tvSwitchToPersonal = c_2.c(source, R.id.tvSwitchToPersonal, "field 'tvSwitchToPersonal'", TextView.class);
        target.tvSettings = c_2.c(source, R.id.tvSettings, "field 'tvSettings'", TextView.class);
        target.tvChangeLanguage = c_2.c(source, R.id.tvChangeLanguage, "field 'tvChangeLanguage'", TextView.class);
        target.tvLoginPreferences = c_2.c(source, R.id.tvLoginPreferences, "field 'tvLoginPreferences'", TextView.class);
        target.tvBlockAccount = c_2.c(source, R.id.tvBlockAccount, "field 'tvBlockAccount'", TextView.class);
        target.tvConfigureBiometrics = c_2.c(source, R.id.tvConfigureBiometrics, "field 'tvConfigureBiometrics'", TextView.class);
        target.tvObviRel = c_2.c(source, R.id.tvObviRel, "field 'tvObviRel'", TextView.class);
        target.tvChangePassword = c_2.c(source, R.id.tvChangePassword, "field 'tvChangePassword'", TextView.class);
        target.tvSupport = c_2.c(source, R.id.tvSupport, "field 'tvSupport'", TextView.class);
        target.tvFaq = c_2.c(source, R.id.tvFaq, "field 'tvFaq'", TextView.class);
        target.tvContactSupport = c_2.c(source, R.id.tvContactSupport, "field 'tvContactSupport'", TextView.class);
        target.tvWriteFeedback = c_2.c(source, R.id.tvWriteFeedback, "field 'tvWriteFeedback'", TextView.class);
        target.tvPromotions = c_2.c(source, R.id.tvPromotions, "field 'tvPromotions'", TextView.class);
        target.tvOffers = c_2.c(source, R.id.tvOffers, "field 'tvOffers'", TextView.class);
        target.tvRewards = c_2.c(source, R.id.tvRewards, "field 'tvRewards'", TextView.class);
        target.tvInviteFriends = c_2.c(source, R.id.tvInviteFriends, "field 'tvInviteFriends'", TextView.class);
        target.tvLegal = c_2.c(source, R.id.tvLegal, "field 'tvLegal'", TextView.class);
        target.tvTermsOfUse = c_2.c(source, R.id.tvTermsOfUse, "field 'tvTermsOfUse'", TextView.class);
        target.tvPrivacyPolicy = c_2.c(source, R.id.tvPrivacyPolicy, "field 'tvPrivacyPolicy'", TextView.class);
        target.tvAccountsAndLimits = c_2.c(source, R.id.tvAccountsAndLimits, "field 'tvAccountsAndLimits'", TextView.class);
        RelativeLayout rlAdsLayout = c_2.c(source, R.id.rlAdsLayout, "field 'rlAdsLayout'", RelativeLayout.class);
        // Must be assigned before onCreateView's banner block runs, because both the empty-list
        // check and the catch hide this container.
        target.ccAdsLayout = c_2.c(source, R.id.ccAdsLayout, "field 'ccAdsLayout'", ConstraintLayout.class);

        // From here on, rows are looked up only to attach a click handler. The fragment keeps no
        // field for them, and their @OnClick annotations are the only link.
        View view4 = c_2.b(source, R.id.llProfile, "method 'llProfileClick'");
        view4.setOnClickListener(new b_2() {
            @Override
            public void a(View view) {
                target.llProfileClick(view);
            }
        });

        View view5 = c_2.b(source, R.id.imgNotifications, "method 'imgNotificationsClick'");
        view5.setOnClickListener(new b_2() {
            @Override
            public void a(View view) {
                target.imgNotificationsClick(view);
            }
        });

        View view6 = c_2.b(source, R.id.llAccountsAndLimits, "method 'llAccountsAndLimitsClick'");
        view6.setOnClickListener(new b_2() {
            @Override
            public void a(View view) {
                target.llAccountsAndLimitsClick(view);
            }
        });

        View view7 = c_2.b(source, R.id.llChangeLanguage, "method 'llChangeLanguageClick'");
        view7.setOnClickListener(new b_2() {
            @Override
            public void a(View view) {
                target.llChangeLanguageClick(view);
            }
        });

        View view8 = c_2.b(source, R.id.llChangeObviRel, "method 'llChangeObviRelClick'");
        view8.setOnClickListener(new b_2() {
            @Override
            public void a(View view) {
                target.llChangeObviRelClick(view);
            }
        });

        View view9 = c_2.b(source, R.id.llConfigureBiometrics, "method 'llConfigureBiometricsClick'");
        view9.setOnClickListener(new b_2() {
            @Override
            public void a(View view) {
                target.llConfigureBiometricsClick(view);
            }
        });

        View view10 = c_2.b(source, R.id.llLoginPreference, "method 'llLoginPreferenceClick'");
        view10.setOnClickListener(new b_2() {
            @Override
            public void a(View view) {
                target.llLoginPreferenceClick(view);
            }
        });

        View view11 = c_2.b(source, R.id.llChangePassword, "method 'llChangePasswordClick'");
        view11.setOnClickListener(new b_2() {
            @Override
            public void a(View view) {
                target.llChangePasswordClick(view);
            }
        });

        View view12 = c_2.b(source, R.id.llBlockAccount, "method 'llBlockAccountClick'");
        view12.setOnClickListener(new b_2() {
            @Override
            public void a(View view) {
                target.llBlockAccountClick(view);
            }
        });

        View view13 = c_2.b(source, R.id.llFaq, "method 'llFaqClick'");
        view13.setOnClickListener(new b_2() {
            @Override
            public void a(View view) {
                target.llFaqClick(view);
            }
        });

        View view14 = c_2.b(source, R.id.llContactSupport, "method 'llContactSupportClick'");
        view14.setOnClickListener(new b_2() {
            @Override
            public void a(View view) {
                target.llContactSupportClick(view);
            }
        });

        View view15 = c_2.b(source, R.id.llTermsOfUse, "method 'llTermsOfUseClick'");
        view15.setOnClickListener(new b_2() {
            @Override
            public void a(View view) {
                target.llTermsOfUseClick(view);
            }
        });

        View view16 = c_2.b(source, R.id.llPrivacyPolicy, "method 'llPrivacyPolicyClick'");
        view16.setOnClickListener(new b_2() {
            @Override
            public void a(View view) {
                target.llPrivacyPolicyClick(view);
            }
        });
        View view17 = c_2.b(source, R.id.llWriteFeedback, "method 'llWriteFeedbackClick'");
        view17.setOnClickListener(new b_2() {
            @Override
            public void a(View view) {
                target.llWriteFeedbackClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        // No references are cleared here.
    }
}
