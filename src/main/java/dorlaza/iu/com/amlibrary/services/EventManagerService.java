/*
 * Handles two actions. IN_APP_EVENT_SYNC gathers every stored in-app event not yet synced, sends
 * them together in one CallHomeDTO through TrackingClient, and marks them synced only when the
 * send reports success, so a failed send leaves them for the next sync.
 * SEND_FCM_TOKEN_TO_APPINSTALL_EVENT builds a drAppInstall event carrying the FCM token, logs it
 * through InAppEventLogger and sets the per-organisation flag, which makes later calls return at
 * once.
 */
package dorlaza.iu.com.amlibrary.services;

import dorlaza.iu.com.amlibrary.config.AppStateManager;
import dorlaza.iu.com.amlibrary.data.InAppEventDB;
import dorlaza.iu.com.amlibrary.db.DorlazaDB;
import dorlaza.iu.com.amlibrary.dto.CallHomeDTO;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import ad.engagement.dao.DorlazaDbHolder;
import ads.assets.InAppEventLogger;
import app.server.TrackingClient;
import download.IntentReceiver;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends the recorded in-app events to the event hub, and records the app install event with the
 * FCM token once per organisation.
 */
public class EventManagerService extends IntentReceiver {

    public static final String TAG = EventManagerService.class.getSimpleName();

    public enum Action {
        IN_APP_EVENT_SYNC, SEND_FCM_TOKEN_TO_APPINSTALL_EVENT
    }

    public EventManagerService() {
        super(TAG);
    }

    @Override
    public void handleIntent(Intent intent) {
        DorlazaDB db = DorlazaDbHolder.instance.getDatabase(context);
        if (Action.IN_APP_EVENT_SYNC.toString().equals(intent.getAction())) {
            List<InAppEventDB> pending = new ArrayList<>();
            for (InAppEventDB event : db.inAppEventDao().getAll()) {
                if (!event.isSyncedWithServer()) {
                    pending.add(event);
                }
            }
            // With nothing pending, no request is sent.
            if (pending.isEmpty()) {
                return;
            }
            CallHomeDTO callHome = new CallHomeDTO();
            callHome.setInAppEvents(pending);
            if (new TrackingClient().sendAnalytics(context, callHome)) {
                for (InAppEventDB event : pending) {
                    event.setSyncedWithServer(true);
                    db.inAppEventDao().update(event);
                }
            }
        } else if (Action.SEND_FCM_TOKEN_TO_APPINSTALL_EVENT.toString().equals(intent.getAction())) {
            if (AppStateManager.isEventInstallSentForCurrentOrg(context)) {
                return;
            }
            JSONObject event = InAppEventLogger.buildEventJson("drAppInstall");
            try {
                event.put("fcmToken", AppStateManager.getFCMToken(context));
            } catch (JSONException ignored) {
                // the event goes without its token
            }
            InAppEventLogger.logInAppEvent(context, event);
            // The flag is set only after logging, so if logInAppEvent throws, the next call tries
            // again.
            AppStateManager.setEventInstallForCurrentOrg(context);
        }
    }
}
