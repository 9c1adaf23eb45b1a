/*
 * Each test passes consent, hands the library an msisdn through client attributes, fetches VAS ad
 * "ad-vas-6", and taps its notification and its container's button to reach the VAS screen. With a
 * valid number, answering "Sim" leaves the server holding a subscription keyed by ad and number,
 * and OK closes the activity. Number "123" is refused, and the server log shows one attempt plus
 * three retries.
 */
package dorlaza.iu.com.amlibrary.vas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.adfone.timfun.AppDriver;

import dorlaza.iu.com.amlibrary.LibraryAds;
import dorlaza.iu.com.amlibrary.client.IUApp;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A VAS ad subscribes the user's number to its service on the ad server's replacement. */
@RunWith(RobolectricTestRunner.class)
public class VasControllerActivityTest {

    /** The VAS ad of the replacement's data, from its notification through its container's button. */
    private static AppDriver openVas(String number) throws Exception {
        AppDriver app = new AppDriver().launch().fcm("tok-1").permissions("grant").click("Aceitar");
        // the number the app hands the ad library at sign-in
        IUApp.setClientAttributes(AppDriver.app(), new JSONObject().put("walletId", "w-1").put("msisdn", number));
        LibraryAds.fetched(app, "ad-vas-6");
        // Settling 1 s lets the fetched ad's notification post before it is tapped; the returned
        // driver stands on the screen the action button opens.
        return app.settle(1000).notification("tap=Serviço de notícias").click("actionButton");
    }

    private static long subscriptionCalls() {
        // Counts log lines for this ad's subscription path over the whole run, so callers subtract
        // a baseline.
        return AppDriver.adlib().log().stream().filter(line -> line.contains("/api/subscription/ad-vas-6/")).count();
    }

    @Test
    public void yesSubscribesTheNumber() throws Exception {
        AppDriver app = openVas("11987654321");
        assertTrue(app.texts().contains("Deseja assinar o serviço de notícias?"));
        app.click("Sim").settle(1500);
        assertTrue(app.describe(), app.texts().contains("Assinar"));
        // The server keys a subscription by ad id and number joined with a bar.
        assertTrue(AppDriver.adlib().subscriptions().containsKey("ad-vas-6|11987654321"));
        app.click("OK");
        assertFalse(app.current() instanceof VasControllerActivity);
    }

    @Test
    public void refusedSubscriptionIsTriedThreeTimesMore() throws Exception {
        // Baseline taken before the app launches, so the difference counts only this test's calls.
        long before = subscriptionCalls();
        AppDriver app = openVas("123");
        app.click("Sim").settle(3000);
        assertTrue(app.describe(), app.texts().contains("Não foi possível assinar"));
        // Four calls: the first attempt plus three retries.
        assertEquals(4, subscriptionCalls() - before);
    }
}
