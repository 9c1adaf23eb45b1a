/*
 * Handles the deny button of the rationale dialog. It closes the dialog, records that the
 * permission alert was shown, clears the launch flag and reports a denied opt-in. It then marks
 * the app as READY_TO_REGISTER, queues registration and finishes the host activity. The state is
 * set before enqueueRegistration runs, so the queued registration starts from READY_TO_REGISTER.
 */
package permission;

import dorlaza.iu.com.amlibrary.activities.permission.PermissionActivity;
import dorlaza.iu.com.amlibrary.config.AppStateManager;

import android.app.AlertDialog;
import android.view.View;

import app.ads.push.AdManager;

public class DenyPermissionListener implements View.OnClickListener {

    public final AlertDialog dialog;
    public final PermissionActivity activity;

    public DenyPermissionListener(PermissionActivity activity, AlertDialog alertDialog) {
        this.activity = activity;
        this.dialog = alertDialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        PermissionActivity activity = this.activity;
        activity.setupDone = true;
        AppStateManager.savePermissionAlertShownStatus(activity.activity, true);
        AppStateManager.setPermissionActivityLaunch(this.activity.activity, false);
        this.activity.handleOptInResult(false, "OPT_IN_DENY");
        AppStateManager.setRegistrationStatus(this.activity.activity, AppStateManager.State.READY_TO_REGISTER);
        AdManager.enqueueRegistration(this.activity.activity);
        this.activity.activity.finish();
    }
}
