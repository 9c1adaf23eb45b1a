package app.deviceinfo;

import dorlaza.iu.com.amlibrary.data.DeviceInfo;
import dorlaza.iu.com.amlibrary.data.DeviceUsage;
import dorlaza.iu.com.amlibrary.data.HostAppInfo;

import android.content.Context;

import lib.ads.com.error.PayloadException;

/**
 * Fills the parts of the registration and call home that describe the host app, the device and
 * its usage.
 */
public interface UsageCollector {

    void onHostApp(Context context, HostAppInfo hostAppInfo);

    void collectUsage(Context context, DeviceUsage deviceUsage);

    void collectDeviceInfo(Context context, DeviceInfo deviceInfo) throws PayloadException;
}
