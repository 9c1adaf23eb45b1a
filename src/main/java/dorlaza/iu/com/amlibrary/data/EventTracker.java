/*
 * Serializable record of one tracker URL tied to an ad and campaign, with flags and counters for
 * whether its event fired, whether it was tracked and whether it still needs syncing. All state is
 * plain fields behind getters and setters, with no logic linking them.
 */
package dorlaza.iu.com.amlibrary.data;

import java.io.Serializable;

/**
 * A tracker URL of an ad, called when its event happens.
 */
public class EventTracker implements Serializable {

    /** The events an ad's trackers can be registered for. */
    public enum EVENT {
        /**
         * No field here uses this enum; eventName is a plain String, so nothing in this class ties
         * it to an EVENT constant.
         */
        NOTIFICATION, AD_CONTAINER, CTA, ACTION_COMPLETE, FEEDBACK_EVENT, SURVEY_OPEN, SURVEY_CLOSED, SURVEY_COMPLETED,
        NOTIFICATION_PERMISSION
    }

    /**
     * localEventId and adLocalId are long ids, distinct from the String adId and campaignId below.
     */
    private long localEventId;
    private long adLocalId;
    private String adId;
    private String campaignId;
    private String eventName;
    private String eventTrackURL;
    /**
     * eventTriggered, tracked and toBeSynced are independent booleans, all false until set, so no
     * order between them is enforced here, such as tracked only after triggered.
     */
    private boolean eventTriggered;
    private boolean tracked;
    private long timeStamp;
    /**
     * A long counter that stays 0 until setRetryCount is called; this class never increments it.
     */
    private long retryCount;
    private String errorReason;
    private boolean toBeSynced;
    /**
     * Another long that is 0 until set; its unit, like timeStamp's, is chosen by whoever sets it.
     */
    private long lastAttempt;

    public long getLocalEventId() {
        return localEventId;
    }

    public void setLocalEventId(long localEventId) {
        this.localEventId = localEventId;
    }

    public long getAdLocalId() {
        return adLocalId;
    }

    public void setAdLocalId(long adLocalId) {
        this.adLocalId = adLocalId;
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

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public String getEventTrackURL() {
        return eventTrackURL;
    }

    public void setEventTrackURL(String eventTrackURL) {
        this.eventTrackURL = eventTrackURL;
    }

    public boolean isEventTriggered() {
        return eventTriggered;
    }

    public void setEventTriggered(boolean eventTriggered) {
        this.eventTriggered = eventTriggered;
    }

    public boolean isTracked() {
        return tracked;
    }

    public void setTracked(boolean tracked) {
        this.tracked = tracked;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public long getRetryCount() {
        return retryCount;
    }

    public void setRetryCount(long retryCount) {
        this.retryCount = retryCount;
    }

    public String getErrorReason() {
        return errorReason;
    }

    public void setErrorReason(String errorReason) {
        this.errorReason = errorReason;
    }

    public boolean isToBeSynced() {
        return toBeSynced;
    }

    public void setToBeSynced(boolean toBeSynced) {
        this.toBeSynced = toBeSynced;
    }

    public long getLastAttempt() {
        return lastAttempt;
    }

    public void setLastAttempt(long lastAttempt) {
        this.lastAttempt = lastAttempt;
    }
}
