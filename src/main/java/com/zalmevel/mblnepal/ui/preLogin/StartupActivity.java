/*
 * Hosts the login and sign-up fragments in a swipeable tab pager and replaces each tab's label
 * with an inflated TextView whose colour marks the selected tab. Page changes are handed to
 * StartupPageChangeListener, which receives this activity and can reach the public tabViews list.
 * On create it also requests the Firebase instance id and passes it to DeviceTokenListener. Back
 * uses a one-second double-press window to exit.
 */
package com.zalmevel.mblnepal.ui.preLogin;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.google.firebase.iid.FirebaseInstanceId;
import com.zalmevel.mblnepal.R;
import com.zalmevel.mblnepal.ui.preLogin.fragments.LoginFragment;
import com.zalmevel.mblnepal.ui.preLogin.fragments.SignUpFragment;

import util.network.NetworkUtils;

import app.common.BaseActivity;
import app.login.DeviceTokenListener;
import app.login.StartupPageChangeListener;
import app.ui.tabs.FragmentTabAdapter;

import java.util.ArrayList;
import java.util.List;

public class StartupActivity extends BaseActivity {

    /**
     * The order must match the order in which fragments are added below: index 0 is the login
     * page, index 1 the sign-up page.
     */
    public static final String[] tabTitles = {"Login", "Sign Up"};
    public List<TextView> tabViews = new ArrayList<>();

    @BindView(R.id.viewPager)
    public ViewPager viewPager;
    @BindView(R.id.slidingTabs)
    public TabLayout slidingTabs;
    @BindView(R.id.startup_layout)
    public RelativeLayout startup_layout;

    public boolean tabsReady = true;
    public boolean exitPending = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_startup);
        // Binding must follow setContentView, because the adapter and tab setup below use
        // viewPager and slidingTabs.
        ButterKnife.bind(this);

        FragmentTabAdapter mAdapter = new FragmentTabAdapter(getSupportFragmentManager());
        mAdapter.fragments.add(new LoginFragment());
        mAdapter.titles.add(StartupActivity.tabTitles[0]);
        mAdapter.fragments.add(new SignUpFragment());
        mAdapter.titles.add(StartupActivity.tabTitles[1]);
        viewPager.setAdapter(mAdapter);
        // setupWithViewPager builds the tabs from the adapter's titles, so getTabAt in the loop
        // below only finds them after this call.
        slidingTabs.setupWithViewPager(viewPager);
        slidingTabs.setTabRippleColor(null);
        viewPager.addOnPageChangeListener(new StartupPageChangeListener(this));

        FirebaseInstanceId.getInstance().getInstanceId().addOnSuccessListener(this, new DeviceTokenListener(this));

        for (int i = 0; i < tabTitles.length; i++) {
            TextView tabTextView = (TextView) LayoutInflater.from(this).inflate(R.layout.login_custom_tab_layout, null);
            tabViews.add(tabTextView);
            // The first tab gets the highlighted colour and the others gray, matching the pager's
            // start on page 0.
            tabTextView.setTextColor(getResources().getColor(i == 0 ? R.color.primaryUserLight : R.color.gray));
            tabTextView.setText(tabTitles[i]);
            TabLayout.Tab tab = slidingTabs.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(tabTextView);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // A second back press within one second exits
        if (exitPending) {
            ExitHelper.exitApplication(this);
        } else {
            // The flag is cleared 1000 ms later. For example, a press at 0 s shows the message, a
            // press at 0.6 s exits, and a press at 1.2 s shows the message again.
            exitPending = true;
            NetworkUtils.showMessage(startup_layout, "Press again to exit");
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    exitPending = false;
                }
            }, 1000);
        }
    }

    public interface StartupCallback {

    }
}
