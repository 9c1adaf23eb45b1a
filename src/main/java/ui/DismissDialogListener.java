/*
 * Dialog button listener that only cancels the dialog; the AdContainerActivity argument is
 * ignored.
 */
package ui;

import dorlaza.iu.com.amlibrary.activities.AdContainerActivity;

import android.content.DialogInterface;

public class DismissDialogListener implements DialogInterface.OnClickListener {

    public DismissDialogListener(AdContainerActivity adContainerActivity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
            dialog.cancel();
    }
}
