/*
 * Declares storage operations on AnalyticsEvents: inserting one, fetching or deleting by name, and
 * deleting every row.
 */
package ad.engagement.dao;

import dorlaza.iu.com.amlibrary.data.AnalyticsEvents;

import java.util.List;

public interface AnalyticsEventsDao {

    long insert(AnalyticsEvents analyticsEvents);

    public void deleteAll();

    List<AnalyticsEvents> getByName(String keyword);

    public void deleteByName(String keyword);
}
