/*
 * Static helpers that answer platform questions for the rest of the library: API level checks,
 * permission state, keyguard state, whether notification channels are needed, and dialog building.
 * getPermissionStatus combines the system grant and rationale flags with a record kept by
 * AppStateManager to tell a never-asked permission from one the user refused for good.
 * getPhoneInfo reads the IMEI and phone number cached in the IU_DORLAZA preferences. It queries
 * TelephonyManager only when that cache is empty and both the opt-in flag and READ_PHONE_STATE
 * allow it, then may reset AppStateManager's phone-number attempt counter and SIM-change time.
 * Several capability checks return a constant true.
 */
package dorlaza.iu.com.amlibrary.common;

import dorlaza.iu.com.amlibrary.config.AppStateManager;

import android.app.Activity;
import android.app.KeyguardManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import deviceinfo.DeviceInfoUtilPreLollipop;
import deviceinfo.DeviceInfoUtilSimChange;

import java.util.HashMap;
import java.util.Objects;

/**
 * Place where we can put android specific code that might differ from how the code is written in regular JVM
 */
public class AndroidPlatformHelper {

    public static String TAG = "AndroidPlatformHelper";
    public static boolean isEnabled() {
        return true;
    }

    /**
     * A null activity yields NOT_ASKED. When the permission is not granted and no rationale is
     * due, the system state is ambiguous: it holds both before the first request and after a
     * permanent refusal. A per-permission flag from AppStateManager, stored under permission +
     * "_PERM_KEY", settles it as NOT_ASKED or DO_NOT_ASK. For example, READ_PHONE_STATE is looked
     * up under android.permission.READ_PHONE_STATE_PERM_KEY.
     */
    public static PermissionStatus getPermissionStatus(Activity activity, String permission) {
        if (activity == null) {
            return PermissionStatus.NOT_ASKED;
        }
        int permissionStatus = ContextCompat.checkSelfPermission(activity, permission);
        if (permissionStatus == PackageManager.PERMISSION_GRANTED) {
            return PermissionStatus.GRANTED;
        }
        if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
            String key = permission + "_PERM_KEY";
            boolean shown = AppStateManager.isRationaleShown(activity, key);
            if (!shown) {
                return PermissionStatus.NOT_ASKED;
            }
            return PermissionStatus.DO_NOT_ASK;
        }
        return PermissionStatus.RATIONALE;
    }

    public enum PermissionStatus {
        NOT_ASKED, GRANTED, RATIONALE, DO_NOT_ASK
    }

    public static boolean isOreoOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    public static boolean isROrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
    }

    /** Runtime permissions exist from Android 6. */
    public static boolean isRuntimePermissionSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /** Custom notification layouts (RemoteViews content) are shown on every supported version. */
    public static boolean supportsCustomNotifications() {
        return true;
    }

    /** GIFs are decoded by Movie and the image decoders of every supported version. */
    public static boolean supportsGif() {
        return true;
    }

    /** Recent-apps task descriptions exist from Android 5. */
    public static boolean supportsTaskDescription() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    /**
     * A missing keyguard service makes this return false, so the device then counts as unlocked.
     */
    public static boolean isDeviceLocked(Context context) {
        KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        return keyguardManager != null && keyguardManager.isKeyguardLocked();
    }

    public static boolean supportsDualSim() {
        return true;
    }

    public static boolean useModernTracker() {
        return true;
    }

    /**
     * True only when the device runs Android 8 or later and the app also targets API 26 or later;
     * either condition alone gives false.
     */
    public static boolean needsChannelCompat(Context context) {
        return isOreoOrLater() &&
                (context.getApplicationContext().getApplicationInfo().targetSdkVersion >=
                        Build.VERSION_CODES.O);
    }

    /**
     * The dialog is built but not shown, so the caller must call show() on the result.
     */
    public static Dialog createTwoButtonDialog(Context context,
                                               String title, String message,
                                               String buttonPositive, DialogInterface.OnClickListener okListener,
                                               String buttonNegative, DialogInterface.OnClickListener cancelListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(buttonPositive, okListener);
        builder.setNegativeButton(buttonNegative, cancelListener);
        return builder.create();
    }

    /**
     * Returns only non-empty identifiers. They are cached in the IU_DORLAZA preferences. The
     * device is queried only when the cached IMEI is empty, the PREF_PROCESS_PHONE_INFO_PERM flag
     * is set, and READ_PHONE_STATE is held.
     */
    public static HashMap<String, String> getPhoneInfo(Context context) {
        TelephonyManager tpManager = (TelephonyManager)
                context.getSystemService(Context.TELEPHONY_SERVICE);
        HashMap<String,String> deviceInfo = new HashMap<>();
        // Missing cached values default to an empty string, and the checks below treat empty like
        // null, so both mean not yet known.
        String imei1 = context.getSharedPreferences("IU_DORLAZA", 0).getString("PREF_IMEI", "");
        String phoneno1 = context.getSharedPreferences("IU_DORLAZA", 0).getString("PREF_PHONENO", "");
        if (Objects.isNull(imei1) || imei1.isEmpty()) {
            try {
                boolean readPhonePerm = context.getSharedPreferences("IU_DORLAZA", 0).getBoolean("PREF_PROCESS_PHONE_INFO_PERM", false);
                if (readPhonePerm && hasPermission(context, android.Manifest.permission.READ_PHONE_STATE) && Objects.nonNull(tpManager)) {
                    // From Android 10 only the IMEI is read, so phoneno1 keeps its cached value,
                    // which may be empty. Earlier versions read both the line number and the
                    // device ID.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        imei1 = tpManager.getImei();
                    } else {
                        phoneno1 = tpManager.getLine1Number();
                        imei1 = tpManager.getDeviceId();
                    }
                    // Whatever the query returned is written back. A null result stores nothing
                    // under the key, so the cache stays empty and a later call queries again.
                    SharedPreferences.Editor editor = context.getSharedPreferences("IU_DORLAZA", 0).edit();
                    editor.putString("PREF_IMEI", imei1);
                    editor.apply();

                    editor = context.getSharedPreferences("IU_DORLAZA", 0).edit();
                    editor.putString("PREF_PHONENO", phoneno1);
                    editor.apply();
                }
            } catch (SecurityException e) {
                Log.e(TAG,"Security Exception while making a call with permission "+e.getMessage());
            }
        }

        // Only non-empty values enter the map, so a caller finds a key only when a real value is
        // known.
        if (Objects.nonNull(imei1) && !imei1.isEmpty()) {
            deviceInfo.put("PREF_IMEI", imei1);
        }
        if (Objects.nonNull(phoneno1) && !phoneno1.isEmpty()) {
            deviceInfo.put("PREF_PHONENO", phoneno1);
        }

        // The second slot's IMEI is considered only with the opt-in flag set, on Android 8 or
        // later, and when more than one phone slot is reported; index 1 is the second slot.
        if (context.getSharedPreferences("IU_DORLAZA", 0).getBoolean("PREF_PROCESS_PHONE_INFO_PERM", false) && supportsDualSim() && isOreoOrLater() && Objects.nonNull(tpManager) && tpManager.getPhoneCount() > 1) {
            String imei2 = context.getSharedPreferences("IU_DORLAZA", 0).getString("PREF_IMEI2", "");
            if (Objects.isNull(imei2) || imei2.isEmpty()) {
                try {
                    if (hasPermission(context, android.Manifest.permission.READ_PHONE_STATE)) {
                        imei2 = tpManager.getImei(1);
                        SharedPreferences.Editor editor = context.getSharedPreferences("IU_DORLAZA", 0).edit();
                        editor.putString("PREF_IMEI2", imei2);
                        editor.apply();
                    }
                } catch (SecurityException e) {
                    Log.e(TAG,"Security Exception while making a call with permission "+e.getMessage());
                }
            }
            if (Objects.nonNull(imei2) && !imei2.isEmpty()) {
                deviceInfo.put("PREF_IMEI2", imei2);
            }
        }

        boolean isDeviceInfoAvailable;
        // useModernTracker always returns true, so the DeviceInfoUtilSimChange branch is the one
        // taken.
        if (useModernTracker()) {
            DeviceInfoUtilSimChange deviceInfoUtilSimChange = new DeviceInfoUtilSimChange();
            isDeviceInfoAvailable = deviceInfoUtilSimChange.isDeviceInfoAvailable(context);
        } else {
            DeviceInfoUtilPreLollipop deviceInfoUtilPreLollipop = new DeviceInfoUtilPreLollipop();
            isDeviceInfoAvailable = deviceInfoUtilPreLollipop.isDeviceInfoAvailable(context);
        }
        if (!isDeviceInfoAvailable) {
            // Even when the tracker reports no device info, the reset still happens once the
            // stored trigger interval has passed since the last recorded SIM change. Example: a
            // last change at 1,000,000 ms with an interval of 3,600,000 ms gives a deadline of
            // 4,600,000, and any later current time resets. With no interval stored, the default
            // -1 puts the deadline one millisecond before the last change time.
            long lastSimChangeTimeStampInMillis = AppStateManager.getLastSimChangeTime(context);
            long lastSimChangeTimePlusDurationMillis = lastSimChangeTimeStampInMillis +
                    context.getSharedPreferences("IU_DORLAZA", 0).getLong("PREF_TIMER_TRIGGER_PHONE_API", -1);
            // Once the trigger interval since the last SIM change has elapsed, reset as well
            if (System.currentTimeMillis() > lastSimChangeTimePlusDurationMillis) {
                isDeviceInfoAvailable = true;
            }
        }
        // Resetting also stamps the current time as the last SIM change, which restarts the
        // interval checked above for the next call.
        if (isDeviceInfoAvailable) {
            AppStateManager.resetPhoneNumberApiAttempts(context);
            AppStateManager.setLastSimChangeTime(context, System.currentTimeMillis());
        }
        return deviceInfo;
    }

    /**
     * Throws IllegalArgumentException when run on the main looper's thread. A thread without a
     * looper passes, since myLooper then returns null.
     */
    public static void ensureNotMainThread() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalArgumentException("Cannot call this from main thread. This is expected to be called from an Intent Service");
        }
    }

    /**
     * A null context counts as not granted instead of failing.
     */
    public static boolean hasPermission(Context context, String permission) {
        if (context == null) {
            return false;
        }

        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
