package app.kyc.submission;

import android.widget.Toast;

import androidx.camera.view.CameraView;
import androidx.camera.view.CameraXModule;

import c.d.b.a3;
import c.d.d.q;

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
        // Recording starts only when every requested permission is granted.
        if (report.areAllPermissionsGranted()) {
            CameraView cameraKitView = activity.cameraKitView;
            File file = new File(filePath);
            Executor executor = c.j.e.a.g(activity.getApplicationContext());
            a3.e_2 savedCallback = new a3.e_2() {
                @Override
                public void
                a(int errorCode, String message, Throwable error) {
                    // On error the activity stops counting as recording and the timer is reset to
                    // 00:00.
                    Toast.makeText(activity, "Recording Failed", Toast.LENGTH_SHORT).show();
                    activity.isRecording = false;
                    activity.tvTimer.setText("00:00");
                }

                // Success needs no handling here.
                @Override
                public void b(a3.g_2 outputFileResult) {
                }
            };
            a3.f_2 outputOptions = new a3.f_2(file, null, null, null, null, null);
            CameraXModule cameraModule = cameraKitView.e;
            // When cameraModule.l is null, nothing is recorded and no error is reported.
            if (cameraModule.l != null) {
                // In IMAGE capture mode this throws instead of recording.
                if (cameraModule.f_3 == CameraView.c_2.IMAGE) {
                    throw new IllegalStateException("Can not record video under IMAGE capture mode.");
                }
                cameraModule.e.set(true);
                cameraModule.l.J(outputOptions, executor, new q(cameraModule, savedCallback));
            }

        } else {
            // A plain denial does nothing; only a permanent denial opens the settings dialog, with
            // request code 100.
            if (report.isAnyPermissionPermanentlyDenied()) {
                AmountFormatter.showSettingsDialog(activity, 100);
            }
        }
    }

    @Override
    public void onPermissionRationaleShouldBeShown
            (List<PermissionRequest> permissions, PermissionToken token) {
        // The request continues without showing a rationale.
        token.continuePermissionRequest();
    }
}
