package nfc.ndef.impl;

import android.nfc.FormatException;
import android.nfc.NdefMessage;
import android.nfc.tech.Ndef;
import android.nfc.tech.NdefFormatable;

import java.io.IOException;

import nfc.exception.NdefOperationException;
import nfc.exception.NdefTagException;
import nfc.ndef.api.NdefOperations;

/**
 * Writes an NDEF message through the tag's own technology. A tag that lacks the technology (null)
 * is not handled and gives false. The secure forms also make the tag read-only.
 */
public class NdefOperationsImpl implements NdefOperations {

    /**
     * Formats a blank tag with the message and locks it. A tag that cannot be reached gives false.
     */
    @Override
    public boolean formatNdefSecure(NdefMessage ndefMessage, NdefFormatable tag) throws FormatException {
        if (tag == null) {
            return false;
        }
        try {
            tag.connect();
            tag.formatReadOnly(ndefMessage);
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            closeQuietly(tag);
        }
    }

    @Override
    public boolean writeNdefPlain(NdefMessage ndefMessage, Ndef ndef)
            throws FormatException, NdefTagException, NdefOperationException {
        return write(ndefMessage, ndef, false);
    }

    @Override
    public boolean formatNdefPlain(NdefMessage ndefMessage, NdefFormatable tag) throws FormatException {
        if (tag == null) {
            return false;
        }
        try {
            tag.connect();
            tag.format(ndefMessage);
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            closeQuietly(tag);
        }
    }

    @Override
    public boolean writeNdefSecure(NdefMessage ndefMessage, Ndef ndef)
            throws FormatException, NdefTagException, NdefOperationException {
        return write(ndefMessage, ndef, true);
    }

    /**
     * A read-only tag or one too small for the message throws NdefTagException; a lost connection
     * or a refused lock throws NdefOperationException.
     */
    private boolean write(NdefMessage ndefMessage, Ndef ndef, boolean lock)
            throws FormatException, NdefTagException, NdefOperationException {
        if (ndef == null) {
            return false;
        }
        try {
            ndef.connect();
            if (!ndef.isWritable() || ndef.getMaxSize() < ndefMessage.toByteArray().length) {
                throw new NdefTagException();
            }
            ndef.writeNdefMessage(ndefMessage);
            if (lock && !(ndef.canMakeReadOnly() && ndef.makeReadOnly())) {
                throw new NdefOperationException();
            }
            return true;
        } catch (IOException e) {
            throw new NdefOperationException();
        } finally {
            closeQuietly(ndef);
        }
    }

    private static void closeQuietly(android.nfc.tech.TagTechnology technology) {
        try {
            technology.close();
        } catch (IOException e) {
            // the tag is gone already
        }
    }
}
