/*
 * A serializable bean for the remote id configuration: a version, a fallback URL, a time interval,
 * a permanent fallback switch and a package list, each with a plain getter and setter. Until they
 * are set, the number fields read 0, the switch reads false, and the URL and list read null.
 */
package dorlaza.iu.com.idmanager.dto;

import java.io.Serializable;
import java.util.List;

/**
 * The DR id configuration of the remote config ("idgen_helper_config").
 */
public class FirebaseConfigDTO implements Serializable {
    private int configVersion;
    private String fallbackURL;
    private long timeInterval;
    private boolean permanentFallback;
    private List<String> packagesDRList;

    public int getConfigVersion() {
        return configVersion;
    }

    public void setConfigVersion(int configVersion) {
        this.configVersion = configVersion;
    }

    public String getFallbackURL() {
        return fallbackURL;
    }

    public void setFallbackURL(String fallbackURL) {
        this.fallbackURL = fallbackURL;
    }

    public long getTimeInterval() {
        return timeInterval;
    }

    public void setTimeInterval(long timeInterval) {
        this.timeInterval = timeInterval;
    }

    public boolean isPermanentFallback() {
        return permanentFallback;
    }

    public void setPermanentFallback(boolean permanentFallback) {
        this.permanentFallback = permanentFallback;
    }

    public List<String> getPackagesDRList() {
        return packagesDRList;
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later changes to that list show
     * through the getter.
     */
    public void setPackagesDRList(List<String> packagesDRList) {
        this.packagesDRList = packagesDRList;
    }
}
