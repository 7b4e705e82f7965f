package app.home.listeners;

import android.os.AsyncTask;
import android.util.Log;

import nfc.listener.NfcEventListener;
import nfc.ndef.impl.NdefHandlerHolder;

/**
 * Runs one NfcWriteOperation in the background with a fresh NdefHandlerHolder. The result is only
 * logged; a failed or thrown write leaves the tag as it was.
 */
public class NfcWriteTask extends AsyncTask<Void, Boolean, Boolean> {

    public final NfcEventListener listener;
    public final NfcWriteOperation operation;

    public NfcWriteTask(NfcEventListener listener, NfcWriteOperation operation) {
        this.listener = listener;
        this.operation = operation;
    }

    @Override
    public Boolean doInBackground(Void... params) {
        try {
            return operation.performWrite(new NdefHandlerHolder());
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public void onPostExecute(Boolean written) {
        Log.d("NfcWriteTask", "tag written: " + written);
    }
}
