/*
 * Interface with no members, so implementers take on no obligations.
 */
package nfc.listener;

public interface NfcEventListener {

}
