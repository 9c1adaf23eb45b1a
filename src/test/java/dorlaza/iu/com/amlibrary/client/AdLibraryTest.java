/*
 * Starts the app as a user would, accepting the library's consent after an FCM token, against the
 * server AppDriver.adlib() returns. That server records devices, request log lines, analytics
 * rows, tracker hits, deliveries and in-app events. consented() reaches the consent; started()
 * also waits until two fetched ads are READY. The tests check the device record the registration
 * sent, which fetched ads were stored or reported, the effect of each push file, and that a
 * request under an unknown organization is refused. The helpers read ads from the library's
 * database and count or search the server's records.
 */
package dorlaza.iu.com.amlibrary.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import ad.engagement.dao.DorlazaDbHolder;
import adlib.AdLibServer;
import ads.assets.AdCacheFileLoader;
import android.content.Context;
import app.server.TrackingClient;
import com.adfone.timfun.AppDriver;
import com.google.gson.JsonObject;
import dorlaza.iu.com.amlibrary.config.AppStateManager;
import dorlaza.iu.com.amlibrary.data.Ad;
import dorlaza.iu.com.amlibrary.dto.CallHomeDTO;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

/**
 * The ad library as the app starts it (MainApplication, AdjoeHelper), against its replacement
 * server: registration, ads fetched and pushed, the push actions, the uploads.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class AdLibraryTest {

    /**
     * The same server instance AppDriver uses, so its records hold every request the app made
     * during the test.
     */
    private final AdLibServer server = AppDriver.adlib();

    private static final String PUSH = "src/test/resources/push/";

    private static Ad ad(String adId) {
        // Scans every stored ad by its adId; returns null when none matches.
        for (Ad ad : DorlazaDbHolder.instance.getDatabase(AppDriver.app()).adDao().getAll()) {
            if (ad.getAdId().equals(adId)) return ad;
        }
        return null;
    }

    private static boolean ready(String adId) {
        Ad ad = ad(adId);
        return ad != null && ad.getAdStatus() == Ad.AdStatus.READY;
    }

    private long posts(String deviceId) {
        // Counts logged POST lines under this device's path, whatever follows the id.
        return server.log().stream().filter(l -> l.startsWith("POST /adapi/v3/" + deviceId + "/")).count();
    }

    private boolean reported(String adId, String error) {
        for (JsonObject row : server.analytics()) {
            // An ad counts as reported when a row has its adId and an adErrorReason containing the
            // given text.
            if (row.get("adId").getAsString().equals(adId) && row.get("adErrorReason").getAsString().contains(error)) return true;
        }
        return false;
    }

    /** Started, FCM's token issued and the library's consent screen accepted, as a user does. */
    private static AppDriver consented() throws Exception {
        AppDriver app = new AppDriver().launch();
        // The welcome text shows the app has started before FCM's token opens the consent screen.
        app.await(() -> app.texts().contains("Começar")).fcm("tok-1").permissions("grant");
        return app.await(() -> app.texts().contains("Aceitar")).click("Aceitar");
    }

    /** Registered with its ads fetched: the state the push tests start from. */
    private AppDriver started() throws Exception {
        AppDriver app = consented();
        // ad-full-1 and ad-vas-6 both READY is taken as the sign that the fetched ads are stored.
        app.await(() -> ready("ad-full-1") && ready("ad-vas-6"));
        return app;
    }

    @Test
    public void theAppsStartRegistersTheDevice() throws Exception {
        AppDriver app = consented();
        Context context = AppDriver.app();
        // Registration finishes in the background after the consent, so it is awaited.
        app.await(() -> AppStateManager.isSDKRegistered(context));

        assertEquals(AppStateManager.State.REGISTERED.toString(), IUApp.getSDKStatus(context));
        // The server keys its device records by the library's device id.
        JsonObject device = server.devices().get(AppStateManager.getDeviceId(context));
        assertEquals("adfone-br", device.get("organization").getAsString());
        assertEquals(AppStateManager.getDRId(context), device.getAsJsonObject("deviceInfo").get("drId").getAsString());
        assertEquals("com.adfone.timfun", device.getAsJsonObject("hostAppInfo").get("srcPkg").getAsString());
    }

    @Test
    public void fetchedAdsAreValidatedStoredWithTheirFilesAndReported() throws Exception {
        AppDriver app = started();
        Context context = AppDriver.app();

        Set<String> stored = new TreeSet<>();
        // A TreeSet sorts the ids, so the comparison does not depend on the order of the database
        // rows.
        for (Ad ad : DorlazaDbHolder.instance.getDatabase(context).adDao().getAll()) stored.add(ad.getAdId());
        // the interstitial and the push-only ad are not in a plain fetch; two ads break rules
        assertEquals(new TreeSet<>(List.of("ad-full-1", "ad-geo-12", "ad-gif-2", "ad-html-4", "ad-survey-11", "ad-survey-5", "ad-vas-6", "ad-video-3")), stored);
        // The ad's image and video files were downloaded; each is read back from the cache by its
        // ad and URL.
        assertNotNull(AdCacheFileLoader.loadCachedFile(context, ad("ad-full-1"), ad("ad-full-1").getFullScreenImageUrl()));
        assertNotNull(AdCacheFileLoader.loadCachedFile(context, ad("ad-video-3"), ad("ad-video-3").getVideoURL()));
        app.await(() -> reported("ad-other-org-8", "not the same organization") && reported("ad-no-title-9", "Notification title not found"));
        // the shown notification's tracker reached the server; the in-app events go with the job run while charging
        app.await(() -> server.trackerHits().stream().anyMatch(h -> h.startsWith("/trackers/ad-full-1/NOTIFICATION?deviceId="
                + AppStateManager.getDeviceId(context))));
        // Runs the jobs that wait for charging, which upload the in-app events checked next.
        app.jobs("charging");
        app.await(() -> server.inAppEvents().stream().anyMatch(e -> e.get("eventName").getAsString().equals("firstActivityIsLauched")));
    }

    @Test
    public void pushedAdsAndActionsReachTheLibrary() throws Exception {
        AppDriver app = started();
        Context context = AppDriver.app();
        String deviceId = AppStateManager.getDeviceId(context);

        app.push(PUSH + "adlib-ad-gzip.json");
        app.await(() -> ready("ad-push-10"));
        // The gzip push stores the ad along with its partial-screen image file.
        assertNotNull(AdCacheFileLoader.loadCachedFile(context, ad("ad-push-10"), ad("ad-push-10").getPartialScreenImageUrl()));
        // an ad type the library does not know is kept as a normal ad
        app.push(PUSH + "adlib-ad-unknown-type.json");
        app.await(() -> ready("ad-push-27"));
        assertEquals(Ad.AdType.NORMAL, ad("ad-push-27").getAdType());

        app.push(PUSH + "adlib-ad-other-org.json");
        // A push for another organization produces a delivery with status -1 for this device, and
        // no ad is stored.
        app.await(() -> server.deliveries().stream().anyMatch(d -> d.get("adId").getAsString().equals("ad-other-org-8")
                && d.get("status").getAsLong() == -1 && d.get("deviceId").getAsString().equals(deviceId)));
        assertEquals(null, ad("ad-other-org-8"));

        // Counted before the push, so any later POST shows that the sync-data push caused an
        // upload.
        long before = posts(deviceId);
        app.push(PUSH + "adlib-sync-data.json");
        app.await(() -> posts(deviceId) > before);

        app.push(PUSH + "adlib-dump-data.json");
        // The dump-data push makes the library send a device record that includes deviceStatus.
        app.await(() -> server.devices().get(deviceId).getAsJsonObject("deviceInfo").has("deviceStatus"));

        app.push(PUSH + "adlib-cancel-campaign.json");
        app.await(() -> ad("ad-gif-2").getAdStatus() == Ad.AdStatus.FINISHED);
        // Cancelling the campaign finishes only its own ad; ad-full-1 stays READY.
        assertTrue(ready("ad-full-1"));

        // Ad fetch GETs are counted before the push; the await needs a higher count afterwards.
        long fetches = server.log().stream().filter(l -> l.startsWith("GET /adapi/v3/" + deviceId + "/adfone-br/com.adfone.timfun/ads")).count();
        app.push(PUSH + "adlib-ad-fetch.json");
        app.await(() -> server.log().stream().filter(l -> l.startsWith("GET /adapi/v3/" + deviceId + "/adfone-br/com.adfone.timfun/ads")).count() > fetches);

        IUApp.saveFCMToken(context, "token-1");
        // Saving a new FCM token sends it to the server's host-app record for the device.
        app.await(() -> server.devices().get(deviceId).getAsJsonObject("hostAppInfo").get("fcmToken").getAsString().equals("token-1"));

        app.push(PUSH + "adlib-re-register.json");
        // The re-register push makes the device register a second time, and it remains registered.
        app.await(() -> server.devices().get(deviceId).get("registrations").getAsInt() == 2);
        assertTrue(AppStateManager.isSDKRegistered(context));
    }

    @Test
    public void anUnknownOrganisationIsRefused() throws Exception {
        AppDriver app = consented();
        Context context = AppDriver.app();
        app.await(() -> AppStateManager.isSDKRegistered(context));
        // Writes the organization straight into the library's preferences, so the next request is
        // built with it.
        context.getSharedPreferences("IU_DORLAZA", 0).edit().putString("PREF_ORGANIZATION", "adfone-xx").commit();

        // postData returns false because the server answers this organization with 404.
        assertFalse(new TrackingClient().postData(context, AppStateManager.getDeviceId(context), new CallHomeDTO()));
        // the server logs the request once it has answered it
        app.await(() -> server.log().contains("POST /adapi/v3/" + AppStateManager.getDeviceId(context) + "/adfone-xx/com.adfone.timfun/data?deviceId="
                + AppStateManager.getDeviceId(context) + "&drId=" + AppStateManager.getDRId(context) + "&sdkVersion="
                + AppStateManager.getSDKVersion(context) + " -> 404"));
    }
}
