// Stand-in for the app's base library (not served): the answer to PermissionActivity.askPermissions.
package common.app.base.activity;

public interface PermissionCallback {
    void onPermissionGranted();

    void onPermissionDenied();

    /** The user denied and chose not to be asked again. */
    void onPermissionBlocked();
}
