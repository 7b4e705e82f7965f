/*
 * Click listener that does nothing on either popup button; the fragment passed to the constructor
 * is neither stored nor used.
 */
package app.feedback;

import com.zalmevel.mblnepal.ui.sideMenu.sideMenuPages.feedback.WriteFeedbackFragment;

import app.common.IndexedClickListener;

// Popup listener that ignores both buttons.
public class NoOpPopupListener implements IndexedClickListener {
    public NoOpPopupListener(WriteFeedbackFragment fragment) { }

    @Override public void onPrimaryClick(int requestID) { }
    @Override public void onSecondaryClick(int requestID) { }
}
