/*
 * Holds one survey question from the QuestionData table, keeping list and option values as raw
 * JSON text and parsing them on demand. getAnswerOptions parses answerOptionsListStr once and
 * caches the list until setAnswerOptionsListStr replaces the text, while getOtherJson and
 * getNoneOfTheAboveObject parse their strings on every call and yield null for blank or malformed
 * input.
 */
package dorlaza.iu.com.amlibrary.data;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One question of an ad's survey and the answers given.
 */
public class QuestionData implements Serializable {
    /**
     * localId is an int here, while Survey keeps its localId as a long.
     */
    private int localId;
    private long adId;
    private String id;
    private String question;
    private String answerType;
    private String answerSubType;
    private String unit;
    private String answerOptionsListStr;
    private String routeOptions;
    private String routeType;
    private String defaultTarget;
    private String selectedAnswers;
    private String noneOfTheAbove;
    private boolean randomize;
    private String other;

    public int getLocalId() {
        return localId;
    }

    public void setLocalId(int localId) {
        this.localId = localId;
    }

    public long getAdId() {
        return adId;
    }

    public void setAdId(long adId) {
        this.adId = adId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getAnswerType() {
        return answerType;
    }

    public void setAnswerType(String answerType) {
        this.answerType = answerType;
    }

    public String getAnswerSubType() {
        return answerSubType;
    }

    public void setAnswerSubType(String answerSubType) {
        this.answerSubType = answerSubType;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getAnswerOptionsListStr() {
        return answerOptionsListStr;
    }

    public void setAnswerOptionsListStr(String answerOptionsListStr) {
        this.answerOptionsListStr = answerOptionsListStr;
        // Clearing the cache makes the next getAnswerOptions call parse the new text instead of
        // returning the list built from the old one.
        this.answerOptions = null;
    }

    public String getRouteOptions() {
        return routeOptions;
    }

    public void setRouteOptions(String routeOptions) {
        this.routeOptions = routeOptions;
    }

    public String getRouteType() {
        return routeType;
    }

    public void setRouteType(String routeType) {
        this.routeType = routeType;
    }

    public String getDefaultTarget() {
        return defaultTarget;
    }

    public void setDefaultTarget(String defaultTarget) {
        this.defaultTarget = defaultTarget;
    }

    public String getSelectedAnswers() {
        return selectedAnswers;
    }

    public void setSelectedAnswers(String selectedAnswers) {
        this.selectedAnswers = selectedAnswers;
    }

    public String getNoneOfTheAbove() {
        return noneOfTheAbove;
    }

    public void setNoneOfTheAbove(String noneOfTheAbove) {
        this.noneOfTheAbove = noneOfTheAbove;
    }

    public boolean isRandomize() {
        return randomize;
    }

    public void setRandomize(boolean randomize) {
        this.randomize = randomize;
    }

    public String getOther() {
        return other;
    }

    public void setOther(String other) {
        this.other = other;
    }

    /** The answer options, from answerOptionsListStr (a JSON array of texts), kept as one list. */
    private transient ArrayList<String> answerOptions;

    /**
     * Parses lazily with Gson: for ["Red","Blue"] the first call builds a two-item list and later
     * calls return that same list. Returns null when answerOptionsListStr is null, and malformed
     * JSON makes Gson throw, since nothing here catches it.
     */
    public ArrayList<String> getAnswerOptions() {
        if (answerOptions == null && answerOptionsListStr != null) {
            answerOptions = new Gson().fromJson(answerOptionsListStr, new TypeToken<ArrayList<String>>() {}.getType());
        }
        return answerOptions;
    }

    /** The "other" option ({"label": ...}), or null. */
    public JSONObject getOtherJson() {
        // Unlike getAnswerOptions, the result is not cached, so each call returns a fresh
        // JSONObject.
        return toJson(other);
    }

    /** The "none of the above" option ({"label": ...}), or null. */
    public JSONObject getNoneOfTheAboveObject() {
        return toJson(noneOfTheAbove);
    }

    /**
     * Blank text such as "  " and text that is not a JSON object, such as "abc", both give null
     * instead of an exception; {"label":"Other"} gives an object with that one key.
     */
    private static JSONObject toJson(String value) {
        if (value == null || value.trim().isEmpty()) {
            return null;
        }
        try {
            return new JSONObject(value);
        } catch (JSONException e) {
            return null;
        }
    }
}
