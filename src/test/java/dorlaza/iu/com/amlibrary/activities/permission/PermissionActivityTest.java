/*
 * Both tests start the app, let it settle and then hand in an FCM token, which opens the library's
 * PermissionActivity. The permission dialog is answered first, then the disclosure is accepted or
 * refused. Accepting sets the opt-in, the permission status and the alert-shown flag and lets
 * registration finish. Refusing after a denied permission still opts the user in, but leaves the
 * permission false and the setup open.
 */
package dorlaza.iu.com.amlibrary.activities.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.adfone.timfun.AppDriver;

import dorlaza.iu.com.amlibrary.client.IUApp;
import dorlaza.iu.com.amlibrary.config.AppStateManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The ad library's consent (SDK build, opt-in type I): FCM's token opens it, it asks the permissions
 *  drconfig.json names, then the disclosure. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PermissionActivityTest {

    @Test
    public void fcmTokenOpensTheConsentAndAcceptingRegisters() throws Exception {
        // settle(3000) lets the start finish, so the unregistered state checked below is not just
        // a start still in progress.
        AppDriver app = new AppDriver().launch().settle(3000);
        assertFalse("registration waits for the consent", AppStateManager.isSDKRegistered(AppDriver.app()));
        app.fcm("tok-1");
        assertEquals("PermissionActivity", app.current().getClass().getSimpleName());

        // The system permission dialog comes before the disclosure text.
        app.permissions("grant");
        assertTrue(app.describe(), app.texts().contains("Uso dos seus dados"));
        app.click("Aceitar");

        assertTrue(IUApp.getOptInStatus(AppDriver.app()));
        assertTrue(IUApp.getAppPermissionStatus(AppDriver.app()));
        assertTrue(AppStateManager.isPermissionAlertAlreadyShown(AppDriver.app()));
        // Registration runs after the acceptance, so it is awaited instead of asserted at once.
        app.await(() -> AppStateManager.isSDKRegistered(AppDriver.app()));
        assertFalse(app.current() instanceof PermissionActivity);
    }

    @Test
    public void decliningLeavesTheDisclosureRefusedAndTheSetupOpen() throws Exception {
        AppDriver app = new AppDriver().launch().settle(3000).fcm("tok-1");
        app.permissions("deny");
        app.click("Recusar");
        assertTrue("opted in without a dialog", IUApp.getOptInStatus(AppDriver.app()));
        assertFalse(IUApp.getAppPermissionStatus(AppDriver.app()));
        assertFalse("a refused permission leaves the setup open", AppStateManager.isPermissionAlertAlreadyShown(AppDriver.app()));
        // Either answer closes the consent screen.
        assertFalse(app.current() instanceof PermissionActivity);
    }
}
