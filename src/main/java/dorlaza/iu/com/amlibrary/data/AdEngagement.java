/*
 * Describes one engagement as Gson reads it: name, start and stop sending values, a must-validate
 * flag, display rules in an AdDisplayOption, and in-app content blocks, on top of whatever
 * AdElement supplies. The nested types describe content pieces (AdInAppContent with a background
 * color, a radius and carousel slides), a numbered engagement-type enum, and plain holders for
 * star ratings, messages and buttons. A Gson that requires @Expose fills only the fields that
 * carry it. id, adId and adInAppContentList lack that marker, so only a Gson that ignores it, or
 * the setters, fill them.
 */
package dorlaza.iu.com.amlibrary.data;

import dorlaza.iu.com.amlibrary.inappmessages.BaseContent;

import java.util.ArrayList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lib.ads.com.model.AdElement;

public class AdEngagement extends AdElement {

    @SerializedName("idPk")
    private long id;

    /**
     * Has no annotation, so default Gson maps it under the name "adId"; otherwise only setAdId
     * fills it.
     */
    private long adId;

    @Expose
    @SerializedName(value = "name")
    private String name;

    /**
     * Double rather than double, so a missing key leaves null instead of 0.0; the same holds for
     * stopSending.
     */
    @Expose
    @SerializedName(value = "start_sending")
    private Double startSending;

    @Expose
    @SerializedName(value = "stop_sending")
    private Double stopSending;

    @Expose
    @SerializedName(value = "must_validate")
    private Boolean mustValidate;


    @Expose
    @SerializedName(value = "display_when")
    private AdDisplayOption displayWhen;

    /**
     * Null until it is set or parsed, so callers that iterate it must handle null.
     */
    @SerializedName(value = "in_app_content")
    private ArrayList<AdInAppContent> adInAppContentList = null;


    public long getAdId() {
        return adId;
    }

    public ArrayList<AdInAppContent> getAdInAppContentList() { return adInAppContentList; }

    public AdDisplayOption getDisplayWhen() {
        return displayWhen;
    }

    public long getId() {
        return id;
    }

    public Boolean getMustValidate() {
        return mustValidate;
    }

    public String getName() {
        return name;
    }

    public Double getStartSending() {
        return startSending;
    }

    public Double getStopSending() {
        return stopSending;
    }

    public void setAdId(long adId) {
        this.adId = adId;
    }

    public void setAdInAppContentList(ArrayList<AdInAppContent> adInAppContentList) { this.adInAppContentList = adInAppContentList; }

    public void setDisplayWhen(AdDisplayOption displayWhen) {
        this.displayWhen = displayWhen;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setMustValidate(Boolean mustValidate) {
        this.mustValidate = mustValidate;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStartSending(Double startSending) {
        this.startSending = startSending;
    }

    public void setStopSending(Double stopSending) {
        this.stopSending = stopSending;
    }

    /**
     * Adds nothing to BaseContent; it only gives the slides lists their own element type.
     */
    public static class AdCarouselSlides extends BaseContent{
    }

    public static class AdInAppContent extends BaseContent{
        @Expose
        @SerializedName(value = "bgColor")
        private String bgColor;

        /**
         * A primitive double, so a missing "radius" key reads as 0.0 rather than null.
         */
        @Expose
        @SerializedName(value = "radius")
        private double radius;

        /**
         * An outer list of inner lists of slides, with both levels kept in JSON order. Each level
         * may be null or empty if the JSON leaves it out or sends [].
         */
        @Expose
        @SerializedName(value = "slides")
        private ArrayList<ArrayList<AdCarouselSlides>> adCarouselSlides;

        public ArrayList<ArrayList<AdCarouselSlides>> getAdCarouselSlides() {
            return adCarouselSlides;
        }

        public String getBgColor() {
            return bgColor;
        }

        public double getRadius() {
            return radius;
        }

        public void setAdCarouselSlides(ArrayList<ArrayList<AdCarouselSlides>> adCarouselSlides) {
            this.adCarouselSlides = adCarouselSlides;
        }

        public void setBgColor(String bgColor) {
            this.bgColor = bgColor;
        }

        public void setRadius(double radius) {
            this.radius = radius;
        }
    }

    /**
     * The type numbers 0 to 8 match each constant's ordinal. desc is not unique: FULL and
     * IN_APP_FULL both report "FULL", so a lookup by description can't tell them apart, but
     * getType can.
     */
    public enum AdEngagementType {
        CENTER(0, "CENTER"),
        FULL(1, "FULL"),
        VIDEO(2, "VIDEO"),
        TOP(3, "TOP"),
        RATING(4, "RATING"),
        IN_APP_FULL(5, "FULL"),
        HTML(6,"HTML"),
        CAROUSEL(7,"CAROUSEL"),
        BOTTOM(8, "BOTTOM");

        private final int type;
        private final String desc;

        AdEngagementType(int type, String desc) {
            this.type = type;
            this.desc = desc;
        }

        public String getDesc() {
            return desc;
        }

        public int getType() {
            return type;
        }
    }

    public static class StarsRating {
        @Expose
        @SerializedName(value = "actions")
        private ArrayList<String> actions;

        @Expose
        @SerializedName(value = "deeplink")
        private String deeplink;

        @Expose
        @SerializedName(value = "id")
        private String id;

        @Expose
        @SerializedName(value = "partnerTag")
        private String partnerTag;

        public ArrayList<String> getActions() {
            return actions;
        }

        public String getDeeplink() {
            return deeplink;
        }

        public String getId() {
            return id;
        }

        public String getPartnerTag() {
            return partnerTag;
        }

        public void setActions(ArrayList<String> actions) {
            this.actions = actions;
        }

        public void setDeeplink(String deeplink) {
            this.deeplink = deeplink;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setPartnerTag(String partnerTag) {
            this.partnerTag = partnerTag;
        }
    }

    public static class IUInAppMessage {
        private String category;
        private String id;
        private String name;
        private String type;

        public String getCategory() {
            return category;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getType() {
            return type;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

    /**
     * Holds actions, deeplink and id like StarsRating, plus text, but without annotations, so it
     * is mapped by field name only under default Gson settings.
     */
    public static class IUInAppButton {
        private ArrayList<String> actions;
        private String deeplink;
        private String id;
        private String text;

        public ArrayList<String> getActions() {
            return actions;
        }

        public String getDeeplink() {
            return deeplink;
        }

        public String getId() {
            return id;
        }

        public String getText() {
            return text;
        }

        public void setActions(ArrayList<String> actions) {
            this.actions = actions;
        }

        public void setDeeplink(String deeplink) {
            this.deeplink = deeplink;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setText(String text) {
            this.text = text;
        }
    }
}
