/*
 * Holds one ad's geofence settings as a plain bean: the fence id, the ad id, a radius, a
 * multi-display flag and a list of GeoFenceLocation points, all read and written through getters
 * and setters with no checks.
 */
package dorlaza.iu.com.amlibrary.data;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The geofence of an ad: radius, whether it may show more than once, and its locations.
 */
public class GeoFenceBasic implements Serializable {
    private long id;
    private boolean multiDisplay;
    private int radius;
    private long adId;
    /**
     * Stays null until setLocations is called; the getter returns this same list, so a caller's
     * edits to it change this object.
     */
    private ArrayList<GeoFenceLocation> locations;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public boolean isMultiDisplay() {
        return multiDisplay;
    }

    public void setMultiDisplay(boolean multiDisplay) {
        this.multiDisplay = multiDisplay;
    }

    public int getRadius() {
        return radius;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public long getAdId() {
        return adId;
    }

    public void setAdId(long adId) {
        this.adId = adId;
    }

    public ArrayList<GeoFenceLocation> getLocations() {
        return locations;
    }

    public void setLocations(ArrayList<GeoFenceLocation> locations) {
        this.locations = locations;
    }
}
