/*
 * Holds one ad's survey as a serializable bean: the texts and images of its welcome, body and
 * final pages, timing and state fields, conditional-path settings and the list of its questions.
 * Most members are plain getter and setter pairs; getFinalButtonMap is the one method that derives
 * a value, parsing the finalButton JSON text into a map on each call. The nested enums name poll
 * states, survey entry points and answer kinds, but no field of this class is typed with them.
 */
package dorlaza.iu.com.amlibrary.data;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;

/**
 * The survey of an ad and the state of its filling in, a row of the Survey table.
 */
public class Survey implements Serializable {
    /**
     * The states exist only as enum constants; surveyPageState is a String, and nothing here
     * converts between the two.
     */
    public enum PollStatus {
        POLL_READY, POLL_INVOKED, POLL_FINISHED
    }

    /** Where the survey was started from. */
    public enum StartSTA {
        PRIMARY, LIKE, DISLIKE, NOTIFICATION, INTERSTITIAL
    }

    /**
     * QuestionData keeps answerType and answerSubType as Strings, and neither class converts them
     * to these enums.
     */
    public enum AnswerTypes {
        SLIDER, DROPDOWN, RADIOBUTTON, CHECKBOX, FREETEXT
    }

    public enum AnswerSubType {
        VALUES, RANGE_INTEGER, RANGE_DECIMAL
    }

    private long localId;
    private long adId;
    private String surveyId;
    private String surveyTitle;
    private String surveyDescription;
    private String bgImageUrl;
    /**
     * startTime and submissionTime are plain longs that stay 0 until set; nothing checks that
     * submission comes after start.
     */
    private long startTime;
    private long submissionTime;
    private String surveyPageState;
    private String additionalDetails;
    private String rewardsDetails;
    private String termsAndConditions;
    private String closeMethod;
    private String startCTA;
    /**
     * firstQuestion is a String; this class does not check that it matches the id of any entry in
     * questionData.
     */
    private String firstQuestion;
    /**
     * enableConditionalPath and maxLevel are stored as given; this class does not walk questions
     * or enforce any level limit.
     */
    private boolean enableConditionalPath;
    private int maxLevel;
    private String welcomeTitle;
    private String welcomeBannerUrl;
    private String startButton;
    private String finalTitle;
    private String finalDescription;
    private String finalBannerUrl;
    /**
     * Raw JSON text read by getFinalButtonMap; its setter does not check the format, so bad text
     * only shows up when the map is built.
     */
    private String finalButton;

    /**
     * localId is a long here, while QuestionData keeps its localId as an int.
     */
    public long getLocalId() {
        return localId;
    }

    public void setLocalId(long localId) {
        this.localId = localId;
    }

    public long getAdId() {
        return adId;
    }

    public void setAdId(long adId) {
        this.adId = adId;
    }

    public String getSurveyId() {
        return surveyId;
    }

    public void setSurveyId(String surveyId) {
        this.surveyId = surveyId;
    }

    public String getSurveyTitle() {
        return surveyTitle;
    }

    public void setSurveyTitle(String surveyTitle) {
        this.surveyTitle = surveyTitle;
    }

    public String getSurveyDescription() {
        return surveyDescription;
    }

    public void setSurveyDescription(String surveyDescription) {
        this.surveyDescription = surveyDescription;
    }

    public String getBgImageUrl() {
        return bgImageUrl;
    }

    public void setBgImageUrl(String bgImageUrl) {
        this.bgImageUrl = bgImageUrl;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getSubmissionTime() {
        return submissionTime;
    }

    public void setSubmissionTime(long submissionTime) {
        this.submissionTime = submissionTime;
    }

    public String getSurveyPageState() {
        return surveyPageState;
    }

    public void setSurveyPageState(String surveyPageState) {
        this.surveyPageState = surveyPageState;
    }

    public String getAdditionalDetails() {
        return additionalDetails;
    }

    public void setAdditionalDetails(String additionalDetails) {
        this.additionalDetails = additionalDetails;
    }

    public String getRewardsDetails() {
        return rewardsDetails;
    }

    public void setRewardsDetails(String rewardsDetails) {
        this.rewardsDetails = rewardsDetails;
    }

    public String getTermsAndConditions() {
        return termsAndConditions;
    }

    public void setTermsAndConditions(String termsAndConditions) {
        this.termsAndConditions = termsAndConditions;
    }

    public String getCloseMethod() {
        return closeMethod;
    }

    public void setCloseMethod(String closeMethod) {
        this.closeMethod = closeMethod;
    }

    public String getStartCTA() {
        return startCTA;
    }

    public void setStartCTA(String startCTA) {
        this.startCTA = startCTA;
    }

    public String getFirstQuestion() {
        return firstQuestion;
    }

    public void setFirstQuestion(String firstQuestion) {
        this.firstQuestion = firstQuestion;
    }

    public boolean isEnableConditionalPath() {
        return enableConditionalPath;
    }

    public void setEnableConditionalPath(boolean enableConditionalPath) {
        this.enableConditionalPath = enableConditionalPath;
    }

    public int getMaxLevel() {
        return maxLevel;
    }

    public void setMaxLevel(int maxLevel) {
        this.maxLevel = maxLevel;
    }

    public String getWelcomeTitle() {
        return welcomeTitle;
    }

    public void setWelcomeTitle(String welcomeTitle) {
        this.welcomeTitle = welcomeTitle;
    }

    public String getWelcomeBannerUrl() {
        return welcomeBannerUrl;
    }

    public void setWelcomeBannerUrl(String welcomeBannerUrl) {
        this.welcomeBannerUrl = welcomeBannerUrl;
    }

    public String getStartButton() {
        return startButton;
    }

    public void setStartButton(String startButton) {
        this.startButton = startButton;
    }

    public String getFinalTitle() {
        return finalTitle;
    }

    public void setFinalTitle(String finalTitle) {
        this.finalTitle = finalTitle;
    }

    public String getFinalDescription() {
        return finalDescription;
    }

    public void setFinalDescription(String finalDescription) {
        this.finalDescription = finalDescription;
    }

    public String getFinalBannerUrl() {
        return finalBannerUrl;
    }

    public void setFinalBannerUrl(String finalBannerUrl) {
        this.finalBannerUrl = finalBannerUrl;
    }

    public String getFinalButton() {
        return finalButton;
    }

    public void setFinalButton(String finalButton) {
        this.finalButton = finalButton;
    }

    /** The survey's questions, kept in the QuestionData table. */
    private ArrayList<QuestionData> questionData;

    public ArrayList<QuestionData> getQuestionData() {
        return questionData;
    }

    /**
     * Stores the list itself rather than a copy, so later edits by the caller show in this survey;
     * as ArrayList and QuestionData are both serializable, the questions serialize along with it.
     */
    public void setQuestionData(ArrayList<QuestionData> questionData) {
        this.questionData = questionData;
    }

    /** The final button ({"label": ..., "link": ...}), or null. */
    public Map<String, String> getFinalButtonMap() {
        // Null or whitespace-only text gives null before Gson is called.
        if (finalButton == null || finalButton.trim().isEmpty()) {
            return null;
        }
        // Gson turns {"label":"Done","link":"x"} into a two-entry map; malformed text makes Gson
        // throw instead of returning null, and each call builds a new map.
        return new Gson().fromJson(finalButton, new TypeToken<Map<String, String>>() {}.getType());
    }
}
