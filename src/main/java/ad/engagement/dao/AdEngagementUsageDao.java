/*
 * Declares the operations on stored AdEngagementUsage records: insert, list all, delete by
 * engagement or entirely, and count by engagement, session, category or view time.
 */
package ad.engagement.dao;

import dorlaza.iu.com.amlibrary.data.AdEngagementUsage;

import java.util.List;

public interface AdEngagementUsageDao {
    void insert(AdEngagementUsage insert);

    List<AdEngagementUsage> getAll();

    void deleteByEngagement(long id);

    void deleteAll();

    /**
     * Returns int, while every other count here returns long.
     */
    int countByEngagement(long id);

    long countByEngagementSince(long idAdEngagement, long since);

    long countByEngagementAndSession(long idAdEngagement, String sessionId);

    long countViewedSince(long since);

    long countBySession(String sessionId);

    long countByCategoryAndSession(String category, String sessionId);

    long countByCategoryViewedSince(String category, long since);
}
