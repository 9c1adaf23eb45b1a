/*
 * Runs a one-time onboarding flow that requests runtime permissions, asks for opt-in and shows an
 * app disclosure, then records progress in AppStateManager and finishes. onCreate either finishes
 * at once, shows a preload lander, or enters checkPermissions. checkPermissions fills
 * pendingPermissions and then shows a rationale dialog, asks the system for permissions, or moves
 * on to showOptInDialog; onRequestPermissionsResult updates those states and also continues to
 * showOptInDialog. showOptInDialog leads to handleOptInResult or showDisclosureDialog, and the
 * path ends in checkAndFinish. Wherever a dialog is shown, the method returns, and the click
 * listeners given this activity carry the flow on.
 */
package dorlaza.iu.com.amlibrary.activities.permission;

import res.DrawableIds;
import res.IdRes;
import res.LayoutRes;
import res.StringRes;
import res.ThemeRes;

import adsession.AppSession;

import app.ads.push.AdManager;
import app.config.ConfigLoader;

import dorlaza.iu.com.amlibrary.client.IUConfig;
import dorlaza.iu.com.amlibrary.common.AndroidPlatformHelper;
import dorlaza.iu.com.amlibrary.config.AppStateManager;
import dorlaza.iu.com.amlibrary.helpers.RegistrationHelper;

import ads.assets.RegistrationUtils;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import constants.SdkConstants;


import permission.DisclosureAcceptAlertListener;
import permission.DisclosureAcceptListener;
import permission.DisclosureDeclineAlertListener;
import permission.DisclosureDeclineListener;
import permission.OptInAcceptListener;
import permission.OptInAcceptRegistrationListener;
import permission.OptInDenyListener;
import permission.PermissionRequestState;
import permission.SettingsDeclineListener;
import permission.SettingsRetryListener;
import permission.ShowRationaleDialogListener;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Back presses are ignored and every dialog is non-cancelable, so the user can only leave through
 * the dialog buttons. The permission-activity launch flag is set true in onCreate and set false in
 * checkAndFinish, onStop and the early finish in onCreate.
 */
public class PermissionActivity extends Activity {

    public static final String TAG = "PermissionActivity";

    /**
     * Filled only by checkPermissions, and only with permissions not granted at that moment. When
     * it is empty, allPermissionsGranted returns true and hasRationaleToShow returns false, so the
     * permission checks pass.
     */
    public final ArrayList<PermissionRequestState> pendingPermissions = new ArrayList<>();
    /**
     * These views are assigned only on the preload lander branch of onCreate and stay null on
     * every other path.
     */
    public ImageView logoView;
    public TextView tncTextView;
    public Button continueButton;
    public Resources resources;
    public Button declineButton;
    /**
     * Set to this in onCreate before any helper runs, because checkAndFinish and the dialog
     * builders read it.
     */
    public Activity activity;
    public boolean setupDone;

    /**
     * Formats disclosure_text with the display name; if formatting throws, it falls back to the
     * plain resource string. showDisclosureDialog passes the result through Html.fromHtml.
     */
    public final String getFormattedText(String sdkName) {
        try {
            return activity.getString(StringRes.disclosure_text, sdkName);
        } catch (Exception ex) {
            return activity.getString(StringRes.disclosure_text);
        }
    }

