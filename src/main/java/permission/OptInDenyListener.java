/*
 * Cancels the opt-in dialog and reports a refused opt-in, labelled "OPT_IN_DENY", to
 * handleOptInResult. Unlike DenyPermissionListener, it stores no state and does not finish the
 * activity.
 */
package permission;

import dorlaza.iu.com.amlibrary.activities.permission.PermissionActivity;

import android.content.DialogInterface;

public class OptInDenyListener implements DialogInterface.OnClickListener {

    public final PermissionActivity activity;

    public OptInDenyListener(PermissionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        PermissionActivity activity = this.activity;
        String tag = PermissionActivity.TAG;

        activity.handleOptInResult(false, "OPT_IN_DENY");
    }
}
