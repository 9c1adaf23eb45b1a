/*
 * A process-wide singleton, holding the application context, that inserts one AdEngagementUsage
 * row for each markShown call. Two calls for the same engagement and session therefore count as
 * two views.
 */
package inapp;

import dorlaza.iu.com.amlibrary.data.AdEngagement;
import dorlaza.iu.com.amlibrary.data.AdEngagementUsage;

import android.content.Context;

import ad.engagement.dao.DorlazaDbHolder;

/**
 * Keeps the views of in-app engagements, which the display limits count.
 */
public final class EngagementStore {

    private static EngagementStore instance;

    public final Context context;

    private EngagementStore(Context context) {
        // Keeps the application context so the singleton does not hold on to an activity.
        this.context = context.getApplicationContext();
    }

    /**
     * Synchronized lazy creation. The context of the first call is used, and the ones passed later
     * are ignored.
     */
    public static synchronized EngagementStore getInstance(Context context) {
        if (instance == null) {
            instance = new EngagementStore(context);
        }
        return instance;
    }

    /** Records one view of the engagement in the session, under its first category. */
    public void markShown(AdEngagement engagement, String sessionId) {
        AdEngagementUsage usage = new AdEngagementUsage();
        usage.setDateView(System.currentTimeMillis());
        usage.setSessionId(sessionId);
        usage.setIdAdEngagement(engagement.getId());
        // The category is left unset when the engagement has no display conditions or an empty
        // category list.
        if (engagement.getDisplayWhen() != null && engagement.getDisplayWhen().getCategories() != null
                && !engagement.getDisplayWhen().getCategories().isEmpty()) {
            usage.setCategory(engagement.getDisplayWhen().getCategories().get(0));
        }
        DorlazaDbHolder.instance.getDatabase(context).adEngagementUsageDao().insert(usage);
    }
}
