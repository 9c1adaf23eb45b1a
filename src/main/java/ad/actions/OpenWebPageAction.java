/*
 * Handles display ads that link to a web page: the action is available when the action data is a
 * valid URL, and perform opens it with ACTION_VIEW in a new task. Success marks the action
 * complete, while an invalid URL or any exception records an ad error and returns FAILED.
 */
package ad.actions;

import dorlaza.iu.com.amlibrary.actions.AdAction;
import dorlaza.iu.com.amlibrary.data.Ad;
import dorlaza.iu.com.amlibrary.data.AdAnalytics;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.webkit.URLUtil;

import res.StringRes;

import ads.assets.AdAnalyticsHelper;

public class OpenWebPageAction implements AdAction {
    /**
     * Log entries use OpenPackageAction's simple name as their tag.
     */
    public static final String TAG = OpenPackageAction.class.getSimpleName();

    @Override
    public String getMessage(Context context, Ad ad) {
        if(ad.getAdActionText()==null){
            return context.getString(StringRes.view);
        }else{
            return ad.getAdActionText();
        }
    }

    @Override
    public boolean matchesType(Ad.AdActionType actionType, String keyword) {
        return actionType == Ad.AdActionType.DISPLAY;
    }

    @Override
    public boolean isAvailable(Context context, Ad ad) {
        return URLUtil.isValidUrl(ad.getActionData());
    }

    @Override
    public ActionStatus perform(Context context, Ad ad, AdAnalytics adAnalytics) {
        try {
            // Checked again because perform does not rely on isAvailable having been called first.
            if(URLUtil.isValidUrl(ad.getActionData())){
                Intent webAppIntent = new Intent(Intent.ACTION_VIEW);
                webAppIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                webAppIntent.setData(Uri.parse(ad.getActionData()));
                context.startActivity(webAppIntent);
                AdAnalyticsHelper.markActionComplete(adAnalytics);
                return  ActionStatus.SUCCESS;
            }
        }catch (Exception e){
            Log.e(TAG,"Exception while opening webpage:"+ad.getActionData()+":"+e.getMessage());
        }
        // Reached for an invalid URL or a caught exception.
        AdAnalyticsHelper.markAdError(adAnalytics,"Exception occurred while Opening Web page");
        return ActionStatus.FAILED;
    }
}
