/*
 * Class without fields or methods.
 */
package nfc.ndef.impl;

public class NdefTagStub {

}
