/*
 * Describes when an engagement may be shown, as read from JSON by Gson: priority, timeout,
 * disallowed views and tags, POI ids, in-app events, a startup flag, categories, limits and
 * day/time entries. Only the @Expose fields have JSON keys given through @SerializedName. id and
 * adEngagementId have neither annotation, so they are filled through setters, and a Gson built to
 * require @Expose never reads or writes them. Integer, Boolean and collection fields stay null
 * when their key is missing from the JSON, so callers must check for null before unboxing or
 * iterating.
 */
package dorlaza.iu.com.amlibrary.data;

import java.util.ArrayList;
import java.util.Map;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AdDisplayOption {
    /**
     * Constants offered to callers; no code in this class reads them.
     */
    public static final String LIMIT_BY_CATEGORY = "category";
    public static final String LIMIT_BY_GLOBAL = "global";
    public static final String LIMIT_BY_MESSAGE = "message";



    /**
     * Local number set only through setId; it defaults to 0 and has no JSON key.
     */
    private int id;

    // can reference corresponding ad item if any
    private long adEngagementId;



    @Expose
    @SerializedName(value = "priority")
    private Integer priority;

    @Expose
    @SerializedName(value = "timeout")
    private Integer timeout;

    @Expose
    @SerializedName(value = "disallowed_views")
    private ArrayList<String> disallowedViews;

    @Expose
    @SerializedName(value = "disallowed_tags")
    private ArrayList<String> disallowedTags;

    @Expose
    @SerializedName(value = "poi_ids")
    private ArrayList<String> poiIds;

    @Expose
    @SerializedName(value = "in_app_events")
    private ArrayList<String> inAppEvents;

    @Expose
    @SerializedName(value = "startup")
    private Boolean startup;

    @Expose
    @SerializedName(value = "categories")
    private ArrayList<String> categories;

    /**
     * Each string key maps to a list of integers, kept in the same order as the JSON array.
     */
    @Expose
    @SerializedName(value = "limits")
    private Map<String, ArrayList<Integer>> limits;

    /**
     * Gson parses the JSON object's string keys into Integer keys, so "3" becomes 3, and a key
     * that is not a number makes parsing fail.
     */
    @Expose
    @SerializedName(value = "days_and_time")
    private Map<Integer, ArrayList<ArrayList<String>>> daysAndTime;

    public long getAdEngagementId() {
        return adEngagementId;
    }

    public ArrayList<String> getCategories() {
        return categories;
    }

    public Map<Integer,
            ArrayList<ArrayList<String>>> getDaysAndTime() {
        return daysAndTime;
    }

    public ArrayList<String> getDisallowedTags() {
        return disallowedTags;
    }

    public ArrayList<String> getDisallowedViews() {
        return disallowedViews;
    }

    public int getId() {
        return id;
    }

    public ArrayList<String> getInAppEvents() {
        return inAppEvents;
    }

    public Map<String, ArrayList<Integer>> getLimits() {
        return limits;
    }

    public ArrayList<String> getPoiIds() {
        return poiIds;
    }

    /**
     * Null when the JSON had no "priority" key; unboxing it into an int then throws
     * NullPointerException.
     */
    public Integer getPriority() {
        return priority;
    }

    /**
     * Boolean rather than boolean, so a missing "startup" key returns null, not false.
     */
    public Boolean getStartup() {
        return startup;
    }

    public Integer getTimeout() {
        return timeout;
    }

    public void setAdEngagementId(long adEngagementId) {
        this.adEngagementId = adEngagementId;
    }

    public void setCategories(ArrayList<String> categories) {
        this.categories = categories;
    }

    public void setDaysAndTime(Map<Integer, ArrayList<ArrayList<String>>> daysAndTime) {
        this.daysAndTime = daysAndTime;
    }

    public void setDisallowedTags(ArrayList<String> disallowedTags) {
        this.disallowedTags = disallowedTags;
    }

    public void setDisallowedViews(ArrayList<String> disallowedViews) {
        this.disallowedViews = disallowedViews;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setInAppEvents(ArrayList<String> inAppEvents) {
        this.inAppEvents = inAppEvents;
    }

    public void setLimits(Map<String, ArrayList<Integer>> limits) {
        this.limits = limits;
    }

    public void setPoiIds(ArrayList<String> poiIds) {
        this.poiIds = poiIds;
    }

    public void setPriority(Integer priority) {
        this.priority = priority;
    }

    public void setStartup(Boolean startup) {
        this.startup = startup;
    }

    public void setTimeout(Integer timeout) {
        this.timeout = timeout;
    }
}
