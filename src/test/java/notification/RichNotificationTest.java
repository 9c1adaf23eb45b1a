package notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import ad.engagement.dao.DorlazaDbHolder;
import com.adfone.timfun.AppDriver;
import dorlaza.iu.com.amlibrary.data.Ad;
import dorlaza.iu.com.amlibrary.data.AnalyticsEvents;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import res.LayoutRes;

/**
 * A pushed rich ad is notified in its custom theme (the server's plain ad in the default one); its optional
 * button opens its link through the notification service and completes the ad. The standard text
 * and image themes show in their styles; a text theme without its description is refused.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class RichNotificationTest {

    /** The notification drawn in the library's custom view, which holds its title. */
    private static Notification custom() {
        NotificationManager manager = (NotificationManager) AppDriver.app().getSystemService(Context.NOTIFICATION_SERVICE);
        for (Notification n : shadowOf(manager).getAllNotifications()) {
            if (n.contentView != null && n.contentView.getLayoutId() == LayoutRes.customNotification) return n;
        }
        return null;
    }

    private static Ad ad(String adId) {
        return DorlazaDbHolder.instance.getDatabase(AppDriver.app()).adDao().getByName(adId);
    }

    @Test
    public void aRichAdIsNotifiedInItsThemeAndItsButtonOpensItsLink() throws Exception {
        // the user agrees to the library's consent screen that FCM's token opens (SDK build)
        AppDriver app = new AppDriver().launch().fcm("tok-1").permissions("grant").click("Aceitar");
        app.await(() -> AppDriver.titled("Oferta especial") != null);
        assertNull(AppDriver.titled("Oferta especial").contentView);
        // the library's start has ended its passes when the ad comes
        app.settle(3000).push("src/test/resources/push/adlib-ad-rich.json");
        app.await(() -> custom() != null);

        custom().actions[0].actionIntent.send();
        app.settle(1000);
        assertEquals("http://127.0.0.1:18082/files/ad-html-4.html?loja=1", app.lastOutside().getDataString());
        app.await(() -> ad("ad-rich-15").getAdStatus() == Ad.AdStatus.FINISHED);
        assertNull(custom());
        boolean clicked = false;
        for (AnalyticsEvents e : DorlazaDbHolder.instance.getDatabase(AppDriver.app()).analyticEventsDao().getByName("ad-rich-15")) {
            clicked |= e.getTypeAnalyticEvents().equals("NOTIFICATION_CLICK_2");
        }
        assertTrue(clicked);
    }

    @Test
    public void standardThemesAreNotifiedInTheirStylesAndATextWithoutDescriptionIsRefused() throws Exception {
        AppDriver app = new AppDriver().launch().fcm("tok-1").permissions("grant").click("Aceitar");
        app.await(() -> AppDriver.titled("Oferta especial") != null);
        app.settle(3000).push("src/test/resources/push/adlib-ad-rich-text.json");
        app.await(() -> AppDriver.titled("Recarga premiada") != null);
        Notification text = AppDriver.titled("Recarga premiada");
        assertEquals(Notification.BigTextStyle.class.getName(), text.extras.getString(Notification.EXTRA_TEMPLATE));
        assertEquals("Recarregue R$ 20 e ganhe 1 GB de bônus por 7 dias", String.valueOf(text.extras.getCharSequence(Notification.EXTRA_BIG_TEXT)));
        // its action label opens the ad's action
        text.actions[0].actionIntent.send();
        app.await(() -> ad("ad-rich-text-19").getAdStatus() == Ad.AdStatus.FINISHED);
        assertEquals("http://127.0.0.1:18082/files/ad-html-4.html", app.lastOutside().getDataString());

        app.push("src/test/resources/push/adlib-ad-rich-image.json");
        app.await(() -> AppDriver.titled("Celular novo") != null);
        assertEquals(Notification.BigPictureStyle.class.getName(), AppDriver.titled("Celular novo").extras.getString(Notification.EXTRA_TEMPLATE));

        app.push("src/test/resources/push/adlib-ad-rich-text-bad.json");
        app.await(() -> AppDriver.adlib().log().stream().anyMatch(l -> l.startsWith("POST /adapi/v4/adDelivery/ad-rich-text-21")));
        assertNull(ad("ad-rich-text-21"));
    }
}
