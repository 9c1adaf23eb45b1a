/*
 * Declares the geofence reads, insert and deletes that GeoFenceBasicDaoImpl runs against the
 * GeoFenceBasic table.
 */
package ad.engagement.dao;

import dorlaza.iu.com.amlibrary.data.GeoFenceBasic;

public interface GeoFenceDao {

    boolean isMultiDisplay(long adId);

    int getRadius(long id);

    long insert(GeoFenceBasic geoFenceBasic);

    void deleteAll();

    void deleteByAdId(long adId);

}
