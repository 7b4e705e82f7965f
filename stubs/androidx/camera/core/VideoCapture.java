package androidx.camera.core;

import android.net.Uri;

/**
 * Stand-in for the part of androidx.camera.core.VideoCapture that the unserved CameraView stand-in
 * uses: the saved-video callback and its result.
 */
public class VideoCapture {

    public static final int ERROR_UNKNOWN = 0;
    public static final int ERROR_ENCODER = 1;
    public static final int ERROR_MUXER = 2;
    public static final int ERROR_RECORDING_IN_PROGRESS = 3;
    public static final int ERROR_FILE_IO = 4;

    private VideoCapture() {
    }

    /** Told once when a recording ends, either saved or failed. */
    public interface OnVideoSavedCallback {
        void onVideoSaved(OutputFileResults outputFileResults);

        void onError(int videoCaptureError, String message, Throwable cause);
    }

    /** Where the recording was saved. */
    public static class OutputFileResults {
        private final Uri savedUri;

        public OutputFileResults(Uri savedUri) {
            this.savedUri = savedUri;
        }

        public Uri getSavedUri() {
            return savedUri;
        }
    }
}
