/*
 * Keeps one ad's lifecycle flags, timing values, error reasons and sync state, filled field by
 * field through setters and written out as JSON by toString. It implements Serializable, so Java
 * serialization also walks analyticsEvents and surveyResponse, and their element and value types
 * must be serializable too for that to succeed. status starts at INITIAL and toBeSynced at false.
 * Every other field keeps the Java default (0, false or null) until it is set. No setter validates
 * or cross-checks anything, so keeping related fields consistent, such as adErrorOccurred with
 * adErrorReason, is up to the callers.
 */
package dorlaza.iu.com.amlibrary.data;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;

public class AdAnalytics implements Serializable {
    /**
     * aid, adId, id and campaignId are independent identifiers of different types; nothing here
     * links them or checks that they are unique.
     */
    private long aid;
    private String adId;
    private long id;
    private long updateTimeStamp;
    /**
     * Held by reference and null until set, so a caller who adds to the list returned by
     * getAnalyticsEvents changes this object's data too.
     */
    private ArrayList<AnalyticsEvents> analyticsEvents;
    private long adDeliveryTimeEpoch;
    private boolean adDownloaded;
    private boolean adErrorOccurred;
    private boolean dismissed;
    private boolean dragged;
    private boolean settingsPressed;
    private boolean clicked;
    private boolean actionComplete;
    private boolean displayed;
    private boolean adNotificationShown;
    private boolean adContentDownloaded;
    private boolean adContentError;
    private boolean appInstalled;
    private boolean apkDownloadErrorOccurred;
    /**
     * Each reason is free text kept apart from its boolean flag; setting apkDownloadErrorOccurred
     * or adErrorOccurred neither fills nor clears the matching reason.
     */
    private String apkDownloadErrorReason;
    private String adErrorReason;
    private boolean surveyInvoked;
    /**
     * Holds text, not the nested enum named closeMethod further down; they are separate types, so
     * an enum constant must be turned into a String before setCloseMethod accepts it.
     */
    private String closeMethod;
    private long actionTime;
    private String additionalAnalytics;
    private String campaignId;
    private long displayTimeEpoch;
    /**
     * Only setStatus changes this, so a newly built instance always reports INITIAL.
     */
    private Status status = Status.INITIAL;
    private Survey surveyResponse;
    private boolean toBeSynced = false;
    private boolean adIntermediate;
    private boolean adContainerShown;
    private boolean optoutRequested;
    private boolean videoWatched;
    /**
     * Float with no range check; a value such as 150f or -1f is stored and returned unchanged.
     */
    private float videoPercentage;
    private String geofenceTag;
    private boolean geofenceExited;
    private boolean notificationAction;

    /**
     * Sync states in declaration order. Nothing in this class moves an instance between them, and
     * Gson writes the constant name, for example "PENDING".
     */
    public enum Status {
        INITIAL,
        READY,
        PENDING,
        SYNCHED
    }

    public long getActionTime() {
        return actionTime;
    }

    public long getAdDeliveryTimeEpoch() {
        return adDeliveryTimeEpoch;
    }

    public String getAdErrorReason() {
        return adErrorReason;
    }

    public String getAdId() {
        return adId;
    }

    public String getAdditionalAnalytics() {
        return additionalAnalytics;
    }

    public long getAid() {
        return aid;
    }


    /**
     * Returns the stored list itself rather than a copy, and null if setAnalyticsEvents was never
     * called.
     */
    public ArrayList<AnalyticsEvents> getAnalyticsEvents() {
        return analyticsEvents;
    }

    public String getApkDownloadErrorReason() {
        return apkDownloadErrorReason;
    }

    public String getCampaignId() {
        return campaignId;
    }

    public String getCloseMethod() {
        return closeMethod;
    }

    public long getDisplayTimeEpoch() {
        return displayTimeEpoch;
    }

    public String getGeofenceTag() {
        return geofenceTag;
    }

    public long getId() {
        return id;
    }

    public Status getStatus() {
        return status;
    }

    public Survey getSurveyResponse() {
        return surveyResponse;
    }

    public long getUpdateTimeStamp() {
        return updateTimeStamp;
    }

    public float getVideoPercentage() {
        return videoPercentage;
    }

    public boolean isActionComplete() {
        return actionComplete;
    }

    public boolean isAdContainerShown() {
        return adContainerShown;
    }

    public boolean isAdContentDownloaded() {
        return adContentDownloaded;
    }

    public boolean isAdContentError() {
        return adContentError;
    }

    public boolean isAdDownloaded() {
        return adDownloaded;
    }

    public boolean isAdErrorOccurred() {
        return adErrorOccurred;
    }

    public boolean isAdIntermediate() {
        return adIntermediate;
    }

    public boolean isAdNotificationShown() {
        return adNotificationShown;
    }

    public boolean isApkDownloadErrorOccurred() {
        return apkDownloadErrorOccurred;
    }

    public boolean isAppInstalled() {
        return appInstalled;
    }

    public boolean isClicked() {
        return clicked;
    }

    public boolean isDismissed() {
        return dismissed;
    }

    public boolean isDisplayed() {
        return displayed;
    }

    public boolean isDragged() {
        return dragged;
    }

    public boolean isGeofenceExited() {
        return geofenceExited;
    }

    public boolean isNotificationAction() {
        return notificationAction;
    }

    public boolean isOptoutRequested() {
        return optoutRequested;
    }

