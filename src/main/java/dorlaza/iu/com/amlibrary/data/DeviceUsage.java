/*
 * Serializable usage snapshot of six fields, each copied in and out by plain getters and setters
 * with no checks.
 */
package dorlaza.iu.com.amlibrary.data;

import java.io.Serializable;

/**
 * The device usage sent with the call home.
 */
public class DeviceUsage implements Serializable {
    private String clientId;
    private String organization;
    private String sdkVersion;
    /**
     * The field is named OSVersion with capitals, unlike osVersion in DeviceInfo, and its
     * accessors follow as getOSVersion and setOSVersion, so code moving values between the two
     * classes cannot match them by name.
     */
    private String OSVersion;
    private String deviceStatus;
    /**
     * A primitive double, 0.0 until set; its unit is whatever the caller puts in.
     */
    private double memoryUsage;

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getOrganization() {
        return organization;
    }

    public void setOrganization(String organization) {
        this.organization = organization;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public String getOSVersion() {
        return OSVersion;
    }

    public void setOSVersion(String OSVersion) {
        this.OSVersion = OSVersion;
    }

    public String getDeviceStatus() {
        return deviceStatus;
    }

    public void setDeviceStatus(String deviceStatus) {
        this.deviceStatus = deviceStatus;
    }

    public double getMemoryUsage() {
        return memoryUsage;
    }

    public void setMemoryUsage(double memoryUsage) {
        this.memoryUsage = memoryUsage;
    }
}
