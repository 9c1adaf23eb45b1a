/*
 * Drives one VAS ad, named by the intent's ADID extra, through three background tasks whose
 * results come back as messages to a VasHandler on the main looper. LOAD_AD_EXECUTOR loads the ad
 * and its analytics. The subscription task finds a phone number and calls VasSubscriptionClient.
 * The finish task completes or ends the ad display according to actionStatus. Tasks write the
 * public fields that the dialogs and later tasks read, so the load must have set ad before any
 * other task runs. The opt-in dialog starts the subscription or finish task, and the
 * acknowledgement hands its outcome to VasDialogClickListener.
 */
package dorlaza.iu.com.amlibrary.vas;

import dorlaza.iu.com.amlibrary.actions.AdAction;
import dorlaza.iu.com.amlibrary.common.AndroidPlatformHelper;
import dorlaza.iu.com.amlibrary.config.AppStateManager;
import dorlaza.iu.com.amlibrary.data.Ad;
import dorlaza.iu.com.amlibrary.data.AdAnalytics;
import dorlaza.iu.com.amlibrary.data.ClientAttributes;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import ad.actions.ActionRegistry;
import ads.assets.AdAnalyticsHelper;
import ads.assets.AdDeliveryHelper;
import app.vas.VasDialogClickListener;
import app.vas.VasHandler;
import app.vas.VasSubscriptionClient;
import lib.ads.com.error.PayloadException;

/**
 * Runs the subscription of a VAS ad (extra ADID): asks the user, subscribes the phone number
 * (up to three attempts), acknowledges the outcome and then runs the ad's action.
 */
public class VasControllerActivity extends Activity {

    public static final String TAG = VasControllerActivity.class.getSimpleName();

    /** The background tasks of the screen. */
    public enum TaskType {
        /**
         * Each constant selects one branch of runTask.
         */
        LOAD_AD_EXECUTOR, VAS_SUBSCRIPTION_EXECUTOR, FINISH_VAS_AD_EXECUTOR
    }

