/*
 * An ad action that matches only PUSH_REWARDS ads, counts as available when the ad's action data
 * is a valid URL, and takes its label from the ad's action text or a fallback string resource.
 * Performing it starts BrowserActivity in a new task and passes the ad id as a string extra.
 */
package actions;

import dorlaza.iu.com.amlibrary.actions.AdAction;
import dorlaza.iu.com.amlibrary.activities.BrowserActivity;
import dorlaza.iu.com.amlibrary.data.Ad;
import dorlaza.iu.com.amlibrary.data.AdAnalytics;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.webkit.URLUtil;

import ads.assets.AdAnalyticsHelper;
import res.StringRes;

/**
 * Shows a push-rewards ad: its page opens in the SDK's browser screen, which finishes the ad.
 */
public class ShowAdAction implements AdAction {
    public static final String TAG = ShowAdAction.class.getSimpleName();

    @Override
    public String getMessage(Context context, Ad ad) {
        // The string resource is used only when the ad's own action text is null; an empty text is
        // returned unchanged.
        return ad.getAdActionText() == null ? context.getString(StringRes.view) : ad.getAdActionText();
    }

    @Override
    public boolean matchesType(Ad.AdActionType actionType, String keyword) {
        // The keyword argument is ignored, so matching depends on the action type alone.
        return actionType == Ad.AdActionType.PUSH_REWARDS;
    }

    @Override
    public boolean isAvailable(Context context, Ad ad) {
        // A null, empty or malformed actionData makes the action unavailable.
        return URLUtil.isValidUrl(ad.getActionData());
    }

    @Override
    public ActionStatus perform(Context context, Ad ad, AdAnalytics adAnalytics) {
        try {
            Intent intent = new Intent(context, BrowserActivity.class);
            // NEW_TASK is needed because starting an activity from a context that is not an
            // Activity throws without it.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The numeric id is sent as text under the ADID key, so the receiving screen must read
            // it as a string extra.
            intent.putExtra("ADID", String.valueOf(ad.getId()));
            context.startActivity(intent);
            // Returned as soon as the start is requested, without waiting for the browser screen.
            return ActionStatus.PARTIAL;
        } catch (Exception e) {
            Log.e(TAG, "Exception while showing ad:" + ad.getActionData() + ":" + e.getMessage());
        }
        // Reached only when the try block threw; the error is recorded on the analytics object
        // before FAILED is returned.
        AdAnalyticsHelper.markAdError(adAnalytics, "Exception occurred while showing the ad");
        return ActionStatus.FAILED;
    }
}
