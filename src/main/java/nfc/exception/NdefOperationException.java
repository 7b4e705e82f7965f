/*
 * Checked exception without a message, declared by the NDEF write operations.
 */
package nfc.exception;

public class NdefOperationException extends Exception {

    public NdefOperationException() {
    }

}
