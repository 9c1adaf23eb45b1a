/*
 * Collects what one data post sends to the ad platform (device, host app, usage, opt-outs, ad
 * analytics and in-app events) as plain fields with getters and setters, and toString turns the
 * whole object into the JSON body. Callers fill only the parts they need. Gson leaves null fields
 * out of its output by default, so unset parts do not appear in the JSON.
 */
package dorlaza.iu.com.amlibrary.dto;

import dorlaza.iu.com.amlibrary.data.AdAnalytics;
import dorlaza.iu.com.amlibrary.data.DeviceInfo;
import dorlaza.iu.com.amlibrary.data.DeviceOptOut;
import dorlaza.iu.com.amlibrary.data.DeviceUsage;
import dorlaza.iu.com.amlibrary.data.HostAppInfo;
import dorlaza.iu.com.amlibrary.data.InAppEventDB;

import com.google.gson.Gson;

import java.util.List;

/**
 * The body of the data post ("call home"): device, host app, usage, opt-outs, ad analytics and
 * in-app events. toString gives its JSON.
 */
public class CallHomeDTO {

    /**
     * Every field starts null, and the setters store the given lists as they are, without copying
     * them.
     */
    private DeviceInfo deviceInfo;
    private HostAppInfo hostAppInfo;
    private DeviceUsage deviceUsage;
    private List<DeviceOptOut> optOuts;
    private List<AdAnalytics> analytics;
    private List<InAppEventDB> inAppEvents;

    public DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    public void setDeviceInfo(DeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public HostAppInfo getHostAppInfo() {
        return hostAppInfo;
    }

    public void setHostAppInfo(HostAppInfo hostAppInfo) {
        this.hostAppInfo = hostAppInfo;
    }

    public DeviceUsage getDeviceUsage() {
        return deviceUsage;
    }

    public void setDeviceUsage(DeviceUsage deviceUsage) {
        this.deviceUsage = deviceUsage;
    }

    public List<DeviceOptOut> getOptOuts() {
        return optOuts;
    }

    public void setOptOuts(List<DeviceOptOut> optOuts) {
        this.optOuts = optOuts;
    }

    public List<AdAnalytics> getAnalytics() {
        return analytics;
    }

    public void setAnalytics(List<AdAnalytics> analytics) {
        this.analytics = analytics;
    }

    public List<InAppEventDB> getInAppEvents() {
        return inAppEvents;
    }

    public void setInAppEvents(List<InAppEventDB> inAppEvents) {
        this.inAppEvents = inAppEvents;
    }

    @Override
    public String toString() {
        // Gson takes the JSON keys from these field names, so renaming a field changes the posted
        // body.
        return new Gson().toJson(this);
    }
}
