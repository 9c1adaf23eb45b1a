/*
 * Serializable bag of device and client facts with a getter and setter per field and no logic:
 * values are stored and returned as given, never derived or checked. Most fields are Strings, even
 * numeric-looking ones such as osVersionCode, sdkVersion, multimediaCount and totalRom, so any
 * parsing falls to the code that reads them. Only totalRam, root and clientAttributes have other
 * types.
 */
package dorlaza.iu.com.amlibrary.data;

import java.io.Serializable;

/**
 * What the registration and call home tell about the device.
 */
public class DeviceInfo implements Serializable {
    /**
     * clientId, currentId and drId are separate identifiers with no link kept between them here;
     * each is null until its setter runs.
     */
    private String clientId;
    private String currentId;
    private String drId;
    private String organization;
    private String organizationId;
    /**
     * Sits beside organization and organizationId as a third, independent field; nothing here
     * copies one into another when organization changes.
     */
    private String oldOrganization;
    /**
     * advertisingId and androidid are held as plain Strings, and no format is checked.
     */
    private String advertisingId;
    private String androidid;
    private String deviceMake;
    private String deviceModel;
    private String osType;
    private String osVersion;
    /**
     * osVersionCode is text, not an int, so comparing two codes needs a numeric parse first: as
     * Strings, "9" sorts after "10".
     */
    private String osVersionCode;
    private String buildnumber;
    private String fingerprint;
    private String securityPatch;
    private String sdkVersion;
    private String oem;
    private String screen;
    private String timeZone;
    private String language;
    private String userAgent;
    private String ip;
    private String deviceStatus;
    private String dataControl;
    /**
     * multimediaCount and totalRom are Strings while totalRam is a double, so these three values
     * are carried in different forms.
     */
    private String multimediaCount;
    private String totalRom;
    /**
     * A primitive double that reads 0.0 when never set, so an unset value cannot be told apart
     * from a real zero.
     */
    private double totalRam;
    /**
     * A primitive boolean, false until setRoot(true) is called; isRoot() follows the JavaBeans
     * naming for boolean getters.
     */
    private boolean root;
    /**
     * clientIds is a single String beside the single clientId, and this class neither splits nor
     * joins it.
     */
    private String clientIds;
    /**
     * A raw HashMap with no key or value types, so the compiler checks nothing put into it. The
     * getter returns this same map object, so changes made through it show up in this DeviceInfo.
     */
    private java.util.HashMap clientAttributes;

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getCurrentId() {
        return currentId;
    }

    public void setCurrentId(String currentId) {
        this.currentId = currentId;
    }

    public String getDrId() {
        return drId;
    }

    public void setDrId(String drId) {
        this.drId = drId;
    }

    public String getOrganization() {
        return organization;
    }

    public void setOrganization(String organization) {
        this.organization = organization;
    }

    public String getOrganizationId() {
        return organizationId;
    }

    public void setOrganizationId(String organizationId) {
        this.organizationId = organizationId;
    }

    public String getOldOrganization() {
        return oldOrganization;
    }

    public void setOldOrganization(String oldOrganization) {
        this.oldOrganization = oldOrganization;
    }

    public String getAdvertisingId() {
        return advertisingId;
    }

    public void setAdvertisingId(String advertisingId) {
        this.advertisingId = advertisingId;
    }

    public String getAndroidid() {
        return androidid;
    }

    public void setAndroidid(String androidid) {
        this.androidid = androidid;
    }

    public String getDeviceMake() {
        return deviceMake;
    }

    public void setDeviceMake(String deviceMake) {
        this.deviceMake = deviceMake;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public String getOsType() {
        return osType;
    }

    public void setOsType(String osType) {
        this.osType = osType;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public String getOsVersionCode() {
        return osVersionCode;
    }

    public void setOsVersionCode(String osVersionCode) {
        this.osVersionCode = osVersionCode;
    }

    public String getBuildnumber() {
        return buildnumber;
    }

    public void setBuildnumber(String buildnumber) {
        this.buildnumber = buildnumber;
    }

    public String getFingerprint() {
        return fingerprint;
    }

    public void setFingerprint(String fingerprint) {
        this.fingerprint = fingerprint;
    }

    public String getSecurityPatch() {
        return securityPatch;
    }

    public void setSecurityPatch(String securityPatch) {
        this.securityPatch = securityPatch;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public String getOem() {
        return oem;
    }

    public void setOem(String oem) {
        this.oem = oem;
    }

    public String getScreen() {
        return screen;
    }

    public void setScreen(String screen) {
        this.screen = screen;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getDeviceStatus() {
        return deviceStatus;
    }

    public void setDeviceStatus(String deviceStatus) {
        this.deviceStatus = deviceStatus;
    }

    public String getDataControl() {
        return dataControl;
    }

    public void setDataControl(String dataControl) {
        this.dataControl = dataControl;
    }

    public String getMultimediaCount() {
        return multimediaCount;
    }

    public void setMultimediaCount(String multimediaCount) {
        this.multimediaCount = multimediaCount;
    }

    public String getTotalRom() {
        return totalRom;
    }

    public void setTotalRom(String totalRom) {
        this.totalRom = totalRom;
    }

    public double getTotalRam() {
        return totalRam;
    }

    public void setTotalRam(double totalRam) {
        this.totalRam = totalRam;
    }

    public boolean isRoot() {
        return root;
    }

    public void setRoot(boolean root) {
        this.root = root;
    }

    public String getClientIds() {
        return clientIds;
    }

    public void setClientIds(String clientIds) {
        this.clientIds = clientIds;
    }

    public java.util.HashMap getClientAttributes() {
        return clientAttributes;
    }

    /**
     * Stores the map reference as given, without copying, so later changes the caller makes to
     * that map are seen here; null is accepted.
     */
    public void setClientAttributes(java.util.HashMap clientAttributes) {
        this.clientAttributes = clientAttributes;
    }
}
