/*
 * Confirms leaving the video screen by calling the activity's pause handler when the dialog's
 * positive button is pressed.
 */
package ui;

import dorlaza.iu.com.amlibrary.activities.InAppVideoActivity;

import android.content.DialogInterface;

/**
 * Positive button listener of the exit dialog.
 */

public class ExitConfirmClickListener implements DialogInterface.OnClickListener {
    public final InAppVideoActivity activity;

    public ExitConfirmClickListener(InAppVideoActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog and the button index are unused.
        activity.onVideoPaused();
    }

}
