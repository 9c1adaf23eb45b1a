package ad.engagement.dao;

import dorlaza.iu.com.amlibrary.data.AdEngagement;

import java.util.List;

/**
 * Data access for AdEngagement rows. Times are epoch milliseconds, compared with startSending and
 * stopSending.
 */
public interface AdEngagementDao {

    AdEngagement findActiveAt(double time, long adId);

    AdEngagement findByAdId(long adId);

    List<AdEngagement> findActiveNoNotification(double time);

    void deleteAll();

    long insert(AdEngagement adEngagement);

    List<AdEngagement> findStoppingBefore(long time);

    void deleteById(long id);
}
