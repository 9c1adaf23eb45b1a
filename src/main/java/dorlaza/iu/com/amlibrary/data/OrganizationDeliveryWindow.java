/*
 * Describes a delivery window mapped to and from JSON by Gson: the keys TZ, DW and isODWAvailable
 * fill timeZone, times and isOnCustomDeliveryWindow through @SerializedName, so the Java field
 * names can change freely but the annotation strings must match the JSON.
 */
package dorlaza.iu.com.amlibrary.data;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class OrganizationDeliveryWindow {
    @SerializedName("TZ")
    private String timeZone;
    @SerializedName("DW")
    private List<List<Integer>> times;
    @SerializedName("isODWAvailable")
    private boolean isOnCustomDeliveryWindow;

    public boolean isOnCustomDeliveryWindow() {
        return isOnCustomDeliveryWindow;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public void setOnCustomDeliveryWindow(boolean onCustomDeliveryWindow) {
        isOnCustomDeliveryWindow = onCustomDeliveryWindow;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public void setTimes(List<List<Integer>> times) {
        this.times = times;
    }

    public List<List<Integer>> getTimes() {
        return times;
    }
}
