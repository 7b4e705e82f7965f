/*
 * Action listener whose confirm and cancel do nothing; the fragment passed to the constructor is
 * not stored.
 */
package app.cards.details;

import app.common.SimpleActionListener;

import com.zalmevel.mblnepal.ui.home.bottomTabs.virtualCards.myCards.details.PelvaNixDetailsFragment;

public class EmptyPelvaNixActions implements SimpleActionListener {
    public EmptyPelvaNixActions(PelvaNixDetailsFragment fragment) {

    }

    @Override
    public void onConfirm() {

    }

    @Override
    public void onCancel() {

    }
}
