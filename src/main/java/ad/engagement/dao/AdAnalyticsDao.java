/*
 * Declares the data-access calls over AdAnalytics records: reads by numeric id, string adId, name
 * or a starting timestamp, plus insert (returning a long), update and three kinds of delete.
 */
package ad.engagement.dao;

import dorlaza.iu.com.amlibrary.data.AdAnalytics;

import java.util.List;

public interface AdAnalyticsDao {

    List<AdAnalytics> getAll();

    AdAnalytics findById(long adId);

    AdAnalytics findByIdAndName(long adId, String name);

    /**
     * Takes the ad id as a String, while findById takes a long.
     */
    AdAnalytics findByAdId(String adId);

    List<AdAnalytics> findAllByAdId(String adId);

    List<AdAnalytics> findByName(String name);

    List<AdAnalytics> findAllByName(String name);

    List<AdAnalytics> getAllActive();

    long insert(AdAnalytics adAnalytics);

    void delete(AdAnalytics adAnalytics);

    void deleteAll();

    void deleteByAdId(String adId);

    void update(AdAnalytics adAnalytics);

    List<AdAnalytics> findAllSince(long fromTimestamp);
}
