/*
 * Mutable serializable record of one analytics event, pairing campaign and ad ids with an event
 * type, a timestamp, a tag and three free-text parameters. The nested enum numbers the event kinds
 * by their position.
 */
package dorlaza.iu.com.amlibrary.data;

import java.io.Serializable;

/**
 * One analytics event of an ad, kept until it is posted.
 */
public class AnalyticsEvents implements Serializable {

    /** The kinds of analytics event; getType() is the number stored and posted for each. */
    public enum TypeAnalyticEvents {
        /**
         * Order is part of the stored data because getType() returns ordinal(), so ERROR is 0,
         * NOTIFICATION_SHOW is 1 and NOTIFICATION_CLICK is 2. Adding a constant anywhere but the
         * end, or reordering, shifts the number of every later kind.
         */
        ERROR, NOTIFICATION_SHOW, NOTIFICATION_CLICK, NOTIFICATION_CLICK_2, NOTIFICATION_CLICK_3,
        NOTIFICATION_CANCEL, CONTAINER_SHOW, CONTAINER_CLOSE, ACTION_COMPLETE, FEEDBACK_POSITIVE,
        FEEDBACK_NEGATIVE, SETTINGS_DISPLAY, SETTINGS_CLICK, SETTINGS_YES, SETTINGS_NO, OPTOUT_DISPLAY,
        OPTOUT_CLICK, OPTOUT_YES, OPTOUT_NO, SURVEY_REQUESTED, SURVEY_DISPLAYED, SURVEY_SUBMIT_ACTION,
        SURVEY_SUBMIT_CONFIRMATION_DISPLAY, SURVEY_SUBMITTED, SURVEY_CLOSED,
        SURVEY_CLOSE_CONFIRMATION_DISPLAY, SURVEY_CLOSE_YES, SURVEY_CLOSE_NO, VIDEO_PLAY, VIDEO_PLAY_START,
        VIDEO_PAUSED, VIDEO_SECONDS, VIDEO_EXPANDED, VIDEO_COMPRESS, VIDEO_LOAD_DELAY, VIDEO_LOAD_ERROR,
        VOLUME_MUTE, VOLUME_UNMUTE, GIF_DISPLAYED, GIF_COMPLETE, IN_APP_IMAGES, IN_APP_BUTTON,
        /**
         * PUSH_REWARDS_CONTAINER_CLOSE is the last constant, so new kinds go after it to keep the
         * earlier numbers unchanged.
         */
        VAS_CONFIRMATION_YES, PUSH_REWARDS_CONTAINER_CLOSE;

        public int getType() {
            return ordinal();
        }
    }

    private long id;
    private String campaignId;
    private String adId;
    /**
     * Kept as a String rather than a TypeAnalyticEvents value, so nothing in this class checks
     * that it names or numbers a real kind.
     */
    private String typeAnalyticEvents;
    /**
     * A long that stays 0 until set; the tag and param fields below stay null until set.
     */
    private long timestamp;
    private String tag;
    private String param1;
    private String param2;
    private String param3;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getCampaignId() {
        return campaignId;
    }

    public void setCampaignId(String campaignId) {
        this.campaignId = campaignId;
    }

    public String getAdId() {
        return adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public String getTypeAnalyticEvents() {
        return typeAnalyticEvents;
    }

    public void setTypeAnalyticEvents(String typeAnalyticEvents) {
        this.typeAnalyticEvents = typeAnalyticEvents;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getParam1() {
        return param1;
    }

    public void setParam1(String param1) {
        this.param1 = param1;
    }

    public String getParam2() {
        return param2;
    }

    public void setParam2(String param2) {
        this.param2 = param2;
    }

    public String getParam3() {
        return param3;
    }

    public void setParam3(String param3) {
        this.param3 = param3;
    }
}
