/*
 * Interface with no methods, so implementers take on no obligations.
 */
package nfc.ndef.api;

public interface NdefProcessor {

}
