/*
 * Handles open-app ads, whose action data is a package name: the action is available only while
 * that package is installed, and perform starts the package's launch intent. The work lives in
 * openPackage, which takes the package name as a separate argument; perform passes the ad's action
 * data. An ad error is recorded only when a message was set.
 */
package ad.actions;

import dorlaza.iu.com.amlibrary.actions.AdAction;
import dorlaza.iu.com.amlibrary.data.Ad;
import dorlaza.iu.com.amlibrary.data.AdAnalytics;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;

import res.StringRes;

import ads.assets.AdAnalyticsHelper;

import app.util.RemoteConfigHelper;

public class OpenPackageAction implements AdAction {
    public static final String TAG = "f";

    @Override
    public String getMessage(Context context, Ad ad) {
        if(ad.getAdActionText()==null){
            return context.getString(StringRes.open);
        }else{
            return ad.getAdActionText();
        }
    }

    @Override
    public boolean matchesType(Ad.AdActionType actionType, String keyword) {
        return actionType == Ad.AdActionType.OPEN_APP;
    }

    @Override
    public boolean isAvailable(Context context, Ad ad) {
        // Blank data is never available; otherwise availability means getPackageInfo found the
        // package without throwing NameNotFoundException.
        boolean isAvailable = false;
        if(RemoteConfigHelper.isNotBlank(ad.getActionData())){
            final PackageManager pm = context.getPackageManager();
            boolean installed = true;
            try {
                pm.getPackageInfo(ad.getActionData(), PackageManager.GET_ACTIVITIES);
            } catch (PackageManager.NameNotFoundException e) {
                installed = false;
            }
            if(installed){
                isAvailable = true;
            }
        }
        return isAvailable;
    }

    @Override
    public ActionStatus perform(Context context, Ad ad, AdAnalytics adAnalytics) {
        return openPackage(context,ad,adAnalytics,ad.getActionData());
    }

    /**
     * Returns SUCCESS only for an installed package, even when it has no launch intent and nothing
     * starts; blank names, uninstalled packages and exceptions all return FAILED.
     */
    public ActionStatus openPackage(Context context, Ad ad, AdAnalytics adAnalytics, String packageName){
        String errorMessage = null;
        try {
            if(RemoteConfigHelper.isNotBlank(packageName)) {
                //检查是否已经安装了这个包名
                final PackageManager pm = context.getPackageManager();
                boolean installed = true;
                try {
                    pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
                } catch (PackageManager.NameNotFoundException e) {
                    installed = false;
                }
                if(installed) {
                    // Logs the ad's action data, which can differ from packageName when
                    // openPackage is called directly.
                    Log.i(TAG,"Opening Package:"+ad.getActionData());
                    Intent intentActivity = context.getPackageManager().getLaunchIntentForPackage(packageName);
                    if (intentActivity != null) {
                        context.startActivity(intentActivity);
                    }
                    AdAnalyticsHelper.markActionComplete(adAnalytics);
                    return  ActionStatus.SUCCESS;
                }else{
                    //已经卸载了这个包名应用
                    errorMessage = "Package is not available to Open:"+packageName;
                    Log.e(TAG,errorMessage);
                }
            }
        }catch (Exception e){
            Log.e(TAG,"Exception while open package:"+ad.getActionData()+":"+e.getMessage());
            errorMessage = "Exception occurred while opening app";
        }
        // A blank package name leaves errorMessage null, so FAILED comes back without marking an
        // ad error; uninstalled packages and exceptions do mark one.
        if(errorMessage!=null){
            AdAnalyticsHelper.markAdError(adAnalytics,errorMessage);
        }
        return ActionStatus.FAILED;
    }
}
