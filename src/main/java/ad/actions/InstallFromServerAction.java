/*
 * Action for install-from-server ads that only computes a label: Open when the package named by
 * the action data is installed, Install otherwise. It never matches a type and never reports
 * itself available, so findAction never returns it, and perform always records an error and
 * returns FAILED.
 */
package ad.actions;

import dorlaza.iu.com.amlibrary.actions.AdAction;
import dorlaza.iu.com.amlibrary.data.Ad;
import dorlaza.iu.com.amlibrary.data.AdAnalytics;

import android.content.Context;
import android.content.pm.PackageManager;

import res.StringRes;

import ads.assets.AdAnalyticsHelper;

import app.util.RemoteConfigHelper;

public class InstallFromServerAction implements AdAction {

    @Override
    public String getMessage(Context context, Ad ad) {
        int stringId;
        // Package lookup runs only when action data is non-blank; blank data always shows
        // install.
        if(RemoteConfigHelper.isNotBlank(ad.getActionData())){
            final PackageManager pm = context.getPackageManager();
            boolean installed = true;
            try {
                // A missing package makes getPackageInfo throw NameNotFoundException, which is how
                // installed becomes false; a package name that is not installed therefore yields
                // the Install label.
                pm.getPackageInfo(ad.getActionData(), PackageManager.GET_ACTIVITIES);
            } catch (PackageManager.NameNotFoundException e) {
                installed = false;
            }
            stringId = installed ? StringRes.open : StringRes.install;
        }else{
            stringId = StringRes.install;
        }
        return context.getString(stringId);
    }

    @Override
    public boolean matchesType(Ad.AdActionType actionType, String keyword) {
        // Always false, so lookups by type never select this action.
        return false;
    }

    @Override
    public boolean isAvailable(Context context, Ad ad) {
        return false;
    }

    @Override
    public ActionStatus perform(Context context, Ad ad, AdAnalytics adAnalytics) {
        AdAnalyticsHelper.markAdError(adAnalytics,"Exception occurred while Install from Server");
        return ActionStatus.FAILED;
    }
}
