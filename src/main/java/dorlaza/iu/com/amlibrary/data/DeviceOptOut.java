/*
 * Serializable record of one opt-in or opt-out action: its choice and source as Strings and its
 * time as a long, each set and read through a plain getter and setter.
 */
package dorlaza.iu.com.amlibrary.data;

import java.io.Serializable;

/**
 * One opt-in or opt-out of the user, kept until it is sent.
 */
public class DeviceOptOut implements Serializable {
    /**
     * Held as text, not a boolean, so no value is rejected here.
     */
    private String optIn;
    private String sourceOfRequest;
    private long actionDateEpoch;

    public String getOptIn() {
        return optIn;
    }

    public void setOptIn(String optIn) {
        this.optIn = optIn;
    }

    public String getSourceOfRequest() {
        return sourceOfRequest;
    }

    public void setSourceOfRequest(String sourceOfRequest) {
        this.sourceOfRequest = sourceOfRequest;
    }

    public long getActionDateEpoch() {
        return actionDateEpoch;
    }

    public void setActionDateEpoch(long actionDateEpoch) {
        this.actionDateEpoch = actionDateEpoch;
    }
}
