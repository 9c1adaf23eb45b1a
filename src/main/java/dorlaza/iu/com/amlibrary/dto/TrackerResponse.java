/*
 * Carries the result of one tracker request: when it was attempted, the HTTP status code and any
 * error text. The tracker sync copies these onto the event tracker record.
 */
package dorlaza.iu.com.amlibrary.dto;

import java.io.Serializable;

/**
 * The outcome of one tracker call.
 */
public class TrackerResponse implements Serializable {
    private long timestamp;
    /**
     * Codes from 200 to 299 count as tracked, and any other value adds a retry.
     */
    private int responseCode;
    private String errorMessage;

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
