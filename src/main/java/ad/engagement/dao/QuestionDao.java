/*
 * Declares the QuestionData operations QuestionDaoImpl implements: insert returning an id, update,
 * listing and deleting by adId, and clear-all.
 */
package ad.engagement.dao;

import dorlaza.iu.com.amlibrary.data.QuestionData;

import java.util.List;

public interface QuestionDao {

    long insert(QuestionData question);

    void deleteAll();

    void update(QuestionData question);

    List<QuestionData> getByAdId(long adId);

    void deleteByAdId(long adId);
}
