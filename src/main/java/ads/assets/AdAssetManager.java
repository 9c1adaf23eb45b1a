/*
 * Decides which media files an ad needs on the device, requests their download through a
 * DownloadStatusChecker, and moves the ad between READY, PENDING_ASSETS, PENDING_APP_ASSETS,
 * ASSETS_ERROR and FINISHED. Each get...Status method works the same way. It first decides whether
 * its asset is needed at all and returns 1 when it is not. It then looks in the downloadInfo table
 * for a record of its file type and returns that record's status. Only when no record exists does
 * it start a download and return the checker's answer. downloadAdAssets runs these checks in a
 * fixed order: in-app and survey images, expiry, screen image, notification image, rich
 * notification image, video, then the app package. After the first fatal status it skips the
 * remaining checks, and it then counts a retry, finishes the ad, or saves it and triggers
 * notifications or another download check.
 */
package ads.assets;

import dorlaza.iu.com.amlibrary.cache.BaseStorageCache;
import dorlaza.iu.com.amlibrary.client.IUApp;
import dorlaza.iu.com.amlibrary.common.AndroidPlatformHelper;
import dorlaza.iu.com.amlibrary.data.Ad;
import dorlaza.iu.com.amlibrary.data.AdAnalytics;
import dorlaza.iu.com.amlibrary.data.AdEngagement;
import dorlaza.iu.com.amlibrary.data.DownloadInfo;
import dorlaza.iu.com.amlibrary.data.Survey;
import dorlaza.iu.com.amlibrary.inappmessages.BaseContent;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.webkit.URLUtil;

import java.util.ArrayList;
import java.util.List;

import app.config.AdAvailabilityNotifier;
import ad.engagement.dao.DorlazaDbHolder;
import lib.ads.com.error.PayloadException;
import app.ads.push.AdManager;
import app.util.RemoteConfigHelper;

/**
 * This class is responsible for downloading assets of the Ad.
 * Download status values: 1 = downloaded, 2 = error, anything else = still pending.
 */
public class AdAssetManager {
    /**
     * Tag used by every log call in this class except the infeasible-ad message in
     * downloadAdAssets, which logs under AdDeliveryHelper.TAG.
     */
    public static final String logTag = "a";

    public AdAssetManager() {
    }

    /**
     * Helper method to return the path of a file in the Ad's cache, or null if the cache is not available.
     */
    public static String getCachedFilePath(Context context, Ad ad, String filePath) {
        String filePath_local = null;
        BaseStorageCache baseCache = null;
        try {
            // The cache is built from the ad's own cache strategy and per-ad path, so the same
            // file name resolves to a different directory for each ad.
            baseCache = RemoteConfigHelper.createCache(context, ad.getCacheStrategy(),
                    RemoteConfigHelper.buildAdPath(ad));
            // The result is cacheDir's absolute path plus "/" plus filePath, e.g. a cache
            // directory /x/ad7 and "img.png" give "/x/ad7/img.png"; when the cache or its
            // directory is missing the method returns null, so callers must handle null.
            if (null != baseCache && null != baseCache.cacheDir) {
                filePath_local = baseCache.cacheDir.getAbsolutePath() + "/" + filePath;
            }
        } catch (Exception ex) {
            // Any failure here, including building the ad path, is logged and swallowed, so the
            // caller sees null instead of an exception.
            Log.e(logTag, String.format("Exception occurred while obtaining Cache path %s : %s", filePath, ex.getMessage()));
        }
        return filePath_local;
    }


    /**
     * Returns the download status of a survey banner, starting its download if needed.
     */
    public final int getSurveyBannerStatus(Context context, Ad ad, Survey survey, String fileType, DownloadStatusChecker downloadStatusChecker) {
        String fileURL = "";
        List<DownloadInfo> downloadInfoList;
        DownloadInfo downloadInfo = null;
        String fileName_local = null;

        // SWI selects the welcome banner and SFI the final banner; any other fileType leaves the
        // URL empty, which ends in status 2 below either through the empty check or through the
        // catch.
        if (fileType.equals("SWI")) {
            fileURL = survey.getWelcomeBannerUrl();
        } else if (fileType.equals("SFI")) {
            fileURL = survey.getFinalBannerUrl();
        }

        try {

            // The file name taken from the URL is the lookup key together with the ad id.
            fileName_local = RemoteConfigHelper.getFileNameFromUrl(fileURL);

            // A missing URL is reported as error status 2 without starting any download.
            if (null == fileURL || fileURL.isEmpty()) {
                return 2;
            }

            // The query matches by ad id and file name only, so it can return records of other
            // file types that share the same name.
            downloadInfoList = DorlazaDbHolder.instance.getDatabase(context).downloadInfoDao().findByIdAndName(ad.getId(), fileName_local);

            if (null != downloadInfoList && downloadInfoList.size() > 0) {

                // The first record whose type matches decides the result, and its stored status
                // (1, 2 or pending) is returned as is, so an existing record keeps a second
                // download from being requested.
                for (DownloadInfo downloadInfo_ : downloadInfoList) {
                    if (downloadInfo_.getFileType().equals(fileType)) {
                        downloadInfo = downloadInfo_;
                        return downloadInfo.getStatus();
                    }
                }

            }


            // No matching record exists yet, so the checker starts the download, and its return
            // value is passed straight back as the status.
            int status = downloadStatusChecker.startDownload(context, ad, fileType, fileURL);

            return status;


        } catch (Exception ex) {

            // Any exception, including a database failure, is reported as error status 2.
            return 2;
        }
    }

