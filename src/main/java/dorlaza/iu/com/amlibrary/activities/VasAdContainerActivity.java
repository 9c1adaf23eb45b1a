/*
 * Makes the ad container's action button and root layout open a VasControllerActivity for the ad,
 * and relabels the button with the ad's pre-subscription text when it has one. A tap marks the
 * click, cancels the ad's notification and pauses any video. If a network is available it then
 * launches the controller with request code 1909; otherwise it shows a notice that can only be
 * dismissed with its OK button. When the controller returns OK or CANCELED, analytics are flagged
 * as saved and the video is hidden.
 */
package dorlaza.iu.com.amlibrary.activities;

import res.StringRes;

import dorlaza.iu.com.amlibrary.data.Ad;
import dorlaza.iu.com.amlibrary.data.AnalyticsEvents;
import dorlaza.iu.com.amlibrary.vas.VasControllerActivity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import app.ads.push.AdManager;
import app.util.RemoteConfigHelper;

public class VasAdContainerActivity extends AdContainerActivity {

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    @Override
    public void onResume() {
        super.onResume();
    }
    @Override
    public void onAdDisplayed(Ad ad) {
        super.onAdDisplayed(ad);
        // The base label stays unless both the VAS info and its pre-subscription text are present.
        if (ad.getVasInfo() != null){
            if (ad.getVasInfo().getPreSubscriptionActionText() != null){
                String preSubText = ad.getVasInfo().getPreSubscriptionActionText();
                actionButton.setText(preSubText);
            }
        }
    }

    @Override
    public void setupClickListeners() {
        // The base listeners are set first and then replaced, so both views lead to onAction.
        super.setupClickListeners();
        actionButton.setOnClickListener(this::onAction);
        rootLayout.setOnClickListener(this::onAction);
    }
    @Override
    public void onAction(View view) {
        onActionStarted();
        analytics.setClicked(true);
        AdManager.cancelNotification(this, this.ad);
        // Pausing and tracking happen only for ads that contain video and have a player.
        if (this.ad.isContainsVideo() && this.videoPlayer!=null) {
            videoPlayer.pauseVideo();
            videoPlayer.trackVideo(AnalyticsEvents.TypeAnalyticEvents.VIDEO_PAUSED, "");
        }
        if (RemoteConfigHelper.isNetworkAvailable(this)) {
            // The ad and its analytics are passed as toString strings along with the ad id.
            Intent intent = new Intent(this, VasControllerActivity.class);
            intent.putExtra("ADID", this.ad.getId());
            intent.putExtra("adObjString", this.ad.toString());
            intent.putExtra("analyticsObjString", analytics.toString());
            startActivityForResult(intent, 1909);
            vasShown = true;
        } else {
            String errorMessage = getString(StringRes.no_network_message);
            String doneBtnTitle = getResources().getString(StringRes.ok);
            DialogInterface.OnClickListener dialogClickListener = (dialog, which) -> dialog.cancel();
            AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
            builder1.setMessage(errorMessage);
            builder1.setPositiveButton(doneBtnTitle, dialogClickListener);
            builder1.setCancelable(false);
            Dialog dialog = builder1.create();
            dialog.setCancelable(false);
            dialog.show();
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK and CANCELED results are handled; any other result code leaves the state
        // unchanged.
        if (resultCode == Activity.RESULT_OK || resultCode == Activity.RESULT_CANCELED) {
            analyticsSaved = true;
            hideVideoOnExit();
        }
    }
}
