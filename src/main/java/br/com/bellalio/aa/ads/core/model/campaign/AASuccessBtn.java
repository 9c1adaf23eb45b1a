/*
 * Carries a button's label and action, mapped by Gson from the JSON keys "label" and "action".
 * Unlike AAAnalytics, both fields can be replaced through setters.
 */
package br.com.bellalio.aa.ads.core.model.campaign;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class AASuccessBtn implements Serializable {
    @SerializedName("label")
    private String label;

    /**
     * Java serialization writes this field too, so it throws NotSerializableException if the
     * assigned action object is not Serializable.
     */
    @SerializedName("action")
    private AASuccessBtnAction action;

    public AASuccessBtn(String label, AASuccessBtnAction action) {
        this.label = label;
        this.action = action;
    }

    public final AASuccessBtnAction getAction() {
        return this.action;
    }

    public final String getLabel() {
        return this.label;
    }

    public final void setAction(AASuccessBtnAction action) {
        this.action = action;
    }

    public final void setLabel(String label) {
        this.label = label;
    }
}
