package lib.ads.com.model;

import java.io.Serializable;

import json.Included;
import json.JsonKey;

public class AdElement implements Serializable {

    @Included
    @JsonKey("id")
    private String idAdEngamement;

    @Included
    @JsonKey("background_color")
    private String backgroundColor;

    @Included
    @JsonKey("background_url")
    private String backgroundUrl;

    @Included
    @JsonKey("close_button_position")
    private String closeButtonPosition;

    @Included
    @JsonKey("html_url")
    private String htmlUrl;

    @Included
    @JsonKey("theme_color")
    private String themeColor;

    @Included
    @JsonKey("type")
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
