/*
 * Reads the default WebView user agent, hands it to the caller's consumer, and then stores it in
 * the database as a record with the ID "userAgent". Failures are logged, and the consumer may be
 * called with null.
 */
package app.useragent;

import android.content.Context;
import android.util.AndroidRuntimeException;
import android.webkit.WebSettings;

import androidx.core.util.Consumer;

import com.vungle.warren.VungleLogger;
import com.vungle.warren.model.k_2;
import com.vungle.warren.persistence.DatabaseHelper;
import com.vungle.warren.persistence.b;

public class UserAgentCache {

    private final String tag = UserAgentCache.class.getSimpleName();

    private final Context context;

    private final b database;

    public UserAgentCache(Context context, b database) {
        this.context = context;
        this.database = database;
    }

    /**
     * Builds the record and passes it to the database. A DBException propagates to loadUserAgent,
     * which catches it.
     */
    private void saveUserAgent(String userAgent) throws DatabaseHelper.DBException {
        k_2 maUser = new k_2("userAgent");
        maUser.e("userAgent" , userAgent);
        database.h0(maUser);
    }

    /**
     * The consumer gets the user agent before it is stored. If anything throws before the consumer
     * gets the user agent, the consumer gets null.
     */
    public void loadUserAgent(final Consumer<String> usa) {
        try {
            String userAgent = WebSettings.getDefaultUserAgent(context);
            usa.accept(userAgent);
            saveUserAgent(userAgent);
        } catch (Exception e) {
            // Only the save step declares DBException, so this path runs after the consumer
            // already has the agent. It logs and returns without the null callback.
            if (e instanceof DatabaseHelper.DBException) {
                VungleLogger.d(tag, "Ran into database issue");
                return;
            }
            if (e instanceof AndroidRuntimeException) {
                // This only adds a log line; control then falls through to the null callback, as
                // for any other non-database exception.
                VungleLogger.d(tag, "WebView could be missing here");
            }
            usa.accept(null);
        }
    }
}
