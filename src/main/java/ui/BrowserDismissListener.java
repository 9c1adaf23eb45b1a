/*
 * Dialog button listener that only cancels the dialog; the BrowserActivity passed in is not kept.
 */
package ui;

import dorlaza.iu.com.amlibrary.activities.BrowserActivity;

import android.content.DialogInterface;

public class BrowserDismissListener implements DialogInterface.OnClickListener {

    public BrowserDismissListener(BrowserActivity activity) {

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
