/*
 * Holds one point of a geofence as a plain serializable bean, carrying its own ids, a tag,
 * coordinates, a GeofenceStatus and a shown counter; none of the setters checks its input.
 */
package dorlaza.iu.com.amlibrary.data;

import java.io.Serializable;

/**
 * One location of an ad's geofence and its current status.
 */
public class GeoFenceLocation implements Serializable {

    public enum GeofenceStatus {
        INITIAL, ENTERED, EXITED, UNKNOWN
    }

    private long id;
    private long geoFenceId;
    private long adId;
    private String geoFenceTag;
    /**
     * Coordinates are floats, which near 51 degrees step by about 0.0000038 degrees, so values
     * keep roughly five decimal places.
     */
    private float latitude;
    private float longitude;
    /**
     * Null until setStatus is called; a new object does not start at INITIAL.
     */
    private GeofenceStatus status;
    /**
     * Kept as an int rather than a flag, and zero until set.
     */
    private int notificationShown;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getGeoFenceId() {
        return geoFenceId;
    }

    public void setGeoFenceId(long geoFenceId) {
        this.geoFenceId = geoFenceId;
    }

    public long getAdId() {
        return adId;
    }

    public void setAdId(long adId) {
        this.adId = adId;
    }

    public String getGeoFenceTag() {
        return geoFenceTag;
    }

    public void setGeoFenceTag(String geoFenceTag) {
        this.geoFenceTag = geoFenceTag;
    }

    public float getLatitude() {
        return latitude;
    }

    public void setLatitude(float latitude) {
        this.latitude = latitude;
    }

    public float getLongitude() {
        return longitude;
    }

    public void setLongitude(float longitude) {
        this.longitude = longitude;
    }

    public GeofenceStatus getStatus() {
        return status;
    }

    public void setStatus(GeofenceStatus status) {
        this.status = status;
    }

    public int getNotificationShown() {
        return notificationShown;
    }

    public void setNotificationShown(int notificationShown) {
        this.notificationShown = notificationShown;
    }
}
