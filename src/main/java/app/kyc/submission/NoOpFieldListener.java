/*
 * Position listener that ignores every selection; the activity passed in is discarded, so no
 * reference to it is kept.
 */
package app.kyc.submission;

import com.zalmevel.mblnepal.ui.sideMenu.sideMenuPages.kyc.kycSubmission.KycUploadDocumentActivity;

import app.utilities.callbacks.details.PositionListener;

// Position listener that ignores selections.
public class NoOpFieldListener implements PositionListener {
    public NoOpFieldListener(KycUploadDocumentActivity activity) { }

    @Override public void onPositionSelected(int position) { }
}