    /**
     * The pre-runtime-permission branch exits early only when the wait-permission-register config
     * is set. Otherwise it falls through to the normal checks below.
     */
    public final void checkAndFinish() {
        if (!AndroidPlatformHelper.isRuntimePermissionSupported()) {
            AppStateManager.savePermissionAlertShownStatus(this.activity, true);
            AppStateManager.setPermissionActivityLaunch(activity, false);
            boolean isPermissionPickFromBackgroundApp = ConfigLoader.isWaitPermissionRegister(
                    activity);
            if (isPermissionPickFromBackgroundApp) {
                AppStateManager.setRegistrationStatus(activity,
                        AppStateManager.State.READY_TO_REGISTER);
                AdManager.enqueueRegistration(activity);
                this.finish();
                return;
            }
        }
        // The permission alert is marked shown only if three things hold: no pending permission
        // still needs a rationale or a request, the opt-in dialog was shown, and the disclosure
        // was shown. For example, one pending state that is denied and has rationaleShown false
        // makes allPermissionsGranted false, so the status is not saved.
        boolean argsSatisfied = true;
        // An empty pending list skips the permission part of the test entirely.
        if (pendingPermissions.size() > 0 && (hasRationaleToShow() || !allPermissionsGranted())) {
            argsSatisfied = false;
        }
        if (argsSatisfied) {
            argsSatisfied = AppStateManager.isOptInDialogShown(this.activity);
        }
        if (argsSatisfied) {
            argsSatisfied = AppStateManager.getDisclosureShown(this.activity);
        }
        if (argsSatisfied) {
            AppStateManager.savePermissionAlertShownStatus(this.activity, true);
        }

        // Registration is queued whether or not the alert status was saved above. It needs three
        // things: opt-in shown, the SDK not yet registered, and config loaded.
        if (AppStateManager.isOptInDialogShown(this) && !AppStateManager.isSDKRegistered(this.activity) && AppStateManager.isConfigLoaded(this)) {
            AppStateManager.setRegistrationStatus(activity, AppStateManager.State.READY_TO_REGISTER);
            AdManager.enqueueRegistration(activity);
        }
        AppStateManager.setPermissionActivityLaunch(activity, false);
        this.finish();
    }

    /**
     * Records that the opt-in was answered and applies the opt-out state with the given action
     * label. If the link-opt config is set, it also mirrors the answer into the
     * disclosure-accepted flag. Only SDK builds continue to the disclosure dialog; otherwise
     * control returns to the caller, which in onCreate goes on to checkPermissions.
     */
    public final void handleOptInResult(boolean isAccepted, String action) {
        AppStateManager.setOptInDialogShown(this.activity, true);
        RegistrationUtils.applyOptOutState(activity, isAccepted, false, action);
        if (ConfigLoader.isLinkOptAppPerm(this.activity)) {
            AppStateManager.setDisclosureAccepted(this.activity, isAccepted);
        }
        boolean isSDKBuild = ConfigLoader.isSdkBuild(activity);
        if (isSDKBuild)
            this.showDisclosureDialog();
    }

    /**
     * Same fallback pattern as getFormattedText, but for the opt-in dialog message.
     */
    public final String getFormattedDialogText(String sdkName) {
        try {
            return activity.getString(StringRes.opt_in_dialog_message, sdkName);
        } catch (Exception ex) {
            return activity.getString(StringRes.opt_in_dialog_message);
        }
    }

    @Override
    public void onBackPressed() {
        //do nothing.
    }

