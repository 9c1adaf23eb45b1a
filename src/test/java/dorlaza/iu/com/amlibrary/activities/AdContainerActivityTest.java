/*
 * Each test pushes a JSON ad file from the push resources through tapped(), which accepts the
 * library's consent, waits until that ad's notification is posted and sends the matching
 * notification's content intent. It then waits for the ad container with its "Ver oferta" button.
 * From there the tests act on the screen: the button and a dislike open the ad's page outside the
 * app, the settings dialog's opt-out leaves no READY ad, and back either asks to confirm while the
 * ad's timer runs or closes the ad. The ad's state is read from the library's database by its ad
 * id through ad().
 */
package dorlaza.iu.com.amlibrary.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import ad.engagement.dao.DorlazaDbHolder;
import com.adfone.timfun.AppDriver;
import dorlaza.iu.com.amlibrary.config.AppStateManager;
import dorlaza.iu.com.amlibrary.data.Ad;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

/**
 * A pushed ad's notification, tapped from the app's start, opens the ad container; its button
 * runs the ad's action, its settings dialog opts the user out, a dislike acts as the ad says.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class AdContainerActivityTest {

    /**
     * Looks the ad up by its ad id string through getByName; the result is null until the push has
     * been stored.
     */
    private static Ad ad(String adId) {
        return DorlazaDbHolder.instance.getDatabase(AppDriver.app()).adDao().getByName(adId);
    }

    /**
     * title picks the notification to tap, since other library ads may have notifications posted
     * too; every notification with that title gets its intent sent.
     */
    private static AppDriver tapped(String file, String adId, String title) throws Exception {
        // the user agrees to the library's consent screen that FCM's token opens (SDK build)
        AppDriver app = new AppDriver().launch().fcm("tok-1").permissions("grant").click("Aceitar");
        app.push("src/test/resources/push/" + file);
        // The null check comes first because ad() returns null before the push is stored;
        // notificationShown of 1 is the sign that the notification was posted.
        app.await(() -> ad(adId) != null && ad(adId).getNotificationShown() == 1);
        // the user taps this ad's notification among the library's others
        for (Notification n : shadowOf((NotificationManager) AppDriver.app().getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications()) {
            // The match is on EXTRA_TITLE; a notification without a title yields null, equals
            // returns false and it is skipped.
            if (title.equals(n.extras.getString(Notification.EXTRA_TITLE))) n.contentIntent.send();
        }
        // Waiting for the text as well as the activity type ensures the button is laid out before
        // the caller clicks it.
        app.await(() -> app.current() instanceof AdContainerActivity && app.texts().contains("Ver oferta"));
        return app;
    }

    @Test
    public void theTappedAdShowsAndItsButtonOpensItsPageAndCompletesIt() throws Exception {
        AppDriver app = tapped("adlib-ad-container.json", "ad-container-11", "Pacote de dados");
        app.click("Ver oferta");
        // lastOutside is the last intent that left the app; its data is the ad's page on the local
        // server at port 18082.
        assertEquals("http://127.0.0.1:18082/files/ad-html-4.html", app.lastOutside().getDataString());
        // The ad turns FINISHED only after its action has run, so this wait shows that completion
        // was recorded.
        app.await(() -> ad("ad-container-11").getAdStatus() == Ad.AdStatus.FINISHED);
        // current() may be null once the container finishes and no other activity is left.
        assertTrue(app.current() == null || !(app.current() instanceof AdContainerActivity));
    }

    @Test
    public void optingOutInTheSettingsDialogEndsTheStoredAds() throws Exception {
        AppDriver app = tapped("adlib-ad-container.json", "ad-container-11", "Pacote de dados");
        // Settings icon, "Parar de receber", then the confirming "Sim": the dialog needs all three
        // clicks in this order.
        app.click("settingsIcon").click("Parar de receber").click("Sim");
        // getByStatus takes the status name as a string; an empty list means no stored ad is READY
        // any longer.
        app.await(() -> DorlazaDbHolder.instance.getDatabase(AppDriver.app()).adDao().getByStatus("READY").isEmpty());
        assertEquals(0, AppStateManager.getOptOutUserStateInt(AppDriver.app()));
    }

    @Test
    public void aDislikeRunsTheAdsActionAsItsFeedbackSettingSays() throws Exception {
        AppDriver app = tapped("adlib-ad-feedback.json", "ad-feedback-16", "Gostou da oferta?");
        // The feedback ad's setting makes a dislike run the ad's action, so the same page URL
        // opens as with the button.
        app.click("negativeFeedback");
        assertEquals("http://127.0.0.1:18082/files/ad-html-4.html", app.lastOutside().getDataString());
    }

    @Test
    public void backWhileTheTimerRunsAsksAndBackAfterItClosesTheAd() throws Exception {
        AppDriver app = tapped("adlib-ad-timer.json", "ad-timer-18", "Oferta relâmpago");
        AdContainerActivity ad = (AdContainerActivity) app.current();
        app.back();
        // While the timer runs, back shows this confirmation instead of leaving.
        assertTrue(app.texts().contains("Deseja sair do anúncio?"));
        app.click("Não");
        // Same instance: "Não" only dismisses the dialog, and the container is neither closed nor
        // recreated.
        assertTrue(app.current() == ad);
        // isTimerRunning is read straight from the activity; once it is false, back closes the ad
        // without asking.
        app.await(() -> !ad.isTimerRunning);
        app.back();
        app.await(() -> !(app.current() instanceof AdContainerActivity));
    }

    @Test
    public void aVideoAdCountsDownItsTimerWhileItPlays() throws Exception {
        AppDriver app = tapped("adlib-ad-video-timer.json", "ad-video-timer-28", "Vídeo premiado");
        AdContainerActivity ad = (AdContainerActivity) app.current();
        // For the video ad the timer is awaited before back is pressed, so the confirmation below
        // is tested while it counts down.
        app.await(() -> ad.isTimerRunning);
        app.back();
        assertTrue(app.texts().contains("Deseja sair do anúncio?"));
        // "Sim" confirms leaving even though the timer is still running.
        app.click("Sim");
        app.await(() -> !(app.current() instanceof AdContainerActivity));
    }
}
