/*
 * Declares the storage operations for Ad records that an implementation supplies. They cover
 * lookups by key, type, category, status, name and id, with some returning only names or ids.
 * There are counts by type, status, name or campaign, per-record updates of the view count, click
 * count and notificationShown value, and insert, update, single delete and clear-all.
 */
package ad.engagement.dao;

import dorlaza.iu.com.amlibrary.data.Ad;

import java.util.List;

public interface AdDao {

    String getValueByKey(String key);

    List<String> getNamesByType(String type);

    List<Ad> getByTypeWithLimit(String type, int count);

    List<String> getIdsByType(String type);

    List<Ad> getByType(String type);

    List<Ad> getByStatus(String status);

    void deleteAll();

    void updateViewCount(int adViewCount, long id);

    void updateClickCount(int adClickCount, long id);

    void updateNotificationShown(int notificationShown, long id);

    long insert(Ad ad);

    int getCount();

    int getNotificationCount();

    String getAdditionalValues(long id);

    void deleteAd(Ad ad);

    void update(Ad ad);

    List<Ad> getByTypeAndCategory(String type, String category);

    String getNameById(long id);

    List<Ad> getByCategory(String category);

    List<Ad> getByCategoryAndType(String category, String type);

    List<Ad> getAllActive();

    List<Ad> getAll();

    int countByTypeAndStatus(String type, String status);

    Ad getById(long adId);

    int countByCampaignId(long adId);

    Ad getByName(String name);

    int countByNameAndType(String name, String type);
}
