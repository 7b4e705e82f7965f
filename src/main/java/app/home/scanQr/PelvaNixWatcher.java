package app.home.scanQr;

import android.text.Editable;
import android.text.TextWatcher;

import com.zalmevel.mblnepal.ui.home.toggle.scanQR.ScanQrFragment;

import app.ui.util.AmountFormatter;
import app.util.text.TextUtil;

/**
 * Shows the typed Pelvanix number in groups of four digits. PelvaNixEditorActionListener removes
 * the spaces again before the number is checked.
 */
public class PelvaNixWatcher implements TextWatcher {

    public final ScanQrFragment fragment;
    public boolean formatting = false;

    public PelvaNixWatcher(ScanQrFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String grouped = AmountFormatter.formatCardNumber(s.toString());
        // The nested call from setText finds the text already grouped and stops here.
        if (formatting || grouped.equals(s.toString())) {
            return;
        }
        formatting = true;
        fragment.edSearchPelvanix.setText(grouped);
        TextUtil.moveCursorToEnd(fragment.edSearchPelvanix);
        formatting = false;
    }
}
