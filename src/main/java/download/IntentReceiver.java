/*
 * JobIntentService base whose onHandleWork first sets context to the service itself, then hands
 * each non-null Intent to the subclass's handleIntent; context stays null until that first call.
 */
package download;

import android.content.Context;
import android.content.Intent;

import androidx.core.app.JobIntentService;

public abstract class IntentReceiver extends JobIntentService {

    public Context context;

    public IntentReceiver(String name) {
        super();
    }

    public abstract void handleIntent(Intent intent);

    public static final String TAG = IntentReceiver.class.getSimpleName();

    @Override public void onHandleWork(Intent intent) {
        this.context = this;
        if (intent == null) return;
        handleIntent(intent);
    }
}
