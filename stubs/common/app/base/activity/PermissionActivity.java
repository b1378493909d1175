// Stand-in for the app's base library (not served): an activity that asks for runtime permissions.
package common.app.base.activity;

import android.content.pm.PackageManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class PermissionActivity extends AppCompatActivity {
    private static final int PERMISSION_REQUEST = 0x7e11;
    private PermissionCallback pendingCallback;

    public void askPermissions(String[] permissions, PermissionCallback callback) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                pendingCallback = callback;
                ActivityCompat.requestPermissions(this, permissions, PERMISSION_REQUEST);
                return;
            }
        }
        callback.onPermissionGranted();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != PERMISSION_REQUEST || pendingCallback == null)
            return;
        PermissionCallback callback = pendingCallback;
        pendingCallback = null;
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i]))
                    callback.onPermissionDenied();
                else
                    callback.onPermissionBlocked();
                return;
            }
        }
        callback.onPermissionGranted();
    }
}
