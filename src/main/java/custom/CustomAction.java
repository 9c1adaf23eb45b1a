/*
 * Handles deep-link ads. It answers only to DEEP_LINK, offers itself only when some installed
 * activity can view the link in actionData, and opens that link, marking the analytics complete or
 * in error.
 */
package custom;

import dorlaza.iu.com.amlibrary.actions.AdAction;
import dorlaza.iu.com.amlibrary.data.Ad;
import dorlaza.iu.com.amlibrary.data.AdAnalytics;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import ads.assets.AdAnalyticsHelper;
import res.StringRes;

/**
 * Opens a deep link (a DEEP_LINK ad, such as a notification button's link) in the app that
 * handles it.
 */
public class CustomAction implements AdAction {
    public static final String TAG = CustomAction.class.getSimpleName();

    @Override
    public String getMessage(Context context, Ad ad) {
        // Only null falls back to the localized open text; an empty string is returned as it is.
        return ad.getAdActionText() == null ? context.getString(StringRes.open) : ad.getAdActionText();
    }

    @Override
    public boolean matchesType(Ad.AdActionType actionType, String keyword) {
        // The keyword is not used.
        return actionType == Ad.AdActionType.DEEP_LINK;
    }

    @Override
    public boolean isAvailable(Context context, Ad ad) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(ad.getActionData()));
        // A null resolution means no installed app handles the link, so the action is not offered.
        return intent.resolveActivity(context.getPackageManager()) != null;
    }

    @Override
    public ActionStatus perform(Context context, Ad ad, AdAnalytics adAnalytics) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(ad.getActionData()));
            // The context may not be an activity, and starting an activity from another context
            // needs a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            AdAnalyticsHelper.markActionComplete(adAnalytics);
            return ActionStatus.SUCCESS;
        } catch (Exception e) {
            Log.e(TAG, "Exception while opening deep link:" + ad.getActionData() + ":" + e.getMessage());
        }
        // Any exception in the try, including one from the analytics call, ends up here after
        // logging.
        AdAnalyticsHelper.markAdError(adAnalytics, "Exception occurred while opening deep link");
        return ActionStatus.FAILED;
    }
}
