/*
 * Routes NDEF operations to a NdefOperationsImpl instance. The four interface methods pass
 * straight through to it. dispatchTag chooses the secure or plain pair from secureMode, tries a
 * write first and formats only when the write returns false, then clears secureMode. A caller
 * wanting a secure attempt sets secureMode just before calling dispatchTag.
 */
package nfc.ndef.impl;

import android.nfc.FormatException;
import android.nfc.NdefMessage;
import android.nfc.Tag;
import android.nfc.tech.Ndef;
import android.nfc.tech.NdefFormatable;

import nfc.exception.NdefOperationException;
import nfc.exception.NdefTagException;
import nfc.ndef.api.NdefOperations;
import nfc.ndef.api.NdefTagHandler;

public class NdefTagHandlerImpl implements NdefTagHandler {

    public NdefOperations ndefOperations;
    /**
     * One-shot flag, false by default and cleared after every dispatchTag.
     */
    public boolean secureMode;

    public NdefTagHandlerImpl() {
        ndefOperations = new NdefOperationsImpl();
        secureMode = false;
    }

    // Tries writing to an NDEF tag first, then formatting it; the secure mode applies to one call only
    public boolean dispatchTag(NdefMessage ndefMessage, Tag nfcTag) throws FormatException, NdefTagException, NdefOperationException {
        // Each lookup returns null when the tag lacks that technology, so one or both of these may
        // be null; they are passed on unchanged.
        Ndef ndef = Ndef.get(nfcTag);
        NdefFormatable unformatted = NdefFormatable.get(nfcTag);
        boolean isHandled;
        try {
            // The short-circuit means formatting runs only when writing returns false; if writing
            // throws, formatting is skipped and the exception propagates.
            isHandled = secureMode ?
                    ndefOperations.writeNdefSecure(ndefMessage, ndef)
                            || ndefOperations.formatNdefSecure(ndefMessage, unformatted)
                    : ndefOperations.writeNdefPlain(ndefMessage, ndef)
                    || ndefOperations.formatNdefPlain(ndefMessage, unformatted);
        } finally {
            // Reached whether or not either call throws, so secureMode never carries over
            // to the next dispatch.
            secureMode = false;
        }
        return isHandled;
    }

    @Override
    public boolean formatNdefSecure(NdefMessage ndefMessage, NdefFormatable tag) throws FormatException {
        return ndefOperations.formatNdefSecure(ndefMessage, tag);
    }

    @Override
    public boolean writeNdefPlain(NdefMessage ndefMessage, Ndef ndef)
            throws FormatException, NdefTagException, NdefOperationException {
        return ndefOperations.writeNdefPlain(ndefMessage, ndef);
    }

    @Override
    public boolean formatNdefPlain(NdefMessage ndefMessage, NdefFormatable tag) throws FormatException {
        return ndefOperations.formatNdefPlain(ndefMessage, tag);
    }

    @Override
    public boolean writeNdefSecure(NdefMessage ndefMessage, Ndef ndef)
            throws FormatException, NdefTagException, NdefOperationException {
        return ndefOperations.writeNdefSecure(ndefMessage, ndef);
    }
}
