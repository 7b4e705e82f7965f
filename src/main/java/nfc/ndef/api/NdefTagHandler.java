/*
 * Tag handler type that adds nothing to the NdefOperations contract.
 */
package nfc.ndef.api;

public interface NdefTagHandler extends NdefOperations {

}
