/*
 * Dialog button listener for leaving a push-rewards page. It stores PUSH_REWARDS_BACK as the close
 * method, records a push-rewards container close event with the same label, and starts the
 * finish-ad task with the activity's current ad. The dialog itself is not cancelled here.
 */
package ui;

import ads.assets.AnalyticsRecorder;
import dorlaza.iu.com.amlibrary.activities.BrowserActivity;
import dorlaza.iu.com.amlibrary.data.AdAnalytics;
import dorlaza.iu.com.amlibrary.data.AnalyticsEvents;
import lib.iu.com.base.BaseAdActivity;

import android.content.DialogInterface;

public class PushRewardsBackListener implements DialogInterface.OnClickListener {

    public final BrowserActivity activity;

    public PushRewardsBackListener(BrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.analytics.setCloseMethod(AdAnalytics.closeMethod.PUSH_REWARDS_BACK.toString());
        AnalyticsRecorder.recordEvent(activity.analytics, AnalyticsEvents.TypeAnalyticEvents.PUSH_REWARDS_CONTAINER_CLOSE, AdAnalytics.closeMethod.PUSH_REWARDS_BACK.toString());
        activity.startLoadTask(BaseAdActivity.ExecutorType.FINISH_AD_EXECUTOR, activity,0, activity.ad);
    }
}
