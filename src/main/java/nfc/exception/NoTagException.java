/*
 * Checked exception whose fixed message says an intent carried no tag.
 */
package nfc.exception;

public class NoTagException extends  Exception {

    public NoTagException() {
        super("Intent does not contain a tag");
    }

}
