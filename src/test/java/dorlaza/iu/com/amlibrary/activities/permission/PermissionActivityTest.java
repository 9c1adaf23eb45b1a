package dorlaza.iu.com.amlibrary.activities.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.widget.ImageView;

import com.adfone.timfun.AppDriver;

import dorlaza.iu.com.amlibrary.client.IUApp;
import dorlaza.iu.com.amlibrary.config.AppStateManager;

import app.config.ConfigLoader;
import notification.AdNotificationBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

/** The ad library's opt-in: preamble, runtime permissions and disclosure, as its settings ask. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PermissionActivityTest {

    private static AppDriver start(String preloadSettings) throws Exception {
        AppDriver app = new AppDriver().launch();
        new ConfigLoader(AppDriver.app()).applyPreloadSettings(preloadSettings);
        AppStateManager.setConfigLoaded(AppDriver.app(), true);
        return app;
    }

    @Test
    public void implicitOptInAsksPermissionsThenDisclosureAndRegisters() throws Exception {
        AppDriver app = start("{\"preloadOptIn\":\"I\",\"showLocationPermission\":true,\"showAppPermission\":true}");
        IUApp.launch(AppDriver.app());
        app.settle(1000);
        assertEquals("PermissionActivity", app.current().getClass().getSimpleName());

        app.permissions("grant");
        assertTrue(app.describe(), app.texts().contains("Aceitar"));
        app.click("btnAccept");

        assertTrue(IUApp.getOptInStatus(AppDriver.app()));
        assertTrue(IUApp.getAppPermissionStatus(AppDriver.app()));
        assertTrue(AppStateManager.isPermissionAlertAlreadyShown(AppDriver.app()));
        app.settle(1000);
        assertTrue(AppStateManager.isSDKRegistered(AppDriver.app()));
        assertFalse(app.current() instanceof PermissionActivity);
    }

    @Test
    @LazyApplication(LazyApplication.LazyLoad.ON)
    public void offlineStartRemindsToFinishSetupThenAsksWhatTheConfigSays() throws Exception {
        AppDriver app = new AppDriver().network("none").launch().settle(3000);
        assertFalse(AppStateManager.isSDKRegistered(AppDriver.app()));
        // online again, FCM gives the app its token: the ad library's launch reminds the user
        app.network("online").fcm("tok-1").notification("tap");
        assertTrue(app.describe(), app.current() instanceof PermissionActivity);

        // drconfig.json asks for the location and the disclosure
        app.permissions("deny");
        app.click("btnDecline");
        assertTrue("opted in without a dialog", IUApp.getOptInStatus(AppDriver.app()));
        assertFalse(IUApp.getAppPermissionStatus(AppDriver.app()));
        assertFalse("a refused permission leaves the setup open", AppStateManager.isPermissionAlertAlreadyShown(AppDriver.app()));
        assertFalse(app.current() instanceof PermissionActivity);
    }

    @Test
    public void preambleFromTheFinishSetupNotificationDeclinedOptsOut() throws Exception {
        AppDriver app = start("{\"preloadOptIn\":\"I\",\"showPreamble\":true,\"tncURL\":\"http://127.0.0.1/termos\"}");
        IUApp.launch(AppDriver.app());
        app.settle(500);
        assertFalse("the preamble waits for its notification", app.current() instanceof PermissionActivity);

        AdNotificationBuilder.showFinishSetupNotification(AppDriver.app());
        // the user taps the finish-setup notification (among the ads' notifications)
        NotificationManager manager = (NotificationManager) AppDriver.app().getSystemService(Context.NOTIFICATION_SERVICE);
        shadowOf(manager).getNotification(123234345).contentIntent.send();
        app.settle(1000);
        assertTrue(app.describe(), app.texts().contains("Receba ofertas exclusivas"));
        assertNotNull(((ImageView) app.find("logo_imageview")).getDrawable());
        assertTrue(app.texts().toString().contains("Política de Privacidade"));

        app.click("buttonDecline");
        assertTrue(app.describe(), app.texts().contains("Permita o acesso para continuar."));
        app.click("secondary_button");

        assertFalse(IUApp.getOptInStatus(AppDriver.app()));
        assertTrue(AppStateManager.isPermissionAlertAlreadyShown(AppDriver.app()));
        assertFalse(app.current() instanceof PermissionActivity);
    }
}
