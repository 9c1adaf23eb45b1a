/*
 * Holds one element of an in-app message as a serializable bean: a free-form type string matched
 * against TypeInAppContent, its text, URLs, deep link and actions, its display style fields and
 * its rating settings. Every setter stores its argument as given, with no checks.
 */
package dorlaza.iu.com.amlibrary.inappmessages;

import dorlaza.iu.com.amlibrary.data.AdEngagement;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One element of an in-app message or carousel slide: its type, text, media, link and style.
 */
public class BaseContent implements Serializable {

    /**
     * The element types, matched against the upper-cased type of an element. Their positions
     * decide what the popup and carousel build: 0 button, 1 text, 2 rating, 3 image, 6 space.
     */
    public enum TypeInAppContent {
        /**
         * Because positions matter, new constants belong at the end. Inserting one earlier shifts
         * every later position; for example, a constant put before SPACE moves SPACE from 6 to 7.
         */
        BUTTON, TEXT, RATING, IMAGE, VIDEO, CAROUSEL, SPACE, LINK;

        /**
         * Returns the constant's name, e.g. "IMAGE", which is the exact upper-case form a type
         * must take to match.
         */
        public String getLabel() {
            return name();
        }
    }

    private String id;
    /**
     * Kept as a string rather than the enum, so any type text, known or not, can be stored here.
     */
    private String typeElement;
    private String textElement;
    private String url;
    private String originalUrl;
    private String deepLink;
    private String partnerTag;
    /**
     * The list is stored and returned by reference, so a change made through either side shows in
     * this element.
     */
    private ArrayList<String> actions;
    private boolean clickable;
    private String style;
    /**
     * When never set, size and numRatings read 0 and clickable and sendRating read false, and
     * these cannot be told apart from values set on purpose.
     */
    private int size;
    private String alignment;
    private String color;
    private String font;
    private String scale;
    private int numRatings;
    private boolean sendRating;
    /**
     * Java serialization of an element with a non-empty list only succeeds when
     * AdEngagement.StarsRating is itself Serializable.
     */
    private ArrayList<AdEngagement.StarsRating> starsRatings;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTypeElement() {
        return typeElement;
    }

    public void setTypeElement(String typeElement) {
        this.typeElement = typeElement;
    }

    public String getTextElement() {
        return textElement;
    }

    public void setTextElement(String textElement) {
        this.textElement = textElement;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getOriginalUrl() {
        return originalUrl;
    }

    public void setOriginalUrl(String originalUrl) {
        this.originalUrl = originalUrl;
    }

    public String getDeepLink() {
        return deepLink;
    }

    public void setDeepLink(String deepLink) {
        this.deepLink = deepLink;
    }

    public String getPartnerTag() {
        return partnerTag;
    }

    public void setPartnerTag(String partnerTag) {
        this.partnerTag = partnerTag;
    }

    public ArrayList<String> getActions() {
        return actions;
    }

    public void setActions(ArrayList<String> actions) {
        this.actions = actions;
    }

    public boolean isClickable() {
        return clickable;
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public String getAlignment() {
        return alignment;
    }

    public void setAlignment(String alignment) {
        this.alignment = alignment;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getFont() {
        return font;
    }

    public void setFont(String font) {
        this.font = font;
    }

    public String getScale() {
        return scale;
    }

    public void setScale(String scale) {
        this.scale = scale;
    }

    public int getNumRatings() {
        return numRatings;
    }

    public void setNumRatings(int numRatings) {
        this.numRatings = numRatings;
    }

    public boolean isSendRating() {
        return sendRating;
    }

    public void setSendRating(boolean sendRating) {
        this.sendRating = sendRating;
    }

    public ArrayList<AdEngagement.StarsRating> getStarsRatings() {
        return starsRatings;
    }

    public void setStarsRatings(ArrayList<AdEngagement.StarsRating> starsRatings) {
        this.starsRatings = starsRatings;
    }
}