    /**
     * Null until LOAD_AD_EXECUTOR finishes. It is written on a background thread and read by the
     * dialogs on the UI thread.
     */
    public Ad ad;
    public AdAnalytics adAnalytics;
    /**
     * Starts as FAILED, so the finish task calls finishAdDisplay rather than completeAd unless
     * something sets SUCCESS first.
     */
    public AdAction.ActionStatus actionStatus = AdAction.ActionStatus.FAILED;
    /**
     * Created once. The null check keeps a second subscription run from stacking another progress
     * dialog.
     */
    public AlertDialog progressDialog;
    public int attemptCount;
    public VasHandler handler;
    /**
     * Is 0 when the ADID extra is missing, the default given to getLongExtra.
     */
    public long adId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Bound to the main looper so that messages sent from executor threads are handled on the
        // UI thread.
        handler = new VasHandler(this, Looper.getMainLooper());
        adId = getIntent().getLongExtra("ADID", 0);
        // runTask reads the adId field rather than the value passed here.
        startTaskInBackground(TaskType.LOAD_AD_EXECUTOR, adId);
    }

    public final void startTaskInBackground(TaskType type, long value) {
        // The progress dialog is shown on the calling thread before the task starts, and only for
        // a subscription on an ad with VasInfo.
        if (type == TaskType.VAS_SUBSCRIPTION_EXECUTOR && progressDialog == null && ad != null && ad.getVasInfo() != null) {
            progressDialog = new AlertDialog.Builder(this).setMessage(ad.getVasInfo().getProcessingText()).setCancelable(false).create();
            progressDialog.show();
        }
        // Each call gets its own executor. shutdown lets the queued task run to the end and then
        // releases the thread.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> runTask(type));
        executor.shutdown();
    }

    private void runTask(TaskType type) {
        switch (type) {
            case LOAD_AD_EXECUTOR:
                ad = AdDeliveryHelper.loadAd(getApplicationContext(), adId);
                // A missing ad or missing VasInfo sends message 2 without loading analytics. The
                // finish task also sends message 2.
                if (ad == null || ad.getVasInfo() == null) {
                    handler.sendMessage(handler.obtainMessage(2));
                    return;
                }
                adAnalytics = AdAnalyticsHelper.getOrCreateAnalytics(getApplicationContext(), ad);
                handler.sendMessage(handler.obtainMessage(1));
                break;
            case VAS_SUBSCRIPTION_EXECUTOR: {
                // The number is taken from the PREF_PHONENO entry of the phone info. It can still
                // be null after the fallback and is then passed on as null.
                String msisdn = AndroidPlatformHelper.getPhoneInfo(getApplicationContext()).get("PREF_PHONENO");
                if (msisdn == null) {
                    // the device keeps no number: the one the host app gave for its user
                    ClientAttributes attributes = new ClientAttributes();
                    attributes.load(getApplicationContext());
                    Object given = attributes.getValues().get("msisdn");
                    msisdn = given == null ? null : given.toString();
                }
                VasRequestDTO request = new VasRequestDTO(msisdn, ad.getAdId(), ad.getCampaignId(),
                        AppStateManager.getDeviceId(getApplicationContext()));
                VasResponse response;
                // A PayloadException becomes a "Failed" response that carries the exception
                // message.
                try {
                    response = new VasSubscriptionClient().subscribe(request, getApplicationContext(), msisdn, ad.getAdId(),
                            adAnalytics, ad.getId());
                } catch (PayloadException e) {
                    response = new VasResponse();
                    response.setStatus("Failed");
                    response.setErrorMsg(e.getMessage());
                }
                // After this check message 0 always carries a non-null response. A null result
                // reads as "Failed" with "Empty response".
                if (response == null) {
                    response = new VasResponse();
                    response.setStatus("Failed");
                    response.setErrorMsg("Empty response");
                }
                handler.sendMessage(handler.obtainMessage(0, response));
                break;
            }
            case FINISH_VAS_AD_EXECUTOR:
                // Only a SUCCESS status completes the ad. Every other status just ends its
                // display.
                if (actionStatus == AdAction.ActionStatus.SUCCESS) {
                    AdDeliveryHelper.completeAd(getApplicationContext(), ad, adAnalytics);
                } else {
                    AdDeliveryHelper.finishAdDisplay(getApplicationContext(), ad, adAnalytics);
                }
                handler.sendMessage(handler.obtainMessage(2));
                break;
        }
    }

    /** Asks whether to subscribe: yes subscribes, no ends the screen. */
    public final void showOptInDialog(VasControllerActivity activity, Ad ad) {
        VasInfo info = ad.getVasInfo();
        new AlertDialog.Builder(activity)
                .setMessage(info.getPreSubscriptionText())
                .setCancelable(false)
                .setPositiveButton(info.getPreSubscriptionPositiveText(),
                        (dialog, which) -> startTaskInBackground(TaskType.VAS_SUBSCRIPTION_EXECUTOR, 0L))
                .setNegativeButton(info.getPreSubscriptionNegativeText(),
                        (dialog, which) -> startTaskInBackground(TaskType.FINISH_VAS_AD_EXECUTOR, 0L))
                .show();
    }

    /** Tells the outcome of the subscription; its button runs the ad's action after a success. */
    public final void showAcknowledgement(VasControllerActivity activity, VasResponse response, boolean success) {
        VasInfo info = ad.getVasInfo();
        // The action is looked up from the ad's type and data before the dialog opens, and handed
        // to the button's listener.
        AdAction action = ActionRegistry.findAction(ad.getAdActionType(), ad.getActionData());
        new AlertDialog.Builder(activity)
                .setMessage(success ? info.getDefaultActionText() : info.getDefaultFailureText())
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, new VasDialogClickListener(activity, response, action, ad))
                .show();
    }

    public final void finishWithStatus(AdAction.ActionStatus status) {
        // RESULT_OK only for SUCCESS. Every other status reports RESULT_CANCELED.
        setResult(status == AdAction.ActionStatus.SUCCESS ? RESULT_OK : RESULT_CANCELED);
        finish();
    }
}
