/*
 * A plain mutable holder for one location sample: coordinates, accuracy and altitude values,
 * address text fields, a mocked-location flag, a server ad id and a status. It has no logic
 * besides getters and setters, no annotations, and does not implement Serializable. Numbers
 * default to 0 and strings to null until set, so a latitude of 0.0 can't be told apart from one
 * that was never set.
 */
package dorlaza.iu.com.amlibrary.data;

public class AddressInfo {

    private long id;

    /**
     * A long passed through unchanged; no unit conversion or range check is applied.
     */
    private long sampleCollectionTime;
    private double latitude;
    private double longitude;
    private String subLocality;
    private String mainArea;
    private String locality;
    private String countryName;
    private String postalCode;
    private String countryCode;
    private double horizontalAccuracy;
    private double verticalAccuracy;
    private double altitude;
    private String featureName;

    /**
     * Stored as given; nothing here checks it against the coordinates or accuracy values.
     */
    private boolean mockedLocation;

    /**
     * Has no default, so getStatus returns null until setStatus is called, unlike AdAnalytics,
     * whose status starts at INITIAL.
     */
    private AddressStatus status;

    /**
     * Text, not a number, unlike the long ids in this class; it is stored and returned unchanged.
     */
    private String serverAdId;

    public double getAltitude() {
        return altitude;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getCountryName() {
        return countryName;
    }

    public String getFeatureName() {
        return featureName;
    }

    public double getHorizontalAccuracy() {
        return horizontalAccuracy;
    }

    public long getId() {
        return id;
    }

    public double getLatitude() {
        return latitude;
    }

    public String getLocality() {
        return locality;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getMainArea() {
        return mainArea;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public long getSampleCollectionTime() {
        return sampleCollectionTime;
    }

    public String getServerAdId() {
        return serverAdId;
    }

    public AddressStatus getStatus() {
        return status;
    }

    public String getSubLocality() {
        return subLocality;
    }

    public double getVerticalAccuracy() {
        return verticalAccuracy;
    }

    public boolean isMockedLocation() {
        return mockedLocation;
    }

    public void setAltitude(double altitude) {
        this.altitude = altitude;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public void setFeatureName(String featureName) {
        this.featureName = featureName;
    }

    public void setHorizontalAccuracy(double horizontalAccuracy) {
        this.horizontalAccuracy = horizontalAccuracy;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLocality(String locality) {
        this.locality = locality;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setMainArea(String mainArea) {
        this.mainArea = mainArea;
    }

    public void setMockedLocation(boolean mockedLocation) {
        this.mockedLocation = mockedLocation;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public void setSampleCollectionTime(long sampleCollectionTime) {
        this.sampleCollectionTime = sampleCollectionTime;
    }

    public void setServerAdId(String serverAdId) {
        this.serverAdId = serverAdId;
    }

    public void setStatus(AddressStatus status) {
        this.status = status;
    }

    public void setSubLocality(String subLocality) {
        this.subLocality = subLocality;
    }

    public void setVerticalAccuracy(double verticalAccuracy) {
        this.verticalAccuracy = verticalAccuracy;
    }

    /**
     * Nothing in this class moves an instance between these states. The names differ from
     * AdAnalytics.Status (SYNCED here, SYNCHED there, and EXPIRED only here), so converting
     * between the two enums by constant name fails for those states.
     */
    public enum AddressStatus {
        INITIAL,
        READY,
        SYNCED,
        EXPIRED
    }

}
