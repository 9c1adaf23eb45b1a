/*
 * Declares the operations on stored AddressInfo records: insert returning a row id, update and
 * delete of one record, lookups by identifier or key, listing, and counting.
 */
package ad.engagement.dao;

import dorlaza.iu.com.amlibrary.data.AddressInfo;

import java.util.List;

public interface AddressInfoDao {
    long insert(AddressInfo addressInfo);

    void delete(AddressInfo addressInfo);

    void update(AddressInfo addressInfo);

    List<AddressInfo> findAllByIdentifier(long identifier);

    List<AddressInfo> findAllByKey(String key);

    List<AddressInfo> getAllEntries();

    List<AddressInfo> getAll();

    long countTotal();

    int countAll();

    AddressInfo findByKey(String key);
}
