package dao;

import dorlaza.iu.com.amlibrary.data.AdDisplayOption;

/**
 * Data access for the display options of in-app engagements, joined by adEngagementId.
 */
public interface AdDisplayOptionDao {

    long insert(AdDisplayOption adDisplayOption);

    AdDisplayOption getByEngagementId(long adEngagementId);

    void deleteAll();
}
