/*
 * Runs on the given Looper and turns numbered messages into actions on an AdContainerActivity.
 * Code 0 shows and reports an Ad carried in obj, code 1 finishes the activity only if a finish was
 * requested, and code 3 handles an opt-out result. Every other code, including 2, is ignored.
 */
package ui;

import dorlaza.iu.com.amlibrary.activities.AdContainerActivity;
import dorlaza.iu.com.amlibrary.data.Ad;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import res.StringRes;
import app.ads.push.AdManager;

public class AdContainerHandler extends Handler {

    public final AdContainerActivity activity;

    public AdContainerHandler(AdContainerActivity activity, Looper looper){
        super(looper);
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {

        switch (msg.what){
            // ad data is ready to be shown
            case 0:
                // A null obj is skipped; otherwise obj must be an Ad or the cast throws.
                if (msg.obj != null) {
                    Ad ad = (Ad) msg.obj;
                    activity.setupAd(ad);
                    activity.onAdDisplayed(ad);
                }
                break;
            // finish the activity if requested
            case 1:
                if(activity.finishRequested){
                    activity.finish();
                }
                break;
            // opt-out result
            case 3:
                if (msg.obj != null) {
                    // obj is unboxed as a Boolean. True only adds the toast; the opt-out update
                    // and hiding the video happen either way.
                    if ((boolean) msg.obj) {
                        Toast.makeText(activity, StringRes.TOAST_MESSAGE, Toast.LENGTH_SHORT).show();
                    }
                    AdManager.updateAdsAndAnalyticsForOptOut(activity, true);
                    activity.hideVideoOnExit();
                }
                break;
            default:
                break;
        }
    }
}
