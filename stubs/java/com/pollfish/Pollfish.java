// Stand-in for the Pollfish SDK (com.pollfish:pollfish-googleplay), not served by the Maven mirror: initWith with an
// API key makes one survey present; show() shows it as a plain placeholder wall, and once that is closed the survey
// is done and none is present until the next initWith.
package com.pollfish;

import android.app.Activity;

import com.pollfish.builder.Params;

import sdkstub.PlaceholderWallActivity;

public final class Pollfish {

    private static Activity activity;
    private static boolean present;

    private Pollfish() {
    }

    public static void initWith(Activity activity, Params params) {
        Pollfish.activity = activity;
        present = params.apiKey() != null && !params.apiKey().isEmpty();
    }

    public static boolean isPollfishPresent() {
        return present;
    }

    public static void show() {
        show(activity);
    }

    public static void show(Activity activity) {
        if (!present || activity == null) {
            return;
        }
        PlaceholderWallActivity.show(activity, "Pollfish", "Pesquisa", null, null, () -> present = false);
    }
}
