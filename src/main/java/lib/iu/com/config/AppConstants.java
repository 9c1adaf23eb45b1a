package lib.iu.com.config;

import android.util.Log;

/**
 * Build constants of the ad library.
 */
public final class AppConstants {

    /** The log level the library logs at. */
    public static final int logLevel = Log.INFO;

    /** Opt-out state value of a user who opted in the normal way. */
    public static final int OPT_OUT_STATE_NORMAL_OPT_IN = 1;

    /** The server environment the library talks to. */
    public enum ENV {
        PROD, UAT
    }

    private AppConstants() {
    }
}
