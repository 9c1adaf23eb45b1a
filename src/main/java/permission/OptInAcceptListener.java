/*
 * Cancels the opt-in dialog first and then reports an accepted opt-in, labelled "OPT_IN_ACCEPT",
 * to PermissionActivity.handleOptInResult, which decides the next step.
 */
package permission;

import dorlaza.iu.com.amlibrary.activities.permission.PermissionActivity;

import android.content.DialogInterface;

public class OptInAcceptListener implements DialogInterface.OnClickListener {

    public final PermissionActivity activity;

    public OptInAcceptListener(PermissionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int option) {
        dialog.cancel();
        PermissionActivity activity = this.activity;
        String tag = PermissionActivity.TAG;

        activity.handleOptInResult(true, "OPT_IN_ACCEPT");
    }
}