    /**
     * Returns the download status of an in-app image, starting its download if needed.
     */
    public final int getImageStatus(Context context, Ad ad, String fileURL, DownloadStatusChecker downloadStatusChecker) {
        List<DownloadInfo> downloadInfoList;
        DownloadInfo downloadInfo = null;
        String fileName_local = null;

        try {

            fileName_local = RemoteConfigHelper.getFileNameFromUrl(fileURL);

            if (null == fileURL || fileURL.isEmpty()) {
                return 2;
            }

            downloadInfoList = DorlazaDbHolder.instance.getDatabase(context).downloadInfoDao().findByIdAndName(ad.getId(), fileName_local);

            if (null != downloadInfoList && downloadInfoList.size() > 0) {

                for (DownloadInfo downloadInfo_ : downloadInfoList) {
                    // In-app images are recorded under type IAMI, so survey banners or other types
                    // that happen to share the name are ignored here.
                    if (downloadInfo_.getFileType().equals("IAMI")) {
                        downloadInfo = downloadInfo_;
                        return downloadInfo.getStatus();
                    }
                }

            }


            // Unlike the screen and notification checks, the URL itself is passed to the checker
            // for IAMI downloads.
            int status = downloadStatusChecker.startDownload(context, ad, "IAMI", fileURL);

            return status;


        } catch (Exception ex) {

            // Any failure, including the name parse, is reported as status 2.
            return 2;
        }

    }


    /**
     * Returns the download status of the full screen image, starting its download if needed.
     */
    public final int getFullScreenStatus(Context context, Ad ad, DownloadStatusChecker downloadStatusChecker) {

        boolean showUI = false;

        // The full-screen image is needed only for FULL or FULL_TRN ads with a valid URL; e.g. a
        // PARTIAL ad returns 1 at once, which downloadAdAssets treats as already downloaded.
        showUI = ((ad.getImageContentType() == Ad.AdImageType.FULL)
                || (ad.getImageContentType() == Ad.AdImageType.FULL_TRN))
                && URLUtil.isValidUrl(ad.getFullScreenImageUrl());

        if (!showUI) {
            return 1;
        }

        // When the screen asset is suppressed, status 1 is returned so the ad does not wait for a
        // file it will not show.
        if (isAdSuppressed(context, ad)) {
            return 1;
        }

        // The flag set by downloadAdAssets after an earlier success skips the database lookup on
        // later runs.
        if (ad.isFullScreenDownloaded()) {
            return 1;
        }


        // All records for the ad are loaded and the first FSI record decides the status.
        List<DownloadInfo> downloadInfoList = DorlazaDbHolder.instance.getDatabase(context).downloadInfoDao().getById(ad.getId());
        if (null != downloadInfoList && downloadInfoList.size() > 0) {
            for (DownloadInfo downloadInfo_ : downloadInfoList) {
                if (downloadInfo_.getFileType().equals("FSI")) {
                    return downloadInfo_.getStatus();
                }
            }
        }

        String fileName = "";


        // The FSI download is started with an empty file argument, unlike in-app images, which
        // pass their URL.
        int status = downloadStatusChecker.startDownload(context, ad, "FSI", fileName);
        return status;

    }

