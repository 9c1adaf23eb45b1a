/*
 * Handles the decline button on a custom disclosure view. It marks setup done, stores the
 * disclosure as shown but not accepted, and cancels the dialog before calling checkAndFinish. Both
 * flags are stored first, so checkAndFinish reads the declined state.
 */
package permission;

import dorlaza.iu.com.amlibrary.activities.permission.PermissionActivity;
import dorlaza.iu.com.amlibrary.config.AppStateManager;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

public class DisclosureDeclineAlertListener implements View.OnClickListener {

    public final PermissionActivity activity;
    public final AlertDialog dialog;

    public DisclosureDeclineAlertListener(PermissionActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        PermissionActivity activity = this.activity;
        activity.setupDone = true;
        Activity activity2 = activity.activity;
        AppStateManager.setDisclosureAccepted(activity2, false);
        AppStateManager.setDisclosureShown(this.activity.activity, true);
        dialog.cancel();
        this.activity.checkAndFinish();
    }
}
