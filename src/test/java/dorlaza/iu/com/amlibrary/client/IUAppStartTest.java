package dorlaza.iu.com.amlibrary.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.testing.SynchronousExecutor;
import androidx.work.testing.WorkManagerTestInitHelper;

import com.google.firebase.messaging.RemoteMessage;

import dorlaza.iu.com.amlibrary.config.AppStateManager;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The ad library's start as the host calls it (AdjoeHelper): init, launch, user attributes and an
 * FCM message, with no configuration file and no network.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class IUAppStartTest {

    private static void settle(int rounds) throws InterruptedException {
        for (int i = 0; i < rounds; i++) {
            Thread.sleep(200);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void startWithoutConfigurationEnablesTheSdkAndStaysUnregistered() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        IUApp.init(app, Activity.class);
        IUApp.launch((android.content.Context) app);
        IUApp.setClientAttributes(app, new JSONObject().put("walletId", "w-1").put("msisdn", "5511999999999"));
        RemoteMessage message = new RemoteMessage.Builder("117519441630@fcm.googleapis.com")
                .addData("fcmData", "{\"adAvailable\":true}").build();
        assertTrue(IUApp.handleFCMMessage(app, message));
        Robolectric.buildActivity(Activity.class).setup().pause().stop().destroy();
        settle(5);

        assertTrue(IUApp.getSDKEnabledStatus(app));
        assertEquals("", IUApp.getSDKStatus(app));
        assertFalse(AppStateManager.isSDKRegistered(app));
        assertTrue(app.getSharedPreferences("IU_DORLAZA", 0).getString("PREF_CLIENT_ATTRIBUTES", "").contains("\"walletId\":\"w-1\""));
    }

    @Test
    public void configuredOrganisationGoesOnToTheRegistrationWork() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        WorkManagerTestInitHelper.initializeTestWorkManager(app,
                new Configuration.Builder().setExecutor(new SynchronousExecutor()).build());
        app.getSharedPreferences("IU_DORLAZA", 0).edit().putString("PREF_ORGANIZATION", "ORG").apply();
        AppStateManager.setRegistrationStatus(app, AppStateManager.State.CONFIG_LOADED);

        IUApp.init(app, Activity.class);
        settle(15);

        // ids generated, consent implicit (opt-in type U); the registration post has no server
        // here, so the work waits for a retry
        assertEquals(AppStateManager.State.READY_TO_REGISTER.toString(), IUApp.getSDKStatus(app));
        assertFalse(AppStateManager.getDeviceId(app).isEmpty());
        assertFalse(AppStateManager.getDRId(app).isEmpty());
        List<WorkInfo> work = WorkManager.getInstance(app).getWorkInfosForUniqueWork("REGISTER").get();
        assertEquals(1, work.size());
        assertEquals(WorkInfo.State.ENQUEUED, work.get(0).getState());
        assertEquals(1, work.get(0).getRunAttemptCount());
    }
}
