/*
 * Fills the inherited notification field with a standard notification on channel id "101", built
 * from the ad. First-party ads get their own small icon, and non-cancellable ads stay ongoing.
 * Tapping and dismissing use the intents of the base class.
 */
package notification;

import dorlaza.iu.com.amlibrary.data.Ad;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.core.app.NotificationCompat;

import java.io.File;

import ads.assets.AdCacheFileLoader;
import imaging.BitmapLoader;
import res.DrawableIds;

/**
 * Builds the plain notification of an ad: title, text and, when cached, its image as the large
 * icon, with the optional buttons.
 */
public class DefaultNotificationBuilder extends AdNotificationBuilder {

    public DefaultNotificationBuilder(Context context, Ad ad) {
        super(context, ad);
    }

    @Override
    public void buildNotification() {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "101")
                .setSmallIcon(ad.isFirstParty() ? DrawableIds.firstPartyNotificationIcon : DrawableIds.notificationIcon)
                .setContentTitle(ad.getNotificationTitle())
                .setContentText(ad.getNotificationText())
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setAutoCancel(false)
                .setOngoing(!ad.isNotificationCancellable())
                .setWhen(System.currentTimeMillis())
                .setContentIntent(createContentIntent(false))
                .setDeleteIntent(createCancelIntent());
        // The base class's timeout and buttons are set before the image is looked up. If there is
        // no image, the notification is complete without it.
        applyTimeout(builder);
        addOptionalActions(builder, ad);
        // The image comes only from the ad cache. If no file is cached, or decoding gives null, no
        // large icon is set.
        File imageFile = AdCacheFileLoader.loadCachedFile(context, ad, ad.getNotificationImageUrl());
        if (imageFile != null) {
            // 96 by 96 is passed as the requested size for the decoded icon.
            Bitmap bitmap = BitmapLoader.decodeSampledFile(imageFile.getAbsolutePath(), 96, 96);
            if (bitmap != null) {
                builder.setLargeIcon(bitmap);
            }
        }
        // This method only stores the built notification; it does not post it.
        notification = builder.build();
    }
}
