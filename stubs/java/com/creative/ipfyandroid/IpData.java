// Stand-in for Ipify-Android (com.creative.ipfyandroid): the address Ipfy reports.
package com.creative.ipfyandroid;

public final class IpData {

    private final String currentIpAddress;

    IpData(String currentIpAddress) {
        this.currentIpAddress = currentIpAddress;
    }

    public String getCurrentIpAddress() {
        return currentIpAddress;
    }
}
