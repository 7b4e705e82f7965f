/*
 * Takes a scan fragment but keeps no reference to it, and does nothing when the checked state
 * changes.
 */
package app.home.scanQr;

import android.widget.CompoundButton;

import com.zalmevel.mblnepal.ui.home.toggle.scanQR.ScanQrFragment;

public class ScanToggleListener implements CompoundButton.OnCheckedChangeListener {

    public ScanToggleListener(ScanQrFragment fragment) {
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    }
}
