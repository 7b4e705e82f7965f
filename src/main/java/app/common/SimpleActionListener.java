package app.common;

/**
 * Listener of LMTBottomSheet: confirm runs the action; cancel and dismiss close the sheet.
 */
public interface SimpleActionListener {

    void onConfirm();

    default void onCancel() {
    }

    default void onDismiss() {
    }
}
