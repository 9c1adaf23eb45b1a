/*
 * Handles ads whose action is to place a phone call: it supplies the button label, reports whether
 * the action can run, and opens the dialer with the ad's action data as the number. Both outcomes
 * are written to the ad's analytics before a status is returned.
 */
package ad.actions;

import dorlaza.iu.com.amlibrary.actions.AdAction;

import dorlaza.iu.com.amlibrary.data.Ad;
import dorlaza.iu.com.amlibrary.data.AdAnalytics;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import res.StringRes;

import ads.assets.AdAnalyticsHelper;

import app.util.RemoteConfigHelper;

public class CallPhoneAction implements AdAction {

    @Override
    public String getMessage(Context context, Ad ad) {
        // The ad's own action text wins whenever it is set; otherwise the default call label is
        // used.
        if(ad.getAdActionText()==null){
            return context.getString(StringRes.callPhone);
        }else{
            return ad.getAdActionText();
        }
    }

    @Override
    public boolean matchesType(Ad.AdActionType actionType, String keyword) {
        return actionType== Ad.AdActionType.CALL_PHONE;
    }

    @Override
    public boolean isAvailable(Context context, Ad ad) {
        // Available only on Android N (API 24) or later and only when the action data passes the
        // phone-number check; perform repeats the number check but not the version check.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && RemoteConfigHelper.isPhoneNumber(ad.getActionData());
    }

    @Override
    public ActionStatus perform(Context context, Ad ad, AdAnalytics adAnalytics) {
        try {
            if(RemoteConfigHelper.isPhoneNumber(ad.getActionData())){
                // The number is URI-encoded before it follows tel:, and ACTION_DIAL only fills in
                // the dialer, so the user still confirms the call.
                Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + Uri.encode(ad.getActionData())));
                // NEW_TASK lets the dialer start even when the context is not an Activity.
                dialIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(dialIntent);
                AdAnalyticsHelper.markActionComplete(adAnalytics);
                return ActionStatus.SUCCESS;
            }
        } catch (SecurityException | ActivityNotFoundException se) {
            // reported below as a failed action
        }
        // Reached when the action data is not a phone number and when starting the dialer throws,
        // so either case is marked as an ad error and returns FAILED.
        AdAnalyticsHelper.markAdError(adAnalytics,"Exception occurred while Call phone Action");
        return ActionStatus.FAILED;
    }
}
