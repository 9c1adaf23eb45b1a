// Stand-in for Ipify-Android (com.creative.ipfyandroid), not served by the Maven mirror: which address to report.
package com.creative.ipfyandroid;

public enum IpfyClass {
    IPv4
}
