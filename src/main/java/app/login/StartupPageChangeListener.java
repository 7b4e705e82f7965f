/*
 * Keeps the startup screen's two tab labels in step with the pager: the selected tab is colored
 * and the other grayed, with index 1 as signup and every other index as login. The shared
 * tabsReady flag lets the signup tab's mobile number step load only on its first selection. Until
 * then, selecting login hides the signup frame.
 */
package app.login;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import androidx.fragment.app.FragmentTransaction;

import com.zalmevel.mblnepal.R;
import com.zalmevel.mblnepal.ui.preLogin.StartupActivity;
import com.zalmevel.mblnepal.ui.preLogin.fragments.SignUpFragment;
import com.zalmevel.mblnepal.ui.preLogin.fragments.signup.SignUpMobileNumberFragment;

public class StartupPageChangeListener implements ViewPager.OnPageChangeListener {

    public final StartupActivity activity;

    public StartupPageChangeListener(StartupActivity startupActivity) {
        activity = startupActivity;
    }

    /**
     * Scroll progress is ignored; only the final page selection matters.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        if (position == 1) {             // current tab is signup tab
            activity.tabViews.get(0).setTextColor(activity.getResources().getColor(R.color.gray));
            activity.tabViews.get(1).setTextColor(activity.getResources().getColor(R.color.primaryUserLight));

            if (activity.tabsReady) {    // first visit of the signup tab: load the mobile number step once
                // Cleared before the transaction so later visits to this tab skip the reload; from
                // then on the login branch also stops hiding the frame.
                activity.tabsReady = false;

                ((SignUpFragment) SignUpFragment.sharedListener).frameLayout.setVisibility(View.VISIBLE);     // show mobile number fragment
                FragmentTransaction fragmentTransaction = ((SignUpFragment) SignUpFragment.sharedListener).requireActivity().getSupportFragmentManager().beginTransaction();    // mobile number fragment
                // replace drops whatever fragment currently sits in R.id.frameLayout, so the
                // mobile number step starts with a new instance.
                fragmentTransaction.replace(R.id.frameLayout, new SignUpMobileNumberFragment(), null);
                fragmentTransaction.commit();
            }
        } else { // current tab is login tab
            activity.tabViews.get(1).setTextColor(activity.getResources().getColor(R.color.gray));
            activity.tabViews.get(0).setTextColor(activity.getResources().getColor(R.color.primaryUserLight));
            if (activity.tabsReady) {    // signup step not loaded yet
                ((SignUpFragment) SignUpFragment.sharedListener).frameLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

}
