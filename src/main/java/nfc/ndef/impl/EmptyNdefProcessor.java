/*
 * Processor without behaviour, used as NdefHandlerHolder's default processor.
 */
package nfc.ndef.impl;

import nfc.ndef.api.NdefProcessor;

public class EmptyNdefProcessor implements NdefProcessor {

}
