/*
 * Implements the ZXing scanner's result callback and binds a single Switch; handleResult receives
 * each decoded Result, but its body is empty.
 */
package com.zalmevel.mblnepal.ui.home.bottomTabs.virtualCards.scanCard;

import android.widget.Switch;

import com.google.zxing.Result;
import com.zalmevel.mblnepal.R;

import butterknife.BindView;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

import app.common.BaseFragment;

public class ScanPelvaNixFragment extends BaseFragment implements ZXingScannerView.ResultHandler {

    @BindView(R.id.mSwitch) public Switch mSwitch;

    @Override
    public void handleResult(Result result) {
        // Scan results are ignored.
    }
}
