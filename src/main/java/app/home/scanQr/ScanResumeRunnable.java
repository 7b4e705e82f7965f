/*
 * When run, dismisses the scan fragment it was built with; it must run on the UI thread.
 */
package app.home.scanQr;

import com.zalmevel.mblnepal.ui.home.toggle.scanQR.ScanQrFragment;

public class ScanResumeRunnable implements Runnable {

    public final ScanQrFragment fragment;

    public ScanResumeRunnable(ScanQrFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.dismiss();
    }
}
