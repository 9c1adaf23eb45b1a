package dorlaza.iu.com.amlibrary.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import ad.engagement.dao.DorlazaDbHolder;
import android.content.Context;
import com.adfone.timfun.AppDriver;
import dorlaza.iu.com.amlibrary.config.AppStateManager;
import dorlaza.iu.com.amlibrary.data.Ad;
import dorlaza.iu.com.amlibrary.data.AdEngagement;
import inapp.InAppMessageCallbacks;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

/** An engagement ad from the server shows over the app's screen as the app resumes one. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class EngagementTest {

    public static Ad ad(String adId) {
        return DorlazaDbHolder.instance.getDatabase(AppDriver.app()).adDao().getByName(adId);
    }

    /** Started, with the engagement ad of the push file ready, on the welcome page. */
    public static AppDriver withEngagement(String push, String adId) throws Exception {
        AppDriver app = new AppDriver().launch();
        app.await(() -> app.texts().contains("Começar"));
        // the library's start as an SDK: FCM's token opens its consent screen
        app.fcm("tok-1").permissions("grant").click("Aceitar");
        app.await(() -> ad("ad-full-1") != null && ad("ad-full-1").getAdStatus() == Ad.AdStatus.READY
                && app.texts().contains("Começar"));
        app.push(push);
        app.await(() -> ad(adId) != null && ad(adId).getAdStatus() == Ad.AdStatus.READY);
        return app;
    }

    @Test
    public void anEngagementShowsOverTheNextScreen() throws Exception {
        AppDriver app = withEngagement("src/test/resources/push/adlib-engagement.json", "ad-engagement-14");
        Context context = AppDriver.app();
        List<String> host = new ArrayList<>();
        IUApp.setInAppMessageCallback(new InAppMessageCallbacks() {
            @Override
            public void onInAppMessage(AdEngagement.IUInAppMessage message) {
                host.add(message.getId());
            }

            @Override
            public void onInAppButton(AdEngagement.IUInAppButton button) {
                host.add(button.getId());
            }
        });

        app.click("launch_welcome_check_terms").click("launch_welcome_start_btn");
        app.await(() -> app.texts().contains("Avalie o app e ganhe moedas"));
        assertEquals("CFMsisdnLoginActivity", app.current().getClass().getSimpleName());
        assertTrue(app.texts().contains("Agora não"));
        assertEquals(List.of("eng-14"), host);
        // the show counts towards the engagement's limits in this session
        String session = AppStateManager.getUUIdCurrentSession(context);
        assertEquals(1, DorlazaDbHolder.instance.getDatabase(context).adEngagementUsageDao().countBySession(session));

        // its "dismiss" button closes the popup and the ad
        app.click("Agora não");
        assertFalse(app.texts().contains("Avalie o app e ganhe moedas"));
        app.await(() -> ad("ad-engagement-14").getAdStatus() == Ad.AdStatus.FINISHED);
        assertEquals(List.of("eng-14", "b14"), host);
    }
}
