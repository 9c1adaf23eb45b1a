/*
 * Declares Survey storage operations: insert returning a long, update, fetch by id, delete by id,
 * and clear all.
 */
package ad.engagement.dao;

import dorlaza.iu.com.amlibrary.data.Survey;

public interface SurveyDao {

    long insert(Survey survey);

    void deleteAll();

    void deleteById(long id);

    Survey getById(long adId);

    void update(Survey survey);
}
