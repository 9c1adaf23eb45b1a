/*
 * Finds the cached file for the ad's image URL and, when there is one, loads it into the
 * activity's content image, sized to the full display width and height.
 */
package display;

import dorlaza.iu.com.amlibrary.activities.InAppVideoActivity;
import dorlaza.iu.com.amlibrary.data.Ad;

import java.io.File;

import ads.assets.AdCacheFileLoader;
import imaging.ImageFileLoader;
import loader.AdContentLoader;

/**
 * Puts an ad's cached image into the in-app video screen.
 */
public class AdDisplayHelper {

    public Ad ad;

    /**
     * Reads the public ad field, so that field has to be set before this is called.
     */
    public void attach(InAppVideoActivity activity) {
        File file = AdCacheFileLoader.loadCachedFile(activity, ad, AdContentLoader.imageUrl(ad));
        // When nothing is cached, the content image is left untouched.
        if (file != null) {
            ImageFileLoader.loadInto(activity, file, activity.contentImage, activity.getResources().getDisplayMetrics().widthPixels,
                    activity.getResources().getDisplayMetrics().heightPixels);
        }
    }
}
