/*
 * Popup click listener that ignores both buttons; the KycUploadDocumentActivity given to the
 * constructor is neither stored nor used.
 */
package app.kyc.submission;

import com.zalmevel.mblnepal.ui.sideMenu.sideMenuPages.kyc.kycSubmission.KycUploadDocumentActivity;

import app.common.IndexedClickListener;

// Popup listener that ignores both buttons.
public class NoOpDocumentListener implements IndexedClickListener {
    public NoOpDocumentListener(KycUploadDocumentActivity activity) { }

    @Override public void onPrimaryClick(int requestID) { }
    @Override public void onSecondaryClick(int requestID) { }
}
