// Stand-in for the Pollfish SDK (com.pollfish:pollfish-googleplay), not served by the Maven mirror: initWith
// succeeds, but no survey is ever present, so show() shows nothing.
package com.pollfish;

import android.app.Activity;

import com.pollfish.builder.Params;

public final class Pollfish {

    private Pollfish() {
    }

    public static void initWith(Activity activity, Params params) {
    }

    public static boolean isPollfishPresent() {
        return false;
    }

    public static void show() {
    }

    public static void show(Activity activity) {
    }
}
