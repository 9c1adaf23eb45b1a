/*
 * Renders a rich ad notification in one of three layouts chosen from the ad's rich notification
 * type: expanded text, a standard image with a big picture, or custom RemoteViews with a light or
 * dark theme. Each layout reads cached image files through AdCacheFileLoader. The main action is
 * added only when the ad has no image content and a non-blank label. Each layout reuses the base
 * class for intents, optional buttons and the timeout, and stores its result in the inherited
 * notification field.
 */
package notification;

import res.DrawableIds;
import res.IdRes;
import res.LayoutRes;
import res.StringRes;

import dorlaza.iu.com.amlibrary.data.Ad;

import android.app.Notification;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import app.util.RemoteConfigHelper;
import ads.assets.AdCacheFileLoader;
import imaging.BitmapUtils;
import fcm.ThemeDrawables;
import imaging.BitmapLoader;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class RichNotificationBuilder extends AdNotificationBuilder {
    public static final String TAG = RichNotificationBuilder.class.getSimpleName();

    public RichNotificationBuilder(Context context, Ad ad) {
        super(context, ad);
    }

    @Override
    public void buildNotification() {
        // Dispatch on the position of the rich notification type
        switch (ad.getRichNotificationType().ordinal()) {
            // Dispatch is by enum position, so reordering the constants in
            // Ad.AdRichNotificationType changes which layout is built. Any other position leaves
            // notification unassigned.
            case 0:
                buildBigTextNotification();
                break;
            case 1:
                buildStandardImageNotification();
                break;
            case 2:
                buildCustomNotification();
                break;
        }
    }

    /**
     * Builds a text notification whose expanded form shows the rich description through
     * BigTextStyle. A non-cancellable ad becomes ongoing.
     */
    private void buildBigTextNotification() {

        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder = new Notification.Builder(context, "101");
        } else {
            builder = new Notification.Builder(context);
        }
        builder.setSmallIcon(ad.isFirstParty() ? DrawableIds.firstPartyNotificationIcon : DrawableIds.notificationIcon)
                .setTicker(ad.getNotificationTitle())
                .setWhen(10)
                .setAutoCancel(false)
                .setOngoing(!ad.isNotificationCancellable())
                .setWhen(System.currentTimeMillis())
                .setContentTitle(ad.getNotificationTitle())
                .setContentText(ad.getNotificationText())
                .setPriority(Notification.PRIORITY_HIGH)
                .setDeleteIntent(createCancelIntent())
                .setShowWhen(true)
                .setStyle(new Notification.BigTextStyle().bigText(ad.getRichNotificationDescription()));

        builder.setContentIntent(createContentIntent(false));

        // Timeout
        applyTimeout(builder);

        // Main Action
        String actionLabel = ad.getRichNotificationActionLabel();
        // Vas ads replace the label with the pre-subscription text from their Vas info, which the
        // constructor prepared.
        if (ad.isVasAd()) {
            actionLabel = ad.getVasInfo().getPreSubscriptionActionText();
        }

        // The main action button appears only for ads without image content and with a non-blank
        // label. It opens the same trampoline activity as the body, but with the action set.
        if (ad.getImageContentType().equals(Ad.AdImageType.NONE) && !RemoteConfigHelper.isBlankOrNull(actionLabel)) {
            builder.addAction(0, actionLabel, createContentIntent(true));
        }

        // Optional Actions Buttons
        addOptionalActions(builder, ad);


        File notificationImagefile = AdCacheFileLoader.loadCachedFile(context, ad, ad.getNotificationImageUrl());

        if (notificationImagefile != null) {
            // The large icon is the cached notification image, decoded in full and scaled to 96x96
            // without filtering.
            Bitmap bitmap = BitmapLoader.decodeFile(notificationImagefile.getAbsolutePath());
            builder.setLargeIcon(Bitmap.createScaledBitmap(bitmap, 96, 96, false));
        } else {
            Log.i(TAG, "Notification image is null.");
        }

        notification = builder.build();


    }

    /**
     * Builds a notification with a composed large icon and, when the large image is cached, a
     * BigPictureStyle expansion.
     */
    private void buildStandardImageNotification() {
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder = new Notification.Builder(context, "101");
        } else {
            builder = new Notification.Builder(context);
        }

        builder.setSmallIcon(ad.isFirstParty() ? DrawableIds.firstPartyNotificationIcon : DrawableIds.notificationIcon)
                .setContentTitle(ad.getNotificationTitle())
                .setContentText(ad.getNotificationText())
                .setPriority(Notification.PRIORITY_HIGH)
                .setAutoCancel(false)
                .setOngoing(!ad.isNotificationCancellable())
                .setWhen(System.currentTimeMillis())
                .setShowWhen(true);
        builder.setContentIntent(createContentIntent(false));
        builder.setDeleteIntent(this.createCancelIntent());

        applyTimeout(builder);

        // Main Action
        String actionLabel = ad.getRichNotificationActionLabel();
        if (ad.isVasAd()) {
            actionLabel = ad.getVasInfo().getPreSubscriptionActionText();
        }

        if (ad.getImageContentType().equals(Ad.AdImageType.NONE) && !RemoteConfigHelper.isBlankOrNull(actionLabel)) {
            builder.addAction(0, actionLabel, createContentIntent(true));
        }

        // Optional Actions Buttons
        addOptionalActions(builder, ad);

        File notificationImagefile = AdCacheFileLoader.loadCachedFile(context, ad, ad.getNotificationImageUrl());
        if (notificationImagefile != null) {

            try {

                // The image is decoded with sampling toward 96x96, then passed to
                // BitmapUtils.createLargeIcon with a background colour parsed from a string
                // resource. Any exception, such as an unparseable colour string, is caught and
                // leaves the notification without a large icon.
                Bitmap bitmap = BitmapLoader.decodeSampledFile(notificationImagefile.getAbsolutePath(), 96, 96);
                Bitmap bg = Bitmap.createScaledBitmap(bitmap, 96, 96, false);
                int theColor = Color.parseColor(context.getString(StringRes.largeIconBackgroundColor));
                bg = BitmapUtils.createLargeIcon(bitmap, 96, 96, false, true, context, false, false, theColor);

                // New Design.. with the background!
                builder.setLargeIcon(bg);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        } else {
            Log.i(TAG, "Image notification : Image file is null.");
        }


        File largeImagefile = AdCacheFileLoader.loadCachedFile(context, ad, ad.getRichNotificationLargeImageUrl());
        if (largeImagefile != null) {

            // The large image is decoded at full size and becomes the expanded picture. Without
            // it, no style is set.
            Bitmap bitmap = BitmapLoader.decodeFile(largeImagefile.getAbsolutePath());
            Notification.BigPictureStyle style = new Notification.BigPictureStyle();
            style.bigPicture(bitmap);
            builder.setStyle(style);
        } else {
            Log.i(TAG, "Image notification : large ImageFile is null.");
        }


        notification = builder.build();
    }

    /**
     * Uses two RemoteViews, a collapsed layout with logo, image, title and text, and an expanded
     * one with the large image and the action button. Both are attached through
     * NotificationCompat.Builder.
     */
    private void buildCustomNotification() {
        RemoteViews customNotificationView = new RemoteViews(context.getPackageName(), LayoutRes.customNotification);
        RemoteViews bigNotificationView = new RemoteViews(context.getPackageName(), LayoutRes.bigCustomNotification);

        // A missing theme name defaults to "Theme-Dark-1" and is written back into the ad. Any
        // unrecognised name also falls through to the dark styling.
        if (ad.getRichNotificationThemeName() == null) {
            ad.setRichNotificationThemeName("Theme-Dark-1");
        }
        switch (ad.getRichNotificationThemeName()) {
            case "Theme-Light-1":
                customNotificationView.setInt(IdRes.customNotificationRoot, "setBackgroundResource", ThemeDrawables.lightThemeBackground);
                customNotificationView.setTextColor(IdRes.notificationTitle, Color.parseColor("#000000"));
                customNotificationView.setTextColor(IdRes.notificationText, Color.parseColor("#000000"));
                bigNotificationView.setInt(IdRes.bigNotificationRoot, "setBackgroundColor", Color.parseColor("#BBC8E0"));
                bigNotificationView.setTextColor(IdRes.actionButton, Color.parseColor("#000000"));
                bigNotificationView.setInt(IdRes.actionButton, "setBackgroundColor", Color.parseColor("#AAFFFFFF"));
                break;
            case "Theme-Dark-1":
            default:
                customNotificationView.setInt(IdRes.customNotificationRoot, "setBackgroundResource", ThemeDrawables.darkThemeBackground);
                customNotificationView.setTextColor(IdRes.notificationTitle, Color.parseColor("#FFFFFF"));
                customNotificationView.setTextColor(IdRes.notificationText, Color.parseColor("#FFFFFF"));
                bigNotificationView.setInt(IdRes.bigNotificationRoot, "setBackgroundColor", Color.parseColor("#1B2F59"));
                bigNotificationView.setTextColor(IdRes.actionButton, Color.parseColor("#FFFFFF"));
                bigNotificationView.setInt(IdRes.actionButton, "setBackgroundColor", Color.parseColor("#AA1B2F59"));
                break;

        }


        File bigImagefile = AdCacheFileLoader.loadCachedFile(context, ad, ad.getRichNotificationLargeImageUrl());
        if (bigImagefile != null) {
            Bitmap bitmap = BitmapLoader.decodeFile(bigImagefile.getAbsolutePath());
            bigNotificationView.setImageViewBitmap(IdRes.bigImage, bitmap);
        }


        File imagefile = AdCacheFileLoader.loadCachedFile(context, ad, ad.getNotificationImageUrl());
        if (imagefile != null) {
            Bitmap bitmap = BitmapLoader.decodeFile(imagefile.getAbsolutePath());
            customNotificationView.setImageViewBitmap(IdRes.notificationImage, bitmap);
        } else {
            Log.i(TAG, "Custom Notification : Image file is null.");
        }

        customNotificationView.setTextViewText(IdRes.notificationTitle, ad.getNotificationTitle());
        customNotificationView.setTextViewText(IdRes.notificationText, ad.getNotificationText());


        String actionLabel = ad.getRichNotificationActionLabel();
        if (ad.isVasAd()) {
            actionLabel = ad.getVasInfo().getPreSubscriptionActionText();
        }

        // The click intent is attached in every case. When there is no usable label the button is
        // hidden with GONE instead, so it cannot be tapped.
        bigNotificationView.setOnClickPendingIntent(IdRes.actionButton, createContentIntent(true));
        if (ad.getImageContentType().equals(Ad.AdImageType.NONE) && !RemoteConfigHelper.isBlankOrNull(actionLabel)) {
            // toUpperCase without an argument uses the default locale.
            bigNotificationView.setTextViewText(IdRes.actionButton, actionLabel.toUpperCase()); // force caps
        } else {
            bigNotificationView.setViewVisibility(IdRes.actionButton, View.GONE);
        }


        AssetManager assets = context.getAssets();

        Bitmap mainIconBitmap = null;
        // The logo asset is read on every build. If it cannot be opened or decoded, the logo view
        // keeps whatever the layout defines.
        try (InputStream logoStream = assets.open("rich_notification_logo.png")) {
            mainIconBitmap = BitmapFactory.decodeStream(logoStream);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (mainIconBitmap != null) {
            customNotificationView.setImageViewBitmap(IdRes.notificationLogo, mainIconBitmap);
        }

        NotificationCompat.Builder mBuilder = null;

        // The compat builder ignores the channel id below API O. Because of this builder type,
        // applyTimeout's compat branch sets the timeout on every API level, unlike the platform
        // builders above.
        mBuilder = new NotificationCompat.Builder(context, "101");

        mBuilder.setSmallIcon(ad.isFirstParty() ? DrawableIds.firstPartyNotificationIcon : DrawableIds.notificationIcon)
                .setAutoCancel(false)
                .setOngoing(!ad.isNotificationCancellable())
                .setPriority(NotificationCompat.PRIORITY_HIGH)

                .setWhen(System.currentTimeMillis())
                .setDeleteIntent(createCancelIntent())
                .setCustomContentView(customNotificationView);

        mBuilder.setCustomBigContentView(bigNotificationView);

        // Optional Actions Buttons
        addOptionalActions(mBuilder, ad);

        // Timeout
        applyTimeout(mBuilder);

        mBuilder.setContentIntent(createContentIntent(false));

        notification = mBuilder.build();
    }
}
