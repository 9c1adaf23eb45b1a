/*
 * Holds two string values read from the JSON keys "impression" and "click" through Gson's field
 * names. The constructor sets them once, and they cannot change afterwards.
 */
package br.com.bellalio.aa.ads.core.model.campaign;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class AAAnalytics implements Serializable {
    @SerializedName("impression")
    private final String impression;

    @SerializedName("click")
    private final String click;

    public AAAnalytics(String impression, String click) {
        this.impression = impression;
        this.click = click;
    }

    public final String getClick() {
        return this.click;
    }

    public final String getImpression() {
        return this.impression;
    }
}
