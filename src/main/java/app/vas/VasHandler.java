/*
 * Runs on the given looper and turns message codes into steps of the VAS flow. Code 0 carries a
 * VasResponse: it closes the progress dialog, then either retries the subscription or shows the
 * acknowledgement. Code 1 shows the opt-in dialog for the activity's ad. Code 2 finishes the
 * activity with its stored actionStatus.
 */
package app.vas;

import dorlaza.iu.com.amlibrary.vas.VasControllerActivity;
import dorlaza.iu.com.amlibrary.vas.VasResponse;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import ads.assets.AdAnalyticsHelper;


public class VasHandler extends Handler {

    public final VasControllerActivity activity;

    public VasHandler(VasControllerActivity instance, Looper mainLooper) {
        super(mainLooper);
        activity = instance;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                // A code-0 message without a response is ignored, and the progress dialog is left
                // as it was.
                if (msg.obj != null) {
                    VasResponse response = (VasResponse) msg.obj;
                    String tag = VasControllerActivity.TAG;
                    try {
                        AlertDialog dialog = activity.progressDialog;
                        if (dialog != null && dialog.isShowing()) {
                            activity.progressDialog.dismiss();
                        }
                    } catch (IllegalArgumentException e) {
                        AdAnalyticsHelper.setVasError(activity.adAnalytics, true, e.getMessage());
                    } catch (Exception e) {
                        AdAnalyticsHelper.setVasError(activity.adAnalytics, true, e.getMessage());
                    } finally {
                        // Cleared even when dismiss threw, so the dialog is never dismissed twice.
                        activity.progressDialog = null;
                    }
                    boolean isSuccessBack = true;
                    if (response.getErrorMsg() != null) {
                        // Retry the subscription up to three times before reporting failure.
                        if (activity.attemptCount < 3) {
                            activity.startTaskInBackground(VasControllerActivity.TaskType.VAS_SUBSCRIPTION_EXECUTOR, 0L);
                            // Counted after the task is scheduled: for example, an error at count
                            // 2 schedules one more attempt and raises the count to 3, so the next
                            // error falls through to failure.
                            activity.attemptCount++;
                            // Returns without an acknowledgement; the retried task's result comes
                            // back as a new code-0 message.
                            return;
                        }
                        isSuccessBack = false;
                    }
                    // isSuccessBack is false only when an error message remains after the retries;
                    // a response without an error message counts as success, whatever its status.
                    activity.showAcknowledgement(activity, response, isSuccessBack);
                }
                break;
            case 1:
                activity.showOptInDialog(activity, activity.ad);
                break;
            case 2:
                activity.finishWithStatus(activity.actionStatus);
                break;
        }
    }
}
