/*
 * Contract for putting an NDEF message on a tag, either by writing to a tag that exposes Ndef or
 * by formatting an NdefFormatable one, each in a plain and a secure variant. Each returns a
 * boolean, and NdefTagHandlerImpl.dispatchTag treats false as not handled, falling back from
 * writing to formatting.
 */
package nfc.ndef.api;

import android.nfc.FormatException;
import android.nfc.NdefMessage;
import android.nfc.tech.Ndef;
import android.nfc.tech.NdefFormatable;

import nfc.exception.NdefOperationException;
import nfc.exception.NdefTagException;

public interface NdefOperations {

    boolean formatNdefSecure(NdefMessage ndefMessage, NdefFormatable tag)
            throws FormatException;

    boolean writeNdefPlain(NdefMessage ndefMessage, Ndef ndef)
            throws FormatException, NdefTagException, NdefOperationException;

    boolean formatNdefPlain(NdefMessage ndefMessage, NdefFormatable tag) throws FormatException;

    boolean writeNdefSecure(NdefMessage ndefMessage, Ndef ndef)
            throws FormatException, NdefTagException, NdefOperationException;

}
