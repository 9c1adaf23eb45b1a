/*
 * Takes the decline path for a standard dialog button. It stores the disclosure as shown but not
 * accepted, cancels the dialog and calls checkAndFinish. Unlike the View-based decline listener,
 * it does not set setupDone.
 */
package permission;

import dorlaza.iu.com.amlibrary.activities.permission.PermissionActivity;
import dorlaza.iu.com.amlibrary.config.AppStateManager;

import android.app.Activity;
import android.content.DialogInterface;

public class DisclosureDeclineListener implements DialogInterface.OnClickListener {

    public final PermissionActivity activity;

    public DisclosureDeclineListener(PermissionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int option) {
        Activity activity2 = activity.activity;
        AppStateManager.setDisclosureAccepted(activity2, false);
        AppStateManager.setDisclosureShown(activity2, true);
        dialog.cancel();
        activity.checkAndFinish();
    }
}
