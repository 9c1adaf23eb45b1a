package messaging;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * Status messages of the DR id manager, sent as local broadcasts within the app.
 */
public final class LocalBroadcasts {

    /** Action of the broadcasts; the message is in the extra "message". */
    public static final String ACTION = "dorlaza.iu.com.idmanager.STATUS";

    private LocalBroadcasts() {
    }

    public static void sendLocalBroadcast(Context context, String message) {
        Intent intent = new Intent(ACTION);
        intent.putExtra("message", message);
        LocalBroadcastManager.getInstance(context.getApplicationContext()).sendBroadcast(intent);
    }
}
