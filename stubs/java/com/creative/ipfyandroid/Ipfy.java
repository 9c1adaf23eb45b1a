// Stand-in for Ipify-Android (com.creative.ipfyandroid), not served by the Maven mirror. The library asks an outside
// service for the device's address; this stand-in reads it from the device's own network interfaces instead
// (first non-loopback IPv4 address, or null) and reports it through the same observer.
package com.creative.ipfyandroid;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;
import java.util.Enumeration;

public final class Ipfy {

    private static final Ipfy INSTANCE = new Ipfy();

    private final MutableLiveData<IpData> ipObserver = new MutableLiveData<>();

    private Ipfy() {
    }

    public static Ipfy getInstance() {
        return INSTANCE;
    }

    public static void init(Context context, IpfyClass ipfyClass) {
        INSTANCE.ipObserver.postValue(new IpData(localIpv4Address()));
    }

    public LiveData<IpData> getIpObserver() {
        return ipObserver;
    }

    private static String localIpv4Address() {
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            if (interfaces == null) {
                return null;
            }
            for (NetworkInterface nif : Collections.list(interfaces)) {
                for (InetAddress address : Collections.list(nif.getInetAddresses())) {
                    if (address instanceof Inet4Address && !address.isLoopbackAddress()) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            return null;
        }
        return null;
    }
}
