package dorlaza.iu.com.amlibrary.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.ads.push.AdManager;

/**
 * Told when the user swipes an ad notification away (extra ADID).
 */
public class NotificationCancelReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        AdManager.updateNotificationStatus(context, intent.getLongExtra("ADID", 0), true, false);
    }
}
