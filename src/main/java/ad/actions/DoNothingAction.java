/*
 * Handles display-only ads, whose action does nothing beyond being counted: perform logs the call,
 * marks the analytics action complete and always reports SUCCESS.
 */
package ad.actions;

import dorlaza.iu.com.amlibrary.actions.AdAction;
import dorlaza.iu.com.amlibrary.data.Ad;
import dorlaza.iu.com.amlibrary.data.AdAnalytics;

import android.content.Context;
import android.util.Log;

import res.StringRes;

import ads.assets.AdAnalyticsHelper;

public class DoNothingAction implements AdAction {
    public static final String TAG = "c";
    @Override
    public String getMessage(Context context, Ad ad) {
        if(ad.getAdActionText()==null){
            return context.getString(StringRes.doNothing);
        }else{
            return ad.getAdActionText();
        }
    }

    @Override
    public boolean matchesType(Ad.AdActionType actionType, String keyword) {
        return actionType==Ad.AdActionType.DISPLAY_ONLY_AD;
    }

    @Override
    public boolean isAvailable(Context context, Ad ad) {
        // Availability depends only on the ad itself being typed display-only, whatever its action
        // data holds.
        return ad.getAdActionType()==Ad.AdActionType.DISPLAY_ONLY_AD;
    }

    @Override
    public ActionStatus perform(Context context, Ad ad, AdAnalytics adAnalytics) {
        // Logged at error level with the media type and action data, so any call reaching this
        // handler shows up in the log.
        Log.e(TAG,"DoNothingAction was called for Ad:"+ad.getMediaType()+":"+ad.getActionData());
        adAnalytics.setActionComplete(true);
        AdAnalyticsHelper.markActionComplete(adAnalytics);
        return ActionStatus.SUCCESS;
    }
}
