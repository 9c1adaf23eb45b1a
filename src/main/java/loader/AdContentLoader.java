package loader;

import dorlaza.iu.com.amlibrary.activities.AdContainerActivity;
import dorlaza.iu.com.amlibrary.data.Ad;

import java.io.File;

import ads.assets.AdCacheFileLoader;
import imaging.ImageFileLoader;

/**
 * Puts an ad's cached full-screen or partial image into the ad container.
 */
public class AdContentLoader {

    public Ad ad;

    public void load(AdContainerActivity activity) {
        File file = AdCacheFileLoader.loadCachedFile(activity, ad, imageUrl(ad));
        if (file != null) {
            ImageFileLoader.loadInto(activity, file, activity.adImage, activity.getScreenWidth(),
                    activity.getResources().getDisplayMetrics().heightPixels);
        }
    }

    /** The image of the ad's image type. */
    public static String imageUrl(Ad ad) {
        return ad.getImageContentType() == Ad.AdImageType.PARTIAL ? ad.getPartialScreenImageUrl() : ad.getFullScreenImageUrl();
    }
}