    /**
     * Returns true when the screen assets of the ad do not need to be downloaded.
     */
    public final boolean isAdSuppressed(Context context, Ad ad) {

        // Returns true when the screen asset is not needed. Except in the cases below, it returns
        // true unless the PREF_SHOW_ADS_INTERSTITIAL preference in "IU_DORLAZA" is true; it
        // defaults to false.
        boolean suppressed = true;
        // On a locked device, engagement ads without a notification and notification ads that take
        // no action on the notification always need their screen assets; e.g. a locked device with
        // isShowNotification true and isPerformActionOnNotification false gives false.
        if (AndroidPlatformHelper.isDeviceLocked(context)) {

            if (!ad.isShowNotification() && ad.getPurposeType().equalsIgnoreCase("ENGAGEMENT")) {
                suppressed = false;
            } else if (ad.isShowNotification() && !ad.isPerformActionOnNotification()) {
                suppressed = false;
            } else {
                SharedPreferences preferences = context.getSharedPreferences("IU_DORLAZA", Context.MODE_PRIVATE);
                suppressed = !preferences.getBoolean("PREF_SHOW_ADS_INTERSTITIAL", false);
            }

        } else {

            // On an unlocked device, ads shown on unlock and ads that take no action on the
            // notification need their assets; e.g. isShowAdOnUnlock false,
            // isPerformActionOnNotification true and the preference absent give true, so the
            // screen image is never downloaded.
            if (ad.isShowAdOnUnlock()) {
                suppressed = false;
            } else if (!ad.isPerformActionOnNotification()) {
                suppressed = false;
            } else {
                SharedPreferences preferences = context.getSharedPreferences("IU_DORLAZA", Context.MODE_PRIVATE);
                suppressed = !preferences.getBoolean("PREF_SHOW_ADS_INTERSTITIAL", false);

            }
        }

        return suppressed;
    }

    /**
     * Returns the download status of the notification image, starting its download if needed.
     */
    public final int getNotificationImageStatus(Context context, Ad ad, DownloadStatusChecker downloadStatusChecker) {

        // The notification image is needed only when the ad shows a notification and its image URL
        // is valid; otherwise 1 is returned and the caller treats it as downloaded.
        boolean showUI = ad.isShowNotification() && URLUtil.isValidUrl(ad.getNotificationImageUrl());
        if (!showUI) {
            return 1;
        }

        if (ad.getNotificationImageUrl() != null) {
            // The first NFI record for the ad decides the status; without one, an NFI download is
            // started with an empty file argument.
            List<DownloadInfo> downloadInfoList = DorlazaDbHolder.instance.getDatabase(context).downloadInfoDao().getById(ad.getId());
            if (null != downloadInfoList && downloadInfoList.size() > 0) {
                for (DownloadInfo downloadInfo_ : downloadInfoList) {
                    if (downloadInfo_.getFileType().equals("NFI")) {
                        return downloadInfo_.getStatus();
                    }
                }
            }

            String fileName = "";
            int status = downloadStatusChecker.startDownload(context, ad, "NFI", fileName);
            return status;
        }
        return 2;
    }



