package ad.actions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import ad.engagement.dao.DorlazaDbHolder;
import android.content.Intent;
import com.adfone.timfun.AppDriver;
import dorlaza.iu.com.amlibrary.activities.BrowserActivity;
import dorlaza.iu.com.amlibrary.data.Ad;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

/**
 * Ad actions from the app's start: the server's call ad dials from its container, a pushed
 * rewards ad opens the library's browser from its notification, a pushed ad whose phone number
 * is not one is refused as it is parsed; an app-store link and a deep link open outside the app;
 * a store ad ends once its app is installed.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class AdActionsTest {

    private static final String PUSH = "src/test/resources/push/";

    private static Ad ad(String adId) {
        return DorlazaDbHolder.instance.getDatabase(AppDriver.app()).adDao().getByName(adId);
    }

    @Test
    public void actionsEndInTheirIntentsAndBadDataIsRefused() throws Exception {
        // the user agrees to the library's consent screen that FCM's token opens (SDK build)
        AppDriver app = new AppDriver().launch().fcm("tok-1").permissions("grant").click("Aceitar");
        app.await(() -> ad("ad-gif-2") != null && ad("ad-gif-2").getNotificationShown() == 1);
        app.notification("tap=Fale com a gente");
        app.await(() -> app.texts().contains("Ligar"));
        app.click("Ligar");
        assertEquals(Intent.ACTION_DIAL, app.lastOutside().getAction());
        assertEquals("tel:11987654321", app.lastOutside().getDataString());

        app.push(PUSH + "adlib-ad-rewards.json");
        app.await(() -> ad("ad-rewards-13") != null && ad("ad-rewards-13").getNotificationShown() == 1);
        app.notification("tap=Ganhe moedas");
        app.await(() -> app.current() instanceof BrowserActivity);

        app.push(PUSH + "adlib-ad-bad-phone.json");
        // the refusal is reported as the ad's failed delivery
        app.await(() -> AppDriver.adlib().log().stream().anyMatch(l -> l.startsWith("POST /adapi/v4/adDelivery/ad-bad-phone-14")));
        assertNull(ad("ad-bad-phone-14"));
    }

    @Test
    public void storeAndDeepLinkAdsOpenTheirLinks() throws Exception {
        AppDriver app = new AppDriver().launch().fcm("tok-1").permissions("grant").click("Aceitar");
        app.push(PUSH + "adlib-ad-store-link.json");
        app.await(() -> ad("ad-store-link-25") != null && ad("ad-store-link-25").getNotificationShown() == 1);
        app.notification("tap=App parceiro");
        app.await(() -> app.texts().contains("Baixar"));
        // not a package on the device: the link is followed (AdLinkCallback) and opened as the store's
        app.click("Baixar");
        app.await(() -> app.outside.stream().anyMatch(i -> "http://127.0.0.1:18082/files/ad-html-4.html".equals(i.getDataString())));
        app.await(() -> ad("ad-store-link-25").getAdStatus() == Ad.AdStatus.PENDING_APP_INSTALL);

        app.push(PUSH + "adlib-ad-deep-link.json");
        app.await(() -> ad("ad-deep-link-26") != null && ad("ad-deep-link-26").getNotificationShown() == 1);
        app.notification("tap=Convide amigos");
        assertEquals("recompensas://mgm", app.lastOutside().getDataString());
    }

    @Test
    public void storeAdEndsWhenItsAppIsInstalled() throws Exception {
        AppDriver app = new AppDriver().launch().fcm("tok-1").permissions("grant").click("Aceitar");
        app.push(PUSH + "adlib-ad-store.json");
        app.await(() -> ad("ad-store-24") != null && ad("ad-store-24").getNotificationShown() == 1);
        app.notification("tap=Jogo novo");
        app.await(() -> app.texts().contains("Instalar"));
        app.click("Instalar");
        assertEquals("market://details?id=com.exemplo.jogo", app.lastOutside().getDataString());
        app.await(() -> ad("ad-store-24").getAdStatus() == Ad.AdStatus.PENDING_APP_INSTALL);
        // another app installed: the ad stays pending
        app.installed("com.exemplo.outro");
        assertEquals(Ad.AdStatus.PENDING_APP_INSTALL, ad("ad-store-24").getAdStatus());
        app.installed("com.exemplo.jogo");
        // the ad ends, and its analytics go up with the data upload saying the app was installed
        app.await(() -> AppDriver.adlib().analytics().stream().anyMatch(row -> row.get("adId").getAsString().equals("ad-store-24")
                && row.get("appInstalled").getAsBoolean()));
        assertEquals(Ad.AdStatus.FINISHED, ad("ad-store-24").getAdStatus());
    }
}
