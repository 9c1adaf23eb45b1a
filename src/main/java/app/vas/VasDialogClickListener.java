/*
 * Handles the confirm button of the VAS dialog. It records the confirmation and closes the dialog.
 * When the subscription response has status "Success" (any case) and an action exists, it fires a
 * CTA event and runs the ad action. If that action succeeds, it also fires ACTION_COMPLETE. The
 * action's result is stored in activity.actionStatus, where VasHandler reads it when finishing.
 */
package app.vas;

import dorlaza.iu.com.amlibrary.actions.AdAction;
import dorlaza.iu.com.amlibrary.data.Ad;
import dorlaza.iu.com.amlibrary.data.AnalyticsEvents;
import dorlaza.iu.com.amlibrary.data.EventTracker;
import dorlaza.iu.com.amlibrary.vas.VasControllerActivity;
import dorlaza.iu.com.amlibrary.vas.VasResponse;

import android.content.DialogInterface;

import app.ads.push.AdManager;

import ads.assets.AnalyticsRecorder;

public class VasDialogClickListener implements DialogInterface.OnClickListener {

    public final VasControllerActivity activity;
    public final VasResponse response;
    public final AdAction action;
    public final Ad ad;

    public VasDialogClickListener(VasControllerActivity activity,
                                  VasResponse response,
                                  AdAction action,
                                  Ad ad) {
        this.activity = activity;
        this.response = response;
        this.action = action;
        this.ad = ad;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AnalyticsRecorder.recordEvent(activity.adAnalytics, AnalyticsEvents.TypeAnalyticEvents.VAS_CONFIRMATION_YES, "");
        dialog.cancel();
        // Response and action are both checked for null, but getStatus() must not return null, or
        // this line throws before the finish task below is scheduled.
        if((response != null) && response.getStatus().equalsIgnoreCase("Success") && (action != null)){
            AdManager.triggerEvent(activity.getApplicationContext(),ad.getId(), EventTracker.EVENT.CTA.toString());
            // perform returns the status that later decides how the activity finishes; it
            // overwrites any earlier value.
            activity.actionStatus = action.perform(activity, ad,activity.adAnalytics);
            // Compares by enum name, so only SUCCESS fires the completion event.
            if(activity.actionStatus.name().equals(AdAction.ActionStatus.SUCCESS.name())){
                AdManager.triggerEvent(activity.getApplicationContext(),ad.getId(), EventTracker.EVENT.ACTION_COMPLETE.toString());
            }
        }
        // Runs whether or not the action ran, with no delay, so a failed or declined subscription
        // still moves on to finishing the ad.
        activity.startTaskInBackground(VasControllerActivity.TaskType.FINISH_VAS_AD_EXECUTOR, 0L);
    }
}
