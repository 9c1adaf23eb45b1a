/*
 * Holds one ad element's display settings as Gson parses them from JSON, with each field bound to
 * a @SerializedName key and read or changed through plain getters and setters. Every field is
 * @Expose-annotated, so none is dropped when Gson is built to skip unexposed fields. Implementing
 * Serializable lets instances go through Java serialization.
 */
package lib.ads.com.model;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AdElement implements Serializable {

    /**
     * Filled from the JSON key "id", so renaming this Java field keeps the wire format; only the
     * annotation decides which key is read.
     */
    @Expose
    @SerializedName("id")
    private String idAdEngamement;

    @Expose
    @SerializedName("background_color")
    private String backgroundColor;

    @Expose
    @SerializedName("background_url")
    private String backgroundUrl;

    @Expose
    @SerializedName("close_button_position")
    private String closeButtonPosition;

    @Expose
    @SerializedName("html_url")
    private String htmlUrl;

    @Expose
    @SerializedName("theme_color")
    private String themeColor;

    /**
     * Read from the "type" key as an int; when the key is absent Gson leaves the default 0, so a 0
     * type looks the same as a missing one.
     */
    @Expose
    @SerializedName("type")
    private int typeElement;
    //======================== getter 's =====================

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public String getBackgroundUrl() {
        return backgroundUrl;
    }

    public String getCloseButtonPosition() {
        return closeButtonPosition;
    }

    public String getHtmlUrl() {
        return htmlUrl;
    }

    public String getIdAdEngamement() {
        return idAdEngamement;
    }

    public String getThemeColor() {
        return themeColor;
    }

    public int getTypeElement() {
        return typeElement;
    }

    //======================= setter's =========================

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setBackgroundUrl(String backgroundUrl) {
        this.backgroundUrl = backgroundUrl;
    }

    public void setCloseButtonPosition(String closeButtonPosition) {
        this.closeButtonPosition = closeButtonPosition;
    }

    public void setHtmlUrl(String htmlUrl) {
        this.htmlUrl = htmlUrl;
    }

    public void setIdAdEngamement(String idAdEngamement) {
        this.idAdEngamement = idAdEngamement;
    }

    public void setThemeColor(String themeColor) {
        this.themeColor = themeColor;
    }

    public void setTypeElement(int typeElement) {
        this.typeElement = typeElement;
    }
}
