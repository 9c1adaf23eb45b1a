/*
 * Uses EngagementTest.withEngagement to get the video engagement ad READY, then passes the welcome
 * page so that the next screen triggers it. The test follows the video from playback, through the
 * expanded view and back, to its button. It then checks both the intent that left the app and the
 * analytics rows the library stored under the ad's id.
 */
package dorlaza.iu.com.amlibrary.activities;

import ad.engagement.dao.DorlazaDbHolder;
import android.content.Context;
import com.adfone.timfun.AppDriver;
import dorlaza.iu.com.amlibrary.data.AnalyticsEvents;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static dorlaza.iu.com.amlibrary.client.EngagementTest.withEngagement;

/** A video engagement plays in the in-app video screen, full screen and back, and its button runs
 *  the ad's action. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class InAppVideoTest {

    @Test
    public void aVideoEngagementPlaysExpandsAndItsClickRunsTheAction() throws Exception {
        AppDriver app = withEngagement("src/test/resources/push/adlib-engagement-video.json", "ad-engagement-video-15");
        Context context = AppDriver.app();
        app.click("launch_welcome_check_terms").click("launch_welcome_start_btn");
        // The engagement shows as the app moves past the welcome page; VIDEO_PLAY_START is stored
        // once playback has begun.
        app.await(() -> app.current() instanceof InAppVideoActivity && events(context).contains("VIDEO_PLAY_START"));

        app.click("expand");
        assertTrue(app.current() instanceof VideoExpandedViewActivity);
        // Back from the expanded view returns to the in-app video screen and not to the app.
        app.back();
        assertTrue(app.current() instanceof InAppVideoActivity);

        app.click("Ver oferta");
        app.await(() -> !(app.current() instanceof InAppVideoActivity));
        assertEquals("http://127.0.0.1:18082/files/ad-html-4.html", app.lastOutside().getDataString());
        // containsAll ignores order and repeats, so extra or duplicated events do not fail the
        // check.
        assertTrue(events(context).containsAll(List.of("VIDEO_EXPANDED", "VIDEO_COMPRESS", "IN_APP_BUTTON", "ACTION_COMPLETE")));
    }

    private static List<String> events(Context context) {
        List<String> types = new ArrayList<>();
        // getByName takes the ad id string; the type of each row is collected in the order the DAO
        // returns them.
        for (AnalyticsEvents e : DorlazaDbHolder.instance.getDatabase(context).analyticEventsDao().getByName("ad-engagement-video-15")) {
            types.add(e.getTypeAnalyticEvents());
        }
        return types;
    }
}
