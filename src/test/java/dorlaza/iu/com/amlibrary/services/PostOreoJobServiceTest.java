package dorlaza.iu.com.amlibrary.services;

import static org.junit.Assert.assertTrue;

import ad.engagement.dao.DorlazaDbHolder;
import adlib.AdLibServer;
import android.content.Context;
import com.adfone.timfun.AppDriver;
import dorlaza.iu.com.amlibrary.config.AppStateManager;
import dorlaza.iu.com.amlibrary.data.Ad;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

/** The ad library's timer jobs, from the app's start, when the OS starts them. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class PostOreoJobServiceTest {

    private final AdLibServer server = AppDriver.adlib();

    private long count(String prefix) {
        return server.log().stream().filter(l -> l.startsWith(prefix)).count();
    }

    @Test
    public void theTimerJobsFetchAdsWithTheirInstructionsAndUpload() throws Exception {
        AppDriver app = new AppDriver().launch();
        Context context = AppDriver.app();
        // FCM's token opens the library's consent screen; accepted, it registers and fetches
        app.await(() -> app.texts().contains("Começar")).fcm("tok-1").permissions("grant");
        app.await(() -> app.texts().contains("Aceitar")).click("Aceitar");
        app.await(() -> DorlazaDbHolder.instance.getDatabase(context).adDao().getAll().stream()
                .anyMatch(ad -> ad.getAdStatus() == Ad.AdStatus.READY));
        String deviceId = AppStateManager.getDeviceId(context);
        String platform = "/adapi/v3/" + deviceId + "/adfone-br/com.adfone.timfun/";
        long fetches = count("GET " + platform + "ads");
        long uploads = count("POST " + platform + "data");
        // the platform's next answer tells the device to go dormant
        server.instruct(deviceId, "GO_DORMANT");

        app.jobs("charging");
        // the periodic job fetches (and takes the instruction) and uploads; the one that waits for the charger uploads again
        app.await(() -> count("GET " + platform + "ads") > fetches && AppStateManager.isDormant(context)
                && count("POST " + platform + "data") >= uploads + 2);
    }
}