    /**
     * Method that this class calls to download the App / Assets available with the ad.
     */
    public void downloadAdAssets(Context context, Ad adToDownload) {
        // Set true only by the screen-image step (or by the NONE type), and cleared by any later
        // step that returns a status other than 1, so READY needs every later check to succeed.
        boolean allContentAvailable = false;
        String errorMessage = null;
        // Once set, all remaining checks are skipped, the ad cannot become READY, and the first
        // failing step's message is the one kept.
        boolean fatalError = false;
        // set when downloading the app failed with an exception; the ad is then finished instead of retried
        boolean adInfeasible = false;
        // One checker is shared by every download started in this run.
        DownloadStatusChecker downloadStatusChecker = new DownloadStatusChecker(context);

        // The engagement data is loaded and attached before in-app assets are inspected; when it
        // is null the in-app branch is skipped.
        AdEngagement adEngagement = DorlazaDbHolder.instance.getDatabase(context).adEngagementDao().findByAdId(adToDownload.getId());

        adToDownload.setAdEngagement(adEngagement);

        //Check for In App assets
        if (adToDownload.getPurposeType().equalsIgnoreCase("ENGAGEMENT") && adToDownload.getAdEngagement() != null) {

            // Elements are matched by their upper-cased type label, and the statuses of in-app
            // assets are discarded: these calls only make sure downloads are requested and never
            // affect readiness.
            List<AdEngagement.AdInAppContent> contentList = adToDownload.getAdEngagement().getAdInAppContentList();

            for (AdEngagement.AdInAppContent inApp : contentList) {

                if (BaseContent.TypeInAppContent.IMAGE.getLabel().equals(inApp.getTypeElement().toUpperCase())) {
                    String fileURL = inApp.getUrl();
                    getImageStatus(context, adToDownload, fileURL, downloadStatusChecker);
                } else if (BaseContent.TypeInAppContent.VIDEO.getLabel().equals(inApp.getTypeElement().toUpperCase())) {
                    String fileURL = inApp.getUrl();


                    try {
                        // A video element is downloaded only when the ad caches video or is a GIF
                        // ad; otherwise it is streamed and nothing is queued.
                        boolean showUI = adToDownload.isVideoCache() || RemoteConfigHelper.isGifAd(adToDownload);

                        if (showUI) {
                            boolean alreadyQueued = false;
                            // Any existing VF record, whatever its status, counts as already
                            // requested, so no second video download is started.
                            List<DownloadInfo> downloadInfoList = DorlazaDbHolder.instance.getDatabase(context).downloadInfoDao().getById(adToDownload.getId());
                            if (null != downloadInfoList && downloadInfoList.size() > 0) {
                                for (DownloadInfo downloadInfo_ : downloadInfoList) {
                                    if (downloadInfo_.getFileType().equals("VF")) {
                                        int status_ = downloadInfo_.getStatus();
                                        alreadyQueued = true;
                                        break;
                                    }
                                }
                            }
                            //For video assets, the Video file
                            if (!alreadyQueued) {
                                String videoData = "";
                                downloadStatusChecker.startDownload(context, adToDownload, "VF", videoData);
                            }

                        }
                    } catch (PayloadException ex) {
                        //the video is skipped
                    }


                } else if (BaseContent.TypeInAppContent.CAROUSEL.getLabel().equals(inApp.getTypeElement().
                        toUpperCase())) {

                    // Carousels hold groups of slides, and only image slides are requested; each
                    // goes through getImageStatus, so it is stored under the IAMI type like other
                    // in-app images.
                    for (ArrayList<AdEngagement.AdCarouselSlides> slides : inApp.getAdCarouselSlides()) {

                        for (AdEngagement.AdCarouselSlides adSlides : slides) {
                            if (BaseContent.TypeInAppContent.IMAGE.getLabel().equals(adSlides.getTypeElement().
                                    toUpperCase())) {
                                String fileURL = adSlides.getUrl();
                                getImageStatus(context, adToDownload, fileURL, downloadStatusChecker);

                            }
                        }

                    }
                }
            }


            // The engagement background image is requested the same way when it has a non-empty
            // URL.
            String background_Image = adToDownload.getAdEngagement().getBackgroundUrl();
            if (background_Image != null && !background_Image.isEmpty()) {
                getImageStatus(context, adToDownload, background_Image, downloadStatusChecker);
            }
        }

        //check for survey assets
        Survey survey = DorlazaDbHolder.instance.getDatabase(context).surveyDataDao().getById(adToDownload.getId());

        // Welcome and final banners are requested for any ad with a survey row, whatever its
        // purpose type.
        if (null != survey) {

            getSurveyBannerStatus(context, adToDownload, survey, "SWI", downloadStatusChecker);
            getSurveyBannerStatus(context, adToDownload, survey, "SFI", downloadStatusChecker);
        }


        // The expiry is stored in seconds and compared in milliseconds; e.g. an expiry of 100
        // becomes 100000 and the ad counts as expired once the clock reaches that value.
        long existingTime = adToDownload.getAdExpiryEpoch() * 1000L;

        // Expired ads go to markAdExpired and the run ends without saving here, although the
        // in-app and survey downloads above were already requested.
        if (existingTime <= System.currentTimeMillis()) {
            AdDeliveryHelper.markAdExpired(context, adToDownload);
            return;
        }


        //now check existence of UI assets. Fetch the Cache Strategy to obtain storage locations
        //based on user storage configuration
        BaseStorageCache baseCache = null;
        try {

            // The cache is created only to confirm that storage is available; a missing cache
            // directory ends the run without changing the ad.
            baseCache = RemoteConfigHelper.createCache(context, adToDownload.getCacheStrategy(),
                    RemoteConfigHelper.buildAdPath(adToDownload));

            if (null == baseCache || null == baseCache.cacheDir) {
                //just return as we will get another cycle to download the assets
                return;
            }

            //***********************************Check for UI assets**************************************


            switch (adToDownload.getImageContentType()) {

                // FULL and FULL_TRN share the full-screen check.
                case FULL_TRN:
                case FULL: {
                    //Check for Full screen images

                    int status = getFullScreenStatus(context, adToDownload, downloadStatusChecker);
                    // Status 1 sets the downloaded flag so later runs skip the lookup, 2 is fatal,
                    // and any other value leaves the ad pending for another cycle.
                    switch (status) {
                        case 1:

                            //Maintain legacy status
                            adToDownload.setFullScreenDownloaded(true);

                            allContentAvailable = true;

                            break;
                        case 2:
                            // ASSETS_ERROR feeds the retry counting after the try block.
                            adToDownload.setAdStatus(Ad.AdStatus.ASSETS_ERROR);
                            errorMessage = String.format("Invalid Ad %s - cannot download full screen -%s", adToDownload.getAdId(),
                                    adToDownload.getFullScreenImageUrl());
                            Log.e(logTag, errorMessage);
                            fatalError = true;
                            break;
                        default:
                            // A pending ad is still saved below, and checkDownload is triggered
                            // again for it.
                            adToDownload.setAdStatus(Ad.AdStatus.PENDING_ASSETS);

                            break;
                    }

                    break;
                }
                case PARTIAL: {
                    //Check for partial screen images

                    int status = getPartialScreenStatus(context, adToDownload, downloadStatusChecker);
                    // Same handling as the full-screen case, but with the partial-screen flag and
                    // URL.
                    switch (status) {
                        case 1:
                            adToDownload.setPartialScreenDownloaded(true);
                            allContentAvailable = true;
                            break;
                        case 2:
                            adToDownload.setAdStatus(Ad.AdStatus.ASSETS_ERROR);
                            errorMessage = String.format("Invalid Ad %s - cannot download partial screen -%s", adToDownload.getAdId(),
                                    adToDownload.getPartialScreenImageUrl());
                            Log.e(logTag, errorMessage);
                            fatalError = true;
                            break;
                        default:
                            adToDownload.setAdStatus(Ad.AdStatus.PENDING_ASSETS);
                            break;
                    }

                    break;
                }
                // Ads without a screen image have nothing to wait for at this step.
                case NONE:
                default:
                    allContentAvailable = true;
                    break;
            }


            //***********************************Check for Notification Images**************************************


            if (!fatalError) {
                //Check notification images
                int status = getNotificationImageStatus(context, adToDownload, downloadStatusChecker);
                // Status 1 leaves allContentAvailable unchanged; any other status clears it, so
                // the ad cannot become READY in this run.
                switch (status) {
                    case 1:

                        //Maintain legacy status
                        adToDownload.setNofificationDownloaded(true);

                        break;
                    case 2:
                        allContentAvailable = false;
                        adToDownload.setAdStatus(Ad.AdStatus.ASSETS_ERROR);
                        errorMessage = String.format("Invalid Ad %s - cannot download notification image -%s",
                                adToDownload.getAdId(),
                                adToDownload.getFullScreenImageUrl());
                        Log.e(logTag, errorMessage);
                        fatalError = true;
                        break;
                    default:
                        allContentAvailable = false;
                        adToDownload.setAdStatus(Ad.AdStatus.PENDING_ASSETS);
                        break;
                }
            }

            if (!fatalError) {
                //Check for rich notification image
                int status = getRichNotificationStatus(context, adToDownload, downloadStatusChecker);
                // Handled like the notification image, with its own downloaded flag.
                switch (status) {
                    case 1:

                        //Maintain legacy status
                        adToDownload.setRnImageDownloaded(true);

                        break;
                    case 2:
                        allContentAvailable = false;
                        adToDownload.setAdStatus(Ad.AdStatus.ASSETS_ERROR);
                        errorMessage = String.format("Invalid Ad %s - cannot download notification image -%s",
                                adToDownload.getAdId(),
                                adToDownload.getFullScreenImageUrl());
                        Log.e(logTag, errorMessage);
                        fatalError = true;
                        break;
                    default:
                        allContentAvailable = false;
                        adToDownload.setAdStatus(Ad.AdStatus.PENDING_ASSETS);
                        break;
                }
            }

            if (!fatalError) {
                //Check for video files
                //if the ad needs caching or is a GIF then download it, otherwise it is streamed

                int status = getVideoStatus(context, adToDownload, downloadStatusChecker);
                // Handled like the notification image; streamed and skipped videos return 1, so
                // they count as available.
                switch (status) {
                    case 1:

                        //Maintain legacy status
                        adToDownload.setVideoDownloaded(true);

                        break;
                    case 2:
                        allContentAvailable = false;
                        adToDownload.setAdStatus(Ad.AdStatus.ASSETS_ERROR);
                        errorMessage = String.format("Invalid Ad %s - cannot download Video -%s", adToDownload.getAdId(),
                                adToDownload.getFullScreenImageUrl());
                        Log.e(logTag, errorMessage);
                        fatalError = true;
                        break;
                    default:
                        allContentAvailable = false;
                        adToDownload.setAdStatus(Ad.AdStatus.PENDING_ASSETS);
                        break;
                }
            }


            //********************** Check for App Files*******************************************************


            //Ignore the APK if the action type is not to install
            if (!fatalError && adToDownload.getAdActionType() == Ad.AdActionType.INSTALL_SERVER) {

                // Only INSTALL_SERVER ads that cache their app download a package here.
                if (adToDownload.isAppCache()) {
                    // When handleExistingApp reports the app as already handled, the run ends
                    // before any status change or save in this method.
                    boolean handledAlready = AdDeliveryHelper.handleExistingApp(context, adToDownload, null);
                    if (handledAlready) {
                        //the existing app has already been handled
                        return;
                    }
                    // Set before the package check; the switch below overwrites it for status 2
                    // and pending values, but it survives status 1.
                    adToDownload.setAdStatus(Ad.AdStatus.PENDING_APP_ASSETS);


                    try {

                        List<DownloadInfo> downloadInfoList = DorlazaDbHolder.instance.getDatabase(context).downloadInfoDao().getById(adToDownload.getId());
                        int status_ = 0;
                        boolean apkFound = false;
                        // The first APK record decides the status; without one, a download is
                        // started and its result is used instead.
                        if (null != downloadInfoList && downloadInfoList.size() > 0) {
                            for (DownloadInfo downloadInfo_ : downloadInfoList) {
                                if (downloadInfo_.getFileType().equals("APK")) {
                                    status_ = downloadInfo_.getStatus();
                                    apkFound = true;
                                    break;
                                }
                            }
                        }
                        if (!apkFound) {
                            String apkFileLoc = "";
                            status_ = downloadStatusChecker.startDownload(context, adToDownload, "APK", apkFileLoc);
                        }


                        // Package status 1 leaves allContentAvailable unchanged, 2 is fatal, and
                        // other values keep the ad pending.
                        switch (status_) {
                            case 1:
                                adToDownload.setAppDownloaded(true);
                                break;
                            case 2:
                                adToDownload.setAdStatus(Ad.AdStatus.ASSETS_ERROR);
                                errorMessage = String.format("Invalid Ad %s - cannot download Video -%s", adToDownload.getAdId(),
                                        adToDownload.getFullScreenImageUrl());
                                Log.e(logTag, errorMessage);
                                fatalError = true;
                                break;
                            default:
                                allContentAvailable = false;
                                adToDownload.setAdStatus(Ad.AdStatus.PENDING_ASSETS);
                                break;
                        }

                    } catch (Exception ex) {
                        adToDownload.setAdStatus(Ad.AdStatus.ASSETS_ERROR);
                        errorMessage = "Exception occurred while trying to download App " + ex.getMessage();
                        Log.e(logTag, errorMessage);
                        // An exception during the package step marks the ad infeasible, so below
                        // it is finished at once instead of counted for retry.
                        adInfeasible = true;
                        fatalError = true;
                    }
                }

            }


            // In practice READY is reached when no step was fatal and allContentAvailable survived
            // every check.
            if ((!fatalError && adToDownload.getAdStatus() == Ad.AdStatus.PENDING_ASSETS
                    && adToDownload.getAdStatus() == Ad.AdStatus.PENDING_APP_ASSETS)
                    || (!fatalError && allContentAvailable)) {

                //Maintain current status
                adToDownload.setAdStatus(Ad.AdStatus.READY);

                //showing notification would be handled by user preference
                if (!adToDownload.isShowNotification()) {
                    //in cases where user does not need notification,
                    //mark the ad as shown
                    adToDownload.setNotificationShown(2);
                }
                else {
                    // Ads that do show a notification are set to 0, as opposed to 2, the value
                    // written above to mark the notification as already shown.
                    adToDownload.setNotificationShown(0);
                }

                // Once the ad is READY, its survey is moved to POLL_READY and written back.
                if (adToDownload.isSurveyEnabled()) {
                    Survey survey_ = DorlazaDbHolder.instance.getDatabase(context).surveyDataDao().getById(adToDownload.getId());
                    survey_.setSurveyPageState(Survey.PollStatus.POLL_READY.toString());
                    DorlazaDbHolder.instance.getDatabase(context).surveyDataDao().update(survey_);
                }


            }

        } catch (Exception ex) {
            // Any unexpected exception becomes ASSETS_ERROR and enters the retry counting below.
            errorMessage = "Exception occurred while downloading Ad Content " + adToDownload.getAdId() + " "
                    + ex.getMessage();
            Log.e(logTag, errorMessage);
            adToDownload.setAdStatus(Ad.AdStatus.ASSETS_ERROR);
        }


        // Each ASSETS_ERROR run increments the attempt count; e.g. stored counts 0 and 1 become 1
        // and 2 and the ad is reset to pending, while a third failure makes it 3, which exceeds 2
        // and ends the ad through handleAdError.
        if ((adToDownload.getAdStatus() == Ad.AdStatus.ASSETS_ERROR) && !adInfeasible) {
            int downloadCount = adToDownload.getAssetDownloadCount();
            adToDownload.setAssetDownloadCount(++downloadCount);

            //if we have reached beyond the number of download attempts
            //then just exit here
            if (downloadCount > 2) {
                // Without a message from a failing step, a generic max-attempts message is passed.
                AdDeliveryHelper.handleAdError(context, adToDownload,
                        null == errorMessage ? "Max Attempts reached. Content could not be downloaded." : errorMessage);
                return;
            }
            // Resetting to pending means the save below stores a retryable ad and checkDownload
            // schedules the next attempt.
            adToDownload.setAdStatus(Ad.AdStatus.PENDING_ASSETS);
        } else if ((adToDownload.getAdStatus() == Ad.AdStatus.ASSETS_ERROR) && adInfeasible) {
            Log.d(AdDeliveryHelper.TAG, "AR-537 -> Mark Ad as Infeasible : Ad : " + adToDownload.getAdId() + "  Message : " + errorMessage);
            // An infeasible ad is finished for good: a download-error analytics record is saved,
            // its geofences are removed, it is saved, ad data is posted, and no availability
            // status is sent.
            adToDownload.setAdStatus(Ad.AdStatus.FINISHED);

            AdAnalytics failedAdAnalytics = AdAnalyticsHelper.markDownloadError(context, adToDownload, errorMessage);
            if (null != failedAdAnalytics) {
                AdAnalyticsHelper.saveAnalytics(context, failedAdAnalytics);
            }

            AdDeliveryHelper.removeGeofences(context, adToDownload);
            DorlazaDbHolder.instance.getDatabase(context).adDao().insert(adToDownload);

            AdManager.postAdData(context);
            return;
        }

        boolean saveError = false;
        try {
            // The ad is saved in every remaining state, so flags and statuses set during this run
            // persist.
            DorlazaDbHolder.instance.getDatabase(context).adDao().insert(adToDownload);
            if (adToDownload.getAdStatus() == Ad.AdStatus.READY) {
                ArrayList<String> trackedEvents = AdAnalyticsHelper.trackedKeys;
                // For READY ads, the analytics record is created if needed and marked as
                // content-downloaded with the current time.
                AdAnalytics adAnalytics = AdAnalyticsHelper.getOrCreateAnalytics(context, adToDownload);
                if (null != adAnalytics) {
                    adAnalytics.setUpdateTimeStamp(System.currentTimeMillis());
                    adAnalytics.setAdContentDownloaded(true);
                }
                if (null != adAnalytics) {
                    AdAnalyticsHelper.saveAnalytics(context, adAnalytics);
                }
            }
        } catch (Exception ex) {
            saveError = true;
            Log.e(logTag, String.format("Exception occurred while saving Ad to DB %s", adToDownload.getAdId()));
        }

        // Availability reflects only whether the save succeeded, not readiness, so a pending ad
        // also reports AD_AVAILABLE.
        boolean adAvailable = (!saveError);

        AdAvailabilityNotifier.notifyAdCheckStatus(context, adAvailable ? IUApp.AdCheckStatus.AD_AVAILABLE : IUApp.AdCheckStatus.AD_NOT_AVAILABLE);

        if (adAvailable) {

            //this is delayed to avoid invocation of showNotification when app assets are still being downloaded
            if (adToDownload.getAdStatus() == Ad.AdStatus.READY) {
                // Notifications are triggered only after the READY ad has been saved.
                Log.d(logTag, "startShowNotificationService");
                AdManager.showNotifications(context);

            } else if (adToDownload.getAdStatus() == Ad.AdStatus.PENDING_APP_ASSETS || adToDownload.getAdStatus() == Ad.AdStatus.PENDING_ASSETS) {
                // start APK download also if initial attempt fails
                AdManager.checkDownload(context);
            }

        }


    }

