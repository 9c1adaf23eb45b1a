/*
 * Builds AdEngagement objects with display limits and checks InAppAdManager's limit methods
 * against the shows EngagementStore records. Engagement 1 allows one show per 3600 s and two per
 * session. Engagement 2 allows two shows per session across all engagements. Two shows of
 * engagement 1 in session s1 exhaust its own limits there and engagement 2's global limit in s1,
 * while session s2 stays open.
 */
package lib.ads.com.model;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import dorlaza.iu.com.amlibrary.data.AdDisplayOption;
import dorlaza.iu.com.amlibrary.data.AdEngagement;
import inapp.EngagementStore;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** An engagement's limits: [shows in the window, window in seconds, shows per session], -1 for none. */
@RunWith(RobolectricTestRunner.class)
public class EngagementLimitsTest {

    /**
     * Every engagement gets category "recompensas" with category limit [-1, 0, -1], meaning no
     * limit, so only the message and global limits vary between tests.
     */
    private static AdEngagement engagement(long id, List<Integer> message, List<Integer> global) {
        AdDisplayOption options = new AdDisplayOption();
        options.setCategories(new ArrayList<>(List.of("recompensas")));
        options.setLimits(Map.of("message", new ArrayList<>(message), "category", new ArrayList<>(List.of(-1, 0, -1)),
                "global", new ArrayList<>(global)));
        AdEngagement engagement = new AdEngagement();
        engagement.setId(id);
        engagement.setDisplayWhen(options);
        return engagement;
    }

    @Test
    public void showsAreCountedPerMessageWindowAndSession() {
        Context context = RuntimeEnvironment.getApplication();
        InAppAdManager manager = InAppAdManager.getInstance(context);
        AdEngagement once = engagement(1, List.of(1, 3600, 2), List.of(-1, 0, -1));
        AdEngagement other = engagement(2, List.of(-1, 0, -1), List.of(-1, 0, 2));

        // Nothing is recorded yet, so both the time and the session limit pass.
        assertTrue(manager.checkMessageTimeLimit(once) && manager.checkMessageCountLimit(once, "s1"));
        EngagementStore.getInstance(context).markShown(once, "s1");
        // one show in the hour is its limit, a second in the session is still allowed
        assertFalse(manager.checkMessageTimeLimit(once));
        assertTrue(manager.checkMessageCountLimit(once, "s1"));
        EngagementStore.getInstance(context).markShown(once, "s1");
        // The second show in s1 reaches the per-session limit of 2; s2 has no shows, so it still
        // passes.
        assertFalse(manager.checkMessageCountLimit(once, "s1"));
        assertTrue(manager.checkMessageCountLimit(once, "s2"));

        // the global limit counts every engagement's shows in the session; -1 is no limit
        assertFalse(manager.checkGlobalCountLimit(other, "s1"));
        assertTrue(manager.checkGlobalCountLimit(other, "s2"));
        // A count of -1 in both the message and the global limit passes both time checks.
        assertTrue(manager.checkMessageTimeLimit(other) && manager.checkGlobalTimeLimit(other));
    }
}
