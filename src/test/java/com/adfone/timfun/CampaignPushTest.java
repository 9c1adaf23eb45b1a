package com.adfone.timfun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The campaign module's push from the app's start: registration, notifications and their callbacks. */
@RunWith(RobolectricTestRunner.class)
public class CampaignPushTest {

    @Test
    public void theSignedInDeviceShowsCampaignPushesAndReportsWhatTheUserDoes() throws Exception {
        // FCM has issued the device its token before the sign-in, which registers it; the token
        // also opens the ad library's consent screen, accepted
        AppDriver app = LoginTest.toSmsScreen("51987651234").fcm("fcm-token-1").permissions("grant");
        app.await(() -> app.texts().contains("Aceitar")).click("Aceitar");
        app.type("login_sms_edittext", AppDriver.backend().lastPin("51987651234")).click("login_sms_next_btn").settle(1000);
        assertEquals(List.of("ngt-app-1|fcm-token-1|D2W6LS"), AppDriver.campaign().registrations().stream()
                .map(r -> r.get("appId") + "|" + r.get("userToken") + "|" + r.get("userId")).collect(Collectors.toList()));

        app.push("src/test/resources/push/plain.json");
        assertEquals("Novidade", app.latestNotification().extras.getString(Notification.EXTRA_TITLE));
        app.notification("tap");
        assertEquals(Intent.ACTION_VIEW, app.lastOutside().getAction());
        assertEquals("http://127.0.0.1:18081/landing/push-oferta", app.lastOutside().getDataString());

        app.push("src/test/resources/push/bigpicture.json").settle(1000);
        assertEquals("android.app.Notification$BigPictureStyle", template(app));
        // the picture fetched from the server
        android.os.Bundle extras = app.latestNotification().extras;
        assertTrue(extras.get(Notification.EXTRA_PICTURE) != null || extras.get(Notification.EXTRA_PICTURE_ICON) != null);
        app.notification("dismiss");
        app.push("src/test/resources/push/bigtext.json");
        assertEquals("Ver desafio", app.latestNotification().actions[0].title.toString());
        assertEquals("android.app.Notification$BigTextStyle", template(app));
        app.push("src/test/resources/push/messaging.json");
        assertEquals("android.app.Notification$MessagingStyle", template(app));
        // a message of another type is not the module's
        app.push("src/test/resources/push/other.json");
        // the campaign module's: the ad library's notifications go to its own channel, "101";
        // the tapped one (auto-cancelled) and the dismissed one have left the bar
        assertEquals(2, shadowOf(AppDriver.app().getSystemService(NotificationManager.class)).getAllNotifications().stream()
                .filter(n -> !"101".equals(n.getChannelId())).count());

        assertEquals(List.of("push-plain RECEIVED", "push-plain READ", "push-bigpicture RECEIVED", "push-bigpicture DISMISS",
                "push-bigtext RECEIVED", "push-messaging RECEIVED"), callbacks());
        // an alert without the "title::body" separator leaves the notification its own text
        app.push("src/test/resources/push/alert.json");
        assertEquals("Há moedas esperando por você", app.latestNotification().extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        app.openDrawer("home_drawer_layout").click("Sair").click("md_button_positive").settle(1000);
        assertTrue(AppDriver.campaign().registrations().isEmpty());
    }

    private static String template(AppDriver app) {
        return app.latestNotification().extras.getString(Notification.EXTRA_TEMPLATE);
    }

    private static List<String> callbacks() {
        return AppDriver.campaign().ngtCallbacks().stream().filter(c -> c.get("trackingId").startsWith("push-"))
                .map(c -> c.get("trackingId") + " " + c.get("event")).collect(Collectors.toList());
    }
}
