/*
 * Handles the permission result before KYC video recording. When every requested permission is
 * granted, it starts recording the activity's camera view into the file at filePath. The recording
 * callback, on error, shows a toast, clears the activity's recording flag and resets the timer
 * text. If any permission is permanently denied, the settings dialog opens; a plain denial does
 * nothing.
 */
package app.kyc.submission;

import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.camera.view.CameraView;
import androidx.camera.core.VideoCapture;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.zalmevel.mblnepal.ui.sideMenu.sideMenuPages.kyc.kycSubmission.KycRecordVideoActivity;

import app.ui.util.AmountFormatter;

import java.io.File;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * Starts video recording into the given file once the requested permissions are granted.
 */
public class CameraPermissionListener implements MultiplePermissionsListener {

    public final KycRecordVideoActivity activity;
    public final String filePath;

    public CameraPermissionListener(KycRecordVideoActivity activity, String filePath) {
        this.activity = activity;
        this.filePath = filePath;
    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport report) {
        if (report.areAllPermissionsGranted()) {
            CameraView cameraKitView = activity.cameraKitView;
            File file = new File(filePath);
            // The main executor makes the saved callback run on the UI thread, which the toast and
            // the timer update in onError need.
            Executor executor = ContextCompat.getMainExecutor(activity.getApplicationContext());
            VideoCapture.OnVideoSavedCallback savedCallback = new VideoCapture.OnVideoSavedCallback() {
                @Override
                public void
                onError(int errorCode, String message, Throwable error) {
                    Toast.makeText(activity, "Recording Failed", Toast.LENGTH_SHORT).show();
                    activity.isRecording = false;
                    activity.tvTimer.setText("00:00");
                }

                @Override
                public void onVideoSaved(VideoCapture.OutputFileResults outputFileResult) {
                }
            };
            // Recording starts only here, and the target file path is fixed when the listener is
            // built.
            cameraKitView.startRecording(file, executor, savedCallback);

        } else {
            if (report.isAnyPermissionPermanentlyDenied()) {
                AmountFormatter.showSettingsDialog(activity, 100);
            }
        }
    }

    @Override
    public void onPermissionRationaleShouldBeShown
            (List<PermissionRequest> permissions, PermissionToken token) {
        // Continues the request straight away, with no rationale shown to the user.
        token.continuePermissionRequest();
    }
}
