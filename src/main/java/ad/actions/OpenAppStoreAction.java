/*
 * Handles install-from-app-store ads, whose action data is either a Google store URL or a package
 * name. For a URL, it either opens the store page in a browser or hands the URL to
 * AppInstallService, depending on an install-status check of the secondary data. For a package
 * name, it launches the app when it is installed, or else dispatches a background job to resolve a
 * store URL. Hand-offs to a browser, service or job return PARTIAL, launching an installed app
 * returns SUCCESS, and anything else records an ad error and returns FAILED.
 */
package ad.actions;

import dorlaza.iu.com.amlibrary.actions.AdAction;
import dorlaza.iu.com.amlibrary.data.Ad;
import dorlaza.iu.com.amlibrary.data.AdAnalytics;
import dorlaza.iu.com.amlibrary.services.AdProcessorService;
import dorlaza.iu.com.amlibrary.services.AppInstallService;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.webkit.URLUtil;

import res.StringRes;

import ads.assets.AdAnalyticsHelper;
import ads.assets.AdDeliveryHelper;

import app.ads.push.AdManager;
import app.util.RemoteConfigHelper;

import jobs.JobHelper;

public class OpenAppStoreAction implements AdAction {
    public static final String TAG = "e";

    @Override
    public String getMessage(Context context, Ad ad) {
        // The label is picked in three steps: the install text by default, Open when the data is a
        // non-URL package name that is installed, and finally the ad's own action text whenever
        // that is set.
        String message = context.getString(StringRes.installApp);
        // Google URL data skips the package lookup and keeps the install label.
        if(!RemoteConfigHelper.isGoogleUrl(ad.getActionData())){
            final PackageManager pm = context.getPackageManager();
            boolean installed = true;
            try {
                pm.getPackageInfo(ad.getActionData(), PackageManager.GET_ACTIVITIES);
            } catch (PackageManager.NameNotFoundException e) {
                installed = false;
            }
            if(installed){
                //安装了可以打开
                message = context.getString(StringRes.open);
            }
        }
        if(ad.getAdActionText()!=null){
            //覆盖
            message = ad.getAdActionText();
        }
        return message;
    }

    @Override
    public boolean matchesType(Ad.AdActionType actionType, String keyword) {
        return actionType== Ad.AdActionType.INSTALL_APPSTORE ;
    }

    @Override
    public boolean isAvailable(Context context, Ad ad) {
        // Accepts any valid URL or any non-blank string, so a package name qualifies as well as a
        // store link; perform then sorts the data into the Google-URL branch or the package-name
        // branch.
        return URLUtil.isValidUrl(ad.getActionData()) || RemoteConfigHelper.isNotBlank(ad.getActionData());
    }

    @Override
    public ActionStatus perform(Context context, Ad ad, AdAnalytics adAnalytics) {
        try{
            if(RemoteConfigHelper.isGoogleUrl(ad.getActionData())){
                // With no secondary data nothing is opened, yet the action is still marked
                // complete and PARTIAL is returned below.
                if(ad.getActionData1()!=null && ad.getActionData1().length()>0) {
                    // A non-null result from checkAppInstallStatus for the secondary data sends
                    // the user to the store page in a browser; a null result starts
                    // AppInstallService with the URL instead.
                    if (AdDeliveryHelper.checkAppInstallStatus(context, ad.getActionData1(), "0") != null) {
                        openInPlayStoreWeb(context, ad);
                    } else {
                        String url = ad.getActionData();
                        String action = Ad.AdActionType.INSTALL_APPSTORE.toString();
                        // Stores INSTALL_APPSTORE under PREF_ACTION_INSTALL in the app's private
                        // preferences, alongside the same value passed to the service as the
                        // INSTALL_ACTION extra.
                        SharedPreferences sharedPreferences = context.getSharedPreferences("IU_DORLAZA", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putString("PREF_ACTION_INSTALL", action);
                        // apply writes to disk asynchronously, but the in-memory preferences
                        // already hold the value when the service starts.
                        editor.apply();
                        Intent installServiceIntent = new Intent(context,AppInstallService.class);
                        installServiceIntent.putExtra("URL", url);
                        installServiceIntent.putExtra("INSTALL_ACTION",Ad.AdActionType.INSTALL_APPSTORE.toString());
                        // Any exception thrown while starting the service is caught below and
                        // turns the result into FAILED.
                        context.startService(installServiceIntent);
                    }
                }
                AdAnalyticsHelper.markActionComplete(adAnalytics);
                // PARTIAL signals that the work was handed off and finishes outside this call.
                return ActionStatus.PARTIAL;
            }else if(RemoteConfigHelper.isNotBlank(ad.getActionData())){//包名
                final PackageManager pm = context.getPackageManager();
                boolean installed = true;
                try {
                    pm.getPackageInfo(ad.getActionData(), PackageManager.GET_ACTIVITIES);
                } catch (PackageManager.NameNotFoundException e) {
                    installed = false;
                }
                if(installed){
                    Log.i(TAG,"Opening app since it is already present:"+ad.getActionData());
                    Intent intentActivity = context.getPackageManager().getLaunchIntentForPackage(ad.getActionData());
                    // When the package has no launch intent nothing starts, but the result is
                    // still SUCCESS; otherwise the package name, parsed as a URI, is set as the
                    // intent's data.
                    if (intentActivity != null) {
                        intentActivity.setData(Uri.parse(ad.getActionData()));
                        context.startActivity(intentActivity);
                    }
                    AdAnalyticsHelper.markActionComplete(adAnalytics);
                    return ActionStatus.SUCCESS;
                }else{
                    Log.i(TAG,"Launching App using package name from market:"+ad.getActionData());
                    long adId = ad.getId();
                    String actionData = ad.getActionData();
                    String className = AdManager.TAG;
                    Bundle apiParams = new Bundle();
                    apiParams.putString("OTHER_URL", actionData);
                    apiParams.putLong("ADID", adId);
                    // Rather than opening a store, this queues a GET_PLAY_STORE_URL_FROM_OTHER_URL
                    // job under AD_PROCESS with the package name as OTHER_URL and the ad id as
                    // ADID, and returns PARTIAL because resolving the store link happens outside
                    // this call.
                    new JobHelper().dispatchAction(context, "AD_PROCESS",AdProcessorService.Action.GET_PLAY_STORE_URL_FROM_OTHER_URL.toString(), apiParams);
                    // Logged as a success as soon as the job is dispatched, before it has run.
                    Log.i(TAG,"Success Launching App:"+ad.getActionData());
                    AdAnalyticsHelper.markActionComplete(adAnalytics);
                    return ActionStatus.PARTIAL;
                }
            }
        }catch (Exception e){
            // Exceptions from either branch are logged at info level and then fall through to the
            // error path.
            Log.i(TAG,"Exception while Launching App:"+ad.getActionData()+":"+e.getMessage());
        }
        // Reached when the data is blank or when an exception was caught.
        AdAnalyticsHelper.markAdError(adAnalytics,"Exception occurred while Opening App Store");
        return ActionStatus.FAILED;
    }

    /**
     * Opens the ad's action data as a URI with ACTION_VIEW in a new task; if no activity can
     * handle it the call throws, which perform's catch turns into FAILED.
     */
    public final void openInPlayStoreWeb(Context context,Ad ad){
        Log.i(TAG,"Launching App using web to Google Play:"+ad.getActionData());
        Intent tracking = new Intent(Intent.ACTION_VIEW);
        tracking.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        tracking.setData(Uri.parse(ad.getActionData()));
        context.startActivity(tracking);
        Log.i(TAG,"Success Launching App:"+ad.getActionData());
    }
}
