package ui;

import dorlaza.iu.com.amlibrary.activities.VideoExpandedViewActivity;

import ads.assets.AdAnalyticsHelper;

import android.view.View;

/**
 * Back button listener of the expanded video view.
 */

public class ExpandedCloseClickListener implements View.OnClickListener {
    public final VideoExpandedViewActivity activity;

    public ExpandedCloseClickListener(VideoExpandedViewActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        // tracks the video analytics and action and then closes the activity
        activity.playerFragment.trackVideoExpanded();
        // Both tracking calls run before returnResultAndClose, so they are recorded before the
        // activity closes.
        AdAnalyticsHelper.markVideoClosed(activity.analytics, VideoExpandedViewActivity.ExpandVideoCloseType.BACK_BUTTON.getLabel());
        activity.returnResultAndClose();
    }
}
