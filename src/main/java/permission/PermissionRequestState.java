/*
 * Captures, at construction time, what the permission flow needs to know about one permission: its
 * current status, whether Android advises showing a rationale, and whether a rationale was already
 * recorded as shown. These values are snapshots and are never refreshed, so a new instance is
 * needed after the user answers a request.
 */
package permission;

import dorlaza.iu.com.amlibrary.common.AndroidPlatformHelper;
import dorlaza.iu.com.amlibrary.config.AppStateManager;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

public class PermissionRequestState {
    public String permissionName;
    public String rationaleKey;
    public boolean shouldShowRationale;
    public boolean rationaleShown;
    public AndroidPlatformHelper.PermissionStatus status;
    public Activity activity;

    public PermissionRequestState(Activity activity, String permissionName) {
        this.activity = activity;
        this.permissionName = permissionName;
        this.status = AndroidPlatformHelper.getPermissionStatus(activity, permissionName);
        // Each permission gets its own stored rationale flag, keyed by its name plus "_RAT_KEY".
        rationaleKey = new StringBuilder().append(permissionName).append("_RAT_KEY").toString();
        shouldShowRationale = ActivityCompat.shouldShowRequestPermissionRationale(activity, permissionName);
        rationaleShown = AppStateManager.isRationaleShown(activity, rationaleKey);
    }

    public boolean isGranted() {
      return status == AndroidPlatformHelper.PermissionStatus.GRANTED
              || status == AndroidPlatformHelper.PermissionStatus.DO_NOT_ASK;
    }
}
