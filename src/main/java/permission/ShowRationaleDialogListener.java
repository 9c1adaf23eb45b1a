/*
 * On click, builds and shows a rationale dialog from the alert_dialog layout, taking its text and
 * image from resources. The primary button is wired to DismissDialogListener and only closes the
 * dialog. The secondary button is wired to DenyPermissionListener, which runs the full deny path:
 * it records state, queues registration and finishes the activity.
 */
package permission;

import dorlaza.iu.com.amlibrary.activities.permission.PermissionActivity;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public class ShowRationaleDialogListener implements View.OnClickListener {

    public final PermissionActivity activity;

    public ShowRationaleDialogListener(PermissionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View onClickView) {
        PermissionActivity activity = this.activity;
        String tag = PermissionActivity.TAG;

        AlertDialog.Builder alertBuilder =
                new AlertDialog.Builder(activity, 5);

        View alertView = activity.getLayoutInflater().inflate(res.LayoutRes.alert_dialog, null);
        Button primaryOption = (Button)
                alertView.findViewById(res.IdRes.primary_button);
        Button secondaryOption = (Button)
                alertView.findViewById(res.IdRes.secondary_button);

        // Clears any compound drawables on the primary button so that only its label shows.
        primaryOption.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        primaryOption.setText(res.StringRes.primary_button_label);
        secondaryOption.setText(res.StringRes.secondary_button_label);
        TextView alertLabel = (TextView)
                alertView.findViewById(res.IdRes.alert_text);

        alertBuilder.setView(alertView);
        String alertText = activity.getResources().getString(res.StringRes.rationale_message);

        alertLabel.setText(alertText);
        ImageView alertImage = (ImageView)
                alertView.findViewById(res.IdRes.alert_image);

        alertImage.setImageDrawable(activity.getResources().getDrawable(res.DrawableIds.alert_icon));
        // The dialog must exist before the listeners are attached, because both listeners keep the
        // dialog instance in order to close it.
        AlertDialog alertDialog = alertBuilder.create();
        primaryOption.setOnClickListener(new DismissDialogListener(activity, alertDialog));
        secondaryOption.setOnClickListener(new DenyPermissionListener(activity, alertDialog));

        // Back presses and outside taps cannot close the dialog, so the user must pick one of the
        // two buttons.
        alertDialog.setCancelable(false);
        alertDialog.show();
    }
}
