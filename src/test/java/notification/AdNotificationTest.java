/*
 * Starts the app, pushes the payload from the JSON file, and waits for the notification titled
 * "Pacote de dados", then checks its text and channel. Firing its delete intent stands for the
 * user's dismissal. The ad's analytics rows must then hold NOTIFICATION_CANCEL and exactly one
 * NOTIFICATION_SHOW.
 */
package notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Notification;
import ad.engagement.dao.DorlazaDbHolder;
import com.adfone.timfun.AppDriver;
import dorlaza.iu.com.amlibrary.data.AnalyticsEvents;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

/**
 * A pushed ad shown as its notification once its assets are in, from the app's start against the
 * ad library's replacement server; the user dismisses it.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class AdNotificationTest {

    /**
     * Collects the event type of every analytics row stored under the ad id, keeping duplicates so
     * that shows can be counted.
     */
    private static List<String> events(String adId) {
        List<String> out = new ArrayList<>();
        for (AnalyticsEvents e : DorlazaDbHolder.instance.getDatabase(AppDriver.app()).analyticEventsDao().getByName(adId)) {
            out.add(e.getTypeAnalyticEvents());
        }
        return out;
    }

    @Test
    public void aPushedAdIsNotifiedOnceAndItsDismissalRecorded() throws Exception {
        AppDriver app = new AppDriver().launch();
        app.push("src/test/resources/push/adlib-ad-container.json");
        app.await(() -> AppDriver.titled("Pacote de dados") != null);
        Notification n = AppDriver.titled("Pacote de dados");
        assertEquals("Veja a oferta de hoje", n.extras.getString(Notification.EXTRA_TEXT));
        assertEquals("101", n.getChannelId());

        // Sending the deleteIntent is what the system does when the user swipes the notification
        // away.
        n.deleteIntent.send();
        app.await(() -> events("ad-container-11").contains("NOTIFICATION_CANCEL"));
        // Exactly one NOTIFICATION_SHOW row, so a second posting of the same ad would fail here.
        assertEquals(1, events("ad-container-11").stream().filter("NOTIFICATION_SHOW"::equals).count());
    }
}
