package androidx.camera.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.camera.core.VideoCapture;
import androidx.lifecycle.LifecycleOwner;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.Executor;

/**
 * Stand-in for androidx.camera.view.CameraView, which no registry here serves (camera-view
 * 1.5.x/1.6.x no longer has the class). It has only the members the KYC video screen calls. No
 * camera is opened: recording creates the output file empty, and stopRecording reports it as
 * saved to the callback on the given executor, so the record-then-upload flow can run.
 */
public class CameraView extends FrameLayout {

    /** The capture modes of the real view; recording is refused in IMAGE mode. */
    public enum CaptureMode {
        IMAGE, VIDEO, MIXED
    }

    private CaptureMode captureMode = CaptureMode.MIXED;
    private LifecycleOwner lifecycleOwner;
    private File recordingFile;
    private Executor recordingExecutor;
    private VideoCapture.OnVideoSavedCallback recordingCallback;

    public CameraView(Context context) {
        super(context);
    }

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CameraView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void bindToLifecycle(LifecycleOwner lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
    }

    public CaptureMode getCaptureMode() {
        return captureMode;
    }

    public void setCaptureMode(CaptureMode captureMode) {
        this.captureMode = captureMode;
    }

    public boolean isRecording() {
        return recordingFile != null;
    }

    /**
     * Starts a recording into file. Like the real view, it does nothing before bindToLifecycle and
     * throws in IMAGE capture mode.
     */
    public void startRecording(File file, Executor executor, VideoCapture.OnVideoSavedCallback callback) {
        if (lifecycleOwner == null) {
            return;
        }
        if (captureMode == CaptureMode.IMAGE) {
            throw new IllegalStateException("Can not record video under IMAGE capture mode.");
        }
        try {
            if (file.getParentFile() != null) {
                file.getParentFile().mkdirs();
            }
            file.createNewFile();
        } catch (IOException e) {
            executor.execute(() -> callback.onError(VideoCapture.ERROR_FILE_IO, e.getMessage(), e));
            return;
        }
        recordingFile = file;
        recordingExecutor = executor;
        recordingCallback = callback;
    }

    /** Ends the running recording, if any, and reports its file as saved. */
    public void stopRecording() {
        if (recordingFile == null) {
            return;
        }
        final VideoCapture.OutputFileResults results =
                new VideoCapture.OutputFileResults(android.net.Uri.fromFile(recordingFile));
        final VideoCapture.OnVideoSavedCallback callback = recordingCallback;
        Executor executor = recordingExecutor;
        recordingFile = null;
        recordingExecutor = null;
        recordingCallback = null;
        executor.execute(() -> callback.onVideoSaved(results));
    }
}