    public boolean isSettingsPressed() {
        return settingsPressed;
    }

    public boolean isSurveyInvoked() {
        return surveyInvoked;
    }

    public boolean isToBeSynced() {
        return toBeSynced;
    }

    public boolean isVideoWatched() {
        return videoWatched;
    }

    public void setActionComplete(boolean actionComplete) {
        this.actionComplete = actionComplete;
    }

    public void setActionTime(long actionTime) {
        this.actionTime = actionTime;
    }

    public void setAdContainerShown(boolean adContainerShown) {
        this.adContainerShown = adContainerShown;
    }

    public void setAdContentDownloaded(boolean adContentDownloaded) {
        this.adContentDownloaded = adContentDownloaded;
    }

    public void setAdContentError(boolean adContentError) {
        this.adContentError = adContentError;
    }

    public void setAdDeliveryTimeEpoch(long adDeliveryTime) {
        this.adDeliveryTimeEpoch = adDeliveryTime;
    }

    public void setAdDownloaded(boolean adDownloaded) {
        this.adDownloaded = adDownloaded;
    }

    public void setAdErrorOccurred(boolean adErrorOccurred) {
        this.adErrorOccurred = adErrorOccurred;
    }

    public void setAdErrorReason(String adErrorReason) {
        this.adErrorReason = adErrorReason;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setAdIntermediate(boolean adIntermediate) {
        this.adIntermediate = adIntermediate;
    }

    public void setAdNotificationShown(boolean adNotificationShown) {
        this.adNotificationShown = adNotificationShown;
    }

    public void setAdditionalAnalytics(String additionalAnalytics) {
        this.additionalAnalytics = additionalAnalytics;
    }

    public void setAid(long aid) {
        this.aid = aid;
    }

    /**
     * Stores the caller's list reference, so later changes the caller makes to that list show up
     * here.
     */
    public void setAnalyticsEvents(ArrayList<AnalyticsEvents> analyticsEvents) {
        this.analyticsEvents = analyticsEvents;
    }

    public void setApkDownloadErrorOccurred(boolean apkDownloadErrorOccurred) {
        this.apkDownloadErrorOccurred = apkDownloadErrorOccurred;
    }

    public void setApkDownloadErrorReason(String apkDownloadError) {
        this.apkDownloadErrorReason = apkDownloadError;
    }

    public void setAppInstalled(boolean appInstalled) {
        this.appInstalled = appInstalled;
    }

    public void setCampaignId(String campaignId) {
        this.campaignId = campaignId;
    }

    public void setClicked(boolean clicked) {
        this.clicked = clicked;
    }

    public void setCloseMethod(String closeMethod) {
        this.closeMethod = closeMethod;
    }

    public void setDismissed(boolean dismissed) {
        this.dismissed = dismissed;
    }

    public void setDisplayTimeEpoch(long displayTime) {
        this.displayTimeEpoch = displayTime;
    }

    public void setDisplayed(boolean displayed) {
        this.displayed = displayed;
    }

    public void setDragged(boolean dragged) {
        this.dragged = dragged;
    }

    public void setGeofenceExited(boolean geofenceExited) {
        this.geofenceExited = geofenceExited;
    }

    public void setGeofenceTag(String geofenceTag) {
        this.geofenceTag = geofenceTag;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setNotificationAction(boolean notificationAction) {
        this.notificationAction = notificationAction;
    }

    public void setOptoutRequested(boolean optoutRequested) {
        this.optoutRequested = optoutRequested;
    }

    public void setSettingsPressed(boolean settingsPressed) {
        this.settingsPressed = settingsPressed;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public void setSurveyInvoked(boolean surveyInvoked) {
        this.surveyInvoked = surveyInvoked;
    }

    /**
     * Stored by reference; toString serializes whatever state the Survey holds at the moment it is
     * called.
     */
    public void setSurveyResponse(Survey surveyResponse) {
        this.surveyResponse = surveyResponse;
    }

    public void setToBeSynced(boolean toBeSynced) {
        this.toBeSynced = toBeSynced;
    }

    public void setUpdateTimeStamp(long updateTimeStamp) {
        this.updateTimeStamp = updateTimeStamp;
    }

    public void setVideoPercentage(float videoPercentage) {
        this.videoPercentage = videoPercentage;
    }

    public void setVideoWatched(boolean videoWatched) {
        this.videoWatched = videoWatched;
    }


    /**
     * Builds a new Gson with default settings on each call. Every non-transient field is written
     * under its Java field name, null fields such as an unset adErrorReason are left out, status
     * appears by constant name, and analyticsEvents and surveyResponse are serialized recursively.
     */
    @Override
    public String toString() {
        return new Gson().toJson(this);
    }

    /**
     * Close reasons as constants; no field of this class has this type, because the field of the
     * same name is a String.
     */
    public enum closeMethod {
        X,
        BACK,
        TRASH,
        SETTINGS,
        SWIPE,
        HOST_SWIPE,
        AUTO_SWIPE_EXPIRY,
        UNKNOWN,
        LIKE,
        DISLIKE,
        PUSH_REWARDS_BACK,
        PUSH_REWARDS_OK
    }

    /**
     * No field of this class uses this type; it is only exposed to callers.
     */
    public enum SurveyCloseMethod {
        X,
        BACK,
        SUBMIT,
        CANCEL,
        OTHER
    }
}
