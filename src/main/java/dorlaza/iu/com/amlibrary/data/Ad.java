/*
 * Holds everything the SDK keeps about one ad: identity, how it is shown and acted on, media URLs,
 * notification text and buttons, scheduling numbers and a set of download flags. Most members are
 * plain getters and setters. The few with logic derive values: the default animations, the
 * notification id taken from the row id, the first-party and VAS checks, and the button container
 * created on demand. getType() on the enums returns the ordinal, so the order of the constants is
 * part of the numbers that are stored and read back.
 */
package dorlaza.iu.com.amlibrary.data;

import dorlaza.iu.com.amlibrary.cache.BaseStorageCache;
import dorlaza.iu.com.amlibrary.vas.VasInfo;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

/**
 * One ad as delivered by the ad server and kept in the Ad table. The enums are stored through
 * IUTypeConverters (by getType() or by name). Delivery windows, survey, geofence, trackers and
 * engagement come with the payload and are kept in their own tables.
 */
public class Ad implements Serializable {

    /** Declaration order matters: AdParser checks the action data by position. */
    public enum AdActionType {
        /**
         * By getType() these run from DISPLAY = 0 to DEEP_LINK = 8; CustomAction answers only to
         * DEEP_LINK.
         */
        DISPLAY, INSTALL_APPSTORE, INSTALL_SERVER, OPEN_APP, CALL_PHONE, DISPLAY_ONLY_AD, OPEN_SURVEY, PUSH_REWARDS, DEEP_LINK;

        /**
         * Returns the ordinal. A constant added in the middle shifts every later number, for
         * example DEEP_LINK would move from 8 to 9.
         */
        public int getType() {
            return ordinal();
        }
    }

    /** Declaration order matters: AdParser derives the image type from the position. */
    public enum AdMediaType {
        /**
         * Positions run from FULL_SCREEN = 0 to HTML5_PARTIAL_SCREEN = 8; RICH_NOTIFICATION, which
         * isRichNotification checks, is 6.
         */
        FULL_SCREEN, PARTIAL_SCREEN, NOTIFICATION, FULL_SCREEN_ONLY, PARTIAL_SCREEN_ONLY, SILENT, RICH_NOTIFICATION,
        HTML5_FULL_SCREEN, HTML5_PARTIAL_SCREEN;

        /**
         * The ordinal again. A number already stored decodes to the same constant only while the
         * declaration order stays the same.
         */
        public int getType() {
            return ordinal();
        }
    }

    public enum AdImageType {
        /**
         * By getType(): NONE = 0, FULL = 1, PARTIAL = 2, FULL_TRN = 3.
         */
        NONE, FULL, PARTIAL, FULL_TRN;

        public int getType() {
            return ordinal();
        }
    }

    public enum AdStatus {
        /**
         * Unlike most enums here it has no getType(); a new Ad starts at INITIAL.
         */
        INITIAL, PENDING_ASSETS, PENDING_APP_ASSETS, ASSETS_ERROR, POLL_PENDING, PENDING_APP_INSTALL, READY, FINISHED
    }

    public enum AdType {
        /**
         * By getType(): NORMAL = 0, GEOFENCE = 1, INAPP = 2.
         */
        NORMAL, GEOFENCE, INAPP;

        public int getType() {
            return ordinal();
        }
    }

    public enum AdRichNotificationType {
        /**
         * By getType(): STANDARD_TEXT = 0, STANDARD_IMAGE = 1, CUSTOM = 2.
         */
        STANDARD_TEXT, STANDARD_IMAGE, CUSTOM;

        public int getType() {
            return ordinal();
        }
    }

    public enum AdTimerBehavior {
        /**
         * Its names are kept as text in timeBehaviour, which starts as "NONE".
         */
        NONE, SHOW_FULL
    }

    public enum AdOpenFeedback {
        PRIMARY, SURVEY
    }

    public enum SourceType {
        /**
         * The only value. isFirstParty compares adSourceType with its name, ignoring case.
         */
        FP
    }

    public enum DistributionNetwork {
        WIFI, BOTH
    }

