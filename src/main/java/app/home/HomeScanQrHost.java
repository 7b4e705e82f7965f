package app.home;

import android.widget.Toast;

import com.zalmevel.mblnepal.api.responsePojo.CheckQrPojo;
import com.zalmevel.mblnepal.ui.home.HomeActivity;
import com.zalmevel.mblnepal.ui.home.common.SendMoneyBottomSheetFragment;
import com.zalmevel.mblnepal.ui.home.toggle.scanQR.ScanQrFragment;

/**
 * The scanner's host on the home screen. A checked code opens the payment sheet for its mode: a
 * merchant receives from a PelvaNix; a customer pays a Merchant or Customer code with an entered
 * amount, or an Instant code with its fixed amount.
 */
public class HomeScanQrHost implements ScanQrFragment.ScanQrHost {

    public final HomeActivity owner;

    public HomeScanQrHost(HomeActivity owner) {
        this.owner = owner;
    }

    public void onQrScanned(String mode, CheckQrPojo response) {
        CheckQrPojo.DataBean data = response.getData();
        boolean merchant = owner.prefs.prefs.getBoolean("isMerchantLogged", false);
        if (merchant ? !mode.equalsIgnoreCase("PelvaNix") : mode.equalsIgnoreCase("PelvaNix")) {
            Toast.makeText(owner, "Invalid QR", Toast.LENGTH_SHORT).show();
            return;
        }
        String name = data.getName() == null ? "" : data.getName();
        double amount = mode.equalsIgnoreCase("Instant") ? data.getAmount() : 0;
        new SendMoneyBottomSheetFragment(name, name, data.getReferenceId(), amount, mode)
                .show(owner.getSupportFragmentManager(), "SendMoney");
    }
}
