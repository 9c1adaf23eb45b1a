/*
 * Handles survey ads by starting SurveyActivity with the ad id and where the survey was invoked
 * from. A started survey marks the action complete, records a SURVEY_REQUESTED event and returns
 * PARTIAL, since the survey itself runs in the activity. Any exception records an ad error and
 * returns FAILED.
 */
package ad.actions;

import dorlaza.iu.com.amlibrary.actions.AdAction;
import dorlaza.iu.com.amlibrary.activities.SurveyActivity;
import dorlaza.iu.com.amlibrary.data.Ad;
import dorlaza.iu.com.amlibrary.data.AdAnalytics;
import dorlaza.iu.com.amlibrary.data.AnalyticsEvents;
import dorlaza.iu.com.amlibrary.data.Survey;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import res.StringRes;

import ads.assets.AdAnalyticsHelper;
import ads.assets.AnalyticsRecorder;

public class OpenSurveyAction implements AdAction {
    public static final String TAG = "g";
    @Override
    public String getMessage(Context context, Ad ad) {
        if(ad.getAdActionText()==null){
            return context.getString(StringRes.survey);
        }else{
            return ad.getAdActionText();
        }
    }

    @Override
    public boolean matchesType(Ad.AdActionType actionType, String keyword) {
        return actionType==Ad.AdActionType.OPEN_SURVEY;
    }

    @Override
    public boolean isAvailable(Context context, Ad ad) {
        // Availability depends only on the ad's own action type, not on its action data.
        return ad.getAdActionType()==Ad.AdActionType.OPEN_SURVEY;
    }

    @Override
    public ActionStatus perform(Context context, Ad ad, AdAnalytics adAnalytics) {
        try{
            Intent surveyIntent = new Intent(context, SurveyActivity.class);
            // setFlags replaces any existing flags with NEW_TASK, which lets the activity start
            // from a non-Activity context.
            surveyIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            surveyIntent.putExtra("ADID",ad.getId());
            // NOTIFICATION when the ad performs its action from a notification, otherwise PRIMARY;
            // the activity receives it as SURVEY_INVOCATION_FROM.
            String startSta = ad.isPerformActionOnNotification() ? Survey.StartSTA.NOTIFICATION.toString() : Survey.StartSTA.PRIMARY.toString();
            surveyIntent.putExtra("SURVEY_INVOCATION_FROM",startSta);
            context.startActivity(surveyIntent);
            AdAnalyticsHelper.markActionComplete(adAnalytics);
            AnalyticsRecorder.recordEvent(adAnalytics, AnalyticsEvents.TypeAnalyticEvents.SURVEY_REQUESTED,"");
            return ActionStatus.PARTIAL;
        }catch (Exception e){
            // Any failure to build or start the intent lands here and falls through to the error
            // path.
            Log.i(TAG,"Exception while Launching App:"+ad.getActionData()+":"+e.getMessage());
        }
        AdAnalyticsHelper.markAdError(adAnalytics,"Exception occurred while Opening App Store");
        return ActionStatus.FAILED;
    }

}
