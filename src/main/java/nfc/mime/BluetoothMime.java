/*
 * Bluetooth out-of-band MIME type as bytes, encoded with the platform default charset.
 */
package nfc.mime;

public class BluetoothMime {

    public static final byte[] bluetoothOobMime = "application/vnd.bluetooth.ep.oob".getBytes();

}