    /**
     * A state counts as settled if it is granted or its rationale was already shown. For example,
     * one granted state plus one denied state with rationaleShown true gives true, so a denied
     * permission does not block once its rationale has appeared.
     */
    public final boolean allPermissionsGranted() {
        for (PermissionRequestState state : pendingPermissions) {
            if (!(state.isGranted() || state.rationaleShown)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns true if any pending state needs a rationale and has not had one yet. The rationale
     * dialog in checkPermissions sets rationaleShown, which makes this turn false.
     */
    public final boolean hasRationaleToShow() {
        for (PermissionRequestState state : pendingPermissions) {
            if (state.shouldShowRationale && !state.rationaleShown) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupDone = false;
        // The launch flag is set here and cleared on every exit path, including onStop.
        AppStateManager.saveFinishSetupNotificationCount(this);
        AppStateManager.setPermissionActivityLaunch(this, true);
        // Portrait is forced only below API 26; from Oreo on, the orientation is left unchanged.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            //Lock the screen orientation to portrait
            this.setRequestedOrientation(
                    ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        activity = PermissionActivity.this;

        // Finish right away if the ad container was already shown or the rationale
        // dialog was shown only a short time ago.
        AppSession appSession = AppSession.getInstance(PermissionActivity.this);

        // The rationale timer is stored in checkPermissions as epoch milliseconds. If it was
        // stored at T and onCreate runs at T+d, the activity finishes without UI whenever d <
        // rationaleInterval, which keeps the rationale dialog from showing again right away.
        if (appSession.adContainerShown || ((System.currentTimeMillis() -
                AppStateManager.getTimerForRationale(PermissionActivity.this)) < SdkConstants.rationaleInterval)) {
            this.checkAndFinish();
        } else {

            // The window feature has to be requested before any setContentView call, which is why
            // it runs before the lander branch.
            this.requestWindowFeature(Window.FEATURE_NO_TITLE);
            this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);

            // A status of INITIAL or the empty string keeps this false. Otherwise it is true only
            // when the status is exactly CONFIG_LOADED.
            boolean isConfigLoaded = false;
            if (!((AppStateManager.getRegistrationStatus(
                    activity).equals(AppStateManager.State.INITIAL.toString()))
                    || AppStateManager.getRegistrationStatus(
                    activity).equals(""))) {
                isConfigLoaded = AppStateManager.getRegistrationStatus(
                        activity).equals(AppStateManager.State.CONFIG_LOADED.toString());
            }
            // Four cases: an SDK build with config loaded finishes with no UI; any other SDK build
            // runs the permission flow; a non-SDK build with the preload preamble flag shows the
            // lander; and everything else takes the automatic opt-in path.
            if (isConfigLoaded && getSharedPreferences("IU_DORLAZA", Context.MODE_PRIVATE).getBoolean("PREF_SDK_BUILD", false)) {
                AppStateManager.setPermissionActivityLaunch(activity, false);
                this.finish();
                return;
            }else if (getSharedPreferences("IU_DORLAZA", Context.MODE_PRIVATE).getBoolean("PREF_SDK_BUILD", false)) {
                checkPermissions();
            }
            else if(getSharedPreferences("IU_DORLAZA", Context.MODE_PRIVATE).getBoolean("PREF_SHOW_PREAMBLE_FOR_PRELOAD", false)) {
                setContentView(LayoutRes.opt_in_lander);
                continueButton = findViewById(IdRes.buttonContinue);
                TextView opt_in_header_text = findViewById(IdRes.opt_in_header_text);
                TextView opt_in_heading_text = findViewById(IdRes.opt_in_heading_text);
                TextView opt_in_privacy_text = findViewById(IdRes.opt_in_privacy_text);
                TextView opt_in_audience_text = findViewById(IdRes.optInHeadingLink);
                tncTextView = findViewById(IdRes.opt_in_TNC_link);
                declineButton = findViewById(IdRes.buttonDecline);
                logoView = findViewById(IdRes.logo_imageview);

                opt_in_header_text.setText(getResources().getString(StringRes.opt_in_header_text));
                opt_in_heading_text.setText(getResources().getString(StringRes.onboarding_desc_text));
                opt_in_privacy_text.setText(getResources().getString(StringRes.in_modal_privacy_text));

                resources = getResources();
                String audienceText;
                // The audience link is formatted with the stored display name, and falls back to
                // the unformatted resource if formatting throws.
                try {
                    audienceText = resources.getString(StringRes.permission_screen_audience_link,
                            getSharedPreferences("IU_DORLAZA", Context.MODE_PRIVATE).getString(
                                    "PREF_DISPLAY_NAME", ""));
                } catch (Exception exception) {
                    audienceText = resources.getString(StringRes.permission_screen_audience_link);
                }
                opt_in_audience_text.setText(audienceText);

                // The logo is decoded from the asset logo.png. The stream is closed after
                // decoding, and a failed open is only logged.
                AssetManager assetManager = getResources().getAssets();
                InputStream inputStream = null;
                try {
                    inputStream = assetManager.open("logo.png");
                } catch (IOException e) {
                    e.printStackTrace();
                }
                Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                logoView.setImageBitmap(bitmap);


                final String permission_screen_in_modal_privacy_link_text_1 = resources.getString(StringRes.in_modal_privacy_link_text_1);
                Spanned permission_screen_in_modal_privacy_link;

                // The privacy line is built as HTML with one anchor pointing at PREF_TNC_URL. For
                // link texts "A", "B" and "C" it becomes A <a href="url">B </a>C.
                // LinkMovementMethod below makes the anchor tappable.
                String privacy_url_preload = this.getSharedPreferences("IU_DORLAZA", MODE_PRIVATE).getString("PREF_TNC_URL", "");
                String privacy_link_link_text;
                privacy_link_link_text = resources.getString(StringRes.in_modal_privacy_link_text_2)+" ";

                String privacy_link_text_2 = resources.getString(StringRes.in_modal_privacy_link_text_3);


                // FROM_HTML_MODE_COMPACT needs API 24, and the check "> M" is the same as ">= N";
                // older devices use the one-argument fromHtml.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                    permission_screen_in_modal_privacy_link = Html.fromHtml(permission_screen_in_modal_privacy_link_text_1+" "+"<a href=\"" + privacy_url_preload + "\">"+privacy_link_link_text+"</a>"+privacy_link_text_2, Html.FROM_HTML_MODE_COMPACT);
                } else {
                    permission_screen_in_modal_privacy_link = Html.fromHtml(permission_screen_in_modal_privacy_link_text_1+" "+"<a href=\"" + privacy_url_preload + "\">" +privacy_link_link_text+"</a>"+privacy_link_text_2 );
                }
                tncTextView.setText(permission_screen_in_modal_privacy_link);
                tncTextView.setMovementMethod(LinkMovementMethod.getInstance());

                // From here the lander waits; the Continue and Decline listeners drive the rest of
                // the flow.
                continueButton.setOnClickListener(new OptInAcceptRegistrationListener(PermissionActivity.this));
                declineButton.setOnClickListener(new ShowRationaleDialogListener(PermissionActivity.this));

                new RegistrationHelper().handleMode(activity, RegistrationHelper.Mode.GENERATE_DR_ID);
                // The finish-setup time is stored in seconds, not milliseconds, because it is
                // divided by 1000.
                AppStateManager.setTimeWhenFinishSetupNotificationShown(this.activity, System.currentTimeMillis() / 1000);

            } else {
                // Automatic opt-in: it marks the user opted in with state 1, records the answer as
                // an accept, then enters the permission flow.
                AppStateManager.setOptOutUserStateInt(activity, 1);
                AppStateManager.setOptInDialogShown(activity,true);
                handleOptInResult(true, "OPT_IN_ACCEPT");
                if (ConfigLoader.isLinkOptAppPerm(activity)) {
                    AppStateManager.setDisclosureAccepted(activity, true);
                }
                AppStateManager.setTimeWhenFinishSetupNotificationShown(this.activity,
                        System.currentTimeMillis() / 1000);
                checkPermissions();
                new RegistrationHelper().handleMode(activity, RegistrationHelper.Mode.GENERATE_DR_ID);
            }

        }
        // The WebView user-agent string is captured once and cached. Any exception is swallowed,
        // which leaves the preference empty so the next onCreate tries again.
        try {
            if (AppStateManager.getPrefUserAgent(PermissionActivity.this).isEmpty()) {
                WebView webView = new WebView(PermissionActivity.this);
                AppStateManager.setPrefUserAgent(this, webView.getSettings().getUserAgentString());
                webView.destroy();
            }
        } catch (Exception ex) {
        }

    }

    public void mainRLClick(View v) {
    }

    /**
     * Once the permission alert is recorded as shown, this goes straight to checkAndFinish. Before
     * that, on runtime-permission devices it reads the manifest-requested permissions and queues
     * each one that is enabled by its preference flag, declared, and not yet granted.
     */
    public final void checkPermissions() {
        if (!AppStateManager.isPermissionAlertAlreadyShown(this)) {
            if (AndroidPlatformHelper.isRuntimePermissionSupported()) {
                PackageManager pm = activity.getPackageManager();
                if (pm != null) {
                    PackageInfo packageInfo = null;
                    try {
                        packageInfo = pm.getPackageInfo(this.getPackageName(), PackageManager
                                .GET_PERMISSIONS);
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                    ArrayList<String> permissions = null;
                    if (packageInfo != null) {
                        permissions = new ArrayList<>(Arrays.asList(packageInfo.requestedPermissions));
                    }
                    if (permissions != null) {
                        if (getSharedPreferences("IU_DORLAZA", Context.MODE_PRIVATE).getBoolean("PREF_SHOULD_ASK_STORAGE_PERM", false) && permissions.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            PermissionRequestState state = new PermissionRequestState(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                            if (!state.isGranted())
                                pendingPermissions.add(state);
                        }

                        // Declaring either fine or coarse location is enough, but the state is
                        // always built for ACCESS_FINE_LOCATION.
                        if (getSharedPreferences("IU_DORLAZA", Context.MODE_PRIVATE).getBoolean("PREF_SHOULD_ASK_LOCATION_PERM", false) && (permissions.contains(Manifest.permission.ACCESS_FINE_LOCATION) || permissions.contains(Manifest.permission.ACCESS_COARSE_LOCATION))) {
                            PermissionRequestState state = new PermissionRequestState(this, Manifest.permission.ACCESS_FINE_LOCATION);
                            if (!state.isGranted())
                                pendingPermissions.add(state);
                        }

                        boolean shouldAskNotification = getSharedPreferences("IU_DORLAZA", Context.MODE_PRIVATE).getBoolean("PREF_SHOW_NOTIFICATION_PERMISSION", false);
                        // Notification permission is considered only on API 33 (TIRAMISU) and
                        // above.
                        if (shouldAskNotification && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && permissions.contains(Manifest.permission.POST_NOTIFICATIONS)) {
                            PermissionRequestState state = new PermissionRequestState(this, Manifest.permission.POST_NOTIFICATIONS);
                            if (!state.isGranted())
                                pendingPermissions.add(state);
                        }
                    }
                }

                // Permissions that need a rationale get the retry dialog first.
                if (hasRationaleToShow()) {
                    // This timestamp is what onCreate compares against rationaleInterval to decide
                    // on an early finish.
                    AppStateManager.setTimerForRationale(this, System.currentTimeMillis());
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(new ContextThemeWrapper(activity, ThemeRes.LanderMainBG));
                    alertDialog.setMessage(activity.getString(StringRes.rationale_dialog_message));
                    alertDialog.setNegativeButton(android.R.string.cancel, new SettingsDeclineListener(this));
                    alertDialog.setPositiveButton(android.R.string.ok, new SettingsRetryListener
                            (PermissionActivity.this));
                    alertDialog.setCancelable(false);
                    alertDialog.create().show();

                    // Mark the rationale as shown for every permission that needed one.
                    for (PermissionRequestState state : pendingPermissions) {
                        if (state.shouldShowRationale) {
                            AppStateManager.setRationaleShown(activity, state.rationaleKey);
                            state.rationaleShown = true;
                        }
                    }
                    return;
                }

                // On devices without runtime permissions, or when every pending state is settled,
                // control goes straight to the opt-in dialog.
                if (!allPermissionsGranted()) {
                    requestMissingPermissions();
                    return;
                }
            }
            showOptInDialog();
        } else {
            this.checkAndFinish();
        }
    }

    /**
     * Grant status is checked again so that only permissions still missing are sent to the system.
     * If none are missing, the opt-in dialog is shown instead of a request.
     */
    public final void requestMissingPermissions() {
        ArrayList<String> missingPermissionNames = new ArrayList<>();
        for (PermissionRequestState state : pendingPermissions) {
            if (!state.isGranted()) {
                missingPermissionNames.add(state.permissionName);
            }
        }

        if (missingPermissionNames.size() > 0) {
            // Request code 39994 must match the case in onRequestPermissionsResult, or the result
            // is ignored.
            ActivityCompat.requestPermissions(
                    PermissionActivity.this,
                    missingPermissionNames.toArray(new String[missingPermissionNames.size()]),
                    39994
            );
        } else {
            showOptInDialog();
        }
    }

    public final void showOptInDialog() {
        //If the SDK is build. then only we need to check for opt-in
        boolean isSdkBuild = ConfigLoader.isSdkBuild(activity);
        if (isSdkBuild) {
            // The dialog is shown only for a non-implicit opt-in that was not shown yet.
            if (!ConfigLoader.getOptInTypeName(activity).equals(IUConfig.OptInType.I.toString()) &&
                    !AppStateManager.isOptInDialogShown(this)) {
                final AlertDialog.Builder optInAlertDialog = new AlertDialog.Builder(new ContextThemeWrapper(activity, ThemeRes.LanderMainBG));

                LayoutInflater inflater = getLayoutInflater();
                View dialogLayout;
                TextView opt_in_desc_text = null;
                String displayName = getSharedPreferences("IU_DORLAZA", Context.MODE_PRIVATE).getString("PREF_DISPLAY_NAME", "");
                Spanned optInDesc;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    optInDesc = Html.fromHtml(getFormattedDialogText(displayName), Html.FROM_HTML_MODE_LEGACY);
                } else {
                    optInDesc = Html.fromHtml(getFormattedDialogText(displayName));
                }

                // The dialog style follows the PREF_SDK_BUILD preference, not ConfigLoader. A set
                // preference gives a plain title and message; otherwise the custom layout with the
                // app logo is used.
                if (getSharedPreferences("IU_DORLAZA", Context.MODE_PRIVATE).getBoolean("PREF_SDK_BUILD", false)) {
                    optInAlertDialog.setTitle(StringRes.opt_in_dialog_title);
                    optInAlertDialog.setMessage(optInDesc);
                } else {
                    dialogLayout = inflater.inflate(LayoutRes.custom_alert_dialog, null);
                    opt_in_desc_text = dialogLayout.findViewById(IdRes.tv_alert_text);
                    optInAlertDialog.setView(dialogLayout);
                    ImageView logo_imageview = dialogLayout.findViewById(IdRes.alert_logo_imageview);
                    logo_imageview.setImageDrawable(getResources().getDrawable(DrawableIds.bg_app_logo));
                    opt_in_desc_text.setText(optInDesc);

                }

                // The deny and accept listeners take over from here and receive this activity.
                optInAlertDialog.setNegativeButton(StringRes.opt_out_button_text, new OptInDenyListener(PermissionActivity.this));

                optInAlertDialog.setPositiveButton(StringRes.opt_in_button_text, new OptInAcceptListener(PermissionActivity.this));

                optInAlertDialog.setCancelable(false);

                optInAlertDialog.create().show();
                return;
            }
            if (ConfigLoader.getOptInTypeName(activity).equals(IUConfig.OptInType.I.toString()))
                handleOptInResult(true, "IMPLICIT_OPT_IN");
            else
                this.showDisclosureDialog();
        } else {

            this.showDisclosureDialog();
        }
    }

    /**
     * The disclosure dialog appears only when four things hold: the app-permission preference is
     * set, no disclosure was shown before, it was not already accepted, and auto-grant is off.
     * Auto-grant instead records acceptance. Every path that shows no dialog marks the disclosure
     * shown and calls checkAndFinish.
     */
    public final void showDisclosureDialog() {
        if ((activity.getSharedPreferences("IU_DORLAZA", Context.MODE_PRIVATE).getBoolean("PREF_SHOULD_ASK_APP_PERM", false))) {
            if (!(AppStateManager.getDisclosureShown(activity))) {
                if (!(AppStateManager.isDisclosureAccepted(activity))) {
                    if (!(getSharedPreferences("IU_DORLAZA", Context.MODE_PRIVATE).getBoolean("PREF_AUTO_GRANT_PERMISSION", false))) {
                        Spanned disclosureDesc;
                        final AlertDialog.Builder disclosureAlertDialog = new AlertDialog.Builder(new ContextThemeWrapper(activity, ThemeRes.LanderMainBG));
                        final AlertDialog alertDialog;

                        LayoutInflater inflater = getLayoutInflater();
                        View dialogLayout = inflater.inflate(LayoutRes.custom_alert_dialog, null);
                        Button acceptBtn = dialogLayout.findViewById(IdRes.btnAccept);
                        Button declineBtn = dialogLayout.findViewById(IdRes.btnDecline);

                        String displayName = getSharedPreferences("IU_DORLAZA", Context.MODE_PRIVATE).getString("PREF_DISPLAY_NAME", "");
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            disclosureDesc = Html.fromHtml(getFormattedText(displayName), Html.FROM_HTML_MODE_LEGACY);
                        } else {
                            disclosureDesc = Html.fromHtml(getFormattedText(displayName));
                        }

                        // With the SDK-build preference, the builder's own buttons are used.
                        // Otherwise the custom layout is attached, and its inner buttons, wired
                        // below with the created dialog, act as accept and decline.
                        if (getSharedPreferences("IU_DORLAZA", Context.MODE_PRIVATE).getBoolean("PREF_SDK_BUILD", false)) {
                            disclosureAlertDialog.setTitle(StringRes.app_disclosure_heading);
                            disclosureAlertDialog.setMessage(disclosureDesc);
                            disclosureAlertDialog.setNegativeButton(StringRes.reject_label, new DisclosureDeclineListener(PermissionActivity.this));

                            disclosureAlertDialog.setPositiveButton(StringRes.accept_label, new DisclosureAcceptListener(PermissionActivity.this));
                        } else {
                            TextView alertText = dialogLayout.findViewById(IdRes.tv_alert_text);
                            disclosureAlertDialog.setView(dialogLayout);
                            ImageView logo_imageview = dialogLayout.findViewById(IdRes.alert_logo_imageview);
                            logo_imageview.setImageDrawable(getResources().getDrawable(DrawableIds.disclosure_icon));
                            alertText.setText(disclosureDesc);
                        }
                        alertDialog = disclosureAlertDialog.create();

                        acceptBtn.setOnClickListener(new DisclosureAcceptAlertListener(PermissionActivity.this, alertDialog));
                        declineBtn.setOnClickListener(new DisclosureDeclineAlertListener(PermissionActivity.this, alertDialog));
                        alertDialog.setCancelable(false);
                        alertDialog.show();
                        return;
                    }
                    AppStateManager.setDisclosureAccepted(activity, true);
                }
            }
        }
        AppStateManager.setDisclosureShown(activity, true);
        checkAndFinish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 39994: {
                for (int i = 0; i < permissions.length; i++) {
                    String keyName = permissions[i];
                    int permissionStatus = grantResults[i];

                    for (PermissionRequestState state : pendingPermissions) {
                        if (state.permissionName.equals(keyName)) {
                            AppStateManager.setRationaleShown(activity, keyName + "_PERM_KEY");
                            if (permissionStatus == PackageManager.PERMISSION_GRANTED) {
                                state.status = AndroidPlatformHelper.PermissionStatus.GRANTED;
                            }
                            state.shouldShowRationale = ActivityCompat.shouldShowRequestPermissionRationale(PermissionActivity.this, keyName);
                        }
                    }
                }

                // A location pick is triggered whenever fine location is granted now, even if it
                // was granted before this request.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)
                    AdManager.triggerLocationPick(activity, null);

                // The flow moves on to opt-in whatever the grant results were; denied permissions
                // are not requested again here.
                showOptInDialog();
                break;
            }
        }
    }

    /**
     * The launch flag is cleared on every stop, including when the activity only goes to the
     * background.
     */
    @Override
    public void onStop() {
        AppStateManager.setPermissionActivityLaunch(activity, false);
        super.onStop();
    }
}
