/*
 * Links the action callbacks of the wallet top-up screen to the bottom sheet that hosts it.
 * Proceed does nothing. Close first tells the home activity that top-up has ended, then dismisses
 * the sheet.
 */
package app.home.walletTopUp;

import com.zalmevel.mblnepal.ui.home.HomeActivity;
import com.zalmevel.mblnepal.ui.home.bottomTabs.sendMoney.walletTopUp.doTopUp.SendMoneyWalletTopUpFragment;
import com.zalmevel.mblnepal.ui.home.common.mobileSearch.WalletTopUpBottomSheetFragment;

public class WalletTopUpListener implements SendMoneyWalletTopUpFragment.TopUpActionListener {

    public final WalletTopUpBottomSheetFragment walletTopUpFragment;

    public WalletTopUpListener(WalletTopUpBottomSheetFragment fragment) {
        this.walletTopUpFragment = fragment;
    }

    @Override
    public void onProceed() {

    }

    /**
     * HomeActivity.instance must hold a HomeActivity when close fires, or the cast throws before
     * the sheet is dismissed.
     */
    @Override
    public void onClose() {
        ((HomeActivity) HomeActivity.instance).onWalletTopUpClosed();
        walletTopUpFragment.dismiss();
    }
}
