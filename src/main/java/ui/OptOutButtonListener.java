/*
 * View click listener that opens the activity's opt-out dialog and then cancels the AlertDialog it
 * was given, so the new dialog takes the place of the current one.
 */
package ui;

import dorlaza.iu.com.amlibrary.activities.AdContainerActivity;

import android.view.View;

public class OptOutButtonListener implements View.OnClickListener {

    public final AdContainerActivity activity;
    public final androidx.appcompat.app.AlertDialog dialog;

    public OptOutButtonListener(AdContainerActivity activity, androidx.appcompat.app.AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        AdContainerActivity.showOptOutDialog(activity);
        dialog.cancel();
    }
}
