package ui;

import dorlaza.iu.com.amlibrary.activities.InAppVideoActivity;

import android.content.DialogInterface;

/**
 * Dialog button listener that just cancels the dialog.
 */

public class DialogCancelListener implements DialogInterface.OnClickListener{
    public DialogCancelListener(InAppVideoActivity inAppVideoActivity){}
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Unlike dismiss, cancel also fires the dialog's OnCancelListener if one is set.
        dialog.cancel();
    }
}
