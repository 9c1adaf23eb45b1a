/*
 * Calls IUApp.requestNotificationPermission twice, each time with a callback that appends to a
 * list, and answers deny and then grant through the driver's permission dialog. The list gets one
 * entry per answer, in order, and the denial also reaches the server as a tracker hit.
 */
package dorlaza.iu.com.amlibrary.activities.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.adfone.timfun.AppDriver;

import dorlaza.iu.com.amlibrary.client.IUApp;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The host asks the ad library for the notification permission (API 35: rationale-free request). */
@RunWith(RobolectricTestRunner.class)
public class NotificationPermissionActivityTest {

    @Test
    public void requestReportsTheAnswerAndTracksIt() {
        AppDriver app = new AppDriver().launch();
        List<Boolean> results = new ArrayList<>();
        IUApp.requestNotificationPermission(AppDriver.app(), results::add);
        app.settle(500);
        assertTrue(app.current() instanceof NotificationPermissionActivity);

        app.permissions("deny");
        // The callback runs once per request, as soon as the dialog is answered.
        assertEquals(1, results.size());
        assertEquals(false, results.get(0));
        // settle lets the tracker request reach the server before its hits are read.
        app.settle(1000);
        assertTrue("the answer reaches the tracker", AppDriver.adlib().trackerHits().toString().contains("notificationPermission=false"));

        IUApp.requestNotificationPermission(AppDriver.app(), results::add);
        app.settle(500).permissions("grant");
        // The second answer lands at index 1, after the denial.
        assertEquals(true, results.get(1));
    }
}
