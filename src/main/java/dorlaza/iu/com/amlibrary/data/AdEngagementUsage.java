/*
 * Plain serializable holder for one engagement view. Each of its five fields has a getter that
 * returns it as stored and a setter that replaces it, with no checks, so null strings and zero
 * numbers pass through unchanged.
 */
package dorlaza.iu.com.amlibrary.data;

import java.io.Serializable;

/**
 * One view of an in-app engagement, with its category and session, used for the display limits.
 */
public class AdEngagementUsage implements Serializable {
    private int id;
    /**
     * Held as a double rather than a long; its unit is whatever the caller puts in, and it is 0.0
     * until set.
     */
    private double dateView;
    private String category;
    private String sessionId;
    private long idAdEngagement;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public double getDateView() {
        return dateView;
    }

    public void setDateView(double dateView) {
        this.dateView = dateView;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public long getIdAdEngagement() {
        return idAdEngagement;
    }

    public void setIdAdEngagement(long idAdEngagement) {
        this.idAdEngagement = idAdEngagement;
    }
}
