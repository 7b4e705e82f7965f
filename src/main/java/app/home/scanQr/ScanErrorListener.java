/*
 * Restarts the scanner camera when the primary button is clicked, registering the fragment again
 * as result handler first. The index is ignored, and the secondary button does nothing.
 */
package app.home.scanQr;

import com.zalmevel.mblnepal.ui.home.toggle.scanQR.ScanQrFragment;

import app.common.IndexedClickListener;

public class ScanErrorListener implements IndexedClickListener {

    public final ScanQrFragment fragment;

    public ScanErrorListener(ScanQrFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPrimaryClick(int index) {
        // Any exception while restarting is logged and swallowed, so the click cannot crash the
        // screen.
        try {
            fragment.mScannerView.setResultHandler(fragment);
            fragment.mScannerView.startCamera();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSecondaryClick(int index) {
        // No action required
    }
}
