package dorlaza.iu.com.amlibrary.activities.permission;

import com.adfone.timfun.R;
import res.StringRes;
import res.ThemeRes;

import permission.PermissionResultCallback;

import dorlaza.iu.com.amlibrary.common.AndroidPlatformHelper;
import dorlaza.iu.com.amlibrary.config.AppStateManager;
import dorlaza.iu.com.amlibrary.data.EventTracker;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.ContextThemeWrapper;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;

import permission.PermissionRequestState;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.ads.push.AdManager;

import ad.engagement.dao.DorlazaDbHolder;

/**
 * NotificationPermissionActivity manages the display of a permission settings dialog,
 * a rationale dialog, and the permission request itself.
 */
public class NotificationPermissionActivity extends ComponentActivity {
    public ActivityResultLauncher<String> notificationLauncher;
    public ActivityResultLauncher<Intent> settingsLauncher;

    public PermissionRequestState permissionState = null;
    /**
     * Static, so it is shared by all instances and stays set after the activity finishes.
     */
    public static PermissionResultCallback callback;


    /**
     * Launchers must be registered before the activity is started, so this is done at
     * construction.
     */
    public NotificationPermissionActivity() {
        notificationLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(),
                this::onPermissionResult);

        settingsLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                this::onSettingsResult
        );
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Below Android 13 there is no runtime notification permission, only the app's
        // notification toggle, so settings is the only route.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            if (!NotificationManagerCompat.from(this).areNotificationsEnabled()) {
                showSettingsDialog();
                return;
            }
        } else {
            // This call also creates permissionState, which the next line reads.
            if (!isPermissionGranted()) {
                // The rationale is shown at most once. After that the permission is requested
                // directly.
                if (permissionState.shouldShowRationale && !permissionState.rationaleShown) {
                    showPermissionRationale();
                } else {
                    requestPermissionIfNeeded();
                }
                return;
            }
        }
        finishWithResult();
    }

    /**
     * Checks if notification permission is granted.
     */
    public final boolean isPermissionGranted() {
        // Created lazily. On older versions it stays null and the answer comes from the
        // notification toggle.
        if(permissionState == null) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                return NotificationManagerCompat.from(this).areNotificationsEnabled();
            }
            permissionState = new PermissionRequestState(this, Manifest.permission.POST_NOTIFICATIONS);
        }
        return AndroidPlatformHelper.getPermissionStatus(permissionState.activity, permissionState.permissionName) == AndroidPlatformHelper.PermissionStatus.GRANTED;

    }
    /**
     * Shows a rationale dialog explaining why the notification permission is needed.
     */
    public final void showPermissionRationale() {
        new AlertDialog.Builder(new ContextThemeWrapper(this, ThemeRes.dialogTheme))
                .setMessage(getString(StringRes.notificationRationale))
                .setNegativeButton(android.R.string.cancel, this::onRationaleNegative)
                .setPositiveButton(android.R.string.ok, this::onRationalePositive)
                .setCancelable(false)
                .create()
                .show();
    }

    /**
     * Handles the click event of the negative button in the rationale dialog.
     * Finishes the activity.
     */
    private void onRationaleNegative(DialogInterface dialog, int which) {
        finishWithResult();
    }

    /**
     * Handles the click event of the positive button in the rationale dialog.
     * Requests the notification permission.
     */
    private void onRationalePositive(DialogInterface dialog, int which) {
        requestPermissionIfNeeded();
    }

    /**
     * Requests the notification permission if it's not already granted.
     */
    public final void requestPermissionIfNeeded() {
        if (notificationLauncher != null && permissionState.status != AndroidPlatformHelper.PermissionStatus.GRANTED) {
            notificationLauncher.launch(permissionState.permissionName);
        }else {
            finishWithResult();
        }

    }

    /**
     * Handles the result of the permission request.
     *
     * @param isGranted True if the permission is granted, false otherwise.
     */
    private void onPermissionResult(Boolean isGranted) {
        // Re-read after the request. It is false after a denial once the system will no longer
        // show the prompt.
        permissionState.shouldShowRationale = ActivityCompat.shouldShowRequestPermissionRationale(this, permissionState.permissionName);
        if (isGranted) {
            permissionState.status = AndroidPlatformHelper.PermissionStatus.GRANTED;
        } else if (!permissionState.shouldShowRationale) {
            if(permissionState.rationaleShown) {
               // Denied after the rationale was already shown, so only settings can grant it.
               // Returning leaves finishing to the settings dialog.
               showSettingsDialog();
               return;
            } else {
                // Stored under the permission name plus "_RAT_KEY".
                AppStateManager.setRationaleShown(this, permissionState.permissionName+"_RAT_KEY");
            }
        }
        // Shutting down still lets the submitted task run. Finishing does not wait for it.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.submit(() -> trackPermissionResult(isGranted));
        executor.shutdown();
        finishWithResult();

    }

    /**
     * Inserts the event into the database and then syncs trackers, so it must run off the main
     * thread.
     */
    private void trackPermissionResult(Boolean isGranted) {
        Context context = getApplicationContext();
        String PERMISSION_TRACKING_URL = context.getString(R.string.adlibBaseUrl) + "/device/v2/genericData?notificationPermission="+isGranted;
        EventTracker eventTracker = new EventTracker();
        eventTracker.setEventName(EventTracker.EVENT.NOTIFICATION_PERMISSION.toString());
        eventTracker.setEventTrackURL(PERMISSION_TRACKING_URL);
        eventTracker.setEventTriggered(true);
        eventTracker.setTimeStamp(System.currentTimeMillis());
        DorlazaDbHolder.instance.getDatabase(context).eventTrackerDao().insert(eventTracker);
        AdManager.syncTrackers(context);
    }

    /**
     * Shows a dialog prompting the user to enable notifications in settings.
     */
    public final void showSettingsDialog() {
        new AlertDialog.Builder(new ContextThemeWrapper(this, ThemeRes.dialogTheme))
                .setTitle(StringRes.notificationSettingsTitle)
                .setMessage(StringRes.notificationSettingsMessage)
                .setPositiveButton(StringRes.openSettings, this::openNotificationSettings)
                .setOnCancelListener(this::onSettingsDialogCancelled)
                .create()
                .show();
    }

    /**
     * Opens the notification settings using an intent.
     */
    private void openNotificationSettings(DialogInterface dialog, int which) {
        Intent intent = new Intent();
        final int apiLevel = Build.VERSION.SDK_INT;

        intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);

        // Use this logic to set the appropriate "extra" for the API level from Oreo and above,
        // compared to the older implementation
        if (apiLevel >= Build.VERSION_CODES.O) {
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());

        } else {
            intent.putExtra("app_package", getPackageName());
            intent.putExtra("app_uid", getApplicationInfo().uid);
        }
        settingsLauncher.launch(intent);
    }

    /**
     * Handles the result of the notification settings intent.
     * Finishes the activity.
     */
    private void onSettingsResult(ActivityResult rs) {
        // Any outcome finishes. The state is re-read at finish, so a change made in settings is
        // reported.
        finishWithResult();
    }

    /**
     * Handles the event when the user cancels the settings dialog.
     * Finishes the activity.
     */
    private void onSettingsDialogCancelled(DialogInterface dialog) {
        finishWithResult();
    }

    /**
     * Reports the current permission state to the callback and finishes the activity.
     */
    public final void finishWithResult() {
        // Without a callback the activity only finishes. The reported value is read now, not taken
        // from the request result.
        if(callback != null) {
            boolean isGranted = isPermissionGranted();
            callback.onResult(isGranted);
        }
        finish();
    }
}
