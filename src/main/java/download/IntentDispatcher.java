/*
 * Runnable that, when run, passes its stored Intent to the stored IntentReceiver's handleIntent,
 * skipping a null Intent.
 */
package download;

import android.content.Intent;


public class IntentDispatcher implements Runnable {

    public final Intent intent;
    public final IntentReceiver handler;

    public IntentDispatcher(IntentReceiver handler, Intent intent) {
        this.handler = handler;
        this.intent  = intent;
    }

    @Override public void run() {
        if (intent == null) return;
        handler.handleIntent(intent);
    }
}
