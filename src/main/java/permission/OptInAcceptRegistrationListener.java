/*
 * Handles opt-in acceptance from a custom view button and does more than the dialog listener does.
 * It runs RegistrationHelper in GENERATE_DR_ID mode and stores the opt-out user state as 1. It
 * also records the opt-in dialog as shown, reports acceptance and finally asks the activity to
 * check permissions.
 */
package permission;

import dorlaza.iu.com.amlibrary.activities.permission.PermissionActivity;
import dorlaza.iu.com.amlibrary.config.AppStateManager;
import dorlaza.iu.com.amlibrary.helpers.RegistrationHelper;

import android.app.Activity;
import android.view.View;

import app.config.ConfigLoader;

public class OptInAcceptRegistrationListener implements View.OnClickListener {

    public final PermissionActivity activity;

    public OptInAcceptRegistrationListener(PermissionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        RegistrationHelper registrationHelper = new RegistrationHelper();
        RegistrationHelper.Mode mode = RegistrationHelper.Mode.GENERATE_DR_ID;
        Activity activity2 = this.activity.activity;
        registrationHelper.handleMode(activity2, mode);
        AppStateManager.setOptOutUserStateInt(activity2, 1);
        AppStateManager.setOptInDialogShown(this.activity.activity, true);
        this.activity.handleOptInResult(true, "OPT_IN_ACCEPT");
        // When this config flag is set, accepting the opt-in also counts as accepting the
        // disclosure, and that is stored before checkPermissions runs.
        if (ConfigLoader.isLinkOptAppPerm(this.activity.activity)) {
            AppStateManager.setDisclosureAccepted(this.activity.activity, true);
        }

        this.activity.checkPermissions();
    }
}
