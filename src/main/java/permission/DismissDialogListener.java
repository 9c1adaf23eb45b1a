/*
 * Closes the given AlertDialog when its button is clicked and does nothing else; the activity
 * argument is not stored.
 */
package permission;

import dorlaza.iu.com.amlibrary.activities.permission.PermissionActivity;

import android.app.AlertDialog;
import android.view.View;

public class DismissDialogListener implements View.OnClickListener {

    public final AlertDialog dialog;

    public DismissDialogListener(PermissionActivity activity, AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
