package app.home.listeners;

import com.zalmevel.mblnepal.ui.home.HomeActivity;

/**
 * Runs 3000 ms after the balance was shown: hides the balance again behind the View Balance prompt
 * and then checks a pending KYC with the server.
 */
public class HomeDataLoader implements Runnable {

    public final HomeActivity activity;

    public HomeDataLoader(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.isFinishing()) {
            return;
        }
        HomeActivity.showViewBalance(activity);
        activity.checkPendingKyc();
    }
}
