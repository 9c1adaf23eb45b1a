/*
 * Dialog button listener whose only action is activity.pauseAndExit(); the dialog is not cancelled
 * here.
 */
package ui;

import dorlaza.iu.com.amlibrary.activities.AdContainerActivity;

import android.content.DialogInterface;

public class RetryClickListener implements DialogInterface.OnClickListener {

    public final AdContainerActivity activity;

    public RetryClickListener(AdContainerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.pauseAndExit();
    }
}
