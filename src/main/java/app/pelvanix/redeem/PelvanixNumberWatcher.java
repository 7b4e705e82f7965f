/*
 * Splits the Pelvanix number typed on the redeem screen into blocks of four characters separated
 * by spaces, and shows its hint label only while the field has text. The fragment's isReady flag
 * is also a re-entry guard: it is cleared before setText, so the nested afterTextChanged skips the
 * regrouping, and it is set again afterwards.
 */
package app.pelvanix.redeem;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.zalmevel.mblnepal.ui.home.bottomTabs.virtualCards.redeem.RedeemFragment;

import app.util.text.TextUtil;

public class PelvanixNumberWatcher implements TextWatcher {
    public final RedeemFragment redeemFragment;


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        if (TextUtil.getTextLength(this.redeemFragment.edPelvanixNumber) > 0) {
            this.redeemFragment.tvPelvanixNumberHint.setVisibility(View.VISIBLE);
        } else {
            this.redeemFragment.tvPelvanixNumberHint.setVisibility(View.INVISIBLE);
        }

        if (this.redeemFragment.isReady) {
            this.redeemFragment.isReady = false;
            // Spaces are removed first so that earlier separators are not counted; "1234 5678 9"
            // becomes "123456789".
            StringBuilder num = new StringBuilder(TextUtil.replaceTextAll(this.redeemFragment.edPelvanixNumber, " ", ""));
            // Inserting at 4, 9, 14 and so on allows for each space already added: "123456789"
            // becomes "1234 56789" and then "1234 5678 9". An exact multiple of four, such as
            // eight characters, gets no trailing space.
            for (int i = 4; i < num.length(); i = i + 5)
                num.insert(i, " ");
            this.redeemFragment.edPelvanixNumber.setText(num);
            // setText does not keep the cursor position, so the cursor is moved to the end before
            // the guard is released.
            TextUtil.moveCursorToEnd(this.redeemFragment.edPelvanixNumber);
            this.redeemFragment.isReady = true;
        }
    }


    public PelvanixNumberWatcher(RedeemFragment redeemFragment) {
        this.redeemFragment = redeemFragment;
    }
}
