/*
 * Gathers facts about the host app and the SDK into one serializable bean: version strings,
 * package and name, permission and consent flags, identifiers, a messaging token and feature
 * support flags. Every field is set and read through a plain getter and setter pair with no checks
 * or defaults, so whoever builds the object decides what each field holds.
 */
package dorlaza.iu.com.amlibrary.data;

import java.io.Serializable;

/**
 * What the call home tells about the host app.
 */
public class HostAppInfo implements Serializable {
    /**
     * Version data is text throughout, including apkVersionCode, so a numeric code must be turned
     * into a String before it is set.
     */
    private String sdkVersion;
    private String srcPkg;
    private String srcName;
    /**
     * apkVersion and apkVersionCode are independent fields; setting one does not update the other.
     */
    private String apkVersion;
    private String apkVersionCode;
    /**
     * The boolean flags start as false, so an object that was never filled reports no permission,
     * no accepted disclosure, notifications off and no ad support.
     */
    private boolean locationPermission;
    private boolean storagePermission;
    private boolean sensitivePermission;
    private boolean disclosureAccepted;
    private String buildVariant;
    /**
     * The String fields stay null until set; no getter replaces null with a default.
     */
    private String instanceId;
    /**
     * opening and source are free text; nothing here restricts their values.
     */
    private String opening;
    private String source;
    /**
     * Held as a plain String like the rest, so it travels with any serialized copy of this object.
     */
    private String fcmToken;
    private boolean notificationEnabled;
    private boolean interstitialAdSupported;
    private boolean targetAdSupported;
    /**
     * Text rather than a flag; this class places no limit on the values it takes.
     */
    private String optIn;

    public String getSdkVersion() {
        return sdkVersion;
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public String getSrcPkg() {
        return srcPkg;
    }

    public void setSrcPkg(String srcPkg) {
        this.srcPkg = srcPkg;
    }

    public String getSrcName() {
        return srcName;
    }

    public void setSrcName(String srcName) {
        this.srcName = srcName;
    }

    public String getApkVersion() {
        return apkVersion;
    }

    public void setApkVersion(String apkVersion) {
        this.apkVersion = apkVersion;
    }

    public String getApkVersionCode() {
        return apkVersionCode;
    }

    public void setApkVersionCode(String apkVersionCode) {
        this.apkVersionCode = apkVersionCode;
    }

    public boolean isLocationPermission() {
        return locationPermission;
    }

    public void setLocationPermission(boolean locationPermission) {
        this.locationPermission = locationPermission;
    }

    public boolean isStoragePermission() {
        return storagePermission;
    }

    public void setStoragePermission(boolean storagePermission) {
        this.storagePermission = storagePermission;
    }

    public boolean isSensitivePermission() {
        return sensitivePermission;
    }

    public void setSensitivePermission(boolean sensitivePermission) {
        this.sensitivePermission = sensitivePermission;
    }

    public boolean isDisclosureAccepted() {
        return disclosureAccepted;
    }

    public void setDisclosureAccepted(boolean disclosureAccepted) {
        this.disclosureAccepted = disclosureAccepted;
    }

    public String getBuildVariant() {
        return buildVariant;
    }

    public void setBuildVariant(String buildVariant) {
        this.buildVariant = buildVariant;
    }

    public String getInstanceId() {
        return instanceId;
    }

    public void setInstanceId(String instanceId) {
        this.instanceId = instanceId;
    }

    public String getOpening() {
        return opening;
    }

    public void setOpening(String opening) {
        this.opening = opening;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getFcmToken() {
        return fcmToken;
    }

    public void setFcmToken(String fcmToken) {
        this.fcmToken = fcmToken;
    }

    public boolean isNotificationEnabled() {
        return notificationEnabled;
    }

    public void setNotificationEnabled(boolean notificationEnabled) {
        this.notificationEnabled = notificationEnabled;
    }

    public boolean isInterstitialAdSupported() {
        return interstitialAdSupported;
    }

    public void setInterstitialAdSupported(boolean interstitialAdSupported) {
        this.interstitialAdSupported = interstitialAdSupported;
    }

    public boolean isTargetAdSupported() {
        return targetAdSupported;
    }

    public void setTargetAdSupported(boolean targetAdSupported) {
        this.targetAdSupported = targetAdSupported;
    }

    public String getOptIn() {
        return optIn;
    }

    public void setOptIn(String optIn) {
        this.optIn = optIn;
    }
}
