/*
 * Popup click listener whose primary and secondary handlers both do nothing; the constructor
 * ignores its argument.
 */
package app.common;

public class EmptyPopupListener implements IndexedClickListener {

    public EmptyPopupListener(BaseActivity ctx) {
    }

    @Override
    public void onPrimaryClick(int tag) {
        // Do nothing
    }

    @Override
    public void onSecondaryClick(int tag) {
        // Do nothing
    }
}
