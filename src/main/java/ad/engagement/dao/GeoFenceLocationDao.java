/*
 * Declares the data-access calls for GeoFenceLocation records: reads by numeric id or string adId,
 * counts by id alone or by id and location name, plus insert, update, delete by id and delete all.
 */
package ad.engagement.dao;

import dorlaza.iu.com.amlibrary.data.GeoFenceLocation;

import java.util.List;

public interface GeoFenceLocationDao {

    List<GeoFenceLocation> getAll();

    List<GeoFenceLocation> getLocationsById(long id);

    int countById(long id);

    int countByIdAndName(long id, String locationName);

    List<GeoFenceLocation> getLocationsByAdId(String adId);

    GeoFenceLocation findByAdId(String adId);

    long insert(GeoFenceLocation adLocation);

    void update(GeoFenceLocation adLocation);

    void deleteById(long id);

    void deleteAll();

}
