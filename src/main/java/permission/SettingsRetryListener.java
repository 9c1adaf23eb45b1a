/*
 * Asks PermissionActivity to request the permissions still missing when the user chooses to retry
 * from the settings prompt. Closing the dialog is left to the platform's default button handling.
 */
package permission;

import dorlaza.iu.com.amlibrary.activities.permission.PermissionActivity;

import android.content.DialogInterface;

public class SettingsRetryListener implements DialogInterface.OnClickListener {

    public final PermissionActivity activity;

    public SettingsRetryListener(PermissionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        PermissionActivity activity = this.activity;
        String tag = PermissionActivity.TAG;

        activity.requestMissingPermissions();
    }
}
