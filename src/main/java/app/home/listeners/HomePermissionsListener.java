package app.home.listeners;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.zalmevel.mblnepal.ui.home.HomeActivity;

import java.util.List;

/**
 * Contacts permission result on home: once both are granted the phone contacts are synced into
 * userContacts and watched for changes. A denial leaves the stored list as it is.
 */
public class HomePermissionsListener implements MultiplePermissionsListener {

    public final HomeActivity activity;

    public HomePermissionsListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport report) {
        if (report.areAllPermissionsGranted()) {
            HomeActivity.refreshContacts(activity);
        }
    }

    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
        token.continuePermissionRequest();
    }
}
