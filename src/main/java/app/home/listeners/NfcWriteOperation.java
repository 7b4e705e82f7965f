package app.home.listeners;

import nfc.ndef.impl.NdefHandlerHolder;

/**
 * The write a NfcWriteTask runs off the main thread, given the tag handlers to write with.
 */
public interface NfcWriteOperation {

    boolean performWrite(NdefHandlerHolder handler);
}
