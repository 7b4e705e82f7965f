/*
 * Popup listener for the video recording screen: the primary button checks the acknowledge box,
 * and the secondary button leaves it as it is.
 */
package app.kyc.submission;

import com.zalmevel.mblnepal.ui.sideMenu.sideMenuPages.kyc.kycSubmission.KycRecordVideoActivity;

import app.common.IndexedClickListener;

// Ticks the acknowledge checkbox when the primary button is pressed.
public class AcknowledgeListener implements IndexedClickListener {

    public final KycRecordVideoActivity activity;

    public AcknowledgeListener(KycRecordVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrimaryClick(int requestID) {
        // Only ever checks the box; nothing here unchecks it.
        activity.cbAcknowledge.setChecked(true);
    }

    @Override
    public void onSecondaryClick(int requestID) {

    }
}