    /** The optional notification content of an ad: its CTA buttons. */
    public static class NotificationOptional implements Serializable {
        /**
         * Private, yet getOptionalButtonList and setOptionalButtonList read and write it directly,
         * as Java lets an outer class reach a nested class's private members. It is null until a
         * list is set.
         */
        private ArrayList<NotificationOptionalItem> buttons;
    }

    /** One CTA button of a notification: its label and the link it opens. */
    public static class NotificationOptionalItem implements Serializable {
        /**
         * Both fields are final and set only by the constructor, so an item cannot change once it
         * is built.
         */
        private final String label;
        private final String ctaLink;

        public NotificationOptionalItem(String label, String ctaLink) {
            this.label = label;
            this.ctaLink = ctaLink;
        }

        public String getLabel() {
            return label;
        }

        public String getCtaLink() {
            return ctaLink;
        }
    }

    /**
     * Row id; getNotificationId narrows it to an int.
     */
    private long id;
    private String adId;
    private String campaignId;
    private AdActionType adActionType;
    private AdMediaType mediaType;
    private AdImageType imageContentType;
    private AdType adType;
    /**
     * Every new Ad starts at INITIAL rather than null.
     */
    private AdStatus adStatus = AdStatus.INITIAL;
    private DistributionNetwork distributionNetwork;
    private BaseStorageCache.CacheStrategy cacheStrategy;
    private Date createdDate;
    /**
     * For a DEEP_LINK ad, CustomAction parses this as the URI it opens and checks it against the
     * installed apps.
     */
    private String actionData;
    private String actionData1;
    private String ap;
    private String notificationImageUrl;
    private String partialScreenImageUrl;
    private String fullScreenImageUrl;
    private String notificationTitle;
    private String notificationText;
    private String videoURL;
    private String appDownloadURL;
    private String entryAnimation;
    private String exitAnimation;
    /**
     * Held as the enum's name text, not as the enum, and starts as "NONE".
     */
    private String timeBehaviour = AdTimerBehavior.NONE.toString();
    /**
     * CustomAction uses this as its message and falls back to its own text only when it is null.
     */
    private String adActionText;
    private String surveyId;
    private String actionForPositiveFeedback;
    private String actionForNegativeFeedback;
    private String adSourceType;
    private String purposeType;
    private String adBundleId;
    private AdRichNotificationType richNotificationType;
    private String richNotificationDescription;
    private String richNotificationThemeName;
    private String richNotificationLargeImageUrl;
    private String richNotificationActionLabel;
    /**
     * JSON form of vasInfo. Any non-empty value makes isVasAd true.
     */
    private String vasObjectString;
    private String additionalAdValuesLocal;
    /**
     * Container of the CTA buttons; setOptionalButtonList creates it on demand.
     */
    private NotificationOptional notificationOptional;
    private long adScheduledEpoch;
    private long adExpiryEpoch;
    private int notificationShown;
    private int skipTime;
    private int slotNum;
    private int totalSlots;
    private int assetDownloadCount;
    private boolean showAdOnUnlock;
    private boolean showNotification;
    private boolean performActionOnNotification;
    private boolean containsVideo;
    private boolean videoCache;
    private boolean appCache;
    private boolean surveyEnabled;
    private boolean showPositiveFeedback;
    private boolean showNegativeFeedback;
    private boolean showAdDuringBlockout;
    /**
     * Starts true, unlike the other flags, which start false.
     */
    private boolean notificationCancellable = true;
    private boolean preloadFlag;
    /**
     * This flag and the ones below start false and change only through their setters.
     */
    private boolean nofificationDownloaded;
    private boolean partialScreenDownloaded;
    private boolean fullScreenDownloaded;
    private boolean videoDownloaded;
    private boolean appDownloaded;
    private boolean rnImageDownloaded;

