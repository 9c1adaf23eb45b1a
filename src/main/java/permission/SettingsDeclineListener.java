/*
 * Moves the flow on to the opt-in dialog when the user declines the settings prompt. The dialog is
 * not cancelled here, so closing it is left to the platform's default button handling.
 */
package permission;

import dorlaza.iu.com.amlibrary.activities.permission.PermissionActivity;

import android.content.DialogInterface;

public class SettingsDeclineListener implements DialogInterface.OnClickListener {

    public final PermissionActivity activity;

    public SettingsDeclineListener(PermissionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        PermissionActivity activity = this.activity;
        String tag = PermissionActivity.TAG;

        activity.showOptInDialog();
    }
}