    /**
     * Same flow as getFullScreenStatus for PARTIAL ads with a valid URL, using the PSI record type
     * and the partial-screen downloaded flag.
     */
    public final int getPartialScreenStatus(Context context, Ad ad, DownloadStatusChecker downloadStatusChecker) {

        boolean showUI = (ad.getImageContentType() == Ad.AdImageType.PARTIAL
                && URLUtil.isValidUrl(ad.getPartialScreenImageUrl()));

        if (!showUI) {
            return 1;
        }

        if (isAdSuppressed(context, ad)) {
            return 1;
        }

        if (ad.isPartialScreenDownloaded()) {
            return 1;
        }


        List<DownloadInfo> downloadInfoList = DorlazaDbHolder.instance.getDatabase(context).downloadInfoDao().getById(ad.getId());
        if (null != downloadInfoList && downloadInfoList.size() > 0) {
            for (DownloadInfo downloadInfo_ : downloadInfoList) {
                if (downloadInfo_.getFileType().equals("PSI")) {
                    return downloadInfo_.getStatus();
                }
            }
        }

        String fileName = "";


        int status = downloadStatusChecker.startDownload(context, ad, "PSI", fileName);
        return status;

    }


    /**
     * Needed only for rich notifications that are not STANDARD_TEXT and that have a valid large
     * image URL; unlike the screen images, there is no suppression check here.
     */
    public final int getRichNotificationStatus(Context context, Ad ad, DownloadStatusChecker downloadStatusChecker) {

        boolean showUI = (ad.isRichNotification()
                && !ad.getRichNotificationType().equals(Ad.AdRichNotificationType.STANDARD_TEXT)
                && URLUtil.isValidUrl(ad.getRichNotificationLargeImageUrl())
        );


        if (!showUI) {
            return 1;
        }


        // custom rich notifications are skipped where the platform does not support them
        if (!AndroidPlatformHelper.supportsCustomNotifications()
                && ad.getRichNotificationType() == Ad.AdRichNotificationType.CUSTOM) {

            return 1;
        }


        // The first RNI record for the ad decides the status; without one, an RNI download is
        // started.
        List<DownloadInfo> downloadInfoList = DorlazaDbHolder.instance.getDatabase(context).downloadInfoDao().getById(ad.getId());
        if (null != downloadInfoList && downloadInfoList.size() > 0) {
            for (DownloadInfo downloadInfo_ : downloadInfoList) {
                if (downloadInfo_.getFileType().equals("RNI")) {
                    return downloadInfo_.getStatus();
                }
            }
        }

        String fileName = "";


        int status = downloadStatusChecker.startDownload(context, ad, "RNI", fileName);
        return status;

    }

