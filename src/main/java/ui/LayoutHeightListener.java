/*
 * On every global layout pass, stores in activity.imageHeight the display height minus
 * imageLayout's current height; for example, 1920 minus 400 gives 1520.
 */
package ui;

import dorlaza.iu.com.amlibrary.activities.AdContainerActivity;

import android.view.ViewTreeObserver;

public class LayoutHeightListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final AdContainerActivity activity;

    public LayoutHeightListener(AdContainerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        activity.imageHeight  = activity.getDisplaySize().y - activity.imageLayout.getHeight();
    }
}
