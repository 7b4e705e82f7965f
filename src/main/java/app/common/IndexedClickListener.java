package app.common;

/**
 * Listener of LMTPopup's two buttons (the int is the tag the popup was opened with) and of
 * LMTBottomSheetList's rows; each user overrides the calls of the sheet it opens.
 */
public interface IndexedClickListener {

    default void onPrimaryClick(int tag) {
    }

    default void onSecondaryClick(int tag) {
    }

    default void onItemSelected(int position) {
    }

    default void onDismiss() {
    }
}
