/*
 * Moves focus to the confirm-PIN field of ChangeObviRelFragment as soon as the PIN entry widget
 * reports a complete PIN, so the user goes straight on to confirming it.
 */
package app.obvirel.ui;

import com.alimuzaffar.lib.pin.PinEntryEditText;
import com.zalmevel.mblnepal.ui.sideMenu.sideMenuPages.obviRel.ChangeObviRelFragment;

public class ObviRelTextListener
implements PinEntryEditText.OnPinEnteredListener {
    public final ChangeObviRelFragment fragment;

    public ObviRelTextListener(ChangeObviRelFragment changeObviRelFragment) {
        this.fragment = changeObviRelFragment;
    }

    @Override
    public void onPinEntered(CharSequence charSequence) {
        this.fragment.pinEntryEdConfirmPin.requestFocus();
    }
}
