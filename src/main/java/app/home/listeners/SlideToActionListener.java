package app.home.listeners;

import android.view.View;
import android.widget.SeekBar;

import com.zalmevel.mblnepal.ui.home.HomeActivity;
import com.zalmevel.mblnepal.ui.home.toggle.RequestMoney.RequestMoneyQrBottomSheetFragment;

/**
 * The home toggle. Released at the scan end (first tenth) it opens the QR scanner, at the request
 * end (last tenth) the request-money sheet; released in between it reveals the balance. The thumb
 * always springs back to the middle.
 */
public class SlideToActionListener implements SeekBar.OnSeekBarChangeListener {

    public final HomeActivity activity;

    public SlideToActionListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        int max = seekBar.getMax();
        int progress = seekBar.getProgress();
        seekBar.setProgress(max / 2);
        // Nothing opens while another request holds the shared loader.
        if (HomeActivity.apiCallInProgress) {
            return;
        }
        if (progress <= max / 10) {
            activity.playSound(activity, "soundToggleAction");
            HomeActivity.startQrScanner(activity);
        } else if (progress >= max - max / 10) {
            activity.playSound(activity, "soundToggleAction");
            new RequestMoneyQrBottomSheetFragment().show(activity.getSupportFragmentManager(), "RequestMoney");
        } else if (!activity.isBalanceShown) {
            activity.isBalanceShown = true;
            activity.imgWallet.setVisibility(View.GONE);
            activity.progressBarBalance.setVisibility(View.VISIBLE);
            if (activity.prefs.prefs.getBoolean("isMerchantLogged", false)) {
                activity.refreshMerchantWallet(true);
            } else {
                activity.refreshCustomerWallet(true);
            }
        }
    }
}
