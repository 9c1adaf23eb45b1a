// Stand-in for the IronSource 7 mediation SDK (com.ironsource.sdk:mediationsdk): the SDK's log tags.
package com.ironsource.mediationsdk.logger;

import android.util.Log;

public enum IronLog {
    API;

    public void error(String message) {
        Log.e("IronSource", name() + ": " + message);
    }
}
