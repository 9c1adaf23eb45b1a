/*
 * Holds one recorded in-app event as a mutable record: its name, when it happened, the session and
 * last location it came from, free-form metadata and whether it has been sent to the server.
 * Fields are public and also reachable through getters and setters, except id, which is private
 * and set only through setId; toString prints all eight fields for logging.
 */
package dorlaza.iu.com.amlibrary.data;

public class InAppEventDB {
    private int id;

    public String eventName;

    public String eventTimeStamp;

    /**
     * Kept alongside the string timestamp; nothing here keeps the two in step, so callers set
     * both.
     */
    public long eventTimeStampMillis;

    public String sessionId;

    public String lastLocation;

    /**
     * Stored as a plain string; any structure inside it is up to the caller.
     */
    public String metaData;

    /**
     * Starts false for a new instance until setSyncedWithServer(true) is called.
     */
    public boolean isSyncedWithServer;

    public String getEventName() {
        return eventName;
    }

    public String getEventTimeStamp() {
        return eventTimeStamp;
    }

    public long getEventTimeStampMillis() {
        return eventTimeStampMillis;
    }

    public int getId() {
        return id;
    }

    public String getLastLocation() {
        return lastLocation;
    }

    public String getMetaData() {
        return metaData;
    }

    public String getSessionId() {
        return sessionId;
    }

    public boolean isSyncedWithServer() {
        return isSyncedWithServer;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public void setEventTimeStamp(String eventTimeStamp) {
        this.eventTimeStamp = eventTimeStamp;
    }

    public void setEventTimeStampMillis(long eventTimeStampMillis) {
        this.eventTimeStampMillis = eventTimeStampMillis;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLastLocation(String lastLocation) {
        this.lastLocation = lastLocation;
    }

    public void setMetaData(String metaData) {
        this.metaData = metaData;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setSyncedWithServer(boolean syncedWithServer) {
        isSyncedWithServer = syncedWithServer;
    }

    @Override
    public String toString() {
        return "InAppEventDB{" +
                "id=" + id +
                ", eventName='" + eventName + '\'' +
                ", eventTimeStamp='" + eventTimeStamp + '\'' +
                ", eventTimeStampMillis=" + eventTimeStampMillis +
                ", sessionId='" + sessionId + '\'' +
                ", lastLocation='" + lastLocation + '\'' +
                ", metaData='" + metaData + '\'' +
                ", isSyncedWithServer=" + isSyncedWithServer +
                '}';
    }
}
