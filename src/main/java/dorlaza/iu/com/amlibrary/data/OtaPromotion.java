/*
 * Bundles an ad's ids, action data, category, three timestamps and its OtaNotification into one
 * serializable bean; every field is set and read as is, with no checks.
 */
package dorlaza.iu.com.amlibrary.data;

import java.io.Serializable;

/**
 * An ad notification as handed to the host's OTAPromotionReceiverListeners; times are epoch milliseconds.
 */
public class OtaPromotion implements Serializable {
    /**
     * id and actionId are separate Strings; setting one leaves the other untouched.
     */
    private String id;
    private String actionUrl;
    /**
     * An int code whose values this class does not interpret.
     */
    private int actionType;
    private String category;
    private String actionId;
    /**
     * createdAt, startedAt and finalizedAt are independent; no setter checks that they fall in
     * that order.
     */
    private long createdAt;
    private long startedAt;
    private long finalizedAt;
    /**
     * OtaNotification also implements Serializable, so the nested notification serializes together
     * with the promotion; it is null until set.
     */
    private OtaNotification otaNotification;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getActionUrl() {
        return actionUrl;
    }

    public void setActionUrl(String actionUrl) {
        this.actionUrl = actionUrl;
    }

    public int getActionType() {
        return actionType;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getActionId() {
        return actionId;
    }

    public void setActionId(String actionId) {
        this.actionId = actionId;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public long getStartedAt() {
        return startedAt;
    }

    public void setStartedAt(long startedAt) {
        this.startedAt = startedAt;
    }

    public long getFinalizedAt() {
        return finalizedAt;
    }

    public void setFinalizedAt(long finalizedAt) {
        this.finalizedAt = finalizedAt;
    }

    public OtaNotification getOtaNotification() {
        return otaNotification;
    }

    public void setOtaNotification(OtaNotification otaNotification) {
        this.otaNotification = otaNotification;
    }
}
