/*
 * Bundles a processor and a tag handler, filled with defaults on construction.
 */
package nfc.ndef.impl;

import nfc.ndef.api.NdefProcessor;
import nfc.ndef.api.NdefTagHandler;

public class NdefHandlerHolder {

    public NdefProcessor processor;
    public NdefTagHandler tagHandler;

    public NdefHandlerHolder() {
        // The fields are still null here, so both defaults are always assigned.
        if (processor == null) processor = new EmptyNdefProcessor();
        if (tagHandler == null) tagHandler = new NdefTagHandlerImpl();
    }

}
