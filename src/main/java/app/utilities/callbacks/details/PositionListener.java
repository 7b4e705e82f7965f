/*
 * Receives a selected position; both implementers here ignore positions of zero or below.
 */
package app.utilities.callbacks.details;

public interface PositionListener {

    void onPositionSelected(int offerPosition);
}
