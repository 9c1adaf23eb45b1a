// Stand-in for Google Mobile Ads SDK (com.google.android.gms:play-services-ads): request settings (the stand-in
// serves no real ads, so test devices change nothing).
package com.google.android.gms.ads;

import java.util.List;

public class RequestConfiguration {

    private RequestConfiguration() {
    }

    public static class Builder {
        public Builder setTestDeviceIds(List<String> ids) {
            return this;
        }

        public RequestConfiguration build() {
            return new RequestConfiguration();
        }
    }
}
