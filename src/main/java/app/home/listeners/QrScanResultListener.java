package app.home.listeners;

import com.zalmevel.mblnepal.ui.home.HomeActivity;

import app.home.HomeScanQrHost;

/**
 * The name HomeActivity and the scanner's check callback give the home scan host.
 */
public class QrScanResultListener extends HomeScanQrHost {

    public QrScanResultListener(HomeActivity owner) {
        super(owner);
    }
}