    // kept in their own tables, not in the Ad row
    private ArrayList<DeliveryWindow> deliveryWindows;
    /**
     * Null until set, as are the other related objects below.
     */
    private Survey survey;
    private GeoFenceBasic geoFence;
    private ArrayList<EventTracker> eventListToTrack;
    private AdEngagement adEngagement;
    /**
     * Rebuilt by initVasInfo from vasObjectString. setVasInfo leaves that string alone, so isVasAd
     * never looks at this field.
     */
    private VasInfo vasInfo;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getAdId() {
        return adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public String getCampaignId() {
        return campaignId;
    }

    public void setCampaignId(String campaignId) {
        this.campaignId = campaignId;
    }

    public AdActionType getAdActionType() {
        return adActionType;
    }

    public void setAdActionType(AdActionType adActionType) {
        this.adActionType = adActionType;
    }

    public AdMediaType getMediaType() {
        return mediaType;
    }

    public void setMediaType(AdMediaType mediaType) {
        this.mediaType = mediaType;
    }

    public AdImageType getImageContentType() {
        return imageContentType;
    }

    public void setImageContentType(AdImageType imageContentType) {
        this.imageContentType = imageContentType;
    }

    public AdType getAdType() {
        return adType;
    }

    public void setAdType(AdType adType) {
        this.adType = adType;
    }

    public AdStatus getAdStatus() {
        return adStatus;
    }

    public void setAdStatus(AdStatus adStatus) {
        this.adStatus = adStatus;
    }

    public DistributionNetwork getDistributionNetwork() {
        return distributionNetwork;
    }

    public void setDistributionNetwork(DistributionNetwork distributionNetwork) {
        this.distributionNetwork = distributionNetwork;
    }

    public BaseStorageCache.CacheStrategy getCacheStrategy() {
        return cacheStrategy;
    }

    public void setCacheStrategy(BaseStorageCache.CacheStrategy cacheStrategy) {
        this.cacheStrategy = cacheStrategy;
    }

    public Date getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(Date createdDate) {
        this.createdDate = createdDate;
    }

    public String getActionData() {
        return actionData;
    }

    public void setActionData(String actionData) {
        this.actionData = actionData;
    }

    public String getActionData1() {
        return actionData1;
    }

    public void setActionData1(String actionData1) {
        this.actionData1 = actionData1;
    }

    public String getAp() {
        return ap;
    }

    public void setAp(String ap) {
        this.ap = ap;
    }

    public String getNotificationImageUrl() {
        return notificationImageUrl;
    }

    public void setNotificationImageUrl(String notificationImageUrl) {
        this.notificationImageUrl = notificationImageUrl;
    }

    public String getPartialScreenImageUrl() {
        return partialScreenImageUrl;
    }

    public void setPartialScreenImageUrl(String partialScreenImageUrl) {
        this.partialScreenImageUrl = partialScreenImageUrl;
    }

    public String getFullScreenImageUrl() {
        return fullScreenImageUrl;
    }

    public void setFullScreenImageUrl(String fullScreenImageUrl) {
        this.fullScreenImageUrl = fullScreenImageUrl;
    }

    public String getNotificationTitle() {
        return notificationTitle;
    }

    public void setNotificationTitle(String notificationTitle) {
        this.notificationTitle = notificationTitle;
    }

    public String getNotificationText() {
        return notificationText;
    }

    public void setNotificationText(String notificationText) {
        this.notificationText = notificationText;
    }

    public String getVideoURL() {
        return videoURL;
    }

    public void setVideoURL(String videoURL) {
        this.videoURL = videoURL;
    }

    public String getAppDownloadURL() {
        return appDownloadURL;
    }

    public void setAppDownloadURL(String appDownloadURL) {
        this.appDownloadURL = appDownloadURL;
    }

    /** AdParser stores an ad without one as "RANDOM" (its ANIMATION_ENTRY local value). */
    public String getEntryAnimation() {
        // Empty text counts as absent: "" and null both give "RANDOM", while "FADE" comes back
        // unchanged.
        return entryAnimation == null || entryAnimation.isEmpty() ? "RANDOM" : entryAnimation;
    }

    /**
     * Stores the raw value, so getEntryAnimation still gives "RANDOM" after an empty string is
     * set.
     */
    public void setEntryAnimation(String entryAnimation) {
        this.entryAnimation = entryAnimation;
    }

    /** AdParser stores an ad without one as "RANDOM" (its ANIMATION_EXIT local value). */
    public String getExitAnimation() {
        // Same rule as the entry animation: null or "" gives "RANDOM", and any other text is
        // returned as it is.
        return exitAnimation == null || exitAnimation.isEmpty() ? "RANDOM" : exitAnimation;
    }

    public void setExitAnimation(String exitAnimation) {
        this.exitAnimation = exitAnimation;
    }

    public String getTimeBehaviour() {
        return timeBehaviour;
    }

    public void setTimeBehaviour(String timeBehaviour) {
        // Takes any text; it is not checked against the AdTimerBehavior names.
        this.timeBehaviour = timeBehaviour;
    }

    public String getAdActionText() {
        return adActionText;
    }

    public void setAdActionText(String adActionText) {
        this.adActionText = adActionText;
    }

    public String getSurveyId() {
        return surveyId;
    }

    public void setSurveyId(String surveyId) {
        this.surveyId = surveyId;
    }

    public String getActionForPositiveFeedback() {
        return actionForPositiveFeedback;
    }

    public void setActionForPositiveFeedback(String actionForPositiveFeedback) {
        this.actionForPositiveFeedback = actionForPositiveFeedback;
    }

    public String getActionForNegativeFeedback() {
        return actionForNegativeFeedback;
    }

    public void setActionForNegativeFeedback(String actionForNegativeFeedback) {
        this.actionForNegativeFeedback = actionForNegativeFeedback;
    }

    public String getAdSourceType() {
        return adSourceType;
    }

    public void setAdSourceType(String adSourceType) {
        this.adSourceType = adSourceType;
    }

    public String getPurposeType() {
        return purposeType;
    }

    public void setPurposeType(String purposeType) {
        this.purposeType = purposeType;
    }

    public String getAdBundleId() {
        return adBundleId;
    }

    public void setAdBundleId(String adBundleId) {
        this.adBundleId = adBundleId;
    }

    public AdRichNotificationType getRichNotificationType() {
        return richNotificationType;
    }

    public void setRichNotificationType(AdRichNotificationType richNotificationType) {
        this.richNotificationType = richNotificationType;
    }

    public String getRichNotificationDescription() {
        return richNotificationDescription;
    }

    public void setRichNotificationDescription(String richNotificationDescription) {
        this.richNotificationDescription = richNotificationDescription;
    }

    public String getRichNotificationThemeName() {
        return richNotificationThemeName;
    }

    public void setRichNotificationThemeName(String richNotificationThemeName) {
        this.richNotificationThemeName = richNotificationThemeName;
    }

    public String getRichNotificationLargeImageUrl() {
        return richNotificationLargeImageUrl;
    }

    public void setRichNotificationLargeImageUrl(String richNotificationLargeImageUrl) {
        this.richNotificationLargeImageUrl = richNotificationLargeImageUrl;
    }

    public String getRichNotificationActionLabel() {
        return richNotificationActionLabel;
    }

    public void setRichNotificationActionLabel(String richNotificationActionLabel) {
        this.richNotificationActionLabel = richNotificationActionLabel;
    }

    public String getVasObjectString() {
        return vasObjectString;
    }

    public void setVasObjectString(String vasObjectString) {
        this.vasObjectString = vasObjectString;
    }

    public String getAdditionalAdValuesLocal() {
        return additionalAdValuesLocal;
    }

    public void setAdditionalAdValuesLocal(String additionalAdValuesLocal) {
        this.additionalAdValuesLocal = additionalAdValuesLocal;
    }

    /**
     * Returns the container itself, so a later setOptionalButtonList is seen by anyone who holds
     * it.
     */
    public NotificationOptional getNotificationOptional() {
        return notificationOptional;
    }

    /**
     * Replacing the container also replaces the list that getOptionalButtonList returns, and null
     * removes both.
     */
    public void setNotificationOptional(NotificationOptional notificationOptional) {
        this.notificationOptional = notificationOptional;
    }

    public long getAdScheduledEpoch() {
        return adScheduledEpoch;
    }

    public void setAdScheduledEpoch(long adScheduledEpoch) {
        this.adScheduledEpoch = adScheduledEpoch;
    }

    public long getAdExpiryEpoch() {
        return adExpiryEpoch;
    }

    public void setAdExpiryEpoch(long adExpiryEpoch) {
        this.adExpiryEpoch = adExpiryEpoch;
    }

    public int getNotificationShown() {
        return notificationShown;
    }

    public void setNotificationShown(int notificationShown) {
        this.notificationShown = notificationShown;
    }

    public int getSkipTime() {
        return skipTime;
    }

    public void setSkipTime(int skipTime) {
        this.skipTime = skipTime;
    }

    public int getSlotNum() {
        return slotNum;
    }

    public void setSlotNum(int slotNum) {
        this.slotNum = slotNum;
    }

    public int getTotalSlots() {
        return totalSlots;
    }

    public void setTotalSlots(int totalSlots) {
        this.totalSlots = totalSlots;
    }

    public int getAssetDownloadCount() {
        return assetDownloadCount;
    }

    public void setAssetDownloadCount(int assetDownloadCount) {
        this.assetDownloadCount = assetDownloadCount;
    }

    public boolean isShowAdOnUnlock() {
        return showAdOnUnlock;
    }

    public void setShowAdOnUnlock(boolean showAdOnUnlock) {
        this.showAdOnUnlock = showAdOnUnlock;
    }

    public boolean isShowNotification() {
        return showNotification;
    }

    public void setShowNotification(boolean showNotification) {
        this.showNotification = showNotification;
    }

    public boolean isPerformActionOnNotification() {
        return performActionOnNotification;
    }

    public void setPerformActionOnNotification(boolean performActionOnNotification) {
        this.performActionOnNotification = performActionOnNotification;
    }

    public boolean isContainsVideo() {
        return containsVideo;
    }

    public void setContainsVideo(boolean containsVideo) {
        this.containsVideo = containsVideo;
    }

    public boolean isVideoCache() {
        return videoCache;
    }

    public void setVideoCache(boolean videoCache) {
        this.videoCache = videoCache;
    }

    public boolean isAppCache() {
        return appCache;
    }

    public void setAppCache(boolean appCache) {
        this.appCache = appCache;
    }

    public boolean isSurveyEnabled() {
        return surveyEnabled;
    }

    public void setSurveyEnabled(boolean surveyEnabled) {
        this.surveyEnabled = surveyEnabled;
    }

    public boolean isShowPositiveFeedback() {
        return showPositiveFeedback;
    }

    public void setShowPositiveFeedback(boolean showPositiveFeedback) {
        this.showPositiveFeedback = showPositiveFeedback;
    }

    public boolean isShowNegativeFeedback() {
        return showNegativeFeedback;
    }

    public void setShowNegativeFeedback(boolean showNegativeFeedback) {
        this.showNegativeFeedback = showNegativeFeedback;
    }

    public boolean isShowAdDuringBlockout() {
        return showAdDuringBlockout;
    }

    public void setShowAdDuringBlockout(boolean showAdDuringBlockout) {
        this.showAdDuringBlockout = showAdDuringBlockout;
    }

    public boolean isNotificationCancellable() {
        return notificationCancellable;
    }

    public void setNotificationCancellable(boolean notificationCancellable) {
        this.notificationCancellable = notificationCancellable;
    }

    public boolean isPreloadFlag() {
        return preloadFlag;
    }

    public void setPreloadFlag(boolean preloadFlag) {
        this.preloadFlag = preloadFlag;
    }

    public boolean isNofificationDownloaded() {
        return nofificationDownloaded;
    }

    public void setNofificationDownloaded(boolean nofificationDownloaded) {
        this.nofificationDownloaded = nofificationDownloaded;
    }

    public boolean isPartialScreenDownloaded() {
        return partialScreenDownloaded;
    }

    public void setPartialScreenDownloaded(boolean partialScreenDownloaded) {
        this.partialScreenDownloaded = partialScreenDownloaded;
    }

    public boolean isFullScreenDownloaded() {
        return fullScreenDownloaded;
    }

    public void setFullScreenDownloaded(boolean fullScreenDownloaded) {
        this.fullScreenDownloaded = fullScreenDownloaded;
    }

    public boolean isVideoDownloaded() {
        return videoDownloaded;
    }

    public void setVideoDownloaded(boolean videoDownloaded) {
        this.videoDownloaded = videoDownloaded;
    }

    public boolean isAppDownloaded() {
        return appDownloaded;
    }

    public void setAppDownloaded(boolean appDownloaded) {
        this.appDownloaded = appDownloaded;
    }

    public boolean isRnImageDownloaded() {
        return rnImageDownloaded;
    }

    public void setRnImageDownloaded(boolean rnImageDownloaded) {
        this.rnImageDownloaded = rnImageDownloaded;
    }

    /**
     * May return null. The list is returned by reference, so changes made to it change this Ad.
     */
    public ArrayList<DeliveryWindow> getDeliveryWindows() {
        return deliveryWindows;
    }

    /**
     * Keeps the caller's list itself, so later changes to that list show through this Ad.
     */
    public void setDeliveryWindows(ArrayList<DeliveryWindow> deliveryWindows) {
        this.deliveryWindows = deliveryWindows;
    }

    public Survey getSurvey() {
        return survey;
    }

    public void setSurvey(Survey survey) {
        this.survey = survey;
    }

    public GeoFenceBasic getGeoFence() {
        return geoFence;
    }

    public void setGeoFence(GeoFenceBasic geoFence) {
        this.geoFence = geoFence;
    }

    public ArrayList<EventTracker> getEventListToTrack() {
        return eventListToTrack;
    }

    /**
     * Keeps the caller's list itself, as setDeliveryWindows does.
     */
    public void setEventListToTrack(ArrayList<EventTracker> eventListToTrack) {
        this.eventListToTrack = eventListToTrack;
    }

    public AdEngagement getAdEngagement() {
        return adEngagement;
    }

    public void setAdEngagement(AdEngagement adEngagement) {
        this.adEngagement = adEngagement;
    }

    /**
     * Returns what was set last or parsed by initVasInfo. It may be null even when isVasAd is
     * true.
     */
    public VasInfo getVasInfo() {
        return vasInfo;
    }

    /**
     * Leaves vasObjectString as it is.
     */
    public void setVasInfo(VasInfo vasInfo) {
        this.vasInfo = vasInfo;
    }

    public ArrayList<NotificationOptionalItem> getOptionalButtonList() {
        // Null while no container exists. Once one exists, returns the list it holds, which may
        // itself be null.
        return notificationOptional == null ? null : notificationOptional.buttons;
    }

    public void setOptionalButtonList(ArrayList<NotificationOptionalItem> optionalButtonList) {
        // Creates the container on first use, so a list can be set on a fresh Ad without calling
        // setNotificationOptional first.
        if (notificationOptional == null) {
            notificationOptional = new NotificationOptional();
        }
        // Replaces the list reference. Passing null keeps the container but clears its list, and
        // the getter then returns null.
        notificationOptional.buttons = optionalButtonList;
    }

    /** The notification of an ad is posted and cancelled under its row id. */
    public int getNotificationId() {
        // The narrowing cast keeps the low 32 bits of the row id; row 42, for example, gives
        // notification id 42.
        return (int) id;
    }

    public boolean isRichNotification() {
        // True only for RICH_NOTIFICATION; a null mediaType gives false.
        return mediaType == AdMediaType.RICH_NOTIFICATION;
    }

    /** First-party ads come with the source type FP. */
    public boolean isFirstParty() {
        // Case is ignored, so "fp" and "Fp" both count. A null adSourceType gives false, as
        // equalsIgnoreCase(null) returns false.
        return SourceType.FP.toString().equalsIgnoreCase(adSourceType);
    }

    /** A VAS ad carries its VAS info as JSON in vasObjectString. */
    public boolean isVasAd() {
        // Any non-empty text counts, even text that is not JSON, because the check does not parse
        // it.
        return vasObjectString != null && vasObjectString.length() > 0;
    }

    /** Rebuilds the VAS info from the stored JSON, as a row read from the table has none. */
    public void initVasInfo() {
        // Without VAS text nothing changes, so a vasInfo set earlier stays.
        if (isVasAd()) {
            // A new Gson parses the text into VasInfo. Text that is not valid JSON makes Gson
            // throw, and this method does not catch it.
            vasInfo = new Gson().fromJson(vasObjectString, VasInfo.class);
        }
    }
}
