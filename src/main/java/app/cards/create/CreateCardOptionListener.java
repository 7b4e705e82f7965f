/*
 * Handles the choice between creating a card for the user or for someone else. Index 0 fills the
 * mobile number from the stored profile and starts creation at once. Index 1 swaps the card
 * details section for the mobile entry section so a recipient number is asked for first.
 */
package app.cards.create;

import android.view.View;

import app.common.IndexedClickListener;

import com.zalmevel.mblnepal.ui.home.bottomTabs.virtualCards.createCard.CreatePelvaNixFragment;

public class CreateCardOptionListener implements IndexedClickListener {
    @Override
    public void onDismiss() {
    }

    @Override
    public void onItemSelected(int selected) {
        // Any other index, and dismissal, change nothing.
        switch (selected) {
            case 0:
                // For me
                fragment.cardPurpose = "Self";
                // Removes every "+977" and then any remaining plus sign, for example "+97712345"
                // becomes "12345". A missing stored number gives an empty string.
                fragment.mobileNumber = fragment.prefs.preferences.getString("userDetailsMobileNumber", "").replaceAll("\\+977", "").replaceAll("\\+", "");
                fragment.createCard();
                break;
            case 1:
                // For others
                fragment.needsCardTypeChoice = false;
                fragment.cardPurpose = "Other";
                fragment.llCardDetails.setVisibility(View.GONE);
                fragment.llMobile.setVisibility(View.VISIBLE);
                fragment.tvMainHint.setText(fragment.dbManager.getLanguages("othersMobileHint", "Enter/select a mobile number to whom you want to gift this card."));
                break;
        }
    }

    public final CreatePelvaNixFragment fragment;

    public CreateCardOptionListener(CreatePelvaNixFragment fragment) {
        this.fragment = fragment;
    }
}