    /**
     * Any ad with a screen image type other than NONE and a valid video URL is checked; suppressed
     * ads, unsupported GIFs and streamed videos all return 1, and only cached or GIF ads look up
     * or start a VF download.
     */
    public final int getVideoStatus(Context context, Ad adToDownload, DownloadStatusChecker downloadStatusChecker) {
        try {
            boolean showUI = adToDownload.getImageContentType() != Ad.AdImageType.NONE
                    && URLUtil.isValidUrl(adToDownload.getVideoURL());

            if (!showUI) {
                return 1;
            }

            if (isAdSuppressed(context, adToDownload)) {
                return 1;
            }


            boolean isGIF = false;
            try {
                String fileName = RemoteConfigHelper.getFileNameFromUrl(adToDownload.getVideoURL());
                // GIFs are skipped where the platform does not support them
                if (null != fileName && (fileName.endsWith(".gif") && !(AndroidPlatformHelper.supportsGif()))) {
                    isGIF = true;
                }
            } catch (PayloadException ex) {
                // A file name that cannot be parsed is not treated as a skipped GIF, so the cache
                // check below still applies.
                isGIF = false;
            }

            if (isGIF) {
                //ignore this. The ad will be ignored.
                return 1;
            } else if ((adToDownload.isVideoCache() || RemoteConfigHelper.isGifAd(adToDownload))) {
                //cache the video first and then play it from cache

                List<DownloadInfo> downloadInfoList = DorlazaDbHolder.instance.getDatabase(context).downloadInfoDao().getById(adToDownload.getId());
                if (null != downloadInfoList && downloadInfoList.size() > 0) {
                    for (DownloadInfo downloadInfo_ : downloadInfoList) {
                        if (downloadInfo_.getFileType().equals("VF")) {
                            return downloadInfo_.getStatus();
                        }
                    }
                }


                String videoFileData = "";
                int status = downloadStatusChecker.startDownload(context, adToDownload, "VF", videoFileData);
                return status;

            } else {
                //streamed videos need no download
                int status = 1;
                Log.i(logTag, String.format("Ad is streaming video -%s", adToDownload.getAdId()));
                return status;
            }
        } catch (PayloadException ex) {
            // A PayloadException from any step, such as isGifAd, is reported as error status 2.
            return 2;
        }
    }
}
